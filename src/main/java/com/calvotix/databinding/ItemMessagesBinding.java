/*
 * Binds the message row: the constructor pulls ten views out of the inflated tree into fields, and
 * the one dirty bit set by invalidateAll makes the next executeBindings pass hand six text views
 * and a style key to UiBinder.setFont. No variables are bound, and in this class only
 * invalidateAll sets the flag. Every static inflate and bind path ends in the constructor.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.utils.UiBinder;

public class ItemMessagesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.left_bubble, 7);
        sViewsWithIds.put(R.id.right_bubble, 8);
        sViewsWithIds.put(R.id.tick, 9);
    }
    // views
    @NonNull
    public final LinearLayout leftBubble;
    @NonNull
    public final TextView leftBubbleText;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView msgDetailMe;
    @NonNull
    public final TextView msgDetailOtherUser;
    @NonNull
    public final LinearLayout rightBubble;
    @NonNull
    public final TextView rightBubbleText;
    @NonNull
    public final ImageView tick;
    @NonNull
    public final TextView timeL;
    @NonNull
    public final TextView timeR;

    public ItemMessagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once into a 10-slot array; each cast below must match the view
        // type in that slot, or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.leftBubble = (LinearLayout) bindings[7];
        this.leftBubbleText = (TextView) bindings[2];
        // Clearing binding tags frees them for other code; leftBubble, rightBubble and tick were
        // found by ID, carry no such tag, and are left alone.
        this.leftBubbleText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgDetailMe = (TextView) bindings[4];
        this.msgDetailMe.setTag(null);
        this.msgDetailOtherUser = (TextView) bindings[1];
        this.msgDetailOtherUser.setTag(null);
        this.rightBubble = (LinearLayout) bindings[8];
        this.rightBubbleText = (TextView) bindings[5];
        this.rightBubbleText.setTag(null);
        this.tick = (ImageView) bindings[9];
        this.timeL = (TextView) bindings[3];
        this.timeL.setTag(null);
        this.timeR = (TextView) bindings[6];
        this.timeR.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for the same view;
        // invalidateAll then schedules the first font pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an invalidateAll arriving after this point
            // re-dirties the binding rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x1 and 0x1 & 0x1 is nonzero, so all six fonts are
        // set; on a pass with 0 nothing runs.
        if ((dirtyFlags & 0x1L) != 0) {
            UiBinder.setFont(this.leftBubbleText, "regular");
            UiBinder.setFont(this.msgDetailMe, "light_italic");
            UiBinder.setFont(this.msgDetailOtherUser, "light_italic");
            UiBinder.setFont(this.rightBubbleText, "regular");
            UiBinder.setFont(this.timeL, "regular");
            UiBinder.setFont(this.timeR, "regular");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static ItemMessagesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessagesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMessagesBinding)DataBindingUtil.<ItemMessagesBinding>inflate(inflater, R.layout.item_messages, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessagesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessagesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the XML root's layout_ attributes produce no layout params, and the
        // row is returned unattached.
        return bind(inflater.inflate(R.layout.item_messages, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessagesBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessagesBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this layout tag, including one whose tag is null, fails here with the
        // tag in the message instead of failing in a cast inside the constructor.
        if (!"layout/item_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessagesBinding(bindingComponent, view);
    }
}
