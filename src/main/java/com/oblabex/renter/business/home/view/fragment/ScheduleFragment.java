/*
 * Shows the signed-in user's upcoming bookings as a pull-to-refresh list with a promotional banner
 * above it, or an empty panel that links to the room list. Every load goes through loadSchedules.
 * For a logged-in user it asks for location permission with RxPermissions, may start
 * LocationService to cache the current city and coordinates in CacheDB, and asks the
 * ScheduleListPresenter for the stored page; a logged-out user goes straight to the empty state.
 * The presenter answers through showScheduleDetail, showScheduleList or onSchedulesLoaded, which
 * switch between the loading panel, the list and the empty panel. The shared page field picks the
 * indicator: 1 uses the full loading panel, anything else the swipe spinner.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.home.adapter.HomeScheduleAdapter;
import com.oblabex.renter.business.home.view.activity.ScheduleHistoryRouter;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.home.contract2.ScheduleListPresenter;
import com.oblabex.renter.home.contract2.ScheduleListView;
import com.oblabex.renter.home.presenter2.ScheduleReservePresenter;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.model.homepage.CommonActive;
import com.oblabex.renter.model.homepage.schedule.RespScheduledReserveInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.renter_api.LoginRouteFactory;
import com.oblabex.renter.room.view.activity.RoomListRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程
 */
public class ScheduleFragment extends ScrollFragment implements ScheduleListView, SwipeRefreshLayout.OnRefreshListener {

    private Unbinder unbinder;

    @BindView(R.id.rv_schedule)
    RecyclerView rvSchedule;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.subtxt)
    TextView subtxt;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.ll_empty_schedule)
    LinearLayout llEmptySchedule;
    @BindView(R.id.btn_schedule_history)
    Button btnScheduleHistory;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_head_ad)
    TextView tvHeadAd;
    @BindView(R.id.ll_head_ad)
    LinearLayout llHeadAd;
    @BindView(R.id.tv_schedule_count)
    TextView tvScheduleCount;

    /**
     * Holds the items of the last first-page response; showScheduleDetail replaces it rather than
     * appending. Later pages go straight into the adapter through showScheduleList, so the adapter
     * can hold more items than this list.
     */
    public List<ScheduledReserveInfo> scheduleInfos = new ArrayList<>();

    /**
     * Stays true until setUserVisibleHint first reports the fragment visible; that first visible
     * load uses page 1 and later ones use page 2.
     */
    private boolean firstLoad = true;
    /**
     * Holds the last value passed to loadSchedules, so the permission callback and the location
     * listener, which run later, read it from here.
     */
    private int page = 1; //1:首次加载, 2:刷新
    /**
     * Follows setUserVisibleHint; while it is false, ScheduleRefreshEvent reloads are dropped, not
     * queued.
     */
    private boolean visibleToUser = false;
    /**
     * onBottom reads this to skip paging; it is public and this class only reads it.
     */
    public boolean loadingMore = false;
    /**
     * Sent with every presenter request; nothing in this class changes it from "0".
     */
    private String orderType = "0";

    /**
     * Set when the banner link for the lottery phrase is opened, so that onResume reloads once the
     * user returns and then clears it.
     */
    public boolean lotteryPending = false;

    HomeScheduleAdapter adapter;
    /**
     * Assigned only through setPresenter; init creates a ScheduleReservePresenter with this view
     * while this is still null.
     */
    ScheduleListPresenter presenter;
    /**
     * Stays null when the attaching context does not implement ScheduleHost.
     */
    private ScheduleHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils2.logDebug(TAG, "onAttach");
        if (context instanceof ScheduleHost) {
            host = (ScheduleHost) context;
        }
    }

    /**
     * Wires the swipe layout, list, paging and history button; it needs the bound views, so init
     * runs it only after ButterKnife.bind.
     */
    private void initViews() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // The spinner starts at 0 and rests 24dp down, converted for the screen density, e.g.
            // 48 px at density 2.0.
            swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        rvSchedule.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the list object the field holds now; replacing the field later does not
        // reach the adapter, so showScheduleDetail calls setNewData.
        adapter = new HomeScheduleAdapter(getContext(), scheduleInfos);
        rvSchedule.setAdapter(adapter);

        rvSchedule.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                // At the list's end: if the presenter's current page is the last one, the footer
                // is hidden; otherwise the footer is shown and the next page is requested. For
                // example, page 2 of 3 requests page 3, while page 3 of 3 only hides the footer.
                if (loadingMore) {
                    return;
                }

                if (presenter.getCurrentPage() >= presenter.getTotalPage()) {//已全部加载完成
                    if (adapter.hasFooterView()) {
                        adapter.showFooterView(false);
                    }
                } else {
                    if (!adapter.hasFooterView()) {
                        adapter.showFooterView(true);
                    }
                    if (!loadingMore) {
                        int nextPage = presenter.getCurrentPage() + 1;
                        presenter.refreshSchedules(nextPage, orderType);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        btnScheduleHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History opens only for a logged-in user; otherwise the login screen opens with
                // "NewHomeActivity" as the origin tag.
                if (AppConfig.isLogin())
                    ScheduleHistoryRouter.newBuilder().build().navigate(getContext());
                else {
                    //登录
                    LoginRouteFactory.newRequest().withFromActivity("NewHomeActivity").build().navigate(getContext());
                }
            }
        });
    }

    private void setupToolbar() {
        // Requires the host to be an AppCompatActivity, since the cast throws ClassCastException
        // otherwise; when detached, getActivity is null and nothing is set up.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);

            // Not null here, because setSupportActionBar has just installed the toolbar as the
            // action bar.
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * Used for logged-out users, empty responses and failed loads. It fills the empty panel, hides
     * the list and the count line, and points the button at the room list tagged
     * "NewHomeActivity".
     */
    private void showEmptyState() {
        llEmptySchedule.setVisibility(View.VISIBLE);
        txt.setText(getString(R.string.booking_favorite_room));
        subtxt.setText(getString(R.string.booking_room_tip));
        subtxt.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);

        btn.setText(getString(R.string.schedule_find_room));
        rvSchedule.setVisibility(View.GONE);
        // Each call sets a new listener that replaces the previous one.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoomListRequest.newBuilder().setFrom("NewHomeActivity").build().navigate(getContext());
            }
        });
        tvScheduleCount.setVisibility(View.GONE);
    }

    /**
     * Runs once per start: on success or error it loads the stored page, then removes itself and
     * stops the service, so one loadSchedules run gets at most one location callback.
     */
    private LocationService.OnLocationListener locationListener = new LocationService.OnLocationListener() {
        @Override
        public void onLocationSuccess(LocationService.MyLocation location) {
            String cityCodeStr = location.cityCode;
            // An empty city code skips caching and keeps the previous CacheDB.mLocationLatLon. A
            // code that does not parse as an integer falls back to GDMapUtil.cityCode. Coordinates
            // are stored as strings.
            if (!TextUtils.isEmpty(cityCodeStr)) {
                int cityCodeValue = GDMapUtil.cityCode;
                try {
                    cityCodeValue = Integer.parseInt(cityCodeStr);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                CurrentLatLon currentLatLon = new CurrentLatLon(cityCodeValue,
                        "" + location.getAMaplat(), "" + location.getAMaplng());
                CacheDB.mLocationLatLon = currentLatLon;
            }

            // Skipped when no presenter has been set; the listener cleanup below still runs.
            if (presenter != null) {
                LogUtils2.logDebug("requestSchedules", "--onReceiveLocation---presenter.requestSchedules---" + page);
                presenter.loadSchedules(page, orderType);
            }
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }

        @Override
        public void onLocationError(LocationService.LocationError errorCode) {
            // The list still loads when location fails; CacheDB keeps whatever location it last
            // held.
            if (presenter != null) {
                LogUtils2.logDebug("requestSchedules", "--onLocationError---presenter.requestSchedules---" + page);
                presenter.loadSchedules(page, orderType);
            }
            if (locationListener != null) {
                LocationService.getInstance().removeOnLocationListener(locationListener);
                LocationService.getInstance().stop();
            }
        }
    };

    /**
     * pageStart is 1 for a first load and 2 for a refresh. When logged in it asks for both
     * location permissions, and RxPermissions emits true only if all are granted. If granted, it
     * shows the indicator for the page and restarts LocationService. If denied, it shows a toast.
     * In both cases an existing presenter is asked for the page at once, and with permission the
     * location listener asks again when a fix or error arrives. When logged out,
     * showScheduleDetail gets a null response, which ends loading and shows the empty state.
     */
    private void loadSchedules(int pageStart) {
        this.page = pageStart;
        // 获取数据
        if (AppConfig.isLogin()) {
            // Casts getContext to Activity, so the fragment must be attached to an Activity when
            // this runs, which can be 500 ms after creation.
            new RxPermissions((Activity) getContext())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean permissionGranted) throws Exception {
                            if (permissionGranted) {//需要定位
                                if (page == 1) {
                                    //第一次或刷新
                                    showLoading();
                                } else {
                                    hideLoading();
                                    // setRefreshing(true) toggles: if the spinner is already
                                    // running it is turned off instead.
                                    setRefreshing(true);
                                }
                                // Removing and stopping first keeps the listener from being
                                // registered twice when loads overlap.
                                LocationService.getInstance().removeOnLocationListener(locationListener);
                                LocationService.getInstance().stop();
                                LocationService.getInstance().addOnLocationListener(locationListener).start();
                            } else {
                                toast(getString(R.string.schedule_location_permission_deny_tip));
                            }
                            if (presenter != null) {
                                if (page == 1) {
                                    //第一次或刷新
                                    showLoading();
                                } else {
                                    hideLoading();
                                    setRefreshing(true);
                                }
                                LogUtils2.logDebug("requestSchedules", "---permissionGranted--false---presenter.requestSchedules---" + page);
                                presenter.loadSchedules(page, orderType);
                            }
                        }
                    });
        } else {
            showScheduleDetail(page, null);
        }
    }

    @Override
    public void showScheduleDetail(int currentPage, RespScheduledReserveInfo respSchedules) {
        if (currentPage == 1) {
            hideLoading();
        } else {
            setRefreshing(false);
        }
        if (respSchedules != null && (respSchedules.active != null && !TextUtils.isEmpty(respSchedules.active.actDesc))) {//存在tips

            llHeadAd.setVisibility(View.VISIBLE);

            final String desc = respSchedules.active.actDesc;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
            // Only the first occurrence of each of the two fixed four-character phrases is
            // coloured. For a phrase at index 6, characters 6 to 9 are coloured, and the end index
            // 10 is exclusive.
            if (desc.contains("立即评价")) {//立即评价
                int startIndex = desc.indexOf("立即评价");
                int endIndex = startIndex + 4;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.blue_special)), startIndex,
                        endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (desc.contains("立即抽奖")) {//立即抽奖
                int startIndex = desc.indexOf("立即抽奖");
                int endIndex = startIndex + 4;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.blue_special)), startIndex,
                        endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvHeadAd.setText(spannableStringBuilder);

            // The click opens jumpValue through RouterUtil, and opening the lottery phrase sets
            // lotteryPending. Without a link, no new listener is set.
            if (!TextUtils.isEmpty(respSchedules.active.jumpValue)) {//有跳转链接
                final RespScheduledReserveInfo info = respSchedules;
                llHeadAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.commonRouter(getContext(), info.active.jumpValue, "");
                        if (desc.contains("立即抽奖")) {
                            lotteryPending = true;
                        }
                    }
                });
            }
        } else {
            llHeadAd.setVisibility(View.GONE);
        }

        if (respSchedules != null && respSchedules.scheduleInfos != null && respSchedules.scheduleInfos.size() > 0) {
            scheduleInfos = respSchedules.scheduleInfos;
            llEmptySchedule.setVisibility(View.GONE);
            rvSchedule.setVisibility(View.VISIBLE);
            if (adapter != null) {
                // The adapter gets a copy, so it does not share the list object held in
                // scheduleInfos.
                List<ScheduledReserveInfo> datas = new ArrayList<>();
                datas.addAll(scheduleInfos);
                adapter.setNewData(datas);
                rvSchedule.scrollBy(0, 0);
            }
            tvScheduleCount.setVisibility(View.VISIBLE);
            // Counts only the items in this response, e.g. 3 items gives the message with 3, not a
            // total across pages.
            tvScheduleCount.setText(
                    "还有" + respSchedules.scheduleInfos.size() + "条行程，别忘了哟");
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showScheduleList(RespScheduledReserveInfo respSchedules) {
        if (respSchedules != null && respSchedules.scheduleInfos != null && !respSchedules.scheduleInfos.isEmpty()) {
            adapter.addData(respSchedules.scheduleInfos);
        }
    }

    @Override
    public void setPresenter(ScheduleListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * true starts the spinner when it is idle but stops it when it is already running; false
     * always stops it. Nothing happens after the views are unbound.
     */
    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            if (refreshing) {
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSchedulesLoaded(int currentPage, String errMsg) {
        if (currentPage == 1) {
            hideLoading();
        } else {
            setRefreshing(false);
        }

        showEmptyState();
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        // Hides the whole loading panel, including its progress bar, failure image and tip text.
        llLoading.setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // 初始化
        if (presenter == null) {
            new ScheduleReservePresenter(this);
        }
        setupToolbar();
        initViews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static switch that applies to the whole app, not only this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule, null);
        unbinder = ButterKnife.bind(this, view);

        // Guarded because onCreateView runs again when the view is recreated, and EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        init();
        // Posts the first page-1 load 500 ms later on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSchedules(1);
            }
        }, 500);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScheduleRefreshEvent event) {
        if (event != null && event.isNeedRefresh) {
            LogUtils2.logDebug(TAG, "==== onEventMainThread ===");
            if (visibleToUser) {
                loadSchedules(2);
            }
        }
    }

    @Override
    public void onRefresh() {
        loadSchedules(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after the user returns from a lottery link, then clears the flag so the reload
        // happens once.
        if (lotteryPending) {
            loadSchedules(2);
            lotteryPending = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void scroll2Top() {
        // Scrolls smoothly to the first item, and only when the adapter holds data.
        if (rvSchedule != null && adapter != null && adapter.getDataSize() > 0) {
            rvSchedule.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            if (firstLoad) {
                loadSchedules(1);
                firstLoad = false;
            } else {
                loadSchedules(2);
            }
        } else {
            if (visibleToUser) {
                visibleToUser = false;
            }
        }
    }

    public void showLoading() {
        // Shows the full loading panel used for page-1 loads.
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Has no methods; onAttach keeps a reference to a context that implements it.
     */
    public interface ScheduleHost {
    }
}
