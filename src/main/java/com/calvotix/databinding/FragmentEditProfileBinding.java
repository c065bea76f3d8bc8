/*
 * Holds typed references to the edit-profile layout's views and gives every text-bearing one the
 * "regular" typeface. The static inflate and bind methods check the root tag and build an
 * instance. The constructor fills the fields from one mapBindings pass, then marks the binding
 * dirty and asks for a rebind. executeBindings then consumes that flag and runs the
 * UiBinder.setFont calls once. No variables or observed fields feed this binding, so nothing marks
 * it dirty again unless invalidateAll is called. Callers use the public fields to read input and
 * attach listeners; the mboundView fields exist only so the fonts can be applied.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvotix.R;
import com.calvotix.utils.UiBinder;
import com.calvotix.views.SimpleSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.fragment_edit_profile: view slots 0 to 34 are located by their binding tags
 * and slots 35 to 45 by resource id, giving 46 in total.
 */
public class FragmentEditProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final TextView labelPaypal;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView30;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    /**
     * Bit set of pending work; only bit 0 (the font pass) is ever tested, and any nonzero value
     * counts as pending in hasPendingBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final FrameLayout pricingBox;
    @NonNull
    public final SimpleSpinner spinEducation;
    @NonNull
    public final SimpleSpinner spinGender;
    @NonNull
    public final SimpleSpinner spinHoroscope;
    @NonNull
    public final Spinner spinIndustry;
    @NonNull
    public final SimpleSpinner spinRace;
    @NonNull
    public final SwitchCompat switchImage;
    @NonNull
    public final SwitchCompat switchMsg;
    @NonNull
    public final SwitchCompat switchVideo;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final EditText txtAge;
    @NonNull
    public final EditText txtBio;
    @NonNull
    public final TextView txtCountry;
    @NonNull
    public final EditText txtFullName;
    @NonNull
    public final EditText txtLocation;
    @NonNull
    public final EditText txtPaypalEmail;
    @NonNull
    public final EditText txtPerMessage;
    @NonNull
    public final TextView txtPerMessageEarn;
    @NonNull
    public final EditText txtPerPhoto;
    @NonNull
    public final TextView txtPerPhotoEarn;
    @NonNull
    public final EditText txtPerVideo;
    @NonNull
    public final TextView txtPerVideoEarn;
    @NonNull
    public final EditText txtProfession;
    @NonNull
    public final TextView txtState;
    @NonNull
    public final EditText txtWebsite;

    /**
     * Expects a root carrying the layout tag, which bind has already checked. Each view is cast
     * from its fixed slot, so the casts and slot numbers must match the layout's view types and
     * order or a ClassCastException follows.
     */
    public FragmentEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit before any view is looked up; invalidateAll at the end replaces it
        // with exactly 1.
        this.mDirtyFlags = -1;
        // Walks the view tree once and returns an array of 46 slots, filled from binding tags and
        // from the ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[34];
        // Views found through a binding tag have that tag cleared here so it no longer sits on the
        // view; the views found by id, such as image, are left alone.
        this.btnSave.setTag(null);
        this.image = (CircleImageView) bindings[35];
        this.labelPaypal = (TextView) bindings[20];
        this.labelPaypal.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pricingBox = (FrameLayout) bindings[42];
        this.spinEducation = (SimpleSpinner) bindings[41];
        this.spinGender = (SimpleSpinner) bindings[37];
        this.spinHoroscope = (SimpleSpinner) bindings[40];
        this.spinIndustry = (Spinner) bindings[36];
        this.spinRace = (SimpleSpinner) bindings[39];
        this.switchImage = (SwitchCompat) bindings[44];
        this.switchMsg = (SwitchCompat) bindings[43];
        this.switchVideo = (SwitchCompat) bindings[45];
        this.textView2 = (TextView) bindings[18];
        this.textView2.setTag(null);
        this.txtAge = (EditText) bindings[38];
        this.txtBio = (EditText) bindings[7];
        this.txtBio.setTag(null);
        this.txtCountry = (TextView) bindings[14];
        this.txtCountry.setTag(null);
        this.txtFullName = (EditText) bindings[3];
        this.txtFullName.setTag(null);
        this.txtLocation = (EditText) bindings[17];
        this.txtLocation.setTag(null);
        this.txtPaypalEmail = (EditText) bindings[21];
        this.txtPaypalEmail.setTag(null);
        this.txtPerMessage = (EditText) bindings[27];
        this.txtPerMessage.setTag(null);
        this.txtPerMessageEarn = (TextView) bindings[31];
        this.txtPerMessageEarn.setTag(null);
        this.txtPerPhoto = (EditText) bindings[28];
        this.txtPerPhoto.setTag(null);
        this.txtPerPhotoEarn = (TextView) bindings[32];
        this.txtPerPhotoEarn.setTag(null);
        this.txtPerVideo = (EditText) bindings[29];
        this.txtPerVideo.setTag(null);
        this.txtPerVideoEarn = (TextView) bindings[33];
        this.txtPerVideoEarn.setTag(null);
        this.txtProfession = (EditText) bindings[5];
        this.txtProfession.setTag(null);
        this.txtState = (TextView) bindings[16];
        this.txtState.setTag(null);
        this.txtWebsite = (EditText) bindings[19];
        this.txtWebsite.setTag(null);
        // Stores this binding on the root view so it can be found from that view again.
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and schedules the first executeBindings, which is when the fonts
        // are actually applied.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Example: flags 1 → the 1 & 1 test passes and all fonts are set; flags 0 on a second call
        // → the test fails and nothing is touched.
        if ((1 & dirtyFlags) != 0) {
            UiBinder.setFont(this.btnSave, "regular");
            UiBinder.setFont(this.labelPaypal, "regular");
            UiBinder.setFont(this.mboundView1, "regular");
            UiBinder.setFont(this.mboundView10, "regular");
            UiBinder.setFont(this.mboundView11, "regular");
            UiBinder.setFont(this.mboundView12, "regular");
            UiBinder.setFont(this.mboundView13, "regular");
            UiBinder.setFont(this.mboundView15, "regular");
            UiBinder.setFont(this.mboundView2, "regular");
            UiBinder.setFont(this.mboundView22, "regular");
            UiBinder.setFont(this.mboundView23, "regular");
            UiBinder.setFont(this.mboundView24, "regular");
            UiBinder.setFont(this.mboundView25, "regular");
            UiBinder.setFont(this.mboundView26, "regular");
            UiBinder.setFont(this.mboundView30, "regular");
            UiBinder.setFont(this.mboundView4, "regular");
            UiBinder.setFont(this.mboundView6, "regular");
            UiBinder.setFont(this.mboundView8, "regular");
            UiBinder.setFont(this.mboundView9, "regular");
            UiBinder.setFont(this.textView2, "regular");
            UiBinder.setFont(this.txtBio, "regular");
            UiBinder.setFont(this.txtCountry, "regular");
            UiBinder.setFont(this.txtFullName, "regular");
            UiBinder.setFont(this.txtLocation, "regular");
            UiBinder.setFont(this.txtPaypalEmail, "regular");
            UiBinder.setFont(this.txtPerMessage, "regular");
            UiBinder.setFont(this.txtPerMessageEarn, "regular");
            UiBinder.setFont(this.txtPerPhoto, "regular");
            UiBinder.setFont(this.txtPerPhotoEarn, "regular");
            UiBinder.setFont(this.txtPerVideo, "regular");
            UiBinder.setFont(this.txtPerVideoEarn, "regular");
            UiBinder.setFont(this.txtProfession, "regular");
            UiBinder.setFont(this.txtState, "regular");
            UiBinder.setFont(this.txtWebsite, "regular");
        }
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEditProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then goes through bind, so the root tag check below still applies.
        return bind(inflater.inflate(R.layout.fragment_edit_profile, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_edit_profile_0".equals(view.getTag())) {
            return new FragmentEditProfileBinding(bindingComponent, view);
        }
        // Reached when the tag is missing or names another layout; the message includes the actual
        // tag to show which one.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Runs once per class load. The slot numbers here must match the casts in the constructor,
        // for example R.id.image → 35 → CircleImageView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 35);
        sViewsWithIds.put(R.id.spin_industry, 36);
        sViewsWithIds.put(R.id.spin_gender, 37);
        sViewsWithIds.put(R.id.txt_age, 38);
        sViewsWithIds.put(R.id.spin_race, 39);
        sViewsWithIds.put(R.id.spin_horoscope, 40);
        sViewsWithIds.put(R.id.spin_education, 41);
        sViewsWithIds.put(R.id.pricing_box, 42);
        sViewsWithIds.put(R.id.switch_msg, 43);
        sViewsWithIds.put(R.id.switch_image, 44);
        sViewsWithIds.put(R.id.switch_video, 45);
    }
}
