/*
 * Shows TradeSchedule entries as a chain of steps, each with an image loaded through Glide, a
 * title, a time, and divider views that join it to its neighbours. RecyclerView inflates a row in
 * onCreateViewHolder, and the ItemViewHolder constructor binds its six views. onBindViewHolder
 * then fills the row from the entry at its position and sets divider visibility by comparing that
 * position with the list size. getItemCount treats a null list as empty. While a listener is held,
 * taps and long presses report the row's layout position to it.
 */
package com.oblabex.renter.business.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.wallet.data.model.TradeSchedule;

import java.util.List;

public class TradeRecordDetailScheduleInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request owner both for loading images and for clearing them.
     */
    private Context context;
    /**
     * Kept as given. Its size decides which position counts as the last row.
     */
    private List<TradeSchedule> schedules;
    /**
     * Click handlers are attached on bind only while this is non-null.
     */
    private ScheduleInfoClickListener listener;

    public TradeRecordDetailScheduleInfoAdapter(Context context, List<TradeSchedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider_left)
        View viewDividerLeft;
        @BindView(R.id.img_schedule)
        ImageView imgSchedule;
        @BindView(R.id.view_divider_right)
        View viewDividerRight;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.view_divider_out_right)
        View viewDividerOutRight;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_detail_schedule_info, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            TradeSchedule schedule = this.schedules.get(position);

            // A null entry returns early, leaving the row unchanged and skipping the click setup.
            if(schedule == null) {
                return;
            }

            // A null or empty URL clears the image view, so a recycled row does not keep the
            // previous entry's picture.
            if(!TextUtils.isEmpty(schedule.scheduleImageUrl)) {
                Glide.with(context).load(schedule.scheduleImageUrl).into(((ItemViewHolder) holder).imgSchedule);
            } else {
                Glide.with(context).clear(((ItemViewHolder) holder).imgSchedule);
            }

            ((ItemViewHolder) holder).tvTitle.setText(schedule.scheduleTitle);
            ((ItemViewHolder) holder).tvTime.setText(schedule.scheduleTime);

            // Example with 3 entries: position 0 hides the left divider, position 2 (size minus 1)
            // hides the right and outer-right dividers, and position 1 shows all three. With one
            // entry, only the first branch runs. INVISIBLE, unlike GONE, keeps each divider's
            // space in the layout.
            if(position == 0) {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.VISIBLE);
            }
            else if(position == this.schedules.size()-1) {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.VISIBLE);
            }
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Position is read when tapped rather than fixed at bind time.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getScheduleCount();
    }

    public int getScheduleCount() {
        // A null list yields 0 rows, so binding never indexes into it.
        return (schedules == null) ? 0 : schedules.size();
    }

    // define interface
    public interface ScheduleInfoClickListener {
        /**
         * Receives the row view and its layout position at tap time.
         */
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
