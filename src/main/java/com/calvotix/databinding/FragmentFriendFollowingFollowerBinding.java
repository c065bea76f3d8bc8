/*
 * Gives callers typed access to a search field, a pull-to-refresh list, a progress bar and the
 * root layout, each found once when the binding is built. The static inflate and bind methods
 * either inflate the layout or take an existing root. They check the root's layout tag and then
 * call the constructor, which fills an index array with mapBindings and casts each slot. No
 * variables or observed fields are bound. The dirty flag only records that one binding pass is
 * owed after construction or invalidateAll, and that pass only clears the flag.
 */
package com.calvotix.databinding;

import android.view.View;

/**
 * Binds fragment_friend_following_follower: the search box, the pull-to-refresh list of users
 * and the wait indicator.
 */
public class FragmentFriendFollowingFollowerBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots for views that are located by id. Slots 1 to 4 are used here,
     * and slot 0 is always the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.calvotix.R.id.search_view, 1);
        sViewsWithIds.put(com.calvotix.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(com.calvotix.R.id.main_list, 3);
        sViewsWithIds.put(com.calvotix.R.id.screen_wait, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView mainList;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar screenWait;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.SearchView searchView;
    @android.support.annotation.NonNull
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public FragmentFriendFollowingFollowerBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 must be one more than the highest index in sViewsWithIds, here 4. A smaller
        // count would make the bindings[4] read below fail with an index error.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mainList = (android.support.v7.widget.RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that bind already matched. It is cleared
        // before setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        this.screenWait = (android.widget.ProgressBar) bindings[4];
        this.searchView = (android.support.v7.widget.SearchView) bindings[1];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones; invalidateAll narrows it to the
        // single used bit 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in the mapping below, so setting it marks one full pass as
                // owed.
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the framework to run executeBindings later rather than running it
        // inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // This binding declares no variables. Any id is reported as handled, nothing is stored and
        // no rebind is requested.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a data change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the same lock as invalidateAll means a request made during a
        // pass sets the flag again and gets its own pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_friend_following_follower into root, attaching only
        // when attachToRoot is true, and builds this class for the result.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentFriendFollowingFollowerBinding>inflate(inflater, com.calvotix.R.layout.fragment_friend_following_follower, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the returned root to
        // a container, and the root element's layout params are not resolved against any parent.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_friend_following_follower, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentFriendFollowingFollowerBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal sits on the left, so a view with no tag fails the check instead of throwing
        // NullPointerException. A null or foreign tag reaches the exception below, which reports
        // the tag found.
        if("layout/fragment_friend_following_follower_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentFriendFollowingFollowerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
