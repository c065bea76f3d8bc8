package com.calvotix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.BaseActivity;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer;
import com.calvotix.utils.AppConstant;
import com.calvotix.utils.AppPref;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as its users do: the backend stand-in on 127.0.0.1 with ApiClient's setting pointing
 * at it, the app started from the manifest's launcher activity, and the main looper idled while
 * waiting for what a user would see.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** One server for the whole run: the Firebase stand-in it writes to lives as long. */
    protected static BackendServer server;
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (server == null) server = BackendServer.start();
        System.setProperty("calvotix.api.url", server.url());
        // The signed-in user is cached in a static field; each test starts signed out.
        BaseActivity.userItem = null;
        // The ViewModel factory keeps the first test's Application: let it take this test's one.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // So does the database: each test gets its own (the earlier one is left open).
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
        // A new app process starts with an empty featured cache at page 1.
        AppConstant.getCachefeaturedItems().clear();
        AppConstant.featuredpageLoaded = 1;
    }

    /** Ends the activities a test opened, as the system would, so none keeps observing. */
    @After
    public void closeActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        idle(20);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A name no other test of this run uses. */
    protected static String unique(String prefix) {
        return String.format("%s%05d%d", prefix, System.currentTimeMillis() % 100000, SEQ.incrementAndGet());
    }

    /** Runs work off the main thread, as Room wants, and gives its result. */
    protected static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper, with real time for the io threads, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            idle(20);
        }
    }

    protected static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Points the app at a local port where nothing listens, as when the network is down, and gives that port; startBackend points it back. */
    protected static int goOffline() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("calvotix.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            return socket.getLocalPort();
        }
    }

    /** Runs the steps with the app's io work held back, as on a slow network, then runs that work on this thread. */
    protected static void holdingIo(Runnable steps) {
        List<Runnable> held = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(held::add));
        try {
            steps.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        for (Runnable work : held) work.run();
    }

    /** Registers an account through the server's API, as the sign-up screens do. */
    protected static String register(String userType, String fullName) {
        String name = unique("u");
        String email = name + "@mail.test";
        Response<Object> r = ApiClient.getInstance().register(email, "secret1", name, fullName, userType,
                "business".equals(userType) ? email : null, null, null, null, null, null, null, null,
                null, null, null).blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
        return email;
    }

    /** Signs in through the API alone (the app's saved user stays); gives the user with its token. */
    protected static User login(String email) {
        return ApiClient.getInstance().login(email, "secret1", null, "android").blockingFirst().getBody();
    }

    protected static int userId(String email) {
        return server.userByEmail(email).user_id;
    }

    /** Sends a text chat message through the server's chat/send; gives the stored message. */
    protected static Map<?, ?> send(User from, int to, String text, String requestType, String requestFor) {
        Response<Object> r = ApiClient.getInstance().send_message(from.getToken(), to, text, "text", null, requestFor,
                requestType).blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
        return (Map<?, ?>) r.getBody();
    }

    /** Signs in as LoginActivity does: the server's user (no longer the cached one) and boot-me data saved in AppPref. */
    protected static User signIn(String email) {
        User user = login(email);
        BaseActivity.userItem = null;
        AppPref.getInstance(app()).putUser(AppPref.Key.USER, user);
        AppPref.getInstance(app()).putBootMe(AppPref.Key.BOOTME, ApiClient.getInstance().boot_me().blockingFirst().getBody());
        return user;
    }

    /** Starts the app from the launcher and follows the activities it opens; gives the last one. */
    protected static Activity launchApp() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = open(intent);
            intent = null;
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                idle(20);
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle(20);
        return controller.get();
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The shown view whose text is the given one, or null. */
    protected static View findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Whether the latest dialog is showing and shows the text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the entry of the latest list dialog (framework or support AlertDialog) that shows the text. */
    protected static void pick(String text) {
        waitUntil("a list dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle(20);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    protected static Fragment current(Activity activity) {
        return ((FragmentHandlingActivity<?>) activity).getCurrentFragment();
    }

    /** The Firebase stand-in's node at a path, read once through a listener as the app reads it. */
    protected static DataSnapshot read(String path) {
        AtomicReference<DataSnapshot> got = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                throw new AssertionError(error.getMessage());
            }
        });
        waitUntil("firebase " + path, () -> got.get() != null);
        return got.get();
    }

    /** The first column of the first row (-1 if none) of a query on the app's database, run off the main thread. */
    protected static long sqlNumber(String sql) {
        try {
            return offMain(() -> {
                try (Cursor c = AppDatabase.getInstance(app()).query(sql, null)) {
                    return c.moveToFirst() ? c.getLong(0) : -1L;
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
