/*
 * Shows inbox conversations stored in Realm as item_group rows, styling each row by whether its
 * last message is read, who sent it, and whether it is a refunded request. The adapter is built
 * over an OrderedRealmCollection with automatic updates turned on, so changes to the Realm results
 * redraw rows without manual notify calls. The signed-in User passed to the constructor is kept to
 * tell the user's own last messages apart from the other person's. A tap resolves the InboxItem at
 * the holder's current position and passes it to the ItemClickListner if one is set.
 */
package com.calvotix.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotix.R;
import com.calvotix.database.model.InboxItem;
import com.calvotix.databinding.ItemGroupBinding;
import com.calvotix.model.User;
import com.calvotix.utils.DateUtil;
import com.calvotix.utils.FontCache;
import com.calvotix.utils.Utils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

public class RealmInboxAdapter extends RealmRecyclerViewAdapter<InboxItem, RealmInboxAdapter.RealmInboxHolder> {
    private static final String TAG = "RealmInboxAdapter";
    /**
     * Must be non-null with a user_id before any row is bound, because bind compares against
     * user.user_id.
     */
    public User user;
    protected ItemClickListner<InboxItem> itemClickListner;

    public RealmInboxAdapter(OrderedRealmCollection<InboxItem> data, User user) {
        // The second argument turns on auto-update, so the base adapter listens to the collection
        // and issues change notifications itself.
        super(data, true);
        setHasStableIds(true);
        this.user = user;
    }

    @Override
    public long getItemId(int index) {
        // Keyed by group id so a conversation keeps its id when the live collection reorders or
        // updates it.
        return getItem(index).getGroup_id().hashCode();
    }

    @Override
    public RealmInboxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_group, parent, false);
        return new RealmInboxHolder(binding);
    }

    public void setItemClickListner(ItemClickListner<InboxItem> itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @Override
    public void onBindViewHolder(RealmInboxHolder holder, int position) {
        InboxItem obj = getItem(position);
        holder.bind(obj);
    }


    /**
     * Generic so the click callback can be typed to InboxItem.
     */
    public interface ItemClickListner<T> {
        void onItemClick(T item);
    }

    class RealmInboxHolder extends RecyclerView.ViewHolder {
        private final ItemGroupBinding binding;

        RealmInboxHolder(ItemGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> {
                // Skipped when the holder has no adapter position, for example during removal, so
                // getItem is never called with NO_POSITION.
                if (getAdapterPosition() != RecyclerView.NO_POSITION && itemClickListner != null)
                    itemClickListner.onItemClick(getItem(getAdapterPosition()));
            });
        }

        public void bind(InboxItem item) {
            // Logs every bind at debug level, including the whole item's string form.
            Log.d(TAG, "bind: " + item);
            binding.txtFullName.setText(item.getOther_user_full_name());
            binding.editProfileSmall.setVisibility(item.isOther_user_is_verified() ? View.VISIBLE : View.GONE);
            Utils.loadUrlImage(binding.getRoot().getContext(), item.getOther_user_profile_picture(), binding.image);
            binding.txtLastMessageTime.setText(DateUtil.getDateTime(item.getLast_message_time()));

            // Highlight unread messages from the other user; refunded requests are shown as read
            if (!item.is_read()) {
                // The sender id is passed through Utils.removefireUserId before it is compared
                // with the signed-in user's id. The highlight below applies only when someone else
                // sent the last message.
                if (!user.user_id.equals(Utils.removefireUserId(item.getLast_message_user_id()))) {
                    binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("extra_bold"));
                    binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.black));
                    binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    // Every branch sets background, typeface, colour and size because holders are
                    // recycled. Without this, a row would keep the previous item's styling.
                    binding.container.setBackgroundColor(binding.getRoot().getResources().getColor(R.color.color_blue));
                    if (item.getLast_message_request_type().equals("request")) {
                        // Example: an unread message from the other user with request type
                        // "request" and refund true. The highlight just applied is replaced by the
                        // white, regular, light grey read style.
                        if (item.realmGet$refund()) {
                            binding.container.setBackgroundColor(binding.getRoot().getResources().getColor(R.color.white));
                            binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("regular"));
                            binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.light_grey));
                            binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

                        }
                    }
                } else {
                    // The message is unread but was last sent by the signed-in user, so it is
                    // shown in the read style because it is the user's own message.
                    binding.container.setBackgroundColor(binding.getRoot().getResources().getColor(R.color.white));
                    binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("regular"));
                    binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.light_grey));
                    binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                }
            } else {
                if (!user.user_id.equals(Utils.removefireUserId(item.getLast_message_user_id()))) {
                    binding.container.setBackgroundColor(binding.getRoot().getResources().getColor(R.color.white));
                    binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("regular"));
                    binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.light_grey));
                    binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    // Even when read, a request from the other user that is not refunded keeps
                    // bold black text. Its background stays white, as set just above.
                    if (item.getLast_message_request_type().equals("request")) {
                        if (!item.realmGet$refund()) {
                            binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("extra_bold"));
                            binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.black));
                            binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                        }
                    }
                } else {
                    // Read and last sent by the signed-in user, so the row uses the plain read
                    // style.
                    binding.container.setBackgroundColor(binding.getRoot().getResources().getColor(R.color.white));
                    binding.txtMessage.setTypeface(FontCache.getInstance(binding.txtMessage.getContext()).get("regular"));
                    binding.txtMessage.setTextColor(binding.getRoot().getResources().getColor(R.color.light_grey));
                    binding.txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                }
            }
            // Runs after the styling, so only the text and icon change here. Typeface, colour and
            // size stay as set above.
            if (item.getLast_message_type().equals("image")) {
                binding.txtMessage.setCompoundDrawablesWithIntrinsicBounds(binding.getRoot().getContext().getResources().getDrawable(R.drawable.icon_small_image), null, null, null);
                binding.txtMessage.setText("Image");
            } else if (item.getLast_message_type().equals("video")) {
                binding.txtMessage.setCompoundDrawablesWithIntrinsicBounds(binding.getRoot().getContext().getResources().getDrawable(R.drawable.icon_small_video), null, null, null);
                binding.txtMessage.setText("Video");
            } else {
                // Removes an icon left over from a previously bound image or video row.
                binding.txtMessage.setCompoundDrawables(null, null, null, null);
                binding.txtMessage.setText(item.getLast_message());
            }

            // Applies the binding changes at once, so the row is measured and drawn with the new
            // content.
            binding.executePendingBindings();
        }


    }

}
