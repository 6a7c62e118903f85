/*
 * Shows a list of fee types as a single-choice picker in a RecyclerView. Each row shows a fee
 * name. The row whose code equals selectedCode is drawn in orange with a check image, and all
 * others use dark text without it. Taps go to an OnItemClickListener with the row position, and a
 * new selection shows only after the caller passes it back through updateItems, which rebinds
 * every row.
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
import com.oblabex.renter.model.billpay.FeeInfo;

import java.util.List;

/**
 * Description:	费用类型选择列表器
 */
public class BillExesTypePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<FeeInfo> items;
    /**
     * Compared with each item's code by TextUtils.equals, so two nulls count as a match, and a
     * code that matches no item highlights nothing.
     */
    private String selectedCode;

    public BillExesTypePickerAdapter(Context context, List<FeeInfo> items, String selectedCode) {
        this.context = context;
        this.items = items;
        this.selectedCode = selectedCode;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, and notifyDataSetChanged rebinds every row so the highlight and
     * the positions captured by click listeners are refreshed.
     */
    public void updateItems(List<FeeInfo> items, String selectedCode) {
        this.items = items;
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.size() <= 0) {
            return;
        }
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        FeeInfo billAdd = items.get(position);

        // The last row hides its divider so the list has no trailing line; with 3 items, positions
        // 0 and 1 show it and position 2 does not.
        if (position == items.size() - 1) {
            ((ItemViewHolder) holder).viewDivider.setVisibility(View.GONE);
        } else {
            ((ItemViewHolder) holder).viewDivider.setVisibility(View.VISIBLE);
        }

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.tvPickerName.setText(billAdd.name);

        int orange = ContextCompat.getColor(context, R.color.orange_light);
        int black = ContextCompat.getColor(context, R.color.tx_color_black_light);
        if (TextUtils.equals(billAdd.code, selectedCode)) {
            itemHolder.tvPickerName.setTextColor(orange);
            itemHolder.ivPicked.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvPickerName.setTextColor(black);
            itemHolder.ivPicked.setVisibility(View.GONE);
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks, but the position is the one from this bind.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_exes_type_picker, parent, false);
        return new ItemViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_picker_name)
        TextView tvPickerName;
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
