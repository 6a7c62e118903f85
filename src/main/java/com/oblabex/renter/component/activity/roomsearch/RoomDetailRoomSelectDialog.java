/*
 * A dialog docked at the bottom of the screen that lets the user narrow feature options and pick a
 * room number, then reports a changed choice over EventBus. setRoomSelect must supply data first;
 * it builds the RoomFeatureSelector and default room that bindData reads. onCreate calls init,
 * which inflates the layout if needed, rebinds the data when it is set, and installs the content
 * view; onCreate then sizes the window. Feature taps add keys to the shared selector, refresh
 * every group adapter and reload the room grid. The confirm button checks the chosen room before
 * posting it.
 */
package com.oblabex.renter.component.activity.roomsearch;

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
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.RoomDetailRoomCentralizedAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomDetailRoomSelectDialogAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomDetailRoomSelectDialogPriceAdapter;
import com.oblabex.renter.model.roomsearch.GroupNameAndAdapter;
import com.oblabex.renter.model.roomsearch.GroupValueRoomFeature;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomCentralized;
import com.oblabex.renter.model.roomsearch.RoomDetailRoomSelect;
import com.oblabex.renter.model.roomsearch.RoomFeatureFilterKey;
import com.oblabex.renter.model.roomsearch.RoomFeatureGroup;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.RoomFeatureSelector;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailRoomSelectDialog extends Dialog {

    int screenHeight = 0; //屏幕高度
    int screenWidth = 0; //屏幕宽度
    /**
     * Raw data kept so that init can apply it again when the dialog is created.
     */
    RoomDetailRoomSelect roomSelect;
    /**
     * Filter state shared by bindData and every click listener it installs; replaced each time
     * setRoomSelect receives non-null data.
     */
    RoomFeatureSelector roomSelectManager;
    /**
     * Default room taken from the selector. bindData shows its number, image, prices and feature
     * keys, and the confirm button compares the chosen room against its roomId.
     */
    RoomDetailRoomCentralized roomCentralized;
    /**
     * Set by the one-argument constructor or later by init. Until then holder is null, which
     * showContent and showLoadingError check for.
     */
    View contentView;
    ViewHolder holder;

    /**
     * This constructor leaves contentView and holder unset; init inflates them in onCreate.
     */
    public RoomDetailRoomSelectDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Inflates at once, so showContent and showLoadingError can reach the views before the dialog
     * is shown.
     */
    public RoomDetailRoomSelectDialog(Context context) {
        this(context, R.style.dialog_room_detail_room_select);
        contentView = this.getLayoutInflater().inflate(R.layout.dialog_room_detail_room_select, null);
        holder = new ViewHolder(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        getWindow().setGravity(Gravity.BOTTOM);

        //让Dialog和屏幕一样宽
        final WindowManager windowManager = getWindow().getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;
        // Height is three quarters of the display, multiplied before dividing: a 1920-pixel-tall
        // display gives 1920*3/4 = 1440. The width is the full display width.
        params.height = screenHeight * 3 / 4;
        params.width = screenWidth;
        getWindow().setAttributes(params);
    }

    private void init() {
        // Covers the two-argument constructor, which does not inflate anything.
        if (contentView == null) {
            contentView = this.getLayoutInflater().inflate(R.layout.dialog_room_detail_room_select, null);
            holder = new ViewHolder(contentView);
        }
        // Calling setRoomSelect again builds a new RoomFeatureSelector and default room from the
        // stored data, and bindData then reads them.
        if (roomSelect != null) {
            setRoomSelect(roomSelect);
            bindData();
        }

        // requestWindowFeature has to come before setContentView; Android refuses it once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    /**
     * Requires that setRoomSelect has received non-null data, because roomCentralized and
     * roomSelectManager are used here without null checks. Fills the header, price list and room
     * grid from the default room, builds one row per feature group, applies the default room's
     * feature keys, and wires up the confirm button.
     */
    public void bindData() {

        //进入详情默认加载
        showContent();

        // Gathers each group's adapter so that a tap in any group can refresh them all.
        final List<GroupNameAndAdapter> adapters = new ArrayList<>();

        //房间号
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 4);
        holder.mRvRoom.setLayoutManager(linearLayoutManager);
        holder.mRvRoom.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(roomCentralized.roomNum))
            holder.mTvRoomNum.setText("编号：" + roomCentralized.roomNum);

        if (!TextUtils.isEmpty(roomCentralized.image)) {
            Glide.b(getContext())
                .a(roomCentralized.image)
                .b(R.mipmap.ic_no_img)
                .a(holder.mImgaeRoom);
        } else {
            // With no image URL, the placeholder is set as the background instead of being loaded
            // into the image.
            holder.mImgaeRoom.setBackgroundResource(R.mipmap.ic_no_img);
        }

        //房间价格显示
        LinearLayoutManager linearLayoutManagerPriceDisplay = new LinearLayoutManager(getContext());
        holder.mRvRoomPriceDisplay.setLayoutManager(linearLayoutManagerPriceDisplay);
        final RoomDetailRoomSelectDialogPriceAdapter roomSelectDialogPriceAdapter = new RoomDetailRoomSelectDialogPriceAdapter(getContext(), roomCentralized.roomPayTypes);
        holder.mRvRoomPriceDisplay.setAdapter(roomSelectDialogPriceAdapter);

        final RoomDetailRoomCentralizedAdapter adapterRoom;
        // The grid starts with every room from the selector; the default room's keys below may
        // replace this with the filtered list.
        List<RoomDetailRoomCentralized> list = roomSelectManager.getRooms();

        adapterRoom = new RoomDetailRoomCentralizedAdapter(getContext(), list, 0);
        holder.mRvRoom.setAdapter(adapterRoom);
        adapterRoom.setOnRoomClickListener(new RoomDetailRoomCentralizedAdapter.OnRoomClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The adapter gets its current list back unchanged, along with the tapped room's
                // id.
                RoomDetailRoomCentralized roomDetailRoomCentralized = (RoomDetailRoomCentralized) adapterRoom.getRooms().get(position);
                adapterRoom.setRooms(adapterRoom.getRooms(), roomDetailRoomCentralized.roomId);

                // An empty roomNum leaves the previous room's number on screen.
                if (!TextUtils.isEmpty(roomDetailRoomCentralized.roomNum))
                    holder.mTvRoomNum.setText("编号：" + roomDetailRoomCentralized.roomNum);

                //房间图片
                if (!TextUtils.isEmpty(roomDetailRoomCentralized.image)) {
                    Glide.b(getContext())
                        .a(roomDetailRoomCentralized.image)
                        .b(R.mipmap.ic_no_img)
                        .a(holder.mImgaeRoom);
                } else {
                    // The drawable is cleared first so that an image loaded for an earlier room
                    // does not cover the placeholder background.
                    holder.mImgaeRoom.setImageDrawable(null);
                    holder.mImgaeRoom.setBackgroundResource(R.mipmap.ic_no_img);
                }

                //房间价格显示
                if (roomDetailRoomCentralized.roomPayTypes != null && roomDetailRoomCentralized.roomPayTypes.size() > 0) {
                    roomSelectDialogPriceAdapter.setPayTypes(roomDetailRoomCentralized.roomPayTypes);
                }
            }
        });

        //房间特征
        final List<RoomFeatureGroup> mRoomFeatureGroupList = roomSelectManager.getFeatureGroups();

        if (!mRoomFeatureGroupList.isEmpty()) {
            for (RoomFeatureGroup roomFeatureGroup : mRoomFeatureGroupList) {

                final GroupNameAndAdapter groupAndAdapter = new GroupNameAndAdapter();

                // Each group gets its own inflated row, which is added to mLlContent even when the
                // group has no values; such a row shows only its name.
                View childView = View.inflate(getContext(), R.layout.dialog_room_detail_room_select_group, null);

                //groupName
                TextView tvGroupName = (TextView) childView.findViewById(R.id.tv_groupName);
                if (TextUtils.isEmpty(roomFeatureGroup.groupName)) {
                    tvGroupName.setVisibility(View.GONE);
                } else {
                    tvGroupName.setVisibility(View.VISIBLE);
                    tvGroupName.setText(roomFeatureGroup.groupName);
                }

                //房间特征处理
                if (roomFeatureGroup.groupValueRoomFeature != null && roomFeatureGroup.groupValueRoomFeature.size() > 0) {
                    final RecyclerView mRecyclerView = (RecyclerView) childView.findViewById(R.id.rv_groupValue);
                    // Feature options are laid out two to a row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    mRecyclerView.setLayoutManager(gridLayoutManager);
                    mRecyclerView.setNestedScrollingEnabled(false);
                    final RoomDetailRoomSelectDialogAdapter adapter = new RoomDetailRoomSelectDialogAdapter(getContext(), roomFeatureGroup.groupValueRoomFeature, roomSelectManager);
                    mRecyclerView.setAdapter(adapter);

                    groupAndAdapter.mRoomFeatureGroup = roomFeatureGroup;
                    groupAndAdapter.mRoomDetailRoomSelectDialogAdapter = adapter;

                    adapters.add(groupAndAdapter);

                    adapter.setItemClickListener(new RoomDetailRoomSelectDialogAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            GroupValueRoomFeature mGroupValueRoomFeature = (GroupValueRoomFeature) adapter.getItems().get(position);
                            // For an option marked not useable, clear() is called on the
                            // selector's selected keys before this key is added, instead of adding
                            // it to the current selection.
                            if (!mGroupValueRoomFeature.useable) {
                                roomSelectManager.getSelectedKeys().clear();
                            }

                            // Copies the tapped option's five identifying fields into a new filter
                            // key.
                            RoomFeatureFilterKey roomFeatureFilterKey = new RoomFeatureFilterKey();
                            roomFeatureFilterKey.featureId = mGroupValueRoomFeature.featureId;
                            roomFeatureFilterKey.featureName = mGroupValueRoomFeature.featureName;
                            roomFeatureFilterKey.supportMultiChoice = mGroupValueRoomFeature.supportMultiChoice;
                            roomFeatureFilterKey.detailId = mGroupValueRoomFeature.detailId;
                            roomFeatureFilterKey.detailName = mGroupValueRoomFeature.detailName;

                            // The key is added before applyFilter so that the recomputed result
                            // takes it into account.
                            roomSelectManager.addFilterKey(roomFeatureFilterKey);
                            roomSelectManager.applyFilter();

                            // Every group is refreshed, not just the tapped one, because all
                            // groups share the one selector and its new filter state.
                            for (GroupNameAndAdapter groupNameAndAdapter : adapters)
                                groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.refresh(groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getItems(), roomSelectManager);

                            //重载房间列表
                            List<RoomDetailRoomCentralized> list = roomSelectManager.getFilteredRooms();
                            if (RoomDetailRoomSelectDialog.this.roomCentralized != null)
                                adapterRoom.setRooms(list, RoomDetailRoomSelectDialog.this.roomCentralized.roomId);
                            else
                                adapterRoom.setRooms(list, 0);
                        }
                    });
                }
                //添加特征
                holder.mLlContent.addView(childView);
            }
        }

        //初次进入默认处理特征
        if (roomCentralized.roomFeatureKeys != null && roomCentralized.roomFeatureKeys.size() > 0) {
            // Runs after every group row is built, so the refresh below reaches all the adapters.
            // The default room's keys are added, filtered once, and the grid is reloaded with the
            // default room's id.
            for (RoomFeatureFilterKey roomFeatureFilterKey : roomCentralized.roomFeatureKeys)
                roomSelectManager.addFilterKey(roomFeatureFilterKey);
            roomSelectManager.applyFilter();

            for (GroupNameAndAdapter groupNameAndAdapter : adapters)
                groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.refresh(groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getItems(), roomSelectManager);

            //重载房间列表
            adapterRoom.setRooms(roomSelectManager.getFilteredRooms(), roomCentralized.roomId);
        }

        holder.mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before any handling.
                VdsAgent.onClick(this, view);
                // With no selected room, a toast asks the user to pick one and the dialog stays
                // open.
                if (adapterRoom == null || adapterRoom.getSelectedRoom() == null) {
                    CommonUtils.showToast(getContext(), (CharSequence) "请选择房间号！");
                    return;
                }

                // The selected room must also be among the selector's current filtered rooms;
                // otherwise the same toast is shown.
                if (!roomSelectManager.getFilteredRooms().contains(adapterRoom.getSelectedRoom())) {
                    CommonUtils.showToast(getContext(), (CharSequence) "请选择房间号！");
                    return;
                }


                Logger.d("选择的房间号：", adapterRoom.getSelectedRoom().roomId + adapterRoom.getSelectedRoom().roomName);

                //如果和默认值一样不需要操作
               if (RoomDetailRoomSelectDialog.this.roomCentralized.roomId == adapterRoom.getSelectedRoom().roomId) {
                    RoomDetailRoomSelectDialog.this.dismiss();
               } else {
                    RoomDetailRoomSelectDialog.this.dismiss();
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.value = String.valueOf(adapterRoom.getSelectedRoom().roomId);
                    keyAndValue.key = "RoomSelectDialogRefresh";
                    EventBus.a().e(keyAndValue);
                }
            }
        });
    }

    /**
     * A null argument keeps the earlier selector and default room; a non-null one replaces both,
     * and bindData and its listeners then work with the new selector.
     */
    public void setRoomSelect(RoomDetailRoomSelect roomSelect) {
        this.roomSelect = roomSelect;
        if (roomSelect != null) {
            roomSelectManager = new RoomFeatureSelector(roomSelect);
            roomCentralized = roomSelectManager.getDefaultRoom();
        }
    }

    /**
     * Returns early if nothing has been inflated yet. Otherwise it shows the content, placeholder
     * and confirm button and hides the loading area.
     */
    public void showContent() {
        if (holder == null) {
            return;
        }
        holder.mNsvContent.setVisibility(View.VISIBLE);
        holder.mViewPlaceHolder.setVisibility(View.VISIBLE);
        holder.mBtnSure.setVisibility(View.VISIBLE);
        holder.mLlLoading.setVisibility(View.GONE);
    }

    /**
     * Error state: the content, placeholder and confirm button are hidden, and the loading area
     * shows the fail image and the no_data text with its progress bar hidden.
     */
    public void showLoadingError() {
        if (holder == null) {
            return;
        }
        holder.mNsvContent.setVisibility(View.GONE);
        holder.mViewPlaceHolder.setVisibility(View.GONE);
        holder.mBtnSure.setVisibility(View.GONE);
        holder.mLlLoading.setVisibility(View.VISIBLE);

        holder.mPbLoading.setVisibility(View.GONE);
        holder.mImageLoadingFail.setVisibility(View.VISIBLE);
        holder.mTvLoadingTips.setVisibility(View.VISIBLE);
        holder.mTvLoadingTips.setText(getContext().getString(R.string.no_data));
    }

    /**
     * Holds the dialog's views; the constructor fills them with ButterKnife.bind from the inflated
     * content view.
     */
    static class ViewHolder {
        @Bind(R.id.rv_room_price_display)
        RecyclerView mRvRoomPriceDisplay;
        @Bind(R.id.tv_room_num)
        TextView mTvRoomNum;
        @Bind(R.id.ll_content)
        LinearLayout mLlContent;
        @Bind(R.id.rv_room)
        RecyclerView mRvRoom;
        @Bind(R.id.nsv_content)
        NestedScrollView mNsvContent;
        @Bind(R.id.pb_loading)
        ContentLoadingProgressBar mPbLoading;
        @Bind(R.id.image_loading_fail)
        ImageView mImageLoadingFail;
        @Bind(R.id.tv_loading_tips)
        TextView mTvLoadingTips;
        @Bind(R.id.ll_loading)
        LinearLayout mLlLoading;
        @Bind(R.id.view_place_holder)
        View mViewPlaceHolder;
        @Bind(R.id.btn_sure)
        Button mBtnSure;
        @Bind(R.id.imgae_room)
        ImageView mImgaeRoom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
