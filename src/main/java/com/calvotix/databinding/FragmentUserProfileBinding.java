/*
 * Builds the view binding for the user profile layout. The static inflate and bind methods inflate
 * or accept a root view, check its layout tag, and hand it to the constructor. The constructor
 * reads every view out of one array of mapped slots into final fields. No data variables are
 * bound, and the only state is a dirty-flag word guarded by the instance lock. The constructor
 * ends by marking flag 0x1 and requesting a rebind; the later executeBindings pass reads and
 * clears that word, then applies a named font style to each text view and the edit button.
 */
package com.calvotix.databinding;

import android.view.View;

import com.calvotix.R;

/**
 * Views with ids are exposed as public final fields. The mboundViewN views stay private, where N
 * is the array slot each one is read from: mboundView10 comes from bindings[10].
 */
public class FragmentUserProfileBinding extends android.databinding.ViewDataBinding  {

    /**
     * No layouts are included, so null is passed to mapBindings as the include table.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to array slots for views that are looked up by id rather than by binding
     * tag. The static block fills it once, before any instance is built.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 36 to 45 go to these ten id-only views, above the tagged slots 0 to 35. Each slot
        // must match the cast of the field that reads it in the constructor; for example, slot 36
        // is read as the FrameLayout parentImage.
        sViewsWithIds.put(R.id.parent_image, 36);
        sViewsWithIds.put(R.id.image, 37);
        sViewsWithIds.put(R.id.img_verified, 38);
        sViewsWithIds.put(R.id.text_container, 39);
        sViewsWithIds.put(R.id.friend_box, 40);
        sViewsWithIds.put(R.id.following_box, 41);
        sViewsWithIds.put(R.id.follower_box, 42);
        sViewsWithIds.put(R.id.message_icon, 43);
        sViewsWithIds.put(R.id.photo_icon, 44);
        sViewsWithIds.put(R.id.video_icon, 45);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.Button btnEditProfile;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout followerBox;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout followingBox;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout friendBox;
    /**
     * Read from slot 37 and found by id. No font or data is applied to it in this binding.
     */
    @android.support.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView image;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imgVerified;
    /**
     * Slot 0 holds the root ScrollView. Its tag is cleared in the constructor like those of the
     * other tagged views.
     */
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView10;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView11;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView13;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView15;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView17;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView19;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView21;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView23;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView25;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView27;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView29;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView31;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView33;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView35;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView8;
    @android.support.annotation.NonNull
    public final android.widget.ImageView messageIcon;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout parentImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView photoIcon;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout textContainer;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtAge;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtBio;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtCameraCredit;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtCountry;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtEducation;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtFollower;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtFollowing;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtFriends;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtFullName;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtHoroscope;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtLocation;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtMsgCredit;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtProfession;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtRace;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtState;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtUserName;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtVideoCredit;
    @android.support.annotation.NonNull
    public final android.widget.TextView txtWebsite;
    @android.support.annotation.NonNull
    public final android.widget.ImageView videoIcon;

    /**
     * The root's tag should already have been checked by bind. Each slot is cast straight to its
     * field's type, so a view of another type at a slot fails here with a ClassCastException.
     */
    public FragmentUserProfileBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class that no observable fields are tracked. That is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns a 46-element array (slots 0 to 45). Each view's
        // slot comes from its binding tag or, for the ids in sViewsWithIds, from that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);
        this.btnEditProfile = (android.widget.Button) bindings[4];
        // Each tagged view has its binding tag cleared once it has been read. Views found through
        // sViewsWithIds, such as followerBox below, keep whatever tag they had.
        this.btnEditProfile.setTag(null);
        this.followerBox = (android.widget.RelativeLayout) bindings[42];
        this.followingBox = (android.widget.RelativeLayout) bindings[41];
        this.friendBox = (android.widget.RelativeLayout) bindings[40];
        this.image = (de.hdodenhof.circleimageview.CircleImageView) bindings[37];
        this.imgVerified = (android.widget.ImageView) bindings[38];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.messageIcon = (android.widget.ImageView) bindings[43];
        this.parentImage = (android.widget.FrameLayout) bindings[36];
        this.photoIcon = (android.widget.ImageView) bindings[44];
        this.textContainer = (android.widget.LinearLayout) bindings[39];
        this.txtAge = (android.widget.TextView) bindings[14];
        this.txtAge.setTag(null);
        this.txtBio = (android.widget.TextView) bindings[12];
        this.txtBio.setTag(null);
        this.txtCameraCredit = (android.widget.TextView) bindings[32];
        this.txtCameraCredit.setTag(null);
        this.txtCountry = (android.widget.TextView) bindings[16];
        this.txtCountry.setTag(null);
        this.txtEducation = (android.widget.TextView) bindings[22];
        this.txtEducation.setTag(null);
        this.txtFollower = (android.widget.TextView) bindings[9];
        this.txtFollower.setTag(null);
        this.txtFollowing = (android.widget.TextView) bindings[7];
        this.txtFollowing.setTag(null);
        this.txtFriends = (android.widget.TextView) bindings[5];
        this.txtFriends.setTag(null);
        // The fields are listed alphabetically, not in slot order (txtFullName is slot 1). Only
        // the bracketed index ties a field to its view.
        this.txtFullName = (android.widget.TextView) bindings[1];
        this.txtFullName.setTag(null);
        this.txtHoroscope = (android.widget.TextView) bindings[26];
        this.txtHoroscope.setTag(null);
        this.txtLocation = (android.widget.TextView) bindings[20];
        this.txtLocation.setTag(null);
        this.txtMsgCredit = (android.widget.TextView) bindings[30];
        this.txtMsgCredit.setTag(null);
        this.txtProfession = (android.widget.TextView) bindings[3];
        this.txtProfession.setTag(null);
        this.txtRace = (android.widget.TextView) bindings[24];
        this.txtRace.setTag(null);
        this.txtState = (android.widget.TextView) bindings[18];
        this.txtState.setTag(null);
        this.txtUserName = (android.widget.TextView) bindings[2];
        this.txtUserName.setTag(null);
        this.txtVideoCredit = (android.widget.TextView) bindings[34];
        this.txtVideoCredit.setTag(null);
        this.txtWebsite = (android.widget.TextView) bindings[28];
        this.txtWebsite.setTag(null);
        this.videoIcon = (android.widget.ImageView) bindings[45];
        // Records this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Must run last. It sets flag 0x1 and requests a rebind, and fonts are applied only when
        // executeBindings later sees that flag; every field that pass reads is assigned above.
        invalidateAll();
    }

    /**
     * Overwrites the dirty word with 0x1, the only flag this binding uses. The field initializer
     * starts the word with all 64 bits set, and this call narrows it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is held only for the flag write.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings pass clears the word, and
     * again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // Ignores the id and value, stores nothing, and reports every call as handled.
        return true;
    }


    /**
     * Always returns false, because the constructor registered no observable fields whose changes
     * could call this.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the word in one locked step, then works from the copy. An
        // invalidateAll that lands after the copy sets the flag again and requests another pass,
        // so it is not wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 exists, so either every font below is applied or none is. A pass that
        // copies a zero word, such as one run again right after a completed pass, changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // The style names are plain strings handed to UiBinder.setFont. "bold" goes to
            // btnEditProfile, txtFriends, txtFollowing, txtFollower and the three Credit views,
            // "semi_bold" to txtFullName, and "regular" to the rest. Changing a view's weight
            // means changing its string here.
            com.calvotix.utils.UiBinder.setFont(this.btnEditProfile, "bold");
            com.calvotix.utils.UiBinder.setFont(this.mboundView10, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView11, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView13, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView15, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView17, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView19, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView21, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView23, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView25, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView27, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView29, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView31, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView33, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView35, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView6, "regular");
            com.calvotix.utils.UiBinder.setFont(this.mboundView8, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtAge, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtBio, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtCameraCredit, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtCountry, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtEducation, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtFollower, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtFollowing, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtFriends, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtFullName, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtHoroscope, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtLocation, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtMsgCredit, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtProfession, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtRace, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtState, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtUserName, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtVideoCredit, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtWebsite, "regular");
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. root and attachToRoot pass straight through to
        // the inflating overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_user_profile and returns the binding it creates for
        // that layout, typed as this class.
        return android.databinding.DataBindingUtil.<com.calvotix.databinding.FragmentUserProfileBinding>inflate(inflater, com.calvotix.R.layout.fragment_user_profile, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload below, which inflates without a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // the caller must add it to a container.
        return bind(inflater.inflate(com.calvotix.R.layout.fragment_user_profile, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static com.calvotix.databinding.FragmentUserProfileBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/fragment_user_profile_0". Because equals is called on
        // the literal, a null tag reaches the throw rather than causing a NullPointerException.
        if("layout/fragment_user_profile_0".equals(view.getTag())) {
            return new com.calvotix.databinding.FragmentUserProfileBinding(bindingComponent, view);
        }
        // Any other tag, including one from a different layout, ends in a RuntimeException whose
        // message shows the tag that was found.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
