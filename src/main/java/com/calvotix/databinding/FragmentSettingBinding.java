/*
 * Gives callers typed access to a screen's buttons, switches, password fields, count and
 * commission texts and sections. It also sets a font style on 26 of those views whenever a binding
 * pass is owed. The static inflate and bind methods check the root's layout tag and build the
 * binding. The constructor maps the tree once into a 33-slot array: slots 0 to 26 are views found
 * by binding tags, and slots 27 to 32 are views found by id. The only binding work is the font
 * pass in executeBindings, gated by one dirty bit that the constructor and invalidateAll set.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds fragment_setting: earnings, credits, notification switches, the account boxes that the
 * user type shows or hides, the password change and log out.
 */
public class FragmentSettingBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six views carry no binding expression and are located by id at slots 27 to 32, after the 27
     * tag-located slots. Five are LinearLayouts and one is a plain View.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvotix.R.id.earning_box, 27);
        sViewsWithIds.put(com.calvotix.R.id.upgrade_box, 28);
        sViewsWithIds.put(com.calvotix.R.id.edit_business_info_box, 29);
        sViewsWithIds.put(com.calvotix.R.id.downgrade_box, 30);
        sViewsWithIds.put(com.calvotix.R.id.seprator_verif, 31);
        sViewsWithIds.put(com.calvotix.R.id.apply_verify_box, 32);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout applyVerifyBox;
    @android.support.annotation.NonNull
    public final android.widget.Button btnBuy;
    @android.support.annotation.NonNull
    public final android.widget.Button btnDowngrade;
    @android.support.annotation.NonNull
    public final android.widget.Button btnEditBussinessInfo;
    @android.support.annotation.NonNull
    public final android.widget.Button btnLogout;
    @android.support.annotation.NonNull
    public final android.widget.Button btnSave;
    @android.support.annotation.NonNull
    public final android.widget.Button btnUpgrade;
    @android.support.annotation.NonNull
    public final android.widget.Button btnVerify;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout downgradeBox;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout earningBox;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout editBusinessInfoBox;
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The private mboundView TextViews have no id. They are held only so executeBindings can style
     * them, and callers cannot reach them.
     */
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView13;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView16;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView21;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Typed as a plain View, so callers get only View methods on it without a cast.
     */
    @android.support.annotation.NonNull
    public final android.view.View sepratorVerif;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat switchMessage;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SwitchCompat switchPushNotification;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtCommissionEarned;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtCommissionPending;
    /**
     * The three password EditTexts are exposed for callers to read. This binding only styles them
     * and never reads their text.
     */
    @android.support.annotation.NonNull
    public final android.widget.EditText txtConfirmPass;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtMsgPendings;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtMsgReceive;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtMsgSend;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtNewPassword;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtOldPassword;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout upgradeBox;

    public FragmentSettingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 33 is one more than the highest index, 32, which applyVerifyBox holds. A lower
        // count would make the bindings[32] read fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        // Views located by id (slots 27 to 32) get no setTag(null). Every view taken from slots 0
        // to 26 has its tag cleared right after its cast.
        this.applyVerifyBox = (android.widget.LinearLayout) bindings[32];
        this.btnBuy = (android.widget.Button) bindings[12];
        this.btnBuy.setTag(null);
        // Casts follow field order, not slot order. Each cast must match the view type at that
        // slot in the layout, or a ClassCastException is thrown while the binding is being built.
        this.btnDowngrade = (android.widget.Button) bindings[19];
        this.btnDowngrade.setTag(null);
        this.btnEditBussinessInfo = (android.widget.Button) bindings[18];
        this.btnEditBussinessInfo.setTag(null);
        this.btnLogout = (android.widget.Button) bindings[26];
        this.btnLogout.setTag(null);
        this.btnSave = (android.widget.Button) bindings[25];
        this.btnSave.setTag(null);
        this.btnUpgrade = (android.widget.Button) bindings[17];
        this.btnUpgrade.setTag(null);
        this.btnVerify = (android.widget.Button) bindings[20];
        this.btnVerify.setTag(null);
        this.downgradeBox = (android.widget.LinearLayout) bindings[30];
        this.earningBox = (android.widget.LinearLayout) bindings[27];
        this.editBusinessInfoBox = (android.widget.LinearLayout) bindings[29];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root is included in the clearing. Its tag was the layout marker that bind matched
        // before calling this constructor.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.sepratorVerif = (android.view.View) bindings[31];
        this.switchMessage = (android.support.v7.widget.SwitchCompat) bindings[15];
        this.switchMessage.setTag(null);
        this.switchPushNotification = (android.support.v7.widget.SwitchCompat) bindings[14];
        this.switchPushNotification.setTag(null);
        this.txtCommissionEarned = (android.widget.TextView) bindings[5];
        this.txtCommissionEarned.setTag(null);
        this.txtCommissionPending = (android.widget.TextView) bindings[3];
        this.txtCommissionPending.setTag(null);
        this.txtConfirmPass = (android.widget.EditText) bindings[24];
        this.txtConfirmPass.setTag(null);
        this.txtMsgPendings = (android.widget.TextView) bindings[11];
        this.txtMsgPendings.setTag(null);
        this.txtMsgReceive = (android.widget.TextView) bindings[7];
        this.txtMsgReceive.setTag(null);
        this.txtMsgSend = (android.widget.TextView) bindings[9];
        this.txtMsgSend.setTag(null);
        this.txtNewPassword = (android.widget.EditText) bindings[23];
        this.txtNewPassword.setTag(null);
        this.txtOldPassword = (android.widget.EditText) bindings[22];
        this.txtOldPassword.setTag(null);
        this.upgradeBox = (android.widget.LinearLayout) bindings[28];
        setRootTag(root);
        // Narrows the initializer's all-ones value to 0x1 and schedules the pass that sets the 26
        // fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag the mapping below defines and the only one
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        // Only schedules the pass; the fonts are set when executeBindings later runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variables are declared here. Every id returns true, and the passed value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is tracked, so within this class only invalidateAll sets the dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll. Because the flags are zeroed before the fonts are
        // applied, a request made during the pass sets 0x1 again and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The constructor leaves 0x1, so the first pass applies all 26 fonts. If executeBindings
        // runs again without invalidateAll, dirtyFlags is 0 and nothing is restyled.
        if ((dirtyFlags & 0x1L) != 0) {
            // Three style names are used: "bold", "regular" and "semi_bold". "bold" goes to the
            // seven buttons and the private texts at slots 1, 13, 16 and 21. "regular" goes to the
            // private texts at slots 2, 4, 6, 8 and 10, both switches and the three password
            // fields. "semi_bold" goes to the five commission and message texts.
            com.calvotix.utils.UiBinder.setFont(this.btnBuy, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnDowngrade, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnEditBussinessInfo, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnLogout, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnSave, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnUpgrade, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnVerify, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView10, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView13, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView16, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView2, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView21, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView4, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView6, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView8, "regular");
            com.calvotix.utils.UiBinder.setFont(this.switchMessage, "regular");
            com.calvotix.utils.UiBinder.setFont(this.switchPushNotification, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtCommissionEarned, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtCommissionPending, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtConfirmPass, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtMsgPendings, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtMsgReceive, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtMsgSend, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtNewPassword, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtOldPassword, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_setting into root, attaching only when attachToRoot is
        // true, and builds the binding from the result.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentSettingBinding>inflate(inflater, com.calvotix.R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the caller gets a detached ScrollView root and must add it to a
        // container.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_setting, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentSettingBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag, such as one from another layout's root, skips construction and
        // throws with that tag in the message.
        if("layout/fragment_setting_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentSettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
