/*
 * Lets the user switch to another room of the same flat and see its price options. initViews reads
 * a RoomDetailInfo and an optional RoomDetail from the intent, picks the starting room, and fills
 * a vertical price list and a four-column room grid. The price row opens a dialog that groups the
 * distinct sale prices by pay-type label. Picking one narrows the grid through applyFilter to
 * rooms offering that label at that price. The click handlers share selectedRoomId, filteredRooms
 * and selectedFilter, and confirm either just closes or opens the detail screen for the newly
 * chosen room.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.FilterItemAdapter;
import com.oblabex.renter.adapter.roomsearch.PriceDisplayAdapter;
import com.oblabex.renter.adapter.roomsearch.RoomDisplayAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.utils.AppManager;
import com.oblabex.renter.utils.ToastUtils;
import com.oblabex.renter.model.roomsearch.GroupContiner;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.PayDisplayData;
import com.oblabex.renter.model.roomsearch.PayType;
import com.oblabex.renter.model.roomsearch.RoomDetail;
import com.oblabex.renter.model.roomsearch.RoomDetailInfo;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.model.roomsearch.SingleRoom;
import com.oblabex.renter.widget.AsyncButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomDetailSelcetActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_all_price)
    LinearLayout ll_all_price;
    @Bind(R.id.rv_price_display)
    RecyclerView rv_price_display;
    @Bind(R.id.rv_room_display)
    RecyclerView rv_room_display;
    @Bind(R.id.confirm_btn)
    AsyncButton confirm_btn;
    //Room info passed in by the caller
    RoomDetailInfo roomDetailInfo;
    //Pay types of the initially selected room
    List<PayType> payTypeList;
    //All single rooms
    List<SingleRoom> singleRooms;
    //Whether the current room is among the flat rooms
    boolean hasSelectedRoom = false;
    //Showing pay types
    List<PayType> displayPayTypes;
    //Rooms shown after filtering
    List<SingleRoom> filteredRooms;
    //Selected room id
    int selectedRoomId;
    /**
     * Room id taken from the intent's roomInfo. Confirm compares selectedRoomId against it to
     * decide whether anything changed, and clearing a filter returns the selection to it.
     */
    int originalRoomId;

    /**
     * Shows the pay types of whichever room is selected; its data is swapped on every room tap and
     * every filter change.
     */
    PriceDisplayAdapter priceAdapter;
    /**
     * Shows filteredRooms with selectedRoomId highlighted, and setSelected replaces both together.
     */
    RoomDisplayAdapter roomAdapter;

    //filter dialog
    AlertDialog filterDialog;
    //type + price pair
    KeyAndValue selectedFilter;
    /**
     * Passed on unchanged to the detail screen when confirm opens a different room.
     */
    private RoomDetail roomDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the bound ids resolve, and binding
        // must come before initViews, which uses those fields at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_detail_room_select);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setupToolbar("选择房间", toolbar);
        //set room detail info, if has
        roomDetailInfo = (RoomDetailInfo) getIntent().getSerializableExtra("RoomDetailInfo");
        roomDetail = (RoomDetail) getIntent().getSerializableExtra("RoomDetail");
        if (roomDetailInfo == null) {
            ToastUtils.showToast((Context) this, (CharSequence) getString(R.string.toast_no_more_room_info));
            finish();
        } else {
            //Realy has rooms and price
            if ((roomDetailInfo.roomInfo != null && roomDetailInfo.flatRooms != null && roomDetailInfo.flatRooms.size() > 0)) {
                originalRoomId = roomDetailInfo.roomInfo.roomId;
                selectedRoomId = roomDetailInfo.roomInfo.roomId;
                singleRooms = roomDetailInfo.flatRooms;
                filteredRooms = singleRooms;
                // Finds the flat room whose id equals roomInfo.roomId and takes its pay types as
                // the first price list. For example, roomId 12 with flat rooms 10, 12 and 15 stops
                // at index 1.
                for (int i = 0; i < roomDetailInfo.flatRooms.size(); i++) {
                    if (roomDetailInfo.roomInfo.roomId == roomDetailInfo.flatRooms.get(i).roomId) {
                        payTypeList = roomDetailInfo.flatRooms.get(i).payTypes;
                        displayPayTypes = payTypeList;
                        hasSelectedRoom = true;
                        break;
                    }
                }
                if (!hasSelectedRoom) {
                    //返回的房型中指定的房间号在定价中不存在
                    selectedRoomId = roomDetailInfo.flatRooms.get(0).roomId;
                    payTypeList = roomDetailInfo.flatRooms.get(0).payTypes;
                    displayPayTypes = payTypeList;
                }
            } else {
                ll_all_price.setVisibility(View.GONE);
                confirm_btn.setVisibility(View.GONE);
            }
        }

        LinearLayoutManager mPayLayoutManager = new LinearLayoutManager(this);
        rv_price_display.setLayoutManager(mPayLayoutManager);
        rv_price_display.setNestedScrollingEnabled(false);
        priceAdapter = new PriceDisplayAdapter(this, displayPayTypes);
        rv_price_display.setAdapter(priceAdapter);

        // Rooms are laid out four to a row, and the adapter gets the selected id so it can mark
        // that room.
        GridLayoutManager mRoomLayoutManger = new GridLayoutManager(this, 4);
        rv_room_display.setLayoutManager(mRoomLayoutManger);
        rv_room_display.setNestedScrollingEnabled(false);
        roomAdapter = new RoomDisplayAdapter(this, filteredRooms, selectedRoomId);
        rv_room_display.setAdapter(roomAdapter);

        roomAdapter.setOnItemClickListener(new RoomDisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes filteredRooms, so that list must be the one the adapter
                // currently shows. The tap records the id, highlights it and swaps the price list
                // to that room's pay types.
                selectedRoomId = filteredRooms.get(position).roomId;
                roomAdapter.setSelected(filteredRooms, filteredRooms.get(position).roomId);
                priceAdapter.setData(filteredRooms.get(position).payTypes);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        ll_all_price.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Groups are built from every room, not only the filtered ones, so any price can
                // be chosen whatever filter is active.
                if (singleRooms != null) {
                    showPriceFilterDialog(buildPriceGroups(singleRooms));
                }
            }
        });

        //confirm button
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // If the selection is unchanged, the screen just closes. Otherwise it starts the
                // room-detail action with the id as a string extra, the RoomDetail if present, and
                // a source tag naming this screen.
                if (selectedRoomId == originalRoomId) {
                    finish();
                } else {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.roomId = String.valueOf(selectedRoomId);
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                    intent.putExtra("roomId", roomInfo.roomId);
                    if (roomDetail != null) {
                        intent.putExtra("RoomDetail", roomDetail);
                    }
                    intent.putExtra("source", "RoomDetailSelcetActivity");
                    startActivity(intent);
                    finish();
                    // After finishing itself it makes at most two passes. Each pass reads
                    // AppManager's top activity and finishes it if it is this select screen or a
                    // RoomDetailActivity, and the loop stops early once the AppManager stack is
                    // empty.
                    for (int i = 0; i <= 1 && AppManager.getInstance().activityStack.size() != 0; i++) {
                        Activity activity = AppManager.getInstance().getTopActivity();
                        if (activity != null && activity instanceof RoomDetailSelcetActivity) {
                            activity.finish();
                        } else if (activity != null && activity instanceof RoomDetailActivity) {
                            activity.finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Show price filter dialog
     */
    private void showPriceFilterDialog(List<GroupContiner> groupContiners) {
        // A null or empty group list shows nothing. Any earlier dialog is dismissed and dropped
        // first, so only one filter dialog is open at a time.
        if (groupContiners != null && groupContiners.size() != 0) {
            if (filterDialog != null) {
                if (filterDialog.isShowing()) {
                    filterDialog.dismiss();
                }
                filterDialog = null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog content is a root LinearLayout, and one titled child view holding a
            // three-column price grid is added to it for each pay-type group.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_room_price_filter, null);
            LinearLayout llRoot = (LinearLayout) dialogView.findViewById(R.id.ll_root);
            //One grid of prices per pay type
            if (groupContiners != null && groupContiners.size() > 0) {
                // Groups and their prices are walked from last to first, so both appear in the
                // reverse of the order groupPrices produced.
                for (int i = groupContiners.size() - 1; i >= 0; i--) {
                    View children = LayoutInflater.from(this).inflate(R.layout.dialog_room_price_filter_child, null);
                    TextView tvTitle = (TextView) children.findViewById(R.id.tv_title);
                    tvTitle.setText(groupContiners.get(i).getPayDisplay());
                    List<KeyAndValue> keyAndValues = new ArrayList<>();
                    for (int j = groupContiners.get(i).getPriceList().size() - 1; j >= 0; j--) {
                        // Key is the pay-type label and value the price string, the same pair
                        // filterRoomsByPrice later matches against payDisplayValue and salePrice.
                        KeyAndValue item = new KeyAndValue();
                        item.key = groupContiners.get(i).getPayDisplay();
                        item.value = groupContiners.get(i).getPriceList().get(j);
                        keyAndValues.add(item);
                    }
                    RecyclerView rvDisplay = (RecyclerView) children.findViewById(R.id.rv_display);
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
                    rvDisplay.setLayoutManager(mLayoutManager);
                    // Every grid's adapter gets the current selectedFilter along with its own
                    // items.
                    final FilterItemAdapter adapter = new FilterItemAdapter(this, selectedFilter, keyAndValues);
                    rvDisplay.setAdapter(adapter);
                    adapter.setOnItemClickListener(new FilterItemAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // filterDialog is read when the tap happens, and by then it has been
                            // assigned from the builder below. Dismissing comes before filtering.
                            filterDialog.dismiss();
                            applyFilter(adapter.getItems().get(position));
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                    llRoot.addView(children);
                }
            }
            //Reset only when filter has been triggered
            if (selectedFilter != null) {
                builder.a("查看全部房间>", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        // A null pair means clear: all rooms and the original room come back.
                        applyFilter(null);
                    }
                });
            }
            builder.b(dialogView);
            builder.a(true);
            // Kept in filterDialog so item taps can dismiss it and the next call can replace it.
            filterDialog = builder.b();
            filterDialog.show();
        }
    }

    /**
     * Apply filter when user select one item, or clear it when null
     */
    private void applyFilter(KeyAndValue keyAndValue) {
        // Stored first, so the next dialog receives it and offers the show-all button.
        selectedFilter = keyAndValue;
        if (keyAndValue == null) {
            //clear filter
            selectedRoomId = originalRoomId;
            // Clearing restores all rooms and the original room. The price list then takes that
            // room's pay types, or an empty list if the original id is not among the rooms, as in
            // the fallback case at start.
            filteredRooms = singleRooms;
            roomAdapter.setSelected(filteredRooms, selectedRoomId);
            List<PayType> payTypes = new ArrayList<>();
            for (int i = 0; i < filteredRooms.size(); i++) {
                if (filteredRooms.get(i).roomId == selectedRoomId) {
                    payTypes = filteredRooms.get(i).payTypes;
                    break;
                }
            }
            priceAdapter.setData(payTypes);
        } else {
            // With a pair, only matching rooms are shown and the first becomes selected. If
            // nothing matches, the selection, grid and price list are left as they were.
            filteredRooms = filterRoomsByPrice(keyAndValue);
            if (filteredRooms != null && filteredRooms.size() > 0) {
                selectedRoomId = filteredRooms.get(0).roomId;
                roomAdapter.setSelected(filteredRooms, filteredRooms.get(0).roomId);
                priceAdapter.setData(filteredRooms.get(0).payTypes);
            }
        }
    }

    /**
     * filter by price
     */
    private List<SingleRoom> filterRoomsByPrice(KeyAndValue keyAndValue) {
        // Keeps, in their original order, the rooms that have at least one pay type whose label
        // equals the key and whose sale price equals the value, both compared as text with
        // null-safe TextUtils.equals. Rooms with null payTypes never match. For example, label A
        // at price 2000 keeps a room offering A at 2000 but not one offering A only at 2100.
        List<SingleRoom> filterDatas = new ArrayList<>();
        for (int i = 0; i < singleRooms.size(); i++) {
            boolean isMatch = false;
            SingleRoom singleRoom = singleRooms.get(i);
            List<PayType> payTypes = singleRoom.payTypes;
            for (int j = 0; payTypes != null && j < payTypes.size(); j++) {
                PayType payType = payTypes.get(j);
                if (TextUtils.equals(keyAndValue.key, payType.payDisplayValue) && TextUtils.equals(keyAndValue.value, payType.salePrice)) {
                    isMatch = true;
                    break;
                }
            }
            if (isMatch) {
                filterDatas.add(singleRoom);
            }
        }
        return filterDatas;
    }

    /**
     * Build group data form single rooms
     */
    private List<GroupContiner> buildPriceGroups(List<SingleRoom> singleRooms) {
        // Flattens every room's pay types into label and price pairs, skipping rooms whose
        // payTypes is null.
        List<PayDisplayData> source = new ArrayList<>();
        for (int i = 0; i < singleRooms.size(); i++) {
            SingleRoom singleRoom = singleRooms.get(i);
            if (singleRoom.payTypes != null) {
                for (int j = 0; j < singleRoom.payTypes.size(); j++) {
                    source.add(new PayDisplayData(singleRoom.payTypes.get(j).payDisplayValue, singleRoom.payTypes.get(j).salePrice));
                }
            }
        }
        // The HashSet drops pairs only as far as PayDisplayData's equals and hashCode count them
        // equal, and its iteration order is unspecified, so group and price order can vary between
        // calls.
        Set<PayDisplayData> payDisplayDataSet = new HashSet<>();
        payDisplayDataSet.addAll(source);
        List<PayDisplayData> payDisplayDataList = new ArrayList<>();
        List stringList = new ArrayList<>();
        for (PayDisplayData payDisplayData : payDisplayDataSet) {
            payDisplayDataList.add(payDisplayData);
            stringList.add(payDisplayData.getPayDisplay());
        }

        // The distinct labels are gathered the same way. For example, pairs (A,100), (A,100),
        // (A,200) and (B,100) reduce to three pairs and labels A and B, which groupPrices turns
        // into A with 100 and 200, and B with 100.
        Set<String> stringSet = new HashSet<>();
        stringSet.addAll(stringList);
        List<String> tempStringList = new ArrayList<>();
        for (String str : stringSet) {
            tempStringList.add(str);
        }
        return groupPrices(tempStringList, payDisplayDataList);
    }

    /**
     * For each pair, the loop over labels finds the equal label and appends the price to that
     * label's group, creating the group the first time the label is seen. Pairs whose label is not
     * in strings are dropped, and a null list gives an empty result.
     */
    public List<GroupContiner> groupPrices(List<String> strings, List<PayDisplayData> list) {
        List<GroupContiner> groupContainers = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PayDisplayData payDisplayData = new PayDisplayData(list.get(i).getPayDisplay(), list.get(i).getPrice());
                if (strings != null) {
                    for (int j = 0; j < strings.size(); j++) {
                        String tempKey = strings.get(j);
                        if (tempKey.equals(payDisplayData.getPayDisplay())) {
                            GroupContiner targetGroupContiner = findGroupByName(tempKey, groupContainers);
                            if (targetGroupContiner == null) {
                                GroupContiner groupContiner = new GroupContiner();
                                groupContiner.setPayDisplay(payDisplayData.getPayDisplay());
                                List<String> stringList = new ArrayList<>();
                                stringList.add(payDisplayData.getPrice());
                                groupContiner.setPriceList(stringList);
                                groupContainers.add(groupContiner);
                            } else {
                                List<String> tempStringList = targetGroupContiner.getPriceList();
                                // An existing group is removed and a new GroupContiner holding the
                                // same, now longer, price list is appended. This moves the group
                                // to the end of the list on every added price.
                                groupContainers.remove(targetGroupContiner);
                                GroupContiner groupContiner = new GroupContiner();
                                groupContiner.setPayDisplay(payDisplayData.getPayDisplay());
                                tempStringList.add(payDisplayData.getPrice());
                                groupContiner.setPriceList(tempStringList);
                                groupContainers.add(groupContiner);
                            }
                        }
                    }
                }
            }
        }
        return groupContainers;
    }

    /**
     * Linear search by label using equals. It returns the first matching group, or null when the
     * list is null or empty or no group matches.
     */
    private GroupContiner findGroupByName(String target, List<GroupContiner> groupContainers) {
        if (groupContainers != null && groupContainers.size() > 0) {
            GroupContiner groupContiner = null;
            for (int i = 0; i < groupContainers.size(); i++) {
                if (target.equals(groupContainers.get(i).getPayDisplay())) {
                    groupContiner = groupContainers.get(i);
                    break;
                }
            }
            return groupContiner;
        }
        return null;
    }
}
