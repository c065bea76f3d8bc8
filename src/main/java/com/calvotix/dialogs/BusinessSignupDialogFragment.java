/*
 * Shows a yes/no dialog whose buttons first dismiss it and then report the choice to the hosting
 * activity through DialogClickListener. The activity is captured in onCreate, so it must implement
 * the interface before the dialog is created.
 */
package com.calvotix.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;
import com.calvotix.base.BaseDialogFragment;
import com.calvotix.databinding.DialogBusinessSignupBinding;

public class BusinessSignupDialogFragment extends BaseDialogFragment<DialogBusinessSignupBinding> {

    protected DialogClickListener callback;

    public BusinessSignupDialogFragment() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_business_signup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A host that does not implement the interface throws here with a clearer message; a
            // null activity casts without error and leaves callback null.
            callback = (DialogClickListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement DialogClickListener interface");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ly.btnSubmit.setOnClickListener(v -> {
            dismiss();
            // Dismissal happens even when callback is null, so a tap always closes the dialog.
            if(callback != null){
                callback.onYesClick();
            }
        });
        ly.btnCancel.setOnClickListener( v -> {
            dismiss();
            if(callback != null){
                callback.onNoClick();
            }
        });

    }

    public interface DialogClickListener {
        void onYesClick();
        void onNoClick();
    }
}
