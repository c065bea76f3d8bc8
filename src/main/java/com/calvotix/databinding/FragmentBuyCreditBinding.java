/*
 * Gives typed access to the fragment_buy_credit tree: a private root LinearLayout, a private title
 * TextView and the public RecyclerView list. Callers obtain it through the static inflate or bind
 * methods, which check the root tag before constructing. The constructor maps the views and calls
 * invalidateAll, and executeBindings then sets the title's font once per invalidation. Nothing
 * here fills the list; that is left to whoever holds the binding.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds fragment_buy_credit: a title and the list that holds item_buy_credit rows.
 */
public class FragmentBuyCreditBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list is found by its resource id and stored at index 2, while the root and title
        // take 0 and 1 through binding tags.
        sViewsWithIds.put(com.calvotix.R.id.list, 2);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView list;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;

    public FragmentBuyCreditBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the highest index in use, 2, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Unlike the two views below, the list keeps its tag, because it was found by id and
        // mapping never relied on that tag.
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on the root and title only served to locate them during mapping, so they are
        // cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first bind, so the title gets its font without the
        // caller invalidating.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single bit that executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // With no declared variables, every id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so only invalidateAll can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock stops an invalidation from being consumed twice
            // or dropped between the read and the clear.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit; the constructor's invalidateAll replaces the all-ones initial value
        // with it before any pass.
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated root is added to root, and the binding attached
        // to that root is returned.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentBuyCreditBinding>inflate(inflater, com.calvotix.R.layout.fragment_buy_credit, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the same tag check as bind.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_buy_credit, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentBuyCreditBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this comparison and leads to the exception
        // below.
        if("layout/fragment_buy_credit_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentBuyCreditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
