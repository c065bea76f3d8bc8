/*
 * Maps the inflated activity_login view tree onto typed fields and applies typefaces through
 * UiBinder.setFont. The constructor finds eleven views with mapBindings, clears the tags used to
 * find them, records itself on the root with setRootTag and calls invalidateAll. That sets dirty
 * bit 0x1 and schedules executeBindings, which clears the flags under the object lock and, with
 * that bit set, gives nine views a bold or regular font. The static inflate and bind overloads
 * pass the default component when none is given and end in the constructor or DataBindingUtil.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds activity_login: the email and password fields, the sign-in, Facebook and sign-up buttons,
 * and the hidden Facebook LoginButton that the Facebook button clicks. Fonts are set on a full
 * invalidation only.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // originalFacebookLogin has an id rather than a binding tag, so it is found by id and
        // given slot 10, after the tagged views in slots 0 to 9.
        sViewsWithIds.put(com.calvotix.R.id.original_facebook_login, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnLoginFb;
    @android.support.annotation.NonNull
    public final android.widget.Button btnSignin;
    @android.support.annotation.NonNull
    public final android.widget.Button btnSignupAsBussiness;
    @android.support.annotation.NonNull
    public final android.widget.Button btnSignupAsNormal;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelForgotPassword;
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView7;
    @android.support.annotation.NonNull
    public final com.facebook.login.widget.LoginButton originalFacebookLogin;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtEmail;
    @android.support.annotation.NonNull
    public final android.widget.EditText txtPass;

    public ActivityLoginBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the slot count: the root and nine tagged views fill slots 0 to 9 and the id-mapped
        // LoginButton fills slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnLoginFb = (android.widget.Button) bindings[6];
        // Each tagged view has the tag that mapBindings matched cleared; originalFacebookLogin was
        // found by id, so its tag is left as it is.
        this.btnLoginFb.setTag(null);
        this.btnSignin = (android.widget.Button) bindings[5];
        this.btnSignin.setTag(null);
        this.btnSignupAsBussiness = (android.widget.Button) bindings[9];
        this.btnSignupAsBussiness.setTag(null);
        this.btnSignupAsNormal = (android.widget.Button) bindings[8];
        this.btnSignupAsNormal.setTag(null);
        this.labelForgotPassword = (android.widget.TextView) bindings[4];
        this.labelForgotPassword.setTag(null);
        // The root sits in slot 0; clearing its layout tag means a later direct bind() call on
        // this same root fails the tag check and throws.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.originalFacebookLogin = (com.facebook.login.widget.LoginButton) bindings[10];
        this.txtEmail = (android.widget.EditText) bindings[2];
        this.txtEmail.setTag(null);
        this.txtPass = (android.widget.EditText) bindings[3];
        this.txtPass.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules the first pass, which is the
        // one that sets the fonts.
        invalidateAll();
    }

    /**
     * Sets bit 0x1, the only flag this binding has; requestRebind schedules executeBindings rather
     * than running it, so repeated calls before the pass still lead to one font pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flags, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables are declared, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means an invalidateAll that lands during the
        // pass sets the bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, so 0x1 & 0x1 is nonzero and the fonts are set; a
        // pass that finds the flags at 0 skips all nine calls.
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnLoginFb, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnSignin, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnSignupAsBussiness, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnSignupAsNormal, "bold");
            com.calvotix.utils.UiBinder.setFont(this.labelForgotPassword, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView7, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtEmail, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtPass, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent; the four-argument overload does the
        // inflating.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_login under root, attaching it only when attachToRoot
        // is true, and returns the binding for it.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.ActivityLoginBinding>inflate(inflater, com.calvotix.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied, then hands the new root to bind.
        return bind(inflater.inflate(com.calvotix.R.layout.activity_login, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the default DataBindingComponent.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is the activity_login layout tag; any other tag, or null,
        // raises RuntimeException naming the tag found.
        if("layout/activity_login_0".equals(view.getTag())) {
            return new com.calvotix.databinding.ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
