/*
 * Shows a filterable list of rental rooms and serves as the view half of a presenter pair. Taps on
 * a filter bar go to the presenter, which calls back the show methods here, and those methods
 * build their popups on first use. Each popup writes its choice into the shared AppConfig.reqInfo
 * request object, resets the page to "1" and asks the presenter to reload rooms, so the presenter
 * and the list fragment share one filter state. The list itself is a RoomListCommonFragment added
 * once under a tag, and a presenter is created and started once from onResume. Most handlers
 * dereference the presenter field, which is set through setPresenter. The list mode taken from the
 * intent picks the title, the labels, the default sort, the tracking names and the control the
 * district button opens.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.ConditionAdapter;
import com.oblabex.renter.adapter.roomsearch.DistrictAdapter;
import com.oblabex.renter.adapter.roomsearch.DistrictSubwayAdapter;
import com.oblabex.renter.adapter.roomsearch.StationAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.contract.roomsearch.RoomListContract;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListView;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.ViewAnimations;
import com.oblabex.renter.widget.ConditionPopup;
import com.oblabex.renter.widget.ConfirmDialog;
import com.oblabex.renter.widget.FilterPopup;
import com.oblabex.renter.widget.PriceRangePopup;
import com.oblabex.renter.widget.circlereveal.animation.CircleRevealAnimator;
import com.oblabex.renter.widget.circlereveal.animation.RevealAnimatorFactory;
import com.oblabex.renter.common.widget.rangebar.RangeBar;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements RoomListContract.View, so the presenter drives popups and navigation through the
 * overridden show and open methods. It also implements View.OnClickListener for the district,
 * price, sort and more buttons of the standard filter bar.
 */
public class RoomListNewActivity extends BaseActivity implements View.OnClickListener, RoomListContract.View {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call, so
     * no code that touches them may run earlier.
     */
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.revealLayout)
    FrameLayout revealLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * initViews makes exactly one of coditionFilterLayout and layoutMapList visible, depending on
     * the boolean "MapList" intent extra.
     */
    @BindView(R.id.codition_filter_layout)
    LinearLayout coditionFilterLayout;

    @BindView(R.id.layout_map_list)
    LinearLayout layoutMapList;
    @BindView(R.id.layout_condition_roomType)
    LinearLayout layoutConditionRoomType;
    @BindView(R.id.layout_condition_order)
    LinearLayout layoutConditionOrder;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.layout_condition_price)
    LinearLayout layoutConditionPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_condition_payType)
    LinearLayout layoutConditionPayType;
    @BindView(R.id.tv_payType)
    TextView tvPayType;
    @BindView(R.id.tv_roomType)
    TextView tvRoomType;
    /**
     * The brand views stay hidden until showPreferredBrand makes rlPerferredBrandLayout visible,
     * and hideBrandLayout hides them again.
     */
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.rb_stars)
    ProperRatingBar properRatingBar;
    @BindView(R.id.btn_go_brand)
    Button btnGoBrand;
    @BindView(R.id.rl_brand_searched_layout)
    RelativeLayout rlPerferredBrandLayout;

    /**
     * These are looked up with plain findViewById in initViews, not bound. Their labels are
     * rewritten by refreshFilterTexts, resetFilters and the popup click handlers.
     */
    private View districtView;
    private TextView districtFilterText;
    private View priceView;
    private TextView priceFilterText;
    private View sortView;
    private TextView sortFilterText;
    private View moreView;
    private TextView moreFilterText;
    /**
     * Bound together with the views. It serves as the default fab colour in initIntentData, which
     * is why bind must run first.
     */
    @BindColor(R.color.colorAccent)
    int colorAccent;


    /**
     * Screen position of the launching button, with the y entry shifted in initIntentData. When it
     * is null, no reveal animation plays on entry or exit and back works normally.
     */
    int[] fabLocation;
    /**
     * Start colour of the reveal background on entry and end colour on exit. It comes from the
     * "HomeFabColor" extra, or colorAccent when the extra is absent.
     */
    int fabColor;
    /**
     * True when the "MapList" extra is set. It selects which filter bar is shown, which labels the
     * popups update and what onDestroy resets.
     */
    boolean mapListMode;
    /**
     * Last vertical offset reported by the AppBarLayout: 0 when fully expanded and negative as it
     * collapses. playExitAnimation subtracts it so the exit circle still centres on the button
     * after scrolling.
     */
    int appBarOffset;
    /**
     * Duration in milliseconds shared by the enter and exit animations. The exit colour fade runs
     * for animDuration - 200 = 200 ms after a 200 ms delay, so it ends together with the 400 ms
     * reveal.
     */
    int animDuration = 400;

    String title;


    /**
     * Reset to 1 together with reqInfo.currentPage = "1" whenever a filter changes, so each new
     * filter starts from the first page.
     */
    private int pageIndex = 1;

    /**
     * Stays NORMAL_MODE unless the intent carries "bundle_key_roomlistmode". It must be final
     * before setPresenter pushes it to the presenter.
     */
    RoomListPresenter.RoomListMode listMode = RoomListPresenter.RoomListMode.NORMAL_MODE;
    /**
     * Holds the fragment that renders rooms. Its loadingMore flag blocks every popup, and its view
     * height sizes them.
     */
    RoomListCommonFragment listFragment = null;

    /**
     * Null until setPresenter runs. Click handlers, popup listeners and onDestroy all call through
     * it.
     */
    RoomListContract.Presenter presenter = null;

    /**
     * Guards onResume so the presenter is created and started only once per activity instance,
     * even though onResume runs again on every return to this screen.
     */
    boolean locationRequested = false;
    /**
     * Popups and their adapters are built lazily on the first show call. A null adapter means the
     * next show call creates it and installs its item listener; resetFilters nulls some of them to
     * force that rebuild.
     */
    private ConditionPopup sortPopup;
    private ConditionAdapter sortAdapter;
    private ConditionPopup roomTypePopup;
    private ConditionAdapter roomTypeAdapter;
    private ConditionPopup payTypePopup;
    private ConditionAdapter payTypeAdapter;
    /**
     * Built on the first showMoreFilter call and set back to null by resetFilters, so the next
     * open starts with a new dialog.
     */
    ConfirmDialog moreFilterPopup = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_list_layout_new);
        // Binding must follow setContentView so the ids resolve, and must precede initIntentData,
        // which reads the bound colorAccent.
        ButterKnife.bind(this);
        // Registers the onEventMainThread handlers below. onDestroy unregisters before anything
        // else.
        EventBus.getDefault().register(this);
        // Runs before initViews and initListeners because listMode, which it sets, decides the
        // title, the labels, the fragment arguments and fab visibility.
        initIntentData();
        initViews();
        initListeners();
        // pageTag labels the tracked events per mode. NORMAL_MODE and PreferredBrand_MODE share
        // one tag, and a mode with no branch, such as MONTH_PAY_MODE, keeps the empty tag.
        if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            pageTag = "RoomListNewActivityNormal";
        } else if (listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE) {
            pageTag = "RoomListNewActivityShare";
        } else if (listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE) {
            pageTag = "RoomListNewActivityEntire";
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            pageTag = "RoomListNewActivityNearby";
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            pageTag = "RoomListNewActivityTraffic";
        } else if(listMode == RoomListPresenter.RoomListMode.MapNearby_MODE){
            pageTag = "RoomListNewActivityMap";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!locationRequested) {
            // The presenter object is not kept here. The field is filled only when setPresenter is
            // called with it.
            new RoomListPresenter(this).start();
            locationRequested = true;
        }
        // Opening either map screen scales the fab out, so nearby mode scales it back in each time
        // the screen resumes.
        if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            ViewAnimations.scaleIn(fab);
        }
    }


    private void initViews() {
        // Only one of the two filter bars is visible at a time, and the popups check that same
        // flag to decide which label to update.
        mapListMode = getIntent().getBooleanExtra("MapList", false);
        if (mapListMode) {
            layoutMapList.setVisibility(View.VISIBLE);
            coditionFilterLayout.setVisibility(View.GONE);
        } else {
            layoutMapList.setVisibility(View.GONE);
            coditionFilterLayout.setVisibility(View.VISIBLE);
        }
        initTitle();

        districtView = findViewById(R.id.condition_district);
        districtFilterText = (TextView) findViewById(R.id.tv_filter_ds);
        priceView = findViewById(R.id.condition_price);
        priceFilterText = (TextView) findViewById(R.id.tv_filter_price);
        sortView = findViewById(R.id.condition_sort);
        sortFilterText = (TextView) findViewById(R.id.tv_filter_sort);
        moreView = findViewById(R.id.condition_more_other);
        moreFilterText = (TextView) findViewById(R.id.tv_more_other);
        // Depends on listMode and on the four text views found just above, so it must come after
        // both.
        refreshFilterTexts();

        // After a configuration change the fragment manager restores the fragment under this tag.
        // Looking it up first stops a second copy being stacked into revealLayout.
        listFragment = (RoomListCommonFragment) getSupportFragmentManager().findFragmentByTag("roomlistfragment");
        if (listFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            listFragment = new RoomListCommonFragment();
            Bundle args = new Bundle();
            args.putSerializable("bundle_key_roomlistmode", listMode);
            // The commuting mode goes into the arguments only when the shared request has one, so
            // the fragment sees the key only in that case.
            if (AppConfig.reqInfo.commutingMode != null) {
                args.putInt("bundle_key_traffic_mode", AppConfig.reqInfo.commutingMode);
            }

            listFragment.setArguments(args);
            transaction.add(R.id.revealLayout, listFragment, "roomlistfragment");
            transaction.commit();
        }

        // Keeps appBarOffset current for playExitAnimation. The listener is never removed and
        // lives as long as the layout.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
            }
        });
    }


    private void initIntentData() {
        // White is the colour the reveal background fades to on entry and starts from on exit.
        defaultColor = ContextCompat.getColor(this, R.color.white);
        Intent intent = getIntent();

        fabLocation = intent.getIntArrayExtra("HomeFabLoc");
        // colorAccent is already bound at this point because ButterKnife.bind ran before
        // initIntentData.
        fabColor = intent.getIntExtra("HomeFabColor", colorAccent);
        Logger.log(TAG, "color = " + fabColor);

        // A missing extra leaves listMode at NORMAL_MODE rather than setting it to null.
        if (intent.getSerializableExtra("bundle_key_roomlistmode") != null) {
            listMode = (RoomListPresenter.RoomListMode) intent.getSerializableExtra("bundle_key_roomlistmode");
        }

        // 0 means the extra is absent, so the shared distance is overwritten only by a non-zero
        // value.
        mapDistance = intent.getIntExtra("mapdistance", 0);
        if (mapDistance != 0) {
            AppConfig.reqInfo.distance = mapDistance;
        }

        // The map coordinates are written into the shared request so the nearby search uses the
        // point that was chosen on the map.
        mapLatLng = intent.getParcelableExtra("maplatlng");
        if (mapLatLng != null) {
            AppConfig.reqInfo.lat = mapLatLng.latitude;
            AppConfig.reqInfo.lng = mapLatLng.longitude;
        }

        // Converts the launcher's y coordinate into revealLayout coordinates by removing the
        // action bar and bottom filter heights. For example, a y of 1500 with a 168 px action bar
        // and a 132 px filter becomes 1200.
        if (fabLocation != null) {
            //全屏，-action bar
            fabLocation[1] -= getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material);
            //-底部filter
            fabLocation[1] -= getResources().getDimensionPixelOffset(R.dimen.filter_h);
            // Called before any layout pass. playEnterAnimation defers its work to pre-draw
            // listeners, which fire once the views have sizes.
            playEnterAnimation();
        }

        // A ReqRoomInfo extra replaces the whole shared request object, not single fields.
        ReqRoomInfo reqRoomInfo = (ReqRoomInfo) intent.getSerializableExtra("bundle_key_reqroominfo");
        if (reqRoomInfo != null) {
            AppConfig.reqInfo = reqRoomInfo;
        }

        // Stored here and handed to the presenter in setPresenter, so it must be read before the
        // presenter exists.
        suggestionResult = (PlaceSuggestionResult) intent.getSerializableExtra("bundle_key_intent_place_suggestion_result");
    }

    private void initListeners() {
        // These four buttons belong to the standard bar and go through onClick. The map-list bar
        // uses the @OnClick methods instead.
        districtView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        // The fab is shown and clickable only in nearby mode. In the other modes it is hidden and
        // has no listener.
        if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        // Falls back to the built-in default title. Transport mode has its own fallback when the
        // "bundle_key_title" extra is empty, and every mode in the final else branch takes that
        // extra when it is present.
        String tempTitle = "找房";
        if (listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE || listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE) {
            tempTitle = "找房";
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            tempTitle = "正在识别您的位置...";
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bundle_key_title"))) {
                tempTitle = getIntent().getStringExtra("bundle_key_title");
            } else {
                tempTitle = "通勤找房";
            }
        } else {
            String title = getIntent().getStringExtra("bundle_key_title");
            if (!TextUtils.isEmpty(title)) {
                tempTitle = title;
            }
        }
        // Stored in the title field so that showPackageCount can rebuild the toolbar text with a
        // room count appended.
        title = tempTitle;
        initToolbar(title, toolBar);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_list_search, menu);
        // 通勤找房搜索按钮不显示
        if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            // Items are hidden by position, so these lines depend on the item order in the
            // activity_list_search menu resource. Item 0 is hidden in transport or map-list mode,
            // and item 1 is hidden in every mode.
            menu.getItem(0).setVisible(false);
        }
        //mapList隐藏搜索按钮
        if (mapListMode) {
            menu.getItem(0).setVisible(false);
        }

        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // The presenter decides how the search opens, and openSearch or openNearbySearch run
            // as callbacks. The zero transition removes the default animation, and the plain
            // string event tells any other subscriber to do the same.
            presenter.onSearchClick();
            EventTracker.trackEvent(pageTag, "SearchEvent", "RoomSearchInputActivity");
            overridePendingTransition(0, 0);
            EventBus.getDefault().post("overridePendingTransition");
            return true;
        } else if (id == R.id.action_filter) {
            // The filter item is handled here as well, even though onCreateOptionsMenu hides item
            // 1.
            presenter.onMoreFilterClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    // =================================================================================
    // EVENT TRACKING
    // =================================================================================

    String pageTag = "" ;

    @Override
    protected void onPageStart(String page) {
        // Appends a per-mode suffix to the page name for analytics. A mode with no branch starts
        // no page.
        if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            EventTracker.pageStart(EventTracker.pageName(page, "Normal"));
        } else if (listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE) {
            EventTracker.pageStart(EventTracker.pageName(page, "Share"));
        } else if (listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE) {
            EventTracker.pageStart(EventTracker.pageName(page, "Entire"));
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            EventTracker.pageStart(EventTracker.pageName(page, "Nearby"));
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            EventTracker.pageStart(EventTracker.pageName(page, "Traffic"));
        } else if(listMode == RoomListPresenter.RoomListMode.MapNearby_MODE){
            EventTracker.pageStart(EventTracker.pageName(page, "Map"));
        }
    }

    @Override
    protected void onPageEnd(String page) {
        // Mirrors onPageStart branch for branch, so every page start is closed with the same name.
        if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            EventTracker.pageEnd(EventTracker.pageName(page, "Normal"));
        } else if (listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE) {
            EventTracker.pageEnd(EventTracker.pageName(page, "Share"));
        } else if (listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE) {
            EventTracker.pageEnd(EventTracker.pageName(page, "Entire"));
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            EventTracker.pageEnd(EventTracker.pageName(page, "Nearby"));
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            EventTracker.pageEnd(EventTracker.pageName(page, "Traffic"));
        }
        else if(listMode == RoomListPresenter.RoomListMode.MapNearby_MODE){
            EventTracker.pageEnd(EventTracker.pageName(page, "Map"));

        }
    }

    @OnClick(R.id.layout_condition_price)
    void clickPriceLayout() {
        // Price opens its popup directly, while the other map-list buttons ask the presenter,
        // which calls back the matching show method.
        showPriceFilter();
        EventTracker.trackEvent(pageTag, "PriceEvent", "");
    }

    @OnClick(R.id.layout_condition_order)
    void clickOrderLayout() {
        presenter.onSortClick();
        EventTracker.trackEvent(pageTag, "SortEvent", "");
    }

    @OnClick(R.id.layout_condition_roomType)
    void clickRoomType() {
        presenter.onRoomTypeClick();
        EventTracker.trackEvent(pageTag, "RentTypeEvent", "");
    }

    @OnClick(R.id.layout_condition_payType)
    void clickPayType() {
        presenter.onPayTypeClick();
        EventTracker.trackEvent(pageTag, "PayType", "");
    }

    /**
     * subwayName becomes the district label when the "all stations" row of a line is picked.
     * stationIndex is written by the right-list click handlers.
     */
    int stationIndex;
    String subwayName;

    /**
     * Both values come from the intent in initIntentData and are copied into the shared request.
     */
    int mapDistance;
    LatLng mapLatLng;

    /**
     * Created in initLocation. onDestroy unregisters the receiver only when both are non-null,
     * because initLocation may never have run.
     */
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;

    /**
     * Package-visible so other code can reach it. resetFilters and showNearbyFilter set it to null
     * so the next price tap rebuilds the popup.
     */
    PriceRangePopup priceFilterPopup;
    private FilterPopup filterPopup;
    private ConditionPopup nearbyPopup;
    private ConditionAdapter nearbyAdapter;
    private ConditionPopup districtPopup;
    private DistrictAdapter districtListAdapter;
    private DistrictSubwayAdapter districtSubwayAdapter;
    private StationAdapter stationAdapter;

    /**
     * Hold the price range pending in the popup. They reach AppConfig.reqInfo only when the price
     * popup's confirm button is pressed, and null means there is no bound on that side.
     */
    private String minPrice;
    private String maxPrice;
    PlaceSuggestionResult suggestionResult;

    /**
     * Id of the subway line currently picked. It is cleared by resetSubwayFilter when an area is
     * checked, and restored into the request when the "all stations" row is chosen.
     */
    String subwayId;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // Only nearby mode gives the fab this listener, so this case is reached only in
                // that mode.
                presenter.onFabClick();
                break;
            case R.id.condition_district:
                // The same district button opens a different control per mode: the two-tab
                // district/subway popup, the distance list, or a single district list. Other
                // modes, such as MapNearby_MODE, only log the tap.
                if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE
                        || listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE
                        || listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE
                        || listMode == RoomListPresenter.RoomListMode.MONTH_PAY_MODE
                        || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
                    presenter.onDistrictSubwayClick();
                } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
                    presenter.onNearbyDistanceClick();
                } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
                    presenter.onTrafficDistrictClick();
                }
                EventTracker.trackEvent(pageTag, "AreaEvent", "");
                break;
            case R.id.condition_price:
                presenter.onPriceClick();
                EventTracker.trackEvent(pageTag, "PriceEvent", "");
                break;
            case R.id.condition_sort:
                presenter.onSortClick();
                EventTracker.trackEvent(pageTag, "SortEvent", "");
                break;
            case R.id.condition_more_other:
                presenter.onMoreFilterClick();
                EventTracker.trackEvent(pageTag, "FilterEvent", "");
                break;
        }
    }

    /**
     * Positions in the left list of the last district or subway that was opened.
     */
    int districtPosition;
    int subwayPosition;

    /**
     * Right-list positions currently checked for the open district or line. They are turned into
     * ids only when the confirm button is pressed.
     */
    List<Integer> selectedAreaIndexes;
    List<Integer> selectedStationIndexes;
    /**
     * Saved right-list checks keyed by left-list position. They are restored when the user returns
     * to that district or line within the popup.
     */
    SparseArray<List<Integer>> districtAreaSelections;
    SparseArray<List<Integer>> subwayStationSelections;

    int subwayIndex;
    int districtIndex;
    int areaIndex;

    /**
     * Runs once, when showDistricts or showSubways first creates districtSubwayAdapter. It needs
     * filterPopup, which showDistrictsSubways creates before it loads data.
     */
    private void setPopupListeners() {
        filterPopup.setLeftAdapter(districtSubwayAdapter);

        filterPopup.setOnLeftItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The adapter's type tells which tab is filled: 0 means districts and 1 means
                // subway lines. The same type values are used by stationAdapter for areas and
                // stations.
                switch (districtSubwayAdapter.getType()) {
                    case 0:
                        onDistrictSelected(pos);

                        // The right list is shown only once a real district id is set. The "all"
                        // row has an empty id and has already closed the popup.
                        if (!filterPopup.getListView(2).isShown() && !TextUtils.isEmpty(districtId)) {
                            filterPopup.getListView(2).setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        onSubwaySelected(pos);
                        if (!filterPopup.getListView(2).isShown() && !TextUtils.isEmpty(subwayId)) {
                            filterPopup.getListView(2).setVisibility(View.VISIBLE);
                        }
                        break;
                }

                //第二列默认选中全部
                filterPopup.getListView(2).setItemChecked(0, true);

                if (!filterPopup.getListView(2).isShown()) {
                    if (!TextUtils.isEmpty(districtId) || !TextUtils.isEmpty(subwayId)) {
                        filterPopup.getListView(2).setVisibility(View.VISIBLE);
                    }
                }
                // Scrolls back to the top so the checked "all" row is visible for the new district
                // or line.
                filterPopup.getListView(2).smoothScrollToPosition(0);
            }
        });

        filterPopup.setOnResetListener(new FilterPopup.OnResetListener() {
            @Override
            public void onReset() {
                // Clears both axes: the popup checks, the shared request ids and the saved index
                // lists. The reload waits for the user to confirm.
                filterPopup.clearSelection();

                if (AppConfig.reqInfo.areaIds != null) {
                    AppConfig.reqInfo.areaIds.clear();
                    AppConfig.reqInfo.areaIds = null;
                }

                if (AppConfig.reqInfo.stationIds != null) {
                    AppConfig.reqInfo.stationIds.clear();
                    AppConfig.reqInfo.stationIds = null;
                }

                AppConfig.reqInfo.districtId = null;
                AppConfig.reqInfo.subwayId = null;
                AppConfig.reqInfo.stationId = null;
                AppConfig.reqInfo.areaId = null;

                if (districtAreaSelections != null) {
                    districtAreaSelections.clear();
                }

                if (selectedAreaIndexes != null) {
                    selectedAreaIndexes.clear();
                }

                if (subwayStationSelections != null) {
                    subwayStationSelections.clear();
                }

                if (selectedStationIndexes != null) {
                    selectedStationIndexes.clear();
                }

                // Restores the label and the neutral colour used when no district or subway filter
                // is active.
                districtFilterText.setText("区域地铁");
                districtFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
            }
        });

        filterPopup.setOnConfirmListener(new FilterPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Turns the checked right-list positions into ids for whichever list type is
                // showing. For example, positions [2, 5] add the ids of rows 2 and 5.
                // Integer.valueOf throws on an id that is not a decimal integer, and a null or
                // empty selection leaves the request's id list unchanged.
                if (stationAdapter != null){
                    switch (stationAdapter.getType()) {
                        case 0:
                            if (selectedAreaIndexes != null && selectedAreaIndexes.size() > 0) {
                                AppConfig.reqInfo.areaIds = new ArrayList<>();
                                for (Integer index : selectedAreaIndexes) {
                                    Area area = stationAdapter.getArea(index);
                                    if (area != null && area.areaId != null){
                                        Logger.log(TAG, "confirm: " + area.areaName);
                                        AppConfig.reqInfo.areaIds.add(Integer.valueOf(area.areaId));
                                    }

                                }
                            }
                            break;
                        case 1:
                            if (selectedStationIndexes != null && selectedStationIndexes.size() > 0) {
                                AppConfig.reqInfo.stationIds = new ArrayList<>();
                                for (Integer index : selectedStationIndexes) {
                                    Station station = stationAdapter.getStation(index);
                                    if (station != null && station.stationId != null){
                                        Logger.log(TAG, "confirm: " + station.stationName);
                                        AppConfig.reqInfo.stationIds.add(Integer.valueOf(station.stationId));
                                    }
                                }
                            }
                            break;
                    }
                }

                // Every confirm reloads, even when nothing was checked. In that case the district
                // or subway id set on the left-list click is the only filter.
                filterPopup.hide();
                presenter.reloadRooms();
            }
        });
    }

    /**
     * Handles a tap on a subway line in the left list. It returns true only for the "all lines"
     * row, and the left-list handler ignores the return value.
     */
    private boolean onSubwaySelected(int pos) {
        // District and subway filters exclude each other, so picking a line clears every
        // district-side field first.
        AppConfig.reqInfo.areaId = null;
        AppConfig.reqInfo.districtId = null;
        AppConfig.reqInfo.areaIds = null;

        subwayIndex = pos;
        Subway item = (Subway) districtSubwayAdapter.getItem(pos);
        districtFilterText.setText(item.subwayName);
        subwayName = item.subwayName;


        subwayId = item.subwayId;
        AppConfig.reqInfo.subwayId = item.subwayId;
        AppConfig.reqInfo.subwayName = item.subwayName;

        if (selectedStationIndexes != null) {
            selectedStationIndexes.clear();
        }
        if (AppConfig.reqInfo.stationIds != null) {
            AppConfig.reqInfo.stationIds.clear();
            AppConfig.reqInfo.stationIds = null;
        }

        // An empty line id is the "all lines" row. It applies at once by clearing all location
        // fields, hiding the right list and closing the popup, with no confirm step.
        if (TextUtils.isEmpty(item.subwayId)) {
            //加载房源
            pageIndex = 1;
            AppConfig.reqInfo.currentPage = "1";
            AppConfig.reqInfo.areaId = null;
            AppConfig.reqInfo.stationId = null;
            AppConfig.reqInfo.districtId = null;
            if (AppConfig.reqInfo.stationIds != null) {
                AppConfig.reqInfo.stationIds.clear();
                AppConfig.reqInfo.stationIds = null;
            }
            if (selectedStationIndexes != null) {
                selectedStationIndexes.clear();
            }
            if (districtAreaSelections != null) {
                districtAreaSelections.clear();
            }
            if (filterPopup.getListView(2).isShown()) {
                filterPopup.getListView(2).setVisibility(View.GONE);
            }
            presenter.reloadRooms();
            filterPopup.hide();
            return true;
        }

        //恢复已选地铁站或创建存储
        //显示新的地铁站
        if (subwayStationSelections == null) {
            subwayStationSelections = new SparseArray<>();
        }

        // pos equals subwayIndex, which was set above, and onStationSelected saves under that same
        // key, so a line's earlier checks reappear here.
        List<Integer> stationSelects = subwayStationSelections.get(pos);
        if (stationSelects != null && stationSelects.size() > 0) {
            filterPopup.setCheckedPositions(filterPopup.getListView(2), stationSelects);
        } else {
            filterPopup.clearRightChecks();
        }

        subwayPosition = pos;

        // Copies the line's stations so the adapter does not hold the model's own list.
        List<Station> stations = new ArrayList<>();
        stations.addAll(item.stations);

        // The right adapter and its click listener are created only once. Whichever of the two
        // select methods runs first installs the listener, and the listener dispatches on the
        // adapter type rather than on the caller.
        if (stationAdapter != null) {
            stationAdapter.setStations(stations);
        } else {
            stationAdapter = new StationAdapter(this);
            stationAdapter.setStations(stations);
            filterPopup.setRightAdapter(stationAdapter);
            filterPopup.setOnRightItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    switch (stationAdapter.getType()) {
                        case 0:
                            onAreaSelected(pos, view);
                            areaIndex = districtPosition;
                            break;
                        case 1:
                            onStationSelected(pos, view);
                            stationIndex = subwayPosition;
                            break;
                    }
                }
            });
        }
        return false;
    }


    /**
     * Handles a tap on a district in the left list and mirrors onSubwaySelected for areas. It
     * returns true only for the "all districts" row.
     */
    private boolean onDistrictSelected(int pos) {
        Log.d(TAG, "clickDistrict: -");
        // Clears the subway side, because a district filter and a subway filter are never sent
        // together.
        AppConfig.reqInfo.stationId = null;
        AppConfig.reqInfo.subwayId = null;
        AppConfig.reqInfo.stationIds = null;

        districtIndex = pos;
        District item = (District) districtSubwayAdapter.getItem(pos);
        districtFilterText.setText(item.districtName);
        districtName = item.districtName;
        districtId = item.districtId;
        AppConfig.reqInfo.districtId = item.districtId;

        if (selectedAreaIndexes != null) {
            selectedAreaIndexes.clear();
        }
        if (AppConfig.reqInfo.areaIds != null) {
            AppConfig.reqInfo.areaIds.clear();
            AppConfig.reqInfo.areaIds = null;
        }

        Log.d(TAG, "clickDistrict: --");
        // An empty district id is the "all districts" row. It clears every location field, hides
        // the right list and reloads without waiting for confirm.
        if (TextUtils.isEmpty(item.districtId)) {
            Log.d(TAG, "clickDistrict: ---");
            //加載房源
            pageIndex = 1;
            AppConfig.reqInfo.currentPage = "1";
            AppConfig.reqInfo.areaId = null;
            AppConfig.reqInfo.stationId = null;
            AppConfig.reqInfo.subwayId = null;
            AppConfig.reqInfo.districtId = null;
            if (AppConfig.reqInfo.areaIds != null) {
                AppConfig.reqInfo.areaIds.clear();
                AppConfig.reqInfo.areaIds = null;
            }
            if (selectedAreaIndexes != null) {
                selectedAreaIndexes.clear();
            }
            if (districtAreaSelections != null) {
                districtAreaSelections.clear();
            }

            filterPopup.clearRightChecks();
            if (filterPopup.getListView(2).isShown()) {
                filterPopup.getListView(2).setVisibility(View.GONE);
            }
            presenter.reloadRooms();
            filterPopup.hide();
            return true;
        }

        Log.d(TAG, "clickDistrict: ----");
        //恢复区域选择或创建保存
        //显示新的区域列表
        if (districtAreaSelections == null) {
            districtAreaSelections = new SparseArray<>();
        }

        // Restores the area checks that were saved under this district's left-list position by
        // onAreaSelected.
        List<Integer> areaSelects = districtAreaSelections.get(pos);
        if (areaSelects != null && areaSelects.size() > 0) {
            Log.d(TAG, "clickDistrict: -----*");
            filterPopup.setCheckedPositions(filterPopup.getListView(2), areaSelects);
        } else {
            Log.d(TAG, "clickDistrict: -----￥");
            filterPopup.clearRightChecks();
        }

        districtPosition = pos;

        List<Area> areas = new ArrayList<>();
        areas.addAll(item.areas);

        Logger.log(TAG, "clickDistrict: -- pos = " + districtPosition);
        // The existing adapter is reused and switched to areas. Only the first caller installs the
        // click listener.
        if (stationAdapter != null) {
            stationAdapter.setAreas(areas);
        } else {
            stationAdapter = new StationAdapter(this);
            stationAdapter.setAreas(areas);
            filterPopup.setRightAdapter(stationAdapter);
            filterPopup.setOnRightItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    Logger.log(TAG, "clickDistrict: ---- pos = " + districtPosition);
                    switch (stationAdapter.getType()) {
                        case 0:
                            onAreaSelected(pos, view);
                            areaIndex = districtPosition;
                            break;
                        case 1:
                            onStationSelected(pos, view);
                            stationIndex = districtPosition;
                            break;
                    }
                }
            });
        }
        return false;
    }

    /**
     * Handles a tap on a station row. It returns true only for the "all stations" row.
     */
    private boolean onStationSelected(int pos, View view) {
        if (selectedStationIndexes != null) {
            Log.d(TAG, "onStationItemClick: -->> " + selectedStationIndexes.size());
        }

        Station item = (Station) stationAdapter.getItem(pos);
        //选中所有
        if (TextUtils.isEmpty(item.stationId)) {
            pageIndex = 1;
            AppConfig.reqInfo.currentPage = "1";
            AppConfig.reqInfo.areaId = null;
            AppConfig.reqInfo.stationId = null;
            AppConfig.reqInfo.districtId = null;
            AppConfig.reqInfo.subwayId = subwayId;//保留地铁线路ID
            if (AppConfig.reqInfo.stationIds != null) {
                AppConfig.reqInfo.stationIds.clear();
                AppConfig.reqInfo.stationIds = null;
            }

            //選中全部 - 顯示地鐵名字
            districtFilterText.setText(subwayName);
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            filterPopup.selectAllItem();

            //清理地鐵站選擇
            if (selectedStationIndexes != null) {
                selectedStationIndexes.clear();
            }
            return true;
        }

        // Only checkable rows are handled. The row's checked state after the tap decides whether
        // pos is added to or removed from the selection.
        if (view instanceof CheckedTextView) {
            boolean select = ((CheckedTextView) view).isChecked();
            if (select) {
                //取消全選狀態
                filterPopup.getListView(2).setItemChecked(0, false);
                //清理區域ID
                resetStationFilter(item);
                if (selectedStationIndexes == null) {
                    selectedStationIndexes = new ArrayList<>();
                }
                selectedStationIndexes.add(pos);
                if (selectedStationIndexes != null) {
                    Log.d(TAG, "onStationItemClick: -->> " + selectedStationIndexes.size());
                }
            } else {
                if (selectedStationIndexes != null) {
                    // Boxing pos removes it by value, not by index. With the list [4, 7] and pos
                    // 7, remove(Integer.valueOf(7)) leaves [4], while remove(7) would throw
                    // IndexOutOfBoundsException.
                    selectedStationIndexes.remove(Integer.valueOf(pos));
                }
            }

            if (subwayStationSelections == null) {
                subwayStationSelections = new SparseArray<>();
            }
            // Saves the selection under the line's left-list position so onSubwaySelected can
            // restore it.
            subwayStationSelections.put(subwayIndex, selectedStationIndexes);
        }
        return false;
    }

    /**
     * Mirrors onStationSelected for the areas of a district. The "all areas" row keeps districtId
     * as the filter and drops any area ids.
     */
    private boolean onAreaSelected(int pos, View view) {
        Area item = (Area) stationAdapter.getItem(pos);
        if (TextUtils.isEmpty(item.areaId)) {
            pageIndex = 1;
            AppConfig.reqInfo.currentPage = "1";
            AppConfig.reqInfo.areaId = null;
            AppConfig.reqInfo.stationId = null;
            AppConfig.reqInfo.subwayId = null;
            AppConfig.reqInfo.districtId = districtId;
            if (AppConfig.reqInfo.areaIds != null) {
                AppConfig.reqInfo.areaIds.clear();
                AppConfig.reqInfo.areaIds = null;
            }

            //選中全部 - 顯示區域名字
            districtFilterText.setText(districtName);
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));

            filterPopup.selectAllItem();
            //清理區域選擇
            if (selectedAreaIndexes != null) {
                selectedAreaIndexes.clear();
            }
            return true;
        }

        Logger.log(TAG, "onAreaItemClick: " + districtIndex + "-" + areaIndex);
        if (view instanceof CheckedTextView) {
            boolean select = ((CheckedTextView) view).isChecked();
            if (select) {
                //取消区域全选状态
                filterPopup.getListView(2).setItemChecked(0, false);
                //清理地铁Id
                resetSubwayFilter(item);
                Logger.log(TAG, "onAreaItemClick: " + districtIndex + "--" + areaIndex);
                if (selectedAreaIndexes == null) {
                    selectedAreaIndexes = new ArrayList<>();
                }
                selectedAreaIndexes.add(pos);
            } else {
                if (selectedAreaIndexes != null) {
                    selectedAreaIndexes.remove(Integer.valueOf(pos));
                }
            }

            if (districtAreaSelections == null) {
                districtAreaSelections = new SparseArray<>();
            }
            // Keyed by districtIndex, which onDistrictSelected set to the same left-list position
            // it reads from.
            districtAreaSelections.put(districtIndex, selectedAreaIndexes);
        }
        return false;
    }

    /**
     * Clears the subway side of the shared request and the local subwayId when an area is checked.
     * It also restarts paging.
     */
    private void resetSubwayFilter(Area item) {
        pageIndex = 1;
        AppConfig.reqInfo.currentPage = "1";
        AppConfig.reqInfo.subwayId = null;
        AppConfig.reqInfo.stationId = null;

        subwayId = null;
    }


    /**
     * Clears the district side of the shared request and the local districtId when a station is
     * checked. It also restarts paging.
     */
    private void resetStationFilter(Station item) {
        pageIndex = 1;
        AppConfig.reqInfo.currentPage = "1";
        AppConfig.reqInfo.districtId = null;
        AppConfig.reqInfo.areaId = null;

        districtId = null;
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted event of the
     * parameter type. This handler passes search results to the presenter.
     */
    public void onEventMainThread(ListSearchEvent event) {
        Logger.d(TAG, "eventbas_ListSearchEventback");
        presenter.onListSearchEvent(event);
    }

    /**
     * Receives filter changes posted as NearbyListAndMapFilterEvent, presumably from the nearby
     * map screen, and passes them to the presenter.
     */
    public void onEventMainThread(NearbyListAndMapFilterEvent event) {
        presenter.onNearbyFilterEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches the presenter while it is being reset and
        // released.
        EventBus.getDefault().unregister(this);
        // Map-list mode clears only the distance and coordinates it copied from the intent. Other
        // modes ask the presenter to reset the whole condition.
        if (mapListMode) {
            AppConfig.reqInfo.distance = null;
            AppConfig.reqInfo.lat = null;
            AppConfig.reqInfo.lng = null;
        } else {
            presenter.resetCondition();
        }
        if (locationClient != null && locationReceiver != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only a screen opened with a button position plays the shrinking reveal, and that
        // animation calls finish itself when it ends.
        if (fabLocation != null) {
            playExitAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(String title) {
        // An empty or null title falls back to the built-in default, so the toolbar never shows a
        // blank title.
        if (!TextUtils.isEmpty(title)) {
            toolBar.setTitle(title);
        } else {
            toolBar.setTitle("找房");
        }
    }

    @Override
    public String getTitleText() {
        // String.valueOf turns a null toolbar title into the text "null" rather than returning
        // null.
        return String.valueOf(toolBar.getTitle());
    }

    /**
     * Sets each filter label to its default for the current mode. The district and sort labels
     * depend on the mode, and the price and pay-type labels depend on which bar is showing and on
     * what is already in the shared request.
     */
    public void refreshFilterTexts() {
        //区域地铁
        if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE
                || listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.MONTH_PAY_MODE
                || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            districtFilterText.setText("区域地铁");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            sortFilterText.setText("推荐排序");
            sortFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            districtFilterText.setText("3km");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            sortFilterText.setText("距离最近");
            sortFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            districtFilterText.setText("区域");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            sortFilterText.setText("推荐排序");
            sortFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        }

        // In map-list mode the price label is derived from the request's existing bounds, because
        // the map screen may have set a range already.
        if (mapListMode && AppConfig.reqInfo != null) {
            if (listMode == RoomListPresenter.RoomListMode.MapNearby_MODE) {
                tvOrder.setText("距离最近");
            } else {
                tvOrder.setText("推荐排序");
            }
            tvOrder.setTextColor(ContextCompat.getColor(this, R.color.orange));

            // A pay-type label is set only when exactly one pay type of "1" or "0" is present. Any
            // other case leaves the label from the layout.
            if (AppConfig.reqInfo.payTypes != null && AppConfig.reqInfo.payTypes.size() == 1) {
                String type = AppConfig.reqInfo.payTypes.get(0);
                if (TextUtils.equals("1", type)) {
                    tvPayType.setText("月付");
                    tvPayType.setTextColor(ContextCompat.getColor(this, R.color.orange));
                } else if (TextUtils.equals("0", type)) {
                    tvPayType.setText("其他");
                    tvPayType.setTextColor(ContextCompat.getColor(this, R.color.orange));
                }
            }

            if (TextUtils.isEmpty(AppConfig.reqInfo.minPrice) && TextUtils.isEmpty(AppConfig.reqInfo.maxPrice)) {
                tvPrice.setText("价格");
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            } else {
                // Rent formats the range. Either bound may be empty, for example a minimum with no
                // maximum.
                tvPrice.setText(new Rent(AppConfig.reqInfo.minPrice, AppConfig.reqInfo.maxPrice).toString());
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }
        } else {
            priceFilterText.setText("价格");
            priceFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        }


        moreFilterText.setText("更多筛选");
        //整租 || 合租 || 月付
        if (listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.MONTH_PAY_MODE) {
            //更多筛选橙色
            moreFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else {
            moreFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        }
    }

    /**
     * Resets the labels to their mode defaults and nulls the adapters and popups, so each control
     * is rebuilt with default selections the next time it opens. It does not touch the shared
     * request.
     */
    @Override
    public void resetFilters() {
        //区域地铁
        if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE
                || listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE
                || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            // Dropping districtSubwayAdapter means setPopupListeners runs again the next time
            // districts or subways load.
            districtSubwayAdapter = null;
            stationAdapter = null;
            if (filterPopup != null) {
                filterPopup.reset();
            }
            districtFilterText.setText("区域地铁");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            sortFilterText.setText("推荐排序");
        } else if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
            nearbyAdapter = null;
            districtFilterText.setText("3km");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            sortFilterText.setText("距离最近");
        } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
            districtListAdapter = null;
            districtFilterText.setText("区域");
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            sortFilterText.setText("推荐排序");
        }
        priceFilterText.setText("价格");
        moreFilterPopup = null;
        sortFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        sortAdapter = null;
        moreFilterText.setText("更多筛选");
        priceFilterPopup = null;
        priceFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        moreFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
    }

    @Override
    public void showNearbyFilter(ReqRoomInfo reqRoomInfo) {
        // Only nearby mode has a distance control, so any other mode, or a null request, leaves
        // the labels alone.
        if (reqRoomInfo == null || listMode != RoomListPresenter.RoomListMode.NEARBY_MODE) {
            return;
        }

        if (nearbyAdapter != null) {
            // Only an adapter that already exists needs syncing. A new one reads the selection
            // from its constructor argument.
            nearbyAdapter.setSelectedValue(String.valueOf(reqRoomInfo.distance));
        }

        if (reqRoomInfo.distance != null) {
            districtFilterText.setText(SearchCondition.getNearByRoomNamebyDistance(reqRoomInfo.distance));
            districtFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        }

        // Syncs the pending price range with the incoming request, so the price label and the next
        // popup agree with it.
        this.minPrice = reqRoomInfo.minPrice;
        this.maxPrice = reqRoomInfo.maxPrice;

        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            priceFilterText.setText("价格");
            priceFilterText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        } else {
            priceFilterText.setText(new Rent(minPrice, maxPrice).toString());
            priceFilterText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        }
        // Set to null so the next price tap builds a fresh popup for the new range.
        priceFilterPopup = null;
    }

    @Override
    public void showDistrictsSubways(DistrictsSubways districtsSubways) {
        // Every popup refuses to open while the fragment is loading another page. The same guard
        // opens each show method below.
        if (listFragment.loadingMore) {
            return;
        }

        // Built once. The popup spans the list plus the bottom bar, and its list area takes two
        // thirds of the list height: a 1200 px list gives an 800 px list area.
        if (filterPopup == null) {
            int h = listFragment.getView().getHeight();
            filterPopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.bottombar_h) + h,
                    h * 2 / 3);
        }
        filterPopup.setGravity(4);

        // Switching tabs hides the right list, loads the new tab's data and clears the other tab's
        // selections and request fields, so only one axis filters at a time.
        filterPopup.setTabs(new String[]{"区域", "地铁"}, new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                filterPopup.getListView(2).setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.btn1: //区域
                        presenter.loadDistricts();

                        if (selectedStationIndexes != null) {
                            selectedStationIndexes.clear();
                        }

                        if (subwayStationSelections != null) {
                            subwayStationSelections.clear();
                        }

                        stationIndex = 0;
                        filterPopup.clearSelection();
                        districtFilterText.setText("区域");

                        AppConfig.reqInfo.subwayId = null;
                        AppConfig.reqInfo.subwayIds = null;
                        AppConfig.reqInfo.subwayName = null;
                        AppConfig.reqInfo.stationId = null;
                        AppConfig.reqInfo.stationIds = null;
                        break;
                    case R.id.btn2: //地铁
                        presenter.loadSubways();

                        if (selectedAreaIndexes != null) {
                            selectedAreaIndexes.clear();
                        }

                        if (districtAreaSelections != null) {
                            districtAreaSelections.clear();
                        }

                        areaIndex = 0;
                        filterPopup.clearSelection();
                        districtFilterText.setText("地铁");

                        AppConfig.reqInfo.districtId = null;
                        AppConfig.reqInfo.areaId = null;
                        AppConfig.reqInfo.areaIds = null;
                        break;
                }
            }
        });

        // Loads data for whichever tab is already checked, so reopening the popup keeps the tab
        // last used.
        if (filterPopup.getCheckedTabId() == R.id.btn1) {
            presenter.loadDistricts();
        } else if (filterPopup.getCheckedTabId() == R.id.btn2) {
            presenter.loadSubways();
        }

        filterPopup.showUnder(districtView);
    }

    @Override
    public void showDistricts(List<District> districts) {
        // Copies the list before handing it to the adapter, so later changes to the presenter's
        // list do not reach the adapter.
        List<District> ds = new ArrayList<>();
        ds.addAll(districts);

        if (districtSubwayAdapter != null) {
            districtSubwayAdapter.setDistricts(ds);
        } else {
            districtSubwayAdapter = new DistrictSubwayAdapter(this);
            districtSubwayAdapter.setDistricts(ds);

            // Runs only when the adapter is first created, so each popup listener is installed
            // once.
            setPopupListeners();
        }
    }


    @Override
    public void showSubways(List<Subway> subways) {
        // Same flow as showDistricts: the list is copied, and the first adapter creation wires the
        // popup listeners.
        List<Subway> subs = new ArrayList<>();
        subs.addAll(subways);

        if (districtSubwayAdapter != null) {
            districtSubwayAdapter.setSubways(subs);
        } else {
            districtSubwayAdapter = new DistrictSubwayAdapter(this);
            districtSubwayAdapter.setSubways(subs);

            setPopupListeners();
        }
    }

    @Override
    public void showSortFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore) {
            return;
        }

        if (nearbyPopup == null) {
            int h = listFragment.getView().getHeight();
            // Row height is 13 dp of padding above and below plus a 15 sp line. At density 3 with
            // normal font scale that is 39 * 2 + 45 = 123 px, so four conditions give a 492 px
            // list. The popup is sized from the first list it receives.
            int itemH = CommonUtils.dp2px(this, 13.0F) * 2 + CommonUtils.sp2px(this, 15.0F);
            nearbyPopup = new ConditionPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    h + getResources().getDimensionPixelSize(R.dimen.bottombar_h), itemH * conditions.size());
        }
        nearbyPopup.setGravity(12);

        if (nearbyAdapter != null) {
            nearbyAdapter.setConditions(conditions);
        } else {
            nearbyAdapter = new ConditionAdapter(conditions, this, R.layout.item_filter_sort, "3000");
            nearbyPopup.getListView(1).setAdapter(nearbyAdapter);
            nearbyPopup.getListView(1).setSelector(R.drawable.selector_item_district);
            nearbyPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition item = conditions.get(position);
                    districtFilterText.setText(item.name);
                    districtFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String value = String.valueOf(item.getType());
                    nearbyAdapter.setSelectedValue(value);
                    pageIndex = 1;
                    // The condition's type value is the distance itself, and it goes straight into
                    // the request.
                    AppConfig.reqInfo.distance = item.getType();
                    AppConfig.reqInfo.currentPage = "1";
                    presenter.reloadRooms();
                    nearbyPopup.hide();
                }
            });
        }
        nearbyPopup.showUnder(districtView);
    }


    @Override
    public void showDistrictFilter(List<District> districts) {
        if (listFragment.loadingMore) {
            return;
        }

        if (districtPopup == null) {
            int h = listFragment.getView().getHeight();
            districtPopup = new ConditionPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.bottombar_h) + h, h * 2 / 3);
        }
        districtPopup.setGravity(12);

        if (districtListAdapter != null) {
            districtListAdapter.setDistricts(districts);
        } else {
            districtListAdapter = new DistrictAdapter(districts, this, R.layout.item_filter_sort, null);
            districtPopup.getListView(1).setAdapter(districtListAdapter);
            districtPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    District item = (District) districtListAdapter.getItem(position);
                    districtFilterText.setText(item.districtName);
                    districtFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    districtName = item.districtName;
                    districtListAdapter.setSelectedId(item.districtId);
                    pageIndex = 1;
                    AppConfig.reqInfo.currentPage = "1";
                    // Overwrites the district id of the shared request.
                    AppConfig.reqInfo.districtId = item.districtId;
                    presenter.reloadRooms();
                    districtPopup.hide();
                }
            });
        }
        districtPopup.showUnder(districtView);
    }


    @Override
    public void showPriceFilter() {
        if (listFragment.loadingMore) {
            return;
        }

        if (priceFilterPopup == null) {
            int h = listFragment.getView().getHeight();
            priceFilterPopup = new PriceRangePopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.bottombar_h) + h, CommonUtils.dp2px(this, 224.0F));
            priceFilterPopup.setGravity(12);
            priceFilterPopup.setOnRangeChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex, String leftPinValue, String rightPinValue) {
                    Logger.log(TAG, leftIndex + "-" + rightIndex);
                    minPrice = leftPinValue;
                    maxPrice = rightPinValue;
                    Logger.log(TAG, minPrice + "-" + maxPrice);
                    if (leftIndex == 0) {
                        minPrice = null;
                    }
                    if (rightIndex == rangeBar.getTickCount() - 1) {
                        maxPrice = null;
                    }
                    if ((leftIndex == 0 && rightIndex == 0)
                            || (leftIndex == rangeBar.getTickCount() - 1 && rightIndex == rangeBar.getTickCount() - 1)) {

                        minPrice = null;
                        maxPrice = null;
                    }
                    Logger.log(TAG, minPrice + "-" + maxPrice);
                }
            });

            priceFilterPopup.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the price label of whichever bar is visible. Then it commits the
                    // pending range to the request and reloads from page 1.
                    if(mapListMode){
                        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                            tvPrice.setText("价格");
                            tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                        } else {
                            tvPrice.setText(new Rent(minPrice, maxPrice).toString());
                            tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                        }
                    }else {
                        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                            priceFilterText.setText("价格");
                            priceFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                        } else {
                            priceFilterText.setText(new Rent(minPrice, maxPrice).toString());
                            priceFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                        }
                    }

                    priceFilterPopup.hide();
                    AppConfig.reqInfo.minPrice = minPrice;
                    AppConfig.reqInfo.maxPrice = maxPrice;
                    AppConfig.reqInfo.currentPage = "1";
                    presenter.reloadRooms();
                }
            });

            priceFilterPopup.setOnResetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the pins back to the full range and clears both bounds in the request.
                    // Unlike confirm, it neither hides the popup nor reloads.
                    priceFilterPopup.getRangeBar().setRangePinsByIndices(0, priceFilterPopup.getRangeBar().getTickCount() - 1);
                    maxPrice = null;
                    minPrice = null;

                    AppConfig.reqInfo.minPrice = minPrice;
                    AppConfig.reqInfo.maxPrice = maxPrice;

                    if(mapListMode){
                        tvPrice.setText("价格");
                        tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    }else {
                        priceFilterText.setText("价格");
                        priceFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    }
                }
            });
        }

        // Places the pins from the request each time the popup opens, clamped to 0–10000. For
        // example, a maxPrice of "15000" places the pin at 10000 and clears the request's
        // maxPrice. Float.parseFloat throws if a stored bound is not a number.
        float min = 0f;
        float max = 10000f;
        if (!TextUtils.isEmpty(AppConfig.reqInfo.minPrice)) {
            min = Float.parseFloat(AppConfig.reqInfo.minPrice);
        }
        if (!TextUtils.isEmpty(AppConfig.reqInfo.maxPrice)) {
            max = Float.parseFloat(AppConfig.reqInfo.maxPrice);
        }
        if (min < 0) {
            AppConfig.reqInfo.minPrice = null;
            min = 0f;
        }
        if (max > 10000) {
            AppConfig.reqInfo.maxPrice = null;
            max = 10000f;
        }
        priceFilterPopup.getRangeBar().setRangePinsByValue(min, max);

        Logger.log(TAG, "1," + priceView.isShown() + ",2" + layoutConditionPrice.isShown());

        // Both anchors are checked because the popup serves both bars and only the visible one
        // should anchor it.
        if (priceView.isShown()) {
            priceFilterPopup.showUnder(priceView);
        }

        if (layoutConditionPrice.isShown()) {
            priceFilterPopup.showUnder(layoutConditionPrice);
        }
    }

    @Override
    public void showRoomTypeFilter(final List<BaseCondition> conditions) {
        // A null condition list is ignored as well, because the popup height is computed from its
        // size.
        if (listFragment.loadingMore || conditions == null) {
            return;
        }

        if (roomTypePopup == null) {
            int h = listFragment.getView().getHeight();
            int itemH = CommonUtils.dp2px(this, 13.0F) * 2 + CommonUtils.sp2px(this, 15.0F);
            roomTypePopup = new ConditionPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    h + getResources().getDimensionPixelSize(R.dimen.bottombar_h), itemH * conditions.size());
        }
        roomTypePopup.setGravity(12);

        if (roomTypeAdapter != null) {
            roomTypeAdapter.setConditions(conditions);
        } else {
            roomTypeAdapter = new ConditionAdapter(conditions, this, R.layout.item_filter_sort, "");
            roomTypePopup.getListView(1).setAdapter(roomTypeAdapter);
            roomTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
            roomTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition item = conditions.get(position);
                    tvRoomType.setText(item.name);
                    tvRoomType.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String value = String.valueOf(item.getType());
                    roomTypeAdapter.setSelectedValue(value);
                    pageIndex = 1;
                    AppConfig.reqInfo.currentPage = "1";

                    // The room-type filter keeps exactly one value, so the list is emptied and
                    // refilled rather than added to.
                    if (AppConfig.reqInfo.rentTypes == null) {
                        AppConfig.reqInfo.rentTypes = new ArrayList<>();
                    } else {
                        AppConfig.reqInfo.rentTypes.clear();
                    }
                    AppConfig.reqInfo.rentTypes.add(String.valueOf(item.getType()));

                    presenter.reloadRooms();
                    roomTypePopup.hide();
                }
            });
        }

        if (layoutConditionRoomType.isShown()) {
            roomTypePopup.showUnder(layoutConditionOrder);
        }
    }

    @Override
    public void showPayTypeFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore || conditions == null) {
            return;
        }

        if (payTypePopup == null) {
            int h = listFragment.getView().getHeight();
            int itemH = CommonUtils.dp2px(this, 13.0F) * 2 + CommonUtils.sp2px(this, 15.0F);
            payTypePopup = new ConditionPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    h + getResources().getDimensionPixelSize(R.dimen.bottombar_h), itemH * conditions.size());
        }
        payTypePopup.setGravity(12);

        if (payTypeAdapter != null) {
            payTypeAdapter.setConditions(conditions);
        } else {
            String select = "";
            // The first build preselects the single pay type already in the request, if there is
            // exactly one; otherwise nothing is preselected.
            if(AppConfig.reqInfo != null && AppConfig.reqInfo.payTypes != null && AppConfig.reqInfo.payTypes.size() == 1){
                select = AppConfig.reqInfo.payTypes.get(0);
            }
            payTypeAdapter = new ConditionAdapter(conditions, this, R.layout.item_filter_sort, select);
            payTypePopup.getListView(1).setAdapter(payTypeAdapter);
            payTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
            payTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition item = conditions.get(position);
                    tvPayType.setText(item.name);
                    tvPayType.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String value = String.valueOf(item.getType());
                    payTypeAdapter.setSelectedValue(value);
                    pageIndex = 1;
                    AppConfig.reqInfo.currentPage = "1";

                    // Like room type, pay type holds exactly one value after a pick.
                    if (AppConfig.reqInfo.payTypes == null) {
                        AppConfig.reqInfo.payTypes = new ArrayList<>();
                    } else {
                        AppConfig.reqInfo.payTypes.clear();
                    }
                    AppConfig.reqInfo.payTypes.add(String.valueOf(item.getType()));

                    presenter.reloadRooms();
                    payTypePopup.hide();
                }
            });
        }

        if (layoutConditionRoomType.isShown()) {
            payTypePopup.showUnder(layoutConditionOrder);
        }
    }

    @Override
    public void showOrderFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore) {
            return;
        }

        if (sortPopup == null) {
            int h = listFragment.getView().getHeight();
            int itemH = CommonUtils.dp2px(this, 13.0F) * 2 + CommonUtils.sp2px(this, 15.0F);
            sortPopup = new ConditionPopup(this, ViewGroup.LayoutParams.MATCH_PARENT,
                    h + getResources().getDimensionPixelSize(R.dimen.bottombar_h), itemH * conditions.size());
        }
        sortPopup.setGravity(12);

        if (sortAdapter != null) {
            sortAdapter.setConditions(conditions);
        } else {
            String select;
            // The preselected order value depends on the mode. Nearby and map-nearby modes default
            // to "7", and every other mode defaults to "0", matching the labels set in
            // refreshFilterTexts.
            if (listMode == RoomListPresenter.RoomListMode.NEARBY_MODE) {
                select = "7";//距离最近
            } else if (listMode == RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
                select = "0";//推荐排序
            } else if (listMode == RoomListPresenter.RoomListMode.MapNearby_MODE) {
                select = "7";//距离最近
            } else {
                select = "0";
            }


            sortAdapter = new ConditionAdapter(conditions, this, R.layout.item_filter_sort, select);
            sortPopup.getListView(1).setAdapter(sortAdapter);
            sortPopup.getListView(1).setSelector(R.drawable.selector_item_district);
            sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    BaseCondition item = conditions.get(position);
                    // Writes the chosen order name to whichever sort label is visible, then stores
                    // the order in the request and reloads from page 1.
                    if(mapListMode){
                        tvOrder.setText(item.name);
                        tvOrder.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    }else {
                        sortFilterText.setText(item.name);
                        sortFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    }
                    String value = String.valueOf(item.getType());
                    sortAdapter.setSelectedValue(value);
                    pageIndex = 1;
                    AppConfig.reqInfo.currentPage = "1";
                    AppConfig.reqInfo.order = String.valueOf(item.getType());
                    presenter.reloadRooms();
                    sortPopup.hide();
                }
            });
        }

        if (sortView.isShown()) {
            sortPopup.showUnder(sortView);
        }

        if (layoutConditionOrder.isShown()) {
            sortPopup.showUnder(layoutConditionOrder);
        }
    }

    @Override
    public void showMoreFilter() {
        if (listFragment.loadingMore) {
            return;
        }

        // The dialog is built once and reused. Its confirm colours the label by whether any filter
        // is set, then reloads.
        if (moreFilterPopup == null) {
            moreFilterPopup = new ConfirmDialog(this, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    if (moreFilterPopup.hasFilter()) {
                        moreFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    } else {
                        moreFilterText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    }
                    presenter.reloadRooms();
                }
            });
        }
        moreFilterPopup.display();
    }

    @Override
    public void openSearch(String initCurrentSuggestion) {
        // Sets the shared search action before starting the search screen, together with
        // searchType 1 here and 0 for nearby search. The "from" extra is added only for the
        // overall, share, normal and brand modes.
        AppConfig.searchAction = "com.oblabex.renter.intent.action.roomlist";
        Intent searchIntent = new Intent("com.oblabex.renter.intent.action.searchinput");
        if (listMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE)
            searchIntent.putExtra("bundle_key_intent_search_from", "roomlistoverrall");
        else if (listMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE)
            searchIntent.putExtra("bundle_key_intent_search_from", "roomlistshare");
        else if (listMode == RoomListPresenter.RoomListMode.NORMAL_MODE || listMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE)
            searchIntent.putExtra("bundle_key_intent_search_from", "roomlistnormal");
        searchIntent.putExtra("bundle_key_intent_search_current_suggesstion", initCurrentSuggestion);
        AppConfig.searchType = 1;
        startActivity(searchIntent);
    }

    @Override
    public void openNearbySearch(BDLocation lastLocation, String initCurrentSuggestion) {
        AppConfig.searchAction = "com.oblabex.renter.intent.action.roomlist";
        Intent searchNearbyIntent = new Intent("com.oblabex.renter.intent.action.searchinput");
        searchNearbyIntent.putExtra("bundle_key_intent_search_from", "roomlistnearby");
        searchNearbyIntent.putExtra("bundle_key_intent_CURRENT_LATLNG", lastLocation);
        searchNearbyIntent.putExtra("bundle_key_intent_search_current_suggesstion", initCurrentSuggestion);
        AppConfig.searchType = 0;
        startActivity(searchNearbyIntent);
    }

    @Override
    public void openMapSearchByTraffic() {
        // Scales the fab out before leaving. onResume scales it back in when nearby mode returns.
        ViewAnimations.scaleOut(fab);
        startActivity(new Intent("com.oblabex.renter.intent.action.mapsearchbytraffic"));
    }

    @Override
    public void openNearbyMap(NearbyListAndMapFilterEvent event) {
        ViewAnimations.scaleOut(fab);
        Intent intent = new Intent("com.oblabex.renter.intent.action.mapsearchbynearby");
        // Forwards the current nearby filter to the map screen as the event object and logs the
        // switch.
        intent.putExtra("bundle_key_nearbylist_and_map_filter", event);
        startActivity(intent);
        EventTracker.trackEvent(pageTag,"MapEvent","MapSearchByNearbyActivity");
    }

    @Override
    public void openPreferredBrand(String brandId){
        Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
        intent.putExtra("brandId",brandId);
        startActivity(intent);
    }

    @Override
    public void showLocationPermissionTip() {
        showToast((CharSequence) "没有定位权限,将导致无法定位位置信息");
    }

    @Override
    public void showCityMismatchDialog() {
        showTipDialog("温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
    }

    String districtId;
    String districtName;

    private int defaultColor;

    @Override
    public void showPreferredBrand(final PlaceSuggestionResult suggestion) {
        // Shows the brand card. Both its button and the whole card open the brand through the
        // presenter with the suggestion's paraValue.
        rlPerferredBrandLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(suggestion.logoImage).into(ivBrandLogo);
        tvBrandName.setText(suggestion.name);
        // DateUtils.toInt converts the star level to the whole number the rating bar takes.
        properRatingBar.setRating(DateUtils.toInt(suggestion.starLv));
        btnGoBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBrand(suggestion.paraValue);
            }
        });
        rlPerferredBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openBrand(suggestion.paraValue);
            }
        });
    }

    @Override
    public void hideBrandLayout() {
        rlPerferredBrandLayout.setVisibility(View.GONE);
    }

    @Override
    public RoomListView getFilterCallbackView() {
        // The presenter delivers filter results to the list fragment through this view.
        return listFragment;
    }

    @Override
    public void playEnterAnimation() {
        fab.setScaleY(0);
        fab.setScaleX(0);

        appBarLayout.setAlpha(0);
        appBarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Each pre-draw listener removes itself, so it runs on one frame only, and
                // returning true lets that frame draw.
                appBarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                appBarLayout.animate().alpha(1).setDuration(animDuration).start();
                return true;
            }
        });

        revealLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                revealLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                // The circle is centred horizontally on the screen and vertically at the adjusted
                // button y. On a 1080 px wide screen cx is 540. It starts at the fab's 28 dp
                // radius and ends at the layout's diagonal, which reaches every corner from any
                // centre inside it: 1080 by 1700 gives ceil(2014.05) = 2015 px.
                int cx = CommonUtils.getScreenWidth(RoomListNewActivity.this) >> 1;
                int cy = fabLocation[1];
                int radiusStart = CommonUtils.dp2px(RoomListNewActivity.this, 28.0F);
                int radiusEnd = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));

                CircleRevealAnimator revealAnimator = RevealAnimatorFactory.create(revealLayout, cx, cy, radiusStart, radiusEnd);
                revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                revealAnimator.setDuration(animDuration);
                revealAnimator.addListener(new CircleRevealAnimator.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        super.onAnimationEnd();
                        // Transport mode keeps the fab hidden after the reveal. The presenter is
                        // told the reveal has ended so it can run work that was waiting on it.
                        if (listMode != RoomListPresenter.RoomListMode.TRANSPORT_MODE) {
                            ViewAnimations.scaleIn(fab);
                        }
                        presenter.onEnterAnimationEnd();
                    }
                });

                Logger.log(TAG, "color = " + fabColor + ",  " + defaultColor + ", " + colorAccent);
                ObjectAnimator colorAnimator = ObjectAnimator.ofInt(revealLayout, "backgroundColor",
                        new int[]{fabColor, defaultColor});
                colorAnimator.setDuration(animDuration);
                // ArgbEvaluator blends each colour channel separately. Without it, ofInt would
                // interpolate the packed integers and pass through unrelated colours.
                colorAnimator.setEvaluator(new ArgbEvaluator());
                colorAnimator.start();

                revealAnimator.start();
                return true;
            }
        });
    }

    /**
     * Plays the entry reveal in reverse, from the diagonal radius down to 28 dp, then finishes the
     * activity with no system transition.
     */
    public void playExitAnimation() {
        int cx = CommonUtils.getScreenWidth(RoomListNewActivity.this) >> 1;
        // appBarOffset is 0 or negative, so a collapsed bar moves the centre down. For example, an
        // offset of -150 turns a y of 1200 into 1350.
        int cy = fabLocation[1] - appBarOffset;
        int radiusStart = CommonUtils.dp2px(RoomListNewActivity.this, 28.0F);
        int radiusEnd = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));

        CircleRevealAnimator revealAnimator = RevealAnimatorFactory.create(revealLayout, cx, cy, radiusEnd, radiusStart);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.setDuration(animDuration);
        revealAnimator.addListener(new CircleRevealAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                super.onAnimationEnd();
                appBarLayout.setVisibility(View.GONE);
                revealLayout.setVisibility(View.GONE);
                prepareExit();
                finish();

                overridePendingTransition(0, 0);
            }
        });

        ViewAnimations.scaleOut(fab);

        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(revealLayout, "backgroundColor"
                , new int[]{defaultColor, fabColor});
        // The colour fade starts 200 ms late and lasts the remaining 200 ms, so the background
        // reaches the button colour as the circle closes.
        colorAnimator.setStartDelay(200);
        colorAnimator.setDuration(animDuration - 200);
        colorAnimator.setEvaluator(new ArgbEvaluator());

        appBarLayout.animate().alpha(0).setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hides both views when the fade ends, so the closed circle is not seen
                        // before finish takes effect.
                        appBarLayout.setVisibility(View.GONE);
                        revealLayout.setVisibility(View.GONE);
                    }
                })
                .start();

        prepareExit();
        colorAnimator.start();
        revealAnimator.start();
    }

    @Override
    public int[] getFabLocation() {
        return fabLocation;
    }

    @Override
    public void initLocation() {
        // Sets up a Baidu location client with the app's options and attaches the receiver before
        // starting, so the first fix is not missed.
        locationClient = new LocationClient(this);
        DistrictDataProcessor.setLocationOption(locationClient);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        // On systems that ask at runtime, location starts only once fine location is granted. A
        // denial goes to the presenter, which can show the permission tip.
        if (needRuntimePermission()) {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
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
    public void setPresenter(RoomListContract.Presenter presenter) {
        // Pushes the mode and the place suggestion that initIntentData read from the intent, so
        // those values must already be set when the presenter arrives.
        this.presenter = presenter;
        presenter.setMode(listMode);
        presenter.setPlaceSuggestion(suggestionResult);
    }


    public RoomListContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showPackageCount(int packageCount) {
        // Only map-list mode shows a count, written after the title: a title plus 12 gives the
        // title followed by (12 and the unit suffix).
        if (mapListMode){
            initToolbar(title + "(" + packageCount + "套)", toolBar);
        }
    }

    /**
     * Single-shot location listener. It stops the client on the first fix and passes that fix to
     * the presenter, so later updates are not delivered.
     */
    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            locationClient.stop();
            presenter.onLocationReceived(location);
        }
    }
}
