/*
 * Collects Facebook, Twitter, Instagram and website links plus free-text info, and sends them with
 * the user's token to ApiClient.verify when Apply is tapped. The loading bar is shown on the tap
 * and hidden on every outcome. A true status pops back; otherwise the server's message is shown.
 * The one disposable field ties the request to the view, so a new tap or onDestroyView can cancel
 * it.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentVerifiedBinding;
import com.calvotix.utils.RxUtil;
import com.calvotix.views.ActionBar;

import io.reactivex.disposables.Disposable;

public class VerifiedFragment extends BaseFragment<FragmentVerifiedBinding> {

    /**
     * Holds the latest verify request, or null before the first tap. Disposing one that has
     * already finished has no effect.
     */
    Disposable disposable;

    public static VerifiedFragment newInstance() {
        Bundle args = new Bundle();
        VerifiedFragment fragment = new VerifiedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_verified;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request is made when the screen opens; the form starts empty.
        setListener();
    }

    private void setListener() {
        ly.btnApply.setOnClickListener(v -> {
            getMainActivity().showLoadingBar();
            // This request has no retry and no lifecycle binding. The reference is kept so
            // onDestroyView can cancel it; a second tap cancels the first request.
            if (disposable != null)
                disposable.dispose();
            disposable = ApiClient.getInstance().verify(getUser().getToken(), ly.fbUrl.getText().toString(), ly.twitterUrl.getText()
                    .toString(), ly.instaUrl.getText().toString(), ly.webUrl.getText().toString(), ly.verfiInfo.getText().toString()).compose
                    (RxUtil.applySchedulers()).subscribe(objectResponse -> {
                getMainActivity().hideLoadingBar();
                hideProgress();

                // Only the status is read; the response body is not used.
                if (objectResponse.isStatus()) {
                    goBack();
                } else {
                    getMainActivity().hideLoadingBar();
                    showError(objectResponse.getMessage());
                }
            }, throwable -> {
                // Any error from the request lands here and shows the throwable's message.
                getMainActivity().hideLoadingBar();
                showError(throwable.getMessage());
            });
        });
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showBack();
        actionBar.ly.itemBack.setOnClickListener(v -> goBack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing after teardown keeps a late response from calling into a view that no longer
        // exists.
        if (disposable != null)
            disposable.dispose();
    }
}
