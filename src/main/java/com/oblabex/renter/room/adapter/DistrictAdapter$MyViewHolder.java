/*
 * Declares a view holder with a single protected constructor that takes no arguments.
 */
package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

class DistrictAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    protected DistrictAdapter$MyViewHolder() {
        super(null);
    }
}
