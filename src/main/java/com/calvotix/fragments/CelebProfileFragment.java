/*
 * Shows another user's profile and lets the viewer follow or unfollow, block or unblock, message
 * them, or open their friend, follower and following lists. newInstance stores the user's id,
 * names, picture and verified flag as arguments, and onCreate copies them into fields.
 * onActivityCreated first fills the header from those fields, then wires the click listeners, then
 * calls user_profile, whose response overwrites the header and fills the remaining details. Every
 * request shows MainActivity's loading bar first and is bound until DESTROY_VIEW. The bar is
 * hidden in each callback and again in onDestroyView.
 */
package com.calvotix.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.BaseFragment;
import com.calvotix.databinding.FragmentProfileBinding;
import com.calvotix.model.User;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class CelebProfileFragment extends BaseFragment<FragmentProfileBinding> {

    private static final String TAG = "CelebProfileFragment";

    /**
     * Filled only in onCreate from the arguments. A string stays null when its argument is absent.
     * These values feed the initial header and are passed unchanged to MessagesFragment.
     */
    private String otheruserID, otherUserPic, otherUserfullname, otherUserprofression;
    private String otherUserusername;
    private boolean otherUserIsVerified;

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String OTHER_USER_ID = "other_user_id";
    private static final String OTHER_USER_USERNAME = "other_user_username";
    private static final String OTHER_USER_PROFESSION = "other_user_profession";
    private static final String OTHER_USER_FULL_NAME = "other_user_full_name";
    private static final String OTHER_USER_PROFILE_PIC = "other_user_profile_pic";
    private static final String OTHER_USER_IS_VERIFIED = "other_user_is_verified";

    public static CelebProfileFragment newInstance(String userID, String otherUserfullname, String otherUserprofression, String otherUserPic, String otherUserusername, boolean isVerified) {
        Bundle args = new Bundle();
        args.putString(OTHER_USER_ID, userID);
        args.putString(OTHER_USER_USERNAME, otherUserusername);
        args.putString(OTHER_USER_PROFESSION, otherUserprofression);
        args.putString(OTHER_USER_FULL_NAME, otherUserfullname);
        args.putString(OTHER_USER_PROFILE_PIC, otherUserPic);
        args.putBoolean(OTHER_USER_IS_VERIFIED, isVerified);
        CelebProfileFragment fragment = new CelebProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            otheruserID = getArguments().getString(OTHER_USER_ID);
            // Each optional string is copied and logged only when present; a missing key leaves
            // its field null.
            if (getArguments().getString(OTHER_USER_USERNAME) != null) {
                otherUserusername = getArguments().getString(OTHER_USER_USERNAME);
                Log.d(TAG, "otherUserusername: " + otherUserusername);
            }
            if (getArguments().getString(OTHER_USER_PROFESSION) != null) {
                otherUserprofression = getArguments().getString(OTHER_USER_PROFESSION);
                Log.d(TAG, "otherUserprofression: " + otherUserprofression);
            }
            if (getArguments().getString(OTHER_USER_FULL_NAME) != null) {
                otherUserfullname = getArguments().getString(OTHER_USER_FULL_NAME);
                Log.d(TAG, "otherUserfullname: " + otherUserfullname);
            }
            if (getArguments().getString(OTHER_USER_PROFILE_PIC) != null) {
                otherUserPic = getArguments().getString(OTHER_USER_PROFILE_PIC);
                Log.d(TAG, "otherUserPic: " + otherUserPic);
            }
            // getBoolean returns false for a missing key, so an absent flag hides the verified
            // badge in populateUserDetailsInitial.
            otherUserIsVerified = getArguments().getBoolean(OTHER_USER_IS_VERIFIED);
            Log.d(TAG, "otherUserIsVerified: " + otherUserIsVerified);
        }

    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_profile;
    }


    /**
     * Fills the header from the arguments so the screen has content while the request runs;
     * populateData later writes the same views with server values.
     */
    private void populateUserDetailsInitial() {
        ly.txtFullName.setText(otherUserfullname);
        ly.txtUsername.setText(otherUserusername);
        ly.txtProfession.setText(otherUserprofression);
        ly.editProfileSmall.setVisibility(otherUserIsVerified ? View.VISIBLE : View.GONE);
        Utils.loadUrlImage(getContext(), otherUserPic, ly.imgUser);
    }

    /**
     * Hides the bar before the view goes away, because bindUntilEvent(DESTROY_VIEW) disposes any
     * pending request, and the callbacks that would hide the bar then never run.
     */
    @Override
    public void onDestroyView() {
        getMainActivity().hideLoadingBar();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the header is filled and the listeners are attached before the request
        // starts. Until the request answers, the count boxes hold whatever text the layout starts
        // with.
        populateUserDetailsInitial();
        setListener();
        fetchData();
        setFirebaseListener();
    }

    private void setFirebaseListener() {

    }


    /**
     * Loads the full profile of otheruserID using the signed-in user's token, and passes a good
     * body to populateData.
     */
    private void fetchData() {
        getMainActivity().showLoadingBar();
        ApiClient.getInstance()
                .user_profile(otheruserID, getUser().getToken())
                .retryWhen(new RetryWithDelay(5, 1000))
                .compose(RxUtil.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(objectResponse -> {
                    getMainActivity().hideLoadingBar();

                    // A response counts as good only if its status is true and it has a body;
                    // otherwise the server's message is shown as an error.
                    if (objectResponse.isStatus() && objectResponse.getBody() != null) {
                        populateData(objectResponse.getBody());

                    } else {
                        getMainActivity().hideLoadingBar();
                        showError(objectResponse.getMessage());
                    }
                }, throwable -> {
                    showError(throwable.getMessage());
                    getMainActivity().hideLoadingBar();

                });
    }

    /**
     * Writes every profile field from the server response over the provisional header values.
     */
    private void populateData(User body) {

        ly.txtFullName.setText(body.getFullName());
        ly.txtUsername.setText(body.getUsername());
        ly.txtProfession.setText(body.getProfessionText());
        ly.txtAge.setText(body.getAge());
        ly.txtLocation.setText(body.getLocation());
        ly.txtCountry.setText(body.getCountry_text());
        ly.txtState.setText(body.getState_text());
        ly.txtEducation.setText(body.getEducation());
        ly.txtBio.setText(body.getAboutMe());
        ly.txtRace.setText(body.getRace());
        ly.txtHoroscope.setText(body.getHoroscope());
        ly.txtWebsite.setText(body.getWebsite());
        // LinkMovementMethod makes any link spans in the website text respond to taps.
        ly.txtWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        // The verified badge now follows the server's value instead of the argument passed to
        // newInstance.
        ly.editProfileSmall.setVisibility(body.is_verified() ? View.VISIBLE : View.GONE);

        Utils.loadUrlImage(getContext(), body.getProfilePicture(), ly.imgUser);
        // Block and unblock form a pair in which exactly one button is visible. A blocked user
        // shows btnUnblocked; anyone else shows btnBlocked.
        if(body.is_blocked())
        {
            ly.btnUnblocked.setVisibility(View.VISIBLE);
            ly.btnBlocked.setVisibility(View.GONE);
        }else {
            ly.btnBlocked.setVisibility(View.VISIBLE);
            ly.btnUnblocked.setVisibility(View.GONE);
        }

        // The follow pair works the same way: btnAdded shows when the viewer already follows this
        // user, btnNotadded when not.
        if (body.is_following()) {
            ly.btnAdded.setVisibility(View.VISIBLE);
            ly.btnNotadded.setVisibility(View.GONE);
        } else {
            ly.btnNotadded.setVisibility(View.VISIBLE);
            ly.btnAdded.setVisibility(View.GONE);
        }

        // The counts are stored as plain decimal text because setListener parses these same text
        // views back with Integer.valueOf.
        ly.txtFollower.setText(String.valueOf(body.getFollowers_count()));
        ly.txtFollowing.setText(String.valueOf(body.getFollowing_count()));
        ly.txtFriends.setText(String.valueOf(body.getFriends_count()));

        // Only business profiles fill the credit fields. The code expects getPricing to hold text,
        // image and video entries for them.
        if (body.isBussinessType()) {
            ly.txtMsgCredit.setText(String.valueOf(body.getPricing().getText().getCredits()));
            ly.txtCameraCredit.setText(String.valueOf(body.getPricing().getImage().getCredits()));
            ly.txtVideoCredit.setText(String.valueOf(body.getPricing().getVideo().getCredits()));

            // An enabled value of exactly 1 colours the credit blue; any other value, such as 0,
            // colours it black.
            ly.txtMsgCredit.setTextColor(body.getPricing().getText().getEnabled() == 1 ?
                    getResources().getColor(R.color.blue) : getResources().getColor(R.color.black));
            ly.txtCameraCredit.setTextColor(body.getPricing().getImage().getEnabled() == 1 ?
                    getResources().getColor(R.color.blue) : getResources().getColor(R.color.black));
            ly.txtVideoCredit.setTextColor(body.getPricing().getVideo().getEnabled() == 1 ?
                    getResources().getColor(R.color.blue) : getResources().getColor(R.color.black));


        }
    }

    /**
     * Attaches all click handlers. The follow and block handlers change button visibility only
     * after the server reports success, so the visible pair matches the server's state.
     */
    private void setListener() {
        ly.friendBox.setOnClickListener(v -> {
            // A count box opens its list only when its count parses above zero. For example, "3"
            // opens the Friends list and "0" does nothing; the text must hold an integer.
            if (Integer.valueOf(ly.txtFriends.getText().toString()) > 0)
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(otheruserID, "Friends"));
        });
        // Same rule for followers, with the list type "Followers" passed to
        // FriendFollowerFollowingFragment.
        ly.followerBox.setOnClickListener(v -> {
            if (Integer.valueOf(ly.txtFollower.getText().toString()) > 0)
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(otheruserID, "Followers"));

        });
        // Same rule for following, with the list type "Following".
        ly.followingBox.setOnClickListener(v -> {
            if (Integer.valueOf(ly.txtFollowing.getText().toString()) > 0)
                getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(FriendFollowerFollowingFragment.newInstance(otheruserID, "Following"));
        });

        // The chat is opened with the values from the arguments, not with the fetched profile.
        ly.btnStartMessage.setOnClickListener(v -> {
            getFragmentHandlingActivity().replaceFragmentWithBackstackWithoutAnim(MessagesFragment.newInstance(otheruserID, otherUserfullname, otherUserprofression, otherUserPic, otherUserusername, otherUserIsVerified));
        });

        // Unfollowing needs confirmation. setCancelable(false) means the dialog closes only
        // through Yes or No.
        ly.btnAdded.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMessage("Are you sure you want to unfollow this user?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    getMainActivity().showLoadingBar();

                    ApiClient.getInstance().remove_favorite(getUser().getToken(), otheruserID)
                            .retryWhen(new RetryWithDelay(5, 1000))
                            .compose(RxUtil.applySchedulers())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(objectResponse -> {
                                hideProgress();
                                getMainActivity().hideLoadingBar();
                                // On success the buttons swap so btnNotadded shows; on a false
                                // status they stay unchanged and the server message is shown.
                                if (objectResponse.isStatus()) {
                                    hideProgress();
                                    ly.btnAdded.setVisibility(View.GONE);
                                    ly.btnNotadded.setVisibility(View.VISIBLE);

                                } else {
                                    showError(objectResponse.getMessage());
                                }
                            }, throwable -> {
                                getMainActivity().hideLoadingBar();
                                showError(throwable.getMessage());
                            });
                })
                .setNegativeButton("No", null)
                .show());

        // Following starts at once, with no confirmation; on success btnAdded replaces
        // btnNotadded.
        ly.btnNotadded.setOnClickListener(v -> {
            getMainActivity().showLoadingBar();

            ApiClient.getInstance().add_favorite(getUser().getToken(), otheruserID)
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .compose(RxUtil.applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(objectResponse -> {
                        hideProgress();
                        getMainActivity().hideLoadingBar();
                        if (objectResponse.isStatus()) {
                            hideProgress();
                            ly.btnNotadded.setVisibility(View.GONE);
                            ly.btnAdded.setVisibility(View.VISIBLE);

                        } else {
                            showError(objectResponse.getMessage());
                        }
                    }, throwable -> {
                        getMainActivity().hideLoadingBar();
                        showError(throwable.getMessage());
                    });
        });

        // Blocking needs confirmation. On success a dialog reports it, and the dialog's listener
        // only dismisses it.
        ly.btnBlocked.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setMessage("Are you sure you want to block this user?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    getMainActivity().showLoadingBar();

                    ApiClient.getInstance().block(getUser().getToken(), otheruserID)
                            .retryWhen(new RetryWithDelay(5, 1000))
                            .compose(RxUtil.applySchedulers())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .subscribe(objectResponse -> {
                                hideProgress();
                                getMainActivity().hideLoadingBar();
                                if (objectResponse.isStatus()) {
                                    showSuccessWithListener("User blocked",sweetAlertDialog ->  sweetAlertDialog.dismiss());
                                    ly.btnBlocked.setVisibility(View.GONE);
                                    ly.btnUnblocked.setVisibility(View.VISIBLE);

                                } else {
                                    showError(objectResponse.getMessage());
                                }
                            }, throwable -> {
                                getMainActivity().hideLoadingBar();
                                showError(throwable.getMessage());
                            });
                })
                .setNegativeButton("No", null)
                .show());

        // Unblocking starts at once, with no confirmation; on success btnBlocked shows again.
        ly.btnUnblocked.setOnClickListener(v -> {
            getMainActivity().showLoadingBar();

            ApiClient.getInstance().unblock(getUser().getToken(), otheruserID)
                    .retryWhen(new RetryWithDelay(5, 1000))
                    .compose(RxUtil.applySchedulers())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(objectResponse -> {
                        hideProgress();
                        getMainActivity().hideLoadingBar();
                        if (objectResponse.isStatus()) {
                            showSuccessWithListener("User unblocked",sweetAlertDialog ->  sweetAlertDialog.dismiss());
                            ly.btnUnblocked.setVisibility(View.GONE);
                            ly.btnBlocked.setVisibility(View.VISIBLE);

                        } else {
                            showError(objectResponse.getMessage());
                        }
                    }, throwable -> {
                        getMainActivity().hideLoadingBar();
                        showError(throwable.getMessage());
                    });
        });
    }

    /**
     * Shows the back and credit items. Back here clears the whole back stack instead of popping
     * one screen.
     */
    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.showBack();
        actionBar.showCredit();
        actionBar.ly.itemBack.setOnClickListener(v -> getFragmentHandlingActivity().clearBackStack());
    }


}
