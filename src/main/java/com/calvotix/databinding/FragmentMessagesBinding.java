/*
 * Binds the fragment_messages layout to typed view fields and applies fonts to its text views.
 * mapBindings fills 20 slots: slots 7 to 19 are placed by the VIEWS_WITH_IDS table and slots 0 to
 * 6 by the views' layout tags. The constructor casts each slot into a field and then calls
 * invalidateAll, which sets one dirty bit and requests a rebind. executeBindings later consumes
 * that bit once and passes a font name for each of six text views to UiBinder.setFont. Instances
 * come from the inflate overloads or from bind, which checks the root view's tag first.
 */
package com.calvotix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvotix.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes 19 views as public final fields; only rootLayout, in slot 0, stays private.
 */
public class FragmentMessagesBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    @NonNull
    public final ImageView btnAttach;
    @NonNull
    public final ImageView btnSend;
    @NonNull
    public final RecyclerView chatList;
    @NonNull
    public final TextView counter;
    @NonNull
    public final ImageView editProfileSmall;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final ImageButton itemRequestImg;
    @NonNull
    public final ImageButton itemRequestTxt;
    @NonNull
    public final ImageButton itemRequestVideo;
    @NonNull
    public final LinearLayout messageBox;
    @NonNull
    public final FrameLayout parentImage;
    @NonNull
    public final LinearLayout requestContainer;
    @NonNull
    public final TextView requestMessage;
    @NonNull
    public final LinearLayout textContainer;
    @NonNull
    public final TextView txtFullName;
    @NonNull
    public final EditText txtMessage;
    @NonNull
    public final TextView txtProfession;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final RelativeLayout userDetails;
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true even before the
     * constructor's invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        INCLUDES = null;
        // Lists only slots 7 through 19; slots 0 to 6 are not listed here, so mapBindings finds
        // those views through their layout tags instead.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.user_details,      7);
        VIEWS_WITH_IDS.put(R.id.parent_image,      8);
        VIEWS_WITH_IDS.put(R.id.image,             9);
        VIEWS_WITH_IDS.put(R.id.edit_profile_small,  10);
        VIEWS_WITH_IDS.put(R.id.text_container,    11);
        VIEWS_WITH_IDS.put(R.id.chat_list,        12);
        VIEWS_WITH_IDS.put(R.id.request_container, 13);
        VIEWS_WITH_IDS.put(R.id.item_request_txt,  14);
        VIEWS_WITH_IDS.put(R.id.item_request_img,  15);
        VIEWS_WITH_IDS.put(R.id.item_request_video,  16);
        VIEWS_WITH_IDS.put(R.id.message_box,       17);
        VIEWS_WITH_IDS.put(R.id.btn_attach, 18);
        VIEWS_WITH_IDS.put(R.id.btn_send,   19);
    }
    /**
     * Every field must be assigned before the closing invalidateAll, because the rebind it
     * requests ends in executeBindings, which reads the text view fields.
     */
    public FragmentMessagesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // The length 20 is one past the highest slot read, 19 for btnSend; a new VIEWS_WITH_IDS
        // entry at 20 or above would need a larger array.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, FragmentMessagesBinding.INCLUDES, FragmentMessagesBinding.VIEWS_WITH_IDS);
        this.btnAttach = (ImageView) bindings[18];
        this.btnSend = (ImageView) bindings[19];
        this.chatList = (RecyclerView) bindings[12];
        this.counter = (TextView) bindings[5];
        // Views located through their tags (slots 0 to 6) have that tag cleared once found, so the
        // marker does not linger on the view; views found by id keep theirs.
        this.counter.setTag((Object) null);
        this.editProfileSmall = (ImageView) bindings[10];
        this.image = (CircleImageView) bindings[9];
        this.itemRequestImg = (ImageButton) bindings[15];
        this.itemRequestTxt = (ImageButton) bindings[14];
        this.itemRequestVideo = (ImageButton) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.messageBox = (LinearLayout) bindings[17];
        this.parentImage = (FrameLayout) bindings[8];
        this.requestContainer = (LinearLayout) bindings[13];
        this.requestMessage = (TextView) bindings[4];
        this.requestMessage.setTag((Object) null);
        this.textContainer = (LinearLayout) bindings[11];
        this.txtFullName = (TextView) bindings[1];
        this.txtFullName.setTag((Object) null);
        this.txtMessage = (EditText) bindings[6];
        this.txtMessage.setTag((Object) null);
        this.txtProfession = (TextView) bindings[3];
        this.txtProfession.setTag((Object) null);
        this.txtUserName = (TextView) bindings[2];
        this.txtUserName.setTag((Object) null);
        this.userDetails = (RelativeLayout) bindings[7];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares the lock with executeBindings, so a bit set here cannot be lost between that
        // method's read and its reset.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ignores both arguments and reports true for any id.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Always returns false, so no field change marks this binding dirty; only invalidateAll raises
     * mDirtyFlags after construction.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reads and zeroes the flags in one locked step, so an invalidateAll that arrives during
        // the font calls sets a fresh bit and causes another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after the constructor the flags are 1, and 1 & 1 is nonzero, so all six fonts
        // are set; a second call finds 0 and does nothing until invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            com.calvotix.utils.UiBinder.setFont(this.counter, "regular");
            com.calvotix.utils.UiBinder.setFont(this.requestMessage, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtFullName, "semi_bold");
            com.calvotix.utils.UiBinder.setFont(this.txtMessage, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtProfession, "regular");
            com.calvotix.utils.UiBinder.setFont(this.txtUserName, "regular");
        }
    }

    /**
     * With a parent, DataBindingUtil inflates and creates the binding itself; attachToRoot decides
     * whether the new view is added to root.
     */
    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessagesBinding>inflate(inflater, R.layout.fragment_messages, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and hands the view to bind, so the tag check there applies.
     */
    @NonNull
    public static FragmentMessagesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_messages, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMessagesBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view with no tag fails too, because equals on the literal returns false for null; the
        // message shows the tag that was found.
        if (!"layout/fragment_messages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessagesBinding(bindingComponent, view);
    }
}
