/*
 * First step of a business signup: it prefills the full name and email from the intent extras,
 * validates the form, and registers the account as type "business" with only the basic fields. All
 * of the business-detail arguments are sent as null, together with any stored Facebook token. On
 * success the task is cleared and the login screen opened; a server or network error is shown as a
 * message. showBusinessSignupDialog displays a BusinessSignupDialogFragment, and this activity
 * receives its yes/no callbacks through DialogClickListener.
 */
package com.calvotix.activities.businessuser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.activities.LoginActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseActivity;
import com.calvotix.databinding.ActivityBusinessUserSignupBinding;
import com.calvotix.dialogs.BusinessSignupDialogFragment;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Validator;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BusinessUserSignupActivity extends BaseActivity<ActivityBusinessUserSignupBinding> implements BusinessSignupDialogFragment.DialogClickListener {
    /**
     * Mirrors the terms checkbox and is written only by its change listener; isValidate reads it.
     */
    private boolean isChecked;

    @Override
    public int getLayoutID() {
        return R.layout.activity_business_user_signup;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setListener();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        String name = null;
        String email = null;
        if (bundle != null) {
            name = bundle.getString("name");
            email = bundle.getString("email");
            // Only extras that are present are written to the fields, so a missing key leaves that
            // field as it is.
            if (name != null) {
                ly.txtFullName.setText(name);
            }
            if (email != null) {
                ly.txtEmail.setText(email);
            }
        }
    }

    private void setListener() {
        // The lambda parameter shadows the field, so "this." is needed to store the checkbox
        // state.
        ly.termCondition.setOnCheckedChangeListener((buttonView, isChecked) ->
                this.isChecked = isChecked);

        ly.lblTermCondition.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/terms"));
            // The browser is opened only when some activity can handle the intent; startActivity
            // would throw ActivityNotFoundException otherwise.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        });

        // The form values are read at click time and only after validation passes.
        ly.btnNext.setOnClickListener(v -> {
            if (isValidate()) {
                String full_name = ly.txtFullName.getText().toString();
                String user_name = ly.txtUserName.getText().toString();
                String email = ly.txtEmail.getText().toString();
                showProgress("Loading..");
                String token = AppPref.getInstance(getApplicationContext()).getString(AppPref.Key.FACEBOOK_TOKEN);
                // Ten nulls fill the positions from the PayPal email through the tax id, the same
                // argument order the second step fills with real values.
                ApiClient.getInstance().register(email, ly.txtPass.getText().toString(), user_name, full_name,
                        "business",
                        null, null, null, null, null, null, null,
                        null, null, null, token)
                        .compose(RxUtil.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.STOP))
                        .subscribe(o -> {
                            // The token is cleared on both success and error, so a later attempt
                            // does not send it again.
                            AppPref.getInstance(getApplicationContext()).put(AppPref.Key.FACEBOOK_TOKEN, null);
                            hideProgress();
                            if (o.isStatus()) {
                                // The server message is shown when it is non-empty, otherwise a
                                // default text; the login screen opens only from the dialog's
                                // listener.
                                showSuccessWithListener(TextUtils.isEmpty(o.getMessage()) ? "User register successfully" :
                                        o.getMessage(), pdialog -> {
                                    Intent i  = new Intent(this, LoginActivity.class);
                                    // Clearing the task means Back from the login screen does not
                                    // return to this form.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                });
                            }
                            else {
                                showError(o.getMessage());
                            }
                        }, throwable -> {
                            AppPref.getInstance(getApplicationContext()).put(AppPref.Key.FACEBOOK_TOKEN, null);
                            showError(throwable.getMessage());
                        });
            }
        });

        ly.itemBack.setOnClickListener(v -> finish());
    }

    public void showBusinessSignupDialog() {
        FragmentManager manager = getSupportFragmentManager();
        BusinessSignupDialogFragment busineesSignupDialogFragment = new BusinessSignupDialogFragment();
        // The fixed tag lets the fragment manager find this dialog again later.
        busineesSignupDialogFragment.show(manager, "business_signup_dialog");
    }

    @Override
    public void onYesClick() {

    }

    @Override
    public void onNoClick() {

    }

    /**
     * Every check runs even after one fails, so all field errors and toasts appear together.
     */
    public boolean isValidate() {
        boolean valid = true;
        if (!Validator.requiredField(ly.txtFullName, ly.txtUserName))
            valid = false;

        if (!Validator.requiredAndValidEmail(ly.txtEmail))
            valid = false;

        if (!Validator.requiredAndMatchPassword(ly.txtPass, ly.txtConfirmPass))
            valid = false;

        if (!isChecked) {
            Toast.makeText(context, "Please accept term and conditions", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // The space check is skipped for an empty username, which the required-field check covers;
        // a username such as "ab c" is rejected with a field error.
        if (!TextUtils.isEmpty(ly.txtUserName.getText().toString())) {
            if (ly.txtUserName.getText().toString().contains(" ")) {
                ly.txtUserName.setError("Username cannot contain spaces");
                valid = false;
            }
        }

        return valid;
    }
}
