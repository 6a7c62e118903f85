/*
 * Declares a package-private view holder that has only a protected no-argument constructor.
 */
package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

class SubwayAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    protected SubwayAdapter$MyViewHolder() {
        super(null);
    }
}
