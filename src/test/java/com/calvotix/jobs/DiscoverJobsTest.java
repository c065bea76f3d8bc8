/*
 * Runs the discover side of the app in Robolectric: the main shell with its tabs, credit display
 * and unread counter, the featured list with paging and pull-to-refresh, the delayed text search,
 * the filtered search with paging, and the contacts list. Each test seeds accounts on the test
 * server through register, ApiClient calls or server.save, then calls start to sign one user in
 * and keep the launched MainActivity in main. The private helpers mimic user gestures: pulling a
 * list to refresh, choosing a spinner item and dragging an age-bar thumb. The offline cases call
 * goOffline and later point the app back at the server by resetting the calvotix.api.url property
 * to server.url().
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.databinding.FragmentFilterBinding;
import com.calvotix.fragments.CelebProfileFragment;
import com.calvotix.fragments.ContactsFragment;
import com.calvotix.fragments.ExploreTabsFragment;
import com.calvotix.fragments.FilterFragment;
import com.calvotix.fragments.InboxFragment;
import com.calvotix.fragments.SearchFragment;
import com.calvotix.fragments.SettingFragment;
import com.calvotix.fragments.UserProfileFragment;
import com.calvotix.server.BackendServer.Account;
import com.calvotix.utils.AppConstant;
import com.calvotix.views.ActionBar;
import com.calvotix.views.RangeSeekBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs 8-11 and 14: the main shell, the featured list, text search, filter search and contacts. */
public class DiscoverJobsTest extends AppTestBase {

    /**
     * Set by start; each test calls start before it reads this field.
     */
    private MainActivity main;

    private void start(String email) throws Exception {
        signIn(email);
        main = (MainActivity) launchApp();
    }

    /** Drags down from the top of the list, as a user pulls to refresh. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The finger goes down 10px from the top, moves in 30px steps down to 600px, then lifts,
        // which is far enough to trigger a refresh.
        float x = layout.getWidth() / 2f;
        touch(layout, MotionEvent.ACTION_DOWN, x, 10);
        for (int y = 30; y <= 600; y += 30) touch(layout, MotionEvent.ACTION_MOVE, x, y);
        touch(layout, MotionEvent.ACTION_UP, x, 600);
        // Robolectric runs no view animations: the spinner's animation is ended as a frame would.
        assertTrue(layout.isRefreshing());
        // The spinner is taken to be the child with an animation attached; if several have one,
        // the last one wins.
        View spinner = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) spinner = layout.getChildAt(i);
        }
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        idle(100);
    }

    private static void select(Spinner spinner, String value) {
        // Matches items by equals against the adapter's values, so the value must be spelled
        // exactly as offered.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle(50);
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    /** Drags one thumb of the age bar from one value to another. */
    private static void drag(RangeSeekBar bar, int from, int to) {
        // The track starts 10dp inside the left padding and ends 10dp inside the right padding, so
        // width = bar width − both paddings − 20dp.
        float left = bar.getPaddingLeft() + 10 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - bar.getPaddingRight() - (left - bar.getPaddingLeft()) - left;
        float y = bar.getHeight() / 2f;
        // Ages 18 to 100 map linearly over 82 units of the track; for example, age 76 sits at left
        // + width·58/82.
        touch(bar, MotionEvent.ACTION_DOWN, left + width * (from - 18) / 82f, y);
        touch(bar, MotionEvent.ACTION_UP, left + width * (to - 18) / 82f, y);
    }

    @Test
    public void mainShellSwitchesTabsAndShowsCreditsAndUnreadCount() throws Exception {
        String email = register("normal", "Shell User");
        start(email);
        ActionBar bar = main.provideActionBar();
        // The app opens on Explore, with the discover frame selected and the search item shown.
        assertTrue(current(main) instanceof ExploreTabsFragment);
        assertTrue(main.findViewById(R.id.frame_discover).isSelected());
        assertEquals(View.VISIBLE, bar.ly.itemSearch.getVisibility());

        // The three arrays line up by index: tapping tabs[i] must show screens[i] and select only
        // frames[i]. The last tab returns to discover.
        int[] tabs = {R.id.btn_contacts, R.id.btn_inbox, R.id.btn_profile, R.id.btn_setting, R.id.btn_discover};
        int[] frames = {R.id.frame_contacts, R.id.frame_inbox, R.id.frame_profile, R.id.frame_setting, R.id.frame_discover};
        Class<?>[] screens = {ContactsFragment.class, InboxFragment.class, UserProfileFragment.class,
                SettingFragment.class, ExploreTabsFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle(100);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(current(main)));
            for (int frame : frames) assertEquals(frame == frames[i], main.findViewById(frame).isSelected());
        }

        // Credits follow users/<fireUserId> in Firebase.
        waitUntil("no credits", () -> "0 Credits".contentEquals(bar.ly.itemCredit.getText()));
        assertEquals(View.VISIBLE, bar.ly.itemCredit.getVisibility());
        // Recharging 42 on the server must reach the action bar without any action in the app.
        assertTrue(ApiClient.getInstance().recharge(login(email).getToken(), 42).blockingFirst().isStatus());
        waitUntil("42 credits", () -> "42 Credits".contentEquals(bar.ly.itemCredit.getText()));

        // Another user's message counts as unread on the Inbox tab (the Realm stand-in keeps earlier tests' rows).
        TextView counter = main.findViewById(R.id.counter);
        // Earlier tests may leave unread rows behind, so the counter is compared against its value
        // before this send, or 0 if it is hidden.
        String before = counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "0";
        String sender = register("normal", "Shell Sender");
        send(login(sender), userId(email), "hello", "normal", null);
        waitUntil("unread counter", () -> counter.getVisibility() == View.VISIBLE
                && String.valueOf(Integer.parseInt(before) + 1).contentEquals(counter.getText()));
    }

    @Test
    public void featuredListLoadsPagesOfTenRefreshesAndOpensAProfile() throws Exception {
        String star = register("business", "Featured Star");
        // Eleven business users in all, so the featured list has more than one page of ten.
        for (int i = 0; i < 10; i++) register("business", "Featured " + i);
        // Verified users come first, so this one is on page 1.
        Account account = server.userByEmail(star);
        account.is_verified = true;
        server.save(account);
        start(register("normal", "Featured Viewer"));
        Fragment explore = current(main);
        View exploreWait = explore.getView().findViewById(R.id.screen_wait);
        SwipeRefreshLayout swipe = explore.getView().findViewById(R.id.swipe_refresh_layout);
        RecyclerView list = explore.getView().findViewById(R.id.main_list);
        // The first page holds ten rows, and the wait screen must be hidden once it arrives.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10 && exploreWait.getVisibility() == View.GONE);
        idle(1000);

        // A pull starts again from page 1 with fresh data.
        String renamed = unique("Renamed ");
        // Renaming the star on the server means only a real refetch can show the new name.
        assertTrue(ApiClient.getInstance().profile_update(login(star).getToken(), null, null, renamed, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null).blockingFirst().isStatus());
        pull(swipe);
        waitUntil("refreshed page", () -> findText(list, renamed) != null && !swipe.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        // After the refresh, the cached featured items hold exactly the one page that was loaded,
        // and the page counter reads 2.
        assertEquals(10, AppConstant.getCachefeaturedItems().size());
        assertEquals(2, AppConstant.featuredpageLoaded);

        // Scrolling to the end loads the next page.
        list.scrollBy(0, 100000);
        waitUntil("second page", () -> list.getAdapter().getItemCount() > 10);
        // Only one more page is fetched, so the count stays at 20 or below.
        assertTrue(list.getAdapter().getItemCount() <= 20);

        list.scrollToPosition(0);
        idle(100);
        // A refresh while the network is down keeps the shown list and, once the retries are spent, shows the error.
        int shown = list.getAdapter().getItemCount(), port = goOffline();
        pull(swipe);
        waitUntil("the error", () -> dialogShows("Failed to connect to /127.0.0.1:" + port) && !swipe.isRefreshing());
        assertEquals(shown, list.getAdapter().getItemCount());
        // Points the app back at the live server before the profile is opened.
        System.setProperty("calvotix.api.url", server.url());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The name is read from the first child of the row's text container, then checked against
        // the server account that the opened profile points to.
        String name = ((TextView) ((ViewGroup) first.findViewById(R.id.text_container)).getChildAt(0)).getText().toString();
        first.performClick();
        idle(100);
        assertTrue(current(main) instanceof CelebProfileFragment);
        assertEquals(name, server.user(Integer.parseInt(current(main).getArguments().getString("other_user_id"))).full_name);
        waitUntil("profile name", () -> shows(main, name));
    }

    @Test
    public void searchWaitsForTwoCharactersAndAPauseThenListsMatches() throws Exception {
        // The unique tag keeps rows from other tests out of the results.
        String tag = unique("Qx");
        register("normal", "Alpha " + tag);
        register("business", tag + " Beta");
        start(register("normal", "Searcher"));
        ActionBar bar = main.provideActionBar();
        bar.ly.itemSearch.performClick();
        idle(100);
        assertTrue(current(main) instanceof SearchFragment);
        assertEquals(View.VISIBLE, bar.ly.searchContainer.getVisibility());
        SearchView box = bar.ly.editSearch;
        View root = current(main).getView();
        RecyclerView list = root.findViewById(R.id.main_list);
        View progress = root.findViewById(R.id.search_progress), none = root.findViewById(R.id.no_content_found);

        // One character ("Q" is in both names) sends nothing.
        box.setQuery("Q", false);
        // Even after a pause longer than the wait below, a single character starts no request: no
        // rows, no spinner and no "no content" view.
        idle(1200);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(progress.getVisibility() == View.GONE && none.getVisibility() == View.GONE);

        // The lowercase query must still find both mixed-case names.
        box.setQuery(tag.toLowerCase(), false);
        idle(300);
        // Within 300ms of typing nothing has been sent, which shows the app waits for a pause.
        assertEquals("no request before the pause", View.GONE, progress.getVisibility());
        assertEquals("no results before the pause", 0, list.getAdapter().getItemCount());
        waitUntil("results", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, progress.getVisibility());
        idle(100);
        assertNotNull(findText(list, "Alpha " + tag));
        assertNotNull(findText(list, tag + " Beta"));

        // A suffix that no name contains makes the "no content" view appear with an empty list.
        box.setQuery(tag + "-none", false);
        waitUntil("no content", () -> none.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void filterSearchMatchesEveryFieldAndLoadsTheNextPageOnScroll() throws Exception {
        // Eleven users match; each of the last five differs in one field only.
        String[] race = {"Pacific Islander", "Asian", "Pacific Islander", "Pacific Islander", "Pacific Islander", "Pacific Islander"};
        // Index d=0 holds the matching values; d=1..5 each change one field: race, gender, age,
        // industry, then state.
        String[] gender = {"female", "female", "male", "female", "female", "female"}, age = {"77", "77", "77", "80", "77", "77"};
        int[] industry = {9, 9, 9, 9, 8, 9}, state = {50, 50, 50, 50, 50, 49};
        List<String> expected = new ArrayList<>();
        // Users 0 to 10 get d=0 and all match. Users 11 to 15 get d=1..5; for example, user 13
        // gets d=3 and age 80. Accounts alternate between business and normal.
        for (int i = 0; i < 16; i++) {
            String email = register(i % 2 == 0 ? "business" : "normal", unique("Filtered ")), full = server.userByEmail(email).full_name;
            int d = Math.max(0, i - 10);
            assertTrue(ApiClient.getInstance().profile_update(login(email).getToken(), null, null, null, null, gender[d], age[d], null,
                    race[d], null, null, industry[d], null, 231, state[d], null, null, null, null, null, null, null)
                    .blockingFirst().isStatus());
            if (d == 0) expected.add(full);
        }
        start(register("normal", "Filterer"));
        View explore = current(main).getView();
        ((View) findText(explore, "Filter").getParent()).performClick();
        idle(200);
        // The filter screen is a child fragment of Explore, found under the tag "tab_filter".
        FilterFragment filter = (FilterFragment) current(main).getChildFragmentManager().findFragmentByTag("tab_filter");
        FragmentFilterBinding ly = DataBindingUtil.getBinding(filter.getView());

        select(ly.spinIndustry, "Photographer");
        select(ly.spinGender, "female");
        select(ly.spinRace, "Pacific Islander");
        // The lower thumb moves from 18 to 76 and the upper from 100 to 78, so ages 76 to 78 are
        // kept: 77 matches and 80 does not.
        drag(ly.rangeAge, 18, 76);
        drag(ly.rangeAge, 100, 78);
        // The country field only takes clicks once its click listener is set, so the test waits
        // for it before choosing a country.
        waitUntil("countries", () -> ly.txtCountry.hasOnClickListeners());
        ly.txtCountry.performClick();
        pick("United States");
        ly.txtState.performClick();
        idle(200);
        pick("Wyoming");
        assertEquals("Wyoming", ly.txtState.getText().toString());

        ly.btnSearch.performClick();
        View loading = main.findViewById(R.id.screen_wait);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Ten of the eleven matches arrive on the first page, and the wait screen is hidden once
        // they do.
        waitUntil("first page", () -> ly.mainList.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, loading.getVisibility());

        idle(500);
        ly.scrollView.scrollTo(0, 100000);
        // Scrolling the outer scroll view to its end asks for page two, which holds the eleventh
        // match.
        waitUntil("next page", () -> ly.mainList.getAdapter().getItemCount() == 11);
        idle(100);
        for (String name : expected) assertNotNull(name, findText(ly.mainList, name));

        // A page that fails empties the list, and the next scroll down starts again from the first page.
        int port = goOffline();
        // Scrolling up and then down again fires a new end-of-list request, which now fails.
        ly.scrollView.scrollTo(0, 0);
        ly.scrollView.scrollTo(0, 100000);
        waitUntil("the error", () -> dialogShows("Failed to connect to /127.0.0.1:" + port));
        assertEquals(0, ly.mainList.getAdapter().getItemCount());
        System.setProperty("calvotix.api.url", server.url());
        // modifySearch is clicked before the scroll that fetches the first page again.
        ly.modifySearch.performClick();
        idle(100);
        ly.scrollView.scrollTo(0, 100000);
        waitUntil("the first page again", () -> ly.mainList.getAdapter().getItemCount() == 10);

        // Opening a profile while the next page loads cancels that page; back on the list, scrolling asks for it again.
        idle(500);
        holdingIo(() -> {
            ly.scrollView.scrollTo(0, 0);
            ly.scrollView.scrollTo(0, 100000);
            ly.mainList.findViewHolderForAdapterPosition(0).itemView.performClick();
            idle(100);
            assertTrue(current(main) instanceof CelebProfileFragment);
            main.onBackPressed();
            idle(200);
        });
        // The binding is fetched again from the filter's view after coming back from the profile.
        FragmentFilterBinding back = DataBindingUtil.getBinding(filter.getView());
        back.scrollView.scrollTo(0, 100000);
        // The list must be visible again and reach eleven rows from the page that was asked for a
        // second time.
        waitUntil("the next page", () -> back.mainList.isShown() && back.mainList.getAdapter().getItemCount() == 11);
    }

    @Test
    public void contactsListTheFollowedUsersAndRefreshOnPull() throws Exception {
        String followed = register("business", unique("Followed "));
        String later = register("normal", unique("Later "));
        String viewer = register("normal", "Contacts Viewer");
        String viewerToken = login(viewer).getToken();
        // The viewer follows one user before launch, so the contacts list starts with exactly that
        // user.
        assertTrue(ApiClient.getInstance().add_favorite(viewerToken, String.valueOf(userId(followed))).blockingFirst().isStatus());
        start(viewer);
        main.findViewById(R.id.btn_contacts).performClick();
        idle(100);
        assertTrue(current(main) instanceof ContactsFragment);
        RecyclerView list = current(main).getView().findViewById(R.id.main_list);
        String followedName = server.userByEmail(followed).full_name, laterName = server.userByEmail(later).full_name;
        waitUntil("favorites", () -> findText(list, followedName) != null);
        assertEquals(1, list.getAdapter().getItemCount());

        // The second follow happens on the server while the list is open, so only the pull can
        // bring it in.
        assertTrue(ApiClient.getInstance().add_favorite(viewerToken, String.valueOf(userId(later))).blockingFirst().isStatus());
        pull(current(main).getView().findViewById(R.id.swipe_refresh_layout));
        waitUntil("refreshed favorites", () -> findText(list, laterName) != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
