/*
 * Binds the action bar layout: the constructor collects twelve views, including a support
 * SearchView and its container, into fields, and the first executeBindings pass after
 * invalidateAll sets fonts on four text views through UiBinder.setFont. The dirty state is one bit
 * in mDirtyFlags, guarded by the binding's own monitor, and in this class only invalidateAll sets
 * it. Callers reach the constructor through inflate or bind, which checks the root's layout tag
 * first.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.utils.UiBinder;

public class ViewActionBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_container, 5);
        sViewsWithIds.put(R.id.item_search, 6);
        sViewsWithIds.put(R.id.item_back, 7);
        sViewsWithIds.put(R.id.item_image, 8);
        sViewsWithIds.put(R.id.search_container, 9);
        sViewsWithIds.put(R.id.search_back_btn, 10);
        sViewsWithIds.put(R.id.edit_search, 11);
    }
    // views
    @NonNull
    public final LinearLayout actionbarContainer;
    @NonNull
    public final TextView editProfileTitle;
    @NonNull
    public final SearchView editSearch;
    @NonNull
    public final ImageView itemBack;
    @NonNull
    public final TextView itemCancel;
    @NonNull
    public final TextView itemCredit;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemSave;
    @NonNull
    public final ImageView itemSearch;
    /**
     * Root FrameLayout, used here only to clear its tag.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageButton searchBackBtn;
    @NonNull
    public final LinearLayout searchContainer;

    public ViewActionBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 12 passed here must cover the highest slot, 11 for edit_search, or that lookup would
        // fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionbarContainer = (LinearLayout) bindings[5];
        this.editProfileTitle = (TextView) bindings[2];
        // Only views found by binding tag have their tag cleared; views found by ID, such as
        // itemBack and editSearch, keep whatever tag they had.
        this.editProfileTitle.setTag(null);
        this.editSearch = (SearchView) bindings[11];
        this.itemBack = (ImageView) bindings[7];
        this.itemCancel = (TextView) bindings[1];
        this.itemCancel.setTag(null);
        this.itemCredit = (TextView) bindings[3];
        this.itemCredit.setTag(null);
        this.itemImage = (ImageView) bindings[8];
        this.itemSave = (TextView) bindings[4];
        this.itemSave.setTag(null);
        this.itemSearch = (ImageView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchBackBtn = (ImageButton) bindings[10];
        this.searchContainer = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so assigning 0x1 marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame; callers that need the fonts at once can
        // call executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until a pass clears it, because the field starts at all
            // ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset together under the lock, so an invalidateAll arriving after this
            // point triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With dirtyFlags 0x1 the test passes and four fonts are set; a second pass without
        // invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            UiBinder.setFont(this.editProfileTitle, "regular");
            UiBinder.setFont(this.itemCancel, "regular");
            UiBinder.setFont(this.itemCredit, "regular");
            UiBinder.setFont(this.itemSave, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ViewActionBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewActionBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil building this class for R.layout.view_action_bar;
        // attachToRoot true adds the bar to root.
        return (ViewActionBarBinding)DataBindingUtil.<ViewActionBarBinding>inflate(inflater, R.layout.view_action_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewActionBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewActionBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and bound by bind below.
        return bind(inflater.inflate(R.layout.view_action_bar, null, false), bindingComponent);
    }
    @NonNull
    public static ViewActionBarBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewActionBarBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not carrying this layout's tag, including a null tag, before the
        // constructor runs mapBindings on it.
        if (!"layout/view_action_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewActionBarBinding(bindingComponent, view);
    }
}
