/*
 * Runs the room search input screen: a search box plus a home panel that holds history and either
 * hot area tags or a current location row, which is swapped for a suggestion list while the user
 * types. AppConfig.searchType selects the mode. With 1, the screen uses search history, place
 * suggestions and hot tags. With 0, it uses suggestion history, map suggestions and the current
 * location row. onCreate reads the intent extras and builds a RoomSearchPresenterImpl, but the
 * presenter field is set only in attachPresenter, so that call must come before any click, query
 * or location callback uses it. startLocating creates a LocationClient, possibly after a
 * permission request, and LocationReceiver passes the first fix to the presenter.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.contract.roomsearch.RoomSearchContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.helper.HapticFeedbackHelper;
import com.oblabex.renter.helper.LocationHelper;
import com.oblabex.renter.keyword.SearchKeywordUtils;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.presenter.roomsearch.RoomSearchPresenterImpl;
import com.oblabex.renter.model.roomsearch.HotBusinessArea;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.widget.LinearLineWrapLayout;
import com.oblabex.renter.widget.SpaceItemDecoration;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 搜索房源的输入页
 */

public class RoomSearchInputActivity extends BaseActivity implements RoomSearchContract.RoomSearchView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.search)
    SearchView searchView;
    @Bind(R.id.tv_clear_search)
    TextView tvClearSearch;
    /**
     * Shows whatever adapter the presenter supplies through setSuggestionAdapter. It is hidden
     * whenever the home panel is shown.
     */
    @Bind(R.id.sg)
    RecyclerView sg;
    @Bind(R.id.history)
    RecyclerView history;
    /**
     * Container of the history list; this container, not the list itself, is shown and hidden.
     */
    @Bind(R.id.layout_history)
    LinearLayout historyLayout;
    /**
     * Holds the current location row. It is made visible by showCurrentLocation, for the nearby
     * and traffic sources only, and by showLocation for any source.
     */
    @Bind(R.id.ll_current_location)
    LinearLayout llCurrentLoc;

    @Bind(R.id.rl_current_loc_item)
    RelativeLayout rlCurrentLocItem;
    @Bind(R.id.tv_location_address)
    TextView tvCurLocAddr;
    /**
     * Rebuilt in showHotTags with one inflated tag per hot business area.
     */
    @Bind(R.id.ll_hot_tag_view_content)
    LinearLineWrapLayout llHotTagViewContent;

    @Bind(R.id.ll_hot_tag_view)
    LinearLayout llHotTagView;
    @Bind(R.id.tv_clear_history)
    TextView tvClearHistory;

    // 搜索页的 presenter
    RoomSearchContract.RoomSearchPresenter presenter;

    // 当前位置信息
    BDLocation currentLocation;
    /**
     * Stays null unless startLocating ran; onDestroy checks for that.
     */
    private LocationClient locationClient;
    private LocationReceiver locationListener;

    // 品牌筛选用的品牌 id
    String brandId = null;
    // 调用搜索的页面来源
    String searchFrom = "";

    /**
     * Last text passed to the text-change handler. It starts with a non-empty value, so
     * showSuggestions can reveal sg even before any typing.
     */
    String lastQuery = "changedquery";

    /**
     * 当前地点的内容
     */
    String currentSuggestion;

    /**
     * Set by the string event in onEventMainThread, then read and reset once in finish to drop the
     * exit animation.
     */
    boolean transitionOverridden;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses it, and binding must
        // follow setContentView because it looks the views up in that layout.
        setTheme(R.style.AppTheme_ActivatedActivity);
        setContentView(R.layout.activity_room_search_input);
        ButterKnife.bind(this);
        EventBus.getDefault().b(this);

        initToolbar("", toolbar);
        // brandId is read only when the global current action is the preferred brand list action;
        // otherwise it stays null.
        if ("com.oblabex.renter.intent.action.preferredbrandroomlist".equals(AppConfig.currentAction))
            brandId = getIntent().getStringExtra("brandId");
        // Any of these extras may be absent and then yields null. A null searchFrom compares
        // unequal to every source string through TextUtils.equals.
        searchFrom = getIntent().getStringExtra("bundle_key_intent_search_from");
        currentLocation = getIntent().getParcelableExtra("bundle_key_intent_CURRENT_LATLNG");
        currentSuggestion = getIntent().getStringExtra("bundle_key_intent_search_current_suggesstion");

        if (TextUtils.equals(searchFrom, "roomlistnearby")) {
            searchView.setQueryHint("请输入地址");
        }

        tvClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the box without submitting, then lets the presenter reset its own query
                // state.
                searchView.setQuery("", false);
                presenter.clearQuery();
            }
        });
        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearHistory();
            }
        });

        // Not kept in a field here; the presenter reaches this activity again through
        // attachPresenter.
        RoomSearchPresenterImpl roomSearchPresenterImpl = new RoomSearchPresenterImpl(this);
        roomSearchPresenterImpl.start();

    }


    /**
     * Called by EventBus's method naming convention for String events on the main thread. Only
     * this exact text has an effect: it makes the next finish run without an animation.
     */
    public void onEventMainThread(String overridePendingTransitionEvent) {
        if ("overridePendingTransition".equals(overridePendingTransitionEvent)) {
            transitionOverridden = true;
        }
    }

    public void setSearchText(String query) {
        searchView.setQuery(query, false);
    }

    @Override
    public void startLocating() {
        // Each call builds a new client. The listener is registered before start so the first fix
        // reaches LocationReceiver. When isPermissionCheckNeeded returns true, start waits for the
        // fine location permission result, and a denial is reported to the presenter instead.
        locationClient = new LocationClient(this);
        LocationHelper.initOption(locationClient);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        if (isPermissionCheckNeeded()) {
            new RxPermissions(this)
                    .b(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                    .d(new rx.b.b<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            onPermissionResult(aBoolean);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                locationClient.start();
                            } else {
                                presenter.onLocationPermissionDenied();
                            }
                        }
                    });

        } else {
            locationClient.start();
        }
    }

    @Override
    public void showCurrentLocation() {
        // Does nothing unless the screen was opened from the nearby or traffic room list.
        if (!TextUtils.equals(searchFrom, "roomlistnearby")
                && !TextUtils.equals(searchFrom, "roomlisttraffic")
        ) {
            return;
        }

        llCurrentLoc.setVisibility(View.VISIBLE);
        // With an address, the text is street followed by street number with no separator, for
        // example street "Park Road" and number "12" give "Park Road12", and a click selects that
        // location. If both parts are empty, the text is blank.
        if (currentLocation != null && currentLocation.getAddress() != null && currentLocation.hasAddr()) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(currentLocation.getAddress().street)) {
                sb.append(currentLocation.getAddress().street);
            }
            if (!TextUtils.isEmpty(currentLocation.getAddress().streetNumber)) {
                sb.append(currentLocation.getAddress().streetNumber);
            }
            tvCurLocAddr.setText(sb.toString());
            rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectLocation(currentLocation);
                }
            });
        } else {
            tvCurLocAddr.setText("重新定位");
            rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvCurLocAddr.setText("定位中...");
                    presenter.relocate();
                }
            });
        }
    }

    @Override
    public void showNoLocationPermission() {
        showToast((CharSequence) "没有定位权限,将导致无法定位位置信息");
    }

    @Override
    public void showLocation(final BDLocation latlng) {
        llCurrentLoc.setVisibility(View.VISIBLE);
        if (latlng != null && latlng.getAddress() != null && latlng.hasAddr()) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(latlng.getAddress().street)) sb.append(latlng.getAddress().street);
            if (!TextUtils.isEmpty(latlng.getAddress().streetNumber)) sb.append(latlng.getAddress().streetNumber);

            if (!TextUtils.isEmpty(sb.toString())) {
                tvCurLocAddr.setText(sb.toString());
            } else {
                tvCurLocAddr.setText("当前位置");
            }
            rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectLocation(latlng);
                }
            });

        } else {
            showToast((CharSequence) "定位失败");
            tvCurLocAddr.setText("重新定位");
            rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvCurLocAddr.setText("定位中...");
                    presenter.relocate();

                }
            });
        }
    }

    @Override
    public void showHotTags() {
        // Reads the shared AppState.hotAreaResult rather than data from the presenter. A missing
        // or empty list clears and hides the tag section.
        if (AppState.hotAreaResult == null || AppState.hotAreaResult.list == null
                || AppState.hotAreaResult.list.size() <= 0) {
            llHotTagViewContent.removeAllViews();
            llHotTagView.setVisibility(View.GONE);
            return;
        }
        llHotTagView.setVisibility(View.VISIBLE);
        // Old tags are removed first so that repeated calls do not stack duplicates.
        llHotTagViewContent.removeAllViews();

        for (final HotBusinessArea area : AppState.hotAreaResult.list) {
            // Inflated without a parent, so the tag root's layout attributes from XML are not
            // applied.
            View view = LayoutInflater.from(this).inflate(R.layout.item_tag_view, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tag_item_contain);
            tvTitle.setText(area.paraName);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.selectHotArea(area);
                }
            });
            llHotTagViewContent.addView(view);
        }
    }

    @Override
    public void hideHotTags() {
        llHotTagView.setVisibility(View.GONE);
    }

    @Override
    public void hideCurrentLocation() {
        llCurrentLoc.setVisibility(View.GONE);
    }

    @Override public void showHistory() {
        // In mode 1 the panel appears only if some history entry survives the brand filter, and in
        // mode 0 only if there is suggestion history. When neither condition holds, the visibility
        // is left as it was.
        if (AppConfig.searchType == 1
                && hasSearchHistory()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else if (AppConfig.searchType == 0
                && hasHotSuggestions()) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hideHistory() {
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSuggestions() {
        if (!TextUtils.isEmpty(lastQuery)) {
            sg.setVisibility(View.VISIBLE);
        }
        //隐藏index
        hideHistory();
        if (AppConfig.searchType == 1) {
            hideHotTags();
        } else if (AppConfig.searchType == 0) {
            hideCurrentLocation();
        }

    }

    /**
     * Reverses showSuggestions: hides sg and shows history plus the mode's own section.
     */
    @Override public void showHomePanel() {
        sg.setVisibility(View.GONE);
        showHistory();
        if (AppConfig.searchType == 1) {
            showHotTags();
        } else if (AppConfig.searchType == 0) {
            showCurrentLocation();
        }
    }

    @Override public void clearSearchFocus() {
        searchView.clearFocus();
    }

    @Override public void closeScreen() {
        finish();
    }

    @Override public void setSuggestionAdapter(RecyclerAdapter suggestionAdapter) {
        sg.setAdapter(suggestionAdapter);
    }

    @Override public void setHistoryAdapter(RecyclerAdapter historyAdapter) {
        history.setAdapter(historyAdapter);
    }

    /**
     * Only the positive button clears anything. Which history gets cleared depends on searchType,
     * and other searchType values clear nothing.
     */
    public void confirmClearHistory() {
        showDialog("清空历史记录？", "", true, "取消", null, "立即清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (AppConfig.searchType == 1) {
                    presenter.clearSearchHistory();
                } else if (AppConfig.searchType == 0) {
                    presenter.clearSuggestionHistory();
                }
            }
        }, null, null);
    }

    @Override
    public void openRoomList(RoomListPresenter.RoomListMode mode, PlaceSuggestionResult suggestionResult) {

        Intent intent = new Intent(this, RoomListNewActivity.class);
        intent.putExtra("bundle_key_intent_place_suggestion_result", suggestionResult);
        intent.putExtra("bundle_key_roomlistmode", mode);
        startActivity(intent);
    }

    @Override public void showClearSearchButton() {
        tvClearSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets the search box's right margin. The cast requires searchView's parent to be a
     * RelativeLayout, otherwise it throws.
     */
    @Override public void hideClearSearchButton() {
        tvClearSearch.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) searchView.getLayoutParams()).rightMargin = 0;
    }

    /**
     * Hands the state read in onCreate to the presenter. If a current suggestion extra was given,
     * the box is prefilled and suggestions are requested at once.
     */
    @Override public void attachPresenter(RoomSearchContract.RoomSearchPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setBrandId(brandId);
        this.presenter.setSearchFrom(searchFrom);
        this.presenter.setCurrentLocation(currentLocation);
        if (!TextUtils.isEmpty(currentSuggestion)) {
            setSearchText(currentSuggestion);
            requestSuggestions(currentSuggestion);
        }
    }

    @Override public void initViews() {
        setupListeners();
    }

    @Override public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        EventBus.getDefault().d(this);
        // Both objects are checked because startLocating may never have run. The listener is
        // removed before the client is stopped.
        if (locationClient != null && locationListener != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reached through initViews. Both lists get a vertical linear layout manager before the query
     * handlers are attached.
     */
    private void setupListeners() {
        sg.setLayoutManager(new LinearLayoutManager(this));
        sg.a(new SpaceItemDecoration(this));

        history.setLayoutManager(new LinearLayoutManager(this));
        history.a(new SpaceItemDecoration(this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                // When the text is empty and the source is home, the handler opens the room list
                // in normal mode with an empty suggestion and closes this screen. For any other
                // source it returns false.
                if (TextUtils.isEmpty(query)) {
                    if (TextUtils.equals(searchFrom, "home")) {
                        openRoomList(RoomListPresenter.RoomListMode.NORMAL_MODE, new PlaceSuggestionResult());
                        finish();
                        return true;
                    }
                    return false;
                } else if (SearchKeywordUtils.isKeyword(query)) {
                    SearchKeywordUtils.SearchKeywordAction action = SearchKeywordUtils.getAction(query);
                    if (action != null) {
                        action.execute();
                    }
                } else if (AppConfig.searchType == 1) {
                    presenter.submitQuery(query);
                } else if (AppConfig.searchType == 0) {
                    presenter.submitSuggestion();
                }
                return true;
            }

            @Override public boolean b(String query) {
                // Vibrates for 250 ms on a keyword and records the text in lastQuery before
                // choosing between the home panel (empty text) and a suggestion request.
                if (SearchKeywordUtils.isKeyword(query)) {
                    HapticFeedbackHelper.getInstance().getVibrator().vibrate(250L);
                }
                lastQuery = query;
                if (TextUtils.isEmpty(query)) {
                    showHomePanel();
                } else {
                    requestSuggestions(query);
                }
                return false;
            }
        });
    }

    // 0: 地图地点建议, 1: 房源地点建议
    private void requestSuggestions(String query) {
        switch (AppConfig.searchType) {
            case 0:
                presenter.loadMapSuggestions(query);
                break;
            case 1:
                presenter.loadPlaceSuggestions(query);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the search box has focus, back only removes that focus; the next back press leaves
        // the screen.
        if (searchView.isFocused() || searchView.hasFocus()) {
            searchView.clearFocus();
        } else
            super.onBackPressed();
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow super.finish. From the map source a
        // slide-out-bottom exit is set, but when transitionOverridden is set the later call with
        // no animation wins, and the flag is reset so it applies to one finish only.
        super.finish();
        if (TextUtils.equals(searchFrom, "map")) {
            // 从底部退出的动画
            overridePendingTransition(0, R.anim.activity_close_out_bottom);
        }
        if (transitionOverridden) {
            transitionOverridden = false;
            overridePendingTransition(0, 0);
        }

    }

    /**
     * Counts the history entries that would remain after the brand filter. Under the preferred
     * brand list action, preferredBrand entries whose paraValue differs from brandId are skipped.
     * Example: brandId "7" with history [brand 7, brand 9, an area] keeps two entries and returns
     * true, while history holding only brand 9 returns false.
     */
    public boolean hasSearchHistory() {
        List<PlaceSuggestionResult> historyList = presenter.getSearchHistory();
        List<PlaceSuggestionResult> fallbackHistory = null;
        if(historyList != null && !historyList.isEmpty()){
            fallbackHistory = new CopyOnWriteArrayList<>();
            for(PlaceSuggestionResult suggestionResult : historyList){
                if("com.oblabex.renter.intent.action.preferredbrandroomlist".equals(AppConfig.currentAction) &&
                    TextUtils.equals(suggestionResult.type,"preferredBrand") &&
                    !TextUtils.equals(suggestionResult.paraValue,brandId)){
                    continue;
                }
                fallbackHistory.add(suggestionResult);
            }
        }
        if(fallbackHistory == null || fallbackHistory.size() <= 0)
            return false;
        return true;
    }

    public boolean hasHotSuggestions() {
        // True exactly when the presenter's suggestion history is non-null and non-empty.
        List<SuggestionResult.SuggestionInfo> hotSuggestions = presenter.getSuggestionHistory();
        if (hotSuggestions == null || hotSuggestions.size() <= 0)
            return false;
        return true;
    }

    /**
     * Receives location results from the client created in startLocating.
     */
    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The client is stopped on the first result, so each start delivers one fix to the
            // presenter.
            locationClient.stop();
            presenter.onLocationReceived(location);
        }
    }
}
