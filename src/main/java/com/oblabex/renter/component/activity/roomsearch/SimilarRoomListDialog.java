/*
 * Bottom-anchored dialog that shows one room as a header and, below it, a vertical list of similar
 * rooms. onCreate first builds the content through initViews, which inflates the layout, wires a
 * RecyclerView to the inner adapter and fills the header from roomInfo. It then resizes the window
 * to the full screen width and two thirds of the screen height. The inner adapter binds each
 * RoomInfo into an ItemViewHolder whose views ButterKnife injects, and tapping a row opens the
 * room-detail screen for that room's id. rooms and roomInfo are read only inside initViews, so
 * they must be assigned before the dialog is created.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DateUtils;

import java.util.List;

/**
 * 相似房源列表弹窗
 */

public class SimilarRoomListDialog extends Dialog {
    private TextView titleView;
    private LinearLayout subTitleLayout;
    private TextView subTitleView;
    private RecyclerView recyclerView;
    SimilarRLAdapter adapter;
    List<RoomInfo> rooms;

    /**
     * Display size in pixels, captured in onCreate and used only to size the window.
     */
    int screenWidth;
    int screenHeight;

    RoomInfo roomInfo;

    protected SimilarRoomListDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();

        // Gravity pins the dialog to the bottom edge, so the reduced height below leaves the top
        // third of the screen uncovered.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
        // Two thirds of the screen height, truncated: a 1920-pixel-tall display gives 1920 * 2.0 /
        // 3 = 1280.
        params.height = (int) (screenHeight * 2.0 / 3);
        params.width = screenWidth;
        getWindow().setAttributes(params);
    }

    private void initViews() {
        View view = getLayoutInflater().inflate(R.layout.dialog_similar_rooms, null);
        titleView = (TextView) view.findViewById(R.id.tv_similar_room_title);
        subTitleLayout = (LinearLayout) view.findViewById(R.id.ll_similar_rooms_sub_title);
        subTitleView = (TextView) view.findViewById(R.id.tv_similar_room_subtitle);
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_similar_rooms);
        // Android accepts requestWindowFeature only before content is set, so this call must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.b(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter takes the rooms list passed here as its data; the header is bound last,
        // after every view reference above has been assigned.
        adapter = new SimilarRLAdapter(getContext(), rooms);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows are read back through the adapter's list, using position directly as the
                // index; nothing happens while that list is empty.
                if (adapter != null && adapter.getList().size() > 0) {
                    RoomInfo json = (RoomInfo) adapter.getList().get(position);
                    // The room-detail screen is reached through an implicit intent action that
                    // carries the room id and a source tag naming this dialog.
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                    intent.putExtra("roomId", json.roomId);
                    intent.putExtra("source", "SimilarRoomListDialog");
                    getContext().startActivity(intent);
                }
            }
        });

        bindHeader(roomInfo);
    }

    /**
     * Fills the header from one room: the title is always set, and the first metro entry becomes
     * the subtitle only when it is usable.
     */
    public void bindHeader(RoomInfo roomInfo) {
        titleView.setText(roomInfo.title);

        // All three checks matter: a null list, an empty list and a blank first entry each fall
        // through to the else branch.
        if (roomInfo.metroInfo != null && roomInfo.metroInfo.size() > 0 && !TextUtils.isEmpty(roomInfo.metroInfo.get(0))) {
            subTitleLayout.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(roomInfo.metroInfo.get(0));
        } else {
            // Without a usable metro entry, the subtitle row is taken out of the layout with GONE
            // instead of being left as blank space.
            subTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over RoomInfo items. onCreateViewHolder and onBindViewHolder delegate to
     * createItemViewHolder and bindItem, and the data lives in the inherited list field.
     */
    class SimilarRLAdapter extends RecyclerAdapter {
        private Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        /**
         * Stores the given list as the adapter's data and keeps the context for the Glide image
         * loads in bindItem.
         */
        public SimilarRLAdapter(Context context, List<RoomInfo> list) {
            super(context);
            this.list = list;
            this.context = context;
        }

        public void bindItem(ItemViewHolder holder, int position) {
            RoomInfo t = list.get(position);

            // A null entry leaves the holder untouched, so a recycled row keeps whatever it showed
            // before.
            if (t != null) {
                holder.tvRowOne.setText(t.title);
                holder.tvRoomPrice.setText(DateUtils.format(Double.class, t.showPrice));
                // Rent-type keys 1, 2 and 3 each pick their own rounded background and text color.
                // Any other key leaves the label's earlier styling in place, while its text is
                // still replaced below.
                if (TextUtils.equals(t.rentType.key, "1")) {
                    holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_orange);
                    holder.tvRenterType.setTextColor(Color.parseColor("#f65050"));
                } else if (TextUtils.equals(t.rentType.key, "2")) {
                    holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_purple);
                    holder.tvRenterType.setTextColor(Color.parseColor("#b55ef4"));
                } else if (TextUtils.equals(t.rentType.key, "3")) {
                    holder.tvRenterType.setBackgroundResource(R.drawable.rect_corner_weak_blue);
                    holder.tvRenterType.setTextColor(Color.parseColor("#4e96ff"));
                }
                holder.tvRenterType.setText(t.rentType.value);
                // The room image goes into the holder's icon; the chained calls receive the screen
                // width, 180 dp converted by CommonUtils, and the ic_no_img resource.
                Glide.with(context)
                        .load(t.image)
                        .a(CommonUtils.getScreenWidth(context), CommonUtils.dip2px(context, 180.0F))
                        .a(R.mipmap.ic_no_img)
                        .b(R.mipmap.ic_no_img)
                        .into(holder.icon);

                // The check-in row is shown only when there is a non-empty check-in time and is
                // set to GONE otherwise, so recycled rows never carry a stale date.
                if (!TextUtils.isEmpty(t.checkInTime)) {
                    holder.flCheckInDate.setVisibility(View.VISIBLE);
                    holder.tvCheckInDate.setText(t.checkInTime);
                } else {
                    holder.flCheckInDate.setVisibility(View.GONE);
                }
            }
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params while leaving RecyclerView to attach it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item_for_similar_rooms, parent, false);
            ItemViewHolder vh = new ItemViewHolder(view);
            return vh;
        }

        /**
         * Holder whose six views ButterKnife injects in the constructor, using the generated
         * binder for this class.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_room_pic)
            ImageView icon;
            @Bind(R.id.tv_row_one)
            TextView tvRowOne;
            @Bind(R.id.tv_room_price)
            TextView tvRoomPrice;
            @Bind(R.id.tv_renter_type)
            TextView tvRenterType;
            @Bind(R.id.fl_check_in_date)
            FrameLayout flCheckInDate;
            @Bind(R.id.tv_check_in_date)
            TextView tvCheckInDate;

            public ItemViewHolder(View view) {
                super(view);

                ButterKnife.bind(this, view);
            }
        }
    }
}
