/*
 * Shows the home screen: a banner carousel, a grid of function entries and sections of recommended
 * rooms, all read from AppState.homeData. initView creates a presenter if none is set, hooks up
 * pull-to-refresh and a one-shot pre-draw pass that sizes the banner, then binds cached data or
 * asks the presenter to load. The placeholderHidden flag is shared by the three show methods:
 * until a placeholder fade finishes, new content fades in; afterwards placeholders are hidden at
 * once. Banner auto-turning follows onResume, setUserVisibleHint and onStop, and clicks launch
 * activities by intent action and log tracking events.
 */
package com.oblabex.renter.component.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.component.activity.home.BannerViewHolder;
import com.oblabex.renter.component.activity.home.NewHomeActivity;
import com.oblabex.renter.component.activity.roomsearch.RoomListNewActivity;
import com.oblabex.renter.component.fragment.ScrollFragment;
import com.oblabex.renter.component.fragment.home.adapter.HomeFuncAdapter;
import com.oblabex.renter.component.fragment.home.adapter.HomeRecRoomAdapter;
import com.oblabex.renter.contract.fragment.home.HomePresenter;
import com.oblabex.renter.contract.fragment.home.HomeView;
import com.oblabex.renter.global.GlobalData;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.model.homepage.FunctionModule;
import com.oblabex.renter.model.homepage.ImageBanner;
import com.oblabex.renter.model.homepage.NewHomeData;
import com.oblabex.renter.model.homepage.RecommendRoom;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;
import com.oblabex.renter.presenter.home.HomePresenterImpl;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.SpaceItemDecoration;

import java.util.List;

/**
 * HomeFragment 用于展示首页功能界面的fragment
 */
public class HomeFragment extends ScrollFragment implements HomeView {

    /**
     * Resolved colour ints filled by the generated binder; colorPrimaryDark is later handed to the
     * city selector as HomeFabColor.
     */
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    /**
     * Outer scroll container of the whole page; scrollToTop works on it and the inner lists hand
     * their scrolling to it.
     */
    @Bind(R.id.fragment_home_parent)
    NestedScrollView fragmentHomeParent;
    @Bind(R.id.vp_banner)
    ConvenientBanner banner;
    @Bind(R.id.img_banner)
    ImageView imgBanner;
    @Bind(R.id.srl_home)
    SwipeRefreshLayout srlHome;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.layout_functions)
    RecyclerView layoutFunctions;
    @Bind(R.id.layout_roomlist)
    LinearLayout layoutRoomlist;
    @Bind(R.id.layout_placeholder_func)
    LinearLayout layoutPlaceholderFunc;
    @Bind(R.id.layout_banner)
    FrameLayout layoutBanner;

    /**
     * Assigned only through setPresenter; initView builds a HomePresenterImpl when this is null
     * but keeps no reference to it itself.
     */
    HomePresenter presenter;
    /**
     * Becomes true when a placeholder fade-out ends; while false, newly bound content fades in and
     * placeholders fade out instead of disappearing at once.
     */
    boolean placeholderHidden;
    //首页活动数据是否加载
    boolean dataLoaded;

    //功能列表
    HomeFuncAdapter functionAdapter;
    /**
     * Created on the first showFunctions call with content and reused on later calls instead of
     * building a new one each time.
     */
    RecyclerItemClickListener itemClickListener;

    //banner切换时间间隔
    int bannerInterval = 4000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the binder then fills the @Bind fields before onViewCreated
        // runs initView.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the bound views, so it must run after ButterKnife.bind in onCreateView.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why the pre-draw listener and several
        // methods check them before use.
        ButterKnife.unbind(this);
        if (de.greenrobot.event.c.a().c(this)) {
            de.greenrobot.event.c.a().d(this);
        }
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void retryLoad() {
        if (presenter != null) {
            presenter.refresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // dataLoaded makes loadData run at most once across resumes; initView may already have set
        // it, in which case nothing is loaded here.
        if (!dataLoaded) {
            presenter.loadData();
            dataLoaded = true;
        }

        // banner is null after unbind, and isTurning avoids restarting a carousel that is already
        // running.
        if (banner != null && !banner.isTurning()) {
            banner.startTurning(bannerInterval);
        }

        // A title kept in GlobalData replaces the shown one on each resume; a null or empty value
        // leaves the current title unchanged.
        String t = GlobalData.pageTitle;
        if (!TextUtils.isEmpty(t)) {
            setTitle(t);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner != null && !banner.isTurning()) {
                banner.startTurning(bannerInterval);
            }
        } else {
            if (banner != null && banner.isTurning()) {
                banner.stopTurning();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {

        // Only built when no presenter was supplied through setPresenter.
        if (presenter == null) {
            new HomePresenterImpl(this);
        }

        if (!de.greenrobot.event.c.a().c(this)) {
            de.greenrobot.event.c.a().a(this);
        }

        srlHome.setColorSchemeResources(R.color.colorControlActivated);
        srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
                if (AppState.homeCache == null) {
                    presenter.loadHomeData(true);
                } else {
                    presenter.loadHomeData(false);
                }
            }
        });

        // Sizes the banner once its width is known: the listener runs just before a draw, removes
        // itself so it acts only once, and derives the height from the width.
        layoutBanner.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The view may have been unbound between registration and the draw; returning
                // false cancels that draw pass.
                if (layoutBanner == null) {
                    return false;
                }

                layoutBanner.getViewTreeObserver().removeOnPreDrawListener(this);

                // banner 高宽比 38:75
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutBanner.getLayoutParams();
                if (layoutParams != null) {
                    // Multiplying first keeps integer precision: a width of 1080 px gives 1080 *
                    // 38 = 41040, / 75 = 547 px.
                    layoutParams.height = layoutBanner.getWidth() * 38 / 75;
                    layoutBanner.setLayoutParams(layoutParams);
                }

                // Returning true lets the current draw go ahead; the new height shows after the
                // layout the params change requests.
                return true;
            }
        });

        // Cached home data is bound straight away, so a re-created view shows content without
        // another load; otherwise loading starts once.
        if (AppState.homeData != null) {
            bindHomeData();
        } else if (!dataLoaded) {
            presenter.loadData();
            dataLoaded = true;
        }
    }

    @Override
    public void bindHomeData() {
        // Requires AppState.homeData to be set. Carousels are skipped when null because
        // showBanners reads the list size, while the function and room methods deal with null
        // lists themselves.
        if (AppState.homeData.carousels != null) {
            showBanners(AppState.homeData.carousels);
        }
        showFunctions(AppState.homeData.functionalModules);
        showRecommendRooms(AppState.homeData.contentRooms);
    }

    @Override
    public void setTitle(String title) {
        // The text view is null-checked because a title can arrive while no view is bound.
        Logger.log(pageName, "setTitle: " + title);
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @OnClick(R.id.title_content)
    void clickTitle() {
        // The carousel is stopped before leaving, and the city screen opens 100 ms later through a
        // Handler on the calling thread's looper; onResume restarts turning on return.
        banner.stopTurning();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoCitySelect();
            }
        }, 100L);
    }

    @OnClick(R.id.layout_search)
    void clickSearch() {
        // Stores the search type and follow-up action in AppConfig, then opens the search input
        // screen by intent action, tagging its origin as home.
        AppConfig.searchType = 1;
        AppConfig.searchAction = "com.oblabex.renter.intent.action.roomlist";

        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "home");
        startActivity(intent);
        EventTracker.trackEvent(pageName + "_SearchEvent", "RoomSearchInputActivity");
    }

    /**
     * A NewHomeData event reloads through the presenter regardless of dataLoaded and shows the
     * host's navigation when the host is a NewHomeActivity; the event's own contents are not read.
     */
    public void onEventMainThread(NewHomeData data) {
        presenter.loadData();

        if (activity instanceof NewHomeActivity) {
            ((NewHomeActivity) activity).setNavigationVisible(true);
        }
    }

    /**
     * A null list returns at once, leaving the grid and its placeholder as they were.
     */
    private void showFunctions(List<FunctionModule> functionModules) {
        if (functionModules == null) {
            return;
        }

        // Once an earlier fade has finished the placeholder is hidden at once; before that it
        // fades to transparent over 500 ms and the end callback sets placeholderHidden.
        if (placeholderHidden) {
            layoutPlaceholderFunc.setVisibility(View.GONE);
        } else {
            layoutPlaceholderFunc.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutPlaceholderFunc.setVisibility(View.GONE);
                    placeholderHidden = true;
                }
            }).start();
        }

        // A fresh adapter is built on every call, so rebinding replaces the grid contents rather
        // than adding to them.
        functionAdapter = new HomeFuncAdapter(getContext(), functionModules);
        layoutFunctions.setAdapter(functionAdapter);
        layoutFunctions.setNestedScrollingEnabled(false); //必须，禁止滑动到底部
        int span;
        // Exactly nine modules fill a 3 by 3 grid; any other count, such as 8, uses four columns,
        // giving two rows of four.
        if (functionModules.size() == 9) {
            span = 3;
        } else {
            span = 4;
        }
        layoutFunctions.setLayoutManager(new GridLayoutManager(getContext(), span));
        // The listener reads the adapter from the RecyclerView at click time rather than capturing
        // functionAdapter, so the one instance stays valid after later calls swap adapters.
        if (itemClickListener == null) {

            itemClickListener = new RecyclerItemClickListener(getContext(), layoutFunctions, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HomeFuncAdapter adapter = (HomeFuncAdapter) layoutFunctions.getAdapter();
                    FunctionModule item = adapter.getItem(position);
                    // functionId picks the target: 1 to 3 open the room list in a different mode,
                    // 4 to 8 open screens by intent action, with 7 and 8 asking for a result under
                    // request code 4097; any other id shows the item's errorMsg as a toast.
                    switch (item.functionId) {
                        case 1: {
                            Intent intent = new Intent(getContext(), RoomListNewActivity.class);
                            intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE);
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_EntireRoomEvent", "RoomListNewActivityEntire");
                        }
                        break;
                        case 2: {
                            Intent intent = new Intent(getContext(), RoomListNewActivity.class);
                            intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.SHARE_RENT_MODE);
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_shareRoomEvent", "RoomListNewActivityShare");
                        }
                        break;
                        case 3: {
                            Intent intent = new Intent(getContext(), RoomListNewActivity.class);
                            intent.putExtra("bundle_key_roomlistmode", RoomListPresenter.RoomListMode.MONTH_PAY_MODE);
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_PayMonthlyEvent", "RoomListNewActivityMonthPay");
                        }
                        break;
                        case 4: {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrand");
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_AllBrandEvent", "PreferredBrandActivity");
                        }
                        break;
                        case 5: {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomsearchbytraffic");
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_TrafficRoomEvent", "RoomSearchByTrafficActivity");
                        }
                        break;
                        case 6: {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.mapsearch");
                            startActivity(intent);
                            EventTracker.trackEvent(pageName + "_MapRoomsEvent", "MapSearchNearbyActivity");
                        }
                        break;
                        case 7: {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.aftermarketlist");
                            startActivityForResult(4097, intent);
                            EventTracker.trackEvent(pageName + "_AfterMarketEvent", "AftermarketListActivity");
                        }
                        break;
                        case 8: {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.billlistjoinpay");
                            startActivityForResult(4097, intent);
                            EventTracker.trackEvent(pageName + "_BillsEvent", "BillListJoinPayActivity");
                        }
                        break;
                        default:
                            CommonUtils.showToast(getContext().getApplicationContext(), (CharSequence) item.errorMsg);
                            break;
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            layoutFunctions.b(itemClickListener);
        }
        layoutFunctions.a(itemClickListener);

        // Before the placeholder fade has finished, the grid starts transparent and fades in over
        // the same 500 ms as the placeholder fades out, so the two cross-fade.
        if (!placeholderHidden) {
            layoutFunctions.setAlpha(0);
            layoutFunctions.animate().alpha(1).setDuration(500).start();
        }
    }

    public void showRecommendRooms(final List<RecommendRoom> rooms) {
        // Old sections are cleared first, so a null list leaves the area empty rather than showing
        // stale rooms.
        layoutRoomlist.removeAllViews();

        if (rooms == null) {
            return;
        }

        // Made transparent before children are added, so the new sections appear only through the
        // fade-in below.
        if (!placeholderHidden) {
            layoutRoomlist.setAlpha(0);
        }

        for (RecommendRoom room : rooms) {
            // A null entry yields no view and is skipped.
            View view = createRoomView(room);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each section gets a bottom margin of R.dimen.layout_margin to separate it from
                // the next.
                layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.layout_margin);
                view.setLayoutParams(layoutParams);
                layoutRoomlist.addView(view);
            }
        }

        if (!placeholderHidden) {
            layoutRoomlist.animate().alpha(1).setDuration(500).start();
        }
    }

    /**
     * Builds one section per RecommendRoom: a title, an optional more link and a vertical list of
     * its rooms. moduleId 1 and 2 get different more-link targets, source tags and tracking
     * events; other ids get none of these.
     */
    private View createRoomView(final RecommendRoom room) {
        if (room == null) {
            return null;
        }
        final View view = View.inflate(getContext(), R.layout.item_home_roomlist, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
        TextView txtMore = (TextView) view.findViewById(R.id.txt_more);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list_rooms);

        txtTitle.setText(room.title);
        // The link is visible only when is_more equals 1, but its listener is attached either way.
        txtMore.setVisibility(room.is_more == 1 ? View.VISIBLE : View.GONE);
        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // moduleId 1 switches the host to its wish tab when the host is a NewHomeActivity,
                // 2 opens the full room list, and any other id does nothing.
                if (1 == room.moduleId) {
                    if (activity instanceof NewHomeActivity) {
                        ((NewHomeActivity) activity).showWishTab();
                    }
                    EventTracker.trackEvent(pageName + "_RecommendMoreEvent", "HomeListActivity");
                } else if (2 == room.moduleId) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomlist");
                    startActivity(intent);
                    EventTracker.trackEvent(pageName + "_BoutiqueMoreEvent", "RoomListNewActivity");
                }

            }
        });

        // Each section owns its adapter; the click listener below captures it to map a tapped
        // position to a HotRoomInfo.
        final HomeRecRoomAdapter adapter = new HomeRecRoomAdapter(getContext(), room.rooms);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolling is left to the outer NestedScrollView, as for the function grid.
        list.setNestedScrollingEnabled(false);
        list.a(new SpaceItemDecoration(getContext(), 10));
        list.a(new RecyclerItemClickListener(getContext(), list, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's item is cast to HotRoomInfo and skipped when null.
                HotRoomInfo item = (HotRoomInfo) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                    intent.putExtra("roomId", item.roomId);
                    // The source extra marks which section the tap came from; other moduleIds send
                    // no source and log no event but still open the room.
                    if (1 == room.moduleId) {
                        intent.putExtra("source", "NewHomeActivity_recommended");
                        EventTracker.trackEvent(pageName + "_RecommendRoomEvent", "RoomDetailActivity");
                    } else if (2 == room.moduleId) {
                        intent.putExtra("source", "NewHomeActivity_highQuality");
                        EventTracker.trackEvent(pageName + "_BoutiqueRoomEvent", "RoomDetailActivity");
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        return view;
    }

    @Override
    public void scrollToTop() {
        if (fragmentHomeParent != null) {
            fragmentHomeParent.b(0, 0);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (srlHome != null) {
            srlHome.setRefreshing(refreshing);
        }
    }

    public void showBanners(final List<ImageBanner> banners) {

        // Same placeholder rule as showFunctions, but for the static image: a 200 ms fade that
        // starts only when there is at least one banner, so an empty list keeps the image in
        // place.
        if (placeholderHidden) {
            imgBanner.setVisibility(View.GONE);
        } else {
            if (banners != null && banners.size() > 0) {
                imgBanner.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imgBanner.setVisibility(View.GONE);
                        placeholderHidden = true;
                    }
                }).start();
            }
        }

        // The click listener gets the same list that was given to setPages, so a page position
        // indexes straight into it.
        banner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, banners)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        onBannerClick(position, banners);
                    }
                });

        banner.setVisibility(View.VISIBLE);
        banner.setScrollDuration(800);
        // With two or more pages the carousel gets dot indicators, starts turning and loops; a
        // single page neither loops nor starts turning here, though onResume may still start it.
        if (banners.size() > 1) {
            banner.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(bannerInterval)
                    .setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }

    }

    /**
     * Routes a banner tap by its jumpCode string; a null item or an empty code or value ends the
     * handling with nothing opened.
     */
    private void onBannerClick(int position, List<ImageBanner> banners) {

        ImageBanner item = banners.get(position);
        if (item == null || TextUtils.isEmpty(item.jumpCode) || TextUtils.isEmpty(item.jumpValue)) {
            return;
        }

        // Code 1 needs a numeric jumpValue: it is parsed to an int and wrapped with the title in a
        // Benefit passed to de.greenrobot.event.c.a().f before the detail screen opens; a value
        // such as "12a" throws NumberFormatException, which is printed, and nothing opens.
        if ("1".equals(item.jumpCode)) {
            try {
                int id = Integer.parseInt(item.jumpValue);
                de.greenrobot.event.c.a().f(new Benefit(id, item.title));
                Intent intent = new Intent("com.oblabex.renter.intent.action.home.benefit.detail");
                startActivity(intent);
                EventTracker.trackEvent(pageName + "_BannerEvent", "BenefitDetailActivity");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else if ("2".equals(item.jumpCode)) {
            // Codes 2, 3, 4, 10, 11 and 12 pass jumpValue on as a string extra under the key each
            // target reads; only codes 1 to 4 log a tracking event.
            Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandofficialreviews");
            intent.putExtra("id", item.jumpValue);
            startActivity(intent);
            EventTracker.trackEvent(pageName + "_BannerEvent", "PreferredBrandOfficialReviewsActivity");

        } else if ("3".equals(item.jumpCode)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
            intent.putExtra("brandId", item.jumpValue);
            startActivity(intent);
            EventTracker.trackEvent(pageName + "_BannerEvent", "PreferredBrandHomeActivity");

        } else if ("4".equals(item.jumpCode)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
            intent.putExtra("roomId", item.jumpValue);
            intent.putExtra("source", "NewHomeActivity_gallery");
            startActivity(intent);
            EventTracker.trackEvent(pageName + "_BannerEvent", "RoomDetailActivity");

        } else if ("10".equals(item.jumpCode)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandtheme");
            intent.putExtra("id", item.jumpValue);
            startActivity(intent);

        } else if ("11".equals(item.jumpCode)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.home.rec");
            intent.putExtra("id", item.jumpValue);
            startActivity(intent);

        }else if ("12".equals(item.jumpCode)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", item.jumpValue);
            startActivity(intent);
        } else {
            // Any other code, such as "5", opens nothing and only shows a coming-soon toast.
            showToast("敬请期待");
        }
    }

    /**
     * Opens city selection for a result under request code 4097, passing colorPrimaryDark, and
     * turns off the window transition with overridePendingTransition(0, 0).
     */
    public void gotoCitySelect() {
        Intent intent = new Intent("com.oblabex.renter.intent.action.cityselect");
        intent.putExtra("HomeFabColor", colorPrimaryDark);
        startActivityForResult(4097, intent);
        activity.overridePendingTransition(0, 0);

        EventTracker.trackEvent(pageName + "_CityEvent", "CitySelectActivity");
    }
}
