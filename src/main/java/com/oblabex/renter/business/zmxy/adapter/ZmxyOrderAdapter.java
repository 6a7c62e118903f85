/*
 * Shows a list of signed orders in a RecyclerView, one row per order with an image, a title and a
 * subtitle, and reports row taps to an optional listener. The list given to the constructor or to
 * setOrders is held by reference and read again on every bind. Each holder binds its views in its
 * own constructor. onBindViewHolder then fills those views from the order at that position, using
 * a default icon, a default title or an empty subtitle when a field is empty.
 */
package com.oblabex.renter.business.zmxy.adapter;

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
import com.oblabex.renter.model.roomorder.Resp.SignedOrder;

import java.util.List;

public class ZmxyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null; getCount then reports zero rows instead of failing.
     */
    private List<SignedOrder> orders;
    private OnItemClickListener listener;

    public ZmxyOrderAdapter(Context context, List<SignedOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Swaps the list reference and redraws every row, because no per-item change is worked out.
     */
    public void setOrders(List<SignedOrder> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zmxy_order, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 加载一项条目
        if (holder instanceof ItemViewHolder) {
            SignedOrder order = orders.get(position);
            // The divider is hidden only on the first row: position 0 has none, while positions 1
            // and 2 show one, so dividers only ever sit between rows.
            if (position == 0) {
                ((ItemViewHolder) holder).viewDivider.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).viewDivider.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(order.imageURL)) {
                Glide.with(context).load(order.imageURL).into(((ItemViewHolder) holder).imgOrder);
            } else {
                // Clearing first stops a recycled row from showing the previous order's image,
                // which an earlier load could still be placing into this view.
                Glide.with(context).clear(((ItemViewHolder) holder).imgOrder);
                ((ItemViewHolder) holder).imgOrder.setBackgroundResource(R.drawable.icon_zhima);
            }

            if (!TextUtils.isEmpty(order.titleString)) {
                ((ItemViewHolder) holder).txtTitle.setText(order.titleString);
            } else {
                ((ItemViewHolder) holder).txtTitle.setText(context.getString(R.string.zhima_desc_tip9));
            }
            if (!TextUtils.isEmpty(order.address)) {
                ((ItemViewHolder) holder).txtSubtitle.setText(order.address);
            } else {
                ((ItemViewHolder) holder).txtSubtitle.setText("");
            }
        }

        // Handlers are attached at bind time, so a listener set later reaches only the rows bound
        // after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The position is read when the tap happens rather than taken from the bind
                    // argument, so it stays right after rows move.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so a normal click may
                    // still follow it.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 该方法影响RecyclerView是否会加载item
        return getCount();
    }

    public int getCount() {
        return null == orders ? 0 : orders.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.img_order)
        ImageView imgOrder;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_subtitle)
        TextView txtSubtitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
