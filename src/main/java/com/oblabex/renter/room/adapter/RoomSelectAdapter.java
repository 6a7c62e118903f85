/*
 * Lists rooms as radio buttons in a RecyclerView and checks the one whose roomId equals
 * selectedRoomId. The selected room object is found only during binding: onBindViewHolder stores
 * it in selectedRoom when that row binds, so getSelectedRoom returns null before then. Other rooms
 * get a selectable or an unavailable background from isContain. Row clicks are forwarded with the
 * layout position through OnRoomClickListener, and the checked row changes only through
 * updateRooms.
 */
package com.oblabex.renter.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.room.R;
import com.oblabex.renter.room.data.detail.RoomDetailRoomCentralized;

import java.util.List;

public class RoomSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomDetailRoomCentralized> rooms;
    private Context context;
    private OnRoomClickListener itemClickListener;
    /**
     * 0 means no room is selected.
     */
    private int selectedRoomId;
    /**
     * Filled during binding, not from the id directly.
     */
    RoomDetailRoomCentralized selectedRoom;

    public interface OnRoomClickListener {
        void onItemClick(View view, int position);
    }

    public RoomSelectAdapter(Context context, List<RoomDetailRoomCentralized> items, int selectedRoomId) {
        // Each stable id is the position itself (see getItemId), so an id follows the slot in the
        // list, not the room.
        setHasStableIds(true);
        this.context = context;
        this.rooms = items;
        this.selectedRoomId = selectedRoomId;
        // A new instance already has null here; for a nonzero id selectedRoom stays null until the
        // matching row binds.
        if (selectedRoomId == 0) {
            selectedRoom = null;
        }
    }

    public int getDataCount() {
        return rooms == null ? 0 : rooms.size();
    }

    public RoomDetailRoomCentralized getSelectedRoom() {
        return selectedRoom;
    }

    /**
     * Replaces the list and the selected id, then rebinds all rows. For a nonzero id the earlier
     * selectedRoom stays until the matching row is bound again.
     */
    public void updateRooms(List<RoomDetailRoomCentralized> items, int selectedRoomId) {
        this.rooms = items;
        this.selectedRoomId = selectedRoomId;
        if (selectedRoomId == 0) {
            selectedRoom = null;
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRoomClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the field itself, so callers see and change the adapter's own list.
     */
    public List<RoomDetailRoomCentralized> getData() {
        return rooms;
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoomSelectViewHolder) {

            RoomDetailRoomCentralized room = rooms.get(position);
            // A null room returns before styling and before the click listener is attached.
            if (room == null) return;

            ((RoomSelectViewHolder) holder).roomRadio.setText(room.roomName);

            // roomId is unboxed through intValue, so a null roomId throws NullPointerException.
            if (room.roomId.intValue() == selectedRoomId) {
                selectedRoom = room;
                ((RoomSelectViewHolder) holder).roomRadio.setChecked(true);
                ((RoomSelectViewHolder) holder).roomRadio.setBackgroundResource(R.drawable.bg_room_select_selected);
            } else {
                ((RoomSelectViewHolder) holder).roomRadio.setChecked(false);
                // isContain chooses between the selectable and the unavailable background. Rows
                // with either background still get the click listener below.
                if (room.isContain) {
                    ((RoomSelectViewHolder) holder).roomRadio.setBackgroundResource(R.drawable.bg_room_select_unselect);
                } else {
                    ((RoomSelectViewHolder) holder).roomRadio.setBackgroundResource(R.drawable.bg_room_select_unable);
                }
            }
        }
        // The position is read with getLayoutPosition at click time. Clicking does not change the
        // checked row here; only updateRooms does that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, adapterPosition);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_detail_room_select_dialog_room_item, parent, false);
        RoomSelectViewHolder viewholder = new RoomSelectViewHolder(view);
        return viewholder;
    }

    class RoomSelectViewHolder extends RecyclerView.ViewHolder {

        RadioButton roomRadio;

        public RoomSelectViewHolder(View itemView) {
            super(itemView);
            roomRadio = (RadioButton) itemView.findViewById(R.id.roomName_radio);
        }
    }
}
