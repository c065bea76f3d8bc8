/*
 * Holds typed references to the views of the dialog_forgot_password layout and sets their fonts
 * once after binding. inflate and bind pass the layout's root to the constructor, which fills a
 * 7-slot array with mapBindings. Six slots come from tagged views and slot 6, the progress bar,
 * comes from its id. The constructor's closing invalidateAll sets the single dirty bit and
 * requests a rebind. executeBindings then clears the flags and passes the buttons, text views and
 * email field to UiBinder.setFont.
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;

public class DialogForgotPasswordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // screen_wait is found by id and placed in slot 6; slots 0 to 5 are the tagged views.
        sViewsWithIds.put(R.id.screen_wait, 6);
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
    @NonNull
    public final EditText txtEmail;

    public DialogForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots, highest index 6. Order: 0 root, 1 and 2 text views, 3 txtEmail, 4 btnSubmit, 5
        // btnCancel, 6 screenWait; a wrong type in any slot makes its cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnCancel = (Button) bindings[5];
        this.btnCancel.setTag(null);
        this.btnSubmit = (Button) bindings[4];
        this.btnSubmit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // No setTag(null) here: screenWait was matched by id, not by tag, so its own tag is left
        // alone.
        this.screenWait = (ProgressBar) bindings[6];
        this.txtEmail = (EditText) bindings[3];
        this.txtEmail.setTag(null);
        setRootTag(root);
        // Must follow every field assignment, because the rebind reads those fields.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Narrows the starting all-ones value to 0x1, the only bit executeBindings reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until the first executeBindings, and again after each invalidateAll.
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
     * The layout declares no variables; the value is ignored and true is returned for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // super received 0 observable fields, so false is the only result.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset share one lock, so a concurrent invalidateAll is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.calvotix.utils.UiBinder.setFont(this.btnCancel,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.btnSubmit,("regular"));
            // The first text view alone is "bold"; the buttons, second text view and txtEmail are
            // "regular". screenWait gets no font.
            com.calvotix.utils.UiBinder.setFont(this.mboundView1,("bold"));
            com.calvotix.utils.UiBinder.setFont(this.mboundView2,("regular"));
            com.calvotix.utils.UiBinder.setFont(this.txtEmail,("regular"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its registered binding; the cast relies
        // on that being this class.
        return (DialogForgotPasswordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.calvotix.R.layout.dialog_forgot_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the tag in bind.
        return bind(inflater.inflate(com.calvotix.R.layout.dialog_forgot_password, null, false), bindingComponent);
    }
    @NonNull
    public static DialogForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogForgotPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this tag, null included, throws a RuntimeException that shows the
        // tag found.
        if (!"layout/dialog_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogForgotPasswordBinding(bindingComponent, view);
    }
}
