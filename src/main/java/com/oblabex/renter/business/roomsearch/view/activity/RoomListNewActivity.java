/*
 * Shows a filterable list of rooms and keeps the shared search request in
 * MogoApplication.reqRoomInfo in step with the filter bar. onCreate reads the launch intent (mode,
 * map centre and distance, request, place suggestion), picks the normal filter bar or the map-list
 * bar, and adds a RoomListCommonFragment that shows the results. onResume starts a
 * RoomListPresenterold once; the presenter then drives the activity through the
 * RoomListContract.View methods, asking it to show filter popups, start location, or open search
 * and brand pages. Each popup pick writes into reqRoomInfo, resets paging to "1" and calls
 * presenter.refreshRooms(). When the starting screen passes a FAB position, the screen opens and
 * closes with a circular reveal centred there.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.state.SearchState;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.business.roomsearch.adapter.AreaStationAdapter;
import com.oblabex.renter.business.roomsearch.adapter.ConditionAdapter;
import com.oblabex.renter.business.roomsearch.adapter.ConditionFilterAdapter;
import com.oblabex.renter.business.roomsearch.adapter.DistrictAdapter2;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract;
import com.oblabex.renter.business.roomsearch.contract.RoomListFragmentContract;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenterold;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenterold.RoomListMode;
import com.oblabex.renter.business.roomsearch.view.fragment.RoomListCommonFragment;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.util.FabUtils;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.widget.CommonPopup;
import com.oblabex.renter.widget.FilterPopup;
import com.oblabex.renter.widget.HighLevelFilterPopWindow;
import com.oblabex.renter.widget.PriceFilterPopup;
import com.oblabex.renter.widget.circularreveal.animation.CircularRevealAnimator;
import com.oblabex.renter.widget.rangebar.RangeBar;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the click handler for the four filter-bar cells and the FAB, and the view side of
 * RoomListContract. Most filter popups and their adapters are built lazily on first use and then
 * reused until resetFilters drops them.
 */
public class RoomListNewActivity extends BaseActivity implements View.OnClickListener, RoomListContract.View {
    @BindView
    AppBarLayout appBarLayout;
    @BindView
    FloatingActionButton fab;
    @BindColor
    int colorAccent;
    /**
     * Resolved in readIntent and used as the end colour of the reveal background and the start
     * colour of the exit fade.
     */
    private int whiteColor;

    private Unbinder unbinder;

    /**
     * Set to null by resetFilters.
     */
    private ConditionAdapter contentAdapter;
    private ConditionFilterAdapter roomTypeAdapter;
    /**
     * Each filter popup is created on its first show and then reused, so its size is fixed by the
     * data of that first call.
     */
    private com.oblabex.renter.widget.FilterPopup roomTypePopup;
    private ConditionFilterAdapter payTypeAdapter;
    private com.oblabex.renter.widget.FilterPopup payTypePopup;
    private ConditionFilterAdapter distanceAdapter;
    private com.oblabex.renter.widget.FilterPopup distancePopup;
    private DistrictAdapter2 districtAdapter;
    private com.oblabex.renter.widget.FilterPopup districtPopup;
    private ConditionFilterAdapter orderAdapter;
    private com.oblabex.renter.widget.FilterPopup orderPopup;
    private View districtView;
    private TextView districtText;
    private View priceView;
    private TextView priceText;
    private View sortView;
    private TextView sortText;
    private View moreView;
    private TextView moreText;

    private AreaStationAdapter mapAdapter;
    /**
     * Passed to the presenter in setPresenter.
     */
    PlaceSuggestionResult placeSuggestion;
    /**
     * Last vertical offset reported by the app bar listener; exitWithReveal subtracts it from the
     * stored FAB y so the closing circle centres where the FAB appears on screen.
     */
    int appBarOffset;
    /**
     * Name of the district last picked in the district popup.
     */
    String districtName;

    /**
     * Working price bounds. The range bar listener rewrites them while the user drags, and they
     * reach reqRoomInfo only when confirm or reset is pressed; null means that side is open.
     */
    private String minPrice;
    private String maxPrice;

    /**
     * Created only in startLocation, so it and locationReceiver stay null in modes that never ask
     * for a location.
     */
    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    private CommonPopup filterPopup;

    /**
     * Reset to 1 on every filter pick, alongside reqRoomInfo.currentPage, which holds the same
     * page as a string.
     */
    private int currentPage = 1;
    /**
     * Duration in milliseconds shared by the reveal, the app bar fade and, minus the 200 ms start
     * delay, the exit colour fade.
     */
    int animDuration = 400;
    /**
     * Default mode when the intent carries none; readIntent may replace it, and that must happen
     * before initViews, initTitle and setPresenter read it.
     */
    RoomListMode roomListMode = RoomListMode.NORMAL_MODE;
    RoomListCommonFragment listFragment = null;

    RoomListContract.Presenter presenter = null;
    /**
     * Guards onResume so that only one presenter is built per activity instance, although onResume
     * runs on each return to the screen.
     */
    boolean presenterStarted = false;

    HighLevelFilterPopWindow highLevelFilterPopup = null;

    PriceFilterPopup priceFilterPopup;

    /**
     * Mode-specific tag set at the end of onCreate; MONTH_PAY_MODE matches no branch there and
     * keeps the empty string.
     */
    String activityTag = "";
    @BindView
    Toolbar toolBar;

    @BindView
    FrameLayout revealLayout;
    @BindView
    Button btnGoBrand;

    @BindView
    RelativeLayout rlPerferredBrandLayout;
    @BindView
    ImageView ivBrandLogo;
    @BindView
    TextView tvBrandName;
    @BindView
    ProperRatingBar properRatingBar;

    /**
     * Binding must come before readIntent, because readIntent falls back to the bound colorAccent
     * and may start the reveal, which touches fab and appBarLayout. readIntent must also come
     * before initViews and bindClickListeners, which branch on the mode it reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_list_layout_new);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().a(this);

        readIntent();
        initViews();
        bindClickListeners();

        if (roomListMode == RoomListMode.NORMAL_MODE || roomListMode == RoomListMode.PreferredBrand_MODE) {
            activityTag = "RoomListNewActivityNormal";
        } else if (roomListMode == RoomListMode.SHARE_RENT_MODE) {
            activityTag = "RoomListNewActivityShare";
        } else if (roomListMode == RoomListMode.OVERRALL_RENT_MODE) {
            activityTag = "RoomListNewActivityEntire";
        } else if (roomListMode == RoomListMode.NEARBY_MODE) {
            activityTag = "RoomListNewActivityNearby";
        } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            activityTag = "RoomListNewActivityTraffic";
        } else if (roomListMode == RoomListMode.MapNearby_MODE) {
            activityTag = "RoomListNewActivityMap";
        }
    }

    /**
     * The presenter is built here rather than in onCreate, so presenter is still null while
     * onCreate runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Built on the first resume only; later resumes reuse the same presenter.
        if (!presenterStarted) {
            new RoomListPresenterold(this).start();
            presenterStarted = true;
        }
        // In nearby mode the FAB is shown again on every resume, for example after returning from
        // the map screen that openMapSearch hid it for.
        if (roomListMode == RoomListMode.NEARBY_MODE) {
            FabUtils.showFab(fab);
        }
    }

    /**
     * True when the intent's "MapList" extra is set. It picks the compact bar (order, price, room
     * type, pay type) instead of the four-cell bar, changes which labels the price and order
     * pickers update, and changes the cleanup done in onDestroy.
     */
    boolean mapListMode;

    @BindView
    LinearLayout layoutMapList;
    @BindView
    LinearLayout coditionFilterLayout;
    @BindView
    LinearLayout layoutConditionOrder;
    @BindView
    TextView tvOrder;
    @BindView
    TextView tvPrice;
    @BindView
    TextView tvRoomType;
    @BindView
    TextView tvPayType;
    @BindView
    LinearLayout layoutConditionPrice;
    @BindView
    LinearLayout layoutConditionPayType;
    @BindView
    LinearLayout layoutConditionRoomType;

    /**
     * Switches between the two filter bars, sets the title, finds the four cells of the normal
     * bar, fills their default labels, then adds the list fragment with the mode, and the
     * commuting mode when the shared request has one.
     */
    private void initViews() {
        mapListMode = getIntent().getBooleanExtra("MapList", false);

        // Only one bar is visible at a time; showPriceFilter and showOrderFilter later anchor to
        // whichever of their anchors isShown().
        if (mapListMode) {
            layoutMapList.setVisibility(View.VISIBLE);
            coditionFilterLayout.setVisibility(View.GONE);
        } else {
            layoutMapList.setVisibility(View.GONE);
            coditionFilterLayout.setVisibility(View.VISIBLE);
        }

        initTitle();

        // These views are looked up even in map-list mode, where their bar is hidden, so the label
        // updates elsewhere never hit a null reference.
        districtView = findViewById(R.id.condition_district);
        districtText = (TextView) findViewById(R.id.tv_filter_ds);

        priceView = findViewById(R.id.condition_price);
        priceText = (TextView) findViewById(R.id.tv_filter_price);

        sortView = findViewById(R.id.condition_sort);
        sortText = (TextView) findViewById(R.id.tv_filter_sort);

        moreView = findViewById(R.id.condition_more_other);
        moreText = (TextView) findViewById(R.id.tv_more_other);

        updateFilterTexts();

        FragmentTransaction ft = getSupportFragmentManager().a();
        listFragment = new RoomListCommonFragment();
        Bundle args = new Bundle();
        args.putSerializable("bundle_key_roomlistmode", roomListMode);
        // The traffic mode argument is left out when commutingMode is null, so the fragment sees
        // no key rather than a default.
        if (MogoApplication.reqRoomInfo.commutingMode != null)
            args.putInt("bundle_key_traffic_mode", MogoApplication.reqRoomInfo.commutingMode);
        listFragment.setArguments(args);
        ft.a(R.id.revealLayout, listFragment, "roomlistfragment");
        ft.e();

        // The listener only records the offset; exitWithReveal reads it later.
        appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
            }
        });
    }

    /**
     * Copies launch extras into fields and into the shared request. The map distance is written
     * only when it is non-zero, and the map point only when it is present. A ReqRoomInfo extra, if
     * given, then replaces MogoApplication.reqRoomInfo as a whole, so the distance and point
     * written just before stay on the replaced object.
     */
    private void readIntent() {
        whiteColor = ContextCompat.getColor(this, R.color.white);
        Intent starter = getIntent();
        fabLocation = starter.getIntArrayExtra("HomeFabLoc");
        // When no colour is passed, the bound accent colour becomes the start colour of the reveal
        // fade.
        fabColor = starter.getIntExtra("HomeFabColor", colorAccent);
        Logger.log(logTag, "color = " + fabColor);
        // A missing mode extra keeps the NORMAL_MODE default.
        if (null != starter.getSerializableExtra("bundle_key_roomlistmode"))
            roomListMode = (RoomListMode) starter.getSerializableExtra("bundle_key_roomlistmode");

        mapDistance = starter.getIntExtra("mapdistance", 0);
        if (mapDistance != 0) {
            MogoApplication.reqRoomInfo.distance = mapDistance;
        }
        mapLatLng = starter.getParcelableExtra("maplatlng");
        if (mapLatLng != null) {
            MogoApplication.reqRoomInfo.lat = mapLatLng.latitude;
            MogoApplication.reqRoomInfo.lng = mapLatLng.longitude;
        }

        if (null != fabLocation) {
            // The reveal starts below the toolbar and the filter bar
            fabLocation[1] -= getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material) + getResources().getDimensionPixelOffset(R.dimen.filter_h);
            // Runs only when the starting screen gave a FAB position. The same null check in
            // onBackPressed picks the reveal exit, so launches with and without a position stay
            // symmetric.
            playRevealAnimation();
        }

        companyAddress = getIntent().getStringExtra("company_address");
        ReqRoomInfo mode = (ReqRoomInfo) starter.getSerializableExtra("bundle_key_reqroominfo");
        if (mode != null) {
            MogoApplication.reqRoomInfo = mode;
        }
        placeSuggestion = (PlaceSuggestionResult) starter.getSerializableExtra("bundle_key_intent_place_suggestion_result");
    }

    /**
     * The FAB is both shown and clickable only in nearby mode; every other mode hides it.
     */
    private void bindClickListeners() {
        districtView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        sortView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        if (roomListMode == RoomListMode.NEARBY_MODE) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(this);
        } else {
            fab.setVisibility(View.GONE);
        }

    }

    String title;

    /**
     * Picks a title for the mode. The share and whole-rent modes keep the default. Nearby shows a
     * locating message until the presenter calls setTitleText. Transport uses the intent title or
     * its own fallback. Every other mode uses the intent title when one is given.
     */
    private void initTitle() {
        title = "找房";
        if (roomListMode == RoomListMode.OVERRALL_RENT_MODE || roomListMode == RoomListMode.SHARE_RENT_MODE) {
            title = "找房";
        } else if (roomListMode == RoomListMode.NEARBY_MODE) {
            title = "正在识别您的位置...";
        } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bundle_key_title")))
                title = getIntent().getStringExtra("bundle_key_title");
            else
                title = "通勤找房";
        } else {
            String titles = getIntent().getStringExtra("bundle_key_title");
            if (!TextUtils.isEmpty(titles))
                title = titles;
        }

        initToolBar(title, toolBar);
    }

    int mapDistance;
    LatLng mapLatLng;
    String companyAddress = "";

    /**
     * The items are hidden by position, so the order of items in the menu resource matters. Item 0
     * is hidden in transport and map-list modes, and item 1 is always hidden.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_list_search, menu);
        if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            menu.getItem(0).setVisible(false);
        }
        if (mapListMode) {
            menu.getItem(0).setVisible(false);
        }
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Search and filter actions are passed to the presenter. For search, the window transition is
     * turned off so the search screen opens without animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            presenter.onSearchClick();
            overridePendingTransition(0, 0);
            EventBus.getDefault().e("overridePendingTransition");
            return true;
        } else if (id == R.id.action_filter) {
            presenter.onMoreFilterClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Map-list bar cell. Unlike the normal price cell, which goes through presenter.onPriceClick,
     * this one opens the price popup directly.
     */
    @OnClick
    void clickPriceLayout() {
        showPriceFilter();
    }

    @OnClick
    void clickOrderLayout() {
        presenter.onSortClick();
    }

    @OnClick
    void clickRoomType() {
        presenter.onRoomTypeClick();
    }

    @OnClick
    void clickPayType() {
        presenter.onPayTypeClick();
    }

    /**
     * The district cell means different things per mode: a district list for the normal, share,
     * whole-rent, month-pay and preferred-brand modes, a distance list for nearby, and a
     * transport-district list for transport. Map-nearby matches no branch, so a tap there does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                presenter.onFabClick();
                break;
            case R.id.condition_district:
                if (roomListMode == RoomListMode.NORMAL_MODE ||
                        roomListMode == RoomListMode.OVERRALL_RENT_MODE ||
                        roomListMode == RoomListMode.SHARE_RENT_MODE ||
                        roomListMode == RoomListMode.MONTH_PAY_MODE || roomListMode == RoomListMode.PreferredBrand_MODE) {
                    presenter.onDistrictClick();
                } else if (roomListMode == RoomListMode.NEARBY_MODE) {
                    presenter.onDistanceClick();
                } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
                    presenter.onTransportDistrictClick();
                }
                break;
            case R.id.condition_price:
                presenter.onPriceClick();
                break;
            case R.id.condition_sort:
                presenter.onSortClick();
                break;
            case R.id.condition_more_other:
                presenter.onMoreFilterClick();
                break;
        }
    }

    /**
     * Delivered on the main thread as the annotation asks, and passed straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListSearchEvent event) {
        Logger.debug(logTag, "eventbas_ListSearchEventback");
        presenter.onListSearchEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NearbyListAndMapFilterEvent event) {
        presenter.onNearbyFilterEvent(event);
    }

    /**
     * In map-list mode only the distance and map point written by readIntent are cleared from the
     * shared request; other modes ask the presenter to clear its condition. The location listener
     * is removed only when startLocation created both the client and the receiver.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().c(this);
        if (mapListMode) {
            MogoApplication.reqRoomInfo.distance = null;
            MogoApplication.reqRoomInfo.lat = null;
            MogoApplication.reqRoomInfo.lng = null;
        } else
            presenter.clearCondition();
        if (null != locationClient && null != locationReceiver) {
            locationClient.unRegisterLocationListener(locationReceiver);
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }


    /**
     * With a FAB position the exit runs the shrinking reveal and finishes in its end callback;
     * without one the normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (null != fabLocation) {
            exitWithReveal();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null or empty title falls back to the default title, so the toolbar never shows a blank
     * title.
     */
    @Override
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title))
            toolBar.setTitle(title);
        else
            toolBar.setTitle("找房");
    }

    /**
     * String.valueOf turns a null toolbar title into the text "null".
     */
    @Override
    public String getTitleText() {
        return String.valueOf(toolBar.getTitle());
    }

    /**
     * Fills the initial labels and colours. Orange marks a criterion that is active by default,
     * such as the nearby distance or the default sort, and the light colour marks an unset one. In
     * map-list mode the compact bar also shows what the shared request already holds.
     */
    public void updateFilterTexts() {
        if (roomListMode == RoomListMode.NORMAL_MODE || roomListMode == RoomListMode.SHARE_RENT_MODE || roomListMode == RoomListMode.OVERRALL_RENT_MODE || roomListMode == RoomListMode.MONTH_PAY_MODE ||
                roomListMode == RoomListMode.PreferredBrand_MODE) {
            districtText.setText("区域地铁");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));

            sortText.setText("推荐排序");
            sortText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else if (roomListMode == RoomListMode.NEARBY_MODE) {
            districtText.setText("3km");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.orange));

            sortText.setText("距离最近");
            sortText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            districtText.setText("区域");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));

            sortText.setText("推荐排序");
            sortText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        }

        if (mapListMode && MogoApplication.reqRoomInfo != null) {
            if (roomListMode == RoomListMode.MapNearby_MODE)
                tvOrder.setText("距离最近");
            else
                tvOrder.setText("推荐排序");
            tvOrder.setTextColor(ContextCompat.getColor(this, R.color.orange));

            // A label is shown only when exactly one pay type is stored; "1" and "0" each get
            // their own label, and any other value or count leaves the label unchanged.
            if (MogoApplication.reqRoomInfo.payTypes != null && MogoApplication.reqRoomInfo.payTypes.size() == 1) {
                String payType = MogoApplication.reqRoomInfo.payTypes.get(0);
                if (TextUtils.equals("1", payType)) {
                    tvPayType.setText("月付");
                    tvPayType.setTextColor(ContextCompat.getColor(this, R.color.orange));
                } else if (TextUtils.equals("0", payType)) {
                    tvPayType.setText("其他");
                    tvPayType.setTextColor(ContextCompat.getColor(this, R.color.orange));
                }
            }

            // Both bounds empty counts as no price filter; one bound alone is enough for Rent to
            // format a range label.
            if (TextUtils.isEmpty(MogoApplication.reqRoomInfo.minPrice) && TextUtils.isEmpty(MogoApplication.reqRoomInfo.maxPrice)) {
                tvPrice.setText("价格");
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            } else {
                tvPrice.setText(new Rent(MogoApplication.reqRoomInfo.minPrice, MogoApplication.reqRoomInfo.maxPrice).toString());
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }
        } else {
            priceText.setText("价格");
            priceText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        }

        moreText.setText("更多筛选");
        // The share, whole-rent and month-pay modes mark "more filters" active from the start.
        if (roomListMode == RoomListMode.SHARE_RENT_MODE || roomListMode == RoomListMode.OVERRALL_RENT_MODE || roomListMode == RoomListMode.MONTH_PAY_MODE) {
            moreText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else {
            moreText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        }
    }

    /**
     * Returns labels to the mode defaults and drops cached adapters and popups, so the next show
     * builds them again with a fresh initial selection. The district, distance and order popups
     * are kept, and the new adapter is attached to their existing list view. The price and
     * high-level popups are dropped entirely and rebuilt with new listeners.
     */
    @Override
    public void resetFilters() {
        if (roomListMode == RoomListMode.NORMAL_MODE || roomListMode == RoomListMode.SHARE_RENT_MODE || roomListMode == RoomListMode.OVERRALL_RENT_MODE || roomListMode == RoomListMode.PreferredBrand_MODE) {
            // Clearing the selection, rather than dropping the popup, keeps the common filter
            // popup alive across resets.
            contentAdapter = null;
            mapAdapter = null;
            if (null != filterPopup) {
                filterPopup.clearSelection();
            }
            districtText.setText("区域地铁");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));

            sortText.setText("推荐排序");
        } else if (roomListMode == RoomListMode.NEARBY_MODE) {
            distanceAdapter = null;
            districtText.setText("3km");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.orange));

            sortText.setText("距离最近");
        } else if (roomListMode == RoomListMode.TRANSPORT_MODE) {
            districtAdapter = null;
            districtText.setText("区域");
            districtText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));

            sortText.setText("推荐排序");
        }
        priceText.setText("价格");
        highLevelFilterPopup = null;

        sortText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        orderAdapter = null;

        moreText.setText("更多筛选");
        priceFilterPopup = null;

        priceText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
        moreText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
    }

    /**
     * Syncs the nearby bar from a filter state sent by the presenter. Null is ignored, and modes
     * other than nearby change nothing. A null distance still reaches the adapter as the text
     * "null" but leaves the district label alone.
     */
    @Override
    public void onNearbyFilterChanged(ReqRoomInfo info) {
        if (info == null)
            return;
        if (roomListMode == RoomListMode.NEARBY_MODE) {
            if (null != distanceAdapter) {
                distanceAdapter.setSelected(String.valueOf(info.distance));
            }
            if (info.distance != null) {
                districtText.setText(SearchCondition.getNearByRoomNamebyDistance(info.distance));
                districtText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }

            // Copying into the working price fields keeps a later confirm in the price popup from
            // writing back stale bounds.
            minPrice = info.minPrice;
            maxPrice = info.maxPrice;

            if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                priceText.setText("价格");
                priceText.setTextColor(ContextCompat.getColor(this, R.color.font_light_dark));
            } else {
                priceText.setText(new Rent(minPrice, maxPrice).toString());
                priceText.setTextColor(ContextCompat.getColor(this, R.color.orange));
            }
            // Dropped so that the next showPriceFilter builds the popup again and places its range
            // from the shared request.
            priceFilterPopup = null;
        }
    }

    /**
     * Ignored while the list fragment is loading more, which stops a filter change during a page
     * load. The popup spans the fragment plus the bottom bar, and its list area is one row height
     * per condition.
     */
    @Override
    public void showDistanceFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore)
            return;
        if (distancePopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            // Row height is a 15 sp text line plus 13 dp of padding above and below. Example: if
            // 15 sp is 30 px and 13 dp is 26 px, a row is 82 px, and four conditions give a 328 px
            // list.
            int itemHeight = DisplayUtil.sp2px(this, 15.0F) + DisplayUtil.dip2px(this, 13.0F) * 2;
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            distancePopup = new FilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, itemHeight * conditions.size());
        }
        distancePopup.setLayoutRule(12);

        if (null != distanceAdapter) {
            distanceAdapter.setData(conditions);
        } else {
            // Starts with "3000" selected, matching the distance shown by default on the district
            // label in nearby mode.
            distanceAdapter = new ConditionFilterAdapter(conditions, this, R.layout.item_filter_sort, "3000");
            distancePopup.getListView(1).setAdapter(distanceAdapter);
            distancePopup.getListView(1).setSelector(R.drawable.selector_item_district);
            distancePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The pick updates the label and the selection, returns to page 1, stores the
                    // condition type as the request distance, then requests a refresh and closes
                    // the popup.
                    BaseCondition condition = conditions.get(position);
                    districtText.setText(condition.name);
                    districtText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String type = String.valueOf(condition.getType());
                    distanceAdapter.setSelected(type);

                    currentPage = 1;
                    MogoApplication.reqRoomInfo.distance = condition.getType();
                    MogoApplication.reqRoomInfo.currentPage = "1";

                    presenter.refreshRooms();
                    distancePopup.closePopup();
                }
            });
        }
        distancePopup.showAsDropDown(districtView);
    }

    /**
     * Same gating and sizing as the distance popup, except the list area takes two thirds of the
     * fragment height. Example: a 1200 px fragment gives an 800 px list inside a popup of 1200 px
     * plus the bottom bar.
     */
    @Override
    public void showDistrictFilter(final List<District> districts) {

        if (listFragment.loadingMore)
            return;
        if (districtPopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            districtPopup = new FilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, fragmentHeight * 2 / 3);
        }
        districtPopup.setLayoutRule(12);

        if (null != districtAdapter) {
            districtAdapter.setData(districts);
        } else {
            // Created with no initial selection; the first pick sets one.
            districtAdapter = new DistrictAdapter2(districts, this, R.layout.item_filter_sort, null);
            districtPopup.getListView(1).setAdapter(districtAdapter);
            districtPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    District districtItem = (District) districtAdapter.getItem(position);
                    districtText.setText(districtItem.districtName);
                    districtText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));

                    // The chosen district's id goes into the shared request and its name into
                    // districtName; both are set before the refresh is requested.
                    districtName = districtItem.districtName;
                    districtAdapter.setSelected(districtItem.districtId);

                    currentPage = 1;
                    MogoApplication.reqRoomInfo.currentPage = "1";
                    MogoApplication.reqRoomInfo.districtId = districtItem.districtId;

                    presenter.refreshRooms();
                    districtPopup.closePopup();
                }
            });
        }

        districtPopup.showAsDropDown(districtView);
    }

    /**
     * Builds the popup with its three listeners once. On every show it then sets the range bar
     * from the shared request and drops the popup under whichever price cell is visible.
     */
    @Override
    public void showPriceFilter() {
        if (listFragment.loadingMore)
            return;

        if (priceFilterPopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            priceFilterPopup = new PriceFilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, DisplayUtil.dip2px(this, 224.0F));
            priceFilterPopup.setLayoutRule(12);

            priceFilterPopup.setOnRangeChangeListener(new RangeBar.OnRangeChangeListener() {
                @Override
                public void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex, String s, String s1) {
                    Logger.log(logTag, leftIndex + "-" + rightIndex);
                    minPrice = s;
                    maxPrice = s1;

                    Logger.log(logTag, minPrice + "-" + maxPrice);
                    if (leftIndex == 0) {
                        minPrice = null;
                    }
                    if (rightIndex == rangeBar.getTickCount() - 1) {
                        maxPrice = null;
                    }

                    // Both thumbs together at either end would describe an empty or unbounded
                    // band, so this case is treated as no price filter.
                    if ((leftIndex == 0 && rightIndex == 0) || (leftIndex == rangeBar.getTickCount() - 1 && rightIndex == rangeBar.getTickCount() - 1)) {
                        minPrice = null;
                        maxPrice = null;
                    }

                    Logger.log(logTag, minPrice + "-" + maxPrice);
                }
            });

            // Confirm updates the price label of the bar in use, closes the popup, then commits
            // the working bounds to the shared request, returns to page 1 and refreshes.
            priceFilterPopup.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mapListMode) {
                        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                            tvPrice.setText("价格");
                            tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                        } else {
                            tvPrice.setText(new Rent(minPrice, maxPrice).toString());
                            tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                        }
                    } else {
                        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                            priceText.setText("价格");
                            priceText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                        } else {
                            priceText.setText(new Rent(minPrice, maxPrice).toString());
                            priceText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                        }
                    }
                    priceFilterPopup.closePopup();
                    MogoApplication.reqRoomInfo.minPrice = minPrice;
                    MogoApplication.reqRoomInfo.maxPrice = maxPrice;
                    MogoApplication.reqRoomInfo.currentPage = "1";

                    presenter.refreshRooms();
                }
            });

            // Reset moves the thumbs to the full range and clears both bounds in the request,
            // without requesting a refresh.
            priceFilterPopup.setOnResetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceFilterPopup.getRangeBar().setRangeByIndex(0, priceFilterPopup.getRangeBar().getTickCount() - 1);
                    minPrice = null;
                    maxPrice = null;
                    MogoApplication.reqRoomInfo.minPrice = minPrice;
                    MogoApplication.reqRoomInfo.maxPrice = maxPrice;
                    if (mapListMode) {
                        tvPrice.setText("价格");
                        tvPrice.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    } else {
                        priceText.setText("价格");
                        priceText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    }
                }
            });
        }

        // Keep the stored range within the bar's 0 - 10000 scale
        float leftIndexValue = 0;
        // The stored prices must parse as floats; Float.parseFloat throws NumberFormatException on
        // any other text.
        float rightIndexValue = 10000;
        if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.minPrice))
            leftIndexValue = Float.parseFloat(MogoApplication.reqRoomInfo.minPrice);
        if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.maxPrice))
            rightIndexValue = Float.parseFloat(MogoApplication.reqRoomInfo.maxPrice);
        // A value outside the bar is clamped, and the stored bound is cleared so the request
        // treats that side as open. Example: a stored max of "12000" puts the thumb at 10000 and
        // sets maxPrice to null.
        if (leftIndexValue < 0) {
            leftIndexValue = 0;
            MogoApplication.reqRoomInfo.minPrice = null;
        }
        if (rightIndexValue > 10000) {
            rightIndexValue = 10000;
            MogoApplication.reqRoomInfo.maxPrice = null;
        }

        priceFilterPopup.getRangeBar().setRangeByValue(leftIndexValue, rightIndexValue);
        Logger.log(logTag, "1," + priceView.isShown() + ",2" + layoutConditionPrice.isShown());
        // The two anchors belong to the two bars, and initViews shows only one bar, so one branch
        // applies.
        if (priceView.isShown())
            priceFilterPopup.showAsDropDown(priceView);

        if (layoutConditionPrice.isShown())
            priceFilterPopup.showAsDropDown(layoutConditionPrice);
    }

    /**
     * Map-list room-type picker. It is skipped while loading more or when there are no conditions,
     * and it is sized like the distance popup.
     */
    @Override
    public void showRoomTypeFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore || conditions == null)
            return;
        if (roomTypePopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            int itemHeight = DisplayUtil.sp2px(this, 15.0F) + DisplayUtil.dip2px(this, 13.0F) * 2;
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            roomTypePopup = new FilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, itemHeight * conditions.size());
        }
        roomTypePopup.setLayoutRule(12);

        if (null != roomTypeAdapter) {
            roomTypeAdapter.setData(conditions);
        } else {
            // Created with an empty initial selection.
            roomTypeAdapter = new ConditionFilterAdapter(conditions, this, R.layout.item_filter_sort, "");
            roomTypePopup.getListView(1).setAdapter(roomTypeAdapter);
            roomTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
            roomTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    BaseCondition condition = conditions.get(position);
                    tvRoomType.setText(condition.name);
                    tvRoomType.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String type = String.valueOf(condition.getType());
                    roomTypeAdapter.setSelected(type);

                    currentPage = 1;
                    MogoApplication.reqRoomInfo.currentPage = "1";
                    // The room type filter holds one entry: the list is created on first use,
                    // emptied on later picks, then given the chosen type.
                    if (MogoApplication.reqRoomInfo.rentTypes == null)
                        MogoApplication.reqRoomInfo.rentTypes = new ArrayList<>();
                    else
                        MogoApplication.reqRoomInfo.rentTypes.clear();
                    MogoApplication.reqRoomInfo.rentTypes.add(String.valueOf(condition.getType()));
                    presenter.refreshRooms();
                    roomTypePopup.closePopup();
                }
            });
        }
        if (layoutConditionRoomType.isShown())
            roomTypePopup.showAsDropDown(layoutConditionOrder);
    }

    /**
     * Map-list pay-type picker. It is built like the room-type one, but its first selection comes
     * from the request when exactly one pay type is already stored.
     */
    @Override
    public void showPayTypeFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore || conditions == null)
            return;
        if (payTypePopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            int itemHeight = DisplayUtil.sp2px(this, 15.0F) + DisplayUtil.dip2px(this, 13.0F) * 2;
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            payTypePopup = new FilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, itemHeight * conditions.size());
        }
        payTypePopup.setLayoutRule(12);

        if (null != payTypeAdapter) {
            payTypeAdapter.setData(conditions);
        } else {
            String paytype = "";
            if (MogoApplication.reqRoomInfo != null && MogoApplication.reqRoomInfo.payTypes != null && MogoApplication.reqRoomInfo.payTypes.size() == 1)
                paytype = MogoApplication.reqRoomInfo.payTypes.get(0);
            payTypeAdapter = new ConditionFilterAdapter(conditions, this, R.layout.item_filter_sort, paytype);
            payTypePopup.getListView(1).setAdapter(payTypeAdapter);
            payTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
            payTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    BaseCondition condition = conditions.get(position);
                    tvPayType.setText(condition.name);
                    tvPayType.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    String type = String.valueOf(condition.getType());
                    payTypeAdapter.setSelected(type);

                    currentPage = 1;
                    MogoApplication.reqRoomInfo.currentPage = "1";
                    // Like room types, the request keeps a single pay type after a pick.
                    if (MogoApplication.reqRoomInfo.payTypes == null)
                        MogoApplication.reqRoomInfo.payTypes = new ArrayList<>();
                    else
                        MogoApplication.reqRoomInfo.payTypes.clear();
                    MogoApplication.reqRoomInfo.payTypes.add(String.valueOf(condition.getType()));
                    presenter.refreshRooms();
                    payTypePopup.closePopup();
                }
            });
        }
        if (layoutConditionRoomType.isShown())
            payTypePopup.showAsDropDown(layoutConditionOrder);
    }

    /**
     * The initial selection depends on the mode: "7" for nearby and map-nearby, "0" for the rest,
     * including transport.
     */
    @Override
    public void showOrderFilter(final List<BaseCondition> conditions) {
        if (listFragment.loadingMore)
            return;
        if (orderPopup == null) {
            int fragmentHeight = listFragment.getView().getHeight();
            int itemHeight = DisplayUtil.sp2px(this, 15.0F) + DisplayUtil.dip2px(this, 13.0F) * 2;
            int popupHeight = fragmentHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h);
            orderPopup = new FilterPopup(this, LayoutParams.MATCH_PARENT, popupHeight, itemHeight * conditions.size());
        }
        orderPopup.setLayoutRule(12);

        if (null != orderAdapter) {
            orderAdapter.setData(conditions);
        } else {

            String order = "0";
            if (roomListMode == RoomListMode.NEARBY_MODE)
                order = "7";
            else if (roomListMode == RoomListMode.TRANSPORT_MODE)
                order = "0";
            else if (roomListMode == RoomListMode.MapNearby_MODE)
                order = "7";

            orderAdapter = new ConditionFilterAdapter(conditions, this, R.layout.item_filter_sort, order);
            orderPopup.getListView(1).setAdapter(orderAdapter);
            orderPopup.getListView(1).setSelector(R.drawable.selector_item_district);
            orderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    BaseCondition condition = conditions.get(position);
                    // The picked sort name goes to the compact bar's label in map-list mode and to
                    // the normal bar's label otherwise.
                    if (mapListMode) {
                        tvOrder.setText(condition.name);
                        tvOrder.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    } else {
                        sortText.setText(condition.name);
                        sortText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    }

                    String type = String.valueOf(condition.getType());
                    orderAdapter.setSelected(type);

                    currentPage = 1;
                    MogoApplication.reqRoomInfo.currentPage = "1";
                    // The condition type is stored as text in the request order field before the
                    // refresh is requested.
                    MogoApplication.reqRoomInfo.order = String.valueOf(condition.getType());
                    presenter.refreshRooms();
                    orderPopup.closePopup();
                }
            });
        }
        // Drops under the sort cell or the compact order cell, whichever bar is visible.
        if (sortView.isShown())
            orderPopup.showAsDropDown(sortView);
        if (layoutConditionOrder.isShown())
            orderPopup.showAsDropDown(layoutConditionOrder);
    }

    /**
     * The high-level popup is built once. Every change it reports recolours the "more" label by
     * whether any filter is set, then refreshes the list. resetFilters drops the popup so the next
     * call builds a new one.
     */
    @Override
    public void showHighLevelFilter() {
        if (listFragment.loadingMore)
            return;
        if (highLevelFilterPopup == null) {
            highLevelFilterPopup = new HighLevelFilterPopWindow(this, new HighLevelFilterPopWindow.OnFilterChangeListener() {
                @Override
                public void onFilterChanged() {
                    if (highLevelFilterPopup.hasFilter()) {
                        moreText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.orange));
                    } else {
                        moreText.setTextColor(ContextCompat.getColor(RoomListNewActivity.this, R.color.font_light_dark));
                    }
                    presenter.refreshRooms();
                }
            });
        }
        highLevelFilterPopup.show();
    }

    /**
     * The static SearchState values are set before the search screen starts. The "from" extra
     * marks the whole-rent, share, or normal/preferred-brand mode; other modes send none. The
     * current suggestion is passed as the initial text.
     */
    @Override
    public void startKeywordSearch(String suggestion) {
        SearchState.fromAction = "com.oblabex.renter.intent.action.roomlist";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        if (roomListMode == RoomListMode.OVERRALL_RENT_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistoverrall");
        } else if (roomListMode == RoomListMode.SHARE_RENT_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistshare");
        } else if (roomListMode == RoomListMode.NORMAL_MODE || roomListMode == RoomListMode.PreferredBrand_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistnormal");
        }
        intent.putExtra("bundle_key_intent_search_current_suggesstion", suggestion);
        SearchState.searchType = 1;
        startActivity(intent);
    }

    /**
     * Nearby search passes the current location and address text and sets search type 0, where
     * keyword search sets 1.
     */
    @Override
    public void startNearbySearch(BDLocation location, String address) {
        SearchState.fromAction = "com.oblabex.renter.intent.action.roomlist";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "roomlistnearby");
        intent.putExtra("bundle_key_intent_CURRENT_LATLNG", location);
        intent.putExtra("bundle_key_intent_search_current_suggesstion", address);
        SearchState.searchType = 0;
        startActivity(intent);
    }

    @Override
    public void onDataReady() {
    }

    /**
     * The FAB is hidden before the map screen opens; onResume shows it again in nearby mode.
     */
    @Override
    public void openMapSearch(NearbyListAndMapFilterEvent event) {
        FabUtils.hideFab(fab);
        Intent intent = new Intent("com.oblabex.renter.intent.action.mapsearchbynearby");
        intent.putExtra("bundle_key_nearbylist_and_map_filter", event);
        startActivity(intent);
    }

    @Override
    public void openBrandPage(String brandId) {
        BrandNavigator.openBrandDetail(getContext(), brandId);
    }

    @Override
    public void onLocationPermissionDenied() {
        showToast("没有定位权限,将导致无法定位位置信息");

    }


    @Override
    public void showCityMismatchTip() {
        DialogUtils.showTipDialog(activity,
                "温馨提示",
                "当前位置并不在您所选城市中哦，试着换下城市看看呗",
                "我知道了"
        );
    }

    /**
     * Fills the brand card from the suggestion. Both the button and the whole card open the brand
     * with the same paraValue. The star level is converted with NumberUtils.parse before it is
     * given to the rating bar.
     */
    @Override
    public void showPreferredBrand(final PlaceSuggestionResult suggestion) {
        rlPerferredBrandLayout.setVisibility(View.VISIBLE);
        Glide.with(this).load(suggestion.logoImage).into(ivBrandLogo);
        tvBrandName.setText(suggestion.name);
        properRatingBar.setRating(NumberUtils.parse((Object) suggestion.starLv));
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
    public void hidePreferredBrand() {
        rlPerferredBrandLayout.setVisibility(View.GONE);
    }

    /**
     * One-shot listener: it stops the client on the first fix, then passes the location to the
     * presenter, so startLocation has to run again for another fix.
     */
    class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            locationClient.stop();
            presenter.onLocationReceived(location);
        }
    }

    /**
     * Adjusted FAB position from the intent; index 1 is the y used as the reveal centre. Null
     * means the screen opens and closes without a reveal.
     */
    int[] fabLocation;
    int fabColor;

    @Override
    public RoomListFragmentContract.View getListFragmentView() {
        return listFragment;
    }

    /**
     * The FAB is scaled to zero and the app bar made transparent at once. The real animation waits
     * for pre-draw listeners, which remove themselves on the first call so they run once, when
     * layout has given revealLayout its size.
     */
    @Override
    public void playRevealAnimation() {
        fab.setScaleY(0);
        fab.setScaleX(0);
        appBarLayout.setAlpha(0f);

        appBarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                appBarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                appBarLayout.animate().alpha(1).setDuration(animDuration).start();
                return true;
            }
        });

        revealLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                revealLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                // The circle is centred horizontally and at the adjusted FAB y. It grows from a 28
                // dp radius to the layout diagonal. Example: a 1080 x 1920 layout gives hypot of
                // about 2202.9, so the end radius is 2203.
                int centerX = DisplayUtil.getScreenWidth(RoomListNewActivity.this) >> 1;
                int centerY = fabLocation[1];
                int startRadius = DisplayUtil.dip2px(RoomListNewActivity.this, 28.0F);
                int endRadius = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));
                Animator anim = CircularRevealAnimator.createCircularReveal(revealLayout, centerX, centerY, startRadius, endRadius);
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(animDuration);
                anim.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The FAB stays hidden after the reveal in transport mode; the presenter
                        // is told the reveal finished in every mode.
                        if (roomListMode != RoomListMode.TRANSPORT_MODE) {
                            FabUtils.showFab(fab);
                        }
                        presenter.onRevealAnimationEnd();
                    }
                });
                Logger.log(logTag, "color = " + fabColor + ",  " + whiteColor + ", " + colorAccent);
                // ArgbEvaluator blends each colour channel on its own. Without it ofInt would
                // interpolate the packed int and pass through unrelated colours between the FAB
                // colour and white.
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(revealLayout, "backgroundColor", fabColor, whiteColor);
                objectAnimator.setDuration(animDuration);
                objectAnimator.setEvaluator(new ArgbEvaluator());
                objectAnimator.start();
                anim.start();

                return true;
            }
        });
    }

    /**
     * Runs the reveal in reverse: the circle shrinks from the layout diagonal to 28 dp at the FAB
     * point, corrected by the app bar offset, while the app bar fades out and the background turns
     * back to the FAB colour. When the circle ends, the views are hidden, the activity finishes
     * and its exit transition is turned off.
     */
    public void exitWithReveal() {
        int centerX = DisplayUtil.getScreenWidth(this) >> 1;
        int centerY = fabLocation[1] - appBarOffset;
        int startRadius = DisplayUtil.dip2px(this, 28.0F);
        int endRadius = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));
        Animator anim = CircularRevealAnimator.createCircularReveal(revealLayout, centerX, centerY, endRadius, startRadius);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                appBarLayout.setVisibility(View.GONE);
                revealLayout.setVisibility(View.GONE);
                beforeExit();
                finish();
                overridePendingTransition(0, 0);
            }
        });

        FabUtils.hideFab(fab);

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(revealLayout, "backgroundColor", whiteColor, fabColor);
        // The colour fade starts 200 ms late and lasts animDuration minus 200, so with the default
        // 400 it runs from 200 to 400 ms and ends with the circle.
        objectAnimator.setStartDelay(200);
        objectAnimator.setDuration(animDuration - 200);
        objectAnimator.setEvaluator(new ArgbEvaluator());

        appBarLayout.animate().alpha(0).setDuration(animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                appBarLayout.setVisibility(View.GONE);
                revealLayout.setVisibility(View.GONE);
            }
        }).start();
        beforeExit();
        objectAnimator.start();
        anim.start();
    }

    @Override
    public int[] getFabLocation() {
        return fabLocation;
    }

    /**
     * Creates the client, applies the shared location options and registers the receiver before
     * any start, so the first fix is not missed. When the base class says permission is needed,
     * fine location is asked for first; a grant starts the client and a refusal goes to the
     * presenter.
     */
    @Override
    public void startLocation() {
        locationClient = new LocationClient(this);
        DistrictDataProcessor.setLocationOption(locationClient);

        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);

        if (needRequestPermission()) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                locationClient.start();
                            } else {
                                presenter.onLocationDenied();
                            }
                        }
                    });
        } else {
            locationClient.start();
        }
    }

    /**
     * Pushes the mode and place suggestion read in readIntent to the presenter. This relies on
     * onCreate having run, which holds because the presenter is only built in onResume.
     */
    @Override
    public void setPresenter(RoomListContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.setRoomListMode(roomListMode);
        presenter.setPlaceSuggestion(placeSuggestion);
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * The activity is its own context, used for example by openBrandPage.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
