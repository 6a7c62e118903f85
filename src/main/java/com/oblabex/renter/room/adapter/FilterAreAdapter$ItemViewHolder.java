/*
 * Declares a view holder with a single protected constructor that takes no arguments.
 */
package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

class FilterAreAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    protected FilterAreAdapter$ItemViewHolder() {
        super(null);
    }
}
