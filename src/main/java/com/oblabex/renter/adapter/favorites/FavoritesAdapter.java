/*
 * Holds its own copy of the favourites and binds each to a row with title, price and an edit-mode
 * checkbox. Selection lives on each item's isChecked, so counting, collecting ids and removing all
 * walk the same list. A checkbox click looks again at the item's whole time group (items with an
 * equal getTypeLong). It then tells AccountFavoritesActivity to select or unselect that group's
 * header, keeping the header state in step.
 */
package com.oblabex.renter.adapter.favorites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.favorites.AccountFavoritesActivity;
import com.oblabex.renter.model.favorites.FavoriteListContentTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the favourites screen: each favoured room's title and price. In edit mode each row
 * has a check box; checking the last unchecked row of a time group selects the group's header, and
 * unchecking one unselects it (through the screen). The selected rows' favourite ids are removed.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * The screen, called back whenever a group's checked state is worked out again.
     */
    private final AccountFavoritesActivity activity;
    private final List<FavoriteListContentTarget> items = new ArrayList<>();
    private String account;
    private boolean editMode;

    public FavoritesAdapter(AccountFavoritesActivity activity) {
        this.activity = activity;
    }

    public void setData(String account, List<FavoriteListContentTarget> data) {
        this.account = account;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip notifications.
     */
    public List<FavoriteListContentTarget> getItems() {
        return items;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Leaving edit mode clears every check, so entering it again starts with nothing selected.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            for (FavoriteListContentTarget item : items) {
                item.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag and doesn't notify, so the caller redraws.
     */
    public void setSelected(FavoriteListContentTarget item, boolean selected) {
        item.isChecked = selected;
    }

    public int getSelectedCount() {
        int count = 0;
        for (FavoriteListContentTarget item : items) {
            if (item.isChecked) {
                count++;
            }
        }
        return count;
    }

    /**
     * A checked item without a favorate entry is counted by getSelectedCount but gives no id here.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (FavoriteListContentTarget item : items) {
            if (item.isChecked && item.favorate != null) {
                ids.add(item.favorate.favoriteId);
            }
        }
        return ids;
    }

    public void removeSelected() {
        // Walks backwards so that removing index i doesn't shift the indexes still to visit.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).isChecked) {
                items.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FavoriteListContentTarget item = items.get(position);
        // A missing room shows empty text instead of failing.
        holder.title.setText(item.room == null ? "" : item.room.title);
        holder.price.setText(item.room == null ? "" : item.room.showPrice);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setOnCheckedChangeListener(null);
        // setChecked doesn't fire click listeners, so binding a recycled row never counts as a
        // user tap.
        holder.check.setChecked(item.isChecked);
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the new state from the box, which has already toggled by the time onClick
                // runs.
                item.isChecked = ((CheckBox) v).isChecked();
                // The group is fully checked when no item of its time group is unchecked. For
                // example, in a group of three with two checked, checking the third selects the
                // header, and unchecking any of them unselects it.
                boolean groupChecked = true;
                for (FavoriteListContentTarget other : items) {
                    if (other.getTypeLong() == item.getTypeLong() && !other.isChecked) {
                        groupChecked = false;
                    }
                }
                // Goes through the screen rather than straight to FavoritesHeaderAdapter.
                if (groupChecked) {
                    activity.selectItem(item.getTypeLong());
                } else {
                    activity.unselectItem(item.getTypeLong());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final CheckBox check;

        ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            check = (CheckBox) itemView.findViewById(R.id.cb_check);
        }
    }
}
