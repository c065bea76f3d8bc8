/*
 * Tests the Settings tab: its stats and switches, password change, the verification request, the
 * business upgrade, edit and downgrade, and logout. openSettings signs in, launches the app, taps
 * the Settings tab and stores the activity in main, which open and every test then use, so it must
 * run first. open shows a fragment with a back-stack entry the way the app navigates. Results are
 * checked on the backend's stored Account, on shown dialogs and on local Realm, Room and AppPref
 * storage.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.LoginActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.InboxItem;
import com.calvotix.database.model.MoneyConsume;
import com.calvotix.databinding.DialogLogoutBinding;
import com.calvotix.databinding.FragmentSettingBinding;
import com.calvotix.databinding.FragmentUpgradeUserBinding;
import com.calvotix.databinding.FragmentVerifiedBinding;
import com.calvotix.fragments.SettingFragment;
import com.calvotix.fragments.UpgradeUserFragment;
import com.calvotix.fragments.VerifiedFragment;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer.Account;
import com.calvotix.utils.AppPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** Jobs 20, 21, 22 and 24: the Settings tab, verification, business upgrade/downgrade, logout. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * The launched app's activity; it stays null until openSettings sets it.
     */
    private Activity main;

    /** Signs in, starts the app and taps the Settings tab; gives the account's id. */
    private int openSettings(String email) throws Exception {
        // signIn returns the stored user, whose string id is turned into the number server.user
        // expects.
        int id = Integer.parseInt(signIn(email).getUserId());
        main = launchApp();
        main.findViewById(R.id.frame_setting).performClick();
        // The pause lets the tab's fragment transaction run before the fragment is checked.
        idle(50);
        assertTrue(current(main) instanceof SettingFragment);
        return id;
    }

    private static <B extends ViewDataBinding> B ly(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    private void open(Fragment fragment) {
        ((FragmentHandlingActivity) main).replaceFragmentWithBackstackWithoutAnim(fragment);
        // The pause lets the replace transaction run so current(main) is the new fragment.
        idle(50);
    }

    @Test
    public void settingsShowStatsSendSwitchesAndChangeThePassword() throws Exception {
        User sender = login(register("normal", "Fan"));
        String email = register("business", "Busy Seller");
        // The id is taken from the email without signing in, so the messages can arrive before the
        // owner opens the app.
        int id = userId(email);
        // Two messages to this account give the received count of 2 checked below; the sender has
        // sent none from this account, so the sent count is 0.
        send(sender, id, "hello", "normal", null);
        send(sender, id, "again", "normal", null);
        openSettings(email);
        FragmentSettingBinding s = ly(current(main));

        // Waiting on the received count marks the stats as loaded.
        waitUntil("the stats", () -> "2".contentEquals(s.txtMsgReceive.getText()));
        assertEquals("$0.00", s.txtCommissionPending.getText().toString());
        assertEquals("$0.00", s.txtCommissionEarned.getText().toString());
        assertEquals("0", s.txtMsgSend.getText().toString());
        // A business account gets an enabled verify button and a visible earnings box.
        assertTrue(s.btnVerify.isEnabled() && s.earningBox.isShown());

        // Both switches start on.
        assertTrue(s.switchPushNotification.isChecked() && s.switchMessage.isChecked());
        s.switchPushNotification.performClick();
        // A switch is disabled while its update runs, so waiting for it to be enabled again and
        // for the server value 0 shows the request ended.
        waitUntil("notifications off", () -> server.user(id).notifications == 0 && s.switchPushNotification.isEnabled());
        s.switchMessage.performClick();
        waitUntil("incoming messages off", () -> server.user(id).incoming_messages == 0 && s.switchMessage.isEnabled());

        s.txtOldPassword.setText("secret1");
        s.txtNewPassword.setText("secret2");
        s.txtConfirmPass.setText("secret2");
        s.btnSave.performClick();
        waitUntil("the password changed", () -> dialogShows("Password changed!"));
        // Logging in through the API with both passwords proves the change reached the server.
        assertTrue(ApiClient.getInstance().login(email, "secret2", null, "android").blockingFirst().isStatus());
        assertFalse(ApiClient.getInstance().login(email, "secret1", null, "android").blockingFirst().isStatus());
    }

    @Test
    public void switchesFlipBackOnceWhenAnUpdateFailsOrIsRejectedAndLaterTapsStillGoOut() throws Exception {
        String email = register("normal", "Switch Flipper");
        int id = openSettings(email);
        FragmentSettingBinding s = ly(current(main));
        assertTrue(s.switchPushNotification.isChecked() && s.switchMessage.isChecked());

        // With the network down both updates fail after their retries and show the real error.
        int port = goOffline();
        // Both taps go out while the network is down.
        s.switchPushNotification.performClick();
        s.switchMessage.performClick();
        waitUntil("both failures", () -> dialogShows("Failed to connect to /127.0.0.1:" + port)
                && s.switchPushNotification.isEnabled() && s.switchMessage.isEnabled());
        // The failed updates put both switches back on.
        assertTrue(s.switchPushNotification.isChecked() && s.switchMessage.isChecked());
        // This sets the API address back to the test server, so the next taps succeed.
        System.setProperty("calvotix.api.url", server.url());
        s.switchPushNotification.performClick();
        s.switchMessage.performClick();
        waitUntil("both off on the server", () -> server.user(id).notifications == 0 && server.user(id).incoming_messages == 0
                && s.switchPushNotification.isEnabled() && s.switchMessage.isEnabled());

        // A rejected update (the session ended elsewhere) flips the switch back, and the flip sends nothing.
        assertTrue(ApiClient.getInstance().logout(AppPref.getInstance(app()).getUser(AppPref.Key.USER).getToken()).blockingFirst().isStatus());
        // The dialog count before the rejections; each rejection must add exactly one.
        int shown = ShadowDialog.getShownDialogs().size();
        s.switchPushNotification.performClick();
        s.switchMessage.performClick();
        waitUntil("both rejections", () -> ShadowDialog.getShownDialogs().size() == shown + 2);
        // The pause gives a flip-back time to send another update; an unchanged dialog count shows
        // the flip sent nothing.
        idle(1000);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
        assertTrue(dialogShows("Unauthenticated. Please log in again."));
        // Both switches were off after the earlier taps, so the taps turned them on and the
        // rejections set them back off.
        assertFalse(s.switchPushNotification.isChecked() || s.switchMessage.isChecked());
        assertTrue(s.switchPushNotification.isEnabled() && s.switchMessage.isEnabled());
    }

    @Test
    public void verifyButtonSendsTheRequestAndReturns() throws Exception {
        int id = openSettings(register("business", "Wants Badge"));
        FragmentSettingBinding s = ly(current(main));
        // The verify button becomes enabled only after the settings data has loaded.
        waitUntil("the verify button", s.btnVerify::isEnabled);
        s.btnVerify.performClick();
        idle(50);
        assertTrue(current(main) instanceof VerifiedFragment);
        FragmentVerifiedBinding v = ly(current(main));
        v.fbUrl.setText("https://fb.test/me");
        v.webUrl.setText("https://me.test");
        v.verfiInfo.setText("I am known");
        v.btnApply.performClick();
        // The request is done when the server holds verify data and the app is back on the
        // settings screen.
        waitUntil("the request", () -> server.user(id).verify != null && current(main) instanceof SettingFragment);
        assertEquals("https://fb.test/me", server.user(id).verify.get("facebook_url").getAsString());
        assertEquals("I am known", server.user(id).verify.get("information").getAsString());
    }

    @Test
    public void upgradeEditBusinessInfoAndDowngrade() throws Exception {
        int id = openSettings(register("normal", "Grows Up"));
        // newInstance(true) opens the form for an upgrade; newInstance(false) below opens it to
        // edit existing business info.
        open(UpgradeUserFragment.newInstance(true));
        FragmentUpgradeUserBinding up = ly(current(main));
        up.txtPaypalEmail.setText("pay@mail.test");
        up.txtBusinessName.setText("Shop");
        // The business type is saved as the label at position 2, and the state as its position, 5.
        up.spinTypeOfBusiness.setSelection(2);
        up.spinState.setSelection(5);
        up.txtCity.setText("Town");
        up.txtTaxId.setText("T-1");
        // The pause lets the spinner selections settle before submitting.
        idle(50);
        up.btnSubmit.performClick();
        waitUntil("the upgrade", () -> "business".equals(server.user(id).user_type) && current(main) instanceof SettingFragment);
        Account a = server.user(id);
        assertEquals("Limitied Liability Company (LLC)", a.type_of_business);
        assertEquals(5, a.business_state);
        assertEquals("pay@mail.test", a.paypal_email);
        // After the upgrade, the settings screen shows the earnings box.
        assertTrue(((FragmentSettingBinding) ly(current(main))).earningBox.isShown());

        open(UpgradeUserFragment.newInstance(false));
        FragmentUpgradeUserBinding edit = ly(current(main));
        // The edit form is filled from the stored info, and state position 5 shows "California".
        assertEquals("Shop", edit.txtBusinessName.getText().toString());
        assertEquals(2, edit.spinTypeOfBusiness.getSelectedItemPosition());
        assertEquals("California", edit.spinState.getSelectedItem());
        edit.txtBusinessName.setText("Shop Two");
        edit.btnSubmit.performClick();
        waitUntil("the edit", () -> "Shop Two".equals(server.user(id).business_name) && current(main) instanceof SettingFragment);
        // business_state stays 5 through the edit.
        assertEquals(5, server.user(id).business_state);

        ((FragmentSettingBinding) ly(current(main))).btnDowngrade.performClick();
        // The downgrade shows the server's message and hides the earnings box again.
        waitUntil("the downgrade", () -> "normal".equals(server.user(id).user_type) && dialogShows("User is downgraded"));
        assertFalse(((FragmentSettingBinding) ly(current(main))).earningBox.isShown());
    }

    @Test
    public void logoutClearsEverythingAndOpensLogin() throws Exception {
        User sender = login(register("normal", "Chatty"));
        String email = register("normal", "Leaving Soon");
        int id = openSettings(email);
        // The token is kept before logout so the server can be asked later whether it still works.
        String token = AppPref.getInstance(app()).getUser(AppPref.Key.USER).getToken();
        send(sender, id, "bye?", "normal", null);
        Realm realm = Realm.getDefaultInstance();
        // Waiting for the inbox row makes sure Realm holds something for the logout to delete.
        waitUntil("the inbox row", () -> realm.where(InboxItem.class).findAll().size() > 0);
        AppDatabase db = AppDatabase.getInstance(app());
        // A stored purchase row gives the logout a Room table to empty.
        offMain(() -> db.moneyConsumeDoa().insert(new MoneyConsume(unique("order"), "token", 0)));

        ((FragmentSettingBinding) ly(current(main))).btnLogout.performClick();
        idle(50);
        // The logout dialog fragment is found under the tag "forgot_password".
        Fragment dialog = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("forgot_password");
        ((DialogLogoutBinding) ly(dialog)).btnSubmit.performClick();
        waitUntil("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // The old token must no longer work on the server.
        assertFalse(ApiClient.getInstance().my_profile(token).blockingFirst().isStatus());
        assertEquals(0, realm.where(InboxItem.class).findAll().size());
        assertEquals(0, sqlNumber("SELECT COUNT(*) FROM MoneyConsume"));
        User saved = AppPref.getInstance(app()).getUser(AppPref.Key.USER);
        assertNull(saved);
        // The Realm instance this test opened is closed here.
        realm.close();
    }
}
