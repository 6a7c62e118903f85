/*
 * Lets the user pick a place to search rooms around. A place can come from a typed keyword, from
 * the district and area lists, or from a past search. On create it binds views, reads the city and
 * keyword extras, then loads district/subway data and community data, each from a cache or over
 * HTTP. onDataLoaded counts those two arrivals and only then ends loading and raises the keyboard.
 * A chosen place goes through deliverLocation, which records it in history and passes the point to
 * the room search screen. History is saved on a new thread when the activity is destroyed.
 */
package com.oblabex.renter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.adapter.AreaAdapter3;
import com.oblabex.renter.adapter.DistrictAdapter;
import com.oblabex.renter.adapter.HistoryAdapter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.util.AppConfig2;
import com.oblabex.renter.util.CityUtils;
import com.oblabex.renter.util.DeviceUtils;
import com.oblabex.renter.util.HttpClient;
import com.oblabex.core.Logger;
import com.oblabex.renter.common.model.LatLon;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.CommunityInfos;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.plugin.AppPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入搜索关键词，列表展示搜索建议结果
 */
public class SearchInputActivity extends BaseActivity implements View.OnClickListener {
    String logTag = getClass().getSimpleName();

    /**
     * Cached per city id in the application; the district and area adapters are built from it.
     */
    DistrictsSubways         districtsSubways;
    LatLon                   currentLocation;
    DistrictAdapter          districtAdapter;
    AreaAdapter3             areaAdapter;
    ListView                 districtList;
    ListView                 areaList;
    ListView historyList;
    View historyFooter;

    private ListPopupWindow suggestionPopup;
    List<CommunityInfo>      communities;
    List<PlaceSuggestionResult> suggestions;
    ArrayAdapter<String>     suggestionAdapter;
    private Animation        panelShowAnim;
    private Animation        panelHideAnim;
    private EditText         searchInput;
    private View             backButton;
    /**
     * Counts how many of the two startup loads (district data, community data) have finished; it
     * goes back to 0 once both have arrived.
     */
    private int loadingCount;
    private GeoCoder geoCoder;
    ImageView clearIcon;
    ViewGroup filterPanel;
    ViewGroup historyContainer;
    private TextView filterToggleView;
    /**
     * Past picked places, taken from the application first and otherwise parsed from shared
     * preferences under historyPrefKey.
     */
    private ArrayList<PlaceSuggestionResult> searchHistory;

    private final String              historyPrefKey = "SearchHistory";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_input_new);

        bindViews();
        loadAnimations();
        readIntentExtras();
        bindListeners();
        // readIntentExtras runs before this, so a city id passed in by the caller already drives
        // both data requests.
        loadData();

        showSearchHistory();
    }

    private void showSearchHistory() {
        MogoApplication app = (MogoApplication) getApplication();
        // Only the first call reads the application's list; later calls reuse this field.
        if (searchHistory == null) {
            searchHistory = app.getSearchHistory();
        }

        // An in-memory list that is missing or empty falls back to the JSON kept in shared
        // preferences; the parsed result is checked for null below.
        if (searchHistory == null || searchHistory.size() == 0) {
            String raw = DeviceUtils.getSharedPrefString(this, historyPrefKey);
            searchHistory = (ArrayList<PlaceSuggestionResult>) JSON.parseArray(raw, PlaceSuggestionResult.class);
        }

        // With no history the container keeps its layout visibility and the list gets no adapter.
        if (searchHistory != null && searchHistory.size() > 0) {
            historyContainer.setVisibility(View.VISIBLE);
            HistoryAdapter historyAdapter = new HistoryAdapter(this, searchHistory);
            historyList.setAdapter(historyAdapter);

            // The footer is inflated once and kept, and each call gives it a new clear listener
            // bound to the adapter just created.
            if (historyFooter == null){
                historyFooter = View.inflate(this, R.layout.view_search_history_footer, null);
            }
            historyFooter.setOnClickListener(new ClearHistoryClickListener(this, historyAdapter));
            historyList.addFooterView(historyFooter);
        }
    }

    private void loadAnimations() {
        panelShowAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_in_7);
        panelHideAnim = AnimationUtils.loadAnimation(this, R.anim.push_left_out_5);
    }

    private void loadData() {
        showLoading(false);
        Logger.debug(logTag, "loading...");

        loadCityData();
    }

    /**
     * Each source either comes from a cache, and then onDataLoaded counts it at once, or is posted
     * over HTTP with responseHandler receiving the reply.
     */
    private void loadCityData(){
        districtsSubways = ((MogoApplication)this.getApplication()).getDistrictsSubways(AppConfig2.cityId);
        if (districtsSubways == null) {
            HttpClient.post("flats/getDstsAndSubwaysByCity2",
                    new ReqDistrictsSubways("" + AppConfig2.cityId),
                    responseHandler, null);
        }
        else{
            onDataLoaded();

            // Adapters are created once, so a later HTTP reply for the same data does not replace
            // lists that already exist.
            if (districtAdapter == null){
                districtAdapter = new DistrictAdapter(SearchInputActivity.this, districtsSubways.districts);
                districtList.setAdapter(districtAdapter);
            }

            if (areaAdapter == null && districtsSubways.districts != null){
                // The area list starts with the areas of the first district.
                areaAdapter = new AreaAdapter3(this, districtsSubways.districts.get(0).areas);
                areaList.setAdapter(areaAdapter);
            }
        }

        // Communities are cached in the static AppConfig2 field rather than in the application, so
        // the cache outlives this screen.
        communities = AppConfig2.communities;
        if (communities == null){
            ReqRoomInfo reqRoomInfo = new ReqRoomInfo();
            reqRoomInfo.cityId = AppConfig2.cityId + "";
            HttpClient.post("flats/getCommunityRoomSumByRoomCriteria2", reqRoomInfo, responseHandler, null);
        }
        else{
            onDataLoaded();
        }
    }

    // Both the district list and the community list must be ready before loading ends
    final synchronized void onDataLoaded(){
        // Example: a cache hit for districts counts 1 at once; the community reply later counts 2,
        // which hides loading and sets the counter back to 0.
        loadingCount ++;
        Logger.debug(logTag, "flag=" + loadingCount);
        if (loadingCount == 2) {
            hideLoading();
            // The keyboard is shown 200 ms later through the input view's message queue, after the
            // loading indicator has been hidden.
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 200);
            Logger.debug(logTag, "hide loading flag=" + loadingCount);
            loadingCount = 0;
        }
    }

    /**
     * Receives the HTTP replies for both startup requests; its callback is given this activity.
     */
    Handler responseHandler = new Handler(new SearchHandlerCallback(this));

    /**
     * Rejects a null point, or one that toBDLatLng cannot convert, with a toast and leaves the
     * screen open; otherwise it records history and hands the point on.
     */
    void deliverLocation(LatLon point, String name) {
        hideKeyboard();
        if (point != null) Logger.debug(logTag, "point=" + point.lat + "," + point.lng);
        if (point == null || point.toBDLatLng() == null){
            showToast("未找到该地点");
            return;
        }

        MogoApplication application = (MogoApplication) getApplication();
        PlaceSuggestionResult ps = new PlaceSuggestionResult();
        ps.name = name;
        ps.location = point;

        // History is kept unique by name alone, so a known name is not added again even if its
        // point differs.
        boolean isNewHistory = true;
        List<PlaceSuggestionResult> history = application.getSearchHistory();
        if (history != null) {
            for (PlaceSuggestionResult one : history) {
                if (one.name.equals(name)) {
                    isNewHistory = false;
                    break;
                }
            }
        }
        if (isNewHistory){
            application.addSearchHistory(ps);
        }

        Intent intent = new Intent();
        intent.putExtra("SearchPoint", point);
        intent.putExtra("SearchPointName", name);

        // Looks for a RoomSearchActivity among the activities the application tracks, by
        // simple-name substring. If one is found, the intent comes back as result code 257;
        // otherwise RoomSearchActivity is started with the same extras. This screen finishes in
        // both cases.
        boolean hasRoomSearchActivity = false;
        for (Activity actvt : application.getActivities()) {
            if (actvt.getClass().getSimpleName().contains("RoomSearchActivity")) {
                hasRoomSearchActivity = true;
                Logger.debug(logTag, "actvt.getClass().getSimpleName()="+actvt.getClass().getSimpleName());
                break;
            }
        }
        if (hasRoomSearchActivity) {
            setResult(257, intent);
            finish();
        } else {
            intent.setClass(this, RoomSearchActivity.class);
            startActivity(intent);
            finish();
        }
    }

    void onDistrictsSubwaysLoaded(Object response) {
        // The reply is the raw JSON string; a successful parse is cached in the application under
        // the current city id, so later loads skip the request.
        districtsSubways = JSON.parseObject((String) response, DistrictsSubways.class);
        Logger.debug(logTag, "ds = " + districtsSubways);
        if (districtsSubways != null) {
            ((MogoApplication) getApplication()).putDistrictsSubways(AppConfig2.cityId, districtsSubways);
            List<District> districts = districtsSubways.districts;
            if (districts != null) {
                Logger.debug(logTag, "dis = " + districts.size());
            }
            // Lists are filled only if loadCityData did not already create the adapters from the
            // cache.
            if (districtAdapter == null) {
                districtAdapter = new DistrictAdapter(this, districts);
                districtList.setAdapter(districtAdapter);
            }
            if (areaAdapter == null && districtsSubways.districts != null) {
                areaAdapter = new AreaAdapter3(this, districts.get(0).areas);
                areaList.setAdapter(areaAdapter);
            }
        }
    }

    void onCommunitiesLoaded(Object response) {
        // A null parse keeps any earlier list; a parsed one also replaces the static copy in
        // AppConfig2, which later loadCityData calls reuse.
        CommunityInfos infos = JSON.parseObject((String) response, CommunityInfos.class);
        if (infos != null) {
            communities = infos.communities;
            AppConfig2.communities = communities;
        }
        if (communities != null) {
            Logger.debug(logTag, "size=" + communities.size());
        }
    }

    /**
     * The lookup is limited to the current city name. The result arrives later at the
     * SearchGeoCodeListener set in bindListeners, and nothing happens before that method has
     * created the geocoder.
     */
    void geocodeAddress(String addr) {
        if (geoCoder != null) {
            GeoCodeOption codeOption = new GeoCodeOption().city(AppConfig2.cityName)
                    .address(addr);
            geoCoder.geocode(codeOption);
        }
    }

    /**
     * Builds a GET query for the map place-suggestion service. The keyword is URI-encoded and the
     * region is the numeric city id. The key comes from manifest meta-data, and mcode joins the
     * config value and this package name with a semicolon. The reply goes to SuggestionCallback.
     */
    void fetchSuggestions(String keyword) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://api.map.baidu.com/place/v2/suggestion?")
                .append("query=" + Uri.encode(keyword))
                .append("&region=" + AppConfig2.cityId)
                .append("&output=json")
                //api key
                .append("&ak=" + DeviceUtils.getMetaData(this, "com.baidu.lbsapi.API_KEY"))
                .append("&mcode=" + AppConfig.mcode + ";" + this.getPackageName());
        String url = sb.toString();
        Logger.debug(logTag, "url=" + url);
        HttpClient.get(url, new SuggestionCallback(this));
    }

    void showSuggestions(List<String> sugs) {
        if (isFinishing()) return;

        // The popup is created on first use. Its width is the screen width minus the back button.
        // Its height is half the screen minus 50 px: a 1920 px screen with a 100 px button gives
        // 1820 by 910 on a 1920-wide, 1920-tall count.
        if (suggestionPopup == null){
            suggestionPopup = new ListPopupWindow(this);
            suggestionPopup.setWidth(DeviceUtils.getScreenWidth(this) - backButton.getWidth());
            suggestionPopup.setHeight((DeviceUtils.getScreenHeight(this) >> 1) - 50);
            suggestionPopup.setAnchorView(searchInput);
            suggestionPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions index into suggestions, so that list must be in the same order as
                    // the strings passed in sugs.
                    PlaceSuggestionResult ps = suggestions.get(position);
                    deliverLocation(ps.location, ps.name);
                }
            });
        }
        if (suggestionAdapter == null){
            suggestionAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_dropdown_item_1line,
                    sugs);
            suggestionPopup.setAdapter(suggestionAdapter);
        }
        else{
            // Later calls replace the adapter's contents rather than building a new adapter, so
            // the popup keeps the same one.
            suggestionAdapter.clear();
            suggestionAdapter.addAll(sugs);
            suggestionAdapter.notifyDataSetChanged();
        }
        if (!suggestionPopup.isShowing() && !isFinishing()){
            suggestionPopup.show();
        }
    }

    /**
     * A preset keyword fills the box, puts the cursor at its end and fetches suggestions right
     * away.
     */
    private void readIntentExtras() {
        Intent data = this.getIntent();
        Bundle extras = data.getExtras();
        if (extras != null){
            String keyword = extras.getString("searchcontent");
            if (!TextUtils.isEmpty(keyword)){
                searchInput.setText(keyword);
                searchInput.setSelection(keyword.length());
                fetchSuggestions(keyword);
            }

            // A plugin JSON extra may change the global city. cityId may arrive as a string or a
            // number: {"cityId":"12"} sets 12, while {"cityId":"x"} parses to 0, and 0 leaves
            // AppConfig2.cityId unchanged.
            String jsonstring = extras.getString(AppPlugin.EXTRA_KEY);
            if (!TextUtils.isEmpty(jsonstring)){
                Logger.debug(logTag, "jsonstring=" + jsonstring);
                JSONObject jo = JSON.parseObject(jsonstring);
                int cityId;
                String oriCityId = jo.get("cityId") instanceof String ? (String)jo.get("cityId") : null;
                if (oriCityId != null){
                    try {
                        cityId = Integer.parseInt(oriCityId);
                    } catch (Exception ignored) {
                        cityId = 0;
                    }
                }
                else{
                    cityId = (Integer) jo.get("cityId");
                }
                String cityName = (String) jo.get("cityName");

                if (cityId != 0){
                    AppConfig2.cityId = cityId;
                }
                // If no name is given, the name is derived from the city id now in effect, which
                // may be the old one.
                if (!TextUtils.isEmpty(cityName)){
                    AppConfig2.cityName = cityName;
                }
                else{
                    AppConfig2.cityName = CityUtils.getCityName(AppConfig2.cityId);
                }
                Logger.debug(logTag, "cityCode=" + cityId + ",cityName=" + cityName);
            }
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.back_button);
        searchInput = (EditText) findViewById(R.id.clear_input_editText);
        clearIcon = (ImageView) findViewById(R.id.clear_text_imageView);
        filterToggleView = (TextView) findViewById(R.id.show_filter_panel_textView);
        historyContainer = (ViewGroup) findViewById(R.id.search_history_container);
        filterPanel = (ViewGroup) findViewById(R.id.subway_area_panel);
        districtList = (ListView) findViewById(R.id.district_listView);
        areaList = (ListView) findViewById(R.id.area_listView);
        historyList = (ListView) findViewById(R.id.history_listView);

        // Single choice mode lets each list keep one row checked.
        districtList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        areaList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    private void bindListeners() {
        // Created here, after readIntentExtras, which only fetches suggestions and never geocodes.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new SearchGeoCodeListener(this));

        backButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        filterToggleView.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        districtList.setOnItemClickListener(new DistrictItemClickListener(this));
        areaList.setOnItemClickListener(new AreaItemClickListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    final void dismissSuggestions() {
        if (suggestionPopup != null){
            if (suggestionPopup.isShowing()) suggestionPopup.dismiss();
        }
    }

    private void toggleFilterPanel() {
        // Listeners are attached again on each toggle, and the panel's current isShown state picks
        // the hide or show animation.
        panelShowAnim.setAnimationListener(new PanelShowAnimationListener(this));
        panelHideAnim.setAnimationListener(new PanelHideAnimationListener(this));
        if (filterPanel.isShown()) {
            filterPanel.startAnimation(panelHideAnim);
        } else {
            filterPanel.startAnimation(panelShowAnim);
        }
    }

    public void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showKeyboard() {
        InputMethodManager inm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inm.showSoftInput(searchInput, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so that it does not outlive the window, then history is saved on
        // a new thread before the superclass tears down.
        if (suggestionPopup != null) {
            if (suggestionPopup.isShowing()){
                suggestionPopup.dismiss();
            }
        }

        new Thread(new HistorySaveTask(this)).start();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.clear_text_imageView:
                // Clearing to an empty string counts as an edit, so the text watcher added in
                // bindListeners sees it.
                searchInput.setText("");
                break;
            case R.id.show_filter_panel_textView:
                toggleFilterPanel();
                break;
        }
    }
}
