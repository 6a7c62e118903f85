/*
 * Turns a list of BillInfo entries into rows that show up to two text lines split by a dotted
 * line. onCreateViewHolder inflates the row, and the ItemViewHolder constructor binds its views
 * through ButterKnife. onBindViewHolder then chooses which parts are visible from which strings
 * are non-empty. getItemCount goes through getBillCount, which reads the same list that
 * onBindViewHolder indexes. Click wiring happens only when listener is non-null at bind time.
 */
package com.oblabex.renter.adapter.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.wallet.BillInfo;

import java.util.List;

/**
 * 钱包交易记录账单信息
 */
public class TradeRecordDetailBillInfoAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read on every bind and count, so later changes to this list show up
     * after the adapter is notified.
     */
    private List<BillInfo> billInfos;
    private Context context;
    /**
     * Nothing in this class assigns it, so the click wiring below runs only if it is set from
     * elsewhere.
     */
    private ItemClickListener listener;


    public TradeRecordDetailBillInfoAdapter(Context context, List<BillInfo> billInfos) {
        this.context = context;
        this.billInfos = billInfos;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches nothing yet but still applies the parent's layout params, leaving
        // RecyclerView to add the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_detail_bill_info, parent, false);
        return new TradeRecordDetailBillInfoAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TradeRecordDetailBillInfoAdapter.ItemViewHolder) {

            // position is always below getItemCount, so the list is non-null whenever this runs.
            BillInfo billInfo = billInfos.get(position);
            // A null entry returns at once, which also skips the listener wiring further down.
            if (billInfo == null) {
                return;
            }

            // With billInfo "Rent" and roomInfo "Room 2": top, line and bottom all show. With only
            // "Rent": just the top shows. With only "Room 2": just the bottom shows. If both are
            // empty, no branch runs and the visibilities stay as they were.
            if (!TextUtils.isEmpty(billInfo.billInfo) && !TextUtils.isEmpty(billInfo.roomInfo)) {
                ((ItemViewHolder) holder).tvTop.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.VISIBLE);

                ((ItemViewHolder) holder).tvTop.setText(billInfo.billInfo);
                ((ItemViewHolder) holder).tvBottom.setText(billInfo.roomInfo);

            } else if (!TextUtils.isEmpty(billInfo.billInfo) && TextUtils.isEmpty(billInfo.roomInfo)) {
                ((ItemViewHolder) holder).tvTop.setVisibility(View.VISIBLE);

                ((ItemViewHolder) holder).tvTop.setText(billInfo.billInfo);

                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.GONE);

            } else if (TextUtils.isEmpty(billInfo.billInfo) && !TextUtils.isEmpty(billInfo.roomInfo)) {

                ((ItemViewHolder) holder).tvTop.setVisibility(View.GONE);
                ((ItemViewHolder) holder).viewDottedLine.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tvBottom.setVisibility(View.VISIBLE);

                ((ItemViewHolder) holder).tvBottom.setText(billInfo.roomInfo);
            }
        }

        // Checked once per bind, so a listener set later reaches only rows bound after that.
        if (listener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the VdsAgent hook before the item callback runs.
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
                    // Returning false leaves the long press unconsumed, so the normal click may
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    public int getBillCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder never
        // sees it.
        return billInfos == null ? 0 : billInfos.size();
    }

    @Override
    public int getItemCount() {
        return getBillCount();
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_top)
        TextView tvTop;
        @Bind(R.id.view_dotted_line)
        View viewDottedLine;
        @Bind(R.id.tv_bottom)
        TextView tvBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView through the matching ViewBinder.
            ButterKnife.bind(this, itemView);
        }

    }
}
