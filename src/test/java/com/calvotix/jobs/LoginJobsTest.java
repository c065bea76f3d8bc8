/*
 * Exercises the login screen end to end: email sign-in with field checks and a server error, the
 * Facebook button's cancel path and account-type choice, and the forgot-password dialog. Each test
 * starts the app with no signed-in user, so LoginActivity is the launch screen. It then drives
 * that screen's data-bound views and waits for asynchronous server replies with waitUntil. Results
 * are checked through started intents, dialogs, toasts, the saved AppPref user and the Room cache
 * of boot-me data.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import com.calvotix.AppTestBase;
import com.calvotix.activities.LoginActivity;
import com.calvotix.activities.MainActivity;
import com.calvotix.activities.businessuser.BusinessUserSignupActivity;
import com.calvotix.activities.normaluser.NormalUserSignupActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.BootMeItem;
import com.calvotix.databinding.ActivityLoginBinding;
import com.calvotix.databinding.DialogForgotPasswordBinding;
import com.calvotix.databinding.DialogLoginFromFacebookBinding;
import com.calvotix.utils.AppPref;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3 and 4: email login, Facebook login, forgot password, from the Login screen. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Returns the data binding of the activity's layout root, the single child of
     * android.R.id.content; the caller picks T, so a wrong type fails only where the result is
     * used.
     */
    static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Launches the app and requires it to land on the login screen, which holds only while no user
     * is signed in.
     */
    private static LoginActivity login() throws Exception {
        Activity activity = launchApp();
        assertTrue(activity instanceof LoginActivity);
        return (LoginActivity) activity;
    }

    @Test
    public void emailLoginFlagsFieldsShowsServerMessageThenOpensMain() throws Exception {
        String email = register("normal", "Login User");
        LoginActivity login = login();
        ActivityLoginBinding ly = binding(login);

        // An empty form is rejected before any request, so both fields are flagged at once.
        ly.btnSignin.performClick();
        assertEquals("This field is required", String.valueOf(ly.txtEmail.getError()));
        assertEquals("This field is required", String.valueOf(ly.txtPass.getError()));

        ly.txtEmail.setText(email);
        ly.txtPass.setText("wrong-password");
        // This attempt reaches the server with a known email and a wrong password.
        ly.btnSignin.performClick();
        // The progress shown while the request runs stays through the back key.
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.onBackPressed();
        assertTrue(progress.isShowing());
        waitUntil("the server's message", () -> dialogShows("Invalid email or password"));
        // A failed login must start no activity.
        assertNull(shadowOf(login).peekNextStartedActivity());

        // With no cached boot-me row, the login fetches boot-me and caches it in Room.
        AppDatabase db = AppDatabase.getInstance(app());
        // secret1 is the password register gives new accounts, which the settings tests also rely
        // on.
        ly.txtPass.setText("secret1");
        ly.btnSignin.performClick();
        waitUntil("Main to open", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The login activity finishes itself after starting Main.
        assertTrue(login.isFinishing());
        assertEquals(email, AppPref.getInstance(app()).getUser(AppPref.Key.USER).getEmail());
        // offMain runs the Room query away from the main thread, where Room refuses queries by
        // default.
        List<BootMeItem> cached = offMain(() -> db.bootMeDoa().getAll().blockingGet());
        // Exactly one boot-me row must be cached, and its fields must match the boot-me data the
        // server sent.
        assertEquals(1, cached.size());
        assertEquals(24, cached.get(0).message_timeout);
        assertEquals("Actor", cached.get(0).profession.get("1"));
    }

    @Test
    public void facebookLoginCancelShowsToastAndAccountChoiceOpensSignup() throws Exception {
        LoginActivity login = login();
        ActivityLoginBinding ly = binding(login);

        // The SDK opens its login screen for a result; the user backs out of it.
        ly.btnLoginFb.performClick();
        // The Facebook SDK starts FacebookActivity for a result; the test keeps that request so it
        // can answer it.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", request.intent.getComponent().getClassName());
        // The same start also sits in the plain started-activity queue; draining it here lets the
        // later peek see only activities started after the cancel.
        shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // The pause lets the posted callbacks run so the toast is shown before it is read.
        idle(20);
        assertEquals("Facebook login cancel", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A Facebook user without an account gets the account-type choice once Facebook's Graph
        // server answers the profile request; that server is out of reach, so the test opens the
        // dialog as that answer does (without the profile's name and email).
        Class<?>[] opens = {BusinessUserSignupActivity.class, NormalUserSignupActivity.class};
        // Each pass opens the dialog anew, taps one button and expects the matching signup
        // activity: business first, then normal.
        for (Class<?> expected : opens) {
            login.showLoginFacebookDialog();
            idle(20);
            // The dialog fragment is found by its tag "login_facebook".
            DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("login_facebook");
            DialogLoginFromFacebookBinding choice = DataBindingUtil.getBinding(dialog.getView());
            (expected == NormalUserSignupActivity.class ? choice.btnNormal : choice.btnBusiness).performClick();
            idle(20);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(expected.getName(), next.getComponent().getClassName());
            // Choosing an account type must also dismiss the dialog.
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void forgotPasswordFlagsBadEmailShowsServerMessageAndSucceedsForKnownEmail() throws Exception {
        String email = register("normal", "Forgetful User");
        LoginActivity login = login();
        // The explicit type argument is needed because the result is used directly in a call
        // chain, where Java cannot infer T from an assignment.
        LoginJobsTest.<ActivityLoginBinding>binding(login).labelForgotPassword.performClick();
        idle(20);
        // The dialog fragment is found by its tag "forgot_password".
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgot_password");
        DialogForgotPasswordBinding ly = DataBindingUtil.getBinding(dialog.getView());

        // A malformed address is flagged in the field without sending a request.
        ly.txtEmail.setText("not-an-email");
        ly.btnSubmit.performClick();
        assertEquals("Please enter a valid email", String.valueOf(ly.txtEmail.getError()));

        // Prefixing "nobody." gives a well-formed address the server does not know, so its error
        // is shown and the dialog stays open.
        ly.txtEmail.setText("nobody." + email);
        ly.btnSubmit.performClick();
        waitUntil("the server's message", () -> dialogShows("We can't find a user with that email address."));
        assertTrue(dialog.isAdded());

        ly.txtEmail.setText(email);
        ly.btnSubmit.performClick();
        // A known email gets the success message, and the dialog closes.
        waitUntil("the success message", () -> dialogShows("A password reset link has been sent to " + email));
        assertFalse(dialog.isAdded());
    }
}
