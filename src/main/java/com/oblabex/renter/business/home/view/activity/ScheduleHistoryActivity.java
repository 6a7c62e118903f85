/*
 * Shows the user's reservation history as a paged list with pull-to-refresh, loading on scroll to
 * the bottom, and an optional banner above the list. onCreate binds the views, and initView sets
 * up the list and its listeners before loadFirstPage starts the first request. Every load path
 * (first load, retry, pull-to-refresh, next page, refresh event, refresh on resume) goes through
 * requestScheduleHistory. Its callback reads the shared pageIndex to decide between replacing and
 * appending rows, updates totalPages, and clears isLoadingLocked through the loading* helpers.
 * pageIndex is raised before a next-page request and lowered again on error.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.base.adapter.recycler.DefaultAnimationFactory;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.home.adapter.ScheduleHistoryAdapter;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.home.api.HomeApi;
import com.oblabex.renter.model.event.ScheduleHistoryRefreshEvent;
import com.oblabex.renter.model.homepage.PersonalLandLord;
import com.oblabex.renter.model.homepage.schedule.RespScheduledReserveInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.model.insurance.Insurance;
import com.oblabex.renter.model.insurance.ReqInsuranceList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约记录 Activity
 *
 */
@Route("/schedule/schedulehistory")
public class ScheduleHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.rv_schedule_history)
    RecyclerView rvScheduleHistory;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_head_ad)
    LinearLayout llHeadAd;

    /**
     * Created in initView and fed by setData and addData; its footer view serves as the
     * loading-more indicator that onBottom shows.
     */
    ScheduleHistoryAdapter adapter;
    @BindView(R.id.tv_head_ad)
    TextView tvHeadAd;
    /**
     * 1-based number of the page being requested or last loaded; every full reload resets it to 1,
     * and onBottom compares it with totalPages before asking for more.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last response that carried page info; it starts at 1, so onBottom
     * requests no further page before the first response arrives.
     */
    private int totalPages = 1;
    /**
     * Set while a full load from loadingStart or onRefresh runs, so onBottom starts no next-page
     * request; loadingSucess, loadingError and loadingEmpty clear it.
     */
    boolean isLoadingLocked = false;
    private CallUtil callUtil;
    /**
     * Rows per page; it is sent as the page size on every request, whatever the request object's
     * showCount holds.
     */
    private int pageSize = 10;

    /**
     * Subscription of the request in flight, kept so a newer request or onDestroy can dispose it.
     */
    io.reactivex.disposables.Disposable disScheduleHistory;

    /**
     * Order matters: the layout must be set before ButterKnife.bind looks up the views, and
     * initView, which uses those views and calls mLoadingPager.generate, must run before
     * loadFirstPage shows the loading state. Registering with EventBus here pairs with
     * unregistering in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_history);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initView();
        loadFirstPage();
    }

    /**
     * Unregisters from EventBus, disposes any pending request and drops the call helper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != disScheduleHistory && !disScheduleHistory.isDisposed()) {
            disScheduleHistory.dispose();
        }
        if (callUtil != null) {
            callUtil = null;
        }
    }

    private void initView() {
        initToolBar(getString(R.string.schedule_history), toolBar);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        // Moves the refresh spinner's end position 24dp down, converted to pixels for the current
        // screen; for example, this gives 72 px at a density of 3.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is allowed only when row 0 is the first fully visible row; any other
        // position counts as the list still able to scroll up, and a missing list reports false.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                if (rvScheduleHistory == null) {
                    return false;
                }
                // The cast holds because initView puts a LinearLayoutManager on this list before
                // any scrolling can happen.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvScheduleHistory.getLayoutManager();
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                return position != 0;
            }
        });

        adapter = new ScheduleHistoryAdapter(this);
        adapter.setEmptyText(getString(R.string.no_schedule_history));
        adapter.openFirstLoadAnimation(rvScheduleHistory)
                .setAnimationFactory(new DefaultAnimationFactory(100, 500));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickAdapter<Insurance>() {
            @Override
            public void onItemClick(View view, Insurance data, int position) {


            }
        });

        rvScheduleHistory.setLayoutManager(new LinearLayoutManager(this));
        rvScheduleHistory.setAdapter(adapter);
        rvScheduleHistory.setNestedScrollingEnabled(false);

        // The handler given to the loading pager reloads from page 1 with the loading state shown
        // and the lock set, the same as loadFirstPage.
        mLoadingPager.generate(swipeRefreshLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingStart();
                pageIndex = 1;
                ReqInsuranceList reqInsuranceList = new ReqInsuranceList();
                reqInsuranceList.currentPage = 1;
                reqInsuranceList.showCount = pageSize;
                requestScheduleHistory(reqInsuranceList);
            }
        });

        // Requests the next page when the list reaches its bottom, unless a full load holds the
        // lock or the last page is already shown. For example, with pageIndex 1 and totalPages 3,
        // pageIndex becomes 2 and page 2 is requested; once pageIndex reaches 3, the footer is
        // hidden and nothing more is requested.
        rvScheduleHistory.addOnScrollListener(new RecyclerAdapter.SimpleScrollListener() {
            @Override
            public void onBottom() {
                // 此时处于已经到底部,尝试进行上滑加载。
                if (isLoadingLocked) {
                    return;
                }
                // On the last page, any footer is removed so no loading indicator stays visible.
                if (pageIndex >= totalPages) {
                    if (adapter.hasFooterView()) {
                        hideListFootView();
                    }
                    return;
                }
                // The footer marks loading in progress; setData or addData hides it again when the
                // page arrives.
                if (!adapter.hasFooterView()) {
                    adapter.showFooterView(true);
                }
                // pageIndex is raised before the request so the success callback sees a value
                // above 1 and appends rows instead of replacing them.
                if (!isLoadingLocked) {
                    pageIndex++;
                    ReqInsuranceList reqInsuranceList = new ReqInsuranceList();
                    reqInsuranceList.currentPage = pageIndex;
                    reqInsuranceList.showCount = pageSize;
                    requestScheduleHistory(reqInsuranceList);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    /**
     * 请求预约记录
     *
     * @param request
     */
    private void requestScheduleHistory(ReqInsuranceList request) {
        // Disposes the previous subscription first so only one request is tracked at a time; for
        // example, a pull-to-refresh started while a next page loads cancels the next-page
        // request.
        if (null != disScheduleHistory && !disScheduleHistory.isDisposed()) {
            disScheduleHistory.dispose();
        }

        // Only currentPage is taken from the request object; the page size always comes from
        // pageSize, and the first argument is the fixed "1".
        disScheduleHistory = HomeApi.getInstance().querySchedules(
                "1",
                "" + request.currentPage,
                "" + pageSize,
                new SimpleCallBack<RespScheduledReserveInfo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Steps pageIndex back so the failed page is requested again on the next
                        // scroll to the bottom; for example, a failure loading page 3 leaves
                        // pageIndex at 2.
                        pageIndex--;
                        loadingError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(RespScheduledReserveInfo response) {
                        // The lock is cleared before the body is checked, so paging may continue
                        // even when the response turns out empty.
                        loadingSucess();
                        if (response != null) {
                            if (response.page != null) {
                                // totalPages changes only when the response carries page info;
                                // otherwise the previous count stays.
                                totalPages = response.page.totalPage;
                            }
                            if (response.scheduleInfos != null && response.scheduleInfos.size() > 0) {
                                List<ScheduledReserveInfo> notices = response.scheduleInfos;
                                // Page 1 replaces the list, which covers first load, retry and
                                // refresh; any later page is appended.
                                if (pageIndex == 1) {
                                    setData(notices);
                                } else {
                                    addData(notices);
                                }
                            } else {
                                // An empty first page switches to the empty state; an empty later
                                // page leaves the rows already shown as they are.
                                if (pageIndex == 1) {
                                    loadingEmpty();
                                }
                            }
                            // The banner shows only when the response has an activity with a
                            // non-empty description and is hidden otherwise, so each response
                            // decides its visibility again; a null response leaves the banner
                            // unchanged.
                            if (response.active != null && !TextUtils.isEmpty(response.active.actDesc)) {
                                llHeadAd.setVisibility(View.VISIBLE);
                                String desc = response.active.actDesc;
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(desc);
                                // Colours the first occurrence of each of two fixed phrases. Each
                                // span runs from indexOf to indexOf plus the phrase length; for
                                // example, a four-character phrase at index 10 covers 10 to 14.
                                if (desc.contains("立即评价")) {
                                    int startPos = desc.indexOf("立即评价");
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)),
                                            startPos, startPos + "立即评价".length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                if (desc.contains("立即抽奖")) {
                                    int startPos = desc.indexOf("立即抽奖");
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)),
                                            startPos, startPos + "立即抽奖".length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                tvHeadAd.setText(spannableStringBuilder);
                                // The banner becomes clickable only when there is a jump value,
                                // which the click opens through RouterUtil.
                                if (!TextUtils.isEmpty(response.active.jumpValue)) {
                                    llHeadAd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            RouterUtil.commonRouter(ScheduleHistoryActivity.this, response.active.jumpValue, "");
                                            // A click on a banner whose text contains the second
                                            // phrase sets prizeRefresh, so onResume reloads the
                                            // list when the user comes back.
                                            if (desc.contains("立即抽奖")) {
                                                prizeRefresh = true;
                                            }
                                        }
                                    });
                                }
                            } else {
                                llHeadAd.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /*加载第一页*/
    private void loadFirstPage() {
        // Starts the initial load on page 1 with the loading state shown and the lock set; the
        // page size still comes from pageSize.
        loadingStart();
        pageIndex = 1;
        ReqInsuranceList reqInsuranceList = new ReqInsuranceList();
        reqInsuranceList.currentPage = 1;
        requestScheduleHistory(reqInsuranceList);
    }

    /**
     * Replaces all rows with the first page, after stopping the refresh spinner and hiding the
     * loading-more footer.
     */
    public void setData(List<ScheduledReserveInfo> list) {
        if (null != adapter && null != rvScheduleHistory) {
            swipeRefreshLayout.setRefreshing(false);
            hideListFootView();
        }
        adapter.setNewData(list);
    }

    /**
     * Appends a later page, after stopping the refresh spinner and removing the footer that
     * onBottom showed.
     */
    public void addData(List<ScheduledReserveInfo> list) {
        if (null != adapter && null != rvScheduleHistory) {
            swipeRefreshLayout.setRefreshing(false);
            hideListFootView();
        }
        adapter.addData(list);
    }

    /**
     * Acts only when a footer is present, so calling it with no footer does nothing.
     */
    public void hideListFootView() {
        if (null != adapter && adapter.hasFooterView()) {
            adapter.showFooterView(false);
        }
    }

    public void showListFootView() {
        if (null != adapter && !adapter.hasFooterView()) {
            adapter.showFooterView(true);
        }
    }

    /**
     * Clears the lock and the spinner, then switches the loading pager to its empty state with the
     * no-history text.
     */
    public void loadingEmpty() {
        isLoadingLocked = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mLoadingPager.setEmptyText(getString(R.string.no_schedule_history));
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.EMPTY);
    }

    /**
     * Clears the lock and the spinner, then shows the error state with the server message, or a
     * default retry text when the message is null or empty.
     */
    public void loadingError(String message) {
        isLoadingLocked = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!TextUtils.isEmpty(message)) {
            mLoadingPager.setErrorText(message);
        } else {
            mLoadingPager.setErrorText(getString(R.string.loading_erro_click_retry));
        }
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
    }

    /**
     * Sets the lock so onBottom skips paging while the full loading state is shown.
     */
    public void loadingStart() {
        isLoadingLocked = true;
        mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
    }

    /**
     * Clears the lock and switches the loading pager to its success state.
     */
    public void loadingSucess() {
        isLoadingLocked = false;
        mLoadingPager.setCurrentStatus(LoadingPager.LoadStatus.LOADING);
        mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
    }

    /**
     * Creates the call helper on first use and reuses it afterwards; onDestroy drops it.
     */
    public void showCallLandLordDialog(PersonalLandLord personalLandLord) {
        String landName = personalLandLord.landName;
        String phoneNumText = personalLandLord.phoneNumShowText;
        String phoneNum = personalLandLord.phoneNum;
        if (callUtil == null) {
            callUtil = new CallUtil(this);
        }
        callUtil.commonCall(1, landName, phoneNumText, phoneNum, null, null, null, null);
    }


    /**
     * Pull-to-refresh and the refresh triggers below reload from page 1 with the lock set, without
     * switching the loading pager to its loading state.
     */
    @Override
    public void onRefresh() {
        isLoadingLocked = true;
        pageIndex = 1;
        ReqInsuranceList reqInsuranceList = new ReqInsuranceList();
        reqInsuranceList.currentPage = 1;
        reqInsuranceList.showCount = pageSize;
        requestScheduleHistory(reqInsuranceList);
    }

    /**
     * Reloads when a ScheduleHistoryRefreshEvent arrives with isNeedRefresh set; ThreadMode.MAIN
     * delivers it on the main thread, where the views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScheduleHistoryRefreshEvent event) {
        if (event != null) {
            if (event.isNeedRefresh) {
                onRefresh();
            }
        }
    }
    /**
     * Set by a click on a banner that contains the second phrase; onResume reads and clears it.
     */
    public boolean prizeRefresh = false;

    /**
     * Refreshes once when the user returns after such a banner click; the flag is cleared after
     * onRefresh has started the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (prizeRefresh) {
            onRefresh();
            prizeRefresh = false;
        }
    }
}
