/*
 * Edits the signed-in user's profile. Fields are filled from the cached User, and choices made in
 * the spinners, switches and location dialogs are held in fields until the action bar's Save sends
 * them all in one profile_update call. Spinner adapters must be set before populateData selects
 * values in them, and setListener runs last. A picked image is cropped, and the result becomes a
 * multipart part sent with the next save. Business users also get a pricing box: each item type
 * has a credit price, an on/off switch and a live earnings preview.
 */
package com.calvotix.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.calvotix.R;
import com.calvotix.api.ApiClient;
import com.calvotix.base.ImageUploadFragment;
import com.calvotix.database.AppDatabase;
import com.calvotix.databinding.FragmentEditProfileBinding;
import com.calvotix.model.BootMe;
import com.calvotix.model.User;
import com.calvotix.utils.DialogHelper;
import com.calvotix.utils.RetryWithDelay;
import com.calvotix.utils.RxUtil;
import com.calvotix.utils.Utils;
import com.calvotix.views.ActionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.theartofdev.edmodo.cropper.CropImage;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

public class EditProfileFragment extends ImageUploadFragment<FragmentEditProfileBinding> {

    private static final String TAG = "EditProfileFragment";
    /**
     * Built from the last cropped picture and passed as is to profile_update. It is null until a
     * crop completes.
     */
    private MultipartBody.Part part = null;
    /**
     * Country and state ids are kept as strings and converted with Integer.valueOf only in
     * updateProfile, so each must hold digits or be null when Save is pressed.
     */
    private String selectedCountryID;
    private String selectedStateID;
    /**
     * Starts as "male" and is replaced by the gender spinner listener once it fires; position 0
     * sets it to null.
     */
    private String gender = "male";
    private String horoscope;
    private String education;
    private String race;
    /**
     * Key from bootMe.profession for the chosen industry name, or null while the placeholder is
     * selected or when no industry list exists.
     */
    private Integer industry;
    private String pricing;
    /**
     * Mirror the three pricing switches and are sent in the price JSON; populateData sets them
     * from the stored pricing, and the switch listeners keep them in step afterwards.
     */
    private boolean txtEnable;
    private boolean imageEnable;
    private boolean videoEnable;
    /**
     * Recorded in onImagesChosen and used later by onCropPicture, because the crop result carries
     * only a path.
     */
    private String mimeType;

    public static EditProfileFragment newInstance() {
        Bundle args = new Bundle();
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView and initIndustry give the spinners their adapters, which populateData needs for
        // getPosition. setListener comes after populateData, so the switch and spinner listeners
        // are not yet attached while the stored values are applied.
        initView();
        initIndustry();
        populateData(true);
        setListener();
    }

    @Override
    public void onCropPicture(String url) {
        Log.d(TAG, "onCropPicture: " + url);
        Utils.loadLocalImage(getContext(), url, ly.image);
        // The cropped file is previewed locally at once, but it reaches the server only when Save
        // sends this part.
        part = Utils.creteFormData(url, mimeType);
    }

    private void populateData(boolean isUpdateProfilePic) {
        // Any exception is only printed, so fields after the failing line keep their previous
        // contents.
        try {
            User user = getUser();

            if (isUpdateProfilePic)
                Utils.loadUrlImage(getContext(), user.getProfilePicture(), ly.image);

            ly.txtFullName.setText(user.getFullName());
            ly.txtBio.setText(user.getAboutMe());
            ly.txtLocation.setText(user.getLocation());
            ly.txtAge.setText(user.getAge());
            ly.txtCountry.setText(TextUtils.isEmpty(user.getCountry_text()) ? "Select Here..." : user.getCountry_text());
            ly.txtState.setText(TextUtils.isEmpty(user.getState_text()) ? "Select Here..." : user.getState_text());
            ly.txtWebsite.setText(user.getWebsite());
            ly.txtPaypalEmail.setText(user.getPaypal_email());

            if (user.isBussinessType()) {
                ly.txtPerMessage.setText(String.valueOf(user.getPricing().getText().getCredits()));
                ly.txtPerPhoto.setText(String.valueOf(user.getPricing().getImage().getCredits()));
                ly.txtPerVideo.setText(String.valueOf(user.getPricing().getVideo().getCredits()));

                ly.switchMsg.setChecked(user.getPricing().getText().getEnabled() == 1);
                ly.switchImage.setChecked(user.getPricing().getImage().getEnabled() == 1);
                ly.switchVideo.setChecked(user.getPricing().getVideo().getEnabled() == 1);

                // The switch listeners are not attached yet, so setChecked above does not set
                // these flags; they are set directly here.
                if (user.getPricing().getText().getEnabled() == 1)
                    txtEnable = true;
                ly.txtPerMessage.setEnabled(user.getPricing().getText().getEnabled() == 1);

                if (user.getPricing().getImage().getEnabled() == 1)
                    imageEnable = true;
                ly.txtPerPhoto.setEnabled(user.getPricing().getImage().getEnabled() == 1);

                if (user.getPricing().getVideo().getEnabled() == 1)
                    videoEnable = true;
                ly.txtPerVideo.setEnabled(user.getPricing().getVideo().getEnabled() == 1);
            }

            // Each spinner selects the entry whose text equals the stored value. If initIndustry
            // set no adapter, this line fails and the catch ends the fill here.
            ly.spinIndustry.setSelection(((ArrayAdapter<String>) ly.spinIndustry.getAdapter()).getPosition(user.getProfessionText()));
            ly.spinGender.setSelection(((ArrayAdapter<String>) ly.spinGender.getAdapter()).getPosition(user.getGender()));
            ly.spinRace.setSelection(((ArrayAdapter<String>) ly.spinRace.getAdapter()).getPosition(user.getRace()));
            ly.spinHoroscope.setSelection(((ArrayAdapter<String>) ly.spinHoroscope.getAdapter()).getPosition(user.getHoroscope()));
            ly.spinEducation.setSelection(((ArrayAdapter<String>) ly.spinEducation.getAdapter()).getPosition(user.getEducation()));

            // Only the country id is carried over from the stored user; selectedStateID stays null
            // until a state or another country is chosen.
            selectedCountryID = String.valueOf(getUser().getCountry());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        ly.spinGender.setData(R.array.gender);
        ly.spinRace.setData(R.array.races);
        ly.spinHoroscope.setData(R.array.horscope);
        ly.spinEducation.setData(R.array.education);
        ly.pricingBox.setVisibility(getBaseActivity().getCurrentUser().isBussinessType() ? View.VISIBLE : View.GONE);

        //scrolling on edittext inside scroll view
        ly.txtBio.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.txt_bio) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    private void setListener() {

        ly.image.setOnClickListener(v -> showImageDialog());

        ly.switchMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            txtEnable = isChecked;
            ly.txtPerMessage.setEnabled(isChecked);
        });

        ly.switchImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            imageEnable = isChecked;
            ly.txtPerPhoto.setEnabled(isChecked);
        });

        ly.switchVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            videoEnable = isChecked;
            ly.txtPerVideo.setEnabled(isChecked);
        });

        ly.spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 counts as "nothing chosen" and sends null; the horoscope, education and
                // race listeners below follow the same rule.
                if (position == 0)
                    gender = null;
                else
                    gender = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ly.spinHoroscope.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    horoscope = null;
                else
                    horoscope = (String) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ly.spinEducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    education = null;
                else
                    education = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ly.spinRace.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    race = null;
                else
                    race = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

//Select a country
        AppDatabase.getInstance(getContext()).countryDoa().getAll().defaultIfEmpty(new ArrayList<>()).toFlowable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(countryItems -> {

            ly.txtCountry.setOnClickListener(view1 -> {

                DialogHelper.getLocationSelectorDialog(getContext(), countryItems, item -> {

                    selectedCountryID = item.id;
                    // Choosing a country clears the previous state. For "231" a state must then be
                    // picked from the state dialog; any other country uses state id "0" with an
                    // empty state field.
                    selectedStateID = null;
                    ly.txtCountry.setText(item.name);

                    if (selectedCountryID.equals("231")) {
                        ly.txtState.setText("Select Here...");
                    } else {
                        selectedStateID = "0";
                        ly.txtState.setText("");
                    }

                });
            });

        }, Throwable::printStackTrace);
//Select a state
        ly.txtState.setOnClickListener(viewstate -> {
            try {

                // The state dialog depends on the chosen country, so a country must be picked
                // first.
                if (selectedCountryID == null) {
                    Toast.makeText(getContext(), "Please Select Country First", Toast.LENGTH_SHORT).show();
                } else if (selectedCountryID.equals("231")) {
                    // The state list is read from the database again on each tap, filtered by the
                    // selected country.
                    AppDatabase.getInstance(getContext()).stateDoa().getAllStateOnCountry(selectedCountryID).defaultIfEmpty(new ArrayList<>()).toFlowable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(statList -> {
                        DialogHelper.getStateSelectorDialog(getContext(), statList, stateitem -> {
                            selectedStateID = stateitem.id;
                            ly.txtState.setText(stateitem.name);
                        });
                    });
                } else {
                    ly.txtState.setText("");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        //Calculate the price when moved from msg,image or videos
        RxTextView.textChanges(ly.txtPerMessage).map(charSequence -> TextUtils.isEmpty(charSequence.toString()) ? (Number) 0d : Math.round(Double.valueOf(charSequence.toString()) * 0.60)).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(earning -> {
            ly.txtPerMessageEarn.setText(String.valueOf(earning));
            Log.d(TAG, "txtPerMessageEarn: " + String.valueOf(earning));
        }, Throwable::printStackTrace);

        // Same earnings preview as for messages, applied to the per-photo price.
        RxTextView.textChanges(ly.txtPerPhoto).map(charSequence -> TextUtils.isEmpty(charSequence.toString()) ? (Number) 0d : Math.round(Double.valueOf(charSequence.toString()) * 0.60)).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(earning -> {
            ly.txtPerPhotoEarn.setText(String.valueOf(earning));
            Log.d(TAG, "txtPerPhotoEarn: " + String.valueOf(earning));
        }, Throwable::printStackTrace);

        // Same earnings preview again, applied to the per-video price.
        RxTextView.textChanges(ly.txtPerVideo).map(charSequence -> TextUtils.isEmpty(charSequence.toString()) ? (Number) 0d : Math.round(Double.valueOf(charSequence.toString()) * 0.60)).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(earning -> {
            ly.txtPerVideoEarn.setText(String.valueOf(earning));
            Log.d(TAG, "txtPerVideoEarn: " + String.valueOf(earning));
        }, Throwable::printStackTrace);
    }

    @Override
    public void getActionBar(ActionBar actionBar) {
        actionBar.hideAll();
        actionBar.ly.itemImage.setVisibility(View.GONE);
        actionBar.showEditProfileTitle("Edit Profile");
        actionBar.showSave();
        actionBar.showCancel();

        actionBar.ly.itemCancel.setOnClickListener(view -> goBack());
        // Save sends the whole form through updateProfile.
        actionBar.ly.itemSave.setOnClickListener(view -> {
            updateProfile();
        });
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Only the first chosen image is used. The crop is started with this fragment as the
        // target, and its result reaches onCropPicture.
        list.get(0).getThumbnailPath();
        mimeType = list.get(0).getMimeType();

        CropImage.activity(Uri.parse(list.get(0).getQueryUri())).start(getContext(), this);

    }

    public void updateProfile() {

        User user = getUser();
        // Integer.valueOf throws NumberFormatException for a non-numeric id; that happens here,
        // before the loading bar is shown.
        Integer selectedCountryId = (selectedCountryID == null) ? null : Integer.valueOf(selectedCountryID);
        Integer selectedStateId = (selectedStateID == null) ? null : Integer.valueOf(selectedStateID);
        // Prices are read from the text fields as they stand at Save time, together with the three
        // switch flags.
        pricing = Utils.createPriceJson(user.isBussinessType(), ly.txtPerMessage.getText().toString(), txtEnable, ly.txtPerPhoto.getText().toString(), imageEnable, ly.txtPerVideo.getText().toString(), videoEnable);

        getMainActivity().showLoadingBar();
        // Fields this screen does not edit are passed as null. On success with a body, the stored
        // user is replaced, the form is refilled without reloading the picture, and the fragment
        // goes back. A success without a body only hides the loading bar and stays on the screen.
        ApiClient.getInstance().profile_update(user.getToken(), null, null, ly.txtFullName.getText().toString(), null, gender, ly.txtAge.getText().toString(), horoscope, race, ly.txtBio.getText().toString(), education, industry, ly.txtLocation.getText().toString(), selectedCountryId, selectedStateId, ly.txtWebsite.getText().toString(), ly.txtPaypalEmail.getText().toString(), null, null, pricing, Utils.getFCMToken(), part).retryWhen(new RetryWithDelay(5, 1000)).compose(RxUtil.applySchedulers()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(objectResponse -> {
            getMainActivity().hideLoadingBar();

            if (objectResponse.isStatus()) {
                if (objectResponse.getBody() != null) {
                    setUser(objectResponse.getBody());
                    populateData(false);
                    goBack();
                }
            } else {
                getMainActivity().hideLoadingBar();
                showError(objectResponse.getMessage());
            }
        }, t -> {
            getMainActivity().hideLoadingBar();
            showError(t.getMessage());
        });
    }

    @Override
    public void onDestroyView() {
        // The update subscription is dropped at DESTROY_VIEW, so its callback cannot hide the bar;
        // it is hidden here in case a save is still in flight.
        getMainActivity().hideLoadingBar();
        super.onDestroyView();
    }

    private void initIndustry() {

        //Industries from boot me
        if (getBootMe() != null && getBootMe().profession != null) {
            BootMe bootMe = getBootMe();
            String[] professionNames = bootMe.profession.values().toArray(new String[bootMe.profession.values().size()]);
            List<String> stringList = new ArrayList<>(Arrays.asList(professionNames));
            Collections.sort(stringList);
            stringList.add(0, "Select Here..");

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_first_item, stringList);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

            ly.spinIndustry.setAdapter(spinnerAdapter);

            ly.spinIndustry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0)
                        industry = null;
                    else {
                        String industryvalue = (String) parent.getItemAtPosition(position);
                        industry = Integer.valueOf((String) Utils.getKeyFromValue(bootMe.profession, industryvalue));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
}
