/*
 * Declares a view holder with one protected constructor that takes no arguments.
 */
package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

class AreaAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    protected AreaAdapter$MyViewHolder() {
        super(null);
    }
}
