/*
 * Shows the signed-in user's profile. It first renders the stored user, then fetches a fresh copy
 * from ApiClient.user_profile, stores it and renders again. Business accounts also get credit
 * counts per medium, coloured by whether each medium is enabled. The friend, follower and
 * following boxes parse the counts that initViews wrote on screen and open a list only when that
 * count is above zero; Edit Profile opens its own screen.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentUserProfileBinding;
import com.calvotix.model.User;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class UserProfileFragment extends BaseFragment<FragmentUserProfileBinding> {

    public static UserProfileFragment newInstance() {
        // No arguments are needed; the empty bundle is set anyway.
        Bundle args = new Bundle();
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws the cached user at once, so the screen is filled while the request runs.
        initViews();
        setListener();
        fetchData();
    }

    private void fetchData() {
        // Binding to DESTROY_VIEW stops the stream when the view is destroyed, so the second
        // initViews call never runs after that.
        ApiClient.getInstance().user_profile(getUser().getUserId(), getUser().getToken()).retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(objectResponse -> {
            // A false status or a null body is ignored, and errors are only printed, so in each of
            // these cases the cached profile stays on screen with no message.
            if (objectResponse.isStatus()) {
                if (objectResponse.getBody() != null) {
                    setUser(objectResponse.getBody());
                    // Redraws from the user just stored, so every field, counts included, shows
                    // the server's copy.
                    initViews();
                }
            }
        }, Throwable::printStackTrace);
    }

    private void initViews() {
        User user = getUser();
        Utils.loadUrlImage(getContext(), user.getProfilePicture(), ly.image);
        // Credit counts and colours are set only for business accounts.
        if (user.isBussinessType()) {
            ly.txtMsgCredit.setText(String.valueOf(user.getPricing().getText().getCredits()));
            ly.txtVideoCredit.setText(String.valueOf(user.getPricing().getVideo().getCredits()));
            ly.txtCameraCredit.setText(String.valueOf(user.getPricing().getImage().getCredits()));

            // An enabled value of 1 colours the count blue; any other value gives black.
            ly.txtCameraCredit.setTextColor(user.getPricing().getImage().getEnabled() == 1 ? getResources().getColor(R.color.blue) : getResources()
                    .getColor(R.color.black));
            ly.txtVideoCredit.setTextColor(user.getPricing().getVideo().getEnabled() == 1 ? getResources().getColor(R.color.blue) : getResources
                    ().getColor(R.color.black));
            ly.txtMsgCredit.setTextColor(user.getPricing().getText().getEnabled() == 1 ? getResources().getColor(R.color.blue) : getResources()
                    .getColor(R.color.black));
        }

        ly.imgVerified.setVisibility(user.is_verified() ? View.VISIBLE : View.GONE);
        ly.txtFullName.setText(user.getFullName());
        ly.txtUserName.setText(user.getUsername());
        ly.txtProfession.setText(user.getProfessionText());
        ly.txtBio.setText(user.getAboutMe());
        ly.txtAge.setText(user.getAge());
        ly.txtLocation.setText(user.getLocation());
        ly.txtCountry.setText(user.getCountry_text());
        ly.txtState.setText(user.getState_text());
        ly.txtEducation.setText(user.getEducation());
        ly.txtRace.setText(user.getRace());
        ly.txtHoroscope.setText(user.getHoroscope());
        ly.txtWebsite.setText(user.getWebsite());
        // LinkMovementMethod makes links inside the website text respond to taps.
        ly.txtWebsite.setMovementMethod(LinkMovementMethod.getInstance());

        // Counts are written as decimal strings; the click listeners below parse these same views
        // back into numbers.
        ly.txtFollower.setText(String.valueOf(user.getFollowers_count()));
        ly.txtFollowing.setText(String.valueOf(user.getFollowing_count()));
        ly.txtFriends.setText(String.valueOf(user.getFriends_count()));
    }

    private void setListener() {
        ly.friendBox.setOnClickListener(v -> {
            // Integer.valueOf throws NumberFormatException if the text is not a whole number, so
            // this view must hold only what initViews writes. A count of 0 makes the tap do
            // nothing.
            if (Integer.valueOf(ly.txtFriends.getText().toString()) > 0) {
                // The label passed as the second argument picks which list the new screen shows.
                // The screen goes on the back stack, so Back returns here.
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(getUser()
                        .getUserId(), "Friends"));
            }
        });

        ly.followerBox.setOnClickListener(v -> {
            if (Integer.valueOf(ly.txtFollower.getText().toString()) > 0) {
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(getUser()
                        .getUserId(), "Followers"));
            }
        });

        ly.followingBox.setOnClickListener(v -> {
            if (Integer.valueOf(ly.txtFollowing.getText().toString()) > 0) {
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(getUser()
                        .getUserId(), "Following"));
            }
        });

        // Unlike the count boxes, this button opens its screen with no condition, again on the
        // back stack.
        ly.btnEditProfile.setOnClickListener(v -> getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(EditProfileFragment
                .newInstance()));
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        // Clears the action bar and shows only the credit item; this screen sets up no Back item.
        actionBar.hideAll();
        actionBar.showCredit();
    }
}
