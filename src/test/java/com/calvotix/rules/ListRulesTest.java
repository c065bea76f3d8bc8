/*
 * Checks two list behaviours against a live app and test server. First, the following list's local
 * search: a query is typed into the search view and the rows on screen are polled until they
 * match. Second, paging of the featured list on Discover: enough business users are registered
 * that the last page is short. The test then scrolls to the end and asserts the page counter kept
 * in AppConstant and the cached item list, which it expects to outlive the fragment when the user
 * leaves and returns.
 */
package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.fragments.FriendFollowerFollowingFragment;
import com.calvotix.server.BackendServer;
import com.calvotix.utils.AppConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The local filter of the user lists, and the featured list's pages and cache. */
public class ListRulesTest extends AppTestBase {

    /**
     * The server's message becomes the failure text, so a rejected call says why.
     */
    private static void ok(Response<?> r) {
        assertTrue(r.getMessage(), r.isStatus());
    }

    /** The full names on the rows of the shown list. */
    private static List<String> names(RecyclerView list) {
        // Only child views that are attached are read, so these are the rows laid out on screen,
        // not the adapter's full contents.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_full_name)).getText().toString());
        }
        return names;
    }

    /**
     * Passing false sets the text without submitting, so the filter runs on the text change alone.
     */
    private static void search(Activity activity, String query, String... expected) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(query, false);
        RecyclerView list = activity.findViewById(R.id.main_list);
        // Polling compares the names in order, so the expected rows must be listed as the list
        // shows them.
        waitUntil("rows " + Arrays.toString(expected) + " for \"" + query + "\"",
                () -> names(list).equals(Arrays.asList(expected)));
    }

    @Test
    public void followingFilterMatchesTheQueryWithoutCaseOrAccents() throws Exception {
        String me = register("normal", "List Owner");
        String[] followed = {register("normal", "renee marchand"), register("normal", "Zoe Quist"), register("normal", "Kai Berg")};
        String myToken = login(me).getToken();
        int[] professions = {1, 8, 10}; // Actor, Musician, Writer
        for (int i = 0; i < followed.length; i++) {
            ok(ApiClient.getInstance().profile_update(login(followed[i]).getToken(), null, null, null, null, null, null, null, null,
                    null, null, professions[i], null, null, null, null, null, null, null, null, null, null).blockingFirst());
            ok(ApiClient.getInstance().add_favorite(myToken, String.valueOf(userId(followed[i]))).blockingFirst());
        }
        signIn(me);
        Activity activity = launchApp();
        activity.findViewById(R.id.btn_profile).performClick();
        waitUntil("the profile", () -> activity.findViewById(R.id.following_box) != null);
        ViewGroup box = activity.findViewById(R.id.following_box);
        // The first child of the following box shows the count; waiting for "3" ensures the server
        // data has loaded before the box is tapped.
        waitUntil("3 followed", () -> "3".contentEquals(((TextView) box.getChildAt(0)).getText()));
        box.performClick();
        waitUntil("the following list", () -> current(activity) instanceof FriendFollowerFollowingFragment);
        waitUntil("3 rows", () -> names(activity.findViewById(R.id.main_list)).size() == 3);

        // Surrounding spaces, upper case and an accented letter still match the lower-case,
        // unaccented name.
        search(activity, " RENÉE ", "renee marchand");
        search(activity, "zoe", "Zoe Quist");
        // "sician" matches no name but does match Zoe Quist's profession, so the filter also
        // searches that field.
        search(activity, "sician", "Zoe Quist");
        // The username, not the full name, selects the third account.
        search(activity, server.userByEmail(followed[2]).username, "Kai Berg");
        // A query matching nothing leaves no rows, and the empty query brings all three back in
        // their original order.
        search(activity, "nobody here");
        search(activity, "", "renee marchand", "Zoe Quist", "Kai Berg");
    }

    /** Registers business users until the featured list of this user holds 10k+3 entries (k >= 1); gives that count. */
    private static int featuredWithShortLastPage(String me) {
        // Each pass recounts from id 1 upward and stops at the first missing id, so ids are taken
        // to be contiguous.
        while (true) {
            int n = 0;
            for (int id = 1; server.user(id) != null; id++) {
                BackendServer.Account a = server.user(id);
                // Only active business accounts other than the reader's own are counted, as these
                // are the ones the featured list is expected to show.
                if (a.business() && a.is_active && !a.email.equals(me)) n++;
            }
            // With pages of ten, a count of 10k+3 leaves three rows on the last page; for example
            // 21 becomes 22, then 23, and 23 is returned.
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
            // Stepping up first means each poll makes a real scroll to the bottom even when the
            // list already sits there, so reaching the end fires again.
            list.scrollBy(0, -100);
            list.scrollBy(0, 20000);
            return list.getAdapter().getItemCount() == count;
        });
    }

    @Test
    public void featuredPagesAdvanceOnlyAfterAFullPageAndTheCacheOutlivesTheScreen() throws Exception {
        String me = register("normal", "Page Reader");
        int total = featuredWithShortLastPage(me);
        signIn(me);
        Activity activity = launchApp();
        waitUntil("the first page", () -> featured(activity) != null && featured(activity).getAdapter().getItemCount() == 10);
        // After the first full page the counter already points at page 2.
        assertEquals(2, AppConstant.featuredpageLoaded);

        scrollUntil(featured(activity), total);
        // The short last page is not counted as loaded, so it is asked for again.
        assertEquals(total / 10 + 1, AppConstant.featuredpageLoaded);
        register("business", "Late Star");
        // Scrolling again asks for page 3 once more, and it now returns four rows, including the
        // new business user.
        scrollUntil(featured(activity), total + 1);
        idle(300);
        assertEquals(total + 1, featured(activity).getAdapter().getItemCount());
        // The cache holds every row shown, and the newest entry sits at index total, right after
        // the earlier rows.
        assertEquals(total + 1, AppConstant.getCachefeaturedItems().size());
        assertEquals("Late Star", AppConstant.getCachefeaturedItems().get(total).getFull_name());

        // Leaving Discover destroys the list; coming back shows the cache and asks for the page after it.
        activity.findViewById(R.id.btn_contacts).performClick();
        // The idle lets the Discover fragment be torn down before another user is added.
        idle(100);
        register("business", "Later Star");
        activity.findViewById(R.id.btn_discover).performClick();
        // The cached rows reappear and the page after them adds the second late entry, giving
        // total + 2.
        waitUntil("the cached list and the new entry", () -> featured(activity) != null && featured(activity).isShown()
                && featured(activity).getAdapter().getItemCount() == total + 2);
    }
}
