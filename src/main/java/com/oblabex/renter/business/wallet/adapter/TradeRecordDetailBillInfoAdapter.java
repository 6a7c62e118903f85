/*
 * Shows BillInfo entries as rows, each with an upper text for the bill text and a lower text for
 * the room text, split by a dotted line that is shown only when both are present. RecyclerView
 * calls onCreateViewHolder to inflate a row and wrap it in ItemViewHolder, whose constructor binds
 * its three views. onBindViewHolder then fills those views from the entry at that position.
 * getItemCount reports the list size and treats a null list as empty. While a listener is held,
 * taps and long presses on a row are passed to it with the row's layout position.
 */
package com.oblabex.renter.business.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.wallet.BillInfo;

import java.util.List;

public class TradeRecordDetailBillInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stored as given, not copied, so later changes the caller makes to the list are seen by later
     * binds and counts.
     */
    private List<BillInfo> bills;
    /**
     * Click handlers are attached on bind only while this is non-null.
     */
    private BillInfoClickListener listener;

    public TradeRecordDetailBillInfoAdapter(Context context, List<BillInfo> bills) {
        this.context = context;
        this.bills = bills;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.view_dotted_line)
        View viewDottedLine;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public ItemViewHolder(View view) {
            super(view);
            // Binding here fills tvTop, viewDottedLine and tvBottom, so onBindViewHolder can set
            // them directly.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_detail_bill_info, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            BillInfo info = this.bills.get(position);

            // A null entry returns at once, leaving the row as it was and also skipping the click
            // setup below.
            if(info == null) {
                return;
            }

            // TextUtils.isEmpty treats null and "" alike. With a bill text and a room text, all
            // three views show. With only a bill text, tvTop shows alone. With only a room text,
            // tvBottom shows alone.
            if(!TextUtils.isEmpty(info.billInfo) && !TextUtils.isEmpty(info.roomInfo)) {
                ((ItemViewHolder) holder).tvTop.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvTop.setText(info.billInfo);
                ((ItemViewHolder) holder).tvBottom.setText(info.roomInfo);
            } else if(!TextUtils.isEmpty(info.billInfo) && TextUtils.isEmpty(info.roomInfo)) {
                ((ItemViewHolder) holder).tvTop.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvTop.setText(info.billInfo);
                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.GONE);
            } else if(TextUtils.isEmpty(info.billInfo) && !TextUtils.isEmpty(info.roomInfo)) {
                ((ItemViewHolder) holder).tvTop.setVisibility(View.GONE);
                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvBottom.setText(info.roomInfo);
            }

        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Position is read at tap time, not captured at bind, so it follows the row if
                    // items move after binding.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getBillCount();
    }

    public int getBillCount() {
        // A null list yields 0 rows, so binding never reads from a null list.
        return (bills == null) ? 0 : bills.size();
    }

    // define interface
    public interface BillInfoClickListener {
        /**
         * Receives the tapped row view and its layout position at the moment of the tap.
         */
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }
}
