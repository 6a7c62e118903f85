/*
 * Builds the home screen as one RecyclerView whose VirtualLayoutManager stacks section adapters
 * (entry categories, a find-room guide, banners, subjects, brands and recommended rooms), and a
 * presenter fills them through the RecommendView callbacks. Views are bound in onViewCreated, then
 * setupView creates every adapter, and only after that init creates and starts the presenter,
 * because showHomeData and showRecommend write straight into those adapter fields. Pull-to-refresh
 * restarts the presenter, and load-more asks it for the next page of its current room request. A
 * CityChangeEvent from EventBus scrolls to the top and triggers an automatic refresh. Brand taps
 * and title-bar actions leave the screen through router navigation.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.business.home.data.model.RespHomRecommend;
import com.oblabex.renter.business.home.delegateAdapter.BlankDelegateAdapter;
import com.oblabex.renter.business.home.delegateAdapter.CategoryAdapter;
import com.oblabex.renter.business.home.delegateAdapter.EmptyListDelegateAdapter;
import com.oblabex.renter.business.home.delegateAdapter.FindRoomDelegateAdapter;
import com.oblabex.renter.business.home.delegateAdapter.HomeBannerAdapter;
import com.oblabex.renter.business.home.delegateAdapter.RoomRecommendAdapter;
import com.oblabex.renter.business.home.delegateAdapter.SubjectAdapter;
import com.oblabex.renter.business.home.delegateAdapter.TitleAdapter;
import com.oblabex.renter.business.home.view.activity.ReserveDetailRouter;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchActivityRouter;
import com.oblabex.renter.common.adapter.HorizontalRVDelegateAdapter;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomRecommend;
import com.oblabex.renter.common.model.event.CityChangeEvent;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.custom.data.CRequireConfiguration;
import com.oblabex.renter.home.contract2.RecommendView;
import com.oblabex.renter.home.contract2.RoomFilterPresenter;
import com.oblabex.renter.home.presenter2.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页fragment
 */
public class MainFragment extends ScrollFragment implements RecommendView {
    @BindView(R.id.titlebar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.splash_view)
    ImageView mSplashView;
    @BindView(R.id.container)
    ConstraintLayout mContainer;
    @BindView(R.id.bg_view)
    ImageView mBackgroundView;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;

    @BindView(R.id.title_bar_iv)
    ImageView titleBarIv;
    @BindView(R.id.title_bar_layout)
    FrameLayout titleBarLayout;

    /**
     * Host context saved in onAttach; setupView builds every adapter with it, and brand navigation
     * uses it, so it must be set before setupView runs.
     */
    private Context context;
    private HomeBannerAdapter bannerAdapter;
    private SubjectAdapter subjectAdapter;
    private HorizontalRVDelegateAdapter<HomeDataBean.BrandsBean> brandAdapter;
    private RoomRecommendAdapter roomRecommendAdapter;
    /**
     * Created in setupView, set on the outer list and also handed to the brand adapter, so both
     * draw from the same pool of spare item views.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    protected EmptyListDelegateAdapter roomCardAdapter;
    protected TitleAdapter brandHeaderAdapter, subjectHeaderAdapter, recommendHeaderAdapter;
    protected FindRoomDelegateAdapter roomFindGuideAdapter;
    protected CategoryAdapter entranceAdapter;
    /**
     * Starts as the HomePresenter built in init, but setPresenter can replace it; onLoadMore,
     * onRefresh and the city-change handler all call whichever one is current.
     */
    private RoomFilterPresenter presenter;

    /**
     * Wires the refresh callbacks and the layout, then registers the section adapters; the order
     * they are added to the list is the top-to-bottom order of the sections on screen.
     */
    private void setupView() {
        mTitleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        mSmartRefreshLayout.setOnRefreshListener((refreshLayout -> onRefresh(refreshLayout)));
        mSmartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(0);
        mRecyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 20 spare views of view type 0 in the pool instead of RecyclerView's default
        // per-type limit of 5.
        recycledViewPool.setMaxRecycledViews(0, 20);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(new BlankDelegateAdapter());
        // Adapters are assigned to fields inside the add calls so the presenter callbacks can
        // update each section later.
        adapters.add(entranceAdapter = new CategoryAdapter(context));
        adapters.add(roomFindGuideAdapter = new FindRoomDelegateAdapter(context));
        adapters.add(bannerAdapter = new HomeBannerAdapter(context));
        adapters.add(subjectHeaderAdapter = new TitleAdapter(context, 23));
        adapters.add(subjectAdapter = new SubjectAdapter(context));
        // The brand header and brand row, then the recommendation header, list and room cards,
        // close the list in that order.
        addBrandAdapters(adapters);
        addRecommendAdapters(adapters);
        delegateAdapter.setAdapters(adapters);
    }

    /**
     * Requests the page after the presenter's current one, with its selected tags; e.g. a
     * currentPage of "3" asks for page 4. With no request or no page number there is nothing to
     * continue, so the load-more spinner is closed at once.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        ReqRoomInfo request = presenter.getRoomRequest();
        if (request == null || TextUtils.isEmpty(request.currentPage)) {
            mSmartRefreshLayout.finishLoadMore();
            return;
        }
        int pageNum = Integer.parseInt(request.currentPage) + 1;
        presenter.searchRooms(request, presenter.getSelectedTags(), null, pageNum);
    }

    /**
     * Pull-to-refresh reloads everything by restarting the presenter; the spinner is closed later,
     * in showHomeData or showRecommend.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.start();
    }

    /**
     * roomCardAdapter is later given the same list that is added to roomRecommendAdapter on each
     * refresh in showRecommend.
     */
    private void addRecommendAdapters(List<DelegateAdapter.Adapter> adapters) {
        recommendHeaderAdapter = new TitleAdapter(context, 16);
        adapters.add(recommendHeaderAdapter);
        adapters.add(roomRecommendAdapter = new RoomRecommendAdapter(context));
        adapters.add(roomCardAdapter = new EmptyListDelegateAdapter(context));
    }

    private void addBrandAdapters(List<DelegateAdapter.Adapter> adapters) {
        brandHeaderAdapter = new TitleAdapter(context, 23);
        adapters.add(brandHeaderAdapter);
        // The brand row is a horizontal list inside one delegate slot. It is built with
        // layout_brand_head_item, view type 18 and the shared pool, and convert fills only holders
        // of that same type 18.
        brandAdapter = new HorizontalRVDelegateAdapter<HomeDataBean.BrandsBean>(context, 5, R.layout.layout_brand_head_item, 18, recycledViewPool) {
            @Override
            public void convert(BaseViewHolder viewHolder, HomeDataBean.BrandsBean item) {
                // Any other view type falls through the switch, and its holder is left as
                // inflated.
                switch (viewHolder.getItemViewType()) {
                    case 18:
                        RoundImageView riv = viewHolder.getView(R.id.riv);
                        // Background images show a placeholder while loading; the logo has none,
                        // so its view stays empty until Glide finishes.
                        Glide.with(MainFragment.this.getContext()).load(item.getBgImage())
                                .placeholder(R.mipmap.ic_placeholder_normal)
                                .into(riv);
                        CircleImageView civ = viewHolder.getView(R.id.civ);
                        Glide.with(MainFragment.this.getContext()).load(item.getBrandLogo()).into(civ);
                        TextView textView = viewHolder.getView(R.id.tv);
                        textView.setText(item.getName());
                        TextView countTV = viewHolder.getView(R.id.room_count_tv);
                        // The room count is an int, so it goes through String.valueOf; passed to
                        // setText directly it would be read as a string resource id.
                        countTV.setText(String.valueOf(item.getRoomCount()));
                        break;
                }
            }
        };
        brandAdapter.setOnItemClickListener((adapter, view, position) -> onBrandItemClick(adapter, view, position));
        adapters.add(brandAdapter);
    }

    //品牌公寓item点击
    private void onBrandItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is read back from the adapter. Entries without a jump URL do nothing on
        // tap, and any other URL is handed to RouteTable to find and open the target screen.
        HomeDataBean.BrandsBean brandsBean = (HomeDataBean.BrandsBean) adapter.getItem(position);
        if (brandsBean == null || TextUtils.isEmpty(brandsBean.getJumpUrl())) {
            return;
        }
        RouteTable.from(brandsBean.getJumpUrl())
                .build()
                .navigate(context);
    }

    /**
     * Action 1 opens the reservation detail screen after a 100 ms delay posted on a Handler.
     * Action 5 sets the static search fields in Constants, then opens room search marked as coming
     * from "home". Other actions are ignored.
     */
    private void onTitleBarAction(View view, int action, String extra) {
        switch (action) {
            case 1:
                new Handler().postDelayed(this::openHome, 100);
                break;
            case 5:
                Constants.MapIndex = 1;
                Constants.SearchIntent = "com.oblabex.renter.intent.action.roomlist";
                RoomSearchActivityRouter.newBuilder()
                        .searchFrom("home")
                        .build().navigate(getContext());
                break;
            default:break;
        }
    }

    @Override
    public void showTip(String msg) {
        // The title bar is null until ButterKnife has bound the views, and a tip that arrives then
        // is dropped.
        if (mTitleBar == null)
            return;
        mTitleBar.getLeftTextView().setText(msg);
    }

    public void openHome() {
        ReserveDetailRouter.newBuilder()
                .build()
                .navigate(getContext());
    }

    @Override
    public void showHomeData(HomeDataBean data) {
        // The splash is hidden on every result, even a null one; a null result returns before
        // finishRefresh, so the refresh spinner is not closed in that case.
        mSplashView.setVisibility(View.GONE);
        if (data == null)
            return;
        bannerAdapter.updateBanners(data);
        // A section with no items gets empty title strings and has its rows cleared, so no stale
        // content stays from an earlier load.
        if (data.getSubjects() == null || data.getSubjects().isEmpty()) {
            subjectHeaderAdapter.setTitleInfo("", "", "");
            subjectAdapter.clearItems();
        } else {
            subjectAdapter.setData(data.getSubjects());
            subjectHeaderAdapter.setTitleInfo("\u63a8\u8350\u4e13\u9898", "", "");
        }

        if (data.getBrands() == null || data.getBrands().isEmpty()) {
            brandHeaderAdapter.setTitleInfo("", "", "");
            brandAdapter.clearItems();
        } else {
            brandAdapter.setData(data.getBrands());
            // Only the brand header receives a non-empty third argument, a route string; the
            // subject header's third argument stays empty.
            String headExtra = "mogorenter:///room/brandHome";
            brandHeaderAdapter.setTitleInfo("\u54c1\u724c\u516c\u5bd3", "", headExtra);
        }
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void init() {
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice, which could otherwise happen if the view is created again.
        presenter = new HomePresenter(this);
        presenter.start();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void showMessage(String msg) {
        // Failure path: the banner, subject and brand sections are emptied and the splash hidden,
        // while the recommendation sections keep what they showed.
        bannerAdapter.clearItems();
        subjectHeaderAdapter.clearItems();
        subjectAdapter.clearItems();
        brandHeaderAdapter.clearItems();
        brandAdapter.clearItems();
        mSplashView.setVisibility(View.GONE);
    }

    @Override
    public void showRecommendEmpty() {
        //do nothing
    }

    @Override
    public void showRecommend(boolean isLoadMore, RespHomRecommend respHomRecommend) {
        mSplashView.setVisibility(View.GONE);
        // A refresh replaces the recommendation state. A missing or empty list disables load-more,
        // clears both room adapters and blanks the header title; a non-empty list enables
        // load-more, adds the rows and sets the header title. In both cases the refresh spinner is
        // closed.
        if (!isLoadMore) {
            //刷新
            if (respHomRecommend == null || respHomRecommend.list == null || respHomRecommend.list.isEmpty()) {
                mSmartRefreshLayout.setEnableLoadMore(false);
                roomRecommendAdapter.clearItems();
                roomCardAdapter.setData(null);
                recommendHeaderAdapter.setTitleInfo("", "", "");
            } else {
                List<RoomRecommend> list = respHomRecommend.list;
                mSmartRefreshLayout.setEnableLoadMore(true);
                roomRecommendAdapter.addItems(list);
                roomCardAdapter.setData(list);
                recommendHeaderAdapter.setTitleInfo("\u63a8\u8350\u597d\u623f", "", "");
            }
            mSmartRefreshLayout.finishRefresh();
        } else {
            //加载更多
            if (respHomRecommend == null) {
                mSmartRefreshLayout.finishLoadMore();
                return;
            }
            List<RoomRecommend> list = respHomRecommend.list;
            if (list == null || list.isEmpty()) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            } else {
                roomRecommendAdapter.addItemsMore(respHomRecommend.list);
            }
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_home_fragment, container, false);
    }

    /**
     * Unregisters only if registered, matching the guarded register in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. If the event asks to show the find-room guide and the guide adapter
     * exists, the guide is dismissed and nothing else happens. Otherwise, once the views and
     * presenter exist, the list scrolls to the top, a logged-in user's stored search filters are
     * cleared, and a refresh starts after 400 ms, which reaches presenter.start through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CityChangeEvent event) {
        if (event != null && event.showRoomFindGide)
            if (roomFindGuideAdapter != null) {
                roomFindGuideAdapter.dismissGuide(activity);
                return;
            }
        if (mSmartRefreshLayout == null || presenter == null)
            return;
        mRecyclerView.scrollToPosition(0);
        // 清除已筛选搜索条件
        if (AppConfig.isLogin()) {
            CRequireConfiguration.Companion.getInstance().clear();
        }
        mSmartRefreshLayout.autoRefresh(400);
    }

    @Override
    public void setPresenter(RoomFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void scroll2Top() {

    }

    /**
     * The order matters: fields must be bound before setupView touches the views, and the adapters
     * must exist before init starts the presenter that fills them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupView();
        // 初始化
        init();
    }
}
