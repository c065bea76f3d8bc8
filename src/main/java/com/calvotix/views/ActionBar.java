/*
 * A custom bar that inflates a data-bound layout into itself and switches between two modes: a
 * normal bar container and a search container. hideAll resets the bar so that only the image item
 * shows. Each show method first leaves search mode, then makes one more item visible without
 * hiding the others. So a given combination is built by calling hideAll and then the wanted show
 * calls.
 */
package com.calvotix.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.calvotix.R;
import com.calvotix.databinding.ViewActionBarBinding;

public class ActionBar extends RelativeLayout {
    /**
     * Public so that callers can reach the inflated child views directly.
     */
    public ViewActionBarBinding ly;

    public ActionBar(Context context) {
        super(context);
        init();
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout to this view, so no separate addView is
        // needed.
        ly = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_action_bar, this, true);
    }

    public void hideAll() {
        hideSearchBox();

        ly.itemSearch.setVisibility(GONE);
        ly.itemBack.setVisibility(GONE);
        ly.itemCredit.setVisibility(GONE);
        ly.searchContainer.setVisibility(GONE);

        ly.itemSave.setVisibility(GONE);
        ly.itemCancel.setVisibility(GONE);
        ly.editProfileTitle.setVisibility(GONE);
        ly.itemImage.setVisibility(VISIBLE);
    }

    public void showSearchBox() {
        // Search mode replaces the normal bar container instead of sitting beside it.
        ly.searchContainer.setVisibility(VISIBLE);
        ly.actionbarContainer.setVisibility(GONE);
    }

    public void hideSearchBox() {
        ly.searchContainer.setVisibility(GONE);
        ly.actionbarContainer.setVisibility(VISIBLE);
    }

    public void showEditProfileTitle(String title) {
        hideSearchBox();
        ly.editProfileTitle.setVisibility(VISIBLE);
        ly.editProfileTitle.setText(title);
    }

    public void showBack() {
        hideSearchBox();
        ly.itemBack.setVisibility(VISIBLE);
    }

    public void showCredit() {
        hideSearchBox();
        ly.itemCredit.setVisibility(VISIBLE);
    }

    public void showSave() {
        hideSearchBox();
        ly.itemSave.setVisibility(VISIBLE);
    }

    public void showCancel() {
        hideSearchBox();
        ly.itemCancel.setVisibility(VISIBLE);
    }

    public void showSearch() {
        hideSearchBox();
        ly.itemSearch.setVisibility(VISIBLE);
    }
}
