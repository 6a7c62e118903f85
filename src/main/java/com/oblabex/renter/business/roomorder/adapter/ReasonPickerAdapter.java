/*
 * Lists KeyAndValue reasons and marks the one whose key equals selectedKey with orange text and a
 * check image; every other row gets the normal color. A tap reports only the view and position to
 * the OnItemClickListener. The adapter never changes selectedKey itself, so the caller moves the
 * mark by calling updateData with the new key, which redraws every row.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.model.KeyAndValue;

import java.util.List;

public class ReasonPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;
    private List<KeyAndValue> items;
    private String selectedKey;

    public ReasonPickerAdapter(Context c, List<KeyAndValue> list, String key) {
        this.context = c;
        this.items = list;
        this.selectedKey = key;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Replaces both the list and the selected key, then redraws all rows, because any row's marked
     * state may have changed.
     */
    public void updateData(List<KeyAndValue> list, String key) {
        this.items = list;
        this.selectedKey = key;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null? 0: items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards the bind when the list was emptied or nulled through updateData.
        if (items == null || items.size() <= 0) {
            return;
        }
        if (holder instanceof ReasonViewHolder) {
            final KeyAndValue item = items.get(position);
            // 遍历增加线（底部线）
            if (position == items.size() - 1) {
                ((ReasonViewHolder) holder).viewLine.setVisibility(View.GONE);
            } else {
                ((ReasonViewHolder) holder).viewLine.setVisibility(View.VISIBLE);
            }
            ((ReasonViewHolder) holder).tvContent.setText(item.value);
            // The colors are looked up on every bind, so selected and normal rows always get the
            // current resource values.
            int selectedColor = ContextCompat.getColor(context, R.color.orange_light);
            int normalColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
            // TextUtils.equals treats two nulls as equal, so a null selectedKey marks any item
            // whose key is also null.
            if (TextUtils.equals(item.key, selectedKey)) {
                ((ReasonViewHolder) holder).tvContent.setTextColor(selectedColor);
                ((ReasonViewHolder) holder).ivPicked.setVisibility(View.VISIBLE);
            } else {
                ((ReasonViewHolder) holder).tvContent.setTextColor(normalColor);
                ((ReasonViewHolder) holder).ivPicked.setVisibility(View.GONE);
            }

            ((ReasonViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the position captured at this bind and not the item, so the
                        // listener has to index its own copy of the list.
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reason_picker, parent, false);
        return new ReasonViewHolder(view);
    }

    /**
     * Looks up the three child views once per inflated row, so binding only updates them.
     */
    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        ImageView ivPicked;
        View viewLine;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            ivPicked = (ImageView) itemView.findViewById(R.id.iv_picked);
            viewLine = itemView.findViewById(R.id.view_line);
        }

    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
