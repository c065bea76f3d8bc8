/*
 * Tests the two Firebase services: push messages and token refresh. deliver starts
 * MyFirebaseMessagingService with an intent shaped like a MESSAGING_EVENT and waits until the
 * service stops itself. The tests check that a logout push clears the stored user data and sends
 * Main to the login screen. They also check that a group message posts a notification whose tap
 * opens the chat in MainActivity. The last test checks that a refreshed token reaches the server
 * and AppPref.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calvotix.AppTestBase;
import com.calvotix.activities.LoginActivity;
import com.calvotix.activities.MainActivity;
import com.calvotix.base.BaseActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.database.model.MoneyConsume;
import com.calvotix.firebase.MyFirebaseInstanceIDService;
import com.calvotix.firebase.MyFirebaseMessagingService;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RxBus;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Jobs 25 and 26: the push message service and the push token service. */
public class PushJobsTest extends AppTestBase {

    /** Starts the messaging service as the messaging stand-in delivers a message: extras of a MESSAGING_EVENT start. */
    private static MyFirebaseMessagingService deliver(String... pairs) {
        // setPackage limits the intent to this app; the extras are then added as key and value
        // pairs.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        // pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on the
        // last key.
        for (int i = 0; i < pairs.length; i += 2) intent.putExtra(pairs[i], pairs[i + 1]);
        // startCommand(0, 1) passes flags 0 and start id 1, like a first start by the system.
        ServiceController<MyFirebaseMessagingService> controller =
                Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        MyFirebaseMessagingService service = controller.get();
        // The service stops itself once the message is handled, so that stop is the signal to go
        // on.
        waitUntil("the message to be handled", () -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void logoutPushWipesLocalDataAndMainGoesToLogin() throws Exception {
        signIn(register("normal", "Push Logout"));
        Activity main = launchApp();
        assertTrue(main instanceof MainActivity);
        AppDatabase db = AppDatabase.getInstance(app());
        // A purchase the billing flow kept and has not consumed yet.
        offMain(() -> db.moneyConsumeDoa().insert(new MoneyConsume(unique("order"), "purchase-token", 100)));

        // A message from the server with action logout triggers the local wipe.
        deliver("from", "server", "action", "logout");
        waitUntil("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The logout must clear the saved user, the boot-me data, the static userItem and the
        // unconsumed purchase.
        assertNull(AppPref.getInstance(app()).getUser(AppPref.Key.USER));
        assertNull(AppPref.getInstance(app()).getBootMe(AppPref.Key.BOOTME));
        assertNull(BaseActivity.userItem);
        assertEquals(0, sqlNumber("SELECT COUNT(*) FROM MoneyConsume"));
    }

    @Test
    public void groupMessagePushShowsANotificationThatOpensTheChat() {
        // An open chat observes RxBus and then no notification is shown; none may be left open here.
        assertFalse("a chat screen left started observes RxBus", RxBus.getInstance().hasObservers());
        // The notification manager's shadow records every posted notification for the checks
        // below.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The group_id "3_7" must travel through to the notification's tap intent.
        deliver("from", "server", "group_id", "3_7", "notification_title", "Ann", "notification_body", "Hello there");

        // The notification is looked up by id 0, the id the push service posts it under.
        Notification notification = shadowOf(manager).getNotification(0);
        assertNotNull("no notification shown", notification);
        assertEquals("Ann", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Hello there", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3_7", open.getStringExtra(MainActivity.EXTRA_GROUP_ID));
        // The tap intent must be marked as coming from a foreground notification.
        assertTrue(open.getBooleanExtra("is_foreground_notification", false));
    }

    @Test
    public void refreshedTokenIsSavedAndSentWithTheProfile() {
        String email = register("normal", "Token User");
        signIn(email);
        // A freshly registered account has no device token yet.
        assertNull(server.userByEmail(email).device_token);

        // The upload is still under way when the system destroys the service, which stopped itself.
        holdingIo(() -> {
            ServiceController<MyFirebaseInstanceIDService> service = Robolectric.buildService(MyFirebaseInstanceIDService.class,
                    new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app().getPackageName())).create().startCommand(0, 1);
            waitUntil("the service stops", () -> shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
        });
        // The token is read only after the service has run, and must not be null.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        // The server must still receive the token even though the service was destroyed first.
        waitUntil("the token on the server", () -> token.equals(server.userByEmail(email).device_token));
        // AppPref keeps the sent token under TOKEN_IS_GENERATED.
        assertEquals(token, AppPref.getInstance(app()).getString(AppPref.Key.TOKEN_IS_GENERATED));
    }
}
