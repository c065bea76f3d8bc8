/*
 * Shows a list of chat groups in a RecyclerView, one item_group row per Group, with the other
 * member's name, verified badge, picture, last message time and a preview of the last message.
 * Callers fill the public data list directly or through addSortedData, which keeps it ordered by
 * Utils.compareGroup and refreshes every row. Each row's ViewHolder reads data and the click
 * listener from the adapter, so a tap passes the Group found at the row's current position to the
 * registered ItemClickListner.
 */
package com.calvotix.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvotix.R;
import com.calvotix.databinding.ItemGroupBinding;
import com.calvotix.model.Group;
import com.calvotix.utils.DateUtil;
import com.calvotix.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    private static final String TAG = "NotificationAdapter";
    /**
     * Public and mutable. Callers that change it directly must call a notify method themselves,
     * because only addSortedData refreshes the view.
     */
    public List<Group> data = new ArrayList<>();
    private Context mcontext;
    private ItemClickListner itemClickListner;

    public NotificationAdapter(Context context) {
        mcontext = context;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from Group.hashCode, so a Group keeps its id across re-sorts only while
        // its hash stays the same.
        return data.get(position).hashCode();
    }

    public void setItemClickListner(ItemClickListner itemClickListner) {
        this.itemClickListner = itemClickListner;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, and the layout id itself is returned so onCreateViewHolder
        // can inflate it directly.
        return R.layout.item_group;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType
        ItemGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new MyViewHolder(binding);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // a partial update still rebinds the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addSortedData(Group event) {
        // indexOf uses Group.equals, so an incoming group equal to a listed one replaces it in
        // place instead of being added as a duplicate.
        int previousIndex = data.indexOf(event);
        if (previousIndex != -1) {
            data.set(previousIndex, event);
        } else data.add(event);
        Collections.sort(data, Utils::compareGroup);
        // A full refresh is used because sorting can move any row to any position.
        notifyDataSetChanged();
    }

    public interface ItemClickListner {
        void onItemClick(Group item);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ItemGroupBinding binding;

        MyViewHolder(ItemGroupBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> {
                // NO_POSITION occurs while the row is being removed or the adapter is waiting for
                // a layout pass, and reading data then would use a stale index.
                if (getAdapterPosition() != RecyclerView.NO_POSITION && itemClickListner != null)
                    itemClickListner.onItemClick(data.get(getAdapterPosition()));
            });
        }

        public void bind(Group obj) {
            binding.txtFullName.setText(obj.getOther_member().getFull_name());
            binding.editProfileSmall.setVisibility(obj.getOther_member().is_verified() ? View.VISIBLE : View.GONE);
            Utils.loadUrlImage(mcontext, obj.getOther_member().getProfile_picture(), binding.image);
            binding.txtLastMessageTime.setText(DateUtil.getDate(obj.getLast_message_time()));
            if (obj.getLast_message_type().equals("image")) {
                binding.txtMessage.setCompoundDrawablesWithIntrinsicBounds(mcontext.getResources().getDrawable(R.drawable.icon_small_image), null, null, null);
                binding.txtMessage.setText("Image");
            } else if (obj.getLast_message_type().equals("video")) {
                binding.txtMessage.setCompoundDrawablesWithIntrinsicBounds(mcontext.getResources().getDrawable(R.drawable.icon_small_video), null, null, null);
                binding.txtMessage.setText("Video");
            } else {
                // Clears any image or video icon left on a recycled row. Other message types show
                // the raw last message text.
                binding.txtMessage.setCompoundDrawables(null, null, null, null);
                binding.txtMessage.setText(obj.getLast_message_text());
            }
            binding.executePendingBindings();
        }


    }

}
