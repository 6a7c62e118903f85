/*
 * Shows a titled, horizontally scrolling strip of room cards and routes taps to URLs carried by
 * the data. Construction inflates the content into this layout, binds its views with ButterKnife
 * and sets up the horizontal list. bindBrokerRoomsData stores the response and either hides the
 * whole layout when there are no rooms, or sets the title and installs a fresh RoomsAdapter. Each
 * MyViewHolder fills one card; a tap navigates through RouteTable and records a click event with
 * the card's 1-based index. The title and the 'more' text share one handler that navigates to the
 * response's more URL.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.data.model.RespBrokerRooms;
import com.oblabex.renter.business.home.data.model.RoomsBean;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;

import java.util.List;

public class MGChoicestRoomsLayout extends RelativeLayout{

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvMore)
    TextView tvMore;

    @BindView(R.id.rcvRooms)
    RecyclerView rcvRooms;

    /**
     * Last value passed to bindBrokerRoomsData, stored even when it is null or empty. The 'more'
     * click handler reads it.
     */
    RespBrokerRooms brokerRooms;

    public MGChoicestRoomsLayout(Context context) {
        super(context);
        setupViews(context);
    }

    public MGChoicestRoomsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MGChoicestRoomsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * All three constructors call this. inflate attaches view_choicest_rooms to this layout, and
     * ButterKnife.bind must come after it because the bound ids live in that inflated content.
     */
    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_choicest_rooms, this);
        ButterKnife.bind(this);
        LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRooms.setLayoutManager(mLayoutManager);
        // RecyclerView treats its own size as unaffected by changes in the adapter's contents.
        rcvRooms.setHasFixedSize(true);

        int spanCount = 0;
        int spacing = AppUtil.dpToPx(getContext(), 5f);
        boolean includeEdge = false;

        // The spacing values go to BlankItemDecoration, and lastItemBottomSpace adds a separate 10
        // dp setting for the last item.
        rcvRooms.addItemDecoration(new BlankItemDecoration(spanCount, spacing, includeEdge).lastItemBottomSpace(AppUtil.dpToPx(getContext(), 10f)));
    }

    public void bindBrokerRoomsData(RespBrokerRooms brokerRooms) {
        // Stored before the checks so the click handler sees the latest value even when the layout
        // ends up hidden.
        this.brokerRooms = brokerRooms;
        // A null response, a null room list and an empty room list all set GONE, so the layout
        // takes no space.
        if(brokerRooms == null || brokerRooms.getRooms() == null || brokerRooms.getRooms().isEmpty()){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
            tvTitle.setText(brokerRooms.getBrokerRoomTitle());
            // Each call installs a new adapter in place of the old one, so rooms from different
            // responses are never mixed in one list.
            rcvRooms.setAdapter(new RoomsAdapter(brokerRooms.getRooms()));
        }
    }

    @OnClick({R.id.tvMore, R.id.tvTitle})
    void onBrokerRoomsMoreClicked(){
        if(brokerRooms!=null){
            RouteTable.from(brokerRooms.getMoreSkipUrl()).build().navigate(getContext());
        }
    }

    public class RoomsAdapter extends RecyclerView.Adapter<MyViewHolder> {
        /**
         * List handed to the constructor and read by position. A null list yields zero items.
         */
        private List<RoomsBean> rooms;

        RoomsAdapter(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_choicest_rooms_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The room is read at the holder's adapter position. The position argument is what
            // bind stores for the click event's index.
            RoomsBean item = rooms.get(holder.getAdapterPosition());
            holder.bind(item, position);
        }

        @Override
        public int getItemCount() {
            return rooms == null ? 0 : rooms.size();
        }
    }

    /**
     * Holds one room card. ButterKnife fills its view fields in the constructor, and bind
     * refreshes its content each time the holder is reused.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRoom)
        RoundImageView ivRoom;

        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvDescription)
        TextView tvDescription;

        @BindView(R.id.tag_view)
        ImageView tagView;

        /**
         * Room and list position from the latest bind, read when the card is tapped.
         */
        RoomsBean room;

        int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder, so it reads the current room and position
            // fields at tap time rather than values captured when the holder was created.
            itemView.setOnClickListener(v->onItemClicked(v));
        }

        private void onItemClicked(View v) {
            // A tap before any bind, or on a room with an empty click URL, does nothing: there is
            // no navigation and no click event.
            if(room==null || TextUtils.isEmpty(room.getClickSkipUrl()))
                return;

            RouteTable.from(room.getClickSkipUrl()).build().navigate(getContext());

            PointExtension pointExtension = new PointExtension();
            // The stored position is 0-based, so the event index is 1-based. For example, the
            // third card (position 2) is sent as "3".
            pointExtension.index = (position + 1) + "";
            // Concatenating with an empty string turns each value into text for the event fields.
            pointExtension.roomId = room.getRoomId() + "";
            pointExtension.sourceType = room.getSourceType() + "";
            pointExtension.trackerId = room.getTrackerId();

            // The event is recorded after navigation has been started, using the home page and
            // room-recommend click names from BuriedPointConfig.
            BuriedPointUtil.genPoint(pointExtension, BuriedPointConfig.Home_URL, BuriedPointConfig.Home_Room_Recommend_Click_PN);
        }

        public void bind(RoomsBean room, int position) {
            this.position = position;
            this.room = room;
            tvPrice.setText(room.getShowPrice());
            tvTitle.setText(room.getTitle());
            tvDescription.setText(room.getSubTitle());
            // The 4 dp corner radius is set on every bind, before the picture load starts.
            ivRoom.setRectAdius(AppUtil.dpToPx(getContext(), 4f));
            // Glide shows the banner placeholder until the room picture has loaded into ivRoom.
            Glide.with(getContext())
                .load(room.getPictureUrl())
                .placeholder(R.mipmap.ic_banner_placeholder)
                .into(ivRoom);

            // Both branches set visibility. A reused holder that once hid its tag shows it again
            // for a room that has a hot label.
            if(room.getHotLabel()==null){
                tagView.setVisibility(GONE);
            }else{
                Glide.with(getContext()).load(room.getHotLabel().getIconPicUrl()).into(tagView);
                tagView.setVisibility(VISIBLE);
            }
        }
    }
}
