/*
 * Holds typed references to the views of the dialog_logout layout and sets fonts on its buttons
 * and text views once after binding. The inflate and bind methods pass the root to the
 * constructor, which builds a 6-slot array with mapBindings. Five slots come from tagged views and
 * slot 5, the progress bar, comes from its id. invalidateAll at the end of the constructor sets
 * the one dirty bit and requests a rebind. executeBindings then clears the flags and calls
 * UiBinder.setFont for four views.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;

public class DialogLogoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // screen_wait is located by id into slot 5; slots 0 to 4 are the tagged views.
        sViewsWithIds.put(R.id.screen_wait, 5);
    }
    // views
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final ProgressBar screenWait;

    public DialogLogoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots, highest index 5. Order: 0 root, 1 and 2 text views, 3 btnSubmit, 4 btnCancel, 5
        // screenWait; each cast throws if its slot holds another view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[4];
        this.btnCancel.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.btnSubmit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Its tag is kept because it was found by id rather than by a binding tag.
        this.screenWait = (ProgressBar) bindings[5];
        setRootTag(root);
        // Comes after all assignments, since the rebind it triggers uses the fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x1, the single bit tested in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true until executeBindings zeroes the flags, and again after any invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout has no variables; any id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (0 passed to super), so there is nothing to react
        // to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnCancel,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.btnSubmit,("regular"));
            // Only the first text view is "bold"; both buttons and the second text view are
            // "regular". screenWait is not styled.
            com.calvotix.utils.UiBinder.setFont(this.mboundView1,("bold"));
            com.calvotix.utils.UiBinder.setFont(this.mboundView2,("regular"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil creates this class for the dialog_logout layout.
        return (DialogLogoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calvotix.R.layout.dialog_logout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then passes through the tag check in bind.
        return bind(inflater.inflate(com.calvotix.R.layout.dialog_logout, null, false), bindingComponent);
    }
    @NonNull
    public static DialogLogoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogLogoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root lacking exactly this tag, including a null tag, throws a RuntimeException that
        // shows the tag found.
        if (!"layout/dialog_logout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLogoutBinding(bindingComponent, view);
    }
}
