/*
 * Asks the API for a password reset for the typed email and shows the outcome. The submit handler
 * validates the field, shows the screenWait overlay, then subscribes to the request; both outcomes
 * hide the overlay again, and the subscription is held in disposable so onDestroyView can cancel
 * it.
 */
package com.calvotix.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseDialogFragment;
import com.calvotix.databinding.DialogForgotPasswordBinding;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Validator;

import io.reactivex.disposables.Disposable;

public class ForgotPasswordDialogFragment extends BaseDialogFragment<DialogForgotPasswordBinding> {

    Disposable disposable;

    public ForgotPasswordDialogFragment() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_forgot_password;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ly.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ly.btnSubmit.setOnClickListener(v -> {
            // An invalid or empty email stops here, before the overlay is shown or any request is
            // made.
            if (!Validator.requiredAndValidEmail(ly.txtEmail)) {
                return;
            }
            ly.screenWait.setVisibility(View.VISIBLE);

            // The request is wrapped in RetryWithDelay(5, 1000) and moved through
            // RxUtil.applySchedulers before the handlers touch the views.
            disposable = ApiClient.getInstance()
                    .reset_password(ly.txtEmail.getText().toString())
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .compose(RxUtil.applySchedulers())
                    .subscribe(stringResponse -> {
                        ly.screenWait.setVisibility(View.GONE);
                        hideProgress();

                        // A response with status false keeps the dialog open so the user can
                        // correct the email.
                        if (stringResponse.isStatus()) {
                            showSuccess(stringResponse.getMessage());
                            dismiss();
                        } else {
                            showError(stringResponse.getMessage());
                        }


                    }, throwable -> {
                        ly.screenWait.setVisibility(View.GONE);
                        showError(throwable.getMessage());
                    });


        });

    }

    @Override
    public void onDestroyView() {
        // Disposing before the view goes away stops a late response from touching ly after it is
        // destroyed; disposable stays null if submit was never tapped.
        if (disposable != null)
            disposable.dispose();
        super.onDestroyView();

    }
}
