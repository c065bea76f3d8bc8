/*
 * Lets the user pick a business or normal account after a Facebook login, passing the choice to
 * the hosting activity's DialogClickListener. Each button dismisses the dialog before calling
 * back, and the listener is taken from the activity in onCreate.
 */
package com.calvotix.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvotix.R;
import com.calvotix.base.BaseDialogFragment;
import com.calvotix.databinding.DialogLoginFromFacebookBinding;

public class LoginFromFacebookDialogFragment extends BaseDialogFragment<DialogLoginFromFacebookBinding> {

    protected DialogClickListener callback;

    public LoginFromFacebookDialogFragment() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_login_from_facebook;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If the activity does not implement the interface, this throws with a message naming
            // it; a null activity leaves callback null.
            callback = (DialogClickListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement DialogClickListener interface");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Both handlers dismiss first, so the dialog closes even when no callback is set.
        ly.btnBusiness.setOnClickListener(v -> {
            dismiss();
            if(callback != null){
                callback.onBuisnessClick();
            }
        });

        ly.btnNormal.setOnClickListener( v -> {
            dismiss();
            if(callback != null){
                callback.onNormalClick();
            }
        });

    }

    public interface DialogClickListener {
        void onBuisnessClick();
        void onNormalClick();
    }
}
