/*
 * Shows FilterItem options in a RecyclerView. The row whose value equals selectedValue gets orange
 * text and a visible check icon, and every other row gets black text with the icon hidden.
 * updateData replaces the list and the selection together and redraws every row. A click only
 * passes the view and position to the registered listener; the adapter never changes selectedValue
 * itself, so the caller has to call updateData for the highlight to move.
 */
package com.oblabex.renter.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.custom.R;

import java.util.List;

public class CheckInTimePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FilterItem> items;
    /**
     * Compared with each item's value through TextUtils.equals, so a null selection matches only
     * items whose value is also null.
     */
    private String selectedValue;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CheckInTimePickerAdapter(Context context, List<FilterItem> items, String selectedValue) {
        this.context = context;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * List and selection are always replaced as a pair, and notifyDataSetChanged rebinds every
     * visible row against the new selection.
     */
    public void updateData(List<FilterItem> items, String selectedValue) {
        this.items = items;
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards against binding when the list is null or empty, which can happen if updateData
        // swapped the list after layout.
        if (items == null || items.size() <= 0) {
            return;
        }
        FilterItem item = items.get(position);
        if (holder instanceof PickerViewHolder) {
            // Only the last row hides its divider, so no line is drawn under the final option;
            // with three items, only position 2 hides it.
            if (position == items.size() - 1) {
                ((PickerViewHolder) holder).divider.setVisibility(View.GONE);
            } else {
                ((PickerViewHolder) holder).divider.setVisibility(View.VISIBLE);
            }
            ((PickerViewHolder) holder).nameView.setText(item.name);
            int colorOrange = ContextCompat.getColor(context, R.color.orange_light);
            int colorBlack = ContextCompat.getColor(context, R.color.tx_color_black_light);
            if (TextUtils.equals(item.value, selectedValue)) {
                ((PickerViewHolder) holder).nameView.setTextColor(colorOrange);
                ((PickerViewHolder) holder).checkView.setVisibility(View.VISIBLE);
            } else {
                ((PickerViewHolder) holder).nameView.setTextColor(colorBlack);
                ((PickerViewHolder) holder).checkView.setVisibility(View.GONE);
            }
            // The listener field is read when the click happens, so one set after binding still
            // receives clicks. The position passed on is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_in_time_picker, parent, false);
        return new PickerViewHolder(view);
    }

    static class PickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;
        View divider;

        public PickerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_picker_name);
            checkView = itemView.findViewById(R.id.iv_picked);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
