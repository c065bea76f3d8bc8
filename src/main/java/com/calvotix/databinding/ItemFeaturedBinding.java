/*
 * Binds a FeaturedItem to a row layout through Android data binding: a round profile image, a
 * badge image view and three text views. The constructor maps the inflated view tree into fields
 * and marks the whole binding dirty. setObj stores the item and sets bit 1 of mDirtyFlags,
 * invalidateAll sets bit 2, and each schedules a rebind. executeBindings later takes and clears
 * the flags under the instance lock, copies the item's fields into the views when either bit is
 * set, and applies fonts only when bit 2 is set. The static inflate and bind methods create
 * instances.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.model.FeaturedItem;
import com.calvotix.utils.UiBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFeaturedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two layout ids that have no binding expression to slots 6 and 7 of the array from
     * mapBindings, so those views are found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView editProfileSmall;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final FrameLayout parentImage;
    @NonNull
    public final LinearLayout textContainer;
    @Nullable
    private FeaturedItem mObj;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    /**
     * Bit 1 means the item changed and bit 2 means a full rebind; the initial -1 is replaced by 2
     * when the constructor calls invalidateAll, before any binding pass runs.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_image, 6);
        sViewsWithIds.put(R.id.text_container, 7);
    }

    public ItemFeaturedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has eight slots: 0 to 5 are filled from binding tags in the layout and 6 to 7
        // through sViewsWithIds; each cast below throws ClassCastException if the layout's view at
        // that slot has another type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editProfileSmall = (ImageView) bindings[2];
        // Each view found by binding tag has its tag cleared once it is captured, so the view
        // holds no binding tag afterwards; the id-mapped views at slots 6 and 7 are left as they
        // are.
        this.editProfileSmall.setTag(null);
        this.image = (CircleImageView) bindings[1];
        this.image.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.parentImage = (FrameLayout) bindings[6];
        this.textContainer = (LinearLayout) bindings[7];
        // Stores this binding on the root view so DataBindingUtil can retrieve it from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, so a pending item bit is dropped; the item
            // is still copied because executeBindings tests the mask 3, which includes bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // A value that is not a FeaturedItem throws ClassCastException here; null passes the
            // cast and clears the stored item.
            setObj((FeaturedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setObj(@Nullable FeaturedItem Obj) {
        this.mObj = Obj;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Registered callbacks hear that property 1 changed; the views update only when the rebind
        // requested next runs executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public FeaturedItem getObj() {
        return this.mObj;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setObj that arrives during
            // this pass sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String objUsername = null;
        String objFullName = null;
        String objProfession = null;
        String objProfilePicture = null;
        boolean objIsVerified = false;
        FeaturedItem obj = this.mObj;
        // With a null item the locals keep their defaults, so the three texts and the image URL
        // are passed as null and setVisible receives false.
        if ((dirtyFlags & 3) != 0 && obj != null) {
            objUsername = obj.getUsername();
            objFullName = obj.getFull_name();
            objProfession = obj.getProfession();
            objProfilePicture = obj.getProfile_picture();
            objIsVerified = obj.is_verified();
        }
        // Example: after setObj the flags are 1, and 1 & 3 = 1, so this block runs, while the font
        // block below skips because 1 & 2 = 0; after invalidateAll the flags are 2, so both blocks
        // run.
        if ((dirtyFlags & 3) != 0) {
            UiBinder.setVisible(this.editProfileSmall, objIsVerified);
            UiBinder.setImageUrl(this.image, objProfilePicture);
            TextViewBindingAdapter.setText(this.mboundView3, objFullName);
            TextViewBindingAdapter.setText(this.mboundView4, objUsername);
            TextViewBindingAdapter.setText(this.mboundView5, objProfession);
        }
        // The fonts depend on no item data, so they are set only on a full pass and not on every
        // item change.
        if ((2 & dirtyFlags) != 0) {
            UiBinder.setFont(this.mboundView3, "semi_bold");
            UiBinder.setFont(this.mboundView4, "regular");
            UiBinder.setFont(this.mboundView5, "regular");
        }
    }

    @NonNull
    public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_featured and creates the binding for it; the cast assumes
        // that layout produces this class.
        return (ItemFeaturedBinding) DataBindingUtil.inflate(inflater, R.layout.item_featured, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_featured, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFeaturedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeaturedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted; any other view, including one
        // whose tag is null, causes a RuntimeException that includes the tag it had.
        if ("layout/item_featured_0".equals(view.getTag())) {
            return new ItemFeaturedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
