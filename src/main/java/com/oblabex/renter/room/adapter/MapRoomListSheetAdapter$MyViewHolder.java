package com.oblabex.renter.room.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder type that MapRoomListSheetAdapter$MyViewHolder_ViewBinding binds views onto.
 */
class MapRoomListSheetAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    protected MapRoomListSheetAdapter$MyViewHolder() {
        super(null);
    }
}
