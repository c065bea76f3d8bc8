/*
 * Drives the signed-in user's own profile tab and its edit screen through the running app under
 * Robolectric, checking both what the screens show and what reaches the test backend. The first
 * test changes the profile on the server after sign-in and expects the tab to show the server's
 * values. The second fills every edit field, sets prices, picks a picture from the gallery, crops
 * it and saves. It then reads the stored account, the profile API and the uploaded avatar back.
 * Both tests reuse binding and follow from ProfileJobsTest.
 */
package com.calvotix.jobs;

import static com.calvotix.jobs.ProfileJobsTest.binding;
import static com.calvotix.jobs.ProfileJobsTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.databinding.FragmentEditProfileBinding;
import com.calvotix.databinding.FragmentUserProfileBinding;
import com.calvotix.fragments.EditProfileFragment;
import com.calvotix.fragments.UserProfileFragment;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer.Account;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 18 and 19: the own profile, and editing it. */
public class EditProfileJobsTest extends AppTestBase {

    @Test
    public void ownProfileShowsTheServersProfile() throws Exception {
        // me is the signed-in user; the fan only needs a token, so login is enough for it, and its
        // follow gives me one follower and no following.
        User me = signIn(register("business", "Petra Profile"));
        follow(login(register("normal", "Some Fan")), me);
        // Changed on the server after sign-in, so the tab must show profile/view, not the saved user.
        assertTrue(ApiClient.getInstance().profile_update(me.getToken(), null, null, "Petra P. Profile", null, "female", "29",
                "Leo", "Asian", "Sings jazz", "Doctorate", null, "Austin", 231, 43, "https://petra.test", null, null, null,
                "{\"text\":{\"credits\":7,\"enabled\":1}}", null, null).blockingFirst().isStatus());
        // The app starts only after the server-side update, so anything it shows from that update
        // must have come from a fresh request.
        Activity main = launchApp();
        main.findViewById(R.id.frame_profile).performClick();
        FragmentUserProfileBinding ly = binding(main, UserProfileFragment.class);
        // The bio was set only by the server update, so seeing it proves the profile/view response
        // has been bound before the other fields are read.
        waitUntil("profile/view shown", () -> "Sings jazz".contentEquals(ly.txtBio.getText()));
        // Each expected text is compared with the view at the same index below, so both arrays
        // must keep the same length and order; "1" and "0" come from the one follow above, and "7"
        // is the credits value in the pricing JSON sent in the update.
        String[] expected = {"Petra P. Profile", me.getUsername(), "29", "Austin", "United States", "Texas", "Asian", "Leo", "1", "0", "7"};
        View[] views = {ly.txtFullName, ly.txtUserName, ly.txtAge, ly.txtLocation, ly.txtCountry, ly.txtState, ly.txtRace,
                ly.txtHoroscope, ly.txtFollower, ly.txtFollowing, ly.txtMsgCredit};
        for (int i = 0; i < views.length; i++) {
            // The cast requires every view in the array to be a TextView.
            assertEquals(expected[i], ((android.widget.TextView) views[i]).getText().toString());
        }
    }

    @Test
    public void editProfileSavesFieldsPricesAndTheCroppedPicture() throws Exception {
        // A business account is needed because only then is the pricing box expected to be
        // visible.
        User me = signIn(register("business", "Edda Editor"));
        Activity main = launchApp();
        main.findViewById(R.id.frame_profile).performClick();
        ((FragmentUserProfileBinding) binding(main, UserProfileFragment.class)).btnEditProfile.performClick();
        FragmentEditProfileBinding ly = binding(main, EditProfileFragment.class);
        assertEquals(View.VISIBLE, ly.pricingBox.getVisibility());
        // No picture yet: the photo shows the light grey placeholder.
        assertEquals(app().getColor(R.color.light_grey), ((ColorDrawable) ly.image.getDrawable()).getColor());

        // The edited values are checked later on the server: full name, age and bio as typed, and
        // the spinners by their labels.
        ly.txtFullName.setText("Edda Edited");
        ly.txtAge.setText("31");
        ly.txtBio.setText("Paints murals");
        // Gender position 2 must be saved as "female" and education position 3 as "Associate
        // Degree", as the later assert expects.
        ly.spinGender.setSelection(2);
        ly.spinEducation.setSelection(3);
        ly.spinIndustry.setSelection(1);
        // The industry label is read from the adapter rather than written out, so the later check
        // depends only on position 1 being saved.
        String industry = (String) ly.spinIndustry.getAdapter().getItem(1);
        // The test waits for the country field's click listener, because tapping it before the
        // country list has loaded would open nothing.
        waitUntil("countries loaded", ly.txtCountry::hasOnClickListeners);
        ly.txtCountry.performClick();
        pick("United States");
        ly.txtState.performClick();
        // The state is picked after the country, since the expected state belongs to the chosen
        // country.
        pick("Texas");
        // Toggling the message switch enables text pricing; the saved JSON expects text enabled 1
        // while image, left untouched, stays 0.
        ly.switchMsg.performClick();
        ly.txtPerMessage.setText("10");
        ly.txtPerPhoto.setText("25");
        // The shown earnings are 60% of each price: 10 gives 6 and 25 gives 15.
        assertEquals("6", ly.txtPerMessageEarn.getText().toString());
        assertEquals("15", ly.txtPerPhotoEarn.getText().toString());

        // The picked picture comes back as the gallery delivers it, then passes through the cropper.
        File png = new File(Files.createTempDirectory("pick").toFile(), "picked.png");
        // The 40x30 source differs from the expected 30x30 avatar, so the size check at the end
        // shows the saved picture is the cropped one, not the picked file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The gallery picker copies the picture to external storage, which the user has allowed.
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ly.image.performClick();
        pick("Choose from Gallery");
        // Taking the gallery request off the queue leaves the cropper as the next
        // started-for-result activity the wait below looks for.
        IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // Answering the gallery request with the file's Uri hands the picked image back to the
        // fragment, as a real gallery result would.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The cropper starts asynchronously after the gallery result, so the test polls the queue
        // until its intent appears.
        waitUntil("cropper started", () -> shadowOf(main).peekNextStartedActivityForResult() != null
                && shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(CropImageActivity.class.getName()));
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        // The cropper is run from its own intent; its result code and intent are then fed back to
        // main as the crop result.
        Activity cropper = open(crop.intent);
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        ((MainActivity) main).provideActionBar().ly.itemSave.performClick();
        // Returning to the profile fragment is the sign that the save finished, so the server is
        // read only after it.
        waitUntil("saved and closed", () -> current(main) instanceof UserProfileFragment);
        // server.user reads the backend's stored account by its numeric id, without going through
        // the app.
        Account a = server.user(Integer.parseInt(me.getUserId()));
        assertEquals("Edda Edited 31 Paints murals female Associate Degree",
                a.full_name + " " + a.age + " " + a.about_me + " " + a.gender + " " + a.education);
        // Profession, country and state are read as the API returns them, as display texts, rather
        // than from the stored account.
        User shown = ApiClient.getInstance().user_profile(me.getUserId(), me.getToken()).blockingFirst().getBody();
        assertEquals(industry + " United States Texas", shown.getProfessionText() + " " + shown.getCountry_text() + " " + shown.getState_text());
        // Video prices were never touched, so they stay 0 and disabled; image got 25 credits but
        // its switch was left off.
        assertEquals("{\"text\":{\"credits\":10,\"enabled\":1},\"image\":{\"credits\":25,\"enabled\":0},\"video\":{\"credits\":0,\"enabled\":0}}",
                a.pricing.toString());
        // The URL is passed as the failure message; the picture must be served from the backend's
        // files path.
        assertTrue(a.profile_picture, a.profile_picture.startsWith(server.url() + "files/"));
        // Downloading the stored URL proves the upload can be read back, and its 30x30 size proves
        // the cropped picture was the one sent.
        try (InputStream in = new URL(a.profile_picture).openStream()) {
            BufferedImage avatar = ImageIO.read(in);
            assertEquals("30x30", avatar.getWidth() + "x" + avatar.getHeight());
        }
    }
}
