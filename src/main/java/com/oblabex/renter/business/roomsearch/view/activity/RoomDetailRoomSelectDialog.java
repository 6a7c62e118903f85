/*
 * Dialog pinned to the bottom of the screen that lets the user switch rooms. It shows the current
 * room's number, image and pay types, a two-column room grid, and a two-column grid of feature
 * values for each feature group. A RoomFeatureFilter built from the RoomDetailRoomSelect is the
 * shared state: clicking a room or a feature value changes its keys, reapplies it, and pushes the
 * result to every group adapter, and for feature clicks also to the room grid. setRoomSelect must
 * be called before the dialog is created, or nothing is bound. The confirm button then either just
 * dismisses or, for a different room in the filtered set, dismisses and passes a refresh
 * KeyAndValue to EventBus.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.RoomCentralizedAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomDetailRoomSelectDialogAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomDetailRoomSelectDialogPriceAdapter;
import com.oblabex.renter.model.roomsearch.GroupNameAndAdapter;
import com.oblabex.renter.model.roomsearch.GroupValueRoomFeature;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomCentralized;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomSelect;
import com.oblabex.renter.model.roomsearch.RoomFeatureFilterKey;
import com.oblabex.renter.model.roomsearch.RoomFeatureGroup;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.RoomFeatureFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间详情切换房间dialog
 */


public class RoomDetailRoomSelectDialog extends Dialog {

    /**
     * Inflated once in the two-argument constructor and later passed to setContentView in
     * setupContent.
     */
    View contentView;
    RoomDetailRoomSelect roomSelect;
    /**
     * Index passed to getRoom to pick the room shown first; only the two-argument constructor
     * stores it.
     */
    int roomIndex;
    /**
     * Created anew by each non-null setRoomSelect; every click handler reads and changes this one
     * instance.
     */
    RoomFeatureFilter roomFilter;
    RoomDetailRoomCentralized currentRoom;
    ViewHolder viewHolder;
    /**
     * One entry per feature group that has values; rebuilt by each bindRoomDetail call and walked
     * after every filter change.
     */
    List<GroupNameAndAdapter> groupAdapters;


    /**
     * Filled from the display size in onCreate and used to size the window.
     */
    int screenHeight = 0;//屏幕高
    int screenWidth = 0;//屏幕宽
    private GestureDetector gestureDetector;

    public RoomDetailRoomSelectDialog(Context context, int themeResId, final int index) {
        super(context, themeResId);
        // Every touch that reaches the dialog goes through this detector, so the fling listener
        // decides how touches are handled.
        gestureDetector = new GestureDetector(context, new FlingListener());
    }

    /**
     * Also inflates the layout and binds the holder; the three-argument constructor does neither,
     * so contentView and viewHolder stay null there.
     */
    public RoomDetailRoomSelectDialog(Context context, final int index) {
        this(context, R.style.dialog_room_detail_room_select, index);
        this.roomIndex = index;
        contentView = this.getLayoutInflater().inflate(R.layout.dialog_room_detail_room_select, null);
        viewHolder = new ViewHolder(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the window is sized; the attributes set below replace the theme's
        // window size.
        setupContent();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();//获取屏幕分辨率
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
        // Example: a 1080x1920 display gives a window 1440 pixels high and 1080 pixels wide.
        lp.height = screenHeight * 3 / 4;
        lp.width = screenWidth;//设置宽度
        getWindow().setAttributes(lp);
    }

    private void setupContent() {
        // Without a room select the layout is still shown but nothing is bound, so lists and
        // buttons stay unwired. Calling setRoomSelect again here rebuilds the filter and current
        // room from the stored value.
        if (roomSelect != null) {
            setRoomSelect(roomSelect);
            bindRoomDetail();
        }
        // Requested before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    /**
     * Requires currentRoom and roomFilter, which it dereferences without checks. The order
     * matters: room grid first, then group grids, then the current room's keys, so the final
     * updateData pass reaches every group adapter.
     */
    public void bindRoomDetail() {
        showContentView();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        viewHolder.mRvRoom.setLayoutManager(layoutManager);
        viewHolder.mRvRoom.setNestedScrollingEnabled(false);
        // An empty room number leaves the text as the layout set it.
        if (!TextUtils.isEmpty(currentRoom.roomNo)) {
            viewHolder.mTvRoomNum.setText("编号：" + currentRoom.roomNo);
        }
        if (!TextUtils.isEmpty(currentRoom.image)) {
            Glide.b(this.getContext()).a(currentRoom.image).e(R.mipmap.ic_no_img).a(viewHolder.mImgaeRoom);
        } else {
            viewHolder.mImgaeRoom.setBackgroundResource(R.mipmap.ic_no_img);
        }

        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(getContext());
        viewHolder.mRvRoomPriceDisplay.setLayoutManager(priceLayoutManager);
        // Final so the room click handler can swap in the selected room's pay types.
        final RoomDetailRoomSelectDialogPriceAdapter payTypeAdapter = new RoomDetailRoomSelectDialogPriceAdapter(getContext(), currentRoom.roomPayTypes);
        viewHolder.mRvRoomPriceDisplay.setAdapter(payTypeAdapter);

        // The grid starts with all rooms; the filtered list replaces it once keys are applied.
        List<RoomDetailRoomCentralized> data = roomFilter.getAllRooms();
        final RoomCentralizedAdapter roomAdapter = new RoomCentralizedAdapter(getContext(), data, 0);
        viewHolder.mRvRoom.setAdapter(roomAdapter);
        roomAdapter.setOnRoomItemClickListener(new RoomCentralizedAdapter.OnRoomItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                final RoomDetailRoomCentralized selectRoom = roomAdapter.getRooms().get(pos);
                // Keeps the current list but marks the clicked room by its id.
                roomAdapter.setRooms(roomAdapter.getRooms(), selectRoom.roomId);
                if (!TextUtils.isEmpty(selectRoom.roomNo)) {
                    viewHolder.mTvRoomNum.setText("编号：" + selectRoom.roomNo);
                }
                if (!TextUtils.isEmpty(selectRoom.image)) {
                    Glide.b(RoomDetailRoomSelectDialog.this.getContext()).a(selectRoom.image).e(R.mipmap.ic_no_img).a(viewHolder.mImgaeRoom);
                } else {
                    // Clears any previously loaded image so the placeholder background shows
                    // through.
                    viewHolder.mImgaeRoom.setImageDrawable(null);
                    viewHolder.mImgaeRoom.setBackgroundResource(R.mipmap.ic_no_img);
                }
                // A room with no pay types leaves the previous room's prices on screen.
                if (selectRoom.roomPayTypes != null && selectRoom.roomPayTypes.size() > 0) {
                    payTypeAdapter.setPayTypes(selectRoom.roomPayTypes);
                }

                // Keys are reset only when the chosen room has at least one feature key.
                if (selectRoom.roomFeatureKeys != null && selectRoom.roomFeatureKeys.size() > 0) {
                    // Only the first of the room's keys is passed to resetKeys.
                    roomFilter.resetKeys(selectRoom.roomFeatureKeys.get(0));//跟新所有selectId
                }
                // The filter is reapplied even when no keys were reset, and every group adapter is
                // refreshed; the room grid itself is not refiltered here.
                roomFilter.applyFilter();
                for (GroupNameAndAdapter nameAndAdapter : groupAdapters) {
                    nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.updateData(nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getItems(), roomFilter);
                }

            }
        });
        List<RoomFeatureGroup> featureGroups = roomFilter.getFeatureGroups();
        groupAdapters = new ArrayList<GroupNameAndAdapter>();
        if (!featureGroups.isEmpty()) {
            for (final RoomFeatureGroup group : featureGroups) {
                GroupNameAndAdapter nameAndAdapter = new GroupNameAndAdapter();
                View contentView = View.inflate(getContext(), R.layout.dialog_room_detail_room_select_group, null);
                // Each group gets its own inflated view; an empty group name hides the header.
                TextView groupName = (TextView) contentView.findViewById(R.id.tv_groupName);
                if (TextUtils.isEmpty(group.groupName)) {
                    groupName.setVisibility(View.GONE);
                } else {
                    groupName.setVisibility(View.VISIBLE);
                    groupName.setText(group.groupName);
                }
                // A group without values still adds its header view but gets no adapter, so it is
                // absent from groupAdapters and never refreshed.
                if (group.groupValueRoomFeature != null && group.groupValueRoomFeature.size() > 0) {
                    RecyclerView groupValueRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv_groupValue);
                    GridLayoutManager valueLayoutManager = new GridLayoutManager(getContext(), 2);
                    groupValueRecyclerView.setLayoutManager(valueLayoutManager);
                    groupValueRecyclerView.setNestedScrollingEnabled(false);
                    final RoomDetailRoomSelectDialogAdapter valueAdapter = new RoomDetailRoomSelectDialogAdapter(getContext(), group.groupValueRoomFeature, roomFilter);
                    groupValueRecyclerView.setAdapter(valueAdapter);
                    nameAndAdapter.mRoomFeatureGroup = group;
                    nameAndAdapter.mRoomDetailRoomSelectDialogAdapter = valueAdapter;
                    groupAdapters.add(nameAndAdapter);
                    valueAdapter.setListener(new RoomDetailRoomSelectDialogAdapter.RoomSelectItemListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            GroupValueRoomFeature roomFeature = valueAdapter.getItems().get(position);
                            if (!roomFeature.useable) {  //选中为不可选的时候，则要把选择的房间置为空
                                roomFilter.getSelection().clear();
                            }
                            // The key copies the feature and detail fields of the clicked value;
                            // addKey followed by applyFilter recomputes which values and rooms
                            // remain.
                            RoomFeatureFilterKey key = new RoomFeatureFilterKey();
                            key.featureId = roomFeature.featureId;
                            key.featureName = roomFeature.featureName;
                            key.supportMultiChoice = roomFeature.supportMultiChoice;
                            key.detailId = roomFeature.detailId;
                            key.detailName = roomFeature.detailName;
                            roomFilter.addKey(key);
                            roomFilter.applyFilter();
                            for (GroupNameAndAdapter nameAndAdapter : groupAdapters) {
                                nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.updateData(nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getItems(), roomFilter);
                            }
                            // Unlike a room click, a feature click replaces the grid with the
                            // filtered rooms and passes -1 where the other calls pass a room id.
                            List<RoomDetailRoomCentralized> data = roomFilter.getFilteredRooms();
                            roomAdapter.setRooms(data, -1);
                        }
                    });
                }
                viewHolder.mLlContent.addView(contentView);
            }
        }

        // The current room's keys are preselected, so when the dialog opens the group grids and
        // the room grid already reflect that room, with it marked by id.
        if (currentRoom.roomFeatureKeys != null && currentRoom.roomFeatureKeys.size() > 0) {
            for (RoomFeatureFilterKey key : currentRoom.roomFeatureKeys) {
                roomFilter.addKey(key);
            }
            roomFilter.applyFilter();

            for (GroupNameAndAdapter nameAndAdapter : groupAdapters) {
                nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.updateData(nameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getItems(), roomFilter);
            }
            roomAdapter.setRooms(roomFilter.getFilteredRooms(), currentRoom.roomId);
        }
        viewHolder.mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) { // 这里要注意，不能选择灰色的房间
                VdsAgent.onClick(this, v);
                // When no room is selected, the same toast is shown as for a room outside the
                // filter.
                if (roomAdapter != null && roomAdapter.getSelectedRoom() != null) {
                    // A selected room that is no longer in the filtered list, for example after a
                    // feature click that excludes it, is rejected; contains relies on the room
                    // class's equality.
                    if (!roomFilter.getFilteredRooms().contains(roomAdapter.getSelectedRoom())) {
                        DisplayUtil.showToast(getContext(), (CharSequence) getContext().getString(R.string.roomsearch_room_id));
                    } else {
                    /*发送定位房间id事件，给page调*/
                        Logger.d("选择的房间号：", roomAdapter.getSelectedRoom().roomId + roomAdapter.getSelectedRoom().roomName);
                        // Picking the room already shown only closes the dialog; only a different
                        // room produces the refresh value.
                        if (currentRoom.roomId == roomAdapter.getSelectedRoom().roomId) {
                            dismiss();
                        } else {
                            dismiss();
                            // The value carries the room id as text and the room's source type in
                            // groupName, under the fixed key RoomSelectDialogRefresh.
                            KeyAndValue kv = new KeyAndValue();
                            kv.value = String.valueOf(roomAdapter.getSelectedRoom().roomId);
                            kv.key = "RoomSelectDialogRefresh";
                            kv.groupName = roomAdapter.getSelectedRoom().sourceType;
                            EventBus.a().d(kv);
                        }
                    }
                } else {
                    DisplayUtil.showToast(getContext(), (CharSequence) getContext().getString(R.string.roomsearch_room_id));
                }
            }
        });

        // Cancel closes the dialog without touching the filter or building any value.
        viewHolder.mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

    }


    /**
     * Must be called before onCreate to take effect there. A null argument stores null but keeps
     * the previous filter and current room.
     */
    public void setRoomSelect(RoomDetailRoomSelect roomSelect) {
        this.roomSelect = roomSelect;
        if (roomSelect != null) {
            roomFilter = new RoomFeatureFilter(roomSelect);
            // roomIndex is 0 unless the two-argument constructor set it.
            currentRoom = roomFilter.getRoom(roomIndex);
        }
    }

    /**
     * Swaps the loading layout for the content, placeholder and buttons; with a null holder it
     * does nothing.
     */
    public void showContentView() {

        if (viewHolder != null) {
            viewHolder.mNsvContent.setVisibility(View.VISIBLE);
            viewHolder.mViewPlaceHolder.setVisibility(View.VISIBLE);
            viewHolder.layoutBtn.setVisibility(View.VISIBLE);
            viewHolder.mLlLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent is not called; the detector's result is returned instead.
        return gestureDetector.onTouchEvent(event);
    }

    //手势识别
    class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // Both events are checked because the first one can be null.
            if (e1 != null && e2 != null) {
                float distance = e2.getY() - e1.getY();
                // Dismisses only on a downward drag of more than 100 pixels faster than 3000
                // pixels per second; for example, 150 pixels at 2500 does nothing.
                if (distance > 100 && velocityY > 3000) {
                    RoomDetailRoomSelectDialog.this.dismiss();
                }
            }

            return false;
        }
    }


    /**
     * The fields are filled through ButterKnife.bind in the constructor and match the ids that the
     * ViewBinding class reads.
     */
    static class ViewHolder {
        @BindView(R.id.rv_room_price_display)
        RecyclerView mRvRoomPriceDisplay;//房间筛选，价格显示时间
        @BindView(R.id.tv_room_num)
        TextView mTvRoomNum;//房间筛选，编号
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;//筛选内容
        @BindView(R.id.rv_room)
        RecyclerView mRvRoom;//房间列表
        @BindView(R.id.nsv_content)
        NestedScrollView mNsvContent;
        @BindView(R.id.pb_loading)
        ContentLoadingProgressBar mPbLoading;
        @BindView(R.id.image_loading_fail)
        ImageView mImageLoadingFail;
        @BindView(R.id.tv_loading_tips)
        TextView mTvLoadingTips;
        @BindView(R.id.ll_loading)
        LinearLayout mLlLoading;
        @BindView(R.id.view_place_holder)
        View mViewPlaceHolder;
        @BindView(R.id.btn_sure)
        Button mBtnSure;
        @BindView(R.id.btn_cancel)
        Button mBtnCancel;
        @BindView(R.id.imgae_room)
        ImageView mImgaeRoom;
        @BindView(R.id.layout_btn)
        RelativeLayout layoutBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
