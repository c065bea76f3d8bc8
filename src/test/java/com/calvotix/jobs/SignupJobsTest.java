/*
 * Drives the three sign-up screens end to end and checks the account that each one stores on the
 * test server. The first two tests start from the Login screen and tap one of its two sign-up
 * buttons. The third starts the business details screen directly with the extras it needs. Each
 * test fills the form, ticks the terms box and submits, then waits for the success dialog and
 * confirms it. It checks that the screen opens Login on a new, cleared task, and finally reads the
 * stored account back by email and compares it field by field.
 */
package com.calvotix.jobs;

import static com.calvotix.jobs.LoginJobsTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.calvotix.AppTestBase;
import com.calvotix.activities.LoginActivity;
import com.calvotix.activities.businessuser.BusinessUserSecoundSignupActivity;
import com.calvotix.activities.businessuser.BusinessUserSignupActivity;
import com.calvotix.activities.normaluser.NormalUserSignupActivity;
import com.calvotix.databinding.ActivityBusinessUserSecoundSignupBinding;
import com.calvotix.databinding.ActivityBusinessUserSignupBinding;
import com.calvotix.databinding.ActivityLoginBinding;
import com.calvotix.databinding.ActivityNormalUserSignupBinding;
import com.calvotix.model.State;
import com.calvotix.server.BackendServer.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5, 6 and 7: normal sign-up, business sign-up, and the business details sign-up. */
public class SignupJobsTest extends AppTestBase {

    /** Opens the screen that the Login button starts. */
    private static Activity fromLogin(boolean business) throws Exception {
        // A user with no saved session lands on Login, so the cast-free check below is what makes
        // the button lookups valid.
        Activity login = launchApp();
        assertTrue(login instanceof LoginActivity);
        ActivityLoginBinding ly = binding(login);
        (business ? ly.btnSignupAsBussiness : ly.btnSignupAsNormal).performClick();
        // Nothing is running until open starts the intent that Login fired; without it the test
        // would hold an intent, not an activity.
        return open(shadowOf(login).getNextStartedActivity());
    }

    /** Waits for the success message, confirms it and checks that Login opens on a fresh task. */
    private static void confirmRegistered(Activity signup) {
        // Registration answers asynchronously, so the dialog is polled for instead of asserted at
        // once.
        waitUntil("the success message", () -> dialogShows("User registered successfully"));
        // The OK button is found by its text inside the newest dialog's decor view, so any other
        // dialog opened later would be the one searched.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flags are compared for exact equality, so an extra or missing flag on the Login
        // intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    /** Picks a spinner entry as a user does, and lets the selection reach the listener. */
    private static void pick(Spinner spinner, int position) {
        // Selecting through the widget, not the adapter, is what fires the item-selected listener
        // that the screen relies on.
        spinner.setSelection(position);
        // The listener call is delivered on a later main-loop pass, so idling lets it run before
        // the caller reads any state it changes.
        idle(20);
    }

    @Test
    public void normalSignupRegistersTheUser() throws Exception {
        Activity signup = fromLogin(false);
        assertTrue(signup instanceof NormalUserSignupActivity);
        ActivityNormalUserSignupBinding ly = binding(signup);
        // A fresh name per run keeps the derived email unregistered, so the server accepts the
        // sign-up.
        String name = unique("n");
        ly.txtFullName.setText("Nora Normal");
        ly.txtUsername.setText(name);
        ly.txtEmail.setText(name + "@mail.test");
        ly.txtPass.setText("secret1");
        ly.txtRePass.setText("secret1");
        // The terms box must be ticked before the submit button registers anything.
        ly.termCondition.performClick();
        ly.btnSignin.performClick();
        confirmRegistered(signup);

        Account account = server.userByEmail(name + "@mail.test");
        assertEquals("normal", account.user_type);
        assertEquals(name, account.username);
        assertEquals("Nora Normal", account.full_name);
        // The password is expected back exactly as typed.
        assertEquals("secret1", account.password);
    }

    @Test
    public void businessSignupRegistersABusinessUser() throws Exception {
        Activity signup = fromLogin(true);
        assertTrue(signup instanceof BusinessUserSignupActivity);
        ActivityBusinessUserSignupBinding ly = binding(signup);
        String name = unique("b");
        ly.txtFullName.setText("Bea Business");
        ly.txtUserName.setText(name);
        ly.txtEmail.setText(name + "@mail.test");
        ly.txtPass.setText("secret1");
        ly.txtConfirmPass.setText("secret1");
        ly.termCondition.performClick();
        ly.btnNext.performClick();
        confirmRegistered(signup);

        Account account = server.userByEmail(name + "@mail.test");
        assertEquals("business", account.user_type);
        assertEquals(name, account.username);
        assertEquals("Bea Business", account.full_name);
    }

    @Test
    public void businessDetailsSignupRegistersWithStateCityAndType() throws Exception {
        String name = unique("d");
        // The extras stand in for what the first business screen hands over, so this screen is
        // tested without going through it.
        Intent intent = new Intent(app(), BusinessUserSecoundSignupActivity.class)
                .putExtra("full_name", "Dan Details").putExtra("user_name", name)
                .putExtra("email", name + "@mail.test").putExtra("paypal_email", "pay." + name + "@mail.test");
        Activity signup = open(intent);
        ActivityBusinessUserSecoundSignupBinding ly = binding(signup);

        // 51 entries are one placeholder at position 0 plus fifty states, which is why the loop
        // below scans positions 1 to 50.
        waitUntil("the states", () -> ly.spinState.getCount() == 51);
        assertEquals("Select Here...", ((State) ly.spinState.getItemAtPosition(0)).name);
        int alabama = -1, california = -1;
        for (int i = 1; i < 51; i++) {
            String state = ((State) ly.spinState.getItemAtPosition(i)).name;
            if (state.equals("Alabama")) alabama = i;
            if (state.equals("California")) california = i;
        }
        // A city picked for another state first: the next state's list starts over at its first city.
        pick(ly.spinState, alabama);
        // The first Alabama city is the marker that the city list for the new state has arrived
        // and replaced the earlier one.
        waitUntil("Alabama's cities", () -> ly.spinCity.getCount() > 0 && "Birmingham".equals(ly.spinCity.getItemAtPosition(0)));
        idle(100);
        // Choosing a later city, position 3, sets up the check that switching states resets the
        // city to the first entry.
        pick(ly.spinCity, 3);
        pick(ly.spinState, california);
        waitUntil("California's cities", () -> ly.spinCity.getCount() > 0 && "Los Angeles".equals(ly.spinCity.getItemAtPosition(0)));
        idle(100);
        // After the state changes to California the city list starts over, so the selection is its
        // first entry, not position 3.
        assertEquals("Los Angeles", ly.spinCity.getSelectedItem());
        // Position 2 of the business-type list is expected to store the LLC label checked at the
        // end.
        pick(ly.spinTypeOfBusiness, 2);

        ly.txtBusinessName.setText("Dan's Diner");
        ly.txtExcemptionCode.setText("EX-1");
        ly.txtAddress.setText("1 Main St");
        ly.txtZip.setText("94103");
        ly.txtAccountNo.setText("12345678");
        ly.txtTaxId.setText("TAX-9");
        ly.txtPass.setText("secret1");
        ly.txtConfirmPass.setText("secret1");
        ly.termCondition.performClick();
        ly.btnNext.performClick();
        confirmRegistered(signup);

        Account account = server.userByEmail(name + "@mail.test");
        assertEquals("business", account.user_type);
        assertEquals("Dan Details", account.full_name);
        assertEquals(name, account.username);
        assertEquals("pay." + name + "@mail.test", account.paypal_email);
        assertEquals("Dan's Diner", account.business_name);
        assertEquals("Limitied Liability Company (LLC)", account.type_of_business);
        // The state is stored as a number rather than by the name shown in the spinner.
        assertEquals(5, account.business_state);
        assertEquals("Los Angeles", account.city);
        assertEquals("EX-1", account.exemption_codes);
        assertEquals("1 Main St", account.address);
        assertEquals("94103", account.postal_code);
        assertEquals("12345678", account.account_no);
        assertEquals("TAX-9", account.tax_id);
    }
}
