/*
 * Base for data-bound fragments that forward user, boot data and dialog calls to the host
 * BaseActivity. The view is inflated from getLayoutID into ly, and once the host activity exists
 * its action bar is handed to the subclass's getActionBar. Host lookups are cast from getActivity
 * and cached on first use, so a host of the wrong type fails with a ClassCastException.
 */
package com.calvotix.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotix.activities.MainActivity;
import com.calvotix.billing.BaseBillingActivity;
import com.calvotix.model.BootMe;
import com.calvotix.model.User;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<T extends ViewDataBinding> extends RxFragment {

    private FragmentHandlingActivity fragmentHandlingActivity;
    private BaseActivity baseActivity;
    private BaseBillingActivity baseBillingActivity;
    protected T ly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root to the container
        // itself.
        ly = DataBindingUtil.inflate(inflater, getLayoutID(), null, false);
        return ly.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Casts the host to MainActivity, so a fragment on this base fails here if hosted anywhere
        // else; getActionBar runs each time the activity is created, for example after a rotation.
        getActionBar(getMainActivity().provideActionBar());
    }

    public FragmentHandlingActivity getFragmentHandlingActivity() {
        // Cached after the first call, so later lookups skip the cast.
        if (fragmentHandlingActivity == null) {
            fragmentHandlingActivity = (FragmentHandlingActivity) getActivity();
        }
        return fragmentHandlingActivity;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public BaseActivity getBaseActivity() {
        if (baseActivity == null) {
            baseActivity = (BaseActivity) getActivity();
        }
        return baseActivity;
    }

    public BaseBillingActivity getBaseBillingActivity() {
        if (baseBillingActivity == null) {
            baseBillingActivity = (BaseBillingActivity) getActivity();
        }
        return baseBillingActivity;
    }

    @LayoutRes
    public abstract int getLayoutID();

    public abstract void getActionBar(ActionBar actionBar);

    public void goBack() {
        // With an empty back stack there is nothing to pop, so leaving closes the host activity.
        if (!getFragmentHandlingActivity().actionBack()) getActivity().finish();
    }


    public User getUser() {
        // Reads through the host's static cache, so every fragment sees the same user as the
        // activities.
        return getBaseActivity().getCurrentUser();
    }

    public void setUser(User user) {
        getBaseActivity().setUser(user);
    }


    public BootMe getBootMe() {
        return getBaseActivity().getBootMe();
    }

    public void setBootMe(BootMe bootMe) {
        getBaseActivity().setBootMe(bootMe);
    }

    public void showProgress(String name) {
        // The progress dialog belongs to the host activity, so it stays up after this fragment's
        // view goes until it is hidden or the activity stops.
        getBaseActivity().showProgress(name);
    }

    // Does nothing in fragments.
    public void showCancelableProgress(String name) {
    }

    public void showSuccessWithListener(String message, BaseActivity.onOkClickListener onOkClickListener) {
        getBaseActivity().showSuccessWithListener(message, onOkClickListener);
    }

    public void hideProgress() {
        getBaseActivity().hideProgress();
    }

    public void clearAllData() {
        getBaseActivity().clearAllData();
    }


    public void showSuccess(String message) {
        getBaseActivity().showSuccess(message);
    }

    public void showError(String error) {
        getBaseActivity().showError(error);
    }


    public void showWarning(String error) {
        getBaseActivity().showWarning(error);
    }

}
