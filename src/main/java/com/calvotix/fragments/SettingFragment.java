/*
 * Shows the settings screen, with live account figures taken from the user's node in a Firebase
 * realtime database, and it sends changes back to the server through profile_update and
 * downgrade_user. Call order matters: onCreate takes the database root, onActivityCreated fills
 * the views and then attaches listeners, onStart subscribes to the Firebase node, and onStop
 * disposes that subscription. The Firebase callback sets isVerified, which the verify button
 * reads. The two switches each run their own stream, which sends one request at a time. Server
 * calls are bound to DESTROY_VIEW, so their callbacks never run on a destroyed view.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentSettingBinding;
import com.calvotix.dialogs.LogoutDialogFragment;
import com.calvotix.loader.SweetAlertDialog;
import com.calvotix.model.Member;
import com.calvotix.model.User;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxFirebase;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.utils.Validator;
import com.calvotix.views.ActionBar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingFragment extends BaseFragment<FragmentSettingBinding> {


    private static final String TAG = "SettingFragment";
    /**
     * Holds only the Firebase subscription, which lives from onStart to onStop. Server requests
     * are released through bindUntilEvent instead.
     */
    Disposable disposable;
    private DatabaseReference mDatabase;
    /**
     * Remains false until the first non-empty snapshot arrives, and it is refreshed by every later
     * snapshot.
     */
    private boolean isVerified = false;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root reference is taken once per fragment instance and then narrowed to the user's
        // node on each onStart.
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMainActivity().setActivieSetting();
        // initView must run before setListener. checkedChanges emits the switch's state at
        // subscription, and skip(1) drops only that first value. If the order were reversed, the
        // setChecked calls in initView would be sent to the server as user changes.
        initView();
        setListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh subscription is made on every start, paired with the dispose in onStop, so
        // figures update only while the screen is visible.
        setFirebaseListener();
    }

    private void setFirebaseListener() {

        // Disabled until a non-empty snapshot sets isVerified, so a tap cannot act on the default
        // false value.
        ly.btnVerify.setEnabled(false);

        disposable = RxFirebase.observeValueEvent(mDatabase.child("users").child(Utils.fireUserId(getUser().getUserId())))
                .subscribe(dataSnapshot -> {

                    // The callback runs for each value event on the user's node, so every field
                    // below is redrawn whenever the stored data changes.
                    Member member = Member.dataSnapshotParse(dataSnapshot);

                    // An empty member skips all updates, which leaves the old figures in place and
                    // the verify button disabled.
                    if (!Utils.isMemberisEmpty(member)) {

                        // A null or empty commission shows "$0". Any other value is displayed
                        // exactly as stored, with no formatting added.
                        if (TextUtils.isEmpty(member.getCommission_pending())) {
                            ly.txtCommissionPending.setText(String.valueOf("$0"));
                        } else {
                            ly.txtCommissionPending.setText(String.valueOf(member.getCommission_pending()));
                        }

                        if (TextUtils.isEmpty(member.getCommission_earned())) {
                            ly.txtCommissionEarned.setText(String.valueOf("$0"));
                        } else {
                            ly.txtCommissionEarned.setText(String.valueOf(member.getCommission_earned()));
                        }

                        if (!TextUtils.isEmpty(String.valueOf(member.getMessages_received()))) {
                            ly.txtMsgReceive.setText(String.valueOf(member.getMessages_received()));
                        } else {
                            ly.txtMsgReceive.setText(String.valueOf("0"));
                        }

                        if (!TextUtils.isEmpty(String.valueOf(member.getMessages_sent()))) {
                            ly.txtMsgSend.setText(String.valueOf(member.getMessages_sent()));
                        } else {
                            ly.txtMsgSend.setText(String.valueOf("0"));
                        }

                        if (!TextUtils.isEmpty(String.valueOf(member.getMessages_pending()))) {
                            ly.txtMsgPendings.setText(String.valueOf(member.getMessages_pending()));
                        } else {
                            ly.txtMsgPendings.setText(String.valueOf("0"));
                        }

                        Log.d(TAG, "setFirebaseListener: " + member.is_verified());

                        // Both branches enable the button. A verified account gets the
                        // disabled-looking background, and its click only shows a toast.
                        if (member.is_verified()) {
                            isVerified = true;
                            ly.btnVerify.setEnabled(true);
                            ly.btnVerify.setBackgroundResource(R.drawable.rounded_disable_red);
                        } else {
                            isVerified = false;
                            ly.btnVerify.setEnabled(true);
                            ly.btnVerify.setBackgroundResource(R.drawable.rounded_red);
                        }

                    }

                }, Throwable::printStackTrace);

    }


    /**
     * Visibility depends only on the account type. Business users see the earnings and verify
     * sections, and everyone else sees neither. The upgrade, business-edit and downgrade boxes are
     * hidden in both cases. It runs again after each profile update, so the layout follows the new
     * user.
     */
    private void initView() {
        User user = getUser();
        if (user.isBussinessType()) {
            ly.earningBox.setVisibility(View.VISIBLE);
            ly.upgradeBox.setVisibility(View.GONE);
            ly.editBusinessInfoBox.setVisibility(View.GONE);
            ly.downgradeBox.setVisibility(View.GONE);
            ly.applyVerifyBox.setVisibility(View.VISIBLE);
            ly.sepratorVerif.setVisibility(View.VISIBLE);

        } else {
            ly.earningBox.setVisibility(View.GONE);
            ly.upgradeBox.setVisibility(View.GONE);
            ly.editBusinessInfoBox.setVisibility(View.GONE);
            ly.downgradeBox.setVisibility(View.GONE);
            ly.applyVerifyBox.setVisibility(View.GONE);
            ly.sepratorVerif.setVisibility(View.GONE);
        }

        // A stored value of 1 turns a switch on, and any other value turns it off.
        ly.switchPushNotification.setChecked(user.getNotifications() == 1);
        ly.switchMessage.setChecked(user.getIncomingMessages() == 1);
    }


    private void setListener() {
        ly.btnLogout.setOnClickListener(v -> showLogoutDialog());

        ly.btnUpgrade.setOnClickListener(v -> getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UpgradeUserFragment.newInstance(true)));

        ly.btnEditBussinessInfo.setOnClickListener(v -> getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(UpgradeUserFragment.newInstance(false)));

        // Uses the verification state from the latest Firebase snapshot, which was read when the
        // click happens.
        ly.btnVerify.setOnClickListener(v -> {

            if (isVerified) {
                Toast.makeText(getActivity(), "You have already Verified Account", Toast.LENGTH_SHORT).show();
            } else {
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(VerifiedFragment.newInstance());
            }
        });

        ly.btnBuy.setOnClickListener(v -> {
            getBaseBillingActivity().onPurchaseButtonClicked();
        });

        ly.btnDowngrade.setOnClickListener(v -> downgradeUser());


        ly.btnSave.setOnClickListener(v -> {
            if (isValidate()) {
                // Sent only after every field passes validation.
                updatePassword();
            }
        });

        // Each switch stream is subscribed once per view and released at DESTROY_VIEW.
        updateNotification();
        updateIncomingMessage();

    }

    /**
     * Sends the old and new passwords together with the current FCM token, and sends null in every
     * other field. On success it stores the returned user and rebuilds the layout from it.
     */
    private void updatePassword() {
        getMainActivity().showLoadingBar();
        ApiClient.getInstance().profile_update(getUser().getToken(), ly.txtOldPassword.getText().toString(), ly.txtNewPassword.getText().toString(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, Utils.getFCMToken(), null)
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(userResponse -> {
                    hideProgress();
                    getMainActivity().hideLoadingBar();
                    // A body-less success still shows the confirmation, but it leaves the stored
                    // user and the layout unchanged.
                    if (userResponse.isStatus()) {

                        if (userResponse.getBody() != null) {
                            setUser(userResponse.getBody());
                            initView();
                        }
                        showSuccessWithListener("Password changed!", SweetAlertDialog::dismissWithAnimation);

                    } else {
                        showError(userResponse.getMessage());
                    }
                }, throwable -> {
                    // Hides the loading bar even when the request fails.
                    getMainActivity().hideLoadingBar();
                    showError(throwable.getMessage());
                });
    }


    private void updatePaypalEmail() {
        getMainActivity().showLoadingBar();
        ApiClient.getInstance().profile_update(getUser().getToken(), null, null,
                null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null,
                null, null, Utils.getFCMToken(), null)
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(userResponse -> {
                    hideProgress();
                    getMainActivity().hideLoadingBar();
                    if (userResponse.isStatus()) {

                        if (userResponse.getBody() != null) {
                            setUser(userResponse.getBody());
                            initView();
                        }
                        showSuccessWithListener("Email updated", SweetAlertDialog::dismissWithAnimation);

                    } else {
                        showError(userResponse.getMessage());
                    }
                }, throwable -> {
                    getMainActivity().hideLoadingBar();
                    showError(throwable.getMessage());
                });
    }


    private void updateNotification() {

        // skip(1) drops the current state that checkedChanges emits on subscription, so the value
        // set in initView is not sent back to the server. BackpressureStrategy.DROP and the
        // disabled switch keep taps from queuing while a request is in flight; changes made while
        // it is disabled, such as the flip back after a rejection, are not sent.
        RxCompoundButton.checkedChanges(ly.switchPushNotification)
                .skip(1)
                .filter(aBoolean -> ly.switchPushNotification.isEnabled())
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> {
                    // Runs on the main thread once per accepted change. The switch is disabled
                    // here, before the request starts, so the filter above drops any further taps
                    // until the response re-enables it.
                    getMainActivity().showLoadingBar();
                    ly.switchPushNotification.setEnabled(false);
                    return aBoolean;
                }).flatMap(aBoolean -> ApiClient.getInstance().profile_update(getUser().getToken(), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, aBoolean ? 1 : 0, null, null,
                Utils.getFCMToken(), null)
                .retryWhen(new RetryWithDelay(5, 1000))
                .onErrorReturn(throwable -> {
                    // A failed request ends with its own error as the message; the switch stream
                    // goes on, so later taps still reach the server.
                    Response<User> response = new Response<>();
                    response.message = throwable.getMessage();
                    return response;
                })
                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(r -> {
                    // On success the returned user is stored, but initView is not rerun, so the
                    // switch keeps the position the user chose.
                    hideProgress();
                    getMainActivity().hideLoadingBar();
                    if (r.isStatus()) {
                        if (r.getBody() != null) {
                            setUser(r.getBody());
                        }
                    } else {
                        ly.switchPushNotification.setChecked(!ly.switchPushNotification.isChecked());
                        showError(r.getMessage());
                    }
                    // Enabled only after any flip back, which the filter above therefore drops.
                    ly.switchPushNotification.setEnabled(true);
                }, throwable -> {
                    // Reached only for errors outside the inner request, since those inside it
                    // become responses. It flips the switch back, but the subscription ends, so
                    // later toggles are no longer sent.
                    getMainActivity().hideLoadingBar();
                    ly.switchPushNotification.setChecked(!ly.switchPushNotification.isChecked());
                    ly.switchPushNotification.setEnabled(true);
                    showError(throwable.getMessage());
                });

    }

    /**
     * Works like updateNotification, but for the incoming-messages switch. Its 1 or 0 goes into
     * the argument position just after the notifications flag.
     */
    private void updateIncomingMessage() {

        RxCompoundButton.checkedChanges(ly.switchMessage)
                .skip(1)
                .filter(aBoolean -> ly.switchMessage.isEnabled())
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .map(aBoolean -> {
                    getMainActivity().showLoadingBar();
                    ly.switchMessage.setEnabled(false);
                    return aBoolean;
                }).flatMap(aBoolean -> ApiClient.getInstance().profile_update(getUser().getToken(), null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null,
                aBoolean ? 1 : 0, null,
                Utils.getFCMToken(), null)
                .retryWhen(new RetryWithDelay(5, 1000))
                .onErrorReturn(throwable -> {
                    // A failed request ends with its own error as the message; the switch stream
                    // goes on, so later taps still reach the server.
                    Response<User> response = new Response<>();
                    response.message = throwable.getMessage();
                    return response;
                })
                .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(r -> {
                    hideProgress();
                    getMainActivity().hideLoadingBar();
                    if (r.isStatus()) {
                        if (r.getBody() != null) {
                            setUser(r.getBody());
                        }
                    } else {
                        ly.switchMessage.setChecked(!ly.switchMessage.isChecked());
                        showError(r.getMessage());
                    }
                    // Enabled only after any flip back, which the filter above therefore drops.
                    ly.switchMessage.setEnabled(true);
                }, throwable -> {
                    getMainActivity().hideLoadingBar();
                    // As with the other switch, this restores the previous position, and the
                    // subscription has ended, so later toggles are not sent.
                    ly.switchMessage.setChecked(!ly.switchMessage.isChecked());
                    ly.switchMessage.setEnabled(true);
                    showError(throwable.getMessage());
                });
    }


    /**
     * Asks the server to downgrade the account. On a success that carries a body, it stores the
     * returned user.
     */
    private void downgradeUser() {
        getMainActivity().showLoadingBar();
        ApiClient.getInstance().downgrade_user(getUser().getToken())
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(userResponse -> {
                    getMainActivity().hideLoadingBar();
                    hideProgress();
                    if (userResponse.isStatus()) {
                        if (userResponse.getBody() != null) {
                            // These visibility changes are applied first, and then initView sets
                            // every box again from the returned user's type.
                            ly.upgradeBox.setVisibility(View.VISIBLE);
                            ly.downgradeBox.setVisibility(View.GONE);
                            setUser(userResponse.getBody());
                            initView();
                        }

                        showSuccessWithListener("User is downgraded", SweetAlertDialog::dismissWithAnimation);

                    } else {
                        getMainActivity().hideLoadingBar();
                        showError(userResponse.getMessage());
                    }
                }, throwable -> {
                    getMainActivity().hideLoadingBar();
                    showError(throwable.getMessage());
                });

    }


    @Override
    public void getActionBar(ActionBar actionBar) {
        // Hides the other action-bar items and shows only the credit display on this screen.
        actionBar.hideAll();
        actionBar.showCredit();
    }

    public void showLogoutDialog() {
        FragmentManager fm = getFragmentHandlingActivity().getSupportFragmentManager();
        LogoutDialogFragment dialogFragment = new LogoutDialogFragment();
        dialogFragment.show(fm, "forgot_password");
    }


    /**
     * Both checks always run, even when the first one fails, so every field is checked and not
     * just the first one that is invalid.
     */
    public boolean isValidate() {
        boolean isValid = true;
        if (!Validator.requiredField(ly.txtOldPassword)) {
            isValid = false;
        }
        if (!Validator.requiredAndMatchPassword(ly.txtNewPassword, ly.txtConfirmPass)) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onStop() {
        // Detaches the Firebase listener on every stop. onStart attaches a new one.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Requests bound to DESTROY_VIEW are cancelled before the callbacks that would hide the
        // loading bar can run, so it is hidden here instead of being left on screen.
        getMainActivity().hideLoadingBar();
        super.onDestroyView();
    }
}
