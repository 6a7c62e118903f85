/*
 * Lists lease entries as picker rows, each showing an address. The entry whose roomId matches
 * selectedRoomId is shown in orange with a check icon. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder from the list entry at the same position. updateLeases replaces both
 * the list and the selected room together and redraws every row. Taps go to the
 * OnLeaseClickListener given to setOnItemClickListener, which receives only the view and position,
 * so the caller maps the position back to its own list.
 */
package com.oblabex.renter.business.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

import java.util.List;

public class SmartHomeTopLeaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SmartHomeTopLease> leases;
    private Context context;
    private OnLeaseClickListener itemClickListener;
    /**
     * Room id of the highlighted row. It is compared with TextUtils.equals, so a null selection
     * matches only a lease whose roomId is also null.
     */
    private String selectedRoomId;

    public SmartHomeTopLeaseAdapter(Context context, List<SmartHomeTopLease> leases, String selectedRoomId) {
        this.context = context;
        this.leases = leases;
        this.selectedRoomId = selectedRoomId;
    }

    public void setOnItemClickListener(OnLeaseClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Setting both values in one call keeps the highlight in step with the new list before the
     * single full redraw.
     */
    public void updateLeases(List<SmartHomeTopLease> leases, String selectedRoomId){
        this.leases = leases;
        this.selectedRoomId = selectedRoomId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leases == null ? 0 : leases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (leases != null && leases.size() > 0) {
            if (holder instanceof ItemViewHolder) {
                SmartHomeTopLease data = leases.get(position);
                // The last row hides its divider so the list ends without a trailing line; for
                // example, with 3 leases rows 0 and 1 show it and row 2 does not. Because this
                // depends on the list size, rows already on screen need a full redraw when the
                // size changes, which updateLeases provides.
                if (position == leases.size() - 1) {
                    ((ItemViewHolder) holder).viewDivider.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).viewDivider.setVisibility(View.VISIBLE);
                }
                ((ItemViewHolder) holder).tvPickerName.setText(data.address);
                ((ItemViewHolder) holder).tvPickerSubName.setVisibility(View.GONE);
                int orangeColor = ContextCompat.getColor(context, R.color.orange_light);
                int blackColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
                // Both branches set the text colors and icon visibility explicitly, because a
                // recycled holder may still carry the highlight of a previously selected row.
                if(TextUtils.equals(data.roomId, selectedRoomId)){
                    ((ItemViewHolder) holder).tvPickerName.setTextColor(orangeColor);
                    ((ItemViewHolder) holder).tvPickerSubName.setTextColor(orangeColor);
                    ((ItemViewHolder) holder).ivPicked.setVisibility(View.VISIBLE);
                }else {
                    ((ItemViewHolder) holder).tvPickerName.setTextColor(blackColor);
                    ((ItemViewHolder) holder).tvPickerSubName.setTextColor(blackColor);
                    ((ItemViewHolder) holder).ivPicked.setVisibility(View.GONE);
                }
                // Each bind replaces the click listener, and the position it passes on is the one
                // captured when the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_home_top_lease_picker, parent, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Row views, filled by ButterKnife.bind in the constructor.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_picker_name)
        TextView tvPickerName;
        @BindView(R.id.tv_picker_sub_name)
        TextView tvPickerSubName;
        @BindView(R.id.iv_picked)
        ImageView ivPicked;
        @BindView(R.id.view_divider)
        View viewDivider;
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnLeaseClickListener {
        void onItemClick(View view, int position);
    }
}
