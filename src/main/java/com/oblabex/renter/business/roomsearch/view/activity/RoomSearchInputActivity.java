/*
 * Drives the room search input screen. In onCreate, route arguments are injected, a
 * SearchInputPresenterImpl is created, and typed text flows through a debounced PublishSubject
 * into suggestion or place searches. Constants.MapIndex picks the mode: 0 uses suggestions, the
 * current-location row and suggestion-based history; 1 uses place search, hot business-area tags
 * and stored history. The presenter drives the suggestion, history, hot-tag and current-location
 * panels through the SearchView2 methods here. Location comes from lat/lng route arguments or from
 * LocationService, whose listener is added in showLocate and removed in onDestroy.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.appconfig.VibratorHelper;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomListMode;
import com.oblabex.renter.common.model.HotBusinessArea;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.RespHotBusinessArea;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.common.widget.CustomDividerItemDecoration;
import com.oblabex.renter.devcmd.CommandRegistry;
import com.oblabex.renter.roomsearch.contract.SearchPresenter;
import com.oblabex.renter.roomsearch.contract.SearchView2;
import com.oblabex.renter.presenter.SearchInputPresenterImpl;
import com.oblabex.renter.helper.SearchPage;
import com.oblabex.renter.helper.TextHighlighter;
import com.oblabex.renter.room.view.activity.NewRoomListActivity;
import com.oblabex.renter.room.view.activity.RoomListRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/room/search")
public class RoomSearchInputActivity extends BaseActivity implements SearchView2 {
    @BindView(R.id.commonTitleBar)
    CommonTitleBar toolbar;

    @BindView(R.id.tv_clear_history)
    TextView tvClearHistory;

    @BindView(R.id.history)
    RecyclerView history;

    @BindView(R.id.sg)
    RecyclerView sg;

    @BindView(R.id.layout_history)
    LinearLayout historyLayout;

    @BindView(R.id.ll_current_location)
    LinearLayout llCurrentLoc;

    @BindView(R.id.tv_location_address)
    TextView tvCurLocAddr;

    @BindView(R.id.rl_current_loc_item)
    RelativeLayout rlCurrentLocItem;

    @BindView(R.id.ll_hot_tag_view)
    LinearLayout llHotTagView;

    @BindView(R.id.ll_hot_tag_view_content)
    LinearLineWrapLayout llHotTagViewContent;

    /**
     * Names the calling screen; the values checked here are "map", "home", "roomlistnearby" and
     * "roomlisttraffic", each changing layout, navigation or animation.
     */
    @Arg("searchFrom")
    String searchFrom;

    @Arg("brandId")
    String brandId;

    /**
     * When non-empty, setPresenter puts it in the search box and searches it at once.
     */
    @Arg("curSuggesstion")
    String curSuggesstion;

    /**
     * lat and lng are parsed only when both are non-empty; the address fields below are copied
     * into curLocation only when non-empty.
     */
    @Arg("lat")
    String lat;

    @Arg("lng")
    String lng;

    @Arg("city")
    String city;

    @Arg("district")
    String district;

    @Arg("street")
    String street;

    @Arg("streetNumber")
    String streetNumber;

    @Arg("address")
    String address;

    @Arg("cityCode")
    String cityCode;

    SearchView searchView;
    SearchPresenter presenter;

    /**
     * Carries each non-empty typed query; onCreate debounces it so only the text left after a 500
     * ms pause is searched.
     */
    private PublishSubject<String> queryPublisher = PublishSubject.create();

    /**
     * Set by a sticky EventBus event; finish consumes it once to request a transition with no
     * animation.
     */
    boolean overridePendingTransition;

    /**
     * Latest text from the query listener; its non-empty initial value lets showSuggestLayout show
     * suggestions before any typing.
     */
    String changedQuery = "changedquery";

    /**
     * True while the search box is empty; showSuggestLayout then leaves history, hot tags and the
     * location row as they are.
     */
    boolean isEmpty = false;

    /**
     * Pending main-thread update from resetCurrentLocLayout; disposed before a new one is made and
     * in onDestroy.
     */
    private Disposable locationDisposable;

    /**
     * Location behind the current-location row, set from route arguments or from the first
     * LocationService fix.
     */
    LocationService.MyLocation curLocation;

    private LocationService.OnLocationListener locationListener = new LocationService.OnLocationListener() {
        @Override
        public void onLocationSuccess(LocationService.MyLocation location) {
            // Only the first fix is kept, so a route-supplied or earlier location is not replaced;
            // every fix still reaches the presenter.
            if (RoomSearchInputActivity.this.curLocation == null) {
                RoomSearchInputActivity.this.curLocation = location;
            }
            presenter.saveCurrentLocation(location);
        }

        @Override
        public void onLocationError(LocationService.LocationError errorType) {

        }
    };

    /**
     * Toolbar search button. An empty box opens the room list in normal mode with an empty
     * suggestion and closes this screen. Other text is put into the SearchView without submitting,
     * which still goes through onQueryTextChange and the debounced search, and is saved to
     * history.
     */
    private void onSearchAction(View v) {
        String query = toolbar.getCenterSearchEditText().getText().toString();
        if (TextUtils.isEmpty(query)) {
            showRoomListUI(RoomListMode.NORMAL_MODE,new PlaceSuggestionResult());
            finish();
        } else {
            searchView.setQuery(query, false);
            presenter.saveSearchHistory(query);
        }
    }

    /**
     * MapIndex 0 searches suggestions and 1 searches places; any other value does nothing.
     */
    private void dispatchSearch(String query) {
        if (Constants.MapIndex == 0) {
            presenter.searchSuggestions(query);
        } else if (Constants.MapIndex == 1) {
            presenter.searchPlaces(query);
        }
    }

    /**
     * The presenter is stored first because everything after it uses it. It then receives brandId,
     * searchFrom and curLocation before any prefilled query is searched.
     */
    @Override
    public void setPresenter(SearchPresenter presenter) {
        this.presenter = presenter;
        presenter.removeHistoryItem(brandId);
        this.presenter.selectSuggestion(searchFrom);
        this.presenter.updateCurrentLocation(curLocation);
        if (!TextUtils.isEmpty(curSuggesstion)) {
            setQuery(curSuggesstion);
            // A prefilled query is searched directly instead of waiting for the 500 ms debounce.
            dispatchSearch(curSuggesstion);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows only the text before the first comma unless the screen came from the map. For example,
     * "Park Ave,Downtown" displays "Park Ave", while empty or comma-free text is shown unchanged.
     */
    public void setQuery(String query) {
        String displayText;
        if (TextUtils.equals(searchFrom, "map") || TextUtils.isEmpty(query) || !query.contains(",")) {
            displayText = query;
        } else {
            displayText = query.substring(0, query.indexOf(","));
        }
        searchView.setQuery(displayText, false);
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * Gives both lists vertical layouts with dividers, then wires the search box. Text changes
     * feed the debounced stream, and submits handle empty text, developer commands and the
     * mode-specific action.
     */
    private void initView() {
        sg.setLayoutManager(new LinearLayoutManager(this));
        sg.addItemDecoration(new CustomDividerItemDecoration(this));
        history.setLayoutManager(new LinearLayoutManager(this));
        history.addItemDecoration(new CustomDividerItemDecoration(this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Text recognized by CommandRegistry gives a 250 ms vibration; it is still handled
                // like any other query.
                if (CommandRegistry.isCommand(newText)) {
                    VibratorHelper.getInstance().init().vibrate(250L);
                }
                changedQuery = newText;
                // Clearing the box hides suggestions at once instead of publishing, so empty text
                // never reaches the search stream.
                if (TextUtils.isEmpty(newText)) {
                    isEmpty = true;
                    hideSuggestLayout();
                } else {
                    isEmpty = false;
                    queryPublisher.onNext(newText);
                }
                // Returning false lets the SearchView also perform its default handling.
                return false;
            }


            @Override
            public boolean onQueryTextSubmit(String query) {
                if (TextUtils.isEmpty(query)) {
                    showRoomListUI(RoomListMode.NORMAL_MODE,new PlaceSuggestionResult());
                    finish();
                    return true;
                }

                // Commands are run here and the submit is consumed; an unknown command is consumed
                // with no action.
                if (CommandRegistry.isCommand(query)) {
                    CommandRegistry.CommandAction action = CommandRegistry.findAction(query);
                    if (action != null) {
                        action.execute();
                    }
                    return true;
                }

                // In mode 1 the keyword goes to the presenter, and in mode 0 submitting only
                // clears the input; returning true marks the submit as handled.
                if (Constants.MapIndex == 1) {
                    presenter.onKeywordChanged(query);
                } else if (Constants.MapIndex == 0) {
                    presenter.clearSearchInput();
                }
                return true;
            }
        });
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setSearchSuggestionAdapter(RecyclerAdapter adapter) {
        sg.setAdapter(adapter);
    }

    @Override
    public void setHistoryAdapter(RecyclerAdapter adapter) {
        history.setAdapter(adapter);
    }

    /**
     * Passes the suggestion and mode as extras to NewRoomListActivity; the "from" extra is added
     * only when the screen came from home. This screen is not closed here, so callers finish it
     * themselves.
     */
    @Override
    public void showRoomListUI(RoomListMode mode,PlaceSuggestionResult suggest) {
        Intent intent = new Intent(this, NewRoomListActivity.class);
        intent.putExtra("bundle_key_intent_place_suggestion_result",suggest);
        if (TextUtils.equals(searchFrom, "home")) {
            intent.putExtra("from", SearchPage.pageName);
        }
        intent.putExtra("bundle_key_roomlistmode", mode);
        startActivity(intent);
    }

    /**
     * The listener is registered before LocationService starts so no fix is missed. When
     * isAndroid6() is true, fine-location permission is requested first, and a refusal falls back
     * to loading hot business areas.
     */
    @Override
    public void showLocate() {
        LocationService.getInstance().addOnLocationListener(locationListener);
        if (isAndroid6()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        LocationService.getInstance().start();
                    } else {
                        presenter.loadHotBusinessAreas();
                    }
                }
            });
        } else {
            LocationService.getInstance().start();
        }
    }

    /**
     * The confirm button calls presenter.clearHistory in mode 1 and presenter.requestLocation in
     * mode 0; cancel does nothing.
     */
    public void showClearHistoryDialog() {
        DialogUtils.showConfirmDialog(mActivity,
                "清空历史记录？", "", true,
                "取消", null,
                "立即清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Constants.MapIndex == 1) {
                            presenter.clearHistory();
                        } else if (Constants.MapIndex == 0) {
                            presenter.requestLocation();
                        }
                    }
                }, null,
                null);
    }

    @Override
    public void showFailLocateTip() {
        toast(getString(R.string.roomsearch_loc_permission));
    }

    /**
     * A null location is ignored. Any pending update is disposed first so only the newest location
     * is drawn, and Observable.just with observeOn hands rendering to CurrentLocationUpdater on
     * the main thread.
     */
    @Override
    public void resetCurrentLocLayout(LocationService.MyLocation location) {
        if (location != null) {
            if (locationDisposable != null && !locationDisposable.isDisposed()) {
                locationDisposable.dispose();
            }
            locationDisposable = Observable.just(location).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CurrentLocationUpdater(RoomSearchInputActivity.this, location));
        }
    }

    /**
     * Opens the room list through RoomListRequest with this page as the source.
     */
    public void roomListSearch(PlaceSuggestionResult result) {
        RoomListRequest.newBuilder().setFrom(SearchPage.pageName).setSuggestion(result).build().navigate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_search_input);
        // Views must be bound and route arguments injected before searchFrom or any bound view is
        // read below.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        // Unregistered in onDestroy; the subscriber is sticky, so an event posted before this
        // screen opened still sets the transition flag.
        EventBus.getDefault().register(this);

        // The SearchView lives inside the title bar's custom center view, so it is looked up there
        // rather than bound.
        searchView = (SearchView) toolbar.getCenterCustomView().findViewById(R.id.search);
        SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        textView.setHintTextColor(Color.parseColor("#FFBCC1C4"));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        if (TextUtils.equals(searchFrom, "roomlistnearby")) {
            searchView.setQueryHint(getString(R.string.roomsearch_input_loc));
        }

        toolbar.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        toolbar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button, 5: search
                switch (action) {
                    case 2:
                        onBackPressed();
                        break;
                    case 5:
                        onSearchAction(v);
                        break;
                }
            }
        });

        // Window.setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        }

        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearHistoryDialog();
            }
        });

        // The code below calls presenter, so it has to have been set through setPresenter by this
        // point.
        SearchInputPresenterImpl basePresenter = new SearchInputPresenterImpl(this);
        basePresenter.start();

        // Route coordinates take the place of a fresh fix. For example, lat "31.2" and lng "121.4"
        // become a MyLocation through setAMapLoc, while non-numeric text makes Double.valueOf
        // throw NumberFormatException. If either coordinate is missing, hot tags are loaded
        // instead.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            curLocation = new LocationService.MyLocation();
            curLocation.setAMapLoc(Double.valueOf(lat),Double.valueOf(lng));
            if (!TextUtils.isEmpty(city)) {
                curLocation.city = city;
            }
            if (!TextUtils.isEmpty(cityCode)) {
                curLocation.cityCode = cityCode;
            }
            if (!TextUtils.isEmpty(address)) {
                curLocation.address = address;
            }
            if (!TextUtils.isEmpty(street)) {
                curLocation.street = street;
            }
            if (!TextUtils.isEmpty(streetNumber)) {
                curLocation.streetNumber = streetNumber;
            }
            if (!TextUtils.isEmpty(district)) {
                curLocation.district = district;
            }
            presenter.updateCurrentLocation(curLocation);
        } else {
            presenter.loadHotTags();
        }


        // debounce typed queries before searching
        queryPublisher.debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {

                    // Runs on the main thread; typing "a", "ab", "abc" within 500 ms searches only
                    // "abc".
                    @Override
                    public void accept(String query) throws Exception {
                        dispatchSearch(query);
                    }
                })
                .subscribe();
    }

    /**
     * Suggestions are shown only for non-empty latest text. The other panels are hidden only while
     * the box is not empty, with MapIndex choosing hot tags (1) or the location row (0).
     */
    @Override
    public void showSuggestLayout() {
        if (!TextUtils.isEmpty(changedQuery)) {
            sg.setVisibility(View.VISIBLE);
        }

        if (!isEmpty) {
            hideHistoryLayout();
            if (Constants.MapIndex == 1) {
                hideHotTagLayout();
            } else if (Constants.MapIndex == 0) {
                hideCurrentLocLayout();
            }
        }
    }

    @Override
    public void hideHotTagLayout() {
        llHotTagView.setVisibility(View.GONE);
    }

    /**
     * The reverse of showSuggestLayout: hides suggestions and brings back history plus the mode's
     * panel.
     */
    @Override
    public void hideSuggestLayout() {
        sg.setVisibility(View.GONE);
        showHistoryLayout();
        if (Constants.MapIndex == 1) {
            showHotTagLayout();
        } else if (Constants.MapIndex == 0) {
            showCurrentLocLayout();
        }
    }

    /**
     * Only ever shows history; with no history it leaves the layout unchanged, so hiding needs
     * hideHistoryLayout.
     */
    @Override
    public void showHistoryLayout() {
        if (Constants.MapIndex == 1 && hasHistory()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else if (Constants.MapIndex == 0 && hasBDHistory()) {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHistoryLayout() {
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Applies only to the two room-list sources. A location with a non-null address, even an empty
     * one, shows street plus number and searches nearby on click. A missing location or address
     * shows the retry label instead.
     */
    @Override
    public void showCurrentLocLayout() {
        if (TextUtils.equals(searchFrom, "roomlistnearby") || TextUtils.equals(searchFrom, "roomlisttraffic")) {
            llCurrentLoc.setVisibility(View.VISIBLE);
            if (curLocation != null && curLocation.address != null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(curLocation.street)) {
                    stringBuilder.append(curLocation.street);
                }
                if (!TextUtils.isEmpty(curLocation.streetNumber)) {
                    stringBuilder.append(curLocation.streetNumber);
                }
                tvCurLocAddr.setText(stringBuilder.toString());
                rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.searchNearby(curLocation);
                    }
                });
            } else {
                tvCurLocAddr.setText(getString(R.string.roomsearch_loc_agian));
                rlCurrentLocItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry shows the locating label again and reloads hot tags.
                        tvCurLocAddr.setText(getString(R.string.roomsearch_loc));
                        presenter.loadHotTags();
                    }
                });
            }
        }
    }

    @Override
    public void hideCurrentLocLayout() {
        llCurrentLoc.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchClearMenu() {

    }

    @Override
    public void showSearchClearMenu() {

    }

    @Override
    public void clearFocus() {
        searchView.clearFocus();
    }

    /**
     * Releases the location update, EventBus registration, location listener and presenter before
     * the base class. The null check covers a presenter that was never set.
     */
    @Override
    protected void onDestroy() {
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        LocationService.getInstance().removeOnLocationListener(locationListener);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * While the search box has focus, back only clears focus; the next press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (searchView.isFocused() || searchView.hasFocus()) {
            searchView.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives every posted String; only "overridePendingTransition" sets the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        if ("overridePendingTransition".equals(event)) {
            overridePendingTransition = true;
        }
    }

    /**
     * Transitions are requested right after super.finish. Coming from the map, the screen closes
     * with the bottom slide-out animation. When the flag is set, a no-animation transition is
     * requested after that and the flag is cleared, so it applies once.
     */
    @Override
    public void finish() {
        super.finish();
        if (TextUtils.equals(searchFrom, "map")) {
            overridePendingTransition(0, R.anim.activity_close_out_bottom);
        }
        if (overridePendingTransition) {
            overridePendingTransition = false;
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Rebuilds the tags from the shared CacheDB cache on each call. A missing or empty list clears
     * and hides the panel. Otherwise old views are removed before one tag per area is inflated, so
     * repeated calls do not duplicate tags.
     */
    @Override
    public void showHotTagLayout() {
        if (CacheDB.hotBusinessAreaList == null || CacheDB.hotBusinessAreaList.list == null
                || CacheDB.hotBusinessAreaList.list.size() <= 0) {
            llHotTagViewContent.removeAllViews();
            llHotTagView.setVisibility(View.GONE);
        } else {
            llHotTagView.setVisibility(View.VISIBLE);
            llHotTagViewContent.removeAllViews();
            for (final HotBusinessArea area : CacheDB.hotBusinessAreaList.list) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_tag_view,null);
                TextView textView = (TextView)view.findViewById(R.id.tv_tag_item_contain);
                TextHighlighter.setSuffixSmallText(textView,area.paraName);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tag's click passes its own area, captured as a final loop variable.
                        presenter.selectHotBusinessArea(area);
                    }
                });
                llHotTagViewContent.addView(view);
            }
        }
    }
    /**
     * The response is cached before rendering because showHotTagLayout reads only the cache.
     */
    @Override
    public void getHotBusinessAreaSuccess(RespHotBusinessArea hotBusinessAreaList) {
        CacheDB.hotBusinessAreaList = hotBusinessAreaList;
        showHotTagLayout();
    }

    /**
     * Returns true only when the presenter's history list is non-null with at least one entry; an
     * empty or null list gives false.
     */
    public boolean hasHistory() {
        List<PlaceSuggestionResult> searchHistory = presenter.getHistoryList();
        List<PlaceSuggestionResult> history = null;
        if (searchHistory != null && !searchHistory.isEmpty()) {
            history = new CopyOnWriteArrayList<>();
            for (PlaceSuggestionResult h : searchHistory) {
                history.add(h);
            }
        }
        return (history != null && history.size() > 0);
    }

    /**
     * Mode 0 history check: true only when the presenter's suggestion results are non-null and
     * non-empty.
     */
    public boolean hasBDHistory() {
        List<SuggestionResult.SuggestionInfo> suggestionResults = presenter.getSuggestionResults();
        return (suggestionResults != null && suggestionResults.size() > 0);
    }

}
