/*
 * Binds fragment_discover, whose only mapped view is the FrameLayout root, kept private. Building
 * the binding through inflate or bind maps that root, clears its tag, stores the binding on it and
 * requests a first pass. executeBindings then only clears the dirty flag, since there is nothing
 * to set. The binding mostly gives callers getRoot() and the usual binding life cycle for this
 * screen.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds fragment_discover. The layout holds only its root.
 */
public class FragmentDiscoverBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the root is the only mapped view and it is found by its tag.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDiscoverBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once mapping is done the tag is no longer needed, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag, so hasPendingBindings is true until the scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit; it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only a pending invalidation keeps this true, because nothing else sets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variables are declared, so every id is accepted and the value dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are zeroed under the lock; with no expressions, the copy is not read
            // again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to root before the binding is
        // returned.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentDiscoverBinding>inflate(inflater, com.calvotix.R.layout.fragment_discover, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then applies the same tag check as bind.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_discover, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentDiscoverBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag, fails the comparison.
        if("layout/fragment_discover_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentDiscoverBinding(bindingComponent, view);
        }
        // Reports the tag actually found on the rejected view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
