package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.fragments.FriendFollowerFollowingFragment;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer;
import com.calvotix.utils.AppConstant;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The local filter of the user lists, and the featured list's pages and cache. */
public class ListRulesTest extends AppTestBase {

    @Before
    public void freshProcess() {
        // A new app process starts with an empty featured cache at page 1.
        AppConstant.getCachefeaturedItems().clear();
        AppConstant.featuredpageLoaded = 1;
    }

    private static String userId(String email) {
        return String.valueOf(server.userByEmail(email).user_id);
    }

    private static String token(String email) {
        return ApiClient.getInstance().login(email, "secret1", null, "android").blockingFirst().getBody().getToken();
    }

    private static void ok(Response<?> r) {
        assertTrue(r.getMessage(), r.isStatus());
    }

    /** The full names on the rows of the shown list. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_full_name)).getText().toString());
        }
        return names;
    }

    private static void search(Activity activity, String query, String... expected) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, false);
        RecyclerView list = activity.findViewById(R.id.main_list);
        waitUntil("rows " + Arrays.toString(expected) + " for \"" + query + "\"",
                () -> names(list).equals(Arrays.asList(expected)));
    }

    @Test
    public void followingFilterMatchesTheQueryWithoutCaseOrAccents() throws Exception {
        String me = register("normal", "List Owner");
        String[] followed = {register("normal", "renee marchand"), register("normal", "Zoe Quist"), register("normal", "Kai Berg")};
        String myToken = token(me);
        int[] professions = {1, 8, 10}; // Actor, Musician, Writer
        for (int i = 0; i < followed.length; i++) {
            ok(ApiClient.getInstance().profile_update(token(followed[i]), null, null, null, null, null, null, null, null,
                    null, null, professions[i], null, null, null, null, null, null, null, null, null, null).blockingFirst());
            ok(ApiClient.getInstance().add_favorite(myToken, userId(followed[i])).blockingFirst());
        }
        signIn(me);
        Activity activity = launchApp();
        activity.findViewById(R.id.btn_profile).performClick();
        waitUntil("the profile", () -> activity.findViewById(R.id.following_box) != null);
        ViewGroup box = activity.findViewById(R.id.following_box);
        waitUntil("3 followed", () -> "3".contentEquals(((TextView) box.getChildAt(0)).getText()));
        box.performClick();
        waitUntil("the following list", () -> ((FragmentHandlingActivity) activity).getCurrentFragment() instanceof FriendFollowerFollowingFragment);
        waitUntil("3 rows", () -> names(activity.findViewById(R.id.main_list)).size() == 3);

        search(activity, " RENÉE ", "renee marchand");
        search(activity, "sician", "Zoe Quist");
        search(activity, server.userByEmail(followed[2]).username, "Kai Berg");
        search(activity, "nobody here");
        search(activity, "", "renee marchand", "Zoe Quist", "Kai Berg");
    }

    /** Registers business users until the featured list of this user holds 10k+3 entries (k >= 1); gives that count. */
    private static int featuredWithShortLastPage(String me) {
        while (true) {
            int n = 0;
            for (int id = 1; server.user(id) != null; id++) {
                BackendServer.Account a = server.user(id);
                if (a.business() && a.is_active && !a.email.equals(me)) n++;
            }
            if (n >= 13 && n % 10 == 3) return n;
            register("business", "Featured " + n);
        }
    }

    private static RecyclerView featured(Activity activity) {
        return activity.findViewById(R.id.main_list);
    }

    /** Scrolls down the way a user reaches the end of the list, until the list holds count rows. */
    private static void scrollUntil(RecyclerView list, int count) {
        waitUntil(count + " featured rows", () -> {
            list.scrollBy(0, -100);
            list.scrollBy(0, 20000);
            return list.getAdapter().getItemCount() == count;
        });
    }

    @Test
    public void featuredPagesAdvanceOnlyAfterAFullPage() throws Exception {
        String me = register("normal", "Page Reader");
        int total = featuredWithShortLastPage(me);
        signIn(me);
        Activity activity = launchApp();
        waitUntil("the first page", () -> featured(activity) != null && featured(activity).getAdapter().getItemCount() == 10);
        assertEquals(2, AppConstant.featuredpageLoaded);

        scrollUntil(featured(activity), total);
        // The short last page is not counted as loaded, so it is asked for again.
        assertEquals(total / 10 + 1, AppConstant.featuredpageLoaded);
        register("business", "Late Star");
        scrollUntil(featured(activity), total + 1);
        idle(300);
        assertEquals(total + 1, featured(activity).getAdapter().getItemCount());
        assertEquals(total + 1, AppConstant.getCachefeaturedItems().size());
        assertEquals("Late Star", AppConstant.getCachefeaturedItems().get(total).getFull_name());
    }

    @Test
    public void featuredCacheOutlivesTheScreenUntilARefresh() throws Exception {
        String me = register("normal", "Cache Reader");
        int total = featuredWithShortLastPage(me);
        signIn(me);
        Activity activity = launchApp();
        waitUntil("the first page", () -> featured(activity) != null && featured(activity).getAdapter().getItemCount() == 10);
        scrollUntil(featured(activity), total);

        // Leaving Discover destroys the list; coming back shows the cache and asks for the page after it.
        activity.findViewById(R.id.btn_contacts).performClick();
        idle(100);
        register("business", "Later Star");
        activity.findViewById(R.id.btn_discover).performClick();
        waitUntil("the cached list and the new entry", () -> featured(activity) != null && featured(activity).isShown()
                && featured(activity).getAdapter().getItemCount() == total + 1);

        // Pulling down empties the cache and starts again from page 1.
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        pullDown(swipe);
        waitUntil("page 1 alone", () -> featured(activity).getAdapter().getItemCount() == 10);
        assertEquals(10, AppConstant.getCachefeaturedItems().size());
        assertEquals(2, AppConstant.featuredpageLoaded);
    }

    /** A finger drag from the top of the list downwards. */
    private static void pullDown(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 1200; y += 25) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue("the spinner shows", view.isRefreshing());
        // The refresh listener is called when the spinner's animation ends, which needs drawn frames
        // that Robolectric does not draw: call it as that frame would.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
