/*
 * Binds the fragment_profile layout to typed view fields and applies fonts by name to its text
 * views and buttons. mapBindings fills 51 slots: slots 38 through 50 are placed by the
 * VIEWS_WITH_IDS table, and slots 0 through 37 by the views' layout tags. The constructor casts
 * each slot into a field, clears the tags it used, and calls invalidateAll. That call sets a
 * single dirty bit and requests a rebind. executeBindings then clears the bit under a lock and
 * passes "bold", "semi_bold" or "regular" for 37 views to UiBinder.setFont. The static inflate and
 * bind methods are the ways in, and bind rejects a root whose tag is not the expected layout
 * marker.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvotix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds every view as a public final field except rootLayout and the sixteen textViewN views,
 * which stay private.
 */
public class FragmentProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * btnAdded, btnNotadded and btnStartMessage come from tagged slots 4 to 6. They are the only
     * buttons given a font; btnBlocked and btnUnblocked are found by id and never styled here.
     */
    @NonNull
    public final Button btnAdded;
    @NonNull
    public final ImageButton btnBlocked;
    @NonNull
    public final Button btnNotadded;
    @NonNull
    public final Button btnStartMessage;
    @NonNull
    public final ImageButton btnUnblocked;
    @NonNull
    public final ImageView editProfileSmall;
    @NonNull
    public final RelativeLayout followerBox;
    @NonNull
    public final RelativeLayout followingBox;
    @NonNull
    public final RelativeLayout friendBox;
    @NonNull
    public final CircleImageView imgUser;
    @NonNull
    public final ScrollView mainView;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final FrameLayout parentImage;
    @NonNull
    public final ImageView photoIcon;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView txtAge;
    @NonNull
    public final TextView txtBio;
    @NonNull
    public final TextView txtCameraCredit;
    @NonNull
    public final TextView txtCountry;
    @NonNull
    public final TextView txtEducation;
    @NonNull
    public final TextView txtFollower;
    @NonNull
    public final TextView txtFollowing;
    @NonNull
    public final TextView txtFriends;
    @NonNull
    public final TextView txtFullName;
    @NonNull
    public final TextView txtHoroscope;
    @NonNull
    public final TextView txtLocation;
    @NonNull
    public final TextView txtMsgCredit;
    @NonNull
    public final TextView txtProfession;
    @NonNull
    public final TextView txtRace;
    @NonNull
    public final TextView txtState;
    @NonNull
    public final TextView txtUsername;
    @NonNull
    public final TextView txtVideoCredit;
    @NonNull
    public final TextView txtWebsite;
    @NonNull
    public final ImageView videoIcon;
    /**
     * Begins at -1 with every bit set, so hasPendingBindings is true from the moment the object
     * exists, before invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Sixteen private text views, none listed in VIEWS_WITH_IDS, are kept only so executeBindings
     * can give them the regular font. The number in each name matches the slot it is read from.
     */
    @NonNull
    private final TextView textView10;
    @NonNull
    private final TextView textView12;
    @NonNull
    private final TextView textView13;
    @NonNull
    private final TextView textView15;
    @NonNull
    private final TextView textView17;
    @NonNull
    private final TextView textView19;
    @NonNull
    private final TextView textView21;
    @NonNull
    private final TextView textView23;
    @NonNull
    private final TextView textView25;
    @NonNull
    private final TextView textView27;
    @NonNull
    private final TextView textView29;
    @NonNull
    private final TextView textView31;
    @NonNull
    private final TextView textView33;
    @NonNull
    private final TextView textView35;
    @NonNull
    private final TextView textView37;
    @NonNull
    private final TextView textView8;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Uses slots 38 to 50, starting right after the last tagged slot 37, so the two ranges
        // never overlap. A new entry needs the next free number, 51, and a larger array in the
        // constructor.
        VIEWS_WITH_IDS.put(R.id.main_view, 38);
        VIEWS_WITH_IDS.put(R.id.parent_image, 39);
        VIEWS_WITH_IDS.put(R.id.img_user,  40);
        VIEWS_WITH_IDS.put(R.id.edit_profile_small, 41);
        VIEWS_WITH_IDS.put(R.id.text_container,     42);
        VIEWS_WITH_IDS.put(R.id.btn_blocked,       43);
        VIEWS_WITH_IDS.put(R.id.btn_unblocked,     44);
        VIEWS_WITH_IDS.put(R.id.friend_box,        45);
        VIEWS_WITH_IDS.put(R.id.following_box,     46);
        VIEWS_WITH_IDS.put(R.id.follower_box,      47);
        VIEWS_WITH_IDS.put(R.id.message_icon,      48);
        VIEWS_WITH_IDS.put(R.id.photo_icon,        49);
        VIEWS_WITH_IDS.put(R.id.video_icon,        50);
    }
    /**
     * All 51 slots that are read must be assigned before invalidateAll at the end, since the
     * rebind it requests leads to executeBindings, which touches the styled views.
     */
    public FragmentProfileBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Length 51 is exactly one past the highest slot read, 50 for videoIcon.
        final Object[] bindings = mapBindings(bindingComponent, root, 51, FragmentProfileBinding.INCLUDES, FragmentProfileBinding.VIEWS_WITH_IDS);
        this.btnAdded = (Button) bindings[4];
        // Each view taken from a tagged slot (0 to 37) has its tag cleared right after the cast,
        // while the id-mapped views such as btnBlocked are left as found.
        this.btnAdded.setTag((Object) null);
        this.btnBlocked = (ImageButton) bindings[43];
        this.btnNotadded = (Button) bindings[5];
        this.btnNotadded.setTag((Object) null);
        this.btnStartMessage = (Button) bindings[6];
        this.btnStartMessage.setTag((Object) null);
        this.btnUnblocked = (ImageButton) bindings[44];
        this.editProfileSmall = (ImageView) bindings[41];
        this.followerBox = (RelativeLayout) bindings[47];
        this.followingBox = (RelativeLayout) bindings[46];
        this.friendBox = (RelativeLayout) bindings[45];
        this.imgUser = (CircleImageView) bindings[40];
        this.mainView = (ScrollView) bindings[38];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // Each textViewN field reads slot N; the cast to TextView fails at construction if the
        // layout puts a different widget in that slot.
        this.textView10 = (TextView) bindings[10];
        this.textView10.setTag((Object) null);
        this.textView12 = (TextView) bindings[12];
        this.textView12.setTag((Object) null);
        this.textView13 = (TextView) bindings[13];
        this.textView13.setTag((Object) null);
        this.textView15 = (TextView) bindings[15];
        this.textView15.setTag((Object) null);
        this.textView17 = (TextView) bindings[17];
        this.textView17.setTag((Object) null);
        this.textView19 = (TextView) bindings[19];
        this.textView19.setTag((Object) null);
        this.textView21 = (TextView) bindings[21];
        this.textView21.setTag((Object) null);
        this.textView23 = (TextView) bindings[23];
        this.textView23.setTag((Object) null);
        this.textView25 = (TextView) bindings[25];
        this.textView25.setTag((Object) null);
        this.textView27 = (TextView) bindings[27];
        this.textView27.setTag((Object) null);
        this.textView29 = (TextView) bindings[29];
        this.textView29.setTag((Object) null);
        this.textView31 = (TextView) bindings[31];
        this.textView31.setTag((Object) null);
        this.textView33 = (TextView) bindings[33];
        this.textView33.setTag((Object) null);
        this.textView35 = (TextView) bindings[35];
        this.textView35.setTag((Object) null);
        this.textView37 = (TextView) bindings[37];
        this.textView37.setTag((Object) null);
        this.textView8 = (TextView) bindings[8];
        this.textView8.setTag((Object) null);
        // These id-mapped views (slots 48, 39, 49 and 42) get no tag change and no font later;
        // they are only exposed for callers.
        this.messageIcon = (ImageView) bindings[48];
        this.parentImage = (FrameLayout) bindings[39];
        this.photoIcon = (ImageView) bindings[49];
        this.textContainer = (LinearLayout) bindings[42];
        this.txtAge = (TextView) bindings[16];
        this.txtAge.setTag((Object) null);
        this.txtBio = (TextView) bindings[14];
        this.txtBio.setTag((Object) null);
        this.txtCameraCredit = (TextView) bindings[34];
        this.txtCameraCredit.setTag((Object) null);
        this.txtCountry = (TextView) bindings[18];
        this.txtCountry.setTag((Object) null);
        this.txtEducation = (TextView) bindings[24];
        this.txtEducation.setTag((Object) null);
        this.txtFollower = (TextView) bindings[11];
        this.txtFollower.setTag((Object) null);
        this.txtFollowing = (TextView) bindings[9];
        this.txtFollowing.setTag((Object) null);
        this.txtFriends = (TextView) bindings[7];
        this.txtFriends.setTag((Object) null);
        this.txtFullName = (TextView) bindings[1];
        this.txtFullName.setTag((Object) null);
        this.txtHoroscope = (TextView) bindings[28];
        this.txtHoroscope.setTag((Object) null);
        this.txtLocation = (TextView) bindings[22];
        this.txtLocation.setTag((Object) null);
        this.txtMsgCredit = (TextView) bindings[32];
        this.txtMsgCredit.setTag((Object) null);
        this.txtProfession = (TextView) bindings[3];
        this.txtProfession.setTag((Object) null);
        this.txtRace = (TextView) bindings[26];
        this.txtRace.setTag((Object) null);
        this.txtState = (TextView) bindings[20];
        this.txtState.setTag((Object) null);
        this.txtUsername = (TextView) bindings[2];
        this.txtUsername.setTag((Object) null);
        this.txtVideoCredit = (TextView) bindings[36];
        this.txtVideoCredit.setTag((Object) null);
        this.txtWebsite = (TextView) bindings[30];
        this.txtWebsite.setTag((Object) null);
        this.videoIcon = (ImageView) bindings[50];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Runs last so the first rebind sees every field already set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 1 rather than OR-ing into them, since bit 0 is the only
            // bit executeBindings tests.
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock, so the rebind request is not made while this object is locked.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Takes no variable into account and reports true whatever id is passed.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, so no field change marks the binding dirty; only invalidateAll does that
        // after construction.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset happen under one lock. An invalidateAll that arrives while fonts
            // are being applied therefore leaves its bit for the next pass instead of being
            // erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: the constructor leaves the flags at 1, so the first pass applies all 37 fonts;
        // with no invalidateAll in between, the next pass sees 0 and skips them.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            // The three buttons, txtFriends, txtFollowing, txtFollower and the three credit views
            // get "bold"; txtFullName alone gets "semi_bold"; every other view here gets
            // "regular".
            com.calvotix.utils.UiBinder.setFont(this.btnAdded, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnNotadded, "bold");
            com.calvotix.utils.UiBinder.setFont(this.btnStartMessage, "bold");
            // All sixteen private text views get "regular". They are reachable only inside this
            // class, so this is the only place here that styles them.
            com.calvotix.utils.UiBinder.setFont(this.textView10, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView12, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView13, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView15, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView17, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView19, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView21, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView23, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView25, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView27, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView29, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView31, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView33, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView35, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView37, "regular");
            com.calvotix.utils.UiBinder.setFont(this.textView8, "regular");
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
            com.calvotix.utils.UiBinder.setFont(this.txtUsername, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtVideoCredit, "bold");
            com.calvotix.utils.UiBinder.setFont(this.txtWebsite, "regular");
        }
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes the default component on to the four-argument inflate below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_profile and builds the binding itself; attachToRoot
        // decides whether the new view joins root.
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then routes the view through bind, so
        // the tag check there applies.
        return bind(inflater.inflate(R.layout.fragment_profile, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull final View view) {
        // Same as the two-argument bind, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view without a tag fails as well, because equals on the literal returns false for
        // null. Only a root carrying exactly this marker is accepted.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding on each call; it does not reuse one already attached to the view.
        return new FragmentProfileBinding(bindingComponent, view);
    }
}
