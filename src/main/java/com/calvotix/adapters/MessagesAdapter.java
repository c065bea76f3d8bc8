package com.calvotix.adapters;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calvotix.R;
import com.calvotix.databinding.ItemMediaBinding;
import com.calvotix.databinding.ItemMessagesBinding;
import com.calvotix.model.Message;
import com.calvotix.model.User;
import com.calvotix.utils.DateUtil;
import com.calvotix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows kept in time order. Text messages use item_messages, with my messages in the right
 * bubble and the other user's in the left one; image and video messages use item_media, aligned
 * the same way. A tick shows on my messages once the other user has seen them.
 */
public class MessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_MEDIA = 1;
    private final User user;
    private final List<Message> data = new ArrayList<>();
    protected ItemClickListner<Message> itemClickListner;

    public MessagesAdapter(User user) {
        this.user = user;
    }

    public void setItemClickListner(ItemClickListner<Message> itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    /**
     * A message whose message_id is already listed replaces that row (for example when it is
     * marked seen). Any other message is inserted after every message with an earlier or equal
     * time; one without a time goes last.
     */
    public void addItem(Message message) {
        for (int i = 0; i < data.size(); i++) {
            if (message.getMessage_id() != null && message.getMessage_id().equals(data.get(i).getMessage_id())) {
                if (sortTime(data.get(i)) == sortTime(message)) {
                    data.set(i, message);
                    notifyItemChanged(i);
                    return;
                }
                // The time changed, so the row moves to its new place.
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        int position = data.size();
        while (position > 0 && sortTime(data.get(position - 1)) > sortTime(message)) {
            position--;
        }
        data.add(position, message);
        notifyItemInserted(position);
    }

    private static long sortTime(Message message) {
        return message.getTimeLong() == null ? Long.MAX_VALUE : message.getTimeLong();
    }

    private boolean isMine(Message message) {
        return user != null && user.getUserId() != null && user.getUserId().equals(Utils.removefireUserId(message.getUser_id()));
    }

    private static String timeText(Message message) {
        return message.getTimeLong() == null ? "" : DateUtil.getDate(message.getTimeLong());
    }

    @Override
    public int getItemViewType(int position) {
        String type = data.get(position).getType();
        return "image".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type) ? TYPE_MEDIA : TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MEDIA) {
            ItemMediaBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_media, parent, false);
            return new MediaViewHolder(binding);
        }
        ItemMessagesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_messages, parent, false);
        return new TextViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message obj = data.get(position);
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).bind(obj);
        } else {
            ((TextViewHolder) holder).bind(obj);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemClickListner<T> {
        void onItemClick(T item);
    }

    private void onRowClick(RecyclerView.ViewHolder holder) {
        // -1 means the holder has no adapter position, so taps during removal are ignored.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && itemClickListner != null) {
            itemClickListner.onItemClick(data.get(holder.getAdapterPosition()));
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessagesBinding binding;

        TextViewHolder(ItemMessagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onRowClick(this));
        }

        /**
         * A paid request carries a line above its bubble naming what was requested.
         */
        void bind(Message message) {
            boolean isRequest = "request".equalsIgnoreCase(message.getRequested_type()) && message.getRequested_for() != null;
            if (isMine(message)) {
                binding.leftBubble.setVisibility(View.GONE);
                binding.msgDetailOtherUser.setVisibility(View.GONE);
                binding.rightBubble.setVisibility(View.VISIBLE);
                binding.rightBubbleText.setText(message.getMessage());
                binding.timeR.setText(timeText(message));
                binding.tick.setVisibility(message.isSeen() ? View.VISIBLE : View.GONE);
                if (isRequest) {
                    binding.msgDetailMe.setVisibility(View.VISIBLE);
                    binding.msgDetailMe.setText("You requested a " + Utils.UppcaseOrChangeImageToPicture(message.getRequested_for()));
                } else {
                    binding.msgDetailMe.setVisibility(View.GONE);
                }
            } else {
                binding.rightBubble.setVisibility(View.GONE);
                binding.msgDetailMe.setVisibility(View.GONE);
                binding.tick.setVisibility(View.GONE);
                binding.leftBubble.setVisibility(View.VISIBLE);
                binding.leftBubbleText.setText(message.getMessage());
                binding.timeL.setText(timeText(message));
                if (isRequest) {
                    String name = message.getOther_user_full_name() == null ? "" : message.getOther_user_full_name();
                    binding.msgDetailOtherUser.setVisibility(View.VISIBLE);
                    binding.msgDetailOtherUser.setText(name + " requested a " + Utils.UppcaseOrChangeImageToPicture(message.getRequested_for()));
                } else {
                    binding.msgDetailOtherUser.setVisibility(View.GONE);
                }
            }
            binding.executePendingBindings();
        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ItemMediaBinding binding;

        MediaViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> onRowClick(this));
            binding.imgebubble.setOnClickListener(v -> onRowClick(this));
        }

        /**
         * The message text is the picture's URL; for a video it is the preview picture's URL.
         */
        void bind(Message message) {
            boolean mine = isMine(message);
            // The row's children move as one block to the right for my messages.
            ((RelativeLayout) binding.getRoot()).setGravity(mine ? Gravity.END : Gravity.START);
            Utils.loadUrlImage(binding.getRoot().getContext(), message.getMessage(), binding.imgebubble);
            binding.videoIcon.setVisibility("video".equalsIgnoreCase(message.getType()) ? View.VISIBLE : View.GONE);
            binding.time.setText(timeText(message));
            binding.tick.setVisibility(mine && message.isSeen() ? View.VISIBLE : View.GONE);
            binding.executePendingBindings();
        }
    }
}
