/*
 * Holds references to the views of a group row layout and, through Android data binding, applies
 * fonts to two of its text views; no data is bound. The constructor maps the view tree, then
 * invalidateAll sets the single dirty bit and schedules a rebind. executeBindings clears the flag
 * and calls UiBinder.setFont on the full-name and last-message-time text views when that bit was
 * set. The static inflate and bind methods create instances, and bind accepts only a root that
 * carries this layout's tag.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.calvotix.utils.UiBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView editProfileSmall;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final FrameLayout parentImage;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView txtFullName;
    @NonNull
    public final TextView txtLastMessageTime;
    @NonNull
    public final TextView txtMessage;
    /**
     * Only bit 1 is used, and it means the fonts still need to be applied; hasPendingBindings
     * reports true while any bit is set.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_image, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.edit_profile_small, 5);
        sViewsWithIds.put(R.id.text_container, 6);
        sViewsWithIds.put(R.id.txt_message, 7);
    }

    public ItemGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are eight slots in total; views in slots 3 to 7 are found by id, so their tags are
        // not cleared below, unlike the tags of slots 0, 1 and 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.editProfileSmall = (ImageView) bindings[5];
        this.image = (CircleImageView) bindings[4];
        this.parentImage = (FrameLayout) bindings[3];
        this.textContainer = (LinearLayout) bindings[6];
        this.txtFullName = (TextView) bindings[1];
        this.txtFullName.setTag(null);
        this.txtLastMessageTime = (TextView) bindings[2];
        this.txtLastMessageTime.setTag(null);
        this.txtMessage = (TextView) bindings[7];
        setRootTag(root);
        // Marks the binding dirty so that the first rebind applies the fonts.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With a single flag, assigning 1 has the same effect as ORing it in.
            this.mDirtyFlags = 1;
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
        // Stores nothing for any variable id and still reports the variable as set.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing the flags under the lock lets a later invalidateAll set the bit again and
            // schedule another pass.
            this.mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 1, so both fonts are set; a second pass
        // without a new invalidateAll sees 0 and changes nothing. txtMessage receives no font
        // here.
        if ((1 & dirtyFlags) != 0) {
            UiBinder.setFont(this.txtFullName, "semi_bold");
            UiBinder.setFont(this.txtLastMessageTime, "regular");
        }
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGroupBinding) DataBindingUtil.inflate(inflater, R.layout.item_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent; bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.item_group, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag, including a null tag, raises a
        // RuntimeException.
        if ("layout/item_group_0".equals(view.getTag())) {
            return new ItemGroupBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
