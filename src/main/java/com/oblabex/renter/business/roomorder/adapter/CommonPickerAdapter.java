/*
 * Lists picker rows in a RecyclerView, shows a check mark on the row matching the current
 * selection, and reports taps to a listener. The row type is fixed by itemClass, and bindItem
 * chooses which fields to display and compare from it. A tap replaces selectedItem, rebinds the
 * whole list so the mark moves, and then calls the listener. The items list is held by reference,
 * not copied.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.CityCountry;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.aftermarket.AftermarketInfoItemOptionVo;
import com.oblabex.renter.model.roomorder.CheckInPersonVo;

import java.util.ArrayList;

public class CommonPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static class PickerViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;
        View dividerView;
        View rootView;

        public PickerViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.tv_picker_name);
            checkView = (ImageView) view.findViewById(R.id.iv_picked);
            dividerView = view.findViewById(R.id.view_divider);
        }
    }

    public interface OnItemPickedListener {
        void onItemPicked(Object pickedItem, int position);
    }

    private Context context;
    private ArrayList<T> items;
    /**
     * Starts as the value passed in, may be null (no mark shown), and is replaced on every tap.
     */
    private T selectedItem;
    private OnItemPickedListener listener;
    /**
     * Compared by identity, so it must be exactly one of the four classes; any other class leaves
     * rows unbound.
     */
    public Class<T> itemClass;

    /**
     * items may be null, which shows an empty list; context is stored but not used for binding,
     * which inflates from the parent's context.
     */
    public CommonPickerAdapter(Class<T> itemClass, Context context, ArrayList<T> items, T selectedItem) {
        this.itemClass = itemClass;
        this.context = context;
        this.items = items;
        this.selectedItem = selectedItem;
    }


    /**
     * Each branch sets the row's label and check mark from the item at position. A branch is
     * chosen by comparing itemClass with ==, so a subclass passed as itemClass matches no branch.
     */
    private void bindItem(PickerViewHolder pickerViewHolder, int position) {
        if (itemClass == CityCountry.class) {
            CityCountry city = (CityCountry) items.get(position);
            pickerViewHolder.nameView.setText(city.chName);
            if (selectedItem == null) {
                pickerViewHolder.checkView.setVisibility(View.GONE);
            } else {
                // Cities match on id compared with ==; the selection is cast to CityCountry, so it
                // must be of that class.
                if (city.id == ((CityCountry) selectedItem).id) {
                    pickerViewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    pickerViewHolder.checkView.setVisibility(View.GONE);
                }
            }
        } else if (itemClass == CommDictionary.class) {
            CommDictionary city = (CommDictionary) items.get(position);
            pickerViewHolder.nameView.setText(city.value);
            if (selectedItem == null) {
                pickerViewHolder.checkView.setVisibility(View.GONE);
            } else {
                // Dictionary rows match on keyPro via equals, so the row's keyPro must be non-null
                // whenever a selection exists.
                if (city.keyPro.equals(((CommDictionary) selectedItem).keyPro)) {
                    pickerViewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    pickerViewHolder.checkView.setVisibility(View.GONE);
                }
            }
        } else if (itemClass == CheckInPersonVo.class) {
            CheckInPersonVo city = (CheckInPersonVo) items.get(position);
            pickerViewHolder.nameView.setText(city.name);
            if (selectedItem == null) {
                pickerViewHolder.checkView.setVisibility(View.GONE);
            } else {
                // Check-in people match on code; the row's code must be non-null once something is
                // selected.
                if (city.code.equals(((CheckInPersonVo) selectedItem).code)) {
                    pickerViewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    pickerViewHolder.checkView.setVisibility(View.GONE);
                }
            }
        } else if (itemClass == AftermarketInfoItemOptionVo.class) {
            // The after-sales options picker: rows show the option's value and match the
            // selection by key.
            AftermarketInfoItemOptionVo option = (AftermarketInfoItemOptionVo) items.get(position);
            pickerViewHolder.nameView.setText(option.value);
            // A null key on the row is treated as unmatched instead of being compared.
            boolean checked = selectedItem != null && option.key != null
                    && option.key.equals(((AftermarketInfoItemOptionVo) selectedItem).key);
            pickerViewHolder.checkView.setVisibility(checked ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnItemPickedListener(OnItemPickedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PickerViewHolder) {
            PickerViewHolder pickerViewHolder = (PickerViewHolder) holder;
            // The listener captures the position of this bind; the full rebind after each tap
            // replaces it with a fresh one.
            pickerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItem = items.get(position);
                    // A full refresh is needed because the previously marked row may be anywhere
                    // in the list and has to lose its mark.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemPicked(items.get(position), position);
                    }
                }
            });
            bindItem(pickerViewHolder, position);
            // Only the last row hides its divider; for 3 items, position 2 gives 2 + 1 == 3, so
            // its divider goes.
            if (items.size() == (position + 1)) {
                pickerViewHolder.dividerView.setVisibility(View.GONE);
            } else {
                pickerViewHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_common_picker, parent, false);
        return new PickerViewHolder(view);
    }
}
