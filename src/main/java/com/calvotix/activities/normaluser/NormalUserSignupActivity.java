/*
 * Prefills the signup form from optional name and email extras, validates it, and registers the
 * account through ApiClient with a Facebook token saved earlier in AppPref. setListener wires the
 * terms checkbox into the isChecked field that isValidate reads. The sign-in button sends nothing
 * unless isValidate passes. On success the login screen opens in a new task. The saved token is
 * cleared whether the call succeeds or fails.
 */
package com.calvotix.activities.normaluser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.activities.LoginActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseActivity;
import com.calvotix.databinding.ActivityNormalUserSignupBinding;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Validator;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Normal user signup: collects name, username, email and password and registers the account with
 * user_type "normal".
 */
public class NormalUserSignupActivity extends BaseActivity<ActivityNormalUserSignupBinding> {
    /**
     * Mirrors the terms checkbox and stays false until the user ticks it.
     */
    private boolean isChecked;

    @Override
    public int getLayoutID() {
        return R.layout.activity_normal_user_signup;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setListener();
    }

    private void initView() {
        // Extras are optional; a missing name or email leaves that field empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String name = bundle.getString("name");
            String email = bundle.getString("email");
            if (name != null) {
                ly.txtFullName.setText(name);
            }
            if (email != null) {
                ly.txtEmail.setText(email);
            }
        }
    }

    private void setListener() {
        // The lambda's parameter shadows the field, so the "this." is needed to store the value.
        ly.termCondition.setOnCheckedChangeListener((buttonView, isChecked) ->
                this.isChecked = isChecked);

        ly.lblTermCondition.setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appsite.example/terms"));
            // The resolveActivity check makes the tap do nothing, rather than fail, when no app
            // can open the page.
            if (browserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(browserIntent);
            }
        });

        ly.btnSignin.setOnClickListener(v -> {
            if (isValidate()) {
                String full_name = ly.txtFullName.getText().toString();
                String user_name = ly.txtUsername.getText().toString();
                String email = ly.txtEmail.getText().toString();
                showProgress("Loading..");
                // A token saved under FACEBOOK_TOKEN, or null, goes in as the last argument; the
                // nulls fill the other optional parameters.
                String token = AppPref.getInstance(getApplicationContext()).getString(AppPref.Key.FACEBOOK_TOKEN);
                ApiClient.getInstance().register(email, ly.txtPass.getText().toString(), user_name, full_name,
                        "normal",
                        null, null, null, null, null, null, null,
                        null, null, null, token)
                        .compose(RxUtil.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.STOP))
                        .subscribe(o -> {
                            // Cleared once the call ends, on success here and on error below, so a
                            // token is used for one attempt only.
                            AppPref.getInstance(getApplicationContext()).put(AppPref.Key.FACEBOOK_TOKEN, null);
                            hideProgress();
                            // The server can answer with status false; its message is then shown
                            // as an error.
                            if (o.isStatus()) {
                                // An empty server message falls back to a default text.
                                showSuccessWithListener(TextUtils.isEmpty(o.getMessage()) ? "User register successfully" :
                                        o.getMessage(), pdialog -> {
                                    Intent i = new Intent(this, LoginActivity.class);
                                    // Opens login in a fresh task, so the signup screens leave the
                                    // stack.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                });
                            } else {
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

    public boolean isValidate() {
        // Every check runs even after one fails, so all field errors show at once.
        boolean valid = true;
        if (!Validator.requiredField(ly.txtFullName, ly.txtUsername))
            valid = false;

        if (!Validator.requiredAndValidEmail(ly.txtEmail))
            valid = false;

        if (!Validator.requiredAndMatchPassword(ly.txtPass, ly.txtRePass))
            valid = false;

        if (!isChecked) {
            Toast.makeText(context, "Please accept term and conditions", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // A non-empty username that contains any space, such as "jo smith", fails with its own
        // error.
        if (!TextUtils.isEmpty(ly.txtUsername.getText().toString())) {
            if (ly.txtUsername.getText().toString().contains(" ")) {
                ly.txtUsername.setError("Username cannot contain spaces");
                valid = false;
            }
        }

        return valid;
    }
}
