/*
 * Shows and drives the two-level room-search filter popup for the hosting room list activity. The
 * left list shows districts or subway lines, depending on the tab. The right list is a
 * multi-select of the areas or stations under the chosen row. Picks are written straight into the
 * shared MogoApplication.searchParams, and a district filter and a subway filter clear each
 * other's fields. Confirm turns the checked rows into id lists and asks the activity's presenter
 * to reload rooms. The checked rows of each left row are cached in SparseArrays, so they come back
 * when that row is picked again.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomsearch.adapter.AreaStationAdapter;
import com.oblabex.renter.business.roomsearch.adapter.ConditionAdapter;
import com.oblabex.renter.business.roomsearch.view.activity.RoomListActivityold;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.widget.FilterPopupStyle2;

import java.util.ArrayList;
import java.util.List;

/**
 * RoomList的筛选栏部分fragment
 */

public class RoomListConditionFragment extends BaseFragment
{
    /**
     * Set by casting the host in onAttach. Every handler reaches the presenter, the filter label
     * and the page number through it.
     */
    RoomListActivityold activity;
    /**
     * Filled from the presenter by loadFilterData and handed on to showFilterPopup.
     */
    private DistrictsSubways districtsSubways;

    /**
     * Built on the first showFilterPopup call and dropped in onDestroy, so the next show builds it
     * again.
     */
    public FilterPopupStyle2 filterPopup;                     // 弹出筛选框

    /**
     * Built by whichever of setDistricts or setSubways runs first, which also installs the popup
     * listeners. Its type 0 routes left clicks to onDistrictSelected and type 1 to
     * onSubwaySelected.
     */
    public ConditionAdapter conditionAdapter;                 // 左边listview btn1 btn2的adapter

    /**
     * Built on the first district or subway pick with a non-empty id. After that only its data is
     * swapped between areas and stations.
     */
    public AreaStationAdapter areaStationAdapter;             // 右边listview对应的adapter


    /**
     * Copied from districtSelection after each right-list area click. The district tab resets it
     * to 0.
     */
    int areaPosition;           // 所选区域的position，用于缓存
    /**
     * Left-list row of the last district picked. onAreaClicked uses it as the key for
     * areaSelectionsByDistrict.
     */
    int districtPosition;
    /**
     * Set after each right-list station click. The district tab resets it to 0.
     */
    int stationPosition;
    /**
     * Left-list row of the last subway line picked. onStationClicked uses it as the key for
     * stationSelectionsBySubway.
     */
    int subwayPosition;

    /**
     * An empty value means the row with no district id, which is handled as a whole-district
     * reset. clearDistrictFilter nulls it once a station is checked.
     */
    String districtId;          // 筛选区域的id
    String districtName;
    int districtSelection;
    String subwayName;
    /**
     * An empty value means the row with no subway id. clearSubwayFilter nulls it once an area is
     * checked.
     */
    String subwayId;            // 筛选地铁的id
    int subwaySelection;


    // 选中的位置
    public SparseArray<List<Integer>> areaSelectionsByDistrict;       //<区域 position ,<位置>>
    /**
     * Right-list positions checked for the current district, in click order. The same list object
     * is stored as the value in areaSelectionsByDistrict.
     */
    public List<Integer> selectedAreas;
    public SparseArray<List<Integer>> stationSelectionsBySubway;     //<地铁 position ,<位置>>
    /**
     * Right-list positions checked for the current subway line, in click order. The same list
     * object is stored in stationSelectionsBySubway.
     */
    public List<Integer> selectedStations;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        this.activity = (RoomListActivityold) getActivity();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with a null parent, so its root layout_* attributes are not
        // resolved against the container.
        View rootView = inflater.inflate(R.layout.fragment_roomlist_condition, null);
        initViews();

        return rootView;
    }

    private void initViews() {

    }


    /**
     * Shows the popup only when the presenter already holds district and subway data. When that
     * data is null, nothing happens.
     */
    public void loadFilterData() {
        // 筛选框数据
        districtsSubways = activity.getPresenter().getDistrictsSubways();
        if (districtsSubways != null) {
            showFilterPopup(districtsSubways);
        }
    }

    /**
     * Called only when conditionAdapter is first built, so each listener below is registered once
     * for the life of that adapter.
     */
    private void setupPopupListeners() {
        // 添加listview 点击监听器
        // 筛选框
        filterPopup.setLeftAdapter(conditionAdapter);
        filterPopup.setOnLeftItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The adapter type tells which list the left column is showing, so the click goes
                // to the matching handler.
                switch (conditionAdapter.getType()) {
                    case 0:
                        onDistrictSelected(position);
                        // 显示第二列表
                        if (!filterPopup.getListView(2).isShown() && !TextUtils.isEmpty(districtId)) {
                            filterPopup.getListView(2).setVisibility(View.VISIBLE);
                        }
                        break;

                    case 1:
                        onSubwaySelected(position);
                        // 显示第二列表
                        if (!filterPopup.getListView(2).isShown() && !TextUtils.isEmpty(subwayId)) {
                            filterPopup.getListView(2).setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // 重置第二次框选中的状态
                filterPopup.getListView(2).setItemChecked(0, true);
                if (!filterPopup.getListView(2).isShown()) {
                    // Shows the right list when either the district id or the subway id field is
                    // still set, even if the branch above did not show it.
                    if (!TextUtils.isEmpty(districtId) || !TextUtils.isEmpty(subwayId)) {
                        filterPopup.getListView(2).setVisibility(View.VISIBLE);
                    }
                }
                filterPopup.getListView(2).smoothScrollToPosition(0);
            }
        });

        filterPopup.setOnResetListener(new FilterPopupStyle2.OnResetListener() {
            @Override
            public void onReset() {
                // 重置
                filterPopup.resetLists();

                activity.getPresenter().clearConditions();

                if (areaSelectionsByDistrict != null) {
                    areaSelectionsByDistrict.clear();
                }
                if (selectedAreas != null) {
                    selectedAreas.clear();
                }
                if (stationSelectionsBySubway != null) {
                    stationSelectionsBySubway.clear();
                }
                if (selectedStations != null) {
                    selectedStations.clear();
                }

                activity.setTextAndColor(activity.tv_filter_ds, getString(R.string.condition_district), ContextCompat.getColor(getContext(), R.color.font_light_dark));

            }
        });

        filterPopup.setOnConfirmListener(new FilterPopupStyle2.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 确定
                if (areaStationAdapter != null) {
                    // The right adapter type decides which selection list is turned into ids. Only
                    // one of areaIds and stationIds is rebuilt per confirm.
                    switch (areaStationAdapter.getType()) {
                        case 0:
                            // 区域
                            if (selectedAreas != null && selectedAreas.size() > 0) {
                                // The id list is replaced only when something is checked. With
                                // nothing checked, it keeps whatever value the selection handlers
                                // left, which is null after a new left-row pick.
                                MogoApplication.searchParams.areaIds = new ArrayList<>();
                                for (Integer i : selectedAreas) {
                                    Area area = areaStationAdapter.getArea(i);
                                    if (area != null && area.areaId != null) {
                                        Logger.debug(TAG, "confirm: " + area.areaName);
                                        // The string id is parsed with Integer.valueOf, which
                                        // throws NumberFormatException if the id is not a decimal
                                        // integer.
                                        MogoApplication.searchParams.areaIds.add(Integer.valueOf(area.areaId));
                                    }
                                }
                            }
                            break;

                        case 1:
                            // 地铁
                            if (selectedStations != null && selectedStations.size() > 0) {
                                MogoApplication.searchParams.stationIds = new ArrayList<>();
                                for (Integer i : selectedStations) {
                                    Station station = areaStationAdapter.getStation(i);
                                    if (station != null && station.stationId != null) {
                                        Logger.debug(TAG, "confirm: " + station.stationName);
                                        MogoApplication.searchParams.stationIds.add(Integer.valueOf(station.stationId));
                                    }
                                }
                            }
                            break;
                    }
                }

                // The popup is closed before the reload, so the room list refreshes with
                // searchParams exactly as set above.
                filterPopup.closePopup();

                activity.getPresenter().loadRoomList();
            }
        });

    }

    /**
     * Handles a click on a left-list subway row. It wipes the district fields in searchParams,
     * records the row, updates the label and clears any earlier station picks. The row with an
     * empty id reloads right away. A real line fills the right list with its stations and restores
     * that line's cached checks. The return value tells whether the empty-id path was taken.
     */
    private boolean onSubwaySelected(int position) {
        boolean isClear;

        // District and subway filters are mutually exclusive, so choosing a line drops the
        // district, area and area-list fields.
        MogoApplication.searchParams.areaId = null;
        MogoApplication.searchParams.districtId = null;
        MogoApplication.searchParams.areaIds = null;

        subwayPosition = position;

        // 点击的是地铁
        Subway subway = (Subway) conditionAdapter.getItem(position);
        activity.tv_filter_ds.setText(subway.subwayName);

        subwayName = subway.subwayName;
        // A chained assignment stores the same id in the field and in searchParams.subwayId.
        subwayId =  MogoApplication.searchParams.subwayId = subway.subwayId;
        MogoApplication.searchParams.subwayName = subway.subwayName;

        if (selectedStations != null) selectedStations.clear();
        MogoApplication.searchParams.stationIds = null;

        //地铁的Id为空  ，全部地铁，或者位置
        if (TextUtils.isEmpty(subway.subwayId)) {

            // 刷新地铁的选择
            // 不选择第2列表 ，并重置
            isClear = true;
            // The row without an id acts as "all lines". Paging restarts at 1, conditions are
            // cleared, the right list is hidden, and the list reloads and closes without a
            // second-level pick.
            activity.pageNo = 1;
            MogoApplication.searchParams.currentPage = "1";


            activity.getPresenter().clearConditions();
            if (selectedStations != null) selectedStations.clear();
            if (areaSelectionsByDistrict != null) areaSelectionsByDistrict.clear();

            if (filterPopup.getListView(2).isShown()) {
                filterPopup.getListView(2).setVisibility(View.GONE);
            }
            activity.getPresenter().loadRoomList();
            filterPopup.closePopup();

        } else {
            // 具体某条地铁
            // 缓存地铁信息的选中位置
            isClear = false;
            if (stationSelectionsBySubway == null) {
                stationSelectionsBySubway = new SparseArray<>();
            }
            // Cached checks are keyed by the left-list row. For example, after checking stations 2
            // and 5 on line row 3, picking row 3 again re-checks positions 2 and 5.
            List<Integer> selections = stationSelectionsBySubway.get(position);
            if (selections != null && selections.size() > 0) {
                filterPopup.setCheckedPositions(filterPopup.getListView(2), selections);
            } else {
                filterPopup.clearCheckedPositions();
            }

            subwaySelection = position;

            // The stations are copied into a new list, so the adapter does not hold the model's
            // own list. Null subway.stations would throw here.
            List<Station> allDatas = new ArrayList<>();
            List<Station> allStation = subway.stations;
            allDatas.addAll(allStation);

            if (areaStationAdapter != null) {
                areaStationAdapter.setStations(allDatas);
            } else {
                // 如果是adapter为空，创建，并设置listview监听
                areaStationAdapter = new AreaStationAdapter(getContext());
                areaStationAdapter.setStations(allDatas);
                // The right-list click listener is attached only here, when the adapter is first
                // built. Whichever of this method or onDistrictSelected runs first supplies the
                // listener that stays in use.
                filterPopup.setRightAdapter(areaStationAdapter);


                // 第二列表 监听
                filterPopup.setOnRightItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // The adapter type, not the current tab, decides whether a right-list
                        // click is treated as an area or a station.
                        switch (areaStationAdapter.getType()) {
                            case 0:
                                // 点击的是区域
                                onAreaClicked(position, view);
                                areaPosition = districtSelection;
                                break;

                            case 1:
                                // 点击的是地铁
                                onStationClicked(position, view);
                                stationPosition = subwaySelection;
                                break;
                        }
                    }
                });
            }
        }
        return isClear;
    }

    /**
     * Handles a click on a left-list district row, mirroring onSubwaySelected. It wipes the subway
     * fields in searchParams and records the row. An empty district id triggers an immediate reset
     * and reload, while a real district loads its areas into the right list and restores the
     * checks cached for that row.
     */
    private boolean onDistrictSelected(int position) {
        boolean isClear;

        // Choosing a district drops the subway, station and station-list fields, keeping the two
        // filter kinds exclusive.
        MogoApplication.searchParams.stationId = null;
        MogoApplication.searchParams.subwayId = null;
        MogoApplication.searchParams.stationIds = null;

        districtPosition = position;

        // 点击的是区
        District district = (District) conditionAdapter.getItem(position);
        activity.tv_filter_ds.setText(district.districtName);
        districtName = district.districtName;
        // A chained assignment stores the district id both here and in searchParams.districtId.
        districtId = MogoApplication.searchParams.districtId =  district.districtId;

        if (selectedAreas != null) selectedAreas.clear();
        MogoApplication.searchParams.areaIds = null;

        if (TextUtils.isEmpty(district.districtId)) {
            //区域的Id为空  ，全部地区

            isClear = true;
            // The row without an id acts as "all districts". The page is reset and conditions are
            // cleared, then the reload and close run before any area can be picked.
            activity.pageNo = 1;
            MogoApplication.searchParams.currentPage = "1";

            activity.getPresenter().clearConditions();

            // 重置第2次列表
            if (selectedAreas != null) selectedAreas.clear();
            if (areaSelectionsByDistrict != null) areaSelectionsByDistrict.clear();

            // Cached checks are cleared as well as hidden, so they do not reappear on the next
            // district pick.
            filterPopup.clearCheckedPositions();
            if (filterPopup.getListView(2).isShown()) {
                filterPopup.getListView(2).setVisibility(View.GONE);
            }

            activity.getPresenter().loadRoomList();
            filterPopup.closePopup();

        } else {
            isClear = false;

            // 具体某个区域
            // 获取缓存的位置数据 （点击事件)
            if (areaSelectionsByDistrict == null) {
                areaSelectionsByDistrict = new SparseArray<>();
            }
            // Looks up the area positions checked the last time this same district row was chosen.
            List<Integer> selections = areaSelectionsByDistrict.get(position);


            if (selections != null && selections.size() > 0) {

                filterPopup.setCheckedPositions(filterPopup.getListView(2), selections);

            } else {
                // 清理列表二的位置缓存
                filterPopup.clearCheckedPositions();
            }

            districtSelection = position;


            // The areas are copied into a fresh list before they reach the adapter. A null
            // district.areas would throw on addAll.
            List<Area> allDatas = new ArrayList<>();
            List<Area> allAreas = district.areas;
            allDatas.addAll(allAreas);

            // second 添加数据操作
            if (areaStationAdapter != null) {

                // The existing adapter and listener are reused, and only the data is swapped to
                // this district's areas.
                areaStationAdapter.setAreas(allDatas);
            } else {
                // 如果是adapter为空，创建，并设置listview监听
                areaStationAdapter = new AreaStationAdapter(getContext());
                areaStationAdapter.setAreas(allDatas);
                filterPopup.setRightAdapter(areaStationAdapter);
                filterPopup.setOnRightItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);

                        switch (areaStationAdapter.getType()) {
                            case 0:
                                // 点击的是区域
                                onAreaClicked(position, view);
                                areaPosition = districtSelection;
                                break;

                            case 1:
                                // 点击的是地铁
                                onStationClicked(position, view);
                                stationPosition = districtSelection;
                                break;
                        }

                    }
                });
            }
        }
        return isClear;
    }

    /**
     * Handles a click on a right-list station. The station with no id selects the whole line. Any
     * other station toggles its position in selectedStations, following the row's new checked
     * state. The return value tells whether the whole-line path was taken.
     */
    private boolean onStationClicked(int position, View view) {
        boolean isClear;

        Station item = (Station) areaStationAdapter.getItem(position);
        if (TextUtils.isEmpty(item.stationId)) {
            // 点击的 全部地铁
            isClear = true;
            // For the whole line, conditions are cleared but subwayId is written back afterwards,
            // so the reload still filters by the line. The label turns orange to show an active
            // filter.
            activity.pageNo = 1;
            MogoApplication.searchParams.currentPage = "1";

            activity.getPresenter().clearConditions();
            MogoApplication.searchParams.subwayId = subwayId; //选中地铁的id还得留着
            activity.setTextAndColor(activity.tv_filter_ds, subwayName, ContextCompat.getColor(getContext(), R.color.orange));
            filterPopup.finishSelection();

            // 重置第2次列表
            if (selectedStations != null) selectedStations.clear();
        } else {
            isClear = false;
            // 点击的是某一个站点
            if (view instanceof CheckedTextView) {
                // The toggle follows the CheckedTextView's state after the click. If the row view
                // is not a CheckedTextView, the click changes nothing.
                boolean isChecked = ((CheckedTextView) view).isChecked();
                if (isChecked) {
                    // 选中
                    // 第2次是多选，所以不用做单选了，上一层选中不用清除
                    filterPopup.getListView(2).setItemChecked(0, false);

                    // Unchecks row 0 so it is not marked alongside the individual picks. It also
                    // clears any district filter, since a station pick is a subway filter.
                    clearDistrictFilter(item);
                    if (selectedStations == null) selectedStations = new ArrayList<>();

                    // Each click flips the row's state, so a position is added once when checked
                    // and removed when unchecked.
                    selectedStations.add(position);
                } else {
                    // 不选中，移除数据
                    if (selectedStations != null) {
                        // Boxing makes this remove(Object), which removes the value and not the
                        // index. For example, with [0, 3] and position 3 the list becomes [0],
                        // whereas remove(3) by index would throw.
                        selectedStations.remove(Integer.valueOf(position));
                    }
                }
                // The map is updated on every toggle, including unchecks, so re-opening this line
                // restores exactly the current picks.
                if (stationSelectionsBySubway == null) {
                    stationSelectionsBySubway = new SparseArray<>();
                }
                // 此时，无论选没选中，都要更新数据
                stationSelectionsBySubway.put(subwayPosition, selectedStations);



            }
        }
        return isClear;
    }


    /**
     * Handles a click on a right-list area, mirroring onStationClicked. The area with no id keeps
     * the district filter and reloads. Any other area toggles its position in selectedAreas and
     * stores the list under districtPosition.
     */
    private boolean onAreaClicked(int position, View view) {
        boolean isClear;


        Area item = (Area) areaStationAdapter.getItem(position);
        if (TextUtils.isEmpty(item.areaId)) {
            // 点击的 全部区域
            isClear = true;
            activity.pageNo = 1;
            MogoApplication.searchParams.currentPage = "1";

            activity.getPresenter().clearConditions();
            // clearConditions runs first, then the district id is put back, so the whole-district
            // reload still filters by that district.
            MogoApplication.searchParams.districtId = districtId;

            activity.setTextAndColor(activity.tv_filter_ds, districtName, ContextCompat.getColor(getContext(), R.color.orange));
            filterPopup.finishSelection();

            // 刷新 列表二
            if (selectedAreas != null) selectedAreas.clear();
        } else {
            isClear = false;

            Logger.debug(TAG, "onAreaItemClick: " +districtPosition + "-" + areaPosition);

            // 点击的是某一个区

            if (view instanceof CheckedTextView) {
                boolean isChecked = ((CheckedTextView) view).isChecked();
                if (isChecked) {
                    // 选中
                    // 第2次是多选，所以不用做单选了，上一层选中不用清除
                    filterPopup.getListView(2).setItemChecked(0, false);


                    // Checking an area drops the subway and station fields, so an area pick never
                    // runs together with a subway filter.
                    clearSubwayFilter(item);

                    Logger.debug(TAG, "onAreaItemClick: " +districtPosition + "--" + areaPosition);

                    if (selectedAreas == null) selectedAreas = new ArrayList<>();

                    // The position is added only on the transition to checked, so repeated clicks
                    // alternate between add and remove.
                    selectedAreas.add(position);
                } else {
                    // 不选中，移除数据
                    if (selectedAreas != null) {
                        // Removes by value through the boxed Integer, as in onStationClicked.
                        selectedAreas.remove(Integer.valueOf(position));
                    }
                }
                // Stores the shared list under the current district row even when it has just
                // become empty.
                if (areaSelectionsByDistrict == null) {
                    areaSelectionsByDistrict = new SparseArray<>();
                }
                // 此时，无论选没选中，都要更新数据
                areaSelectionsByDistrict.put(districtPosition, selectedAreas);

            }
        }
        return isClear;
    }
    /**
     * Puts paging back to page 1 and clears the subway and station ids, both in searchParams and
     * in the local field. The item argument is not read.
     */
    private void clearSubwayFilter(Area item) {

        activity.pageNo = 1;
        MogoApplication.searchParams.currentPage = "1";

        MogoApplication.searchParams.subwayId = null;
        MogoApplication.searchParams.stationId = null;
        this.subwayId = null;

    }
    /**
     * Puts paging back to page 1 and clears the district and area ids, both in searchParams and in
     * the local field. The item argument is not read.
     */
    private void clearDistrictFilter(Station item) {

        activity.pageNo = 1;
        MogoApplication.searchParams.currentPage = "1";

        MogoApplication.searchParams.districtId = null;
        MogoApplication.searchParams.areaId = null;
        this.districtId = null;

    }

    /**
     * Builds or reuses the popup, rebinds the tab listener with this data, fills the left list for
     * the checked tab and drops the popup under the district anchor. While the common fragment
     * reports isFiltering, it returns without showing anything.
     */
    public void showFilterPopup(final DistrictsSubways data) {

        if (activity.commonFragment.isFiltering) {
            return; // 筛选中
        }

        if (filterPopup == null) {
            final int height = activity.commonFragment.getView().getHeight();
            // Sizes come from the common fragment's root view height, so that view must already be
            // laid out. For a height of 900, the last two arguments are bottombar_h + 900 and 600.
            filterPopup = new FilterPopupStyle2(activity, -1, getResources().getDimensionPixelSize(R.dimen.bottombar_h)+height, height*2/3);
        }

        // 左边列表
        filterPopup.setLeftListMode(4);

        // The tab listener is set on every show, so it always captures the latest data argument.
        filterPopup.setTabs(new String[]{"区域", "地铁"}, new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Switching tabs hides the right list until a new left row is picked.
                filterPopup.getListView(2).setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.btn1:

                        setDistricts(data.districts);
                        // 清空地铁的  筛选条件
                        if (selectedStations != null) selectedStations.clear();
                        if (stationSelectionsBySubway != null)
                            stationSelectionsBySubway.clear();

                        // Moving to districts clears every station cache and the subway fields in
                        // searchParams. The two tabs never keep filters at the same time.
                        stationPosition = 0;

                        filterPopup.resetLists();
                        activity.tv_filter_ds.setText(getString(R.string.area));

                        MogoApplication.searchParams.subwayId = null;
                        MogoApplication.searchParams.subwayIds = null;
                        MogoApplication.searchParams.subwayName = null;
                        MogoApplication.searchParams.stationId = null;
                        MogoApplication.searchParams.stationIds = null;
                        break;
                    case R.id.btn2:
                        setSubways(data.subways);
                        // 清空区域的 筛选条件
                        if (selectedAreas != null) selectedAreas.clear();
                        if (areaSelectionsByDistrict != null) areaSelectionsByDistrict.clear();

                        // Moving to subways clears the area caches and the district fields in
                        // searchParams.
                        areaPosition = 0;

                        filterPopup.resetLists();
                        activity.tv_filter_ds.setText(getString(R.string.subway));

                        MogoApplication.searchParams.districtId = null;
                        MogoApplication.searchParams.areaId = null;
                        MogoApplication.searchParams.areaIds = null;
                        break;
                }
            }
        });


        // Fills the left list for whichever tab is already checked, since showing the popup does
        // not fire the tab listener.
        if (filterPopup.getCheckedTabId() == R.id.btn1) {
            setDistricts(data.districts);
        } else if (filterPopup.getCheckedTabId() == R.id.btn2) {
            setSubways(data.subways);
        }

        // 跟随顶部TextView下
        final FilterPopupStyle2 popup = this.filterPopup;
        final View anchor = activity.condition_district;
        // The popup is shown as a dropdown below activity.condition_district. The VdsAgent call
        // after it runs only when its isRightClass check passes.
        popup.showAsDropDown(anchor);
        if (VdsAgent.isRightClass("com/mogoroom/renter/widget/FilterPopupStyle2", "showAsDropDown",
                "(Landroid/view/View;)V", "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown((PopupWindow) (Object) popup, anchor);
        }
    }


    /**
     * Copies the districts into a new list before the adapter receives them. The first call builds
     * conditionAdapter and registers the popup listeners. A null argument throws on addAll.
     */
    public void setDistricts(List<District> districts) {

        List<District> allDatas = new ArrayList<>();
        List<District> allDistricts = districts;
        allDatas.addAll(allDistricts);
        if (conditionAdapter != null) {

            this.conditionAdapter.setDistricts(allDatas);
        } else {
            // 创建 adapter
            conditionAdapter = new ConditionAdapter(activity);
            conditionAdapter.setDistricts(allDatas);
            // 添加listview 点击监听器

            setupPopupListeners();

        }
    }

    /**
     * The subway counterpart of setDistricts. It copies the lines, and the first call builds the
     * adapter and registers the listeners.
     */
    public void setSubways(List<Subway> allSubways) {

        List<Subway> allDatas = new ArrayList<>();
        List<Subway> allAreas = allSubways;
        allDatas.addAll(allAreas);
        if (conditionAdapter != null) {

            this.conditionAdapter.setSubways(allDatas);
        } else {
            // 创建 adapter
            conditionAdapter = new ConditionAdapter(activity);
            conditionAdapter.setSubways(allDatas);
            setupPopupListeners();

        }
    }


    @Override
    public void onDestroy() {
        // Nulling the popup and both adapters makes the next show or data load rebuild them and
        // register their listeners again.
        super.onDestroy();
        this.filterPopup = null;
        this.conditionAdapter = null;
        this.areaStationAdapter = null;
    }

}
