/*
 * Sign-in screen offering email and password login, Facebook login and links to the normal and
 * business signup screens. Email login calls the API, stores the returned user, then takes boot
 * settings (message timeout and profession) from the local database, fetching and caching them
 * from the API only when that table is empty, and opens MainActivity when the chain completes.
 * Facebook login exchanges the access token with the API; when no user comes back, the token is
 * saved, name and email are read from the Graph profile, and a dialog asks which signup to start,
 * its callbacks passing those fields on as extras.
 */
package com.calvotix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.activities.businessuser.BusinessUserSignupActivity;
import com.calvotix.activities.normaluser.NormalUserSignupActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.BootMeItem;
import com.calvotix.databinding.ActivityLoginBinding;
import com.calvotix.dialogs.ForgotPasswordDialogFragment;
import com.calvotix.dialogs.LoginFromFacebookDialogFragment;
import com.calvotix.model.BootMe;
import com.calvotix.model.User;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.utils.Validator;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> implements LoginFromFacebookDialogFragment.DialogClickListener {
    private static final String TAG = "LoginActivity";
    /**
     * Created in initFacebook during onCreate; onActivityResult forwards to it, so it must exist
     * before any Facebook result arrives.
     */
    private CallbackManager callbackManager;
    /**
     * Filled by the Graph callback in RequestFacebook and read by the signup callbacks; stays null
     * if the profile was never read, and then no extra is added.
     */
    private String name;
    private String email;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventListener();
        initFacebook();
    }

    @Override public int getLayoutID() {
        return R.layout.activity_login;
    }

    private void setEventListener() {
        ly.btnSignin.setOnClickListener(v -> {
            if (isValidate()) {
                showProgress("Loading..");
                // The FCM token and the "android" tag are sent with the credentials; errors go
                // through RetryWithDelay(5, 1000) via retryWhen before reaching the error handler.
                ApiClient.getInstance().login(
                        ly.txtEmail.getText().toString(),
                        ly.txtPass.getText().toString(),
                        Utils.getFCMToken(),
                        "android"
                ).retryWhen(new RetryWithDelay(5, 1000))
                        .flatMap(userResponse -> {
                            // Success needs both a true status and a body; anything else becomes
                            // an error carrying the server's message.
                            if (userResponse.isStatus() && userResponse.getBody() != null) {

                                User user = userResponse.getBody();
                                // setUser runs before the boot settings step, so the user is
                                // already set even if that step later fails.
                                setUser(user);

                                // defaultIfEmpty substitutes an empty list when getAll yields
                                // nothing, so the branch below always receives a list.
                                return AppDatabase.getInstance(this).bootMeDoa()
                                        .getAll()
                                        .defaultIfEmpty(new ArrayList<>())
                                        .toFlowable()
                                        .flatMap(list -> {
                                            // Only the first cached row is used. Returning
                                            // Flowable.empty emits no item, so the chain simply
                                            // completes and the completion handler opens the home
                                            // screen.
                                            if (!list.isEmpty()) {
                                                BootMe bootMe = new BootMe();
                                                bootMe.message_timeout = list.get(0).message_timeout;
                                                bootMe.profession = list.get(0).profession;
                                                setBootMe(bootMe);
                                                return Flowable.empty();
                                            } else {
                                                // With nothing cached, boot_me is fetched with the
                                                // same retry; after each response is passed
                                                // downstream it is applied and saved as a
                                                // BootMeItem, so the next login takes the local
                                                // branch.
                                                return ApiClient.getInstance().boot_me()
                                                        .retryWhen(new RetryWithDelay(5, 1000))
                                                        .doAfterNext(bootMeResponse -> {
                                                            // A null response or body leaves boot settings unset
                                                            // and caches nothing, yet the stream still completes
                                                            // and the home screen opens.
                                                            if (bootMeResponse != null && bootMeResponse.getBody() != null) {
                                                                setBootMe(bootMeResponse.getBody());

                                                                BootMeItem bootMeItem = new BootMeItem();
                                                                bootMeItem.profession = bootMeResponse.getBody().profession;
                                                                bootMeItem.message_timeout = bootMeResponse.getBody().message_timeout;
                                                                AppDatabase.getInstance(this).bootMeDoa().insertItem(bootMeItem);
                                                            }
                                                        });
                                            }
                                        });

                            } else {
                                return Flowable.error(new Throwable(userResponse.getMessage()));
                            }
                        })
                        .compose(RxUtil.applySchedulers())
                        .compose(bindUntilEvent(ActivityEvent.STOP))
                        .subscribe(bootMeResponse -> {
                        }, throwable -> {
                            // On any error, including one that gets past the retries, only
                            // showError runs; the completion callback that hides progress and
                            // navigates is not called.
                            showError(throwable.getMessage());
                        }, () -> {
                            // Navigation hangs on completion, not on an item, because the cached
                            // branch emits nothing; the onNext handler above is therefore empty.
                            hideProgress();
                            launchHomeActivity();
                        });
            }
        });

        ly.labelForgotPassword.setOnClickListener(v -> {
            showForgotPasswordDialog();
        });
        ly.btnSignupAsNormal.setOnClickListener(v -> {
            startActivity(new Intent(this, NormalUserSignupActivity.class));
        });
        ly.btnSignupAsBussiness.setOnClickListener(v -> {
            startActivity(new Intent(this, BusinessUserSignupActivity.class));
        });
        // Logging out first drops any existing Facebook session, so the click on the bound
        // Facebook button starts a new login whose result reaches the callback registered in
        // initFacebook.
        ly.btnLoginFb.setOnClickListener(v -> {
            LoginManager.getInstance().logOut();
            ly.originalFacebookLogin.performClick();
        });
    }

    @SuppressWarnings("deprecation")
    public void showForgotPasswordDialog() {
        FragmentManager fm = getSupportFragmentManager();
        ForgotPasswordDialogFragment forgotPasswordDialogFragment = new ForgotPasswordDialogFragment();
        // Each call adds a new dialog under the tag "forgot_password".
        forgotPasswordDialogFragment.show(fm, "forgot_password");
    }

    /**
     * Called from the Graph callback once name and email are read; the choice is handled by
     * onBuisnessClick or onNormalClick, which this activity implements for the dialog's
     * DialogClickListener.
     */
    @SuppressWarnings("deprecation")
    public void showLoginFacebookDialog() {
        FragmentManager fm = getSupportFragmentManager();
        LoginFromFacebookDialogFragment loginFromFacebookDialogFragment = new LoginFromFacebookDialogFragment();
        loginFromFacebookDialogFragment.show(fm, "login_facebook");
    }

    /**
     * Both fields are checked even after one fails, so requiredField runs on each; the result is
     * true only when both pass.
     */
    public boolean isValidate() {
        boolean isValid = true;
        if (!Validator.requiredField(ly.txtPass)) {
            isValid = false;
        }
        if (!Validator.requiredField(ly.txtEmail))
            isValid = false;
        return isValid;
    }

    public void initFacebook() {
        callbackManager = CallbackManager.Factory.create();

        // The Graph request later asks for email and birthday, which depend on these read
        // permissions.
        ly.originalFacebookLogin.setReadPermissions(Arrays.asList("public_profile", "email",
                "user_birthday"));

        ly.originalFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A body means the server returned a user, who is set before going home; without a
                // body the token is saved under FACEBOOK_TOKEN and RequestFacebook continues
                // toward the signup choice.
                showProgress("Loading..");
                Log.d(TAG, "FB ACCESS TOKEN received");
                ApiClient.getInstance().facebook_login(
                        loginResult.getAccessToken().getToken(),
                        Utils.getFCMToken(),
                        "android"
                ).compose(RxUtil.applySchedulers())
                        .subscribe(userResponse -> {
                            hideProgress();
                            if (userResponse.getBody() != null) {
                                User user = userResponse.getBody();
                                setUser(user);
                                launchHomeActivity();
                            } else {
                                AppPref.getInstance(getApplicationContext())
                                        .put(AppPref.Key.FACEBOOK_TOKEN,
                                                loginResult.getAccessToken().getToken());
                                RequestFacebook(loginResult);
                            }
                        }, throwable -> {
                            // On failure only a message is shown; the token is not saved and no
                            // profile is requested.
                            showError(throwable.getMessage());
                        });
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this,
                        "Facebook login cancel",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(LoginActivity.this, exception.getMessage() + "",
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void launchHomeActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    private void RequestFacebook(LoginResult loginResult) {
        // The me request runs asynchronously; its callback stores name and email in the fields
        // read by the signup callbacks, then opens the choice dialog.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                (object, response) -> {
                    // A failed request (no network, for example) gives no object: the session is
                    // logged out as below.
                    if (object == null) {
                        LoginManager.getInstance().logOut();
                        return;
                    }
                    // getString throws JSONException when a field is absent, for example email
                    // when that permission was declined; the session is then logged out and no
                    // dialog appears.
                    try {
                        email = object.getString("email");
                        name = object.getString("name");
                        Log.d(TAG, "email: " + email);
                        Log.d(TAG, "name: " + name);
                        showLoginFacebookDialog();
                    } catch (JSONException e) {
                        LoginManager.getInstance().logOut();
                        e.printStackTrace();
                    }
                });

        Bundle parameters = new Bundle();
        // Only these fields are requested, and the callback reads just email and name.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login returns here as an activity result; forwarding it to callbackManager
        // is what triggers onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBuisnessClick() {
        // Opens business signup with whatever profile fields were read; this activity is not
        // finished, so Back returns to login.
        Intent intent = new Intent(LoginActivity.this, BusinessUserSignupActivity.class);
        if (name != null) {
            intent.putExtra("name", name);
        }
        if (email != null) {
            intent.putExtra("email", email);
        }
        startActivity(intent);
    }

    @Override
    public void onNormalClick() {
        // Same as onBuisnessClick but opens normal user signup.
        Intent intent = new Intent(LoginActivity.this, NormalUserSignupActivity.class);
        if (name != null) {
            intent.putExtra("name", name);
        }
        if (email != null) {
            intent.putExtra("email", email);

        }
        startActivity(intent);
    }
}
