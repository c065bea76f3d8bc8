/*
 * Wraps the first business-signup screen layout and sets fonts on its button, terms label,
 * checkbox and five text fields. bind checks the root's layout tag; the constructor then fills a
 * 12-slot array with mapBindings. Slots 0 to 8 hold tagged views whose tags are cleared. Slots 9
 * to 11 hold imageView, itemBack and namePassFields, found by id and never styled. invalidateAll
 * sets bit 0x1, and the next executeBindings spends that bit on one bold and seven regular setFont
 * calls.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;

public class ActivityBusinessUserSignupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for the three views without binding expressions. They sit after the nine tagged views,
     * so 11 is the last slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_back, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.name_pass_fields, 11);
    }
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageView itemBack;
    @NonNull
    public final android.widget.TextView lblTermCondition;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout namePassFields;
    @NonNull
    public final android.widget.CheckBox termCondition;
    @NonNull
    public final android.widget.EditText txtConfirmPass;
    @NonNull
    public final android.widget.EditText txtEmail;
    @NonNull
    public final android.widget.EditText txtFullName;
    @NonNull
    public final android.widget.EditText txtPass;
    @NonNull
    public final android.widget.EditText txtUserName;
    /**
     * Never requests a rebind, because zero observable fields are passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityBusinessUserSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots, indexes 0 through 11, matching the highest id slot above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[8];
        // Only tagged views have their tags cleared; imageView, itemBack and namePassFields were
        // located by id and keep theirs.
        this.btnNext.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[10];
        this.itemBack = (android.widget.ImageView) bindings[9];
        this.lblTermCondition = (android.widget.TextView) bindings[7];
        this.lblTermCondition.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.namePassFields = (android.widget.LinearLayout) bindings[11];
        this.termCondition = (android.widget.CheckBox) bindings[6];
        this.termCondition.setTag(null);
        this.txtConfirmPass = (android.widget.EditText) bindings[5];
        this.txtConfirmPass.setTag(null);
        this.txtEmail = (android.widget.EditText) bindings[3];
        this.txtEmail.setTag(null);
        this.txtFullName = (android.widget.EditText) bindings[1];
        this.txtFullName.setTag(null);
        this.txtPass = (android.widget.EditText) bindings[4];
        this.txtPass.setTag(null);
        this.txtUserName = (android.widget.EditText) bindings[2];
        this.txtUserName.setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Without this call the initial all-ones flags would sit unprocessed, because no rebind
        // would have been requested.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flags are 0x1, so this returns true; once
            // executeBindings has run they are 0 and it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for every id passed in.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear is one atomic step under the lock, so each dirty bit is consumed by
            // exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the button gets "bold"; the other seven views get "regular".
        if ((dirtyFlags & 0x1l) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnNext, "bold");
            com.calvotix.utils.UiBinder.setFont(this.lblTermCondition, "regular");
            com.calvotix.utils.UiBinder.setFont(this.termCondition, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtConfirmPass, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtEmail, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtFullName, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtPass, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtUserName, "regular");
        }
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation and binding creation to DataBindingUtil with the given component.
        return android.databinding.DataBindingUtil.<ActivityBusinessUserSignupBinding>inflate(inflater, R.layout.activity_business_user_signup, root, attachToRoot, bindingComponent);
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false means the view is detached, and bind then
        // validates its tag.
        return bind(inflater.inflate(R.layout.activity_business_user_signup, null, false), bindingComponent);
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityBusinessUserSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout carries a different tag string, so this throws instead of
        // casting the wrong views.
        if (!"layout/activity_business_user_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessUserSignupBinding(bindingComponent, view);
    }
}
