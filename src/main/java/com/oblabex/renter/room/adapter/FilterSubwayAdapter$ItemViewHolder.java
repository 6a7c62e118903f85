/*
 * Declares a view holder with a single protected constructor that takes no arguments.
 */
package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

class FilterSubwayAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    protected FilterSubwayAdapter$ItemViewHolder() {
        super(null);
    }
}
