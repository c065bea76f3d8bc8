/*
 * Binds the verification form layout. The static inflate and bind methods check the root's layout
 * tag and pass it to the constructor, which reads nine views from slots 0 to 8 into fields. The
 * only state is a dirty-flag word. The constructor sets flag 0x1 and requests a rebind;
 * executeBindings then clears the flag and applies a font style to every view except the root
 * ScrollView.
 */
package com.calvotix.databinding;

import android.view.View;

public class FragmentVerifiedBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone, so the table is null and every slot comes from a
        // binding tag. For that reason every field, the root included, has its tag cleared in the
        // constructor.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnApply;
    @android.support.annotation.NonNull
    public final android.widget.EditText fbUrl;
    @android.support.annotation.NonNull
    public final android.widget.EditText instaUrl;
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    public final android.widget.EditText twitterUrl;
    @android.support.annotation.NonNull
    public final android.widget.EditText verfiInfo;
    @android.support.annotation.NonNull
    public final android.widget.EditText webUrl;

    public FragmentVerifiedBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the slot count. The indices used below run from 0 to 8, and each cast must match
        // the view at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnApply = (android.widget.Button) bindings[7];
        this.btnApply.setTag(null);
        this.fbUrl = (android.widget.EditText) bindings[2];
        this.fbUrl.setTag(null);
        this.instaUrl = (android.widget.EditText) bindings[4];
        this.instaUrl.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.twitterUrl = (android.widget.EditText) bindings[3];
        this.twitterUrl.setTag(null);
        // verfiInfo reads slot 6 and webUrl reads slot 5. The bracketed slot, not the field order,
        // ties each field to its view.
        this.verfiInfo = (android.widget.EditText) bindings[6];
        this.verfiInfo.setTag(null);
        this.webUrl = (android.widget.EditText) bindings[5];
        this.webUrl.setTag(null);
        setRootTag(root);
        // Fonts are applied only after this call sets flag 0x1 and a rebind pass runs, so it must
        // follow every field assignment.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with the single flag 0x1 under the same lock executeBindings
                // uses to read and clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until a binding pass has consumed the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Stores nothing for any id and still reports the variable as set.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0 in the super call), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a concurrent invalidateAll re-mark the word for
        // the next pass instead of being erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // "bold" goes to btnApply and mboundView1, and "regular" to the other six views. The
            // strings are passed to UiBinder.setFont as given.
            com.calvotix.utils.UiBinder.setFont(this.btnApply, "bold");
            com.calvotix.utils.UiBinder.setFont(this.fbUrl, "regular");
            com.calvotix.utils.UiBinder.setFont(this.instaUrl, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView1, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView8, "regular");
            com.calvotix.utils.UiBinder.setFont(this.twitterUrl, "regular");
            com.calvotix.utils.UiBinder.setFont(this.verfiInfo, "regular");
            com.calvotix.utils.UiBinder.setFont(this.webUrl, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_verified and returns the binding it creates, typed as
        // this class.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentVerifiedBinding>inflate(inflater, com.calvotix.R.layout.fragment_verified, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_verified, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentVerifiedBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the literal's equals check and falls through to the
        // RuntimeException.
        if("layout/fragment_verified_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentVerifiedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
