/*
 * Drives a rental room search screen that shows results as a list fragment and as markers on a
 * Baidu map, and keeps the active search filters as plain fields on the activity.
 * buildRoomInfoRequest copies those fields into one reused ReqRoomInfo, which is posted with
 * HttpClient together with the shared handler, whose callback is a ResponseCallback bound to this
 * activity. District and subway data is taken from application memory, then from a JSON file under
 * external storage, and loadDistrictsSubways also asks the server for it. District markers,
 * community markers and their count labels are kept in lists so later responses can hide, show or
 * remove them. Most members use the map, icons, popups and services that onCreate creates, so they
 * expect onCreate to have run.
 */
package com.oblabex.renter.activity;

import android.animation.ObjectAnimator;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Text;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.entity.BaseCondition;
import com.oblabex.renter.common.model.LatLon;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.entity.httpreq.ReqCommunities;
import com.oblabex.renter.entity.httpreq.ReqDistrictInfo;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.entity.httpresp.DistrictInfo;
import com.oblabex.renter.entity.httpresp.DistrictInfos;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.plugin.AppPlugin;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.util.AppConfig2;
import com.oblabex.renter.util.CityUtils;
import com.oblabex.renter.util.DeviceUtils;
import com.oblabex.renter.util.HttpClient;
import com.oblabex.core.Logger;
import com.oblabex.renter.util.MarkerIconFactory;
import com.oblabex.renter.util.MarkerIcons;
import com.oblabex.renter.widget.dialog.DialogContent;
import com.oblabex.renter.widget.dialog.DialogPlus;
import com.oblabex.renter.widget.dialog.DialogPlusBuilder;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 找房搜索
 *
 */
public class RoomSearchActivity extends BaseActivity implements
        View.OnClickListener {

    private View backButton;
    private LinearLayout searchBar;
    private RadioButton firstTabRadio;
    RadioGroup tabRadioGroup;
    private RadioButton secondTabRadio;
    /**
     * Last fragment passed to showFragment or hideFragment; showFilterPanel shows it again when
     * the filter panel comes back.
     */
    private Fragment currentFragment;
    private RadioButton mapModeRadio;
    MapView mapView;
    View filterPanel;
    private View districtTab;
    private View roomTypeTab;
    private View priceTab;
    private View filterTab;
    TextView locationText;
    TextView priceText;
    TextView rentTypeText;
    ViewGroup dropdownContainer;
    private ImageButton searchButton;
    /**
     * District and subway tree for the current city. It stays null until memory, the file cache or
     * the server supplies it, and showDistrictList, showSubwayList and the label lookups in
     * onActivityResult read it without a null check.
     */
    private DistrictsSubways districtsSubways;
    DistrictInfos districtInfos;
    BaiduMap baiduMap;
    LocationClient locationClient;
    ImageButton locateButton;
    private NotificationCompat.Builder notificationBuilder;
    MKOfflineMap mOffline;
    /**
     * Set to true by startOfflineDownload once a download task starts and not reset in this class,
     * so an offline download starts at most once per activity instance.
     */
    private boolean isDownloading;
    private String districtsFileName;// 区域cache文件名
    /**
     * Community lists keyed by the numeric district id; created lazily by cacheCommunities.
     */
    SparseArray<List<CommunityInfo>> communityCache;
    private static int DEFAULT_CODE = 0x111;
    private Marker selectedMarker;// 被选中的marker
    private Animation slideOutAnimation;// 上滑消失动画
    private Animation slideInAnimation;// 下滑出现动画
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    int selectedType;
    private GeoCoder geoCoder;
    private BitmapDescriptor myLocationIcon;
    private ImageButton subwayButton;
    ImageButton expandButton;
    ImageButton filterButton;
    /**
     * Request code for SearchInputActivity; onActivityResult expects result code 0x101 with it.
     */
    private int searchRequestCode = 0x102;
    private BitmapDescriptor communityIcon;
    private BitmapDescriptor secondaryIcon;
    private BitmapDescriptor selectedIcon;// 被点击的房源标记
    /**
     * Icon the currently selected marker had before selectMarker swapped in selectedIcon, so the
     * original can be restored when another marker is picked.
     */
    private BitmapDescriptor previousMarkerIcon;
    private android.app.NotificationManager notificationManager;
    /**
     * Name of the district and subway cache file inside the cache folder; readIntentArgs replaces
     * it with "ds" plus the city id, for example "ds289.json", before anything reads it.
     */
    private String districtsCacheFile = "ds.json";
    private BitmapDescriptor locationIcon;
    private com.oblabex.renter.adapter.CheckListAdapter rentAdapter;
    private com.oblabex.renter.adapter.CheckListAdapter roomTypeAdapter;
    /**
     * True while the expand panel is shown; toggleExpandPanel flips it and picks the animation
     * direction from it.
     */
    boolean isExpanded;
    ViewGroup expandPanel;
    private static final int MODE_NORMAL = 1;
    private Marker locationMarker;
    com.oblabex.renter.widget.AreaPickerPopup districtPopup;
    com.oblabex.renter.widget.ListPopup roomTypePopup;
    com.oblabex.renter.widget.ListPopup pricePopup;

    String tag = getClass().getSimpleName();
    /**
     * Key of the boolean stored in a marker's extra bundle that tells whether the marker is the
     * highlighted one.
     */
    private String selectedKey = "selected";
    /**
     * Default city id, overwritten in readIntentArgs with AppConfig2.cityId or the city id from
     * the intent; it goes into every request and into cache keys and file names.
     */
    private String cityId = "289";
    private int pageSize = 20;
    private com.oblabex.renter.adapter.TabFragmentAdapter tabPagerAdapter;
    private String hasWifi;
    private String constellation;// 星座
    private String face;
    /**
     * Single request object reused for every filtered search; buildRoomInfoRequest refreshes its
     * fields before each use.
     */
    private ReqRoomInfo roomInfoRequest;
    private String cachePrefix = "app_cache";
    /**
     * Cleared when the map is moved to a searched point, so that point stays in view instead of
     * the device location.
     */
    boolean followLocation = true;
    /**
     * Every district marker added to the map; handleDistrictResponse adds new districts only while
     * this list is empty.
     */
    List<Marker> districtMarkers = new ArrayList<Marker>();
    /**
     * Community markers and, in the next list, their count labels, added in pairs by
     * addCommunityMarkers so both can be hidden, shown or removed together.
     */
    List<Marker> communityMarkers = new ArrayList<Marker>();
    private List<Text> textOverlays = new ArrayList<Text>();
    BusLineSearch busLineSearch;
    /**
     * Starts at -2, which makes nodeClick return at once; nodeClick acts only for an index from -1
     * up to the station count minus one, and draws something only from 0 upward.
     */
    int busStationIndex = -2;
    BusLineResult busLineResult = null;
    /**
     * The filter fields below hold values as strings; null means a filter is unset, which is what
     * isFilterEmpty tests and what clearFilters restores.
     */
    public String rentType;
    String districtId;
    String areaId;
    String subwayId;
    String stationId;
    String minPrice;
    String maxPrice;
    String hasBalcony;
    String hasToilet;
    String hasWindow;
    String hasTV;
    /**
     * Set to MODE_NORMAL when a whole-city or empty-id district is picked in selectDistrict.
     */
    int areaMode;
    List<String> rentTypes;
    List<String> flatTypes;
    com.oblabex.renter.adapter.AreaAdapter2 districtAdapter;
    com.oblabex.renter.adapter.AreaAdapter areaAdapter;
    LatLng centerPoint;
    PoiSearch poiSearch;
    List<String> tags;
    Polyline routeLine;
    com.oblabex.renter.widget.PopupHelper popupHelper;
    private LocationListener locationListener;
    /**
     * Shared by every HttpClient call in this class, so all server answers reach the same
     * ResponseCallback, which holds this activity.
     */
    Handler handler = new Handler(new ResponseCallback(this));

    /**
     * Looks up every view the activity works with; it has to run before readIntentArgs, which
     * writes rentTypeText, and before bindListeners.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.iv_back);
        searchBar = (LinearLayout) findViewById(R.id.linearLayout_searchbar);
        firstTabRadio = (RadioButton) findViewById(R.id.radioButton_tr_list);
        secondTabRadio = (RadioButton) findViewById(R.id.radioButton_tr_facility);
        mapModeRadio = (RadioButton) findViewById(R.id.radioButton_find_map_mode);
        mapView = (MapView) findViewById(R.id.mapView);
        tabRadioGroup = (RadioGroup) findViewById(R.id.radioGroup_tab);
        filterPanel = findViewById(R.id.linearLayout_filter);

        districtTab = findViewById(R.id.linearLayout_location);
        roomTypeTab = findViewById(R.id.linearLayout_rent_type);
        priceTab = findViewById(R.id.linearLayout_price);
        filterTab = findViewById(R.id.linearLayout_filter_more);

        locationText = (TextView) findViewById(R.id.textView_location);
        priceText = (TextView) findViewById(R.id.textView_price);
        rentTypeText = (TextView) findViewById(R.id.textView_rent_type);
        dropdownContainer = (ViewGroup) findViewById(R.id.frameLayout_dropdown);

        locateButton = (ImageButton) findViewById(R.id.imageButton_locate);
        expandButton = (ImageButton) findViewById(R.id.imageButton_expand);
        expandPanel = (ViewGroup) findViewById(R.id.linearLayout_expand_panel);
        searchButton = (ImageButton) findViewById(R.id.imageButton_search);
        filterButton = (ImageButton) findViewById(R.id.imageButton_filter);
        subwayButton = (ImageButton) findViewById(R.id.imageButton_subway);
    }

    /**
     * All buttons and tabs share onClick, which dispatches on the view id; only radio group
     * changes go to a separate TabCheckedListener.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        districtTab.setOnClickListener(this);
        roomTypeTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        expandButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        subwayButton.setOnClickListener(this);
        tabRadioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    /**
     * Hides the filter panel if it is shown and then hides the fragment at position 0 of
     * tabPagerAdapter, which through hideFragment also becomes currentFragment.
     */
    final void hideFilterAndShowList() {
        if (filterPanel.isShown()) {
            filterPanel.setVisibility(View.GONE);
        }
        Fragment listFragment = tabPagerAdapter.getFragment(0);
        hideFragment(listFragment);
    }

    /**
     * Shows the panel and the current fragment, and when DeviceUtils.getNetworkType returns 1 it
     * may start the offline map download for the city.
     */
    final void showFilterPanel() {
        if (!filterPanel.isShown()) {
            filterPanel.setVisibility(View.VISIBLE);
        }
        showFragment(currentFragment);
        if (DeviceUtils.getNetworkType(this) == 1) {
            try {
                // cityId "289" becomes 289 here; a non-numeric id throws, is logged, and
                // selectedType keeps its earlier value, and a value of 0 skips the download.
                selectedType = Integer.parseInt(cityId);
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
            if (selectedType != 0)
                startOfflineDownload(selectedType);
        }
    }

    /**
     * 刷新房源列表、地图数据
     */
    private void refreshRooms() {

        // Single entry point for reloading rooms; onCreate calls it once after the map and
        // listeners exist.
        requestRooms();
    }

    /**
     * 获取房源列表， 根据城市获取房源数量或根据过滤条件获取房源列表
     */
    private void requestRooms() {
        // 根据城市获取房源数量
        if (isFilterEmpty()) {
            // With no filter set, only the city id is sent and the server answers with room totals
            // per district of that city.
            ReqDistrictInfo ds = new ReqDistrictInfo(cityId);

            HttpClient
                    .post("flats/getDstRoomsSumByCity2", ds, handler);
        } else {
            // 需要缓存
            Bundle bundle = new Bundle();
            // The cache flag travels with the request; handleDistrictResponse looks for this
            // bundle under the "bundle" key of the message data and, if the flag is true, stores
            // the response with cacheRoomList.
            bundle.putBoolean("cache", true);
            // 根据过滤条件获取房源列表
            requestRoomsByCriteria(bundle);

        }
    }

    /**
     * 显示地铁
     */
    private void showSubwayDialog() {
        // Needs district and subway data; without it, or with no subway lines, nothing is shown.
        if (districtsSubways == null)
            return;
        if (districtsSubways.subways != null && districtsSubways.subways.size() > 0) {
            ListView subwayList = new ListView(this);
            subwayList.setBackgroundResource(android.R.color.white);
            subwayList.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            subwayList.setAdapter(new com.oblabex.renter.adapter.SubwayAdapter(this,
                    districtsSubways.subways));
            DialogContent subwayDialogContent = new DialogContent(subwayList);
            DialogPlus dialog = new DialogPlusBuilder(this)
                    .setContentHolder(subwayDialogContent).setGravity(DialogPlus.Gravity.BOTTOM)
                    .setCancelable(true).create();
            View container = dialog.getHolderView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mapView.getHeight() >> 1);
            container.setLayoutParams(params);

            subwayList.setOnItemClickListener(new SubwayItemClickListener(this, subwayList, dialog));
            dialog.show();
        }
    }

    /**
     * 展开/缩回扩展面板
     */
    private void toggleExpandPanel() {
        // The expand button turns from 45 to 0 degrees or back in 200 ms. When closing, the panel
        // is not hidden here; only the slide-out animation starts, and its listener handles the
        // rest.
        if (isExpanded) {
            ObjectAnimator
                    .ofFloat(expandButton, "rotation", 45f, 0f)
                    .setDuration(200).start();
            isExpanded = false;
            expandPanel.startAnimation(slideOutAnimation);
        } else {
            ObjectAnimator
                    .ofFloat(expandButton, "rotation", 0f, 45f)
                    .setDuration(200).start();
            isExpanded = true;
            // The panel is made visible before the slide-in starts, otherwise the animation would
            // run on a hidden view.
            expandPanel.setVisibility(View.VISIBLE);
            expandPanel.startAnimation(slideInAnimation);
        }
    }

    /**
     * 显示行政区域选择对话框
     */
    private void showDistrictDialog() {
        // Looks first in application memory for the city in AppConfig2.cityId, then in the JSON
        // file cache, and a parsed file result is also put into application memory.
        this.districtsSubways = ((MogoApplication) getApplication())
                .getDistrictsSubways(AppConfig2.cityId);
        if (districtsSubways == null) {
            String districtsCachePath = Environment
                    .getExternalStorageDirectory().getAbsolutePath()
                    + AppConfig.SDRoot
                    + "cache" + File.separator;
            final File districtsCacheFile = new File(districtsCachePath
                    + this.districtsCacheFile);
            String districtsString = DeviceUtils.readFile(districtsCacheFile);
            if (!TextUtils.isEmpty(districtsString)) {
                districtsSubways = JSON.parseObject(districtsString,
                        DistrictsSubways.class);
                if (districtsSubways != null) {
                    // 缓存地区
                    ((MogoApplication) getApplication()).putDistrictsSubways(AppConfig2.cityId,
                            districtsSubways);
                    return;
                }
            }
        }
        if (districtsSubways != null) {

            /**
             * 行政区域 or 地铁 切换小tab
             */
            if (districtPopup == null)
                districtPopup = new com.oblabex.renter.widget.AreaPickerPopup(this,
                        ViewGroup.LayoutParams.MATCH_PARENT, filterPanel
                        .getHeight(), mapView.getHeight() * 2 / 3);
            districtPopup.setMode(4);
            districtPopup.setTabs(new String[]{"区域", "地铁"}, new AreaSubwayTabListener(this));
            // The popup's fragment is shown through showFragment, so it also becomes
            // currentFragment.
            showFragment(districtPopup.getFragment());
            districtPopup.show(districtTab);
        }
    }

    /**
     * 设置行政区域/地铁adapter和点击监听
     */
    private void setupDistrictPopup() {
        // Called once, when districtAdapter is first created by showDistrictList or
        // showSubwayList; the same adapter and listener then serve both the district and the
        // subway list.
        districtPopup.setAdapter(districtAdapter);
        districtPopup.setOnItemClickListener(new DistrictPopupDismissListener(this));
    }

    /**
     * 显示价格选择对话框
     */
    private void showPriceDialog() {

        // Popup and adapter are created on the first call; later calls only refill the adapter
        // with a fresh default price list.
        if (pricePopup == null)
            pricePopup = new com.oblabex.renter.widget.ListPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    filterPanel.getHeight(), mapView.getHeight() * 2 / 3);
        pricePopup.setMode(12);
        final List<Rent> rents = Rent.getDefaultRents();
        if (rentAdapter != null) {
            rentAdapter.setData(rents);
        } else {
            rentAdapter = new com.oblabex.renter.adapter.CheckListAdapter(rents, this,
                    R.layout.item_list_choice_single);
            pricePopup.setAdapter(rentAdapter);
            pricePopup
                    .getListView(1)
                    .setSelector(R.drawable.list_item_selector);
            // RentPopupListener receives the list built on this first call.
            pricePopup.setOnItemClickListener(new RentPopupListener(this,
                    rents));
        }
        // Anchored to the district tab, like the other two filter popups, so all of them drop down
        // from the same row.
        pricePopup.show(districtTab);
    }

    /**
     * 显示地铁房 合租 对话框
     */
    private void showRoomTypeDialog() {

        // Same lazy pattern as showPriceDialog, with room types from SearchCondition instead of
        // price ranges.
        if (roomTypePopup == null)
            roomTypePopup = new com.oblabex.renter.widget.ListPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    filterPanel.getHeight(), mapView.getHeight() * 2 / 3);
        roomTypePopup.setMode(12);
        final List<BaseCondition> roomTypes = SearchCondition
                .getRoomTypes(this);
        if (roomTypeAdapter != null) {
            roomTypeAdapter.setData(roomTypes);
        } else {
            roomTypeAdapter = new com.oblabex.renter.adapter.CheckListAdapter(roomTypes, this,
                    R.layout.item_list_choice_single);
            roomTypePopup.setAdapter(roomTypeAdapter);
            roomTypePopup
                    .getListView(1)
                    .setSelector(R.drawable.list_item_selector);
            roomTypePopup.setOnItemClickListener(new RoomTypePopupListener(this,
                    roomTypes));
        }
        roomTypePopup.show(districtTab);
    }

    /**
     * 打开 高级筛选
     */
    private void openHighLevelFilter() {
        // The request is rebuilt from the current fields first, so the filter screen opens with
        // the filters already in force; its answer comes back in onActivityResult under
        // filterRequestCode.
        Intent filterIntent = new Intent(this, HighLevelFilterActivity.class);
        buildRoomInfoRequest();
        filterIntent.putExtra("filterReq", roomInfoRequest);
        startActivityForResult(filterIntent, filterRequestCode);
    }

    /**
     * 创建 请求
     */
    final ReqRoomInfo buildRoomInfoRequest() {
        // The object is created once and overwritten on each call, so every caller gets the same
        // instance with the latest filters.
        if (roomInfoRequest == null) {
            roomInfoRequest = new ReqRoomInfo();
        }
        roomInfoRequest.cityId = cityId;
        roomInfoRequest.districtId = districtId;
        roomInfoRequest.areaId = areaId;
        roomInfoRequest.stationId = stationId;
        roomInfoRequest.subwayId = subwayId;
        roomInfoRequest.maxPrice = maxPrice;
        roomInfoRequest.minPrice = minPrice;
        roomInfoRequest.hasBalcony = hasBalcony;
        roomInfoRequest.hasToilet = hasToilet;
        roomInfoRequest.hasWindow = hasWindow;
        // hasWifi and hasTV are strings here but integers in the request: "1" becomes 1, and null
        // or empty becomes null; a non-numeric string would throw NumberFormatException.
        roomInfoRequest.hasWifi = TextUtils.isEmpty(hasWifi) ? null : Integer.valueOf(hasWifi);
        roomInfoRequest.hasTV = TextUtils.isEmpty(hasTV) ? null : Integer.valueOf(hasTV);
        roomInfoRequest.constellation = constellation;
        roomInfoRequest.face = face;
        roomInfoRequest.rentTypes = rentTypes;
        roomInfoRequest.flatTypes = flatTypes;
        // communityId is cleared on every build, so a community chosen elsewhere never carries
        // over into a district or criteria search.
        if (roomInfoRequest.communityId != null)
            roomInfoRequest.communityId = null;
        return roomInfoRequest;
    }

    /**
     * 清除过滤条件
     */
    final void clearFilters() {
        // After this call isFilterEmpty returns true, so the next requestRooms asks for city
        // totals instead of a filtered list.
        districtId = null;
        areaId = null;
        stationId = null;
        subwayId = null;
        maxPrice = null;
        minPrice = null;
        rentType = null;
        rentTypes = null;
        hasBalcony = null;
        hasToilet = null;
        hasWindow = null;
        hasWifi = null;
        hasTV = null;
        constellation = null;
        face = null;
        flatTypes = null;
    }

    /**
     * 打开输入搜索
     */
    private void openSearchInput() {
        // The chosen place comes back in onActivityResult with result code 0x101 and the extras
        // SearchPoint and SearchPointName.
        Intent intent = new Intent(RoomSearchActivity.this,
                SearchInputActivity.class);
        startActivityForResult(intent, searchRequestCode);
    }

    /**
     * 下载进度通知
     *
     * @param progress
     */
    void updateDownloadProgress(int id, int progress) {
        // Shows the percentage in the notification with a bar whose maximum is 100, so progress is
        // expected in the range 0 to 100.
        notificationBuilder.setContentText("下载进度：" + progress + "%").setProgress(100,
                progress, false);
        notificationManager.notify(id,
                notificationBuilder.build());
        // On reaching 100 the notification with id 100 is cancelled, a toast is shown, and the
        // downloaded data is imported into the map.
        if (progress == 100) {
            notificationManager.cancel(100);
            showToast("离线地图下载完毕");
            // 导入离线地图包
            mOffline.importOfflineData();
        }
    }

    /**
     * 初始化离线地图
     */
    private void initOfflineMap() {
        // Events of the offline map service go to OfflineMapListener, which holds this activity.
        mOffline = new MKOfflineMap();
        mOffline.init(new OfflineMapListener(this));
    }

    /**
     * Rebuilds the request from the current filters and asks for room counts per community; bundle
     * may be null and is sent along unchanged with the request.
     */
    void requestCommunityRooms(Bundle bundle) {
        buildRoomInfoRequest();
        HttpClient.post(
                "flats/getCommunityRoomSumByRoomCriteria2",
                roomInfoRequest, handler, bundle);
    }

    /**
     * Acts only while no district markers exist, so a second answer does not draw duplicates;
     * msg.obj must hold the raw JSON string.
     */
    void handleDistrictResponse(Message msg) {
        if (districtMarkers.size() == 0) {
            String districtCommunites = (String) msg.obj;
            districtInfos = JSON.parseObject(districtCommunites,
                    DistrictInfos.class);
            // Community overlays are hidden rather than removed, so district and community markers
            // are not shown at the same time.
            hideCommunityOverlays();
            // districtInfos不为空显示行政区域
            if (districtInfos == null) {
                return;
            }
            if (districtMarkers.size() == 0) {
                clearDistrictMarkers();
                hideCommunityOverlays();
                if (districtInfos.districts != null
                        && districtInfos.districts.size() > 0) {
                    // Markers go on the map before the JSON is cached, and the JSON is cached only
                    // when the list holds at least one district.
                    addDistrictOverlays(districtInfos.districts);
                    Bundle msgBundle = msg.getData();
                    Logger.debug(tag, "" + msgBundle);
                    if (msgBundle != null) {
                        Bundle bundle = msgBundle.getBundle("bundle");
                        Logger.debug(tag, "" + bundle);
                        if (bundle != null) {
                            if (bundle.getBoolean("cache")) {
                                cacheRoomList(districtCommunites);
                            }
                        }
                    }
                } else {
                    showToast("没有查询到房源");
                }
            }
        }

    }

    /**
     * Does nothing for null or for the marker that is already selected, so a second tap cannot
     * overwrite previousMarkerIcon with selectedIcon.
     */
    void selectMarker(Marker marker) {
        if (marker == null || selectedMarker == marker) {
            return;
        }
        // 恢复上次点击的marker图标，扩展信息同步
        if (selectedMarker != null) {
            // The old selection gets back its saved icon and its flag under selectedKey is set to
            // false, so only one marker at a time carries the selected state.
            selectedMarker.setIcon(previousMarkerIcon);
            Bundle extra = selectedMarker.getExtraInfo();
            if (extra != null) {
                extra.putBoolean(selectedKey, false);
                selectedMarker.setExtraInfo(extra);
            }
        }
        // The marker's own icon is saved before it is replaced, which keeps previousMarkerIcon
        // matching the original look of selectedMarker.
        previousMarkerIcon = marker.getIcon();
        marker.setIcon(selectedIcon);
        Bundle extra = marker.getExtraInfo();
        if (extra == null) {
            extra = new Bundle();
        }
        extra.putBoolean(selectedKey, true);
        marker.setExtraInfo(extra);
        selectedMarker = marker;
        Logger.debug(tag, "设置选中marker");
    }

    /**
     * 地图移动到指定位置
     */
    void moveToLocation(LatLng point) {
        // A null point means the search found nothing, so the user gets a toast and the map stays
        // put.
        if (point == null) {
            showToast("没有找到该地");
            return;
        }
        // Moves the map with the zoom level stored at index 4 of AppConfig2.zoomLevels and puts
        // the location marker on the point.
        AppConfig2.moveMap(baiduMap, AppConfig2.zoomLevels[4], point);
        showLocationMarker(point);
    }

    /**
     * 过滤针对查询结果(区域)
     */
    void filterByArea(Area area) {
        // The area name rides along in the bundle; subway and station are cleared so an area
        // filter is never combined with a subway filter.
        Bundle bundle = new Bundle();
        bundle.putString("area", area.areaName);
        subwayId = null;
        stationId = null;
        requestCommunityRooms(bundle);
    }

    /**
     * 过滤 针对查询结果 (地铁)
     *
     * @param station
     */
    void filterByStation(Station station) {
        // Mirror of filterByArea: district and area are cleared so a station filter stands alone.
        Bundle bundle = new Bundle();
        bundle.putString("station", station.stationName);
        districtId = null;
        areaId = null;
        requestCommunityRooms(bundle);
    }

    /**
     * 缓存行政区域和地铁线路
     *
     * @param districtsSubwaysString
     */
    void cacheDistrictsSubways(Object districtsSubwaysString) {
        // The path is the external storage root, then AppConfig.SDRoot, then a "cache" folder,
        // matching where showDistrictDialog, loadDistrictsSubways and onActivityResult read from.
        String districtsCachePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + AppConfig.SDRoot
                + "cache" + File.separator;
        final File districtsCacheFile = new File(districtsCachePath
                + this.districtsCacheFile);

        // The raw text is written to disk before parsing, and the argument must be a String or the
        // cast throws ClassCastException.
        DeviceUtils.writeFile(districtsCachePath,
                districtsCacheFile, (String) districtsSubwaysString);
        districtsSubways = JSON.parseObject((String) districtsSubwaysString,
                DistrictsSubways.class);
        if (districtsSubways != null) {
            // 缓存地区
            ((MogoApplication) getApplication()).putDistrictsSubways(AppConfig2.cityId,
                    districtsSubways);
        }
    }

    /**
     * 缓存获取到的小区信息，SparseArray的key为区域id
     *
     * @param districtId
     * @param communityList
     */
    void cacheCommunities(String districtId,
                                  List<CommunityInfo> communityList) {
        if (communityCache == null) {
            communityCache = new SparseArray<List<CommunityInfo>>();
        }
        // The id string becomes the key, so "12" is stored under 12; an id that is not a number
        // throws NumberFormatException, and a second list for the same id replaces the first.
        communityCache.put(Integer.parseInt(districtId), communityList);
    }

    /**
     * 添加区域标识/坐标点到地图上
     *
     * @param districtList
     */
    private void addDistrictOverlays(List<DistrictInfo> districtList) {
        // Null and empty lists add nothing; inside the loop null districts, districts without an
        // icon and districts whose coordinates do not parse are skipped one by one.
        if (districtList == null) {
            return;
        }
        if (districtList.size() == 0) {
            return;
        }
        for (DistrictInfo district : districtList) {
            if (null == district)
                continue;
            BitmapDescriptor bitmapDescriptor = MarkerIconFactory
                    .getInstance(this).createDistrictIcon(district);
            if (null == bitmapDescriptor)
                continue;

            LatLng latLng = null;
            try {
                latLng = new LatLng(Double.parseDouble(district.lat),
                        Double.parseDouble(district.lng));
            } catch (Exception e) {
                continue;
            }

            // Markers are centered on the point, and the district travels in the extra bundle
            // under "District" so marker click handling can read it back.
            MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
                    .icon(bitmapDescriptor).anchor(0.5f, 0.5f);
            Bundle bundle = new Bundle();
            bundle.putSerializable("District", district);
            overlayOptions.extraInfo(bundle);
            Marker districtMarker = (Marker) baiduMap.addOverlay(overlayOptions);
            districtMarkers.add(districtMarker);
        }
        Logger.debug(tag, "add districtoverlay");
    }

    /**
     * 切换区域/地铁
     *
     * @param id
     */
    private void onTabSelected(int id) {
        // The two ids are copied into final locals and used as switch cases; any other id falls
        // through without action.
        final int districtsId = R.id.textView_districts;
        final int subwaysId = R.id.textView_subways;

        switch (id) {
            case districtsId:
                showDistrictList();
                break;
            case subwaysId:
                showSubwayList();
                break;
            default:
                break;
        }
    }

    /**
     * 根据过滤条件获取房源列表
     *
     * @param params
     */
    private void requestRoomsByCriteria(Bundle params) {
        // Sends the full filter set to the district-level criteria endpoint; params comes back
        // with the answer so the cache flag can be checked.
        buildRoomInfoRequest();
        HttpClient.post(
                "flats/getDstRoomsSumByCriteria2",
                roomInfoRequest, handler, params);

    }

    /**
     * 显示当前位置图标
     */
    private void showLocationMarker(LatLng point) {
        // Created once with zIndex 999 and anchored at its bottom-left corner on the point; later
        // calls only move it.
        if (locationMarker == null) {
            MarkerOptions ooA = new MarkerOptions().anchor(0f, 1f)
                    .icon(locationIcon).position(point).zIndex(999);

            locationMarker = (Marker) baiduMap.addOverlay(ooA);
        } else {
            locationMarker.setPosition(point);
        }
    }

    /**
     * 添加小区号码
     *
     * @param communities
     */
    synchronized void addCommunityMarkers(
            List<CommunityInfo> communities) {
        // Nothing is added while earlier community markers exist, so callers must call
        // clearCommunityMarkers before drawing a new set. Null and empty lists add nothing.
        if (communityMarkers.size() > 0) {
            return;
        }
        if (communities == null) {
            return;
        }
        if (communities.size() == 0) {
            return;
        }
        for (CommunityInfo community : communities) {
            // Communities without coordinates, or with coordinates that do not parse, are skipped
            // and get neither a marker nor a label.
            if (community == null || community.lat == null
                    || community.lng == null) {
                continue;
            }
            MarkerOptions overlayOptions;
            try {
                overlayOptions = new MarkerOptions().icon(communityIcon)
                        .anchor(0.5f, 0.5f).position(
                                new LatLng(Double.parseDouble(community.lat),
                                        Double.parseDouble(community.lng)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            Bundle bundle = new Bundle();
            // The community travels in the marker's extra bundle under "RoomPoint".
            bundle.putSerializable("RoomPoint", community);
            overlayOptions.extraInfo(bundle);
            Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
            communityMarkers.add(marker);

            // The label shows the room count capped at two digits: a count of 7 shows "7", while
            // 150 shows "99". The label sits on the same point as its marker.
            int roomCount = Integer.parseInt(community.count);
            String number = roomCount > 99 ? "99" : roomCount + "";
            TextOptions ooText = new TextOptions().text(number).fontColor(Color.WHITE).fontSize(DeviceUtils.dip2px(this, 14f)).position(new LatLng(
                    Double.parseDouble(community.lat), Double.parseDouble(community.lng)));
            Text text = (Text) baiduMap.addOverlay(ooText);
            textOverlays.add(text);
        }
    }

    /**
     * 选中地铁线路
     *
     * @param position
     */
    void selectSubway(int position) {
        // The chosen line's name goes into the location label and its stations are copied into a
        // new list for the second column.
        Subway subway = (Subway) districtAdapter.getItem(position);
        locationText.setText(subway.subwayName);
        List<Station> stations = new ArrayList<Station>();
        stations.addAll(subway.stations);
        // areaAdapter is shared with selectDistrict; whichever method creates it first also sets
        // the sub-item listener, and later calls only swap the data.
        if (areaAdapter != null) {
            areaAdapter.setStations(stations);
        } else {
            areaAdapter = new com.oblabex.renter.adapter.AreaAdapter(this,
                    R.layout.item_listview_area);
            areaAdapter.setStations(stations);
            districtPopup.setSubAdapter(areaAdapter);
            districtPopup.setOnSubItemClickListener(new SubwayPopupListener(this));
        }
    }

    /**
     * 展示行政区域
     */
    synchronized private void restoreDistricts(String districtsString) {
        // Runs only while districtInfos is null, so district data already in place is not parsed
        // or drawn again.
        if (this.districtInfos == null) {
            districtInfos = JSON.parseObject(districtsString,
                    DistrictInfos.class);
            if (districtInfos != null) {
                addDistrictOverlays(districtInfos.districts);

            }
        }
    }

    /**
     * 缓存列表房源
     *
     * @param districtsJson
     */
    private void cacheRoomList(String districtsJson) {
        // Key is prefix, city id and rent type, for example "app_cache_289_type1"; with a null
        // rentType, string concatenation gives "app_cache_289_typenull".
        String key = cachePrefix + "_" + cityId + "_type" + rentType;
        Logger.debug(tag, "cache sp:" + key);
        DeviceUtils.saveString(this, key, districtsJson);
    }

    /**
     * 选择行政区域
     *
     * @param position
     */
    boolean selectDistrict(int position) {
        // Returns true only when the pick closes the popup; a specific district instead fills the
        // area column and returns false.
        boolean result = false;
        District district = (District) districtAdapter.getItem(position);
        locationText.setText(district.districtName);
        districtId = district.districtId;
        Logger.debug(tag, "districtId=" + districtId);
        // A district with an id whose name is neither "全部" nor "全城" opens its area list; every
        // other choice is treated as a choice of the whole city.
        if (!TextUtils.isEmpty(district.districtId) && !"全部".equals(district.districtName) && !"全城".equals(district.districtName)) {
            List<Area> areas = new ArrayList<Area>();
            areas.addAll(district.areas);
            if (areaAdapter != null) {
                areaAdapter.setAreas(areas);
            } else {
                areaAdapter = new com.oblabex.renter.adapter.AreaAdapter(this,
                        R.layout.item_listview_area);
                areaAdapter.setAreas(areas);
                districtPopup.setSubAdapter(areaAdapter);
                districtPopup.setOnSubItemClickListener(new AreaPopupListener(this));
            }
        } else {
            // The city-wide branch clears area, subway and station, keeps the chosen districtId,
            // hides the second column and searches at once.
            areaMode = MODE_NORMAL;
            areaId = null;
            stationId = null;
            subwayId = null;
            districtAdapter.setSelection(position);
            if (districtPopup.getListView(2).isShown()) {
                districtPopup.getListView(2).setVisibility(View.GONE);
            }
            requestCommunityRooms(null);
            districtPopup.dismiss();
            result = true;
        }
        return result;
    }

    /**
     * geocode地址
     *
     * @param address
     */
    final void geocodeAddress(String address) {
        // The address is looked up within the city in AppConfig2.cityName; the answer arrives
        // asynchronously in GeocodeResultListener.
        geoCoder.geocode(new GeoCodeOption().city(AppConfig2.cityName)
                .address(address));
    }

    /**
     * 初始化搜索相关服务
     */
    private void initSearchServices() {
        // Bus line and POI searches are created here and answer through listeners that hold this
        // activity.
        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(new BusLineResultListener(this));
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
    }

    /**
     * 从intent中获取参数
     */
    private void readIntentArgs() {
        // The extra holds a JSON string; without it the screen keeps the global city and no rent
        // type.
        String json = getIntent().getStringExtra(AppPlugin.EXTRA_KEY);
        JSONObject jsonObj = JSON.parseObject(json);
        cityId = "" + AppConfig2.cityId;
        if (jsonObj != null) {
            Logger.debug(tag, jsonObj.toJSONString());
            String rentTypeString = (String) jsonObj.get("rentType");
            String token = (String) jsonObj.get("token");
            // cityId may arrive as a JSON string or as a number, so {"cityId":131} and
            // {"cityId":"131"} both give "131"; any other type leaves it null.
            Object cityIdObj = jsonObj.get("cityId");
            String cityId = null;
            if (cityIdObj instanceof String) {
                cityId = (String) cityIdObj;
            } else if (cityIdObj instanceof Integer) {
                cityId = "" + ((Integer) cityIdObj).intValue();
            }
            Logger.debug(tag, cityId);
            if (!TextUtils.isEmpty(cityId)) {
                // The field takes the new id even when it is not numeric, but AppConfig2 is
                // updated only after a successful parse.
                this.cityId = cityId;
                try {
                    AppConfig2.cityId = Integer.parseInt(cityId);
                    // The city name is looked up only for a numeric cityId.
                    String cityName = CityUtils.getCityName(Integer.parseInt(cityId));
                    if (!TextUtils.isEmpty(cityName)) {
                        AppConfig2.cityName = cityName;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // A non-empty rentType seeds rentTypes and sets the rent type label; the token is
            // stored only in this branch.
            if (!TextUtils.isEmpty(rentTypeString)) {
                this.rentType = rentTypeString;
                if (this.rentTypes == null)
                    rentTypes = new ArrayList<String>();
                rentTypes.add(rentType);
                AppConfig.TOKEN = token;
                // 防止用完了之后，再跳转到此界面就带了参数
                getIntent().putExtra(AppPlugin.EXTRA_KEY, (String) null);
                if ("1".equals(rentType)) {
                    rentTypeText.setText(getString(R.string.label_combine_room));
                } else if ("2".equals(rentType)) {
                    rentTypeText
                            .setText(getString(R.string.label_whole_room));
                } else if ("3".equals(rentType)) {
                    rentTypeText
                            .setText(getString(R.string.label_subway_room));
                }
            }
        }
        // The field cityId is used here, so the cache file name follows the final city, for
        // example "ds289.json".
        districtsCacheFile = "ds" + cityId + ".json";
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The map listeners registered below hold this activity and handle taps, camera changes
        // and marker clicks.
        baiduMap = mapView.getMap();
        AppConfig2.initMap(this, mapView, baiduMap, AppConfig2.cityId);
        // 地图点击事件
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        // 地图状态变化事件
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        // 标识点击事件
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

    }

    /**
     * Location display is turned on here, but the client only starts when the locate button is
     * tapped and is stopped in onPause.
     */
    private void initLocation() {
        // 定位
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                AppConfig2.locationMode, false, myLocationIcon));
        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        // 设置定位的相关配置
        AppConfig2.initLocationOption(locationClient);
        // 注册定位监听
        locationListener = new LocationListener(this);
        locationClient.registerLocationListener(locationListener);
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(
                new GeocodeResultListener(this));
    }

    /**
     * Fade-out, slide-in and slide-out report to listeners that hold this activity; fade-in has no
     * listener.
     */
    private void initAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.animation_fade_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_out_top);
        fadeOutAnimation = AnimationUtils.loadAnimation(this,
                R.anim.animation_fade_out);
        slideInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.slide_in_top);

        fadeOutAnimation
                .setAnimationListener(new FadeOutListener(this));
        slideInAnimation
                .setAnimationListener(new SlideInListener(this));
        slideOutAnimation
                .setAnimationListener(new SlideOutListener(this));
    }

    /**
     * Cached data is used at once if the file exists, and a request for fresh data is always sent;
     * the answer comes back through handler.
     */
    private void loadDistrictsSubways() {
        // 读取本地缓存数据
        String districtsCachePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + AppConfig.SDRoot
                + "cache" + File.separator;
        final File districtsCacheFile = new File(districtsCachePath
                + this.districtsCacheFile);
        String districtsString = DeviceUtils.readFile(districtsCacheFile);

        if (!TextUtils.isEmpty(districtsString)) {
            districtsSubways = JSON.parseObject(districtsString,
                    DistrictsSubways.class);
            if (districtsSubways != null) {
                // 缓存地区
                ((MogoApplication) getApplication()).putDistrictsSubways(AppConfig2.cityId,
                        districtsSubways);
            }
        }
        // 去服务器获取最新的数据
        HttpClient.post(
                "flats/getDstsAndSubwaysByCity2",
                new ReqDistrictsSubways(cityId),
                handler, null);
    }

    /**
     * Indices 0, 1 and 2 of MarkerIcons give the community, secondary and selected marker icons;
     * these three are recycled in onDestroy.
     */
    private void initIcons() {
        // 初始化图标
        communityIcon = MarkerIcons.getIcon(this, 0);
        secondaryIcon = MarkerIcons.getIcon(this, 1);
        selectedIcon = MarkerIcons.getIcon(this, 2);
        // 当前位置图标
        locationIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_maps_indicator_current_position);
        districtsFileName = "districts" + cityId + ".json";
    }

    /**
     * 开始下载离线地图，只执行一次
     */
    public void startOfflineDownload(int selectedType) {
        // The notification builder and manager set here are the ones updateDownloadProgress uses,
        // so progress updates need this method to have run first.
        if (isDownloading) {
            return;
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_service_launcher)
                .setContentTitle("离线地图下载中");
        new OfflineDownloadTask(this, selectedType)
                .execute(new Integer[]{selectedType});
        isDownloading = true;
    }

    /**
     * A null fragment is ignored; otherwise the show is committed and the fragment becomes
     * currentFragment.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.commit();
            currentFragment = fragment;
        }
    }

    /**
     * 按区域查数量
     *
     * @param districtId
     */
    protected void requestCommunityRoomsByDistrict(String districtId) {
        // Asks for room counts per community in one district, using only the district id and none
        // of the other filters.
        HttpClient.post("flats/getCommunityRoomsSumByDistrict",
                new ReqCommunities(districtId), handler);
    }

    /**
     * Unlike showFragment there is no null check, and the hidden fragment still becomes
     * currentFragment.
     */
    public void hideFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    /**
     * 过滤条件是否为空
     */
    protected boolean isFilterEmpty() {
        // rentType and hasTV are not part of the test; a rent type only counts through the
        // rentTypes list.
        return areaId == null && constellation == null && districtId == null
                && face == null && flatTypes == null && hasBalcony == null
                && hasToilet == null && hasWifi == null && hasWindow == null
                && maxPrice == null && minPrice == null && rentTypes == null
                && stationId == null && subwayId == null;
    }

    public void showDistrictList() {
        // Copies the districts into a new list before handing them to the adapter;
        // districtsSubways must not be null here.
        List<District> districts = new ArrayList<District>();
        districts.addAll(districtsSubways.districts);
        if (districtAdapter != null) {
            districtAdapter.setDistricts(districts);
        } else {
            districtAdapter = new com.oblabex.renter.adapter.AreaAdapter2(this,
                    R.layout.item_listview_single_area);
            districtAdapter.setDistricts(districts);
            districtAdapter.setSelectedColor(R.color.orange_text);
            districtAdapter.setSelectedIcon(R.drawable.ic_locate_pos);
            setupDistrictPopup();
        }
    }

    /**
     * Same as showDistrictList but fills the shared adapter with subway lines.
     */
    protected void showSubwayList() {
        List<Subway> subways = new ArrayList<Subway>();
        subways.addAll(districtsSubways.subways);
        if (districtAdapter != null) {
            districtAdapter.setSubways(subways);
        } else {
            districtAdapter = new com.oblabex.renter.adapter.AreaAdapter2(this,
                    R.layout.item_listview_single_area);
            districtAdapter.setSubways(subways);
            districtAdapter.setSelectedColor(R.color.orange_text);
            districtAdapter.setSelectedIcon(R.drawable.ic_locate_pos);
            setupDistrictPopup();
        }
    }

    /**
     * 清除所有覆盖物
     */
    public void clearAllOverlays() {
        // Clearing the map removes every overlay at once, and the lists are emptied so the guards
        // in handleDistrictResponse and addCommunityMarkers accept new data.
        if (baiduMap != null) {
            baiduMap.clear();
        }
        districtMarkers.clear();
        communityMarkers.clear();
        textOverlays.clear();
    }

    /**
     * 清除 行政区域覆盖物
     */
    public void clearDistrictMarkers() {
        // Removes each district marker from the map and empties the list, which lets
        // handleDistrictResponse draw districts again.
        for (Marker marker : districtMarkers) {
            marker.remove();
        }
        districtMarkers.clear();
    }

    /**
     * 清除所有小区覆盖物
     */
    public void clearCommunityMarkers() {
        // Markers and labels are removed from the map and both lists are emptied, so
        // addCommunityMarkers can draw a new set.
        for (Marker marker : communityMarkers) {
            marker.remove();
        }
        for (Text text : textOverlays) {
            text.remove();
        }
        communityMarkers.clear();
        textOverlays.clear();

    }

    public void nodeClick(View view) {
        // With 10 stations, index 10 returns here, -1 passes but draws nothing, and 0 to 9 center
        // the map on that station and show its name in a bubble.
        if (busStationIndex < -1 || busLineResult == null
                || busStationIndex >= busLineResult.getStations().size()) {
            return;
        }
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.bg_bubble_gray);
        textView.setTextColor(Color.BLACK);
        if (busStationIndex >= 0) {
            baiduMap.setMapStatus(MapStatusUpdateFactory
                    .newLatLng(busLineResult.getStations().get(busStationIndex)
                            .getLocation()));
            textView.setText(busLineResult.getStations().get(busStationIndex)
                    .getTitle());
            baiduMap.showInfoWindow(new InfoWindow(textView, busLineResult
                    .getStations().get(busStationIndex).getLocation(), 0));
        }
    }

    /**
     * 隐藏小区覆盖物
     */
    public void hideCommunityOverlays() {
        // Only visibility changes; the overlays stay in their lists, so addCommunityMarkers still
        // refuses to add new ones until they are cleared.
        for (Marker marker : communityMarkers) {
            if (marker != null) {
                marker.setVisible(false);
            }
        }
        for (Text text : textOverlays) {
            if (text != null) {
                text.setVisible(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == searchRequestCode) {
            // A picked place moves the map to zoom 14, pins it, stops following the device
            // location and switches to map mode.
            if (resultCode == 0x101) {
                if (data != null) {
                    LatLon point = (LatLon) data
                            .getSerializableExtra("SearchPoint");
                    String pointName = (String) data
                            .getSerializableExtra("SearchPointName");
                    // The coordinates arrive as strings and are parsed here.
                    LatLng bdPoint = new LatLng(Double.parseDouble(point.lat), Double.parseDouble(point.lng));
                    followLocation = false;
                    AppConfig2.moveMap(baiduMap,
                            14.0f, bdPoint);
                    showLocationMarker(bdPoint);
                    mapModeRadio.setChecked(true);

                }
            }
        }

        if (requestCode == filterRequestCode) {
            if (resultCode == HighLevelFilterActivity.filterResultCode) {
                if (data != null) {
                    ReqRoomInfo reqRoom = (ReqRoomInfo) data
                            .getSerializableExtra("filterReq");
                    if (reqRoom != null) {

                        // Most filters are copied straight from the filter screen's request;
                        // hasWifi turns back from an integer into a string, so 1 becomes "1".
                        areaId = reqRoom.areaId;
                        constellation = reqRoom.constellation;
                        districtId = reqRoom.districtId;
                        face = reqRoom.face;
                        hasBalcony = reqRoom.hasBalcony;
                        hasToilet = reqRoom.hasToilet;
                        hasWifi = reqRoom.hasWifi == null ? null : String.valueOf(reqRoom.hasWifi);
                        hasWindow = reqRoom.hasWindow;
                        maxPrice = reqRoom.maxPrice;
                        minPrice = reqRoom.minPrice;
                        // flatTypes and hasTV are not taken from the result and keep their
                        // previous values. rentTypes follows a non-empty rentType.
                        rentType = reqRoom.rentType;
                        if (!TextUtils.isEmpty(rentType)) {
                            rentTypes = new ArrayList<String>();
                            rentTypes.add(rentType);
                        }
                        stationId = reqRoom.stationId;
                        subwayId = reqRoom.subwayId;
                        // District data is taken from application memory first and from the file
                        // cache second, the same order showDistrictDialog uses.
                        if (districtsSubways == null) {
                            districtsSubways = ((MogoApplication) getApplication())
                                    .getDistrictsSubways(AppConfig2.cityId);
                            if (districtsSubways == null) {
                                String districtsCachePath = Environment
                                        .getExternalStorageDirectory()
                                        .getAbsolutePath()
                                        + AppConfig.SDRoot
                                        + "cache"
                                        + File.separator;
                                final File districtsCacheFile = new File(
                                        districtsCachePath
                                                + this.districtsCacheFile);
                                String districtsString = DeviceUtils
                                        .readFile(districtsCacheFile);
                                if (!TextUtils.isEmpty(districtsString)) {
                                    districtsSubways = JSON.parseObject(
                                            districtsString,
                                            DistrictsSubways.class);
                                    if (districtsSubways != null) {
                                        // 缓存地区
                                        ((MogoApplication) getApplication())
                                                .putDistrictsSubways(AppConfig2.cityId,
                                                        districtsSubways);
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(reqRoom.districtId)) {
                            // District data loaded from the file cache above is used for the
                            // labels below as well.
                            for (District district : districtsSubways.districts) {
                                if (district.districtId
                                        .equals(reqRoom.districtId)) {
                                    locationText
                                            .setText(district.districtName);
                                    break;
                                }

                            }
                        }
                        // An area match overwrites the district label with "district area", so the
                        // most specific choice wins; station labels overwrite subway labels the
                        // same way below.
                        if (!TextUtils.isEmpty(reqRoom.areaId)) {
                            for (District district : districtsSubways.districts) {
                                if (district.districtId
                                        .equals(reqRoom.districtId)) {
                                    for (Area area : district.areas) {
                                        if (area.areaId.equals(reqRoom.areaId)) {
                                            locationText
                                                    .setText(district.districtName
                                                            + " "
                                                            + area.areaName);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(subwayId)) {
                            for (Subway subway : districtsSubways.subways) {
                                if (subway.subwayId
                                        .equals(reqRoom.subwayId)) {
                                    locationText.setText(subway.subwayName);
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(stationId)) {
                            for (Subway subway : districtsSubways.subways) {
                                if (subway.subwayId
                                        .equals(reqRoom.subwayId)) {
                                    for (Station station : subway.stations) {

                                        if (station.stationId.equals(stationId)) {
                                            locationText
                                                    .setText(subway.subwayName
                                                            + " "
                                                            + station.stationName);
                                            break;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(rentType)) {
                            Logger.debug("gb", rentType);
                            if ("1".equals(rentType)) {
                                rentTypeText
                                        .setText(getString(R.string.label_combine_room));
                            } else if ("2".equals(rentType)) {
                                rentTypeText
                                        .setText(getString(R.string.label_whole_room));
                            } else if ("3".equals(rentType)) {
                                rentTypeText
                                        .setText(getString(R.string.label_subway_room));
                            }
                        }
                        // The price label is built from the two bounds, either of which may be
                        // null.
                        Rent price = new Rent(minPrice, maxPrice);
                        priceText.setText(price.toString());
                        // Both marker sets are removed before the new search so the community
                        // response is not blocked by old markers.
                        clearCommunityMarkers();// 按区域搜房清除小区覆盖物
                        clearDistrictMarkers();// 按区域搜房清除行政区域覆盖物
                        requestCommunityRooms(null);

                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imageButton_locate:
                // Starting the client asks for a fresh fix; results reach LocationListener, and
                // onPause stops the client again.
                locationClient.start();

                break;
            case R.id.linearLayout_searchbar:
            case R.id.imageButton_search:
                openSearchInput();
                break;
            case R.id.linearLayout_location:
                showDistrictDialog();
                break;
            case R.id.linearLayout_rent_type:
                showRoomTypeDialog();
                break;
            case R.id.linearLayout_price:
                showPriceDialog();
                break;
            case R.id.linearLayout_filter_more:
                openHighLevelFilter();
                break;
            case R.id.imageButton_expand:
                toggleExpandPanel();
                break;
            case R.id.imageButton_filter:
                showPriceFilterDialog();
                break;
            case R.id.imageButton_subway:
                showSubwayDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search);
        // The adapter has to exist before the list fragment is taken from it below.
        tabPagerAdapter = new com.oblabex.renter.adapter.TabFragmentAdapter(getSupportFragmentManager());
        initViews();
        // Order matters. readIntentArgs writes rentTypeText, so the views must exist first. It
        // also sets AppConfig2.cityId and cityId, which initMap and initIcons read next.
        readIntentArgs();
        initMap();
        initOfflineMap();
        initLocation();
        initGeoCoder();
        initSearchServices();
        initAnimations();
        bindListeners();
        initIcons();

        if (findViewById(R.id.framelayout_container) != null) {
            // A restored activity does not add the list fragment again. The fragment manager
            // restores the fragments itself.
            if (savedInstanceState == null) {
                Fragment roomListFragment = tabPagerAdapter.getFragment(0);
                roomListFragment.setArguments(getIntent().getExtras());
                // 加入fragment
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.framelayout_container, roomListFragment).commit();
                currentFragment = roomListFragment;
                // When the layout starts in map mode, the filter panel is shown right away.
                int checkedRadioId = tabRadioGroup.getCheckedRadioButtonId();
                switch (checkedRadioId) {
                    case R.id.radioButton_find_map_mode:
                        showFilterPanel();
                        break;
                }

            }
        }
        Intent intent = getIntent();
        LatLon searchPoint = (LatLon) intent
                .getSerializableExtra("SearchPoint");
        String searchPointName = (String) intent
                .getSerializableExtra("SearchPointName");
        // A search point in the launch intent moves the map to zoom 14, pins the point, stops
        // following the device and switches to map mode; both the point and its name must be
        // present.
        if (searchPoint != null && searchPointName != null) {
            Logger.debug(tag, searchPointName + ",point " + searchPoint.lat
                    + "," + searchPoint.lng);
            LatLng baiduPoint = new LatLng(Double.parseDouble(searchPoint.lat), Double.parseDouble(searchPoint.lng));
            Logger.debug(tag, "toBDLatLng " + baiduPoint.latitude + ","
                    + baiduPoint.longitude);
            AppConfig2.moveMap(baiduMap,
                    14.0f, baiduPoint);
            showLocationMarker(baiduPoint);
            followLocation = false;
            mapModeRadio.setChecked(true);
            cityId = "" + AppConfig2.cityId;

        }
        // Rooms are requested before district data is loaded; both requests answer through
        // handler.
        refreshRooms();
        // 加载行政区域和地铁线路信息缓存
        loadDistrictsSubways();
    }

    @Override
    protected void onDestroy() {
        // The popup helper is dismissed before super.onDestroy.
        if (popupHelper != null)
            popupHelper.dismiss();
        super.onDestroy();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The location listener, overlays, offline map, icons and searches are released, and
        // pending HttpClient requests are cancelled so no answer arrives for this destroyed
        // screen.
        locationClient.unRegisterLocationListener(locationListener);
        clearAllOverlays();
        // 销毁离线地图服务
        mOffline.destroy();
        // 回收图标
        communityIcon.recycle();
        secondaryIcon.recycle();
        selectedIcon.recycle();
        geoCoder.destroy();
        mapView.onDestroy();
        mapView = null;
        geoCoder.destroy();
        busLineSearch.destroy();
        HttpClient.cancelAll(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Baidu MapView has to get the pause and resume calls of the activity.
        mapView.onPause();
        locationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 显示小区覆盖物
     */
    public void showCommunityOverlays() {
        // Only overlays that are currently hidden are made visible again.
        for (Marker marker : communityMarkers) {
            if (marker != null && !marker.isVisible()) {
                marker.setVisible(true);
            }
        }
        for (Text text : textOverlays) {
            if (text != null && !text.isVisible()) {
                text.setVisible(true);
            }
        }

    }

    int filterRequestCode = 0x108;

    /**
     * 显示价格过滤对话框
     */
    protected void showPriceFilterDialog() {
        int checkedRadioButtonId = tabRadioGroup.getCheckedRadioButtonId();
        // The dialog opens only in map mode; in list mode the button does nothing.
        if (checkedRadioButtonId == R.id.radioButton_find_map_mode) {
            // The range bar runs from 1400 to 4600 by default.
            int defaultMinPrice = 1400;
            int defaultMaxPrice = 4600;

            DialogContent dialogContent = new DialogContent(R.layout.dialog_price_filter);
            DialogPlus priceDialog = new DialogPlusBuilder(this)
                    .setContentHolder(dialogContent).setGravity(DialogPlus.Gravity.CENTER)
                    .setCancelable(true).create();
            View dialogContainer = priceDialog.getHolderView();
            // The dialog takes four fifths of the screen height, for example 1600 pixels on a
            // screen 2000 pixels tall.
            dialogContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DeviceUtils.getScreenHeight(this) * 4 / 5));
            Button cancelButton = (Button) dialogContainer
                    .findViewById(R.id.button_cancel);
            cancelButton.setOnClickListener(new DialogCloseListener(this, priceDialog));
            Button clearButton = (Button) dialogContainer
                    .findViewById(R.id.button_clear);
            RangeBar rangeBar = (RangeBar) dialogContainer
                    .findViewById(R.id.rangebar_price);
            ViewGroup rentTypeGroup = (ViewGroup) dialogContainer
                    .findViewById(R.id.flowlayout_rent_type);
            ViewGroup rentFacilityGroup = (ViewGroup) dialogContainer
                    .findViewById(R.id.flowlayout_tr_facility);
            ViewGroup flatTypeGroup = (ViewGroup) dialogContainer
                    .findViewById(R.id.flowlayout_flat_type);
            clearButton.setOnClickListener(new FilterResetListener(this, rangeBar, rentTypeGroup, rentFacilityGroup, flatTypeGroup));
            Button confirmButton = (Button) dialogContainer
                    .findViewById(R.id.button_confirm);
            confirmButton.setOnClickListener(new FilterConfirmListener(this, rentTypeGroup, rentFacilityGroup, flatTypeGroup, rangeBar, priceDialog));
            float initialMinPrice = defaultMinPrice;
            float initialMaxPrice = defaultMaxPrice;
            // Stored prices are parsed as floats and a non-numeric value would throw. A bound
            // outside the default range is clamped and its field cleared: minPrice "1000" puts the
            // pin at 1400 and sets minPrice to null, while "3000" is kept.
            if (!TextUtils.isEmpty(minPrice)) {
                initialMinPrice = Float.parseFloat(minPrice);
            }
            if (!TextUtils.isEmpty(maxPrice)) {
                initialMaxPrice = Float.parseFloat(maxPrice);
            }
            if (initialMinPrice < defaultMinPrice) {
                initialMinPrice = defaultMinPrice;
                minPrice = null;
            }
            if (initialMaxPrice > defaultMaxPrice) {
                initialMaxPrice = defaultMaxPrice;
                maxPrice = null;
            }
            rangeBar.setRangePinsByValue(initialMinPrice, initialMaxPrice);
            // Rent type buttons are checked when their tag string is in rentTypes.
            int rentTypeChildren = rentTypeGroup.getChildCount();
            for (int i = 0; i < rentTypeChildren; i++) {
                RadioButton rentTypeButton = (RadioButton) rentTypeGroup.getChildAt(i);
                String tag = (String) rentTypeButton.getTag();
                if (rentTypes != null && rentTypes.contains(tag)) {
                    rentTypeButton.setChecked(true);
                }
            }
            // Facility buttons are matched by tag name and checked when the field of that name is
            // set; hasWifi has no button in this loop.
            int rentFacilityChildren = rentFacilityGroup.getChildCount();
            for (int i = 0; i < rentFacilityChildren; i++) {
                RadioButton facilityButton = (RadioButton) rentFacilityGroup.getChildAt(i);
                String facilityTag = (String) facilityButton.getTag();
                if (hasBalcony != null && "hasBalcony".equals(facilityTag)) {
                    facilityButton.setChecked(true);
                }
                if (hasWindow != null && "hasWindow".equals(facilityTag)) {
                    facilityButton.setChecked(true);
                }
                if (hasToilet != null && "hasToilet".equals(facilityTag)) {
                    facilityButton.setChecked(true);
                }
                if (hasTV != null && "hasTV".equals(facilityTag)) {
                    facilityButton.setChecked(true);
                }
            }
            // Flat type buttons are checked when their tag is in flatTypes; the confirm and clear
            // listeners read these same groups back.
            int flatTypeChildren = flatTypeGroup.getChildCount();
            for (int i = 0; i < flatTypeChildren; i++) {
                RadioButton flatTypeButton = (RadioButton) flatTypeGroup.getChildAt(i);
                String tag = (String) flatTypeButton.getTag();
                if (flatTypes != null && flatTypes.contains(tag)) {
                    flatTypeButton.setChecked(true);
                }
            }
            priceDialog.show();
        }
    }
}
