/*
 * Serves as the base for the picker columns. Subclasses supply each row's label through nameOf and
 * receive taps through onPicked. This class binds the rows, keeps a single selected index, and on
 * a tap repaints only the old and new rows before calling onPicked.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;

import java.util.ArrayList;

/**
 * A column of the city picker: one row an area, the picked one marked; a tap marks the row and
 * hands the area to onPicked.
 */
public abstract class AreaPickerAdapter<T> extends RecyclerView.Adapter<AreaPickerAdapter.ViewHolder> {

    private final Context context;
    private ArrayList<T> items;
    /**
     * -1 means no row is marked. The constructor accepts any starting index.
     */
    private int selectedIndex;

    AreaPickerAdapter(Context context, ArrayList<T> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    protected abstract String nameOf(T item);

    protected abstract void onPicked(T item, int position);

    /** Shows another list with no row marked. */
    void setItems(ArrayList<T> items) {
        this.items = items;
        // The old index would point into a different list, so the mark is cleared before the full
        // refresh.
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_area_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final T item = items.get(position);
        holder.nameView.setText(nameOf(item));
        // The mark is the view's selected state, so its look comes from the row layout.
        holder.nameView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is read at tap time, because the bound position can be
                // stale after changes.
                int picked = holder.getAdapterPosition();
                int previous = selectedIndex;
                selectedIndex = picked;
                // Example: with row 2 marked, a tap on row 5 refreshes rows 2 and 5. From -1, only
                // row 5 is refreshed.
                if (previous >= 0) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(picked);
                // The item was captured when the row was bound, while the position is the one read
                // at tap time.
                onPicked(item, picked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
