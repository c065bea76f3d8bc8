/*
 * Holds typed references to the five views of the dialog_business_signup layout and sets their
 * fonts once after binding. The inflate and bind methods hand the root view to the constructor,
 * which fills a 5-slot array with mapBindings and assigns each field from it. invalidateAll at the
 * end of the constructor sets the one dirty bit and requests a rebind. executeBindings then clears
 * the flags and sends both buttons and both text views to UiBinder.setFont.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogBusinessSignupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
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

    public DialogBusinessSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order is 0 root, 1 and 2 text views, 3 btnSubmit, 4 btnCancel; casts throw if a
        // slot holds another view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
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
        setRootTag(root);
        // Runs after all fields are set, since the rebind it requests reads them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x1 set, the single bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this dialog; true is returned for any id and the value is dropped.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered through super, so no change needs handling.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset happen under one lock, so a concurrent invalidateAll is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnCancel,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.btnSubmit,("regular"));
            // The first text view is the only one set to "bold"; both buttons and the second text
            // view get "regular".
            com.calvotix.utils.UiBinder.setFont(this.mboundView1,("bold"));
            com.calvotix.utils.UiBinder.setFont(this.mboundView2,("regular"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogBusinessSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBusinessSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast on the assumption that DataBindingUtil creates this class for
        // dialog_business_signup.
        return (DialogBusinessSignupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calvotix.R.layout.dialog_business_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogBusinessSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBusinessSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then validates the root tag in bind.
        return bind(inflater.inflate(com.calvotix.R.layout.dialog_business_signup, null, false), bindingComponent);
    }
    @NonNull
    public static DialogBusinessSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogBusinessSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this exact tag, including a null tag, throws a RuntimeException that
        // shows the tag found.
        if (!"layout/dialog_business_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBusinessSignupBinding(bindingComponent, view);
    }
}
