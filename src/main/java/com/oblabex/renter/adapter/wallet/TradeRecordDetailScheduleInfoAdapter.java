/*
 * Turns a list of TradeSchedule steps into a row of step cells, each with an icon loaded by Glide,
 * a title, a time and connector lines on both sides. onCreateViewHolder inflates a cell, and the
 * ItemViewHolder constructor binds it. onBindViewHolder fills it and hides the outer connectors at
 * the first and last positions so the chain has open ends. The count comes from getScheduleCount
 * over the same list.
 */
package com.oblabex.renter.adapter.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.wallet.TradeSchedule;

import java.util.List;

/**
 * 钱包交易记录进度信息
 */
public class TradeRecordDetailScheduleInfoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Also read on each bind to find the last index, so it must match the count RecyclerView was
     * last given.
     */
    private List<TradeSchedule> schedules;
    private Context context;
    private ItemClickListener listener;

    public TradeRecordDetailScheduleInfoAdapter(Context context, List<TradeSchedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_detail_schedule_info, parent, false);
        return new TradeRecordDetailScheduleInfoAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TradeRecordDetailScheduleInfoAdapter.ItemViewHolder) {

            // A null entry returns before the dividers are set, so a recycled cell keeps its old
            // divider state.
            TradeSchedule schedule = schedules.get(position);

            if (schedule == null) {
                return;
            }
            if (!TextUtils.isEmpty(schedule.scheduleImageUrl)) {
                // Glide ties the load to context, so the Activity passed in decides the load's
                // lifecycle.
                Glide.with(context).load(schedule.scheduleImageUrl).into(((ItemViewHolder) holder).imgSchedule);
            } else {
                // Clearing cancels any load still pending from the cell's earlier use and removes
                // its old image.
                Glide.clear(((ItemViewHolder) holder).imgSchedule);
            }

            ((ItemViewHolder) holder).tvTitle.setText(schedule.scheduleTitle);
            ((ItemViewHolder) holder).tvTime.setText(schedule.scheduleTime);

            // For three steps: position 0 hides the left divider, position 2 hides the
            // left-pointing right and outer right dividers, and position 1 shows all three.
            // INVISIBLE keeps the space so the icons stay aligned. With one step, the position 0
            // branch wins, so its right dividers stay visible.
            if (position == 0) {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.VISIBLE);
            } else if (position == schedules.size() - 1) {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.INVISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.INVISIBLE);
            } else {
                ((ItemViewHolder) holder).viewDividerLeft.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerRight.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDividerOutRight.setVisibility(View.VISIBLE);
            }
        }

        // The listener is read when the click happens, not copied at bind time, yet it is only
        // checked here, while binding.
        if (listener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the VdsAgent hook first.
                    VdsAgent.onClick(this, v);
                    int pos = holder.e();
                    listener.onItemClick(holder.itemView, pos); // while listener not null
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.e();
                    listener.onItemLongClick(holder.itemView, pos); // while listener not null
                    // false leaves the long press unconsumed, so a normal click may follow it.
                    return false;
                }
            });
        }
    }

    public int getScheduleCount() {
        // A null list gives zero rows.
        return schedules == null ? 0 : schedules.size();
    }

    @Override
    public int getItemCount() {
        return getScheduleCount();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_divider_left)
        View viewDividerLeft;
        @Bind(R.id.img_schedule)
        ImageView imgSchedule;
        @Bind(R.id.view_divider_right)
        View viewDividerRight;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.view_divider_out_right)
        View viewDividerOutRight;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
