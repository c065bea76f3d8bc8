/*
 * Binds one item_user view: the root LinearLayout, three name and profession TextViews, the
 * CircleImageView picture and the editProfileSmall ImageView. mapBindings fills six slots, the
 * text views from binding tags and the two image views from ids. invalidateAll then schedules one
 * pass that sets the full name to "semi_bold" and the username and profession to "regular" through
 * UiBinder.setFont. The image views get no binding work. Later passes happen only after another
 * invalidateAll.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds item_user: a user's picture, verified mark, full name, username and profession.
 */
public class ItemUserBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps image to slot 4 and edit_profile_small to slot 5 by view id, because these views
        // have no binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvotix.R.id.image, 4);
        sViewsWithIds.put(com.calvotix.R.id.edit_profile_small, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView editProfileSmall;
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    /**
     * Root of the layout, slot 0, held privately.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtFullName;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtProfession;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtUserName;

    /**
     * root must be the item_user root carrying binding tags; bind checks the layout tag before
     * calling this.
     */
    public ItemUserBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 root, 1 full name, 2 username, 3 profession by tag; 4 image and 5
        // editProfileSmall by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Views found by id keep their tags; only the tag-mapped views below have theirs cleared.
        this.editProfileSmall = (android.widget.ImageView) bindings[5];
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFullName = (android.widget.TextView) bindings[1];
        // Clearing each binding tag after mapping leaves the text views' tags free for other use.
        this.txtFullName.setTag(null);
        this.txtProfession = (android.widget.TextView) bindings[3];
        this.txtProfession.setTag(null);
        this.txtUserName = (android.widget.TextView) bindings[2];
        this.txtUserName.setTag(null);
        // Records the binding on root so it can be looked up from the view.
        setRootTag(root);
        // Sets flag 0 and requests the first rebind that applies the three fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with the read-and-reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until the next executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Every id is reported as handled, yet nothing is kept, so variables have no effect on the
        // views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside one lock means an invalidation after this point is
        // not lost but sets the bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 set means the fonts are applied; a clear bit makes this pass a no-op.
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.txtFullName, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtProfession, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtUserName, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_user under root, attaching only when asked, and returns
        // the binding.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.ItemUserBinding>inflate(inflater, com.calvotix.R.layout.item_user, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation with a null parent, followed by the tag check in bind.
        return bind(inflater.inflate(com.calvotix.R.layout.item_user, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemUserBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of item_user carries this tag, so passing any other view, or a child view
        // of this layout, throws.
        if("layout/item_user_0".equals(view.getTag())) {
            return new com.calvotix.databinding.ItemUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
