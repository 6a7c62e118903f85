/*
 * Shows a list of room access records in a RecyclerView, one row per RoomAccessRecord with its
 * visit time, phone number and business type. onCreateViewHolder inflates a row and wraps it in an
 * ItemViewHolder, whose view fields ButterKnife fills. onBindViewHolder then copies the record at
 * that position into those views. The lineStyle given at construction decides, for every row,
 * whether the top or the bottom divider shows. The row count follows the record list and is zero
 * when that list is null. Clicks and long clicks go to an AccessRecordItemListener when one is
 * held.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.RoomAccessRecord;

import java.util.List;

/**
 * 房间访问记录列表
 */
public class RoomAccessRecordAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RoomAccessRecord> records;
    private AccessRecordItemListener listener;
    /**
     * Divider mode shared by all rows: 1 shows only the bottom line, and any other value shows
     * only the top line.
     */
    private int lineStyle;

    /**
     * The list is stored by reference, so the adapter always reads whatever the caller's list
     * holds.
     */
    public RoomAccessRecordAdapter(Context context, List<RoomAccessRecord> items,int lineStyle) {
        this.context = context;
        this.records = items;
        this.lineStyle = lineStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView but leaves attaching the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.room_access_record_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry returns at once, so that row gets no text, no divider change and no
            // click listeners on this bind.
            final RoomAccessRecord record = records.get(position);
            if (record == null) {
                return;
            }
            ((ItemViewHolder) holder).mTvAccessTime.setText(record.visitTime);
            ((ItemViewHolder) holder).mTvAccessCellPhone.setText(record.phoneNo);
            ((ItemViewHolder) holder).mTvAccessRecordDesc.setText(record.busiType);
            // Example: with lineStyle 1 the top line is GONE and the bottom line is VISIBLE. With
            // lineStyle 0 it is the reverse.
            if(lineStyle==1){
                ((ItemViewHolder) holder).mViewTopLine.setVisibility(View.GONE);
                ((ItemViewHolder) holder).mViewBottomLine.setVisibility(View.VISIBLE);
            }else{
                ((ItemViewHolder) holder).mViewTopLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mViewBottomLine.setVisibility(View.GONE);
            }
        }
        // The listeners are set again on every bind, replacing those left from the holder's
        // previous position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read with getLayoutPosition when the click happens, not
                    // taken from the bind position, so it matches the row's current place.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * A null list counts as zero rows, so getItemCount returns 0 instead of failing before any
     * data is given.
     */
    public int getRecordCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemCount() {
        return getRecordCount();
    }

    /**
     * A static nested class, so rows hold no reference to the adapter. ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_top_line)
        View mViewTopLine;
        @BindView(R.id.tv_access_time)
        TextView mTvAccessTime;
        @BindView(R.id.tv_access_cell_phone)
        TextView mTvAccessCellPhone;
        @BindView(R.id.tv_access_record_desc)
        TextView mTvAccessRecordDesc;
        @BindView(R.id.view_bottom_line)
        View mViewBottomLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface AccessRecordItemListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
