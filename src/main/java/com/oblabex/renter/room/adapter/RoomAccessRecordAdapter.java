/*
 * Shows a list of room access records. Each row gives the visit time, phone number and business
 * type, with a divider line shown either above or below it. The context, the list and the line
 * style all come in through the constructor. Rows are inflated from room_access_record_item and
 * filled in onBindViewHolder. When the listener field is not null, each bind also attaches click
 * and long-click handlers that report the row's layout position.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;

import java.util.List;

public class RoomAccessRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each callback receives the row's item view and its layout position at the moment of the
     * touch.
     */
    public interface ItemActionListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    private Context context;
    private List<RoomAccessRecord> records;
    private int lineStyle;  //1: 垂直最后一条线显示   其他：垂直第一条线显示
    /**
     * Read only in onBindViewHolder; while it is null, no click handlers are attached to the rows.
     */
    private ItemActionListener listener;

    public RoomAccessRecordAdapter(Context context, List<RoomAccessRecord> records, int lineStyle) {
        super();
        this.context = context;
        this.records = records;
        this.lineStyle = lineStyle;
    }

    /**
     * A null list counts as zero rows, so it shows an empty list instead of throwing.
     */
    public int getRecordCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemCount() {
        return getRecordCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // records is not null here, because a null list gives a count of zero and so no rows
            // are bound.
            RoomAccessRecord item = records.get(position);
            // A null entry returns before any text, line or listener is set on the holder.
            if (item == null) {
                return;
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTvAccessTime.setText(item.visitTime);
            itemViewHolder.mTvAccessCellPhone.setText(item.phoneNo);
            itemViewHolder.mTvAccessRecordDesc.setText(item.busiType);

            // Style 1 shows only the bottom line, and any other value, such as 0 or 2, shows only
            // the top one. Both visibilities are set on each bind because holders are reused
            // across rows.
            if (lineStyle == 1) {
                itemViewHolder.mViewTopLine.setVisibility(View.GONE);
                itemViewHolder.mViewBottomLine.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mViewTopLine.setVisibility(View.VISIBLE);
                itemViewHolder.mViewBottomLine.setVisibility(View.GONE);
            }
        }

        // Handlers are set again on every bind and replace those left from the holder's previous
        // row.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the callback gets the row's current place even after items have shifted.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view can still
                    // handle it in its usual way.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the XML layout params apply while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.room_access_record_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field and the four below are filled by ButterKnife.bind in the constructor.
         */
        @BindView(3984)
        View mViewTopLine;
        @BindView(3835)
        TextView mTvAccessTime;
        @BindView(3833)
        TextView mTvAccessCellPhone;
        @BindView(3834)
        TextView mTvAccessRecordDesc;
        @BindView(3972)
        View mViewBottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
