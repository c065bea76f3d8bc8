/*
 * Wraps the second business-signup screen layout, exposing its views as fields and giving twelve
 * of them a font style. A static inflate or bind call produces the root view, checks its layout
 * tag and runs the constructor. The constructor resolves every view into an 18-slot array through
 * mapBindings, using the id table built in the static block. It then marks the binding dirty, so
 * the next executeBindings runs one round of UiBinder.setFont calls with "bold" or "regular". Only
 * invalidateAll sets the dirty bit here; onFieldChange and setVariable never do, so later passes
 * do nothing unless invalidateAll is called again.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;

public class ActivityBusinessUserSecoundSignupBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots for views found by id. These are slots 13 to 17, after the
     * tagged views in slots 0 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_back, 13);
        sViewsWithIds.put(R.id.name_pass_fields, 14);
        sViewsWithIds.put(R.id.spin_type_of_business, 15);
        sViewsWithIds.put(R.id.spin_state, 16);
        sViewsWithIds.put(R.id.spin_city, 17);
    }
    // views
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final android.widget.ImageView itemBack;
    @NonNull
    public final android.widget.TextView lblTermCondition;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.LinearLayout namePassFields;
    @NonNull
    public final android.widget.Spinner spinCity;
    @NonNull
    public final android.widget.Spinner spinState;
    @NonNull
    public final android.widget.Spinner spinTypeOfBusiness;
    @NonNull
    public final android.widget.CheckBox termCondition;
    @NonNull
    public final android.widget.EditText txtAccountNo;
    @NonNull
    public final android.widget.EditText txtAddress;
    @NonNull
    public final android.widget.EditText txtBusinessName;
    @NonNull
    public final android.widget.EditText txtConfirmPass;
    @NonNull
    public final android.widget.EditText txtExcemptionCode;
    @NonNull
    public final android.widget.EditText txtPass;
    @NonNull
    public final android.widget.EditText txtTaxId;
    @NonNull
    public final android.widget.EditText txtZip;
    /**
     * Always false, since the super call registers zero observable fields, so no field change can
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityBusinessUserSecoundSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is the slot count, covering slots 0 through 17. The highest slot used, 17, comes from
        // spin_city in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[12];
        // Clearing the tag drops the binding marker mapBindings used to locate this view. Views
        // found through sViewsWithIds, such as itemBack, keep their tags untouched.
        this.btnNext.setTag(null);
        this.itemBack = (android.widget.ImageView) bindings[13];
        this.lblTermCondition = (android.widget.TextView) bindings[11];
        this.lblTermCondition.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.namePassFields = (android.widget.LinearLayout) bindings[14];
        this.spinCity = (android.widget.Spinner) bindings[17];
        this.spinState = (android.widget.Spinner) bindings[16];
        this.spinTypeOfBusiness = (android.widget.Spinner) bindings[15];
        this.termCondition = (android.widget.CheckBox) bindings[10];
        this.termCondition.setTag(null);
        this.txtAccountNo = (android.widget.EditText) bindings[6];
        this.txtAccountNo.setTag(null);
        this.txtAddress = (android.widget.EditText) bindings[4];
        this.txtAddress.setTag(null);
        this.txtBusinessName = (android.widget.EditText) bindings[2];
        this.txtBusinessName.setTag(null);
        this.txtConfirmPass = (android.widget.EditText) bindings[9];
        this.txtConfirmPass.setTag(null);
        this.txtExcemptionCode = (android.widget.EditText) bindings[3];
        this.txtExcemptionCode.setTag(null);
        this.txtPass = (android.widget.EditText) bindings[8];
        this.txtPass.setTag(null);
        this.txtTaxId = (android.widget.EditText) bindings[7];
        this.txtTaxId.setTag(null);
        this.txtZip = (android.widget.EditText) bindings[5];
        this.txtZip.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can return it later from that
        // view.
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the fonts are applied on the next scheduled pass
        // or executePendingBindings call.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock executeBindings holds while it reads and clears, so
                // this set cannot be lost between that read and clear.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so this binding's own flags decide the answer.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and zeroes the field under the lock. An invalidateAll arriving during the
        // setFont calls then leaves the bit set for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves flags at 0x1, so all twelve calls run once. A second
        // pass with no invalidateAll in between sees 0 and skips them.
        if ((dirtyFlags & 0x1l) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnNext, "bold");
            com.calvotix.utils.UiBinder.setFont(this.lblTermCondition, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
            com.calvotix.utils.UiBinder.setFont(this.termCondition, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtAccountNo, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtAddress, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtBusinessName, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtConfirmPass, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtExcemptionCode, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtPass, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtTaxId, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtZip, "regular");
        }
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it, attaching to root
        // only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityBusinessUserSecoundSignupBinding>inflate(inflater, R.layout.activity_business_user_secound_signup, root, attachToRoot, bindingComponent);
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes through bind so the root's layout
        // tag is still checked.
        return bind(inflater.inflate(R.layout.activity_business_user_secound_signup, null, false), bindingComponent);
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityBusinessUserSecoundSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag string. An untagged root gives a null tag,
        // so equals is false and the message ends in "null".
        if (!"layout/activity_business_user_secound_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBusinessUserSecoundSignupBinding(bindingComponent, view);
    }
}
