/*
 * Shows the bill lines of a trade record detail, one row per BillInfo. A row holds up to two
 * texts: the bill info on top and the room info below, with a dotted line between them. Which of
 * those three views are visible depends on which of the two strings are non-empty. The holder's
 * views are filled by ButterKnife when the holder is constructed.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.wallet.R;

import com.oblabex.renter.wallet.data.model.BillInfo;

import java.util.List;

/**
 * 交易记录详情租金详情
 */
public class TradeRecordDetailBillInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null, in which case getSize reports zero rows.
     */
    private List<BillInfo> billInfos;
    private TradeRecordDetailBillInfoAdapter.OnItemClickListener listener;

    public TradeRecordDetailBillInfoAdapter(Context context, List<BillInfo> billInfos) {
        this.context = context;
        this.billInfos = billInfos;
    }

    public int getSize() {
        return billInfos == null ? 0 : billInfos.size();
    }

    @Override
    public int getItemCount() {
        return getSize();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // A null entry returns before any view or listener of the row is touched.
            BillInfo item = billInfos.get(position);
            if (item == null) {
                return;
            }
            // Three cases. Both strings present shows all three views. Only billInfo shows the top
            // text and hides the line and the bottom text. Only roomInfo shows just the bottom
            // text. For example, billInfo "房租" with an empty roomInfo takes the second branch.
            if (!TextUtils.isEmpty(item.billInfo) && !TextUtils.isEmpty(item.roomInfo)) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Each branch sets the visibility of every view it relies on, because a recycled
                // holder may have had views hidden by an earlier row.
                itemViewHolder.tvTop.setVisibility(View.VISIBLE);
                itemViewHolder.viewDottedLine.setVisibility(View.VISIBLE);
                itemViewHolder.tvBottom.setVisibility(View.VISIBLE);
                itemViewHolder.tvTop.setText(item.billInfo);
                itemViewHolder.tvBottom.setText(item.roomInfo);
            } else if (!TextUtils.isEmpty(item.billInfo) && TextUtils.isEmpty(item.roomInfo)) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.tvTop.setVisibility(View.VISIBLE);
                itemViewHolder.tvTop.setText(item.billInfo);
                itemViewHolder.viewDottedLine.setVisibility(View.GONE);
                itemViewHolder.tvBottom.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(item.billInfo) && !TextUtils.isEmpty(item.roomInfo)) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.tvTop.setVisibility(View.GONE);
                itemViewHolder.viewDottedLine.setVisibility(View.GONE);
                itemViewHolder.tvBottom.setVisibility(View.VISIBLE);
                itemViewHolder.tvBottom.setText(item.roomInfo);
            }
        }

        // Listeners are attached only when a listener is present at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so the callback gets the row's current position rather
                    // than the one it had when bound.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press not consumed by this listener.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the row the parent's layout params while leaving attaching to
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_record_detail_bill_info, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Views are injected by ButterKnife from the R ids.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields must not be private, because the binding class in this package assigns them
         * directly.
         */
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.view_dotted_line)
        View viewDottedLine;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the matching binding class for this holder and fills the three
            // fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
