/*
 * Lets the user pick a room from a RoomDetailRoomSelect by choosing feature values in groups and
 * rooms in a list, then reports the choice over EventBus. setRoomSelect builds a
 * RoomDetailDataDeal and finds the current room by the id given at construction. If the data is
 * already set when onCreate runs, initDialog binds it there; data set later is shown through
 * refresh. Each tap on a feature value or a room updates the filter in the RoomDetailDataDeal and
 * reruns updateRoomDataByFilter. Every group adapter is then refreshed, and for feature taps the
 * room list is refreshed as well. The window is full width, three quarters of the screen tall, and
 * docked at the bottom.
 */
package com.oblabex.renter.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.adapter.RoomDetailRoomSelectDialogAdapter;
import com.oblabex.renter.room.adapter.RoomDetailRoomSelectDialogPriceAdapter;
import com.oblabex.renter.room.adapter.RoomSelectAdapter;
import com.oblabex.renter.room.data.detail.GroupValueRoomFeature;
import com.oblabex.renter.room.data.detail.RoomDetailDataDeal;
import com.oblabex.renter.room.data.detail.RoomDetailRoomCentralized;
import com.oblabex.renter.room.data.detail.RoomDetailRoomSelect;
import com.oblabex.renter.room.data.detail.RoomFeatureFilterKey;
import com.oblabex.renter.room.data.detail.RoomFeatureGroup;
import com.oblabex.renter.room.data.model.GroupNameAndAdapter;
import com.oblabex.renter.room.data.model.RoomSelectPayType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailRoomSelectDialog extends Dialog {

    /**
     * Inflated and bound only in the three-argument constructor.
     */
    View contentView;
    ViewHolder viewHolder;

    /**
     * One entry per feature group that has values; rebuilt on each bindData, and every tap
     * refreshes all entries.
     */
    List<GroupNameAndAdapter> groupAdapters;

    /**
     * The room id that setRoomSelect looks up to set roomCentralized, the room the picker starts
     * from.
     */
    int selectedRoomId;
    //  标题
    String title;

    RoomDetailRoomSelect roomSelect;
    RoomDetailDataDeal dataDeal;
    RoomDetailRoomCentralized roomCentralized;

    /**
     * Filled in onCreate from the display size.
     */
    int screenHeight = 0;
    int screenWidth = 0;

    private GestureDetector gestureDetector;

    public RoomDetailRoomSelectDialog(Context context, int selectedRoomId, String title) {
        // Chaining to the themed constructor creates the fling detector before the layout is
        // inflated.
        this(context, R.style.dialog_room_detail_room_select);
        this.selectedRoomId = selectedRoomId;
        this.title = title;
        contentView = this.getLayoutInflater().inflate(R.layout.dialog_room_detail_room_select, null);
        // The views are bound right away, so showContent and showLoadError work before onCreate.
        viewHolder = new ViewHolder(contentView);
    }

    public RoomDetailRoomSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        gestureDetector = new GestureDetector(context, new FlingDismissListener());
    }

    private void initDialog() {
        // Data is bound here only if it was set before the dialog was created.
        if (roomSelect != null) {
            setRoomSelect(roomSelect);
            bindData();
        }
        // Android requires window features to be requested before the content is set, so this
        // order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    public void bindData() {
        //  加载完成，显示内容，隐藏loading
        showContent();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        viewHolder.rvRoom.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the surrounding NestedScrollView does the scrolling.
        viewHolder.rvRoom.setNestedScrollingEnabled(false);

        // An empty title keeps whatever text the layout has.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tvRoomTitle.setText(title);
        }

        if (!TextUtils.isEmpty(roomCentralized.image)) {
            Glide.with(getContext()).load(roomCentralized.image).placeholder(R.mipmap.ic_img_loading).into(viewHolder.imgaeRoom);
        } else {
            viewHolder.imgaeRoom.setBackgroundResource(R.mipmap.ic_img_loading);
        }
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        viewHolder.rvRoomPriceDisplay.setLayoutManager(linearLayoutManager);
        // The current room's pay types are trimmed to the first, which changes roomCentralized
        // itself; for example, three pay types become one.
        if (roomCentralized.roomPayTypes != null && roomCentralized.roomPayTypes.size() > 1) {
            roomCentralized.roomPayTypes = roomCentralized.roomPayTypes.subList(0, 1);
        }
        final RoomDetailRoomSelectDialogPriceAdapter roomDetailRoomSelectDialogPriceAdapter = new RoomDetailRoomSelectDialogPriceAdapter(getContext(), roomCentralized.roomPayTypes);
        viewHolder.rvRoomPriceDisplay.setAdapter(roomDetailRoomSelectDialogPriceAdapter);

        List<RoomDetailRoomCentralized> roomDetailRoomCentralizeds = dataDeal.getInitRoomDetailRoomCentralizedList();
        final RoomSelectAdapter roomAdapter = new RoomSelectAdapter(getContext(), roomDetailRoomCentralizeds, 0);
        viewHolder.rvRoom.setAdapter(roomAdapter);

        roomAdapter.setItemClickListener(new RoomSelectAdapter.OnRoomClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped room as selected by id, shows its image and first pay type, and
                // adopts its first feature key. It then refilters and refreshes every group,
                // without replacing the room list.
                RoomDetailRoomCentralized room = roomAdapter.getData().get(position);
                roomAdapter.updateRooms(roomAdapter.getData(), room.roomId);
                if (!TextUtils.isEmpty(room.image)) {
                    Glide.with(getContext()).load(room.image).placeholder(R.mipmap.ic_img_loading).into(viewHolder.imgaeRoom);
                } else {
                    // Clearing cancels any pending image load into the view, so an earlier room's
                    // picture cannot land after the placeholder.
                    Glide.with(getContext()).clear(viewHolder.imgaeRoom);
                    viewHolder.imgaeRoom.setBackgroundResource(R.mipmap.ic_img_loading);
                }

                // The price row keeps its previous data when the tapped room has no pay types.
                if (room.roomPayTypes != null && room.roomPayTypes.size() > 0) {
                    List<RoomSelectPayType> roomPayTypes = room.roomPayTypes.subList(0, 1);
                    roomDetailRoomSelectDialogPriceAdapter.setData(roomPayTypes);
                }

                //更新条件
                if (room.roomFeatureKeys != null && room.roomFeatureKeys.size() > 0) {
                    // Only the first feature key is applied here, whereas the initial setup below
                    // applies all of the current room's keys.
                    dataDeal.updateFilterConditionByRoom(room.roomFeatureKeys.get(0));
                }
                dataDeal.updateRoomDataByFilter();
                for (GroupNameAndAdapter groupNameAndAdapter : groupAdapters) {
                    groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.updateData(groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getData(), dataDeal);
                }

            }
        });
        List<RoomFeatureGroup> roomFeatureGroupDisplay = dataDeal.getRoomFeatureGroupDisplay();

        groupAdapters = new ArrayList<>();
        if (!roomFeatureGroupDisplay.isEmpty()) {
            for (final RoomFeatureGroup roomFeatureGroup : roomFeatureGroupDisplay) {
                final GroupNameAndAdapter groupNameAndAdapter = new GroupNameAndAdapter();
                // A group with no values still gets its header view, but it has no adapter and no
                // entry in groupAdapters.
                View groupView = View.inflate(getContext(), R.layout.dialog_room_detail_room_select_group, null);

                //分组名称
                TextView tvGroupName = (TextView) groupView.findViewById(R.id.tv_groupName);
                // A group without a name shows no header text.
                if (TextUtils.isEmpty(roomFeatureGroup.groupName)) {
                    tvGroupName.setVisibility(View.GONE);
                } else {
                    tvGroupName.setVisibility(View.VISIBLE);
                    tvGroupName.setText(roomFeatureGroup.groupName);
                }
                //房间选项
                List<GroupValueRoomFeature> groupValueRoomFeatures = roomFeatureGroup.groupValueRoomFeature;
                if (groupValueRoomFeatures != null && groupValueRoomFeatures.size() > 0) {
                    RecyclerView rvGroupValue = (RecyclerView) groupView.findViewById(R.id.rv_groupValue);

                    // Feature values are laid out in three columns.
                    GridLayoutManager groupValueLayoutManager = new GridLayoutManager(getContext(), 3);
                    rvGroupValue.setLayoutManager(groupValueLayoutManager);
                    rvGroupValue.setNestedScrollingEnabled(false);

                    final RoomDetailRoomSelectDialogAdapter roomDetailRoomSelectDialogAdapter = new RoomDetailRoomSelectDialogAdapter(getContext(), roomFeatureGroup.groupValueRoomFeature, dataDeal);
                    rvGroupValue.setAdapter(roomDetailRoomSelectDialogAdapter);

                    groupNameAndAdapter.mRoomFeatureGroup = roomFeatureGroup;
                    groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter = roomDetailRoomSelectDialogAdapter;
                    groupAdapters.add(groupNameAndAdapter);

                    roomDetailRoomSelectDialogAdapter.setOnItemClickListener(new RoomDetailRoomSelectDialogAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            GroupValueRoomFeature groupValueRoomFeature = roomDetailRoomSelectDialogAdapter.getData().get(position);
                            // Tapping a value marked unusable first clears every current filter
                            // key, so the tapped value is applied on its own.
                            if (!groupValueRoomFeature.useable) {
                                dataDeal.getRoomFeatureKeysFilterList().clear();
                            }
                            RoomFeatureFilterKey filterKey = new RoomFeatureFilterKey();
                            // The tapped value's fields are copied into a new filter key before it
                            // is handed to the filter.
                            filterKey.featureId = groupValueRoomFeature.featureId;
                            filterKey.featureName = groupValueRoomFeature.featureName;
                            filterKey.supportMultiChoice = groupValueRoomFeature.supportMultiChoice;
                            filterKey.detailId = groupValueRoomFeature.detailId;
                            filterKey.detailName = groupValueRoomFeature.detailName;
                            dataDeal.updateFilterCondition(filterKey);
                            //更新列表数据
                            dataDeal.updateRoomDataByFilter();

                            for (GroupNameAndAdapter g : groupAdapters) {
                                g.mRoomDetailRoomSelectDialogAdapter.updateData(g.mRoomDetailRoomSelectDialogAdapter.getData(), dataDeal);
                            }
                            List<RoomDetailRoomCentralized> roomData = dataDeal.getResultRoomDetailRoomCentralizedList();
                            // The room list is replaced by the filtered result, with -1 given
                            // instead of a room id as the selection.
                            roomAdapter.updateRooms(roomData, -1);
                        }
                    });
                }
                // Every group view is appended to the content, including those without values.
                viewHolder.llContent.addView(groupView);
            }
        }

        List<RoomFeatureFilterKey> roomFeatureFilterKeys = roomCentralized.roomFeatureKeys;

        // The filter starts from all of the current room's feature keys. The room list then shows
        // the matches with the current room selected.
        if (roomFeatureFilterKeys != null && roomFeatureFilterKeys.size() > 0) {
            //用当前房间的条件初始化筛选
            for (RoomFeatureFilterKey roomFeatureFilterKey : roomCentralized.roomFeatureKeys) {
                dataDeal.updateFilterCondition(roomFeatureFilterKey);
            }

            dataDeal.updateRoomDataByFilter();

            for (GroupNameAndAdapter groupNameAndAdapter : groupAdapters) {
                groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.updateData(groupNameAndAdapter.mRoomDetailRoomSelectDialogAdapter.getData(), dataDeal);
            }

            List<RoomDetailRoomCentralized> roomData = dataDeal.getResultRoomDetailRoomCentralizedList();
            roomAdapter.updateRooms(roomData, roomCentralized.roomId);
        }

        viewHolder.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cases show the same toast: no room is selected, or the selected room is no
                // longer in the filtered result, for example after a later filter tap.
                if (roomAdapter == null || roomAdapter.getSelectedRoom() == null) {
                    AppUtil.toast(getContext(), getContext().getString(R.string.roomsearch_room_id));
                    return;
                }
                if (!dataDeal.getResultRoomDetailRoomCentralizedList().contains(roomAdapter.getSelectedRoom())) {
                    AppUtil.toast(getContext(), getContext().getString(R.string.roomsearch_room_id));
                    return;
                }
                LogUtils2.logDebug("选择的房间号：", roomAdapter.getSelectedRoom().roomId + roomAdapter.getSelectedRoom().roomName);
                // Confirming the room already shown just closes the dialog. A different room also
                // posts a KeyAndValue with the key "RoomSelectDialogRefresh", the room id as a
                // string (room 1024 gives "1024") and the room's sourceType as groupName.
                if (roomCentralized.roomId == roomAdapter.getSelectedRoom().roomId) {
                    dismiss();
                } else {
                    dismiss();
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.value = String.valueOf(roomAdapter.getSelectedRoom().roomId);
                    keyAndValue.key = "RoomSelectDialogRefresh";
                    keyAndValue.groupName = roomAdapter.getSelectedRoom().sourceType;
                    EventBus.getDefault().post(keyAndValue);
                }
            }
        });

        viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Each call builds a fresh RoomDetailDataDeal, dropping any filter state. A null argument
     * keeps the previous one.
     */
    public void setRoomSelect(RoomDetailRoomSelect roomSelect) {
        this.roomSelect = roomSelect;
        if (roomSelect != null) {
            dataDeal = new RoomDetailDataDeal(roomSelect);
            roomCentralized = dataDeal.getRoomDetailRoomCentralized(selectedRoomId);
        }
    }

    /**
     * Null-safe, so it can be called before the views exist.
     */
    public void showContent() {
        if (viewHolder != null) {
            viewHolder.nsvContent.setVisibility(View.VISIBLE);
            viewHolder.viewPlaceHolder.setVisibility(View.VISIBLE);
            viewHolder.btnSure.setVisibility(View.VISIBLE);
            viewHolder.llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is bound and set before the window is sized.
        initDialog();
        //设置窗口位置
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        //获取屏幕宽度
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        Point size = new Point();
        // Reads the display size, which is then used for the window's height and width.
        display.getSize(size);
        screenHeight = size.y;
        screenWidth = size.x;

        //设置宽度
        lp.height = screenHeight * 3 / 4;
        lp.width = screenWidth;
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the dialog go to the fling detector, and its result decides whether
        // the event counts as handled.
        return gestureDetector.onTouchEvent(event);
    }

    class FlingDismissListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Dismisses on a downward fling longer than 100 px and faster than 3000 px per second.
            // It returns false either way.
            if (e1 != null && e2 != null && e2.getY() - e1.getY() > 100 && velocityY > 3000) {
                dismiss();
            }
            return false;
        }
    }

    /**
     * Field ids come from R2; the binding constructor fills these fields and unbind clears them.
     */
    static class ViewHolder {
        @BindView(R2.id.imgae_room)
        RoundImageView imgaeRoom;
        @BindView(R2.id.rv_room_price_display)
        RecyclerView rvRoomPriceDisplay;
        @BindView(R2.id.tv_room_title)
        TextView tvRoomTitle;
        @BindView(R2.id.ll_content)
        LinearLayout llContent;
        @BindView(R2.id.rv_room)
        RecyclerView rvRoom;
        @BindView(R2.id.nsv_content)
        NestedScrollView nsvContent;
        @BindView(R2.id.pb_loading)
        ContentLoadingProgressBar pbLoading;
        @BindView(R2.id.image_loading_fail)
        ImageView imageLoadingFail;
        @BindView(R2.id.tv_loading_tips)
        TextView tvLoadingTips;
        @BindView(R2.id.ll_loading)
        LinearLayout llLoading;
        @BindView(R2.id.view_place_holder)
        View viewPlaceHolder;
        @BindView(R2.id.btn_sure)
        Button btnSure;
        @BindView(R2.id.iv_close)
        ImageView ivClose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /** The older room detail's picker, made before a room is chosen. */
    public RoomDetailRoomSelectDialog(Context context) {
        // Starts with room id 0 and no title, so the layout's title text stays.
        this(context, 0, null);
    }

    /** Shows the room select set by setRoomSelect (the older room detail's late answer). */
    public void refresh() {
        // Does nothing until setRoomSelect has supplied data and the views are bound.
        if (roomSelect != null && viewHolder != null) {
            bindData();
            showContent();
        }
    }

    /** The loading row stays and the content hides: the room select could not be loaded. */
    public void showLoadError() {
        // Hides the content and the confirm button and shows the loading row; the placeholder view
        // keeps its current visibility.
        if (viewHolder != null) {
            viewHolder.nsvContent.setVisibility(View.GONE);
            viewHolder.btnSure.setVisibility(View.GONE);
            viewHolder.llLoading.setVisibility(View.VISIBLE);
        }
    }
}
