/*
 * Lists room access records, one row per record showing its visit time, phone number and channel.
 * The mode passed to the constructor decides which divider line each row shows. When a listener is
 * present, each bound row forwards clicks and long clicks to it, passing the row view and
 * holder.e().
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.RoomAccessRecord;

import java.util.List;

public class RoomAccessRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;

    private List<RoomAccessRecord> records;
    private int mode;

    private ItemClickListener listener;

    /**
     * The list is held by reference, so later edits by the caller are what getItemCount and
     * binding read.
     */
    public RoomAccessRecordAdapter(Activity activity, List<RoomAccessRecord> records, int mode) {
        this.activity = activity;
        this.records = records;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding it there yet.
        View view = LayoutInflater.from(activity).inflate(R.layout.room_access_record_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder) {
            RoomAccessRecord record = records.get(position);
            // A null entry returns early, so a recycled row keeps whatever it showed before and
            // gets no new listeners.
            if(record == null) {
                return;
            }
            ((ItemViewHolder)holder).mTvAccessTime.setText(record.visitTime);
            ((ItemViewHolder)holder).mTvAccessCellPhone.setText(record.telPhone);
            ((ItemViewHolder)holder).mTvAccessRecordDesc.setText(record.channel);

            // Mode 1 shows only the bottom line; any other value shows only the top line. Both
            // lines are set on every bind because holders are reused.
            if(mode == 1) {
                ((ItemViewHolder)holder).mViewTopLine.setVisibility(View.GONE);
                ((ItemViewHolder)holder).mViewBottomLine.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder)holder).mViewTopLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder)holder).mViewBottomLine.setVisibility(View.GONE);
            }
        }

        // New listeners are set on each bind and replace the ones from the row's previous use.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read when the row is clicked rather than taken from the
                    // bind-time argument.
                    int position = holder.e();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.e();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false marks the long press as not consumed, so releasing it can
                    // still fire the click listener.
                    return false;
                }
            });
        }
    }

    public int getRecordCount() {
        // A null list counts as zero rows, so the adapter shows nothing instead of failing.
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemCount() {
        return getRecordCount();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_top_line)
        View mViewTopLine;
        @Bind(R.id.tv_access_time)
        TextView mTvAccessTime;
        @Bind(R.id.tv_access_cell_phone)
        TextView mTvAccessCellPhone;
        @Bind(R.id.tv_access_record_desc)
        TextView mTvAccessRecordDesc;
        @Bind(R.id.view_bottom_line)
        View mViewBottomLine;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receivers get the row view and a position for both a tap and a long press.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
