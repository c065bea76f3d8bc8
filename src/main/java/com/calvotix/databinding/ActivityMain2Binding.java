/*
 * Wraps the main2 screen layout: an action bar, a progress bar, a content frame and a row of five
 * frames, each holding an icon, plus two counter text views. Only the root LinearLayout in slot 0
 * is tagged. The other sixteen views fill slots 1 to 16 by id through the static table, so the
 * constructor clears the tag on the root alone. bind checks the root's layout tag; the constructor
 * sets bit 0x1 and requests a rebind. executeBindings then just clears the flags, since no view
 * here is bound to an expression. The binding's job is only to give typed field access to these
 * views.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;

public class ActivityMain2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Covers every view except the root, so the slot order here decides the array positions read
     * in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_bar, 1);
        sViewsWithIds.put(R.id.screen_wait, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.radio_group, 4);
        sViewsWithIds.put(R.id.frame_discover, 5);
        sViewsWithIds.put(R.id.btn_discover, 6);
        sViewsWithIds.put(R.id.frame_contacts, 7);
        sViewsWithIds.put(R.id.btn_contacts, 8);
        sViewsWithIds.put(R.id.frame_inbox, 9);
        sViewsWithIds.put(R.id.btn_inbox, 10);
        sViewsWithIds.put(R.id.counter, 11);
        sViewsWithIds.put(R.id.frame_profile, 12);
        sViewsWithIds.put(R.id.btn_profile, 13);
        sViewsWithIds.put(R.id.new_follower_counter, 14);
        sViewsWithIds.put(R.id.frame_setting, 15);
        sViewsWithIds.put(R.id.btn_setting, 16);
    }
    // views
    @NonNull
    public final com.calvotix.views.ActionBar actionBar;
    @NonNull
    public final android.widget.ImageView btnContacts;
    @NonNull
    public final android.widget.ImageView btnDiscover;
    @NonNull
    public final android.widget.ImageView btnInbox;
    @NonNull
    public final android.widget.ImageView btnProfile;
    @NonNull
    public final android.widget.ImageView btnSetting;
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final android.widget.TextView counter;
    @NonNull
    public final android.widget.FrameLayout frameContacts;
    @NonNull
    public final android.widget.FrameLayout frameDiscover;
    @NonNull
    public final android.widget.FrameLayout frameInbox;
    @NonNull
    public final android.widget.FrameLayout frameProfile;
    @NonNull
    public final android.widget.FrameLayout frameSetting;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView newFollowerCounter;
    @NonNull
    public final android.widget.LinearLayout radioGroup;
    @NonNull
    public final android.widget.ProgressBar screenWait;
    /**
     * Always false; there are no observable fields, given the zero passed to the base constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ActivityMain2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 17 slots: the root in slot 0 plus sixteen id-mapped views in slots 1 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // The cast needs the view at this id to be the ActionBar type in the views package; a
        // different type throws ClassCastException at construction.
        this.actionBar = (com.calvotix.views.ActionBar) bindings[1];
        this.btnContacts = (android.widget.ImageView) bindings[8];
        this.btnDiscover = (android.widget.ImageView) bindings[6];
        this.btnInbox = (android.widget.ImageView) bindings[10];
        this.btnProfile = (android.widget.ImageView) bindings[13];
        this.btnSetting = (android.widget.ImageView) bindings[16];
        this.content = (android.widget.FrameLayout) bindings[3];
        this.counter = (android.widget.TextView) bindings[11];
        this.frameContacts = (android.widget.FrameLayout) bindings[7];
        this.frameDiscover = (android.widget.FrameLayout) bindings[5];
        this.frameInbox = (android.widget.FrameLayout) bindings[9];
        this.frameProfile = (android.widget.FrameLayout) bindings[12];
        this.frameSetting = (android.widget.FrameLayout) bindings[15];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is the only view found by tag, so it alone needs its tag cleared here.
        this.mboundView0.setTag(null);
        this.newFollowerCounter = (android.widget.TextView) bindings[14];
        this.radioGroup = (android.widget.LinearLayout) bindings[4];
        this.screenWait = (android.widget.ProgressBar) bindings[2];
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules a pass whose only effect is to clear the dirty flags.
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
            // Returns true from construction until the first executeBindings runs, and false
            // afterwards unless invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and value and always reports success.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // After this, hasPendingBindings returns false; no views are updated because none has a
        // binding expression.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityMain2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate, bind and attach to a root view.*/
    @NonNull
    public static ActivityMain2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id passed here must match the tag checked in bind, or DataBindingUtil cannot
        // pair the view with this class.
        return android.databinding.DataBindingUtil.<ActivityMain2Binding>inflate(inflater, R.layout.activity_main2, root, attachToRoot, bindingComponent);
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityMain2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Inflate and bind without a parent view.*/
    @NonNull
    public static ActivityMain2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout parameters from a container are not applied.
        return bind(inflater.inflate(R.layout.activity_main2, null, false), bindingComponent);
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityMain2Binding bind(@NonNull View view) {
        // Binds with DataBindingUtil's default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /* Bind an inflated view to an object.*/
    @NonNull
    public static ActivityMain2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for activity_main2. A null or foreign tag makes equals
        // false, and the message shows that tag.
        if (!"layout/activity_main2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMain2Binding(bindingComponent, view);
    }
}
