/*
 * Binds one FeaturedItem to a contact row. setObj stores the item and marks flag 0x1,
 * invalidateAll marks flag 0x2, and executeBindings reads and clears both under the instance lock.
 * When either flag is set, the pass copies the item's username, full name, profession, picture URL
 * and verified state into locals. It then pushes them to three text views, the CircleImageView and
 * editProfileSmall's visibility; only flag 0x2 also reapplies fonts. A null item yields null
 * strings and false, and these are still pushed to the views.
 */
package com.calvotix.databinding;

import android.view.View;

import com.calvotix.R;

public class ItemContactsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // parentImage and textContainer are found by id into slots 6 and 7. They keep their tags,
        // and nothing is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.parent_image, 6);
        sViewsWithIds.put(R.id.text_container, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageView editProfileSmall;
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView5;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout parentImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout textContainer;
    // variables
    @android.support.annotation.Nullable
    private com.calvotix.model.FeaturedItem mObj;

    public ItemContactsBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7. Slot 0 is the root RelativeLayout, and slots 1 to 5 hold the views
        // that executeBindings writes to.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editProfileSmall = (android.widget.ImageView) bindings[2];
        this.editProfileSmall.setTag(null);
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.parentImage = (android.widget.FrameLayout) bindings[6];
        this.textContainer = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        // If setObj has not been called before the first pass, that pass sends null strings and
        // false to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with 0x2, dropping any pending 0x1. The item is still
                // rebound because the 0x3 mask in executeBindings fires on either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Only id 1 is recognised; its value is cast to FeaturedItem and passed to setObj, so a
        // value of another type throws ClassCastException. Any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setObj((com.calvotix.model.FeaturedItem) variable);
                break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * The item is stored outside the lock and the flag set inside it. notifyPropertyChanged(1)
     * informs registered property listeners, and the rebind request schedules the pass that reads
     * mObj. Setting the same item again still marks it dirty.
     */
    public void setObj(@android.support.annotation.Nullable com.calvotix.model.FeaturedItem Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.calvotix.model.FeaturedItem getObj() {
        // Returns the last value given to setObj, which may be null.
        return mObj;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the super call), so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the word under the lock, so a setObj arriving after the copy
            // re-marks 0x1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String objUsername = null;
        java.lang.String objFullName = null;
        java.lang.String objProfession = null;
        java.lang.String objProfilePicture = null;
        boolean objIsVerified = false;
        // mObj is read once into a local, so all five values in one pass come from the same item
        // even if setObj runs meanwhile.
        com.calvotix.model.FeaturedItem obj = mObj;

        // The 0x3 mask covers both flags, so a full invalidate also re-reads the item. For
        // example, setObj right after construction leaves 0x3 and both blocks below run, while a
        // later setObj alone leaves 0x1 and only the data block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the locals keep their defaults: four null strings and false.
                if (obj != null) {
                    // read obj.username
                    objUsername = obj.getUsername();
                    // read obj.full_name
                    objFullName = obj.getFull_name();
                    // read obj.profession
                    objProfession = obj.getProfession();
                    // read obj.profile_picture
                    objProfilePicture = obj.getProfile_picture();
                    // read obj.is_verified
                    objIsVerified = obj.is_verified();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // editProfileSmall's visibility follows is_verified, and the other views take the
            // matching fields of the same item.
            com.calvotix.utils.UiBinder.setVisible(this.editProfileSmall, objIsVerified);
            com.calvotix.utils.UiBinder.setImageUrl(this.image, objProfilePicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, objFullName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, objUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, objProfession);
        }
        // Fonts depend only on flag 0x2, which invalidateAll sets. The constructor's call ensures
        // they are applied on the first pass, and setObj never triggers them again.
        if ((dirtyFlags & 0x2L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.mboundView3, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView4, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView5, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_contacts and returns the binding it creates, typed as this
        // class.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.ItemContactsBinding>inflate(inflater, com.calvotix.R.layout.item_contacts, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned row is detached until
        // the caller adds it to a container.
        return bind(inflater.inflate(com.calvotix.R.layout.item_contacts, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ItemContactsBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/item_contacts_0"; any other tag, null included,
        // throws a RuntimeException showing the tag found.
        if("layout/item_contacts_0".equals(view.getTag())) {
            return new com.calvotix.databinding.ItemContactsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
