/*
 * Lets the user pick a city from a list sorted by CityComparator, jump through it by letter with a
 * side bar, search it by name or pinyin, or choose the city found by the location service. Cities
 * are passed to addCards straight from CacheDB.cityInfos when that is set; otherwise the presenter
 * is asked to load them. addCards builds the adapter with a header holding the location button and
 * hot-city tags, then starts location once. Each selection path ends in itemClick, which tells the
 * presenter, posts a Faraday notification and a CityChangeEvent, clears place search history and
 * finishes. onDestroy stops the shared LocationService and removes the listener that initLoc
 * added.
 */
package com.oblabex.renter.business.home.view.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.home.adapter.CitySelectAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.SearchHistoryStore;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.model.event.CityChangeEvent;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.home.contract2.CityPresenter;
import com.oblabex.renter.home.contract2.CityView;
import com.oblabex.renter.home.presenter2.CityListPresenterImpl;
import com.oblabex.renter.widget.SlideLettersMenu;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.brarato.flutter.g_faraday.Faraday;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 城市选择
 */
@Route("/x_29")
public class CitySelectActivity extends BaseActivity implements CityView {
    /**
     * Shows the full city adapter, or the search adapter after a non-empty search submit.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Letter index beside the list; it is hidden while search results show and restored when the
     * query is cleared.
     */
    @BindView(R.id.slide_bar)
    SlideLettersMenu slideBar;

    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    /**
     * Its query listener swaps the list between the full and filtered adapters; the first back
     * press clears its focus.
     */
    @BindView(R.id.search)
    SearchView search;

    /**
     * Created on the first addCards call together with the header; later calls only replace its
     * data.
     */
    private CitySelectAdapter adapter;
    /**
     * Null until init constructs CityListPresenterImpl; used for loading, selecting and destroy.
     */
    private CityPresenter presenter;
    /**
     * Header button showing the located city or a status text; assigned in createHeaderView, so
     * the location callbacks that write to it need the header built first.
     */
    private Button locationButton;
    /**
     * Stays -1 until a location result carries a city code that parses as an int.
     */
    private int cityCode = -1;
    private boolean locationInited = false;

    /**
     * Set when a scroll target lies below the last visible row; the next scroll state change
     * consumes it and repeats the positioning with scrollTarget.
     */
    private boolean scrollPending;
    private int scrollTarget;
    /**
     * City name from the last successful location; while it is empty, a tap on the header button
     * restarts location instead of selecting a city.
     */
    private String currentCity;
    /**
     * Sorted list last given to addCards, read by the hot-city header, the location match and
     * search; it starts empty, so a search before loading finds nothing.
     */
    private List<CityInfo> cityList = new ArrayList<>();
    /**
     * Rebuilt from the matches on every non-empty search submit.
     */
    private CitySelectAdapter searchAdapter;

    /**
     * Kept in a field because letter jumps need scrollToPositionWithOffset, which RecyclerView
     * itself does not offer.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingPager(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_select_list);
        // Views must be inflated before binding, and init reads the bound views, so this order is
        // required.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        init();
    }

    /**
     * 清除搜索历史
     */
    public void clearHistory() {
        // Called from itemClick, so picking a city also wipes the stored place search history.
        SearchHistoryStore store = new SearchHistoryStore();
        store.clearPlaceHistory(this);
    }

    public void close() {
        finish();
    }

    @Override
    public void addCards(CityInfos cityInfos) {
        // A null payload or null list is ignored, leaving the current list and adapter unchanged.
        if (cityInfos != null && cityInfos.cityList != null) {
            // Sorts the caller's list in place, so when it comes from CacheDB.cityInfos the cached
            // list is reordered too, and cityList then refers to that same list.
            Collections.sort(cityInfos.cityList, new CityInfos.CityComparator());
            // Assigned before createHeaderView because the header reads cityList for its hot-city
            // tags.
            cityList = cityInfos.cityList;
            // Only the first call builds the header; later calls keep it, so the hot-city tags
            // reflect only the first list.
            if (adapter == null) {
                adapter = new CitySelectAdapter(this, cityInfos.cityList);
                View headview = createHeaderView();
                adapter.setHeaderView(headview);
                adapter.setOnCitySelectListener(listener);
                recyclerView.setAdapter(adapter);
                // Prevents repeat loads from registering a second location listener; initLoc runs
                // after the header exists, so locationButton is non-null in its callbacks.
                if (!locationInited) {
                    locationInited = true;
                    initLoc();
                }
            } else {
                adapter.setNewData(cityInfos.cityList);
            }
        }
    }

    /***
     * 初始化列表头
     *
     * @return 列表头
     */
    private View createHeaderView() {
        View view = View.inflate(CitySelectActivity.this,
                R.layout.item_layout_head, null);
        // 当前城市标签
        locationButton = (Button) view.findViewById(R.id.btn);
        final LinearLineWrapLayout tagGroup = (LinearLineWrapLayout) view
                .findViewById(R.id.ll_hot_city);
        final TextView hot = ((TextView) view.findViewById(R.id.txt_hot));
        // Cities are iterated on an io thread and each tag is added on the main thread, so tags
        // appear after this method has returned the view.
        if (cityList != null) {
            Observable.fromIterable(cityList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<CityInfo>() {
                        @Override
                        public void onNext(CityInfo val) {
                            // Only cities flagged isHot get a tag; the CityInfo is stored as the
                            // view tag so the click handler can pass it to itemClick.
                            if (val.isHot) {
                                final Button tag = new Button(CitySelectActivity.this.getContext());
                                tag.setText(val.cityName);
                                tag.setTextSize(15);
                                tag.setTag(val);
                                tag.setBackgroundColor(ContextCompat.getColor(CitySelectActivity.this
                                        .getContext(), R.color.white));
                                // Sizes in dp, converted to pixels: 30 horizontal padding, 35
                                // height, 16 left margin and 10 top margin.
                                tag.setPadding(AppUtil.dpToPx(CitySelectActivity.this.getContext(), 30), 0,
                                        AppUtil.dpToPx(CitySelectActivity.this.getContext(), 30), 0);
                                final LinearLineWrapLayout.LayoutParams layoutParams = new LinearLineWrapLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        AppUtil.dpToPx(CitySelectActivity.this.getContext(), 35));
                                layoutParams.setMargins(AppUtil.dpToPx(CitySelectActivity.this.getContext(), 16), AppUtil.dpToPx(CitySelectActivity.this.getContext(), 10), 0, 0);
                                tag.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        itemClick((CityInfo) tag.getTag());
                                    }
                                });
                                tagGroup.addView(tag, layoutParams);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // With no hot cities the tag group and its title are hidden rather
                            // than left as an empty block.
                            if (tagGroup.getChildCount() == 0) {
                                tagGroup.setVisibility(View.GONE);
                                hot.setVisibility(View.GONE);
                            }
                        }
                    });
        }
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a located city, matching cities are selected; without one, the button shows
                // the locating text and location starts again.
                if (!TextUtils.isEmpty(currentCity)) {
                    boolean isFind = false;
                    for (CityInfo cityInfo : cityList) {
                        // Matches by containment in either direction, e.g. a located "Shenzhen
                        // City" matches the entry "Shenzhen"; every matching entry is passed to
                        // itemClick.
                        if (cityInfo.cityName.contains(currentCity)
                                || currentCity.contains(cityInfo.cityName)
                                || currentCity.equals(cityInfo.cityName)) {
                            isFind = true;
                            itemClick(cityInfo);
                        }
                    }
                    if (!isFind) {
                        toast("当前城市还未支持~");
                    }
                } else {
                    locationButton.setText(R.string.roomsearch_loc);
                    LocationService.getInstance().start();
                }
            }
        });
        return view;
    }

    /***
     * 滚动RecyclerView到指定位置
     *
     * @param mRecyclerView 列表
     * @param position      目标位置
     */
    private void scrollToCityPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView
                .getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView
                .getChildAt(mRecyclerView.getChildCount() - 1));
        // Above the visible range, smoothScrollToPosition stops with the target at the top edge;
        // below it, it stops at the bottom edge, which is why that branch schedules a second pass.
        if (position < firstItem) {
            // 如果跳转位置 在 第一个可见位置之前，无限往上滚动
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项与最后一个可见项之间
            int movePosition = position - firstItem;
            // Keeps the child index inside the views currently attached.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置 在 最后一个可见项之后,无限往下滚动
            mRecyclerView.smoothScrollToPosition(position);
            // 记录需要被跳到的item
            scrollTarget = position;
            // 设置标志，滚动状态变化后再次定位到目标item
            scrollPending = true;
        }
    }

    /**
     * Registered with the LocationService singleton in initLoc and removed in onDestroy; stays
     * null if initLoc never ran.
     */
    private LocationService.OnLocationListener locationListener;

    /**
     * 初始化位置
     */
    private void initLoc() {
        locationListener = new LocationService.OnLocationListener() {

            @Override
            public void onLocationError(LocationService.LocationError error) {
                // The error text is delivered on the main thread, where view updates must happen,
                // and is skipped once the activity is destroyed.
                Observable.just(getString(R.string.roomsearch_loc_fail))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {

                            @Override
                            public void accept(String s) throws Exception {
                                if (!isDestroyed()) {
                                    locationButton.setText(s);
                                }
                            }
                        });
            }

            @Override
            public void onLocationSuccess(LocationService.MyLocation myLocation) {
                if (isDestroyed()) {
                    return;
                }
                // A missing location or an empty city code shows the no-location text; a code that
                // does not parse as an int returns early, leaving currentCity and the button text
                // unchanged.
                if (myLocation != null && !TextUtils.isEmpty(myLocation.cityCode)) {
                    try {
                        cityCode = Integer.parseInt(myLocation.cityCode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // currentCity is set even when empty; the button then keeps its previous text,
                    // and a tap restarts location.
                    currentCity = myLocation.city;
                    if (!TextUtils.isEmpty(currentCity)) {
                        Observable.just(currentCity)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        locationButton.setText(s);
                                    }
                                });
                    }

                } else {
                    Observable.just(getString(R.string.roomsearch_no_loc))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    locationButton.setText(s);
                                }
                            });
                }
            }
        };
        // The listener is added before permission is requested, so it is in place before start can
        // be called below.
        LocationService.getInstance().addOnLocationListener(locationListener);
        new RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean)
                            throws Exception {
                        // Only a granted fine-location permission starts the service; a denial
                        // shows a toast and the button keeps its text.
                        if (aBoolean) {
                            LocationService.getInstance().start();
                        } else {
                            toast(getString(R.string.roomsearch_loc_permission));
                        }
                    }
                });
    }

    /**
     * Shared by the full and search adapters, so row taps in either list go through itemClick.
     */
    CitySelectAdapter.OnCitySelectListener listener = new CitySelectAdapter.OnCitySelectListener() {

        @Override
        public void onCitySelected(CityInfo cityInfo) {
            itemClick(cityInfo);
        }
    };

    @Override
    public void init() {
        initToolBar("", toolbar);
        // presenter 在构造时通过 setPresenter 回设
        if (presenter == null)
            new CityListPresenterImpl(this);
        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // The pending flag is cleared before the retry, so it is set again only if the
                // retry still finds the target below the visible rows.
                super.onScrollStateChanged(recyclerView, newState);
                // 上一次平滑滚动未能直接定位到目标item时，再次定位
                if (scrollPending) {
                    scrollPending = false;
                    // 调用实现滑动到指定位置
                    scrollToCityPosition(recyclerView, scrollTarget);
                }
            }
        });

        slideBar.setOnSlideListener(new SlideLettersMenu.OnSlideListener() {
            @Override
            public void onLetterSelected(String letter) {
                // Letter taps are ignored until addCards has created the adapter.
                if (adapter != null) {
                    if (letter.equals("当")) {  //当前城市跳回头部
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        // -1 means no city for this letter; otherwise the position is shifted by
                        // one, matching the header row at position 0, and placed at the very top
                        // with zero offset.
                        int position = adapter.getPositionForLetter(letter);
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position + 1, 0);
                        }
                    }
                }
            }

            @Override
            public void onVisibilityChanged(int visiable) {

            }

            @Override
            public void onLetterChanged(String letter) {
                // Applies the same jump as onLetterSelected for letter-change callbacks.
                if (adapter != null) {
                    if (letter.equals("当")) {  //当前城市跳回头部
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        int position = adapter.getPositionForLetter(letter);
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position + 1, 0);
                        }
                    }
                }
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the query restores the full adapter and the letter bar; returning false
                // leaves SearchView's default handling in place.
                if (TextUtils.isEmpty(s)) {
                    slideBar.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapter);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                final String city = query.toString();
                // An empty submit also restores the full list.
                if (TextUtils.isEmpty(city)) {
                    slideBar.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapter);
                } else {
                    slideBar.setVisibility(View.GONE);

                    // Matches collect here as items arrive on the main thread; the adapter is
                    // built only when the stream ends.
                    final List<CityInfo> searchCities = new ArrayList<>();
                    if (cityList != null) {
                        Observable.fromIterable(cityList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableObserver<CityInfo>() {
                                    @Override
                                    public void onNext(CityInfo val) {
                                        // A query matches when it is a substring of the name or
                                        // the pinyin, e.g. "bei" matches any pinyin containing
                                        // "bei"; String.contains is case-sensitive.
                                        if (val.cityName.contains(city) || val.pinyin.contains(city)) {
                                            searchCities.add(val);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On error, the matches gathered so far are shown, with
                                        // the same empty-state text.
                                        searchAdapter = new CitySelectAdapter(getContext(), searchCities, false);
                                        searchAdapter.setEmptyText("没有搜索结果~");
                                        searchAdapter.setOnCitySelectListener(listener);
                                        recyclerView.setAdapter(searchAdapter);
                                    }

                                    @Override
                                    public void onComplete() {
                                        // A fresh adapter is made for each submit; no header is
                                        // set on it, and the empty text shows when nothing
                                        // matched.
                                        searchAdapter = new CitySelectAdapter(getContext(), searchCities, false);
                                        searchAdapter.setEmptyText("没有搜索结果~");
                                        searchAdapter.setOnCitySelectListener(listener);
                                        recyclerView.setAdapter(searchAdapter);
                                    }
                                });
                    }
                }

                return false;
            }
        });

        // Posted so the focus is cleared after setup has run, keeping the search box from starting
        // focused.
        search.post(new Runnable() {

            @Override
            public void run() {
                search.clearFocus();
            }
        });
        // Cached cities show at once; otherwise loadCities needs presenter to have been set by the
        // constructor call above.
        if (CacheDB.cityInfos != null) {
            addCards(CacheDB.cityInfos);
        } else {
            presenter.loadCities();
        }
    }

    /**
     * Selection order: the presenter is told, the Faraday channel gets switch_city_notification
     * with cityName, EventBus gets a CityChangeEvent, then history is cleared and the screen
     * closes.
     */
    public void itemClick(final CityInfo city) {
        presenter.selectCity(city);

        HashMap<String,Object> params = new HashMap<>();
        params.put("cityName",city.cityName);
        com.brarato.flutter.g_faraday.channels.NotificationExtensionsKtKt.postNotification(Faraday.e, "switch_city_notification", params);

        EventBus.getDefault().post(new CityChangeEvent(city, false));
        clearHistory();
        close();
    }

    @Override
    public void onBackPressed() {
        // The first back press only drops search focus; the next one leaves the screen.
        if (search.isFocused() || search.hasFocus()) {
            search.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setPresenter(CityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the Context for adapters and dp conversions.
        return this;
    }

    @Override
    public void showLoading() {
    }


    @Override
    protected void onDestroy() {
        // Stops the shared LocationService and removes this screen's listener, so it is no longer
        // registered after destruction.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        LocationService.getInstance().stop();
        LocationService.getInstance().removeOnLocationListener(locationListener);
    }

}
