/*
 * Shows one category of the user's room list, chosen by the "code" argument, in a RecyclerView
 * with pull-to-refresh, a header with a count, and a clear button. The fragment is the view side
 * of a presenter pair: onCreate builds a WishListPresenterImpl with itself and the category, and
 * the presenter field is filled only through setPresenter. Once it is set, onResume, reloadData,
 * swipe refresh and onEventMainThread all reset paging and load page 1. The category
 * "roomRecommendation" changes behaviour: the button fetches a new batch instead of clearing,
 * swipe refresh is disabled, and setRoomCount leaves the header text alone.
 */
package com.oblabex.renter.component.fragment.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.transition.g;
import android.support.transition.t;
import android.support.transition.z;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.home.HomeListAdapter;
import com.oblabex.renter.component.activity.home.NewHomeActivity;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.presenter.home.WishListPresenterImpl;
import com.oblabex.renter.contract.home.WishListContract.WishListPresenter;
import com.oblabex.renter.contract.home.WishListContract.WishListView;
import com.oblabex.renter.util.ApiCallback;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.SpaceItemDecoration;
import com.oblabex.renter.model.event.AddDescEvent;
import com.oblabex.renter.model.homepage.NewHomeData;
import com.oblabex.renter.model.homepage.WishHistory;
import com.oblabex.renter.model.roomsearch.LandLord;
import com.oblabex.renter.model.roomsearch.ReqServiceEvaluate;

/**
 * 数据显示页面
 */
public class WishListFragment extends BaseFragment implements WishListView {
    @Bind(R.id.parent)
    LinearLayout parent;
    @Bind(R.id.rv_wishes)
    RecyclerView rvWishes;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.tv_room_count)
    TextView tvRoomCount;
    @Bind(R.id.tv_room_clear)
    AppCompatButton tvRoomClear;
    @Bind(R.id.layout_header)
    RelativeLayout layoutHeader;
    /**
     * Null until setPresenter is called; onResume, reloadData, setupViews and onEventMainThread
     * test for null, while the swipe listener and clearAll assume it is set.
     */
    WishListPresenter presenter;
    /**
     * Stored in setAdapter right after it is attached to rvWishes; applyEvaluate and the
     * clear-confirm listener read it.
     */
    HomeListAdapter adapter;
    /**
     * Category code read from the "code" argument; compared against "roomRecommendation",
     * "favoriteRoom", "recentDialing" and "browsingRecord".
     */
    private String category;
    /**
     * Kept in a field so that a second setupViews call reuses it instead of adding another
     * decoration to the list.
     */
    SpaceItemDecoration spacingDecoration;

    /**
     * Stores the category under the "code" key, which onCreate reads back; passing it as an
     * argument rather than a constructor parameter keeps it when the system recreates the
     * fragment.
     */
    public static WishListFragment newInstance(String category) {
        WishListFragment fragment = new WishListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restarts paging and asks for page 1; does nothing when no presenter has been set yet.
     */
    @Override
    public void reloadData(){
        if (presenter != null) {
            presenter.resetPage();
            presenter.loadData(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("code");
        }
        // The new presenter object is not kept here; this.presenter is only assigned through
        // setPresenter.
        new WishListPresenterImpl(this, category);
        if (!de.greenrobot.event.c.a().c(this)) {
            de.greenrobot.event.c.a().a(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against container; ButterKnife.bind then fills the @Bind fields that setupViews relies
        // on.
        View view = View.inflate(getContext(), R.layout.fragment_wishlist, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!de.greenrobot.event.c.a().c(this)) {
            de.greenrobot.event.c.a().a(this);
        }
        // Runs after binding, so the view fields that setupViews checks and configures are already
        // set.
        setupViews();
    }

    /**
     * Every resume resets paging and reloads page 1, so returning to the screen shows current
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.resetPage();
            presenter.loadData(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the $$ViewBinder's unbind; view access after this
        // point would see null fields.
        ButterKnife.unbind(this);
        if (de.greenrobot.event.c.a().c(this)) {
            de.greenrobot.event.c.a().d(this);
        }
    }

    /**
     * Receives the presenter for this view; the null checks elsewhere cover the time before this
     * call.
     */
    @Override
    public void setPresenter(WishListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupViews() {
        if (rvWishes != null) {
            rvWishes.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.colorControlActivated);
            // Pulling down resets paging and loads page 1, the same steps as onResume.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.b() {
                @Override
                public void b_() {
                    presenter.resetPage();
                    presenter.loadData(1);
                }
            });
        }
        if (presenter != null) {
            // start() is called only after the layout manager and refresh listener are in place.
            presenter.start();
        }
        // For recommendations the header and button text are replaced and swipe refresh is turned
        // off; setRoomCount then keeps this header text.
        if ("roomRecommendation".equals(category)) {
            tvRoomClear.setText("换一批");
            tvRoomCount.setText("根据你的喜好，为你精选");
            swipeRefreshLayout.setEnabled(false);
        }

        // 根据屏幕密度计算item之间的间距
        int spacingInDp = CommonUtils.dpToPx(getContext(), 16f);
        // Both spacings are 16dp converted to pixels for the current screen density, so the
        // decoration gets two equal values.
        int spacingInNonDp = CommonUtils.dpToPx(getContext(), 16f);

        // With the guard, repeated setupViews calls keep a single decoration on the list.
        if (spacingDecoration == null) {
            spacingDecoration = new SpaceItemDecoration(spacingInDp, spacingInNonDp);
            if (rvWishes != null) {
                rvWishes.a(spacingDecoration);
            }
        }
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        // Returns early when the header is already in the requested state, so nothing changes and
        // no transition starts; an INVISIBLE header matches neither test and always goes on to the
        // change.
        if ((visible && layoutHeader.getVisibility() == View.VISIBLE) || ((!visible) && layoutHeader.getVisibility() == View.GONE)) {
            return;
        }
        layoutHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        z transitionSet = new z();
        g fade = new g();
        android.support.transition.c changeBounds = new android.support.transition.c();
        transitionSet.a(fade).a(changeBounds);
        t.a(parent, transitionSet);
    }

    @Override
    public void showConfirmDialog(CharSequence title, CharSequence message, CharSequence btnConfirmText, DialogInterface.OnClickListener btnConfirmOnClickListener) {
        new android.support.v7.app.b.a_2(getContext())
                .a(title)
                .b(message)
                .b("取消", null)
                .a(btnConfirmText, btnConfirmOnClickListener)
                .b()
                .show();
    }

    @Override
    public void setAdapter(HomeListAdapter adapter) {
        // The adapter is attached to the list before it is stored; the stored reference is the one
        // applyEvaluate and the clear-confirm listener use.
        rvWishes.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvWishes;
    }

    @Override
    public void submitEvaluate(int roomId, final LandLord landLord, final int index) {
        // roomId is passed on as a string; on success the result and the row index are wrapped in
        // an AddDescEvent and applied straight to that row through applyEvaluate.
        baseActivity.showEvaluateDialog(roomId + "", landLord, new ApiCallback<ReqServiceEvaluate>() {
            @Override
            public void onSuccess(ReqServiceEvaluate result) {
                AddDescEvent event = new AddDescEvent();
                event.desc = result;
                event.index = index;
                applyEvaluate(event);
            }
        });
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void setRoomCount(int count) {
        // Recommendations keep the fixed header text set in setupViews; other categories show the
        // count, so 12 gives "12套房源".
        if (!"roomRecommendation".equals(category)) {
            tvRoomCount.setText(String.format("%s套房源", count));
        }
    }

    @OnClick(R.id.tv_room_clear)
    void clearAll() {
        // For recommendations the button asks the presenter for a new batch with no dialog; every
        // other category asks for confirmation first.
        if ("roomRecommendation".equals(category)) {
            presenter.refreshRecommendation();
        } else {
            String content = "";
            // A category outside the three listed cases leaves content as the empty string, so the
            // dialog has no message text.
            switch (category) {
                case "favoriteRoom":
                    content = String.format("确定要清空%s吗？", "收藏房源");
                    break;
                case "recentDialing":
                    content = String.format("确定要清空%s吗？", "拨号记录");
                    break;
                case "browsingRecord":
                    content = String.format("确定要清空%s吗？", "浏览记录");
                    break;
                default:
                    break;
            }
            // The listener passed here is the one that performs the clear; the prompt text in
            // content depends on the category.
            baseActivity.showDialog("温馨提示", content, true, "取消", null, "清空所有", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // After the presenter is asked to clear, scrolling on the list is frozen; if
                    // the adapter reports no data at that point and the host is NewHomeActivity,
                    // the navigation is shown again.
                    presenter.clearAll();
                    //增加滚动锁
                    rvWishes.setLayoutFrozen(true);

                    if(adapter != null && adapter.getDataCount() == 0 && baseActivity instanceof NewHomeActivity){
                        ((NewHomeActivity) baseActivity).setNavigationVisible(true);
                    }

                }
            }, null, null);
        }
    }

    //滚动至顶部
    public void scrollToTop(){
        rvWishes.c(0);
    }

    /**
     * Copies an evaluation result into the WishHistory at event.index and then passes that index
     * to the adapter; a null desc is ignored. The item is cast to WishHistory, so the adapter must
     * hold that type at this position.
     */
    public void applyEvaluate(AddDescEvent event) {
        if (event.desc != null) {
            WishHistory wishHistory = (WishHistory) adapter.getItem(event.index);
            wishHistory.remark = event.desc.remark;
            try {
                // An empty score becomes 0, "4" becomes 4, and an unparsable value such as "4.5"
                // is caught and also stored as 0.
                wishHistory.score = TextUtils.isEmpty(event.desc.score) ? 0 : Integer.parseInt(event.desc.score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                wishHistory.score = 0;
            }
            wishHistory.scoreDtl = event.desc.scoreDtlDesc;
            adapter.c(event.index);
        }
    }

    /**
     * Any NewHomeData event reloads page 1 and, when the host is NewHomeActivity, shows the
     * navigation; the event payload itself is not read.
     */
    public void onEventMainThread(NewHomeData newHomeData) {
        if (presenter != null) {
            presenter.resetPage();
            presenter.loadData(1);
        }
        if (baseActivity instanceof NewHomeActivity){
            ((NewHomeActivity) baseActivity).setNavigationVisible(true);
        }

    }
}
