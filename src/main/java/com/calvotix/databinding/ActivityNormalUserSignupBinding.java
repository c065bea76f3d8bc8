/*
 * Holds typed references to the views of the activity_normal_user_signup layout and applies fonts
 * to them once after binding. The static inflate and bind methods produce the layout's root view
 * and pass it to the constructor. The constructor collects the views into a 12-slot array with
 * mapBindings and assigns each field from its slot. It ends with invalidateAll, which sets the
 * single dirty bit and asks for a rebind. executeBindings then clears the flags and passes eight
 * views to UiBinder.setFont with "bold" or "regular"; no variables or observable fields exist, so
 * only invalidateAll marks the binding dirty again.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvotix.R;

public class ActivityNormalUserSignupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_back, 9);
        sViewsWithIds.put(R.id.imageView, 10);
        sViewsWithIds.put(R.id.name_pass_fields, 11);
    }
    // views
    @NonNull
    public final Button btnSignin;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView itemBack;
    @NonNull
    public final TextView lblTermCondition;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final LinearLayout namePassFields;
    @NonNull
    public final CheckBox termCondition;
    @NonNull
    public final EditText txtEmail;
    @NonNull
    public final EditText txtFullName;
    @NonNull
    public final EditText txtPass;
    @NonNull
    public final EditText txtRePass;
    @NonNull
    public final EditText txtUsername;

    public ActivityNormalUserSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 is the slot count, so the highest index used below is 11. Each slot must hold the
        // view type it is cast to, or the cast throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSignin = (Button) bindings[8];
        // Tags are cleared only on the tagged views; imageView, itemBack and namePassFields are
        // found by id and keep their tags.
        this.btnSignin.setTag(null);
        this.imageView = (ImageView) bindings[10];
        this.itemBack = (ImageView) bindings[9];
        this.lblTermCondition = (TextView) bindings[7];
        this.lblTermCondition.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.namePassFields = (LinearLayout) bindings[11];
        this.termCondition = (CheckBox) bindings[6];
        this.termCondition.setTag(null);
        this.txtEmail = (EditText) bindings[3];
        this.txtEmail.setTag(null);
        this.txtFullName = (EditText) bindings[1];
        this.txtFullName.setTag(null);
        this.txtPass = (EditText) bindings[4];
        this.txtPass.setTag(null);
        this.txtRePass = (EditText) bindings[5];
        this.txtRePass.setTag(null);
        this.txtUsername = (EditText) bindings[2];
        this.txtUsername.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it requests reads those
        // fields in executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is narrowed to 0x1, the
                // only bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings zeroes the flags, and again after each
     * invalidateAll.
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
     * The layout declares no variables; the id and value are ignored and true is returned for any
     * input.
     */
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
        // Reading and clearing under the same lock means an invalidateAll that runs during this
        // pass sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only btnSignin gets "bold"; the label, check box and five edit texts all get "regular".
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnSignin,("bold"));
            com.calvotix.utils.UiBinder.setFont(this.lblTermCondition,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.termCondition,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtEmail,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtFullName,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtPass,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtRePass,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtUsername,("regular"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityNormalUserSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNormalUserSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding registered for it; the cast
        // relies on that binding being this class.
        return (ActivityNormalUserSignupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calvotix.R.layout.activity_normal_user_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNormalUserSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNormalUserSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through the tag check in bind.
        return bind(inflater.inflate(com.calvotix.R.layout.activity_normal_user_signup, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNormalUserSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNormalUserSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. A root from another layout, or one with no tag
        // (equals is false for null), throws a RuntimeException that shows the tag found.
        if (!"layout/activity_normal_user_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNormalUserSignupBinding(bindingComponent, view);
    }
}
