/*
 * Presents orders as a single-choice list in a RecyclerView, with each row showing an order's
 * address text and a subtitle below it. The row whose orderId equals selectedOrderId has both
 * lines in orange and a check image, while other rows use dark text and hide the image. Row taps
 * go to an OnOrderItemClickListener with the position, and a new selection takes effect only when
 * the caller passes it in through updateItems.
 */
package com.oblabex.renter.business.billpay.adapter;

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
import com.oblabex.renter.model.billpay.OrderForBill;

import java.util.List;

/**
 * Description:	适用于账单的订单选择器
 */
public class OrderForBillPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnOrderItemClickListener listener;
    private List<OrderForBill> items;
    /**
     * Matched with TextUtils.equals against each orderId, so a null here matches an order whose
     * orderId is also null, and an id found in no order leaves every row unhighlighted.
     */
    private String selectedOrderId;

    public OrderForBillPickerAdapter(Context context, List<OrderForBill> items, String selectedOrderId) {
        this.context = context;
        this.items = items;
        this.selectedOrderId = selectedOrderId;
    }

    public void setListener(OnOrderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the given list as is and calls notifyDataSetChanged, so every visible row is rebound
     * with the new highlight and click positions.
     */
    public void updateItems(List<OrderForBill> items, String selectedOrderId) {
        this.items = items;
        this.selectedOrderId = selectedOrderId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against binding while the list is null or empty, though getItemCount already
        // returns 0 in that case.
        if(items == null || items.size() <= 0) {
            return;
        }

        if(!(holder instanceof ItemViewHolder)) {
            return;
        }
        OrderForBill orderForBill = items.get(position);

        // Hides the divider under the final row only; for a list of 2, position 1 hides it and
        // position 0 shows it.
        if(position == items.size() - 1) {
            ((ItemViewHolder)holder).viewDivider.setVisibility(View.GONE);
        } else {
            ((ItemViewHolder)holder).viewDivider.setVisibility(View.VISIBLE);
        }

        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        itemHolder.tvPickerName.setText(orderForBill.addressInfo);
        itemHolder.tvPickerSubName.setText(orderForBill.subtitle);


        int orange = ContextCompat.getColor(context, R.color.orange_light);
        int black = ContextCompat.getColor(context, R.color.tx_color_black_light);
        // Both text lines get the same color so the whole row reads as either selected or not.
        if(TextUtils.equals(orderForBill.orderId, selectedOrderId)) {
            itemHolder.tvPickerName.setTextColor(orange);
            itemHolder.tvPickerSubName.setTextColor(orange);
            itemHolder.ivPicked.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvPickerName.setTextColor(black);
            itemHolder.tvPickerSubName.setTextColor(black);
            itemHolder.ivPicked.setVisibility(View.GONE);
        }

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if(listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_bill_picker, parent, false);
        return new ItemViewHolder(view);
    }

    public interface OnOrderItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_picker_name)
        TextView tvPickerName;
        @BindView(R.id.tv_picker_sub_name)
        TextView tvPickerSubName;
        @BindView(R.id.iv_picked)
        ImageView ivPicked;
        @BindView(R.id.view_divider)
        View viewDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
