/*
 * Covers the splash's two routes: a fresh install reaches Login with the country and state tables
 * filled, and a saved session reaches Main.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvotix.AppTestBase;
import com.calvotix.activities.LoginActivity;
import com.calvotix.activities.MainActivity;
import com.calvotix.database.AppDatabase;

import org.junit.Test;

/** Job 1: the splash fills the country and state tables, then routes by the saved user. */
public class StartJobTest extends AppTestBase {

    @Test
    public void splashSendsNewUsersToLoginAndFillsTheTables() throws Exception {
        Activity activity = launchApp();
        assertTrue(activity instanceof LoginActivity);
        AppDatabase db = AppDatabase.getInstance(app());
        // Database reads run off the main thread through offMain, since the database calls block.
        assertTrue(offMain(() -> db.countryDoa().getTotalCount()) > 0);
        // Fifty states are expected for that country id.
        assertEquals(50, offMain(() -> db.stateDoa().getAllStateOnCountry("231").blockingGet()).size());
    }

    @Test
    public void splashSendsASavedUserToMain() throws Exception {
        // register then signIn stores a session before launch, so the splash takes the saved-user
        // route.
        signIn(register("normal", "Saved User"));
        assertTrue(launchApp() instanceof MainActivity);
    }
}
