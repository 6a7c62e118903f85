/*
 * Finds rooms near subway lines on a Baidu map. It takes the user's location, or a place picked
 * from typed suggestions, and searches for subway station POIs within 1000 m. It looks up every
 * line serving those stations and draws the stretch of each line reachable within the chosen
 * travel time. Once every found line has a polyline, the stations on those stretches are matched
 * to the app's subway data and sent to the community API. The response becomes station markers
 * below zoom 15 and community price markers from zoom 15 up, and tapping a community slides up a
 * paged room list. Filters live in the shared SearchState.params, and bus line queries are
 * serialized through a stack that a 500 ms background timer drains while busLineSearchReady is
 * true.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.baidu.mapapi.search.busline.BusLineResult.BusStep;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.AnimationEndAdapter;
import com.oblabex.renter.api.community.CommunityApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.roomsearch.MapRoomListAdapter;
import com.oblabex.renter.adapter.roomsearch.MapSubwaysAdapter;
import com.oblabex.renter.business.roomsearch.adapter.SuggestionInfoAdapter;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ContentTransformer;
import com.oblabex.renter.http.network.LoadingTransformer;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.map.MapHelper;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.MarkerIconFactory;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.SearchState;
import com.oblabex.renter.util.ViewAnimations;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.DistrctsCommunities;
import com.oblabex.renter.model.roomsearch.District;
import com.oblabex.renter.model.roomsearch.Province;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.room.data.model.RoomInfos;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.widget.SlidingUpPanelLayout;
import com.oblabex.renter.widget.circlereveal.animation.CircleRevealAnimator;
import com.oblabex.renter.widget.circlereveal.animation.RevealAnimatorFactory;
import com.oblabex.renter.room.widget.reveal.RevealFrameLayout;
import com.oblabex.renter.widget.dialog.CustomDialog;
import com.oblabex.renter.widget.dialog.DialogLayoutConfig;
import com.oblabex.renter.common.widget.rangebar.RangeBar;
import com.oblabex.renter.widget.recyclerview.DividerDecoration;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Notification;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 地铁找房
 */
@Deprecated
public class MapSearchByTrafficActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Title of the sliding room panel. It is set from the first room's district and community
     * names, or to an empty-result message when the community has no rooms.
     */
    @BindView(R.id.tv_title)
    TextView tilte;

    /**
     * Tint applied to the background of the suggestion confirm button in initViews.
     */
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    /**
     * searched radius lightBlue color
     */
    @BindColor(R.color.blue_light_alpha)
    int circleColor;

    /**
     * Outline color of the travel-radius circle drawn by drawSearchCircle.
     */
    @BindColor(R.color.blue_light)
    int strokeColor;

    /**
     * Start radius passed to both circular reveal animations of the subway panel.
     */
    @BindDimen(R.dimen.width_subways)
    int subwayWidth;

    /**
     * Room list inside the sliding panel. Its scroll listener, added in initListeners, requests
     * the next page when the end is reached.
     */
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.dragView)
    FrameLayout dragView;
    /**
     * onBackPressed and map taps test whether this panel is shown, not its panel state, to decide
     * whether the room panel is open.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    /**
     * Checkable list of the drawn subway lines. Each tap shows or hides that line's polyline on
     * the map.
     */
    @BindView(R.id.rv_subways)
    RecyclerView subwaysRv;
    @BindView(R.id.bmapView)
    MapView mMapView;

    /**
     * Shown while a room page request runs and hidden when it completes or fails.
     */
    @BindView(R.id.img_loading)
    ContentLoadingProgressBar mProgressBar;
    /**
     * Empty-state image shown when the selected community returns no rooms.
     */
    @BindView(R.id.img_nohouse)
    ImageView noimage;

    /**
     * Restarts the whole search from the device location through startSearch.
     */
    @BindView(R.id.fab)
    FloatingActionButton fab;

    /**
     * Starts the subway search around the place chosen from the suggestions.
     */
    @BindView(R.id.btn_search_gs_confirm)
    Button searchTongQinConfirm;

    /**
     * Toggles the subway panel. It rests 90dp above its place until a search draws lines or the
     * room panel collapses.
     */
    @BindView(R.id.btn_busline)
    RadioButton buslineBtn;

    /**
     * Card holding the confirm button. It slides down after a suggestion is picked and slides back
     * up when the search starts.
     */
    @BindView(R.id.card_gs)
    CardView cardSGs;

    /**
     * Container of the subway panel. initViews caps its height at 240dp after the first layout.
     */
    @BindView(R.id.revealSubway)
    RevealFrameLayout revealSubway;

    /**
     * View that both circular reveal animations run on.
     */
    @BindView(R.id.card_subways)
    CardView cardSubways;

    /**
     * Suggestion list. It is hidden when the input is empty, when no usable suggestion comes back,
     * or after one is chosen.
     */
    @BindView(R.id.sg)
    RecyclerView sg;

    /**
     * LIFO queue of pending bus line queries. POI callbacks push onto it on the main thread, and
     * the timer thread from startBusLineSearchTimer pops from it, so the last pushed line is
     * queried first.
     */
    private Stack<BusLineSearchOption> busLineSearchStack = new Stack<>();

    /**
     * Keyword input whose text changes feed the suggestion search.
     */
    @BindView(R.id.search_action)
    AppCompatEditText searchAction;

    @BindView(R.id.slide_up)
    LinearLayout slideUp;

    /**
     * Travel time selector. Its segment index sets travelMinutes.
     */
    @BindView(R.id.ssb_time)
    SegmentedSeekBar ssbTime;

    @BindView(R.id.pager)
    MyViewPager pager;

    /**
     * Taken from mMapView in initViews. It stays null when the map view is missing, and
     * initListeners then registers no map listeners.
     */
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * Location callback registered in initViews and unregistered in onDestroy.
     */
    private MyLocationListener locationListener;

    /**
     * Latest community API response. At zoom 15 and above, refreshMarkersByZoom draws its
     * communities list.
     */
    private DistrctsCommunities districtsCommunities;
    /**
     * Stations flattened from the API response and the source of station markers.
     * clearStationMarkers empties it, so station markers cannot be redrawn until the next
     * response.
     */
    private List<Station> stations = new ArrayList<>();
    /**
     * Place picked from the suggestions. searchNearbySubway centres on its point, and the filter
     * dialog re-searches around it when it is set or from the device location when it is null.
     */
    private SuggestionResult.SuggestionInfo selectedSuggestion;

    /**
     * Highlighted community marker. Its original icon and alpha are kept in savedIcon and
     * savedAlpha so they can be put back when another marker is selected.
     */
    private Marker selectedMarker;
    /**
     * Community whose rooms are listed. When community markers are re-added, its marker gets icon
     * style 5 and becomes selectedMarker again.
     */
    private String selectedCommunityId;
    /**
     * Map target screen point captured at the first community selection. Closing the room panel
     * animates the map back to it.
     */
    private Point savedTargetScreen;
    /**
     * Reused circle overlay. It is set to null whenever the map is cleared, so drawSearchCircle
     * then creates a new one instead of moving a removed overlay.
     */
    private Circle radiusCircle;
    /**
     * Travel time in minutes, set to 15, 30 or 45 by the seek bar. It drives both the circle
     * radius and how many stations on each side of a POI station are kept.
     */
    private int travelMinutes = 15;
    private BitmapDescriptor savedIcon;
    private float savedAlpha;
    private Marker pendingMarker;
    /**
     * Last non-empty room page. Its page block tells the load-more listener which page comes next
     * and whether one exists.
     */
    private RespBody<RoomInfos> roomRespBody;

    private PoiSearch poiSearch;
    private BusLineSearch busLineSearch;
    private SuggestionSearch suggestionSearch;

    private SuggestionInfoAdapter suggestionAdapter;
    private MapRoomListAdapter roomListAdapter;
    private MapSubwaysAdapter subwayAdapter;
    private MKOfflineMap offlineMap;
    /**
     * Gate between the timer thread and the bus line callbacks. The timer pops a query only while
     * it is true and sets it to false, and the result listener sets it back to true.
     */
    private boolean busLineSearchReady;

    /**
     * id of the selected district
     */
    private String selectedDistrictId;
    /**
     * Minimum price picked on the range bar but not yet applied. It is copied into
     * SearchState.params on confirm, and null means no lower bound.
     */
    private String minPriceFilter;
    /**
     * Maximum price picked on the range bar. It is applied the same way as minPriceFilter, and
     * null means no upper bound.
     */
    private String maxPriceFilter;

    /**
     * Drawn line polylines keyed by line name. searchBusLinesFromPois compares their count with
     * the number of line names found to know when all lines are in.
     */
    private ArrayMap<String, Polyline> busLinePolylines = new ArrayMap<>();
    /**
     * Polylines of lines unchecked in the subway list. showCachedPolyline redraws a line from the
     * stored points when it is checked again.
     */
    private ArrayMap<String, Polyline> cachedPolylines = new ArrayMap<>();
    private boolean districtMarkerAdded;
    private boolean communityMarkersAdded;
    /**
     * The four keys below are Bundle keys in marker extra info. The marker click handler tells a
     * marker's kind by which key holds a value.
     */
    private String communityKey = "commMarker";
    private String districtKey = "districtMarker";
    private String provinceKey = "provinceMarker";
    private String stationKey = "stationMarker";
    private List<Marker> provinceMarkers = new ArrayList<>();
    /**
     * Copy-on-write lets the AsyncTask in showCommunityMarkers iterate this list in the background
     * while the main thread adds or removes markers, without a ConcurrentModificationException.
     */
    private List<Marker> communityMarkers = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write for the same reason as communityMarkers, since showStationMarkers scans this
     * list in the background.
     */
    private List<Marker> stationMarkers = new CopyOnWriteArrayList<>();
    /**
     * Reachable stations across all drawn lines, without duplicates. collectStationIds turns them
     * into ids for the community request.
     */
    private List<BusStation> busStations = new ArrayList<>();
    private Animation slideInAnimation;
    /**
     * False while a room request is running and true once it completes or fails. The load-more
     * listener asks for the next page only when it is true.
     */
    private boolean loadingRooms;
    /**
     * At most one room request is kept running: loadRoomPage unsubscribes the previous subscriber
     * before starting a new one.
     */
    private ApiSubscriber<RespBody<RoomInfos>> roomInfoSubscriber;
    /**
     * Holds district, station, subway and area fields, copied from SearchState.params on create
     * and written back in onDestroy.
     */
    private ReqRoomInfo reqRoomInfo;
    /**
     * Polling timer from startBusLineSearchTimer. It is created once and unsubscribed only in
     * onDestroy.
     */
    private Subscription busLineSubscription;
    /**
     * Delayed selection scheduled by focusStation after zooming to a station.
     */
    private Subscription focusSubscription;
    /**
     * Community request kept so a new request can cancel the old one and onDestroy can stop it.
     */
    private ApiSubscriber<DistrctsCommunities> communitySubscriber;
    private boolean filterChanged;
    private Animation slideOutAnimation;
    /**
     * Set just before the input text is changed in code, so the text watcher skips that one change
     * instead of requesting suggestions again.
     */
    private boolean suppressSearchText;
    private CommunityApi apiService;

    /**
     * Creates the community API on first use and reuses the same instance afterwards.
     */
    private CommunityApi getApiService() {
        if (apiService == null) {
            apiService = ServiceFactory.create(CommunityApi.class);
        }
        return apiService;
    }

    /**
     * Order matters here. Views must be bound before initViews, initViews assigns baiduMap before
     * initListeners checks it, and the shared filter is copied before startSearch begins the
     * location-driven search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_by_traffic);
        ButterKnife.bind(this);
        initViews();
        initOfflineMap();
        initListeners();
        loadFilterFromGlobal();
        startSearch();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_map_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The search item acts like tapping the first suggestion. The filter item opens the dialog and
     * then falls through, so the base class also handles it and its result is returned.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_search:
                chooseFirstSuggestion();
                handled = true;
                VdsAgent.handleClickResult(new Boolean(true));
                break;

            case R.id.action_filter:
                showFilterDialog();
                // falls through to the default handling
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                break;
        }
        return handled;
    }

    /**
     * Sets up the toolbar, initial animation states, adapters, the map with its location layer,
     * the location client, the searches and the subway panel height cap.
     */
    private void initViews() {
        initToolBar("找房", toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        // The bus line button starts 90dp above its resting place, out of view until a search
        // draws lines.
        buslineBtn.setTranslationY(-CommonUtils.dp2px(this, 90));

        // The FAB starts at zero scale and grows in 500 ms after layout.
        fab.setScaleX(0F);
        fab.setScaleY(0F);
        fab.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewAnimations.show(fab);
            }
        }, 500);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        // After the slide-out ends, the panel is set to gone and the FAB grows back, undoing the
        // shrink done in showCommunityPanel.
        slideOutAnimation.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (slidingUpPanelLayout != null) {
                    slidingUpPanelLayout.setVisibility(View.GONE);
                }
                fab.animate().scaleX(1F).scaleY(1F).alpha(1F).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).start();
            }
        });
        subwayAdapter = new MapSubwaysAdapter(this);
        // Item animation stays off until the first drag, so the initial fill of the list is not
        // animated.
        subwayAdapter.setAnimationEnabled(false);
        subwayAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only CheckedTextView items are handled. The item text minus its first character
                // is the key into busLinePolylines and cachedPolylines.
                if (view instanceof CheckedTextView) {
                    CheckedTextView textView = (CheckedTextView) view;
                    textView.toggle();
                    String s = textView.getText().toString();
                    s = s.substring(1);
                    if (textView.isChecked()) {
                        showCachedPolyline(s);
                    } else {
                        hideBusLinePolyline(s);
                    }
                }
            }
        });
        subwaysRv.setAdapter(subwayAdapter);
        subwaysRv.addOnScrollListener(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    subwayAdapter.setAnimationEnabled(true);
                }
            }
        });


        // Both map setup steps depend on the bound MapView. Without it baiduMap stays null.
        if (mMapView != null) {
            baiduMap = mMapView.getMap();
            MapHelper.initMap(this, mMapView, baiduMap);
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(true);
            // Location layer uses MapHelper.locationMode with direction off and the default
            // location icon.
            MyLocationConfiguration config = new MyLocationConfiguration(MapHelper.locationMode, false, null);
            baiduMap.setMyLocationConfigeration(config);
        }

        // The location client reports to MyLocationListener, which stops the client after the
        // first fix.
        locationClient = new LocationClient(this);
        MapHelper.initLocationClient(locationClient);
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(lm);
        // Removing earlier scroll listeners leaves only the load-more listener that initListeners
        // adds next.
        list.clearOnScrollListeners();
        list.addItemDecoration(new DividerDecoration(this, 1));

        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            sg.setLayoutManager(layoutManager);
            sg.setHasFixedSize(true);
        }
        {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            subwaysRv.setLayoutManager(layoutManager);
            subwaysRv.setHasFixedSize(true);
        }

        ViewCompat.setBackgroundTintList(searchTongQinConfirm, ColorStateList.valueOf(colorPrimary));
        poiSearch = PoiSearch.newInstance();
        busLineSearch = BusLineSearch.newInstance();
        // Upper bound for the subway panel height, 240dp converted to pixels.
        final int revealHeight = CommonUtils.dp2px(this, 240);
        // One-shot layout listener. It removes itself on first layout, then shrinks the panel to
        // revealHeight if it came out taller.
        revealSubway.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 the removal method has the older name, and it is called only while
                // the observer is still alive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    revealSubway.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    if (revealSubway.getViewTreeObserver().isAlive()) {
                        revealSubway.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
                int height = revealSubway.getHeight();
                if (height > revealHeight) {

                    ViewGroup.LayoutParams params = revealSubway.getLayoutParams();
                    params.height = revealHeight;
                    revealSubway.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Registers offline map callbacks. On network type 1 it checks in the background whether the
     * city map should be downloaded, and starts the download on the main thread if so.
     */
    private void initOfflineMap() {
        offlineMap = new MKOfflineMap();
        offlineMap.init(new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState(int type, int state) {
                switch (type) {
                    // Download progress only logs the update ratio as a percentage.
                    case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
                        MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                        // 处理下载进度更新提示
                        if (update != null) {
                            Logger.log(TAG, update.ratio + "%");
                        }
                    }
                    break;
                    case MKOfflineMap.TYPE_NEW_OFFLINE:
                        Log.d("Offline", String.format("add offlinemap num:%d", state));
                        break;
                }
                // A version update for the current city on network type 1 removes the stored city
                // map and downloads it again.
                if (type == MKOfflineMap.TYPE_VER_UPDATE) {
                    MKOLUpdateElement e = offlineMap.getUpdateInfo(state);
                    if (e != null && e.cityID == MapHelper.cityId && CommonUtils.getNetworkType(MapSearchByTrafficActivity.this) == 1) {
                        offlineMap.remove(MapHelper.cityId);
                        offlineMap.start(MapHelper.cityId);
                    }
                }
            }
        });
        // MapHelper.shouldDownloadOfflineMap runs in doInBackground, off the main thread. The
        // download itself is started in onPostExecute.
        if (CommonUtils.isNetworkAvailable(this)) {
            if (CommonUtils.getNetworkType(this) == 1) {
                AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        return prepareOfflineMap(params);
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        startOfflineMap(result);
                    }

                    protected Boolean prepareOfflineMap(Void... params) {
                        return MapHelper.shouldDownloadOfflineMap(offlineMap);
                    }

                    protected void startOfflineMap(Boolean result) {
                        if (result) {
                            offlineMap.start(MapHelper.cityId);
                        }
                        super.onPostExecute(result);
                    }

                };
                asyncTask.execute();
            }
        }
    }

    /**
     * Wires the FAB, panel slide, room list paging, travel time, suggestion input, confirm and
     * subway buttons, and the map tap, marker and zoom listeners. The map listeners are wired only
     * when baiduMap exists.
     */
    private void initListeners() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startSearch();
            }
        });

        slidingUpPanelLayout.setCoveredFadeColor(ContextCompat.getColor(this, R.color.window_bg));
        slidingUpPanelLayout.setOverlayed(true);
        slidingUpPanelLayout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideAdapter() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                super.onPanelSlide(panel, slideOffset);
                // Offset 0 means the room panel is collapsed, so the bus line button comes back
                // into place. Any other offset pushes it 90dp up.
                if (slideOffset == 0) {
                    buslineBtn.animate().translationY(0).start();
                } else {
                    buslineBtn.animate().translationY(-CommonUtils.dp2px(MapSearchByTrafficActivity.this, 90)).start();
                }
            }
        });

        list.addOnScrollListener(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The next page is loaded only when the last page block exists, currentPage is
                // below totalPage, and the previous request has finished. For example, page 2 of 5
                // loads page 3.
                if (roomRespBody != null && roomRespBody.page != null) {
                    boolean hasNext = roomRespBody.page.currentPage < roomRespBody.page.totalPage;
                    if (loadingRooms && hasNext) {
                        loadRoomPage(selectedCommunityId, roomRespBody.page.currentPage + 1);
                    }
                }
            }
        });

        ssbTime.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int segmentIndex) {
                // Segment index 0, 1 and 2 give 15, 30 and 45 minutes.
                travelMinutes = 5 * 3 * (segmentIndex + 1);
            }
        });

        searchAction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A programmatic setText is consumed here once and resets the flag, so only user
                // typing reaches the suggestion search.
                if (suppressSearchText) {
                    suppressSearchText = false;
                    return;
                }
                String keyword = searchAction.getText().toString();
                // Clearing the input hides the suggestion list. Any other text starts a new
                // suggestion request.
                if (TextUtils.isEmpty(keyword)) {
                    sg.setVisibility(View.GONE);
                } else {
                    requestSuggestions(keyword);
                }
            }
        });

        searchTongQinConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                searchNearbySubway();
            }
        });
        buslineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (busLinePolylines != null) {
                    toggleSubwayPanel();
                } else {
                    showToast("没有地铁线信息");
                }
            }
        });
        if (baiduMap != null) {
            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // A map tap slides the room panel out and animates back to the target screen
                    // saved at selection. It also closes the subway panel if open.
                    if (slidingUpPanelLayout.isShown()) {
                        slidingUpPanelLayout.startAnimation(slideOutAnimation);
                        MapHelper.animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(savedTargetScreen).build()), 400);
                    }

                    if (revealSubway.isShown()) {
                        hideSubwayPanel();
                    }
                }

                @Override
                public void onMapPoiClick(MapPoi mapPoi) {
                    // Base-map POI taps are left to the map's own handling.
                }
            });
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override

                public boolean onMarkerClick(Marker marker) {
                    // Markers without extra info return false, which leaves the tap to the map's
                    // default handling.
                    Bundle bundle = marker.getExtraInfo();
                    if (bundle == null) {
                        return false;
                    }

                    communityMarkersAdded = false;
                    districtMarkerAdded = false;
                    Logger.log(TAG, "click marker isDistrictMarkerAdded=" + districtMarkerAdded);
                    // The marker kind is checked in order: province, district, community, station.
                    // A hidden marker of any kind returns false.
                    if ((Province) bundle.getSerializable(provinceKey) != null) {
                        //click province
                        if (!marker.isVisible()) {
                            return false;
                        }
                        // Tapping a province zooms to level 12 on it.
                        MapHelper.zoomTo(baiduMap, 12, marker.getPosition());
                        return true;
                    }
                    if ((District) bundle.getSerializable(districtKey) != null) {
                        if (!marker.isVisible()) {
                            return false;
                        }
                        //click district
                        moveToDistrict(marker, ((District) bundle.getSerializable(districtKey)).districtId);
                        return true;
                    }

                    if ((CommunityInfo) bundle.getSerializable(communityKey) != null) {
                        if (!marker.isVisible()) {
                            return false;
                        }
                        //click community
                        marker.setToTop();
                        if (savedTargetScreen == null) {
                            savedTargetScreen = baiduMap.getMapStatus().targetScreen;
                        }
                        // Target point at half the screen width and a quarter of its height. On a
                        // 1080×1920 screen that is (540, 480), which keeps the marker above the
                        // sliding room panel.
                        Point target = new Point(CommonUtils.getScreenWidth(MapSearchByTrafficActivity.this) >> 1, CommonUtils.getScreenHeight(MapSearchByTrafficActivity.this) >> 2);
                        MapHelper.zoomToScreenPoint(baiduMap, baiduMap.getMapStatus().zoom, marker.getPosition(), target);
                        selectCommunityMarker(marker);
                        showCommunityPanel(((CommunityInfo) bundle.getSerializable(communityKey)).communityId);
                        return true;
                    }
                    if ((Station) bundle.getSerializable(stationKey) != null) {
                        if (!marker.isVisible()) {
                            return false;
                        }
                        //click station
                        focusStation((Station) bundle.getSerializable(stationKey));
                        return true;
                    }
                    return false;
                }
            });
            // Any map movement closes the subway panel. When movement or zoom finishes, markers
            // are rebuilt for the new zoom and viewport.
            baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                    onMapMoveStart();
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    //处理地图放大缩小
                    refreshMarkersByZoom();
                }
            });
        }
    }

    /**
     * Copies the district, station, subway, area and subway name filters from the shared
     * SearchState.params into a fresh reqRoomInfo.
     */
    private void loadFilterFromGlobal() {
        reqRoomInfo = new ReqRoomInfo();
        reqRoomInfo.districtId = SearchState.params.districtId;
        reqRoomInfo.stationId = SearchState.params.stationId;
        reqRoomInfo.subwayId = SearchState.params.subwayId;
        reqRoomInfo.areaId = SearchState.params.areaId;
        reqRoomInfo.subwayName = SearchState.params.subwayName;
    }

    /**
     * Writes the five location filters back to SearchState.params on destroy and clears its
     * communityId.
     */
    private void saveFilterToGlobal() {
        SearchState.params.districtId = reqRoomInfo.districtId;
        SearchState.params.areaId = reqRoomInfo.areaId;
        SearchState.params.subwayId = reqRoomInfo.subwayId;
        SearchState.params.subwayName = reqRoomInfo.subwayName;
        SearchState.params.stationId = reqRoomInfo.stationId;
        SearchState.params.communityId = null;
    }

    /**
     * Sets SearchState.mode to 2, which onBackPressed changes to 1 before leaving. It then clears
     * the filter fields and every overlay and requests the location, whose callback drives the
     * rest of the search.
     */
    private void startSearch() {
        SearchState.mode = 2;
        resetFilter();
        clearAllMarkers();
        requestLocation();
    }

    /**
     * Redraws a checked line by adding a new 6dp polyline in the line's color over the cached
     * polyline's points, and records it in busLinePolylines.
     */
    private void showCachedPolyline(String subway) {
        if (cachedPolylines.size() > 0) {
            Set<Map.Entry<String, Polyline>> set = cachedPolylines.entrySet();
            for (Map.Entry<String, Polyline> entry : set) {
                String subwayId = entry.getKey();
                if (TextUtils.equals(subwayId, subway)) {
                    Polyline polyline = entry.getValue();
                    PolylineOptions options = new PolylineOptions().width(CommonUtils.dp2px(this, 6)).color(ContextCompat.getColor(this, MapHelper.getSubwayColor(subway))).points(polyline.getPoints());
                    busLinePolylines.put(subway, (Polyline) baiduMap.addOverlay(options));
                    cachedPolylines.remove(polyline);
                }
            }
        }
    }

    /**
     * Stores the line's polyline in cachedPolylines, removes it from the map and closes any info
     * window. The zoom check has no effect on this.
     */
    private void hideBusLinePolyline(String subway) {
        if (baiduMap != null) {
            MapStatus mapStatus = null;
            try {
                mapStatus = baiduMap.getMapStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mapStatus != null) {
                if (mapStatus.zoom < 15) {
                }
                if (busLinePolylines.size() > 0) {
                    Set<Map.Entry<String, Polyline>> set = busLinePolylines.entrySet();
                    for (Map.Entry<String, Polyline> entry : set) {
                        String subwayId = entry.getKey();
                        if (TextUtils.equals(subwayId, subway)) {
                            Polyline polyline = entry.getValue();
                            cachedPolylines.put(subway, polyline);
                            polyline.remove();
                            busLinePolylines.remove(polyline);
                        }
                    }
                    baiduMap.hideInfoWindow();
                }
            }
        }
    }

    /**
     * On Android 6 and later, fine location permission is requested through RxPermissions first. A
     * denial shows a toast and the search goes no further.
     */
    private void requestLocation() {
        if (isAndroid6()) {
            RxPermissions permissions = new RxPermissions(this);
            permissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    onPermissionResult(granted);
                }

                public void onPermissionResult(Boolean granted) {
                    if (granted) {
                        locationClient.start();

                    } else {
                        showToast("访问位置权限被禁止");
                    }
                }
            });
        } else {
            locationClient.start();
        }
    }

    /**
     * Receives the location fix that starts a search around the user.
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null && mMapView != null) {
                Logger.log(TAG, "LocType=" + location.getLocType());
                // The client stops after the first fix, so each requestLocation call yields one
                // search.
                locationClient.stop();
                if (location != null) {
                    if (location.getCityCode() != null) {
                        // The city code is compared with MapHelper.cityId as an integer. The same
                        // city searches at once, another city asks for confirmation first, and a
                        // null city code does nothing.
                        int locationCityId = Integer.parseInt(location.getCityCode());
                        if (locationCityId == MapHelper.cityId) {
                            moveToLocation(location);
                            return;
                        }
                        showDialog("确认定位到" + location.getCity() + "?", "", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                moveToLocation(location);
                            }
                        }, null, null);
                    }
                }
            }
        }

        /**
         * Shows the fix as the my-location point and searches for subway stations around it. The
         * camera is not moved here; fitting the drawn lines moves it later.
         */
        private void moveToLocation(BDLocation location) {
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            searchSubwayNear(ll);
        }
    }

    /**
     * Same search as searchSubwayNear but centred on selectedSuggestion's point, so a suggestion
     * must have been chosen first. It also slides the confirm card back up out of view.
     */
    private void searchNearbySubway() {
        Logger.log(TAG, "time=" + travelMinutes + ",key=" + (selectedSuggestion == null ? "" : selectedSuggestion.key));
        // The card moves up by its own height plus the horizontal margin, the same offset
        // onSuggestionChosen starts it from.
        cardSGs.animate().translationY(-(cardSGs.getHeight() + CommonUtils.dp2px(this, getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin))))
                .setDuration(500).setInterpolator(new FastOutSlowInInterpolator()).start();
        // Emptying the queue and opening the gate drops bus line queries left from an earlier
        // search.
        busLineSearchStack.clear();
        busLineSearchReady = true;
        // This listener only receives the nearby search below. searchBusLinesFromPois then
        // replaces it with the per-line listener.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = poiResult.getAllPoi();
                    searchBusLinesFromPois(poiInfos);
                } else {
                    showToast("抱歉，未找到结果");
                    clearAllMarkers();
                    buslineBtn.animate().translationY(-CommonUtils.dp2px(MapSearchByTrafficActivity.this, 90)).start();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // Nearby POI search with a fixed keyword within 1000 m of the centre.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(selectedSuggestion.pt)
                .radius(1000).keyword("地铁站"));
        // The circle is drawn at once, and its radius comes from travelMinutes, not the 1000 m
        // search radius.
        drawSearchCircle(selectedSuggestion.pt);
    }

    /**
     * Searches for subway station POIs within 1000 m of a location and passes them to
     * searchBusLinesFromPois. A failed or empty search shows a toast, clears the map and hides the
     * bus line button.
     */
    private void searchSubwayNear(LatLng location) {
        busLineSearchStack.clear();
        busLineSearchReady = true;
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiInfos = poiResult.getAllPoi();
                    searchBusLinesFromPois(poiInfos);
                } else {
                    showToast("抱歉，未找到结果");
                    clearAllMarkers();
                    buslineBtn.animate().translationY(-CommonUtils.dp2px(MapSearchByTrafficActivity.this, 90)).start();
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        //以当前坐标为中心搜索
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(location)
                .radius(1000).keyword("地铁站"));
        drawSearchCircle(location);
    }

    /**
     * Treats the first current suggestion as tapped. Nothing happens until a suggestion list has
     * been shown once.
     */
    private void chooseFirstSuggestion() {
        if (suggestionAdapter != null) {
            if (suggestionAdapter.getData() != null) {
                onSuggestionChosen((SuggestionResult.SuggestionInfo) suggestionAdapter.getData().get(0));
            }
        }
    }

    private void onMapMoveStart() {
        if (revealSubway.isShown()) {
            hideSubwayPanel();
        }
    }

    /**
     * Removes the tracked markers and line polylines, then clears every overlay on the map.
     * radiusCircle is reset so the next drawSearchCircle creates a new circle. cachedPolylines is
     * left as is.
     */
    private void clearAllMarkers() {
        if (pendingMarker != null) {
            pendingMarker.remove();
            pendingMarker = null;
        }
        clearProvinceMarkers();
        clearStationMarkers();
        clearCommunityMarkers();
        clearBusLines();
        baiduMap.clear();
        radiusCircle = null;
    }

    /**
     * Removes each province marker from the map and empties the list.
     */
    private void clearProvinceMarkers() {
        if (provinceMarkers.size() > 0) {
            for (Marker provinceMarker : provinceMarkers) {
                provinceMarker.remove();
            }
        }
        provinceMarkers.clear();
    }

    /**
     * Removes each community marker from the map and empties the list.
     */
    private void clearCommunityMarkers() {
        if (communityMarkers.size() > 0) {
            for (Marker communityMarker : communityMarkers) {
                communityMarker.remove();
            }
        }
        communityMarkers.clear();
    }

    /**
     * Also empties stations, so station markers return only after the next community response.
     */
    private void clearStationMarkers() {
        if (stationMarkers.size() > 0) {
            for (Marker marker1 : stationMarkers) {
                marker1.remove();
            }
            stationMarkers.clear();
        }
        if (this.stations != null) {
            stations.clear();
        }
    }

    /**
     * MapView needs onResume, onPause and onDestroy forwarded from the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Back first closes the room panel, collapsing it and restoring the map target. Next it closes
     * the suggestion list and clears the input. Only then does it set SearchState.mode to 1 and
     * leave.
     */
    @Override
    public void onBackPressed() {
        if (slidingUpPanelLayout.isShown()) {
            slidingUpPanelLayout.startAnimation(slideOutAnimation);
            if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            MapHelper.animateMapStatus(baiduMap, MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().targetScreen(savedTargetScreen).build()), 400);
        } else if (sg.isShown()) {
            sg.setVisibility(View.GONE);
            searchAction.setText("");
        } else {
            SearchState.mode = 1;
            super.onBackPressed();
        }
    }

    /**
     * Saves the location filters, frees the searches, overlays and offline map, and stops location
     * updates. mMapView is nulled after its onDestroy, and onReceiveLocation checks for that, so a
     * late fix is ignored. All Rx work is then unsubscribed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveFilterToGlobal();
        if (savedIcon != null) {
            savedIcon.recycle();
        }
        if (offlineMap != null) {
            offlineMap.destroy();
        }

        if (busLineSearch != null) {
            busLineSearch.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (pendingMarker != null) {
            pendingMarker.remove();
            pendingMarker = null;
        }
        clearBusLines();
        clearStationMarkers();
        clearProvinceMarkers();
        clearCommunityMarkers();
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            radiusCircle = null;
        }
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        mMapView.onDestroy();
        mMapView = null;
        if (busLineSubscription != null && !busLineSubscription.isUnsubscribed()) {
            busLineSubscription.unsubscribe();
        }
        if (focusSubscription != null && !focusSubscription.isUnsubscribed()) {
            focusSubscription.unsubscribe();
        }
        if (communitySubscriber != null && !communitySubscriber.isUnsubscribed()) {
            communitySubscriber.unsubscribe();
        }
        if (roomInfoSubscriber != null && !roomInfoSubscriber.isUnsubscribed()) {
            roomInfoSubscriber.unsubscribe();
        }
        CommonUtils.release();
    }

    /**
     * Gathers distinct line names from subway-station POI addresses. It searches the city for each
     * name in turn and queues a bus line query for each line found. Each bus line result draws the
     * reachable stretch around the nearby station. When every name has a polyline, communities are
     * requested.
     */
    private void searchBusLinesFromPois(final List<PoiInfo> lPoiInfo) {
        final List<String> tempTrafficLines = new ArrayList<>();
        for (PoiInfo info : lPoiInfo) {
            if (info.type == PoiInfo.POITYPE.SUBWAY_STATION) {
                if (!TextUtils.isEmpty(info.address)) {
                    // A station address lists its lines separated by ';'. Addresses "A;B" and
                    // "B;C" give the names [A, B, C].
                    String[] trafficLines = info.address.split(";");
                    for (int i = 0; i < trafficLines.length; ++i) {
                        if (!tempTrafficLines.contains(trafficLines[i])) {
                            tempTrafficLines.add(trafficLines[i]);
                            Logger.log(TAG, "tempTrafficLines--------------------->" + trafficLines[i]);
                        }
                    }
                }
            }
        }
        busLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
            // One bounds builder serves all results of this search, so each fit covers every line
            // drawn so far.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            @Override
            public synchronized void onGetBusLineResult(BusLineResult busLineResult) {
                List<BusStep> busSteps = busLineResult.getSteps();
                List<BusStation> stations = busLineResult.getStations();
                // A result without steps only reopens the gate, so that line is never drawn.
                if (busSteps == null) {
                    Logger.log(TAG, "未找到地铁线");
                    busLineSearchReady = true;
                    return;
                }
                int sIndex = 0, eIndex;
                int index = 0;
                // Finds this line's station that matches a POI. A POI matches when its address
                // contains the line name up to its first '('. Within it, the station whose title
                // equals the POI name is taken. Later matches overwrite earlier ones, and with no
                // match index stays 0.
                for (int i = 0; i < lPoiInfo.size(); ++i) {
                    PoiInfo poiInfo = lPoiInfo.get(i);
                    Logger.log(TAG, "需要找 " + busLineResult.getBusLineName());
                    //通过判断poi的地址 与 对应的地铁线的名称
                    if (poiInfo.address != null && poiInfo.address.
                            contains(busLineResult.getBusLineName().
                                    substring(0, busLineResult.getBusLineName().indexOf("(")))) {
                        for (int j = 0; j < stations.size(); ++j) {
                            BusStation station = stations.get(j);
                            if (station.getTitle().equals(poiInfo.name)) {
                                //通过判断 选中的poi的名称 与 对应地铁线的地铁站的名称
                                Logger.log(TAG, "find >> " + station.getTitle());
                                index = j;
                                break;
                            }
                        }
                    }
                }
                // Stations kept on each side, one per 5 minutes. 15 minutes gives 3, so index 5 on
                // a 10-station line gives sIndex 2 and eIndex 8, and index 1 gives 0 and 4.
                int count = travelMinutes / 5;

                if (index - count < 0) {
                    sIndex = 0;
                } else {
                    sIndex = index - count;
                }

                if (index + count > stations.size() -1) {
                    eIndex = stations.size() - 1;
                } else {
                    eIndex = index + count;
                }

                // subList excludes eIndex, so busStations gains stations sIndex through eIndex -
                // 1, while the drawn segment below runs up to the location of station eIndex.
                List<BusStation> stationList = stations.subList(sIndex, eIndex);
                for (int k = 0; k < stationList.size(); ++k) {
                    BusStation station = stationList.get(k);
                    if (!busStations.contains(station)) {
                        busStations.add(station);
                        Logger.log(TAG, "地铁站名字----------------------------------------->" + station.getTitle());
                    }
                }
                LatLng sLL = stations.get(sIndex).getLocation();
                LatLng eLL = stations.get(eIndex).getLocation();

                Logger.log(TAG, index + ">>" + count + "," + sIndex + "-" + eIndex + "," + sLL.toString() + " " + eLL.toString());
                List<LatLng> li = new ArrayList<>();
                // Across all steps, waypoints are collected from the one equal to the start
                // station's location up to but not including the one equal to the end station's
                // location. Equality is exact on both coordinates. The break ends only the current
                // step's loop.
                for (BusStep step : busSteps) {
                    List<LatLng> latlngs = step.getWayPoints();
                    boolean isCollect = false;
                    for (int k = 0; k < latlngs.size(); ++k) {
                        LatLng ll = latlngs.get(k);
                        if (ll.latitude == sLL.latitude && ll.longitude == sLL.longitude) {
                            isCollect = true;
                        }
                        if (ll.latitude == eLL.latitude && ll.longitude == eLL.longitude) {
                            break;
                        }
                        if (isCollect) {
                            li.add(ll);
                        }
                    }
                }
                // Nothing is drawn when no waypoint matched. The gate still reopens below.
                if (li.size() > 0) {
                    String busLineName = busLineResult.getBusLineName();
                    // The line name used as the map key and color lookup is the text between the
                    // first occurrence of a fixed character and the first '('.
                    String name = busLineName.substring(busLineName.indexOf("铁") + 1, busLineName.indexOf("("));
                    Logger.log(TAG, name + "<<<<<<");
                    PolylineOptions pOptions = new PolylineOptions().width(CommonUtils.dp2px(MapSearchByTrafficActivity.this, 6)).color(ContextCompat.getColor(MapSearchByTrafficActivity.this, MapHelper.getSubwayColor(name))).points(li);
                    for (LatLng latLng : li) {
                        boundsBuilder.include(latLng);
                    }
                    Polyline p = (Polyline) baiduMap.addOverlay(pOptions);
                    busLinePolylines.put(name, p);
                    MapHelper.fitBounds(baiduMap, boundsBuilder.build());

                    // Polylines are keyed by name, so this fires once the number of distinct drawn
                    // names equals the number of names found. The subway list is then filled with
                    // all names checked, and the bus line button is shown.
                    if (busLinePolylines.size() == tempTrafficLines.size()) {
                        loadDistrictsCommunities();

                        if (subwayAdapter != null) {
                            Set<String> keySet = busLinePolylines.keySet();
                            CharSequence[] tempArray = new CharSequence[keySet.size()];
                            CharSequence[] subways = keySet.toArray(tempArray);
                            subwayAdapter.setData((List) Arrays.asList(subways));

                            //check all
                            subwayAdapter.setCheckAll(true);
                            buslineBtn.animate().translationY(0).start();
                            buslineBtn.setChecked(true);
                        }
                    }
                }
                // Reopening the gate lets the timer send the next queued query.
                busLineSearchReady = true;
            }
        });
        Logger.log(TAG, "---------------------------------");
        // Replaces the nearby-search listener. Each callback handles one name's city search and
        // then starts the search for the next name, so names are searched one at a time in list
        // order. A failed result returns before that, so the remaining names are never searched.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            int resultCount = 0;

            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                resultCount++;
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    showToast("抱歉，未找到结果");
                    return;
                }
                //取得Poi搜索到的 地铁线的唯一标示
                List<PoiInfo> poiInfos = poiResult.getAllPoi();
                List<String> uids = new ArrayList<>();
                // Only the first subway-line POI of each name is used.
                for (PoiInfo poiInfo : poiInfos) {
                    if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                        Logger.log(TAG, "查地铁线----------->" + poiInfo.name);
                        uids.add(poiInfo.uid);
                        break;
                    }
                }

                if (uids.size() > 0) {
                    // Queues a bus line query for that line and starts the polling timer if it is
                    // not running yet.
                    busLineSearchStack.push(new BusLineSearchOption().city(MapHelper.cityName).uid(uids.get(0)));
                    Logger.log(TAG, "busStack size------------->" + busLineSearchStack.size());
                    startBusLineSearchTimer();
                }
                if (resultCount > 0 && resultCount < tempTrafficLines.size()) {
                    poiSearch.searchInCity(new PoiCitySearchOption().city(MapHelper.cityName).keyword(tempTrafficLines.get(resultCount)));
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // Emptying busLinePolylines and busStations first keeps the size comparison in the bus
        // line listener counting, and the community request using, only lines from this search.
        clearBusLines();
        busStations.clear();
        // Starts the chain with the first name. With no names found, no line search runs and no
        // communities are requested.
        if (!tempTrafficLines.isEmpty()) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(MapHelper.cityName).keyword(tempTrafficLines.get(0)));
        }
    }

    /**
     * Creates the polling timer only once per activity. Every 500 ms, on a new thread, it pops one
     * query if the gate is open and the stack holds one, closes the gate and sends the query. An
     * error logs and closes the gate.
     */
    private void startBusLineSearchTimer() {
        if (busLineSubscription == null) {
            busLineSearchReady = true;
            busLineSubscription = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.newThread())
                    .doOnEach(new Action1<Notification<? super Long>>() {
                        @Override
                        public void call(Notification<? super Long> notification) {
                            searchBusLine(notification);
                        }

                        // Synchronized on the anonymous action, so two ticks cannot pop and send
                        // at the same time.
                        public synchronized void searchBusLine(Notification<? super Long> notification) {
                            if (busLineSearchReady) {
                                if (!busLineSearchStack.empty()) {
                                    Logger.log(TAG, "searchBusLine start");
                                    BusLineSearchOption option = busLineSearchStack.pop();
                                    if (option != null) {
                                        busLineSearchReady = false;
                                        busLineSearch.searchBusLine(option);
                                        Logger.log(TAG, "searchBusLine end");
                                    }
                                }
                            }
                        }
                    })
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        public void onError(Throwable e) {
                            Logger.log(TAG, "error");
                            busLineSearchReady = false;
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe();
        }
    }

    /**
     * Writes the city id, reachable station ids, a 1000 distance and a module flag into
     * SearchState.params, then requests districts and communities. The request runs on the io
     * scheduler and is delivered on the main thread, and any previous request is cancelled first.
     * Errors are ignored.
     */
    private void loadDistrictsCommunities() {
        SearchState.params.cityId = "" + MapHelper.cityId;
        SearchState.params.stationIds = collectStationIds();
        SearchState.params.distance = 1000;
        SearchState.params.companyModuleFlag = "1";
        if (communitySubscriber != null && !communitySubscriber.isUnsubscribed()) {
            communitySubscriber.unsubscribe();
        }
        communitySubscriber = new ApiSubscriber<DistrctsCommunities>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DistrctsCommunities data1) {
                // The response is stored even without subways, but markers are refreshed only when
                // it has them.
                districtsCommunities = data1;
                List<Subway> sours = data1.subways;
                if (sours != null) {
                    collectStations(sours);
                    refreshMarkersByZoom();
                }
            }
        };
        getApiService().getDistrictsCommunities(SearchState.params)
                .map(new ContentTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(communitySubscriber);
    }

    /**
     * Maps reachable stations to the app's station ids by matching the station title to the
     * stationName in AppState.subwayInfo. Ids are parsed as integers and deduplicated. Returns
     * null when that subway data is absent.
     */
    private List<Integer> collectStationIds() {
        List<Integer> stationIds = null;
        if (busStations != null && AppState.subwayInfo != null && AppState.subwayInfo.subways != null) {
            stationIds = new ArrayList<>();
            //库里的地铁线
            List<Subway> subways = AppState.subwayInfo.subways;
            //寻找对应的地铁站id
            for (BusLineResult.BusStation busStation : busStations) {
                for (Subway subway : subways) {
                    List<Station> stationsInSubway = subway.stations;
                    for (Station station : stationsInSubway) {
                        if (TextUtils.equals(busStation.getTitle(), station.stationName)) {
                            Integer stationId = Integer.parseInt(station.stationId);
                            if (!stationIds.contains(stationId)) {
                                stationIds.add(stationId);
                            }
                        }
                    }
                }
            }
        }
        return stationIds;
    }

    /**
     * Rebuilds the shared stations list from every subway's stations, skipping nulls and equal
     * duplicates, and returns that same list.
     */
    private List<Station> collectStations(List<Subway> subways) {
        stations.clear();
        for (Subway subway : subways) {
            List<Station> stationsInSubway = subway.stations;
            if (stationsInSubway != null) {
                for (Station station : stationsInSubway) {
                    if (!stations.contains(station)) {
                        stations.add(station);
                    }
                }
            }
        }
        return stations;
    }

    /**
     * Zoom below 15 shows station markers. Zoom 15 and up shows community markers, but only once a
     * response with communities exists.
     */
    private void refreshMarkersByZoom() {
        communityMarkersAdded = false;
        if (baiduMap != null) {
            MapStatus mapStatus = null;
            try {
                mapStatus = baiduMap.getMapStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mapStatus != null) {
                if (mapStatus.zoom < 15) {
                    Logger.log(TAG, "显示地铁站标注");
                    showStationMarkers();
                } else {
                    if (districtsCommunities == null || districtsCommunities.communities == null) {
                        return;
                    }
                    showCommunityMarkers(districtsCommunities.communities);
                    Logger.log(TAG, "显示小区");
                }
            }
        }
    }

    /**
     * Clears province and community markers, then updates station markers in a background task.
     * With no markers yet, every visible station is added. Otherwise only visible stations without
     * an equal marker are added. Markers that left the viewport are dropped from the list in the
     * background and removed from the map in onPostExecute.
     */
    private void showStationMarkers() {
        if (stations != null) {
            clearProvinceMarkers();
            clearCommunityMarkers();
            if (pendingMarker != null) {
                pendingMarker.remove();
                pendingMarker = null;
            }
            //移除不在屏幕上的Marker
            AsyncTask<Void, Void, List<Station>> asyncTask = new AsyncTask<Void, Void, List<Station>>() {
                List<Marker> staleMarkers = new ArrayList<>();

                @Override
                protected List<Station> doInBackground(Void... params) {
                    return collectStationsInView(params);
                }

                protected List<Station> collectStationsInView(Void... params) {
                    Logger.log(TAG, "计算屏幕");
                    List<Station> stationInView = new ArrayList<>();
                    List<Station> visibleStations = MapHelper.filterVisibleStations(baiduMap, stations);
                    if (stationMarkers.size() > 0) {
                        //所有将添加的地铁站
                        for (Station s : visibleStations) {
                            // canAdd ends true only when no existing marker holds an equal
                            // station, because any match breaks out with false.
                            boolean canAdd = false;
                            for (Marker cm : stationMarkers) {
                                Station info = (Station) cm.getExtraInfo().getSerializable(stationKey);
                                if (s.equals(info)) {
                                    canAdd = false;
                                    break;
                                }
                                canAdd = true;
                            }
                            if (canAdd) {
                                stationInView.add(s);
                            }
                        }

                        if (stationMarkers.size() > 0) {
                            for (Marker marker : stationMarkers) {
                                if (!MapHelper.isMarkerVisible(baiduMap, marker)) {
                                    staleMarkers.add(marker);
                                }
                            }
                            stationMarkers.removeAll(staleMarkers);
                        }
                    } else {
                        stationInView = visibleStations;
                    }
                    return stationInView;
                }

                @Override
                protected void onPostExecute(List<Station> result) {
                    onStationsReady(result);
                }

                protected void onStationsReady(List<Station> stationsInView) {
                    super.onPostExecute(stationsInView);
                    //移除不在屏幕上的地铁站
                    for (Marker marker : staleMarkers) {
                        marker.remove();
                    }
                    addStationMarkers(stationsInView);
                }
            };
            asyncTask.execute();
        }
    }

    /**
     * Adds a station marker for each station: icon style 4 with the station's minimum price and
     * name, 0.9 alpha, centred anchor, and the station in extra info. A station whose options fail
     * to build is skipped.
     */
    private void addStationMarkers(List<Station> stations) {
        for (Station station : stations) {
            LatLng latLng = station.getBDLatLng(station);
            BitmapDescriptor descriptor = MarkerIconFactory.createStationIcon(this, 4, station.minPrice, station.stationName);
            Bundle bundle = new Bundle();
            bundle.putSerializable(stationKey, station);
            MarkerOptions options = null;
            try {
                options = new MarkerOptions().icon(descriptor).animateType(MarkerOptions.MarkerAnimateType.grow).alpha(.9F).anchor(.5F, .5F).position(latLng).extraInfo(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (options == null) {
                continue;
            }
            Marker marker = (Marker) baiduMap.addOverlay(options);
            stationMarkers.add(marker);
        }
    }

    /**
     * Works like showStationMarkers for communities. Station and province markers are cleared
     * first, visible communities without a marker are added, and off-screen markers are removed
     * after the background scan.
     */
    private void showCommunityMarkers(final List<CommunityInfo> communityInfos) {
        Logger.log(TAG, "add comm marker begin");
        clearProvinceMarkers();
        clearStationMarkers();
        if (pendingMarker != null) {
            pendingMarker.remove();
            pendingMarker = null;
        }
        Logger.log(TAG, "clear province & district markers");
        //移除不在屏幕上的Marker
        AsyncTask<Void, Void, List<CommunityInfo>> asyncTask = new AsyncTask<Void, Void, List<CommunityInfo>>() {

            List<Marker> staleMarkers = new ArrayList<>();

            @Override
            protected List<CommunityInfo> doInBackground(Void... params) {
                return collectCommunitiesInView(params);
            }

            protected List<CommunityInfo> collectCommunitiesInView(Void... params) {
                Logger.log(TAG, "计算屏幕");
                List<CommunityInfo> commsInView = new ArrayList<>();
                List<CommunityInfo> visibleCommunities = MapHelper.filterVisibleCommunities(baiduMap, communityInfos);
                if (communityMarkers.size() > 0) {
                    //所有将添加的小区
                    for (CommunityInfo ci : visibleCommunities) {
                        boolean canAdd = false;
                        for (Marker cm : communityMarkers) {
                            CommunityInfo info = (CommunityInfo) cm.getExtraInfo().getSerializable(communityKey);
                            if (ci.equals(info)) {
                                canAdd = false;
                                break;
                            }
                            canAdd = true;
                        }
                        if (canAdd) {
                            commsInView.add(ci);
                        }
                    }

                    if (communityMarkers.size() > 0) {
                        for (Marker marker : communityMarkers) {
                            if (!MapHelper.isMarkerVisible(baiduMap, marker)) {
                                staleMarkers.add(marker);
                            }
                        }
                        communityMarkers.removeAll(staleMarkers);
                    }
                } else {
                    commsInView = visibleCommunities;
                }
                return commsInView;
            }

            @Override
            protected void onPostExecute(List<CommunityInfo> result) {
                onCommunitiesReady(result);
            }

            protected void onCommunitiesReady(List<CommunityInfo> commsInView) {
                super.onPostExecute(commsInView);
                Logger.log(TAG, "需要添加的小区数=" + commsInView.size());
                //移除不在屏幕上的小区
                for (Marker marker : staleMarkers) {
                    marker.remove();
                }
                addCommunityMarkers(commsInView);
                communityMarkersAdded = true;
                Logger.log(TAG, "add comm marker end");
            }
        };
        asyncTask.execute();
        Logger.log(TAG, "execute task");
    }

    /**
     * When a district is selected, communities in other districts get 0.6 alpha. A re-added marker
     * of the selected community becomes selectedMarker at 0.95 alpha, and its previous alpha is
     * saved.
     */
    private void addCommunityMarkers(List<CommunityInfo> commsInView) {
        for (CommunityInfo ci : commsInView) {
            MarkerOptions options = buildCommunityMarkerOptions(ci);
            if (options != null) {
                if (selectedDistrictId != null) {
                    if (!ci.districtId.equals(selectedDistrictId)) {
                        //change alpha
                        options.alpha(.6F);
                    }
                }
                Marker marker = (Marker) baiduMap.addOverlay(options);
                if (selectedCommunityId != null) {
                    if (ci.communityId.equals(selectedCommunityId)) {
                        selectedMarker = marker;
                        savedAlpha = marker.getAlpha();
                        marker.setAlpha(.95F);
                    }
                }
                communityMarkers.add(marker);
            }
        }
    }

    /**
     * Returns null for a community without coordinates. Otherwise it builds a grow-animated price
     * marker, with style 5 for the selected community and 4 for the rest, and the community in
     * extra info.
     */
    private MarkerOptions buildCommunityMarkerOptions(CommunityInfo ci) {
        MarkerOptions options = null;
        if (ci.lat != null && ci.lng != null) {
            LatLng latLng = ci.getBDLatLng(ci);
            int style = (selectedCommunityId != null) && ci.communityId.equals(selectedCommunityId) ? 5 : 4;
            BitmapDescriptor descriptor = MarkerIconFactory.createPriceIcon(this, style, "¥" + CommonUtils.formatPrice(ci.minPrice) + "起");
            Bundle bundle = new Bundle();
            bundle.putSerializable(communityKey, ci);
            options = new MarkerOptions().icon(descriptor).animateType(MarkerOptions.MarkerAnimateType.grow).alpha(.95F).position(latLng).extraInfo(bundle);
        }
        return options;
    }

    /**
     * Creates the circle on first use, or moves and resizes it. A null centre is ignored.
     */
    private void drawSearchCircle(LatLng center) {
        if (center != null) {
            if (radiusCircle == null) {
                CircleOptions options = new CircleOptions();

                Stroke stroke = new Stroke(CommonUtils.dp2px(this, 1), strokeColor);
                options.center(center).radius(radiusForMinutes(travelMinutes)).fillColor(circleColor).stroke(stroke);
                radiusCircle = (Circle) baiduMap.addOverlay(options);
            } else {
                radiusCircle.setCenter(center);
                radiusCircle.setRadius(radiusForMinutes(travelMinutes));
            }
        }
    }

    /**
     * Integer division drops partial 5-minute steps: 15 gives 3000, 30 gives 6000, and 14 would
     * give 2000.
     */
    private int radiusForMinutes(int minutes) {
        return (minutes / 5) * 1000;
    }

    /**
     * One SuggestionSearch is created lazily and reused. Its listener is replaced on each call, so
     * only the latest listener handles results, and the search is limited to MapHelper.cityName.
     */
    private void requestSuggestions(String s) {
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }

        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                filterSuggestions(suggestionResult.getAllSuggestions());
            }
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s).city(MapHelper.cityName));
    }

    /**
     * Stores the district that community markers use for fading, then zooms to 15 on it, which
     * brings up community markers.
     */
    private void moveToDistrict(Marker marker, String districtId) {
        selectedDistrictId = districtId;
        //移动到该区域
        MapHelper.zoomTo(baiduMap, 15, marker.getPosition());
    }

    private void toggleSubwayPanel() {
        if (revealSubway.isShown()) {
            hideSubwayPanel();
        } else {
            showSubwayPanel();
        }
    }

    /**
     * Reveal animation on cardSubways over 500 ms. The container is set to gone when it ends.
     */
    private void hideSubwayPanel() {
        int startRadius = subwayWidth;
        int cx = CommonUtils.dp2px(this, 24);
        int cy = CommonUtils.getScreenHeight(this);

        CircleRevealAnimator animator = RevealAnimatorFactory.createCircularReveal(cardSubways, startRadius, cx, cy, 0.0F);

        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(500);
        animator.addListener(new CircleRevealAnimator.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd() {
                revealSubway.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Same animator as hideSubwayPanel with its last two values swapped. The container becomes
     * visible as soon as the animation starts.
     */
    private void showSubwayPanel() {

        int startRadius = subwayWidth;
        int cx = CommonUtils.dp2px(this, 24);
        int cy = CommonUtils.getScreenHeight(this);

        CircleRevealAnimator animator = RevealAnimatorFactory.createCircularReveal(cardSubways, startRadius, cx, 0.0F, cy);

        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(500);
        animator.addListener(new CircleRevealAnimator.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart() {
                revealSubway.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }


    /**
     * 加载小区的房子
     */
    private void loadRoomPage(String communityId, int page) {
        // The page is sent as a string. onStart hides the empty image, marks loading and shows
        // progress, and completion or error ends loading. With no rooms the list is hidden and
        // roomRespBody keeps the previous page.
        ReqRoomInfo info = new ReqRoomInfo();
        info.cityId = "" + MapHelper.cityId;
        info.communityId = communityId;
        info.currentPage = page + "";
        if (roomInfoSubscriber != null && !roomInfoSubscriber.isUnsubscribed()) {
            roomInfoSubscriber.unsubscribe();
        }
        roomInfoSubscriber = new ApiSubscriber<RespBody<RoomInfos>>() {
            @Override
            public void onNext(RespBody<RoomInfos> data) {
                showRoomsOrEmpty(data);
            }

            @Override
            public void onStart() {
                super.onStart();
                noimage.setVisibility(View.GONE);
                loadingRooms = false;
                mProgressBar.show();
            }

            @Override
            public void onCompleted() {
                loadingRooms = true;
                mProgressBar.hide();
            }

            @Override
            public void onError(Throwable error) {
                loadingRooms = true;
                mProgressBar.hide();
            }


            public void showRoomsOrEmpty(RespBody<RoomInfos> data) {
                if (data.content.list != null && data.content.list.size() > 0) {
                    showRoomList(data);
                } else {
                    list.setVisibility(View.GONE);
                    noimage.setVisibility(View.VISIBLE);
                    tilte.setText("该小区没有查询到房子");
                }
            }
        };
        getApiService().getRoomInfos(info)
                .map(new ResponseTransformer())
                .compose(new LoadingTransformer())
                .subscribe(roomInfoSubscriber);
    }

    /**
     * 显示房子列表
     */
    private void showRoomList(RespBody<RoomInfos> data) {
        // The title is "district-community" and falls back to whichever name is non-empty. Page 1
        // replaces the adapter data, and later pages append. The adapter is created on the first
        // data either way.
        roomRespBody = data;
        list.setVisibility(View.VISIBLE);
        noimage.setVisibility(View.GONE);
        RoomInfo roomInfo = roomRespBody.content.list.get(0);
        if (roomInfo != null) {
            tilte.setText(roomInfo.districtName + "-" + roomInfo.comName);
            if (TextUtils.isEmpty(roomInfo.districtName)) {
                tilte.setText(roomInfo.comName);
            }
            if (TextUtils.isEmpty(roomInfo.comName)) {
                tilte.setText(roomInfo.districtName);
            }
        }
        if (roomRespBody.page.currentPage == 1) {
            if (roomListAdapter == null) {
                roomListAdapter = new MapRoomListAdapter(this, roomRespBody.content.list);
                roomListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openRoomDetail(position);
                    }
                });
                list.setAdapter(roomListAdapter);
            } else {
                roomListAdapter.setData(roomRespBody.content.list);
            }
        } else {
            if (roomListAdapter == null) {
                roomListAdapter = new MapRoomListAdapter(this, roomRespBody.content.list);
                roomListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        openRoomDetail(position);
                    }
                });
                list.setAdapter(roomListAdapter);
            } else {
                roomListAdapter.appendRooms(roomRespBody.content.list);
            }
        }
    }

    /**
     * 打开列表中的某一房间的详情
     */
    private void openRoomDetail(int position) {
        // Opens room detail through an implicit intent action, passing the room id and this screen
        // as the source.
        RoomInfo r = (RoomInfo) roomListAdapter.getData().get(position);
        Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
        intent.putExtra("roomId", r.roomId);
        intent.putExtra("source", "MapSearchByTrafficActivity");
        startActivity(intent);
    }


    /**
     * Highlights a newly tapped community marker. The previous selection gets back its saved icon
     * and alpha, this marker's icon and alpha are saved, and it gets a style-5 price icon at 0.95
     * alpha. Tapping the already selected marker does nothing.
     */
    private void selectCommunityMarker(Marker marker) {
        if (marker != null) {
            if (selectedMarker != marker) {
                //reset icon for selectedMarker
                Bundle bundle = marker.getExtraInfo();
                BitmapDescriptor descriptor = null;
                if (bundle != null) {
                    CommunityInfo ci = (CommunityInfo) bundle.getSerializable(communityKey);
                    if (selectedCommunityId != null && selectedCommunityId == ci.communityId) {
                        return;
                    }
                    descriptor = MarkerIconFactory.createPriceIcon(this, 5, "¥" + CommonUtils.formatPrice(ci.minPrice) + "起");
                }
                if (selectedMarker != null) {
                    selectedMarker.setIcon(savedIcon);
                    selectedMarker.setAlpha(savedAlpha);
                }
                savedIcon = marker.getIcon();
                savedAlpha = marker.getAlpha();
                marker.setIcon(descriptor);
                marker.setAlpha(.95F);
                selectedMarker = marker;
                Logger.log(TAG, "设置选中marker");
            }
        }
    }

    /**
     * Stores the community, slides the room panel in and shrinks the FAB if the panel was hidden,
     * then loads page 1.
     */
    private void showCommunityPanel(String communityId) {
        selectedCommunityId = communityId;
        if (!slidingUpPanelLayout.isShown()) {
            slidingUpPanelLayout.setVisibility(View.VISIBLE);
            slidingUpPanelLayout.startAnimation(slideInAnimation);
            fab.animate().setDuration(300).scaleX(0F).scaleY(0F).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0F).start();
        }
        loadRoomPage(communityId, 1);
    }

    /**
     * Zooms to 15.1, above the community threshold, on the station. One second later, on the main
     * thread, it selects the community marker equal to station.minPriceCommunity as a tap would.
     * If no such marker exists then, nothing is selected.
     */
    private void focusStation(final Station station) {
        MapHelper.zoomTo(baiduMap, 15.1F, station.getBDLatLng(station));
        focusSubscription = Observable.just("").delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (communityMarkers != null && communityMarkers.size() > 0) {
                            for (Marker communityMarker : communityMarkers) {
                                CommunityInfo ci = (CommunityInfo) communityMarker.getExtraInfo().getSerializable(communityKey);
                                if (ci != null && station.minPriceCommunity != null) {
                                    if (station.minPriceCommunity.equals(ci)) {
                                        //选中该小区
                                        communityMarker.setToTop();
                                        if (savedTargetScreen == null) {
                                            savedTargetScreen = baiduMap.getMapStatus().targetScreen;
                                        }
                                        Point target = new Point(CommonUtils.getScreenWidth(MapSearchByTrafficActivity.this) >> 1, CommonUtils.getScreenHeight(MapSearchByTrafficActivity.this) >> 2);
                                        MapHelper.zoomToScreenPoint(baiduMap, baiduMap.getMapStatus().zoom, communityMarker.getPosition(), target);
                                        selectCommunityMarker(communityMarker);
                                        showCommunityPanel(ci.communityId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }).subscribe();
    }

    /**
     * The suppress flag is set before setText, so the watcher skips this change. The confirm card
     * is placed above view and drops back with an overshoot.
     */
    private void onSuggestionChosen(SuggestionResult.SuggestionInfo suggestion) {
        suppressSearchText = true;
        CommonUtils.hideSoftInput(searchAction);
        selectedSuggestion = suggestion;
        searchAction.setText(suggestion.key);
        sg.setVisibility(View.GONE);

        cardSGs.setVisibility(View.VISIBLE);
        cardSGs.setTranslationY(-(cardSGs.getHeight() + CommonUtils.dp2px(this, getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin))));
        cardSGs.animate().translationY(0).setDuration(500).setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * Drops suggestions without a point or with any zero coordinate. The rest are collected on a
     * new thread and shown on the main thread once the stream completes. A null list is ignored.
     */
    private void filterSuggestions(List<SuggestionResult.SuggestionInfo> infos) {
        if (infos != null) {
            final List<SuggestionResult.SuggestionInfo> s = new ArrayList<>();
            Observable.from(infos)
                    .filter(new Func1<SuggestionResult.SuggestionInfo, Boolean>() {
                        @Override
                        public Boolean call(SuggestionResult.SuggestionInfo suggestionInfo) {
                            return suggestionInfo.pt != null && suggestionInfo.pt.latitude != 0.0 && suggestionInfo.pt.longitude != 0.0 && suggestionInfo.pt.latitudeE6 != 0.0 && suggestionInfo.pt.longitudeE6 != 0.0;
                        }
                    })
                    .doOnNext(new Action1<SuggestionResult.SuggestionInfo>() {
                        @Override
                        public void call(SuggestionResult.SuggestionInfo info) {
                            collect(info);
                        }

                        public void collect(SuggestionResult.SuggestionInfo info) {
                            s.add(info);
                            Logger.log(TAG, info.city + info.district + info.uid + info.key + info.pt.toString());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            showSuggestions(s);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .subscribe();
        }
    }

    /**
     * Shows the list and creates the adapter on first use, replacing its data later. An empty
     * result hides the list.
     */
    private void showSuggestions(List<SuggestionResult.SuggestionInfo> infos1) {
        if (infos1 != null && infos1.size() > 0) {
            sg.setVisibility(View.VISIBLE);
            if (suggestionAdapter == null) {
                suggestionAdapter = new SuggestionInfoAdapter(this, infos1);
                suggestionAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        CommonUtils.hideSoftInput(searchAction);
                        onSuggestionChosen((SuggestionResult.SuggestionInfo) suggestionAdapter.getData().get(position));
                    }
                });
                sg.setAdapter(suggestionAdapter);
            } else {
                suggestionAdapter.setData(infos1);
            }
        } else {
            sg.setVisibility(View.GONE);
        }
    }

    /**
     * Clears price, room type, feature, station id, distance and module flag filters. The
     * district, subway, station and area fields are kept.
     */
    private void resetFilter() {
        SearchState.params.minPrice = null;
        SearchState.params.maxPrice = null;
        SearchState.params.rentTypes = null;
        SearchState.params.houseType = null;
        SearchState.params.level = null;
        SearchState.params.airCond = null;
        SearchState.params.bayWindow = null;
        SearchState.params.hasPic = null;
        SearchState.params.hasTV = null;
        SearchState.params.toilet = null;
        SearchState.params.veranda = null;
        SearchState.params.stationIds = null;
        SearchState.params.distance = null;
        SearchState.params.companyModuleFlag = null;
    }

    /**
     * Removes every drawn line polyline and empties the map. cachedPolylines is not touched.
     */
    private void clearBusLines() {
        if (busLinePolylines.size() > 0) {
            Set<Map.Entry<String, Polyline>> set = busLinePolylines.entrySet();
            for (Map.Entry<String, Polyline> entry : set) {
                entry.getValue().remove();
            }
            set.clear();
            busLinePolylines.clear();
        }
    }

    /**
     * Builds the filter dialog at four fifths of the screen height and fills it from
     * SearchState.params. Reset unchecks every option, widens the range bar and clears the shared
     * filters at once. Confirm writes the checked options into SearchState.params and searches
     * again.
     */
    private void showFilterDialog() {
        DialogLayoutConfig config = new DialogLayoutConfig(R.layout.list_room_dialog_filter);
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentHolder(config).setGravity(CustomDialog.DialogPosition.CENTER).setCancelable(true).create();
        View dialogView = dialog.getHolderView();
        dialogView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getScreenHeight(this) * 4 / 5));
        final TextView priceText = (TextView) dialogView.findViewById(R.id.tv_title_price);
        final RangeBar rangeBar = (RangeBar) dialogView.findViewById(R.id.rangebar);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_filter_cancel);
        Button reset = (Button) dialogView.findViewById(R.id.btn_filter_reset);
        Button confirm = (Button) dialogView.findViewById(R.id.btn_filter_confirm);
        final ViewGroup rentTypeGroup = (ViewGroup) dialogView.findViewById(R.id.layout_rentType);
        final ViewGroup housingTypeGroup = (ViewGroup) dialogView.findViewById(R.id.layout_room_type);
        final ViewGroup featureGroup1 = (ViewGroup) dialogView.findViewById(R.id.layout_roomFeature);
        final ViewGroup featureGroup2 = (ViewGroup) dialogView.findViewById(R.id.layout_roomFeature_r2);
        final ViewGroup qualityGroup = (ViewGroup) dialogView.findViewById(R.id.layout_roomQuality);
        priceText.setVisibility(View.VISIBLE);
        rangeBar.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int childCount = rentTypeGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = rentTypeGroup.getChildAt(i);
                    if (child != null) {
                        if (child instanceof RadioButton) {
                            ((RadioButton) child).setChecked(false);
                        }
                    }
                }
                childCount = qualityGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = qualityGroup.getChildAt(i);
                    if (child != null) {
                        if (child instanceof RadioButton) {
                            ((RadioButton) child).setChecked(false);
                        }
                    }
                }
                childCount = housingTypeGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = housingTypeGroup.getChildAt(i);
                    if (child != null) {
                        if (child instanceof RadioButton) {
                            ((RadioButton) child).setChecked(false);
                        }
                    }
                }
                childCount = featureGroup1.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = featureGroup1.getChildAt(i);
                    if (child != null) {
                        if (child instanceof RadioButton) {
                            ((RadioButton) child).setChecked(false);
                        }
                    }
                }
                childCount = featureGroup2.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = featureGroup2.getChildAt(i);
                    if (child != null) {
                        if (child instanceof RadioButton) {
                            ((RadioButton) child).setChecked(false);
                        }
                    }
                }
                rangeBar.setRangePinsByIndices(0, rangeBar.getTickCount() - 1);
                resetFilter();
            }
        });

        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // A pin at either end means no bound. With 6 ticks, pins at 0 and 3 give a null
                // minimum and tick 3's value as maximum. Both pins at 0, or both at the last tick,
                // clear both bounds.
                leftPinValue = leftPinIndex == 0 ? null : leftPinValue;
                rightPinValue = rightPinIndex == rangeBar.getTickCount() - 1 ? null : rightPinValue;
                //当左 = 0，右 =0 时为不限；左 = max-1，右 = max-1 时为大于rightPinValue，该区间其他情况，都是leftPinValue ~ rightPinValue
                if ((leftPinIndex == 0 && rightPinIndex == 0)
                        || (leftPinIndex == rangeBar.getTickCount() - 1 && rightPinIndex == rangeBar.getTickCount() - 1)) {
                    minPriceFilter = null;
                    maxPriceFilter = null;
                } else {
                    minPriceFilter = leftPinValue;
                    maxPriceFilter = rightPinValue;
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // These fields change only when the range bar moves, so without a move since the
                // last change the earlier values are applied.
                SearchState.params.minPrice = minPriceFilter;
                SearchState.params.maxPrice = maxPriceFilter;
                // Each group's tags are added to its list when checked and removed when unchecked.
                // A list is created only when something is checked.
                int childCount = rentTypeGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RadioButton child = (RadioButton) rentTypeGroup.getChildAt(i);
                    if (child.isChecked()) {
                        if (SearchState.params.rentTypes == null) {
                            SearchState.params.rentTypes = new ArrayList<>();
                        }
                        String tag = (String) child.getTag();
                        if (!SearchState.params.rentTypes.contains(tag)) {
                            SearchState.params.rentTypes.add(tag);
                        }
                    } else {
                        if (SearchState.params.rentTypes != null) {
                            String tag = (String) child.getTag();
                            if (SearchState.params.rentTypes.contains(tag)) {
                                SearchState.params.rentTypes.remove(tag);
                            }
                        }
                    }
                }
                childCount = qualityGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RadioButton child = (RadioButton) qualityGroup.getChildAt(i);
                    if (child.isChecked()) {
                        if (SearchState.params.level == null) {
                            SearchState.params.level = new ArrayList<>();
                        }
                        String tag = (String) child.getTag();
                        if (!SearchState.params.level.contains(tag)) {
                            SearchState.params.level.add(tag);
                        }
                    } else {
                        if (SearchState.params.level != null) {
                            String tag = (String) child.getTag();
                            if (SearchState.params.level.contains(tag)) {
                                SearchState.params.level.remove(tag);
                            }
                        }
                    }
                }
                childCount = housingTypeGroup.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RadioButton child = (RadioButton) housingTypeGroup.getChildAt(i);
                    if (child.isChecked()) {
                        if (SearchState.params.houseType == null) {
                            SearchState.params.houseType = new ArrayList<>();
                        }
                        String tag = (String) child.getTag();
                        if (!SearchState.params.houseType.contains(tag)) {
                            SearchState.params.houseType.add(tag);
                        }
                    } else {
                        if (SearchState.params.houseType != null) {
                            String tag = (String) child.getTag();
                            if (SearchState.params.houseType.contains(tag)) {
                                SearchState.params.houseType.remove(tag);
                            }
                        }
                    }
                }
                childCount = featureGroup1.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RadioButton child = (RadioButton) featureGroup1.getChildAt(i);
                    if (child.isChecked()) {
                        String tag = (String) child.getTag();
                        // Feature tags map to flags: 1 toilet, 3 veranda, 5 TV. A checked box sets
                        // the flag to 1, and an unchecked box sets it to null.
                        switch (tag) {
                            case "1":
                                SearchState.params.toilet = 1;
                                break;
                            case "3":
                                SearchState.params.veranda = 1;
                                break;
                            case "5":
                                SearchState.params.hasTV = 1;
                                break;
                            default:
                                break;
                        }
                    } else {
                        String tag = (String) child.getTag();
                        switch (tag) {
                            case "1":
                                SearchState.params.toilet = null;
                                break;
                            case "3":
                                SearchState.params.veranda = null;
                                break;
                            case "5":
                                SearchState.params.hasTV = null;
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Second feature row: tag 4 air conditioning and tag 6 pictures, set and cleared
                // the same way.
                childCount = featureGroup2.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    RadioButton child = (RadioButton) featureGroup2.getChildAt(i);
                    if (child.isChecked()) {
                        String tag = (String) child.getTag();
                        switch (tag) {
                            case "4":
                                SearchState.params.airCond = 1;
                                break;
                            case "6":
                                SearchState.params.hasPic = 1;
                                break;
                            default:
                                break;
                        }
                    } else {
                        String tag = (String) child.getTag();
                        switch (tag) {
                            case "4":
                                SearchState.params.airCond = null;
                                break;
                            case "6":
                                SearchState.params.hasPic = null;
                                break;
                            default:
                                break;
                        }
                    }
                }
                dialog.dismiss();
                filterChanged = true;
                // Without a chosen place the search restarts from the device location. Otherwise
                // it repeats around the chosen place.
                if (selectedSuggestion == null) {
                    //重新搜索
                    clearAllMarkers();
                    requestLocation();
                } else {
                    //在原有基础上进行搜索
                    clearAllMarkers();
                    searchNearbySubway();
                }
            }
        });

        // The range defaults to 0 to 10000. Stored prices outside it are clamped for the bar and
        // cleared from SearchState.params.
        float min = 0;
        float max = 10000;
        if (!TextUtils.isEmpty(SearchState.params.minPrice)) {
            min = Float.parseFloat(SearchState.params.minPrice);
        }
        if (!TextUtils.isEmpty(SearchState.params.maxPrice)) {
            max = Float.parseFloat(SearchState.params.maxPrice);
        }
        if (min < 0) {
            min = 0;
            SearchState.params.minPrice = null;
        }
        if (max > 10000) {
            max = 10000;
            SearchState.params.maxPrice = null;
        }
        rangeBar.setRangePinsByValue(min, max);
        // Options are only checked from the stored filters here and never unchecked, so a new
        // dialog starts with just the stored choices checked.
        int childCount = rentTypeGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            RadioButton child = (RadioButton) rentTypeGroup.getChildAt(i);
            String tag = (String) child.getTag();
            if ((SearchState.params.rentTypes != null) && SearchState.params.rentTypes.contains(tag)) {
                child.setChecked(true);
            }
        }
        childCount = qualityGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            RadioButton child = (RadioButton) qualityGroup.getChildAt(i);
            String tag = (String) child.getTag();
            if ((SearchState.params.level != null) && SearchState.params.level.contains(tag)) {
                child.setChecked(true);
            }
        }
        childCount = housingTypeGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            RadioButton child = (RadioButton) housingTypeGroup.getChildAt(i);
            String tag = (String) child.getTag();
            if ((SearchState.params.houseType != null) && SearchState.params.houseType.contains(tag)) {
                child.setChecked(true);
            }
        }
        childCount = featureGroup1.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            RadioButton child = (RadioButton) featureGroup1.getChildAt(i);
            String tag = (String) child.getTag();
            switch (tag) {
                case "1":
                    if (SearchState.params.toilet != null) {
                        child.setChecked(true);
                    }
                    break;
                case "3":
                    if (SearchState.params.veranda != null) {
                        child.setChecked(true);
                    }
                    break;
                case "5":
                    if (SearchState.params.hasTV != null) {
                        child.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
        }
        childCount = featureGroup2.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            RadioButton child = (RadioButton) featureGroup2.getChildAt(i);
            String tag = (String) child.getTag();
            switch (tag) {
                case "4":
                    if (SearchState.params.airCond != null) {
                        child.setChecked(true);
                    }
                    break;
                case "6":
                    if (SearchState.params.hasPic != null) {
                        child.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
        }
        dialog.show();
    }
}
