/*
 * Lists SingleRoom entries as radio buttons labelled with their room number, checking the one
 * whose roomId equals selectedRoomId. updateRooms replaces the list and the selection together and
 * redraws every row. Taps reach a RoomClickListener, which is attached during binding and receives
 * the row's position at tap time.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.SingleRoom;

import java.util.List;

public class RoomSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SingleRoom> rooms;
    /**
     * Compared with each row's roomId. An id that matches no room leaves every button unchecked.
     */
    private int selectedRoomId;

    public RoomSelectAdapter(Context context, List<SingleRoom> rooms, int selectedRoomId) {
        this.context = context;
        this.rooms = rooms;
        this.selectedRoomId = selectedRoomId;
    }

    private RoomClickListener listener;


    public int getDataSize() {
        return rooms == null ? 0 : rooms.size();
    }

    /**
     * Takes the new list by reference. Null gives zero rows.
     */
    public void updateRooms(List<SingleRoom> rooms, int selectedRoomId) {
        this.rooms = rooms;
        this.selectedRoomId = selectedRoomId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RoomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RoomViewHolder) {
            // A null entry returns early, so the reused row keeps its old label, check and
            // handlers.
            SingleRoom singleRoom = rooms.get(position);
            if (singleRoom == null) {
                return;
            }
            ((RoomViewHolder) holder).radioButton.setText(singleRoom.roomNum);
            // Both branches set the check so a reused button never keeps an old selection. With
            // selectedRoomId 12, only rooms whose roomId is 12 are checked, and every such room is
            // checked if several share it.
            if (singleRoom.roomId == selectedRoomId) {
                ((RoomViewHolder) holder).radioButton.setChecked(true);
            } else {
                ((RoomViewHolder) holder).radioButton.setChecked(false);
            }
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a moved row reports its current position.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_detail_room_item, parent, false);
        return new RoomViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public RoomViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.roomName_radio);
        }
    }

    public interface RoomClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }
}
