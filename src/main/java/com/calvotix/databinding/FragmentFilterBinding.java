/*
 * Holds typed references to the search-filter layout's views and styles its labels, giving
 * btnSearch the "bold" typeface and every other styled text view "regular". As in the edit-profile
 * binding, the inflate or bind entry point checks the root tag and the constructor maps 21 slots.
 * It then sets dirty bit 0, and the scheduled executeBindings applies the fonts once and clears
 * the bit. No variables or observed fields exist, so the fonts are reapplied only after an
 * explicit invalidateAll. The public fields expose the filter controls, the result list and its
 * progress bar to the caller.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.utils.UiBinder;
import com.calvotix.views.RangeSeekBar;
import com.calvotix.views.SimpleSpinner;

/**
 * Binding for R.layout.fragment_filter: view slots 0 to 12 are located by their binding tags and
 * slots 13 to 20 by resource id.
 */
public class FragmentFilterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final LinearLayout filterBox;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final ProgressBar loadMoreProgress;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RecyclerView mainList;
    /**
     * Only bit 0 is ever tested; a nonzero value means the font pass is still pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView modifySearch;
    @NonNull
    public final RangeSeekBar rangeAge;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final SimpleSpinner spinGender;
    @NonNull
    public final Spinner spinIndustry;
    @NonNull
    public final SimpleSpinner spinRace;
    @NonNull
    public final EditText txtAge;
    @NonNull
    public final TextView txtCountry;
    @NonNull
    public final TextView txtState;

    public FragmentFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Returns 21 slots. The cast on each following line must match the type of the view at
        // that slot, or construction fails with a ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.btnSearch = (Button) bindings[12];
        this.btnSearch.setTag(null);
        // filterBox, filterContainer, loadMoreProgress and mainList are located by id, so they
        // have no binding tag to clear.
        this.filterBox = (LinearLayout) bindings[13];
        this.filterContainer = (LinearLayout) bindings[14];
        this.loadMoreProgress = (ProgressBar) bindings[20];
        this.mainList = (RecyclerView) bindings[19];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.modifySearch = (TextView) bindings[1];
        this.modifySearch.setTag(null);
        this.rangeAge = (RangeSeekBar) bindings[17];
        // The root (slot 0) is a NestedScrollView here, unlike the ScrollView root of the
        // edit-profile layout.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.spinGender = (SimpleSpinner) bindings[16];
        this.spinIndustry = (Spinner) bindings[15];
        this.spinRace = (SimpleSpinner) bindings[18];
        this.txtAge = (EditText) bindings[6];
        this.txtAge.setTag(null);
        this.txtCountry = (TextView) bindings[9];
        this.txtCountry.setTag(null);
        this.txtState = (TextView) bindings[11];
        this.txtState.setTag(null);
        setRootTag(root);
        // Flags go from -1 to 1 and a rebind is scheduled; the fonts appear only when that rebind
        // runs.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        // The lock keeps this write ordered with the read-and-clear in executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any id returns true without storing anything.
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means each invalidateAll produces one later font
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((1 & dirtyFlags) != 0) {
            // Only the search button uses the bold face; all other calls in this block use
            // regular.
            UiBinder.setFont(this.btnSearch, "bold");
            UiBinder.setFont(this.mboundView10, "regular");
            UiBinder.setFont(this.mboundView2, "regular");
            UiBinder.setFont(this.mboundView3, "regular");
            UiBinder.setFont(this.mboundView4, "regular");
            UiBinder.setFont(this.mboundView5, "regular");
            UiBinder.setFont(this.mboundView7, "regular");
            UiBinder.setFont(this.mboundView8, "regular");
            UiBinder.setFont(this.modifySearch, "regular");
            UiBinder.setFont(this.txtAge, "regular");
            UiBinder.setFont(this.txtCountry, "regular");
            UiBinder.setFont(this.txtState, "regular");
        }
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFilterBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then applies the same root tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_filter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_filter is accepted; any other tag, or none, throws.
        if ("layout/fragment_filter_0".equals(view.getTag())) {
            return new FragmentFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers 13 to 20 here must match the casts in the constructor, for example
        // R.id.main_list → 19 → RecyclerView.
        sparseIntArray.put(R.id.filter_box, 13);
        sViewsWithIds.put(R.id.filter_container, 14);
        sViewsWithIds.put(R.id.spin_industry, 15);
        sViewsWithIds.put(R.id.spin_gender, 16);
        sViewsWithIds.put(R.id.range_age, 17);
        sViewsWithIds.put(R.id.spin_race, 18);
        sViewsWithIds.put(R.id.main_list, 19);
        sViewsWithIds.put(R.id.load_more_progress, 20);
    }
}
