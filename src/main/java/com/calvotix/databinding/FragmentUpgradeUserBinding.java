/*
 * Gives callers typed access to a form of eight EditTexts, two spinners, a text and a submit
 * button. It sets their fonts on the first binding pass. The static inflate and bind methods check
 * the root's layout tag and call the constructor. The constructor maps the tree into 13 slots: 0
 * to 10 are located by binding tags, and 11 and 12, the spinners, are located by id. The dirty bit
 * set by the constructor and invalidateAll gates the font pass in executeBindings, and the
 * spinners get no font.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds fragment_upgrade_user: the business fields, the type-of-business and state spinners and
 * the submit button.
 */
public class FragmentUpgradeUserBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two spinners are found by id, at slots 11 and 12, after the root and the ten
     * tag-located views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvotix.R.id.spin_type_of_business, 11);
        sViewsWithIds.put(com.calvotix.R.id.spin_state, 12);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnSubmit;
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    public final android.widget.Spinner spinState;
    @android.support.annotation.NonNull
    public final android.widget.Spinner spinTypeOfBusiness;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtAccountNo;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtAddress;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtBusinessName;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtCity;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtExcemptionCode;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtPaypalEmail;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtTaxId;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtZip;

    public FragmentUpgradeUserBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 13 is one past index 12, which spinState holds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[10];
        // Views from slots 0 to 10 have their tag cleared after the cast; the spinners at 11 and
        // 12 do not.
        this.btnSubmit.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Spinners are only cast here. They get no tag reset and no font, and nothing in this
        // class sets their entries.
        this.spinState = (android.widget.Spinner) bindings[12];
        this.spinTypeOfBusiness = (android.widget.Spinner) bindings[11];
        this.txtAccountNo = (android.widget.EditText) bindings[8];
        this.txtAccountNo.setTag(null);
        this.txtAddress = (android.widget.EditText) bindings[5];
        this.txtAddress.setTag(null);
        this.txtBusinessName = (android.widget.EditText) bindings[3];
        this.txtBusinessName.setTag(null);
        this.txtCity = (android.widget.EditText) bindings[6];
        this.txtCity.setTag(null);
        this.txtExcemptionCode = (android.widget.EditText) bindings[4];
        this.txtExcemptionCode.setTag(null);
        this.txtPaypalEmail = (android.widget.EditText) bindings[2];
        this.txtPaypalEmail.setTag(null);
        this.txtTaxId = (android.widget.EditText) bindings[9];
        this.txtTaxId.setTag(null);
        this.txtZip = (android.widget.EditText) bindings[7];
        this.txtZip.setTag(null);
        setRootTag(root);
        // Sets the single bit 0x1 and schedules the pass that applies the ten fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mapping below defines only 0x1, so plain assignment is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has taken and cleared the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // There are no variables, so any id returns true and the object is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no data change can request a rebind through this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing under the lock keeps an invalidateAll made during the pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags of 0x1 after construction give 0x1 & 0x1 = 1, so the fonts are set. A repeated
        // pass with flags of 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            // "bold" goes to the button and to the private text at slot 1. "regular" goes to all
            // eight EditTexts.
            com.calvotix.utils.UiBinder.setFont(this.btnSubmit, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtAccountNo, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtAddress, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtBusinessName, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtCity, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtExcemptionCode, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtPaypalEmail, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtTaxId, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtZip, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_upgrade_user into root, attaching only if attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentUpgradeUserBinding>inflate(inflater, com.calvotix.R.layout.fragment_upgrade_user, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller must add the ScrollView
        // root to a container.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_upgrade_user, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUpgradeUserBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag is handled here because equals is called on the literal. Any mismatch throws
        // with the found tag in the message.
        if("layout/fragment_upgrade_user_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentUpgradeUserBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
