/*
 * Lets the user pick one of the rooms in an injected RoomDetailInfo and then starts a
 * RoomDetailRequest for it. initView selects the room the caller came from, or else the first
 * room, and fills a pay-type list and a room grid; a grid click moves the selection. The price row
 * opens a dialog of pay labels and prices built by buildPriceGroups and group, and a chosen price
 * narrows the grid through applyHistoryFilter. The fields cur_roomId, currentRooms and
 * historyFilter hold the shared selection state.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.roomsearch.adapter.PayTypeAdapter;
import com.oblabex.renter.business.roomsearch.adapter.PriceSelectAdapter;
import com.oblabex.renter.business.roomsearch.adapter.RoomSelectAdapter;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.model.roomsearch.GroupContiner;
import com.oblabex.renter.model.roomsearch.PayDisplayData;
import com.oblabex.renter.room.data.detail.PayType;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;
import com.oblabex.renter.room.data.detail.SingleRoom;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.widget.AsyncButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Route("/x_56")
public class RoomDetailSelcetActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.confirm_btn)
    AsyncButton confirm_btn;

    @BindView(R.id.ll_all_price)
    LinearLayout ll_all_price;

    @BindView(R.id.rv_price_display)
    RecyclerView rv_price_display;

    @BindView(R.id.rv_room_display)
    RecyclerView rv_room_display;

    /**
     * Filled by RoomDetailSelcetActivityBinder during RouteTable.inject from the bundle key of the
     * same name; it stays null when that key is absent, and initView then finishes the screen.
     */
    @Arg("RoomDetailInfo")
    RoomDetailInfo rdi;

    @Arg("RoomDetail")
    RoomDetail roomDetail;

    /**
     * Set by initView when the incoming roomInfo.roomId is found among flatRooms; when it stays
     * false, the first room is selected instead.
     */
    boolean containOutRoomId = false;

    /**
     * cur_roomId is the highlighted room and old_roomId the room the screen opened with. Confirm
     * navigates only when they differ, and clearing the price filter resets cur_roomId to
     * old_roomId.
     */
    int cur_roomId;
    int old_roomId;

    RoomSelectAdapter roomDetailRoomSelectAdapter;
    PayTypeAdapter roomDetailPriceSelectAdapter;

    /**
     * rooms holds every room from rdi.flatRooms; currentRooms is what the grid shows, either rooms
     * itself or the subset a price filter matched. Grid clicks index into currentRooms, so it must
     * match the adapter's contents.
     */
    List<SingleRoom> rooms;
    List<SingleRoom> currentRooms;
    List<PayType> payTypes;
    List<PayType> currentPayTypes;
    /**
     * The price filter chosen in the dialog, or null while all rooms are shown; it is passed to
     * each PriceSelectAdapter and decides whether the dialog offers its reset button.
     */
    KeyAndValue historyFilter;

    /**
     * Kept so a new price dialog can dismiss the old one, and read by the price click listener to
     * close itself.
     */
    AlertDialog dialog;
    
    /**
     * Returns the rooms that have a pay type with payDisplayValue equal to key and salePrice equal
     * to value. Rooms keep their order, and the break adds each room at most once. Rooms with
     * null payTypes are skipped.
     */
    private List<SingleRoom> findRoomsByPayType(KeyAndValue keyAndValue) {
        // Reads the rooms field rather than a parameter, so rooms must already be set; the dialog
        // that leads here opens only after the rooms null check.
        List<SingleRoom> specicalRooms = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            SingleRoom singleRoom = rooms.get(i);
            List<PayType> payTypeList = singleRoom.payTypes;
            if (payTypeList == null) {
                continue;
            }
            for (int j = 0; j < payTypeList.size(); j++) {
                PayType payType = payTypeList.get(j);
                if (TextUtils.equals(keyAndValue.key, payType.payDisplayValue)
                        && TextUtils.equals(keyAndValue.value, payType.salePrice)) {
                    specicalRooms.add(singleRoom);
                    break;
                }
            }
        }
        return specicalRooms;
    }

    /**
     * Collects every (payDisplayValue, salePrice) pair and collapses duplicates in a HashSet, as
     * far as PayDisplayData equality allows. It then gathers the distinct labels, and group merges
     * the prices under each label. For example, rooms with pairs (A,100),(B,300) and
     * (A,100),(A,120) give three pairs and the groups A with 100 and 120 and B with 300. Set
     * iteration order is unspecified, so the order of groups and prices can vary.
     */
    private List<GroupContiner> buildPriceGroups(List<SingleRoom> rooms) {
        List<PayDisplayData> payDisplayDatas = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            SingleRoom singleRoom = rooms.get(i);
            if (singleRoom.payTypes != null) {
                for (int j = 0; j < singleRoom.payTypes.size(); j++) {
                    payDisplayDatas.add(new PayDisplayData(singleRoom.payTypes.get(j).payDisplayValue,
                            singleRoom.payTypes.get(j).salePrice));
                }
            }
        }
        Set<PayDisplayData> set = new HashSet<>();
        set.addAll(payDisplayDatas);
        List<PayDisplayData> payDisplayList = new ArrayList<>();
        List<String> payStrings = new ArrayList<>();
        for (PayDisplayData displayData : set) {
            payDisplayList.add(displayData);
            payStrings.add(displayData.getPayDisplay());
        }
        Set<String> payStringSet = new HashSet<>();
        payStringSet.addAll(payStrings);

        List<String> distinctPayStrings = new ArrayList<>();
        for (String payString : payStringSet) {
            distinctPayStrings.add(payString);
        }
        return group(distinctPayStrings, payDisplayList);
    }

    /**
     * Linear search that returns the first group whose label equals display, or null for a null or
     * empty list or when nothing matches; display must not be null.
     */
    private GroupContiner findGroupByDisplay(String display, List<GroupContiner> groupines) {
        if (groupines == null || groupines.size() <= 0)
            return null;
        for (int i = 0; i < groupines.size(); i++) {
            if (display.equals(groupines.get(i).getPayDisplay())) {
                return groupines.get(i);
            }
        }
        return null;
    }

    private void applyHistoryFilter(KeyAndValue keyAndValue) {
        historyFilter = keyAndValue;
        // A null filter restores the full list and the starting room, whose pay types are looked
        // up in rooms; they stay an empty list when old_roomId is not among them.
        if (keyAndValue == null) {
            cur_roomId = old_roomId;
            currentRooms = rooms;
            roomDetailRoomSelectAdapter.updateRooms(currentRooms,cur_roomId);
            List<PayType> fillterPayTypes = new ArrayList<>();
            for (int j = 0; j < currentRooms.size(); j++) {
                if (currentRooms.get(j).roomId == cur_roomId) {
                    fillterPayTypes = currentRooms.get(j).payTypes;
                    break;
                }
            }
            roomDetailPriceSelectAdapter.setData(fillterPayTypes);
            return;
        }
        List<SingleRoom> history_rooms = findRoomsByPayType(keyAndValue);
        currentRooms = history_rooms;
        // The first matching room becomes the selection, and its pay types fill the price list.
        if (currentRooms != null && currentRooms.size() > 0) {
            cur_roomId = currentRooms.get(0).roomId;
            roomDetailRoomSelectAdapter.updateRooms(currentRooms,cur_roomId );
            roomDetailPriceSelectAdapter.setData(currentRooms.get(0).payTypes);
        }
    }

    /**
     * Builds a fresh dialog on each call, closing any earlier one first, with one section per
     * group and a three-column grid of that group's prices.
     */
    private void    showPriceFilterDialog(List<GroupContiner> groupList) {
        if (groupList == null || groupList.size() == 0)
            return;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(RoomDetailSelcetActivity.this);
        View view = LayoutInflater.from(RoomDetailSelcetActivity.this).inflate(R.layout.dialog_room_price_filter, null);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        if (groupList.size() > 0) {
            // Groups are added from last to first, and so are the prices within a group: with
            // groups [B:[300], A:[100,120]] the dialog shows A with 120 then 100, then B with 300.
            for (int i = groupList.size() - 1; i >= 0; i--) {
                View child_view = LayoutInflater.from(RoomDetailSelcetActivity.this).inflate(R.layout.dialog_room_price_filter_child, null);
                TextView tv_title = child_view.findViewById(R.id.tv_title);
                tv_title.setText(groupList.get(i).getPayDisplay());
                List<KeyAndValue> keyAndValueList = new ArrayList<>();
                for (int j = groupList.get(i).getPriceList().size() - 1; j >= 0; j--) {
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = groupList.get(i).getPayDisplay();
                    keyAndValue.value = groupList.get(i).getPriceList().get(j);
                    keyAndValueList.add(keyAndValue);
                }
                RecyclerView rv_display = child_view.findViewById(R.id.rv_display);
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(RoomDetailSelcetActivity.this, 3);
                rv_display.setLayoutManager(layoutManager);
                PriceSelectAdapter priceSelectAdapter = new PriceSelectAdapter(RoomDetailSelcetActivity.this, historyFilter, keyAndValueList);
                rv_display.setAdapter(priceSelectAdapter);
                priceSelectAdapter.setOnItemClickListener(new PriceSelectAdapter.PriceClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The field dialog is assigned before show, so it is set by the time any
                        // price can be clicked. The dialog closes before the filter is applied.
                        dialog.dismiss();
                        applyHistoryFilter(priceSelectAdapter.getData().get(position));
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                ll_root.addView(child_view);
            }
        }
        // The reset button appears only while a filter is active and passes null to bring back
        // every room. Inside the listener, dialog is the DialogInterface parameter, not the field.
        if(historyFilter != null) {
            builder.setPositiveButton("查看全部房间>", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    applyHistoryFilter(null);
                }
            });
        }

        builder.setView(view);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    private void initView() {
        initToolBar(getString(R.string.roomsearch_select_room), toolbar);
        // Three cases: a null RoomDetailInfo shows a toast and finishes; a missing roomInfo or an
        // empty flatRooms hides the price row and the confirm button; otherwise the selection
        // state is initialised.
        if (null == rdi) {
            AppUtil.toast(this, getString(R.string.toast_no_more_room_info));
            finish();
        } else if (null != rdi.roomInfo) {
            if (rdi.flatRooms == null || rdi.flatRooms.size() <= 0) {
                ll_all_price.setVisibility(View.GONE);
                confirm_btn.setVisibility(View.GONE);
            } else {
                old_roomId = rdi.roomInfo.roomId;
                cur_roomId = rdi.roomInfo.roomId;
                rooms = rdi.flatRooms;
                currentRooms = rooms;
                // With roomInfo.roomId 7 and flatRooms ids 3, 7, 9, room 7 is selected along with
                // its pay types. With ids 3 and 9, room 3 is selected while old_roomId stays 7, so
                // confirming without a change still navigates to room 3.
                for (int i = 0; i < rdi.flatRooms.size(); i++) {
                    if (rdi.roomInfo.roomId == rdi.flatRooms.get(i).roomId) {
                        payTypes = rdi.flatRooms.get(i).payTypes;
                        currentPayTypes = payTypes;
                        containOutRoomId = true;
                        break;
                    }
                }
                if(!containOutRoomId){
                    cur_roomId = rdi.flatRooms.get(0).roomId;
                    payTypes = rdi.flatRooms.get(0).payTypes;
                    currentPayTypes = payTypes;
                }
            }
        } else {
            ll_all_price.setVisibility(View.GONE);
            confirm_btn.setVisibility(View.GONE);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv_price_display.setLayoutManager(layoutManager);
        rv_price_display.setNestedScrollingEnabled(false);
        roomDetailPriceSelectAdapter = new PayTypeAdapter(this, currentPayTypes);
        rv_price_display.setAdapter(roomDetailPriceSelectAdapter);

        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_room_display.setLayoutManager(gridLayoutManager);
        rv_room_display.setNestedScrollingEnabled(false);
        roomDetailRoomSelectAdapter = new RoomSelectAdapter(this,currentRooms,cur_roomId);
        rv_room_display.setAdapter(roomDetailRoomSelectAdapter);
        roomDetailRoomSelectAdapter.setOnItemClickListener(new RoomSelectAdapter.RoomClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Selects the room at that position in currentRooms, refreshes the highlight and
                // shows that room's pay types.
                cur_roomId = currentRooms.get(postion).roomId;
                roomDetailRoomSelectAdapter.updateRooms(currentRooms,currentRooms.get(postion).roomId);
                roomDetailPriceSelectAdapter.setData(currentRooms.get(postion).payTypes);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
        
        /*find special price for the room*/
        ll_all_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Groups come from all rooms, not the filtered subset, so the dialog always lists
                // every label and price; rooms is set only when flatRooms is non-empty.
                if(rooms != null) {
                    List<GroupContiner> groupList = buildPriceGroups(rooms);
                    showPriceFilterDialog(groupList);
                }
            }
        });
        
        /*make choice for your price and room*/
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Staying on the starting room just closes the screen; any other room starts a new
                // detail request with its id as a String.
                if (cur_roomId == old_roomId) {
                    finish();
                } else {
                    /*change room and price according your choice*/
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = String.valueOf(cur_roomId);
                    RoomDetailRequest.newBuilder().setRoomId(roomInfo.roomId).setSourceType(roomInfo.sourceType).setSource("RoomDetailSelcetActivity").build().navigate(RoomDetailSelcetActivity.this);
                    // After the new detail request starts, a KeyAndValue with key and value
                    // "finish" is posted on EventBus before this screen closes.
                    KeyAndValue finishEvent = new KeyAndValue();
                    finishEvent.key = "finish";
                    finishEvent.value = "finish";
                    EventBus.getDefault().post(finishEvent);
                    finish();
                }
            }
        });
    }

    /**
     * @param displayList 将获取到的预付方式、价格打包成的对象；
     * @param payList 获取到的所有预付方式；
     * @return 按预付方式归并价格后的分组；
     */
    public List<GroupContiner> group(List<String> payList, List<PayDisplayData> displayList) {
        // When a label already has a group, that group is removed and a new one with the extended
        // price list is appended, so the last extended group ends up last. With displayList
        // (A,1),(B,2),(A,3) and payList A,B, the list goes [A:[1]], then [A:[1],B:[2]], then
        // [B:[2],A:[1,3]]. A label repeated in payList adds its price once per repeat.
        List<GroupContiner> lists = new ArrayList<>();
        if (null != displayList) {
            for (int m = 0; m < displayList.size(); m++) {
                PayDisplayData displayData = new PayDisplayData(displayList.get(m).getPayDisplay(), displayList.get(m).getPrice());
                if (null != payList) {
                    for (int n = 0; n < payList.size(); n++) {
                        String payDisplay = payList.get(n);
                        if (payDisplay.equals(displayData.getPayDisplay())) {
                            GroupContiner selectedContiner = findGroupByDisplay(payDisplay, lists);
                            if (selectedContiner == null) {
                                GroupContiner groupContiner = new GroupContiner();
                                groupContiner.setPayDisplay(displayData.getPayDisplay());
                                List<String> priceList = new ArrayList<>();
                                priceList.add(displayData.getPrice());
                                groupContiner.setPriceList(priceList);
                                lists.add(groupContiner);
                            } else {
                                List<String> priceList = selectedContiner.getPriceList();
                                lists.remove(selectedContiner);
                                GroupContiner groupCont = new GroupContiner();
                                groupCont.setPayDisplay(displayData.getPayDisplay());
                                priceList.add(displayData.getPrice());
                                groupCont.setPriceList(priceList);
                                lists.add(groupCont);
                            }
                        }
                    }
                }
            }
        }
        return lists;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, then view binding, then RouteTable.inject, which runs the argument binder
        // to fill rdi and roomDetail; initView relies on all three.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_detail_room_select);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
    }
}
