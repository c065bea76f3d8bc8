/*
 * Tests viewing another user's profile and the friends, followers and following lists, and
 * provides the helpers other job tests import. Accounts are created and linked through direct API
 * calls, then the app is launched. Screens are reached by tapping tabs or by replacing fragments
 * the way the feature list does. Each check waits for the fragment's data binding, taps buttons,
 * and verifies both the visible state and the backend or Firebase records. In both tests a follow
 * in each direction counts as a friend, which is what the expected counts rely on.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.databinding.FragmentFriendFollowingFollowerBinding;
import com.calvotix.databinding.FragmentProfileBinding;
import com.calvotix.databinding.FragmentUserProfileBinding;
import com.calvotix.fragments.CelebProfileFragment;
import com.calvotix.fragments.FriendFollowerFollowingFragment;
import com.calvotix.fragments.MessagesFragment;
import com.calvotix.fragments.UserProfileFragment;
import com.calvotix.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12 and 13: another user's profile, and the friends / followers / following lists. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * who follows whom through the API, without the UI, and the server must accept it; who needs a
     * token, so both users come from login or signIn.
     */
    static void follow(User who, User whom) {
        assertTrue(ApiClient.getInstance().add_favorite(who.getToken(), whom.getUserId()).blockingFirst().isStatus());
    }

    /**
     * Waits until the activity's current fragment is of the given class and has a view, then
     * returns that view's binding; the caller picks B, so the unchecked cast fails only where the
     * binding is used as another type.
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewDataBinding> B binding(Activity activity, Class<?> fragment) {
        waitUntil(fragment.getSimpleName(), () -> fragment.isInstance(current(activity)) && current(activity).getView() != null);
        return (B) DataBindingUtil.getBinding(current(activity).getView());
    }

    static boolean visible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * Presses the positive button of the latest dialog, which must be a shown support AlertDialog
     * like the follow and block confirmations.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens a profile with the call FeatureFragment makes when a row is tapped. */
    static FragmentProfileBinding openProfile(Activity main, User other) {
        ((FragmentHandlingActivity<?>) main).replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(
                other.getUserId(), other.getFullName(), other.getProfessionText(), other.getProfilePicture(),
                other.getUsername(), other.is_verified()));
        // Waiting for the new fragment's binding also covers the time the replace transaction
        // takes to run.
        return binding(main, CelebProfileFragment.class);
    }

    @Test
    public void otherUsersProfileFollowsBlocksChatsAndOpensLists() throws Exception {
        // celeb and fan follow each other, so celeb has one friend, one follower and one
        // following; me is signed in and follows no one yet.
        User celeb = login(register("business", "Celia Star")), fan = login(register("normal", "Fred Fan"));
        follow(fan, celeb);
        follow(celeb, fan);
        User me = signIn(register("normal", "Mona Viewer"));
        Activity main = launchApp();
        FragmentProfileBinding ly = openProfile(main, celeb);
        // The friends count of 1 appears only once the profile data has arrived, so it serves as
        // the loaded signal.
        waitUntil("profile loaded", () -> "1".contentEquals(ly.txtFriends.getText()));
        assertEquals("Celia Star", ly.txtFullName.getText().toString());
        assertEquals("1", ly.txtFollower.getText().toString());
        // edge is the Firebase path part from the viewer to the viewed user, used under both
        // friends/ and blocks/.
        String edge = "user_" + me.getUserId() + "/user_" + celeb.getUserId();

        // btnNotadded is the follow button; a follow swaps it for btnAdded.
        ly.btnNotadded.performClick();
        waitUntil("followed", () -> visible(ly.btnAdded) && !visible(ly.btnNotadded));
        // The follow must be recorded both in Firebase, as the value 1, and in the API's
        // is_following flag.
        assertEquals(1L, read("friends/" + edge).getValue());
        assertTrue(ApiClient.getInstance().user_profile(celeb.getUserId(), me.getToken()).blockingFirst().getBody().is_following());
        // Unfollowing asks for confirmation, then removes the Firebase value and clears
        // is_following.
        ly.btnAdded.performClick();
        confirm();
        waitUntil("unfollowed", () -> visible(ly.btnNotadded) && !visible(ly.btnAdded));
        assertNull(read("friends/" + edge).getValue());
        assertFalse(ApiClient.getInstance().user_profile(celeb.getUserId(), me.getToken()).blockingFirst().getBody().is_following());

        // Blocking asks for confirmation; unblocking below does not.
        ly.btnBlocked.performClick();
        confirm();
        waitUntil("blocked", () -> visible(ly.btnUnblocked) && !visible(ly.btnBlocked));
        assertEquals(1L, read("blocks/" + edge).getValue());
        assertTrue(ApiClient.getInstance().user_profile(celeb.getUserId(), me.getToken()).blockingFirst().getBody().is_blocked());
        ly.btnUnblocked.performClick();
        waitUntil("unblocked", () -> visible(ly.btnBlocked) && !visible(ly.btnUnblocked));
        assertNull(read("blocks/" + edge).getValue());

        // The profile's lists are the other user's.
        waitUntil("counts", () -> "1".contentEquals(ly.txtFollowing.getText()));
        // Celia follows Fred and Fred follows her, so the followers list opened here must show
        // Fred.
        ly.followerBox.performClick();
        binding(main, FriendFollowerFollowingFragment.class);
        waitUntil("the followers list", () -> shows(main, "Fred Fan"));
        // The binding is fetched again after back, since the fragment's view may have been
        // recreated.
        main.onBackPressed();
        FragmentProfileBinding again = binding(main, CelebProfileFragment.class);
        // The message button must open the chat screen for this user.
        again.btnStartMessage.performClick();
        waitUntil("chat", () -> current(main) instanceof MessagesFragment);
    }

    @Test
    public void ownListsShowTheRightUsers() throws Exception {
        String mine = register("normal", "Owen Owner");
        // After these follows owner has 2 followers (Alma, Cleo), 2 following (Bruno, Cleo) and 1
        // friend (Cleo), the only mutual follow.
        User owner = login(mine), follower = login(register("normal", "Alma Follower")),
                followed = login(register("business", "Bruno Followed")), friend = login(register("normal", "Cleo Friend"));
        follow(follower, owner);
        follow(owner, followed);
        follow(owner, friend);
        follow(friend, owner);
        // signIn stores the owner as the app's user; the other three only needed tokens for their
        // follows.
        signIn(mine);
        Activity main = launchApp();
        main.findViewById(R.id.frame_profile).performClick();
        // box index (friends, followers, following), users shown, user not shown
        Object[][] cases = {{1, "Alma Follower", "Cleo Friend", "Bruno Followed"},
                {2, "Bruno Followed", "Cleo Friend", "Alma Follower"}, {0, "Cleo Friend", null, "Alma Follower"}};
        // Each case gives a box index, a user that must show, a second user that must show or
        // null, and one that must not; for example, case 1 opens followers and expects Alma and
        // Cleo but not Bruno.
        for (Object[] c : cases) {
            FragmentUserProfileBinding profile = binding(main, UserProfileFragment.class);
            // Waiting for both counts on every pass makes sure the profile data is bound before a
            // box is tapped.
            waitUntil("counts", () -> "2".contentEquals(profile.txtFollower.getText()) && "1".contentEquals(profile.txtFriends.getText()));
            new View[]{profile.friendBox, profile.followerBox, profile.followingBox}[(int) c[0]].performClick();
            FragmentFriendFollowingFollowerBinding ly = binding(main, FriendFollowerFollowingFragment.class);
            // The action bar title must name the list that was opened, by the same index.
            assertEquals(new String[]{"Friends", "Followers", "Following"}[(int) c[0]],
                    ((MainActivity) main).provideActionBar().ly.editProfileTitle.getText().toString());
            waitUntil(c[1] + " listed", () -> shows(main, (String) c[1]) && (c[2] == null || shows(main, (String) c[2])));
            // The item count must match exactly: 1 for friends, 2 for the other lists.
            assertEquals(c[2] == null ? 1 : 2, ly.mainList.getAdapter().getItemCount());
            assertFalse(shows(main, (String) c[3]));
            // Back returns to the own profile for the next case.
            main.onBackPressed();
        }
    }
}
