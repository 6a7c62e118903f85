/*
 * Shows a searchable room list: a RoomListFragment fills the main frame while a bottom filter bar
 * opens district, sort and section dialogs that edit one ReqRoomInfo and pass it to the
 * presenter's search. The request starts as a clone of the application-wide request. In onCreate,
 * route strings (rent, flat-tag and pay types, source type) and an optional ShowRoomListPara then
 * adjust it. The presenter is built once, in the first onResume, after adding broker and brand ids
 * to the request. It calls back here to show broker and brand headers, titles and filter resets,
 * and it receives ListSearchEvent posts from EventBus.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.MgRouter;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.global.GlobalState;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.room.adapter.FilterTrafficSortAdapter;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract;
import com.oblabex.renter.business.roomsearch.contract.RoomListFragmentContract;
import com.oblabex.renter.room.data.model.RespBrokerRoomList;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenter;
import com.oblabex.renter.business.roomsearch.view.dialog.DistrictFilterDialog;
import com.oblabex.renter.business.roomsearch.view.dialog.FilterSectionDialog;
import com.oblabex.renter.business.roomsearch.view.dialog.SigleFilterDialog;
import com.oblabex.renter.business.roomsearch.view.fragment.RoomListFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.FilterInternalSection;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.oblabex.renter.util.CacheUtils;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.widget.BottomFilterView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 房间列表页面
 */
@Route(path = "/room/list1")
public class RoomListActivity extends BaseActivity implements RoomListContract.RoomListContractView {
    /**
     * Opens the brand detail page; its click listener is set in showPreferredBrand.
     */
    @BindView(R.id.btn_goBrand)
    Button btnGoBrand;
    /**
     * Container that the RoomListFragment is added into.
     */
    @BindView(R.id.revealLayout)
    FrameLayout revealLayout;
    /**
     * Bottom tab bar whose tab clicks open the district, sort and filter dialogs.
     */
    @BindView(R.id.layout_filter)
    BottomFilterView layoutFilter;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    /**
     * ivBrandLogo, tvBrandName, properRatingBar and rlPerferredBrandLayout make up the
     * preferred-brand panel that showPreferredBrand fills and hidePreferredBrand hides.
     */
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ratingBar)
    ProperRatingBar properRatingBar;
    @BindView(R.id.rl_perferredBrand_layout)
    RelativeLayout rlPerferredBrandLayout;


    /**
     * Broker header. It is shown in Broker_MODE or once showBrokerInfo gets a broker, and the
     * close icon imgeClose hides it again.
     */
    @BindView(R.id.rr_broker_top)
    RelativeLayout rrBrokerTop;
    @BindView(R.id.iv_broker_icon)
    CircleImageView ivBrokerIcon;
    @BindView(R.id.tv_broker_roomsourcecount)
    TextView tvRoomTotal;
    @BindView(R.id.img_closelogo)
    ImageView imgeClose;
    @BindView(R.id.iv_lable_icon)
    ImageView ivLableIcon;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.tv_brokername)
    TextView tvBrokerName;
    @BindView(R.id.tv_zhimafen)
    TextView tvZhiMaFen;

    /**
     * Carnival entry, shown only when the cached carnival config says so.
     */
    @BindView(R.id.iv_carnival)
    ImageView ivCarnival;
    /**
     * Strings filled from the route extras. The three type lists arrive in bracketed form and are
     * unpacked by parseBracketContent, while sourceType, brokerId and brandId must parse as
     * integers.
     */
    String sourceType;
    String rentTypes;
    String flatsTags;
    String payTypes;
    String brokerId;
    String brandId;
    /**
     * Read from the intent in initFilterTabs and handed to the presenter in setPresenter.
     */
    PlaceSuggestionResult placeSuggestion;

    /**
     * Created in the first onResume, and also replaceable through setPresenter.
     */
    private RoomListContract.RoomListContractPresenter presenter;
    /**
     * Built lazily on the first district-tab click once the presenter has data. resetFilterViews
     * clears it so it is rebuilt with fresh data.
     */
    private DistrictFilterDialog districtFilterDialog;
    private FilterSectionDialog filterSectionDialog;
    /**
     * Sections the filter dialog was built from: those from roomListPara when it supplies them,
     * otherwise the presenter's.
     */
    private List<FilterInternalSection> filterSections;
    SigleFilterDialog sortDialog;
    private RoomListFragment roomListFragment;
    /**
     * Working search request. Each dialog result replaces or edits it, and paging is reset before
     * presenter.search is called.
     */
    private ReqRoomInfo reqRoomInfo;
    /**
     * True for the map list. It changes the tabs, hides the first menu item and shows a room count
     * in the title.
     */
    private boolean mapMode;
    private String title;
    private int mapDistance;
    private double mapLat;
    private double mapLng;
    /**
     * Guards onResume so the presenter is created and started only once per activity instance.
     */
    boolean presenterInitialized = false;
    /**
     * Three parallel lists handed together to layoutFilter.setTabs; index i of each describes the
     * same tab.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> tabIcons = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();
    /**
     * Optional parameters for mode, map position and filter sections. It stays null unless set
     * from the intent's bundle extra.
     */
    ShowRoomListPara roomListPara;
    FilterTrafficSortAdapter sortAdapter;
    RoomListPresenter.RoomListMode roomListMode = RoomListPresenter.RoomListMode.NORMAL_MODE;//房间列表的模式

    /**
     * Order matters: views must be bound and route extras applied before initData, because
     * initFilterTabs reads both. The EventBus registration made here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.a.a(this);
        MgRouter.bind(this);
        initData();
        initCarnival();
    }

    @Override
    public void initData() {
        // The application-wide request gets the current city before it is cloned, so the clone
        // starts with it.
        MogoApplication.app.cityId = "" + AppConfig.cityId;
        // Later filter changes are made on the returned clone rather than on MogoApplication.app.
        reqRoomInfo = MogoApplication.app.clone();
        initFragment();
        initFilterTabs();
    }

    /**
     * 初始化房间列表fragment
     */
    private void initFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        roomListFragment = new RoomListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the list mode from these arguments, and the traffic mode too when a
        // commuting mode is set.
        bundle.putSerializable("bundle_key_roomlistmode", roomListMode);
        if (MogoApplication.app.commutingMode != null) {
            bundle.putInt("bundle_key_traffic_mode", MogoApplication.app.commutingMode);
        }
        roomListFragment.setArguments(bundle);
        ft.add(R.id.revealLayout, roomListFragment, "roomlistfragment");
        ft.commit();
        // The sort dialog exists from the start; only its adapter is built lazily, when the sort
        // tab is first clicked.
        sortDialog = new SigleFilterDialog(getContext());
        sortDialog.setListener(new SigleFilterDialog.SigleFilterDialogListener() {
            @Override
            public void onItemSelected(int position) {
                // position indexes the presenter's current sort conditions, the same list the
                // adapter was given when the dialog opened.
                BaseCondition tmp = presenter.getSortConditions().get(position);
                String type = String.valueOf(tmp.getType());
                // The chosen condition's numeric type, as a string, marks the selected row and
                // becomes the request's order.
                sortAdapter.setSelectedType(type);
                sortDialog.dismiss();
                reqRoomInfo.order = type;
                reqRoomInfo.currentPage = null;//重置页码
                presenter.search(reqRoomInfo);
                // Tab 1 is the sort tab in normal mode and the nearest-distance tab in map mode.
                // Its label becomes the chosen condition's name.
                layoutFilter.setTabTitle(1, tmp.getName());
            }
        });
    }

    /**
     * Applies roomListPara and the route strings to the request, sets the title, then builds the
     * bottom tabs and their click handling.
     */
    private void initFilterTabs() {
        if (roomListPara != null) {
            if (roomListPara.bundle_key_roomlistmode != null) {
                roomListMode = roomListPara.bundle_key_roomlistmode;
            }
            // In broker mode the header is shown at once with a close handler, and showBrokerInfo
            // fills it later.
            if (roomListMode == RoomListPresenter.RoomListMode.Broker_MODE) {
                rrBrokerTop.setVisibility(View.VISIBLE);
                imgeClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rrBrokerTop.setVisibility(View.GONE);
                    }
                });
            } else {
                rrBrokerTop.setVisibility(View.GONE);
            }
            mapMode = roomListPara.MapList;
            mapDistance = roomListPara.mapdistance;
            // Zero means no distance was given, so the request keeps its own. Likewise, a zero
            // latitude or longitude below leaves both coordinates untouched.
            if (mapDistance != 0) {
                reqRoomInfo.distance = mapDistance;
            }
            mapLat = roomListPara.maplat;
            mapLng = roomListPara.maplng;
            if (mapLat != 0 && mapLng != 0) {
                reqRoomInfo.lat = mapLat;
                reqRoomInfo.lng = mapLng;
            }
        }
        if (rentTypes != null) {
            // For example, rentTypes "[1,2]" becomes the list ["1", "2"]. A string with no
            // brackets yields "", which splits into a one-item list holding an empty string.
            reqRoomInfo.rentTypes = Arrays.asList(parseBracketContent(rentTypes).split(","));
        }
        if (flatsTags != null) {
            reqRoomInfo.flatsTags = Arrays.asList(parseBracketContent(flatsTags).split(","));
        }
        if (payTypes != null) {
            reqRoomInfo.payTypes = Arrays.asList(parseBracketContent(payTypes).split(","));
        }
        // Only a non-empty sourceType is parsed, and it must be a decimal integer or
        // Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(sourceType)) {
            reqRoomInfo.sourceType = Integer.valueOf(sourceType);
        }

        initTitle();
        // Read here, during onCreate, so it is already set when onResume builds the presenter.
        placeSuggestion = (PlaceSuggestionResult) getIntent().getSerializableExtra("bundle_key_intent_place_suggestion_result");
        // Normal mode gets three tabs: district, sort and filter, with types 0, 1 and 2. Map mode
        // drops district and uses a nearest-distance tab, giving two tabs with types 1 and 2.
        if (!mapMode) {
            tabTitles.add(getString(R.string.condition_district));
            tabIcons.add(R.drawable.ic_location);
            tabTypes.add(0);

          /*
          排序只在非地图找房模式显示
         */
            tabTitles.add(getString(R.string.condition_sort));
        } else {
            tabTitles.add(getString(R.string.roomsearch_nearest_distance));
        }

        tabTitles.add(getString(R.string.txt_filter));


        // These entries complete the parallel lists for the sort or distance tab and the filter
        // tab, in both modes.
        tabTypes.add(1);
        tabIcons.add(R.mipmap.icon_sort);
        tabIcons.add(R.mipmap.icon_flit);
        tabTypes.add(2);

        layoutFilter.setTabs(tabTitles, tabIcons, tabTypes);
        layoutFilter.setOnTabClickListener(new BottomFilterView.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // The district and filter dialogs are built only once the presenter has their
                // data; until then a click on those tabs does nothing.
                if (index == 0) {
                    if (districtFilterDialog == null && presenter.getDistrictSubways() != null) {
                        // Built from the current request so the dialog opens with the active
                        // selections.
                        districtFilterDialog = new DistrictFilterDialog(getContext(), presenter.getDistrictSubways(), reqRoomInfo);
                        districtFilterDialog.setListener(new DistrictFilterDialog.DistrictFilterListener() {
                            @Override
                            public void onFilter(ReqRoomInfo condition) {
                                reqRoomInfo = condition.clone();
                                reqRoomInfo.currentPage = null;//重置页码
                                presenter.search(reqRoomInfo);
                            }
                        });
                        districtFilterDialog.show(reqRoomInfo);
                    } else if (presenter.getDistrictSubways() != null) {
                        districtFilterDialog.show(reqRoomInfo);
                    }
                } else if (index == 1) {
                    // An existing adapter just gets the latest conditions and keeps its selection.
                    // A new one starts with type "0", or "7" in MapNearby_MODE.
                    if (sortAdapter != null) {
                        sortAdapter.setConditions(presenter.getSortConditions());
                    } else {
                        String selectType = "0";
                        if (roomListMode == RoomListPresenter.RoomListMode.MapNearby_MODE) {
                            selectType = "7";
                        }
                        sortAdapter = new FilterTrafficSortAdapter(getContext(), presenter.getSortConditions(), selectType);
                    }
                    sortDialog.setAdapter(sortAdapter);
                    sortDialog.show();
                } else if (index == 2) {
                    if (filterSectionDialog == null && presenter.getFilterSections() != null) {
                        // Sections passed in through roomListPara take precedence over the
                        // presenter's.
                        if (roomListPara != null && roomListPara.filterSections != null) {
                            filterSections = roomListPara.filterSections;
                        } else {
                            filterSections = presenter.getFilterSections();
                        }
                        filterSectionDialog = new FilterSectionDialog(RoomListActivity.this, filterSections, reqRoomInfo);
                        filterSectionDialog.setListener(new FilterSectionDialog.FilterSectionListener() {
                            @Override
                            public void onFilter(ReqRoomInfo reqRoomInfo1) {
                                reqRoomInfo = reqRoomInfo1.clone();
                                reqRoomInfo.currentPage = null;//重置页码
                                presenter.search(reqRoomInfo);
                            }
                        });
                        filterSectionDialog.show(reqRoomInfo);
                    } else if (filterSections != null) {
                        filterSectionDialog.show(reqRoomInfo);
                    }
                }
            }
        });
    }

    /**
     * Joins the text inside every [...] group of content, brackets removed, with nothing between
     * groups. So "[1,2]" gives "1,2", "[1][2]" gives "12", and text without brackets gives "". A
     * null content makes Pattern.matcher throw.
     */
    public static String parseBracketContent(String content) {
        String result = "";
        List<String> tmpList = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        // Matches '[' followed by any run of characters other than ']', then ']', so brackets do
        // not nest.
        Pattern p = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher m = p.matcher(content);
        while (m.find()) {
            sb.append(m.group().substring(1, m.group().length() - 1));
        }
        result = sb.toString();
        return result;
    }

    /**
     * 重置筛选框
     */
    @Override
    public void resetFilterViews() {
        // Dropping the district dialog and the sort adapter makes the next tab click rebuild them
        // from the presenter's current data. The filter dialog is kept but reset.
        districtFilterDialog = null;
        sortAdapter = null;
        if (filterSectionDialog != null)
            filterSectionDialog.reset();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_list_search, menu);

        // The first menu item is hidden in map or broker mode, and the second item is hidden in
        // every mode.
        if (mapMode || roomListMode == RoomListPresenter.RoomListMode.Broker_MODE) {
            menu.getItem(0).setVisible(false);
        }
        menu.getItem(1).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            presenter.displaySuggestionName();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openSearch(String suggestionName) {
        // Records this list as the search source and sets the search type before the search input
        // screen is launched by its intent action.
        GlobalState.sourceAction = "com.oblabex.renter.intent.action.roomlist";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        // The search-from extra depends on the mode; other modes, such as Broker_MODE and
        // MapNearby_MODE, add none.
        if (roomListMode == RoomListPresenter.RoomListMode.OVERRALL_RENT_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistoverrall");
        } else if (roomListMode == RoomListPresenter.RoomListMode.SHARE_RENT_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistshare");
        } else if (roomListMode == RoomListPresenter.RoomListMode.NORMAL_MODE ||
                roomListMode == RoomListPresenter.RoomListMode.PreferredBrand_MODE) {
            intent.putExtra("bundle_key_intent_search_from", "roomlistnormal");
        }

        intent.putExtra("bundle_key_intent_search_current_suggesstion", suggestionName);
        GlobalState.searchType = 1;
        startActivity(intent);
    }



    private void initTitle() {
        title = getString(R.string.find_room);
        initToolBar(title, toolBar);
    }

    /**
     * In AppBarLayout's flags, 5 is scroll (1) plus enter-always (4), so the toolbar scrolls away
     * and comes back on any upward scroll. 10 lacks the scroll bit, so the toolbar stays fixed.
     */
    public void setToolbarScrollFlags(boolean isScroll) {
        if (!isScroll) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolBar.getLayoutParams();
            params.setScrollFlags(10);
            toolBar.setLayoutParams(params);
        } else {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolBar.getLayoutParams();
            params.setScrollFlags(5);
            toolBar.setLayoutParams(params);
        }
    }

    @Override
    public void showBrokerInfo(RespBrokerRoomList respBrokerRoomList) {
        // Nothing changes unless the response carries a broker. Empty name, icon or count fields
        // keep what the views already showed, while an empty score or business list hides its
        // line.
        if (respBrokerRoomList.broker != null) {
            rrBrokerTop.setVisibility(View.VISIBLE);
            RespBrokerRoomList.Broker broker = respBrokerRoomList.broker;
            if (!TextUtils.isEmpty(broker.brokerName)) {
                tvBrokerName.setText(broker.brokerName);
            }

            // Glide is not started for an activity that is finishing.
            if (!this.isFinishing()) {
                if (!TextUtils.isEmpty(broker.brokerIcon)) {
                    Glide.with(this)
                            .load(broker.brokerIcon)
                            .into(ivBrokerIcon);

                }
                if (!TextUtils.isEmpty(broker.labelIcon)) {
                    Glide.with(this).load(broker.labelIcon).into(ivLableIcon);
                }
            }

            if (!TextUtils.isEmpty(broker.zhimaScore)) {
                tvZhiMaFen.setVisibility(View.VISIBLE);
                tvZhiMaFen.setText(broker.zhimaScore);
            } else {
                tvZhiMaFen.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(broker.roomTotalCount)) {
                // For example, a roomTotalCount of "12" shows as "房源: 12套".
                tvRoomTotal.setText("房源: " + broker.roomTotalCount + "套");
            }

            if (respBrokerRoomList.businesses != null && respBrokerRoomList.businesses.size() > 0) {
                tvBusiness.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("主营:");
                // Names are joined with "、" after every one but the last, so [A, B, C] gives
                // "主营:A、B、C".
                for (int i = 0; i < respBrokerRoomList.businesses.size(); i++) {
                    if (i < respBrokerRoomList.businesses.size() - 1) {
                        stringBuilder.append(respBrokerRoomList.businesses.get(i).businessName + "、");
                    } else {
                        stringBuilder.append(respBrokerRoomList.businesses.get(i).businessName);
                    }
                }
                tvBusiness.setText(stringBuilder);
            } else {
                tvBusiness.setVisibility(View.GONE);
            }

            imgeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rrBrokerTop.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created, given the request and started only on the first resume; later
        // resumes skip all of this.
        if (!presenterInitialized) {
            presenter = new RoomListPresenter(this);
            if (brokerId != null) {
                // A non-numeric brokerId throws NumberFormatException.
                reqRoomInfo.brokerId = Integer.valueOf(brokerId);
				/*
				 * 获取经纪人信息 头部显示(非模式选择)
				 */
                presenter.loadBrokerRooms(brokerId, "" + AppConfig.cityId);
            }
            if (!TextUtils.isEmpty(brandId)) {
                reqRoomInfo.brandId = Integer.valueOf(brandId);
            }
            presenter.setRequest(reqRoomInfo);
            // The mode is passed only when roomListPara exists; otherwise roomListMode is still
            // its NORMAL_MODE default.
            if (roomListPara != null) {
                presenter.setMode(roomListMode);
            }
            presenter.start();
            presenterInitialized = true;
        }
    }

    /**
     * 设置presenter
     *
     * @param presenter
     */
    @Override
    public void setPresenter(RoomListContract.RoomListContractPresenter presenter) {
        // Also forwards the place suggestion read in initFilterTabs.
        this.presenter = presenter;
        presenter.setPlaceSuggestion(placeSuggestion);
    }

    public void updateTitleCount(int count) {
        // The count appears only in map mode and is capped above 999, so 1200 shows as title +
        // "(999+套)" and 35 as title + "(35套)".
        if (mapMode) {
            if (count > 999) {
                initToolBar(title + "(999+套)", toolBar);
            } else {
                initToolBar(title + "(" + count + "套)", toolBar);
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public RoomListFragmentContract.RoomListFragmentView getListView() {
        // The fragment added in initFragment serves as the list view.
        return roomListFragment;
    }

    @Override
    public void showPreferredBrand(final PlaceSuggestionResult suggestion) {
        // Both the button and the whole panel open the same brand detail page.
        rlPerferredBrandLayout.setVisibility(View.VISIBLE);
        if (!this.isFinishing()) {
            Glide.with(this)
                    .load(suggestion.logoImage)
                    .into(ivBrandLogo);
        }
        tvBrandName.setText(suggestion.name);
        // starLv goes through NumberUtils.toFloat before it becomes the rating.
        properRatingBar.setRating(NumberUtils.toFloat((Object) suggestion.starLv));
        btnGoBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandNavigator.openBrandDetail(getContext(), suggestion.paraValue);
            }
        });
        rlPerferredBrandLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandNavigator.openBrandDetail(getContext(), suggestion.paraValue);
            }
        });
    }

    @Override
    public void hidePreferredBrand() {
        rlPerferredBrandLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(String title) {
        // A null or empty title leaves the toolbar unchanged; "A,B" shows as "A".
        if (!TextUtils.isEmpty(title)) {
            // 从展示名称中只截取第一个逗号之前的部分
            String temp = title;
            if (title.contains(",")) {
                temp = title.substring(0, title.indexOf(","));
            }
            toolBar.setTitle(temp);
        }
    }

    /**
     * Delivered on the main thread while registered, from onCreate to onDestroy, and handled
     * entirely by the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListSearchEvent event) {
        // 处理 room search 发生的事件
        presenter.handleSearchEvent(event);
    }


    private void initCarnival() {
        if (ivCarnival != null) {
            // isShow is a Boolean: only true shows the entry, and a null config or null flag hides
            // it.
            if (CacheUtils.carnival != null && CacheUtils.carnival.isShow != null && CacheUtils.carnival.isShow) {
                ivCarnival.setVisibility(View.VISIBLE);
                // An empty image URL uses the bundled image as background. Otherwise Glide loads
                // the URL and falls back to the same image on error.
                if (TextUtils.isEmpty(CacheUtils.carnival.imageUrl)) {
                    ivCarnival.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_carnival_btn));
                } else {
                    Glide.with(this).load(CacheUtils.carnival.imageUrl)
                            .error(R.mipmap.ic_carnival_btn)
                            .into(ivCarnival);
                }
            } else
                ivCarnival.setVisibility(View.GONE);
        }
    }

    //点击狂欢节入口
    @OnClick(R.id.iv_carnival)
    void clickGoCarnival() {
        // Uses the same show check as initCarnival and navigates only when a jump URL is set.
        if (CacheUtils.carnival != null && CacheUtils.carnival.isShow != null && CacheUtils.carnival.isShow) {
            if (!TextUtils.isEmpty(CacheUtils.carnival.jumpUrl)) {
                MgRouter.getInstance().build(CacheUtils.carnival.jumpUrl).navigate(getContext());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no further events arrive. Open dialogs are dismissed and the filter
        // dialog is reset before the presenter is destroyed.
        EventBus.getDefault().unregister(this);
        if (districtFilterDialog != null)
            districtFilterDialog.dismiss();
        if (filterSectionDialog != null) {
            filterSectionDialog.dismiss();
            filterSectionDialog.reset();
        }
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }
}
