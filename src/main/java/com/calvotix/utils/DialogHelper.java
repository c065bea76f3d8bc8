/*
 * Shows a titled list dialog for countries or states. Each public method copies the items' names
 * into an array in list order, and showList reports the tapped row's index. The caller's lambda
 * maps that index back to the same list and hands the item to the caller's listener.
 */
package com.calvotix.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.calvotix.database.model.CountryItem;
import com.calvotix.database.model.StateItem;

import java.util.List;

/**
 * Pick lists for country and state. The picked item is handed to the listener and the dialog
 * closes.
 */
public class DialogHelper {

    /**
     * Reused with Integer for showList's callback, which receives the row index.
     */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    public static void getLocationSelectorDialog(Context context, List<CountryItem> countryItems,
                                                 OnItemSelectedListener<CountryItem> listener) {
        String[] names = new String[countryItems.size()];
        for (int i = 0; i < names.length; i++) names[i] = countryItems.get(i).name;
        // The names keep the list's order, so which indexes back into countryItems; for example,
        // tapping the third row hands over countryItems.get(2).
        showList(context, "Select Country", names, which -> listener.onItemSelected(countryItems.get(which)));
    }

    public static void getStateSelectorDialog(Context context, List<StateItem> stateItems,
                                              OnItemSelectedListener<StateItem> listener) {
        String[] names = new String[stateItems.size()];
        for (int i = 0; i < names.length; i++) names[i] = stateItems.get(i).name;
        // An empty list still shows the dialog with its title but no rows to pick.
        showList(context, "Select State", names, which -> listener.onItemSelected(stateItems.get(which)));
    }

    private static void showList(Context context, String title, String[] names,
                                 OnItemSelectedListener<Integer> onPick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, (d, which) -> {
                    // The dialog is closed before the callback runs, so the listener may open
                    // another dialog.
                    d.dismiss();
                    onPick.onItemSelected(which);
                })
                .show();
    }
}
