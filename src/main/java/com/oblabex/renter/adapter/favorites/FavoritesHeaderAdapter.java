/*
 * Supplies the sticky headers for the favourites list. Each list position maps to a header id
 * taken from the item's time group, and the header shows the item's getType. Header selection is
 * kept in a set of ids apart from the items. It is cleared when the items are replaced or edit
 * mode ends.
 */
package com.oblabex.renter.adapter.favorites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;
import com.oblabex.renter.R;
import com.oblabex.renter.model.favorites.FavoriteListContentTarget;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The time-group headers of the favourites screen ("近一个月", ...), one per group of rows with the
 * same time group; in edit mode each header shows whether its whole group is selected.
 */
public class FavoritesHeaderAdapter implements StickyHeadersAdapter<FavoritesHeaderAdapter.HeaderHolder> {

    /**
     * Ids of the time groups whose headers are checked.
     */
    private final Set<Long> selected = new HashSet<>();
    private List<FavoriteListContentTarget> items;
    private boolean editMode;

    /**
     * Items must be in the same order as the rows, since headers are looked up by row position.
     * Replacing them forgets all header selection.
     */
    public void setItems(List<FavoriteListContentTarget> items) {
        this.items = items;
        selected.clear();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selected.clear();
        }
    }

    /** Switches the header's selection. */
    public void select(long headerId) {
        // remove returns false when the id is absent, so one call adds an unselected id and
        // removes a selected one.
        if (!selected.remove(headerId)) {
            selected.add(headerId);
        }
    }

    public void unselect(long headerId) {
        selected.remove(headerId);
    }

    public boolean isSelected(long headerId) {
        return selected.contains(headerId);
    }

    public long getHeaderId(FavoriteListContentTarget item) {
        return item.getTypeLong();
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_favorite_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        FavoriteListContentTarget item = items.get(position);
        holder.title.setText(item.getType());
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checkbox only mirrors the set. Clicks on it aren't handled here.
        holder.check.setChecked(isSelected(getHeaderId(item)));
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the item's getTypeLong, so positions with equal values share a header.
        return getHeaderId(items.get(position));
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CheckBox check;

        HeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            check = (CheckBox) itemView.findViewById(R.id.cb_check);
        }
    }
}
