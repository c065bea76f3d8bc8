/*
 * Inflates the layout from getLayoutID into ly when the view is created, and routes every helper
 * through getBaseActivity to the host. ly stays null until onCreateView runs.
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

import com.calvotix.model.User;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * Base dialog fragment with a data-binding layout. Like BaseFragment, it delegates user data and
 * the alert dialogs to its host, which must be a BaseActivity.
 */
public abstract class BaseDialogFragment<T extends ViewDataBinding> extends RxAppCompatDialogFragment {

    /**
     * Cached on the first getBaseActivity call and never cleared, so it keeps that first host.
     */
    private BaseActivity baseActivity;
    protected T ly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment adds the returned root to its container
        // itself.
        ly = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        return ly.getRoot();
    }

    public BaseActivity getBaseActivity() {
        if (baseActivity == null) {
            // A host that is not a BaseActivity throws ClassCastException here; before attachment
            // getActivity gives null, nothing is cached, and the next call tries again.
            baseActivity = (BaseActivity) getActivity();
        }
        return baseActivity;
    }

    @LayoutRes
    public abstract int getLayoutID();

    public User getUser() {
        return getBaseActivity().getCurrentUser();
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
}
