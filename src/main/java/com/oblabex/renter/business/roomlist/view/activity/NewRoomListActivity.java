/*
 * Room list screen reached through the "/room/list" route. It builds a ReqRoomInfo search request
 * from the global request, route fields, intent extras and a place suggestion, then hosts
 * NewRoomListWithFilterFragment with that request and any filter sections. onCreate must run
 * initData before applyIntentParams, because initData replaces reqRoomInfo and applyIntentParams
 * writes onto the replacement. As the RoomListView it fills a broker header in showBrokerInfo. It
 * also takes ListSearchEvent from EventBus to push new suggestions into the fragment, opens search
 * input from the keyword bar, and shows an optional carnival entry from AppDataCache.
 */
package com.oblabex.renter.business.roomlist.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Router;
import com.garmetor.router.core.MgRouter;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomlist.mvp.contract.RoomListPresenter2;
import com.oblabex.renter.business.roomlist.mvp.contract.RoomListView;
import com.oblabex.renter.business.roomlist.presenter.RoomListPresenterImpl;
import com.oblabex.renter.business.roomlist.view.fragment.NewRoomListWithFilterFragment;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerRoomList;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.model.event.ListSearchEvent;
import com.oblabex.renter.model.roomsearch.FilterInternalSection;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.ShowRoomListPara;
import com.oblabex.renter.util.AppDataCache;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;
import com.oblabex.renter.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(value = "/room/list")
public class NewRoomListActivity extends BaseActivity implements RoomListView {
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.revealLayout)
    FrameLayout revealLayout;
    @BindView(R.id.keywordView)
    TextView keywordView;
    @BindView(R.id.ll_broker_top)
    RelativeLayout rrBrokerTop;
    @BindView(R.id.iv_broker_icon)
    CircleImageView ivBrokerIcon;
    @BindView(R.id.tv_broker_name)
    TextView tvBrokerName;
    /**
     * Created in initData; setPresenter can replace it.
     */
    RoomListPresenter2 presenter;
    /**
     * Read only in applyIntentParams; when null, the map, region, title and filter-section
     * parameters are all skipped.
     */
    ShowRoomListPara roomListPara;
    @BindView(R.id.iv_zhima)
    ImageView ivLableIcon;
    @BindView(R.id.tv_zhifen)
    TextView tvZhiMaFen;
    @BindView(R.id.tv_roomTotal)
    TextView tvRoomTotal;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.imge_close)
    ImageView imgeClose;
    /**
     * sourceType, brokerId and brandId must be decimal integers when non-empty, because
     * applyIntentParams parses them and a non-numeric value throws NumberFormatException.
     */
    String sourceType;
    String brokerId;
    String brandId;

    String mode;
    /**
     * Bracketed, comma-separated lists that applyIntentParams turns into string lists through
     * extractBracketed; null leaves the request's value unchanged.
     */
    String rentTypes;
    String flatsTags;
    String payTypes;

    @BindView(R.id.iv_carnival)
    ImageView ivCarnival;

    @BindView(R.id.rlPerferredBrandLayout)
    RelativeLayout rlPerferredBrandLayout;
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.btn_go_brand)
    Button btnGoBrand;
    @BindView(R.id.tv_star_ratingtext)
    ProperRatingBar properRatingBar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Created in applyIntentParams; the event handler and the search-bar click use it later, so
     * they rely on onCreate having finished.
     */
    private NewRoomListWithFilterFragment roomListFragment;
    private List<FilterInternalSection> filterSections;
    /**
     * This initial instance is replaced in initData by a clone of the global request.
     */
    private ReqRoomInfo reqRoomInfo = new ReqRoomInfo();
    /**
     * Stays null unless the intent carries a place suggestion extra; when it is set, the fragment
     * is switched to suggestion search.
     */
    private PlaceSuggestionResult placeSuggestion = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_room_list_activity);
        ButterKnife.bind(this);
        // Runs before initData and applyIntentParams, so any fields it sets are in place when
        // those methods read brokerId, roomListPara and the filter strings.
        MgRouter.inject(this);
        // Paired with the unregister in onDestroy, so ListSearchEvent stops reaching this screen
        // once it is destroyed.
        EventBus.getDefault().register(this);
        initToolBar("", toolBar);
        initData();
        // Must come after initData; in the other order its edits would land on the object that
        // initData then discards.
        applyIntentParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(RoomListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        presenter = new RoomListPresenterImpl(this);
        presenter.start();
        if (!TextUtils.isEmpty(brokerId)) {
            // The broker header is requested only for a non-empty brokerId, with the city id
            // passed as a string.
            presenter.loadBrokerInfo(brokerId, AppConfig.cityId + "");
        }
        updateCarnivalEntry();
        // The city id is written into the global request before cloning, so the cloned request
        // carries the current city.
        MogoApplication.reqRoomInfo.cityId = "" + AppConfig.cityId;
        reqRoomInfo = MogoApplication.reqRoomInfo.clone();
    }

    private void applyIntentParams() {
        if (roomListPara != null) {
            // Coordinates apply only when both are non-zero; a point with a zero latitude keeps
            // whatever the cloned request had.
            if (roomListPara.maplat != 0 && roomListPara.maplng != 0) {
                reqRoomInfo.lat = roomListPara.maplat;
                reqRoomInfo.lng = roomListPara.maplng;
            }

            if (roomListPara.mapdistance != 0) {
                reqRoomInfo.distance = roomListPara.mapdistance;
            }

            if (!TextUtils.isEmpty(roomListPara.bundle_key_title)) {
                keywordView.setText(roomListPara.bundle_key_title);
            }

            // 把筛选条件转进来
            if (roomListPara.filterSections != null && !roomListPara.filterSections.isEmpty()) {
                // Kept only when non-empty; otherwise filterSections stays null when handed to the
                // fragment.
                filterSections = roomListPara.filterSections;
            }

            if (!TextUtils.isEmpty(roomListPara.districtId)) {
                List<Integer> districtIdlist = new ArrayList<>();
                // Each id becomes a one-element list; for example, districtId "12" gives [12].
                districtIdlist.add(Integer.parseInt(roomListPara.districtId));
                reqRoomInfo.districtIds = districtIdlist;
            }

            if (!TextUtils.isEmpty(roomListPara.areaId)) {
                List<Integer> districtIdlist = new ArrayList<>();
                districtIdlist.add(Integer.parseInt(roomListPara.areaId));
                reqRoomInfo.areaIds = districtIdlist;
            }

            if (!TextUtils.isEmpty(roomListPara.subwayId)) {
                List<Integer> districtIdlist = new ArrayList<>();
                districtIdlist.add(Integer.parseInt(roomListPara.subwayId));
                reqRoomInfo.subwayIds = districtIdlist;
            }

            if (!TextUtils.isEmpty(roomListPara.stationId)) {
                List<Integer> districtIdlist = new ArrayList<>();
                districtIdlist.add(Integer.parseInt(roomListPara.stationId));
                reqRoomInfo.stationIds = districtIdlist;
            }
        }

        if (rentTypes != null) {
            // For example, "[1,2]" gives "1,2" and then ["1","2"]. A string with no brackets gives
            // "" and so the one-element list [""].
            reqRoomInfo.rentTypes = Arrays.asList(extractBracketed(rentTypes).split(","));
        }

        if (flatsTags != null) {
            reqRoomInfo.flatsTags = Arrays.asList(extractBracketed(flatsTags).split(","));
        }

        if (payTypes != null) {
            reqRoomInfo.payTypes = Arrays.asList(extractBracketed(payTypes).split(","));
        }

        if (!TextUtils.isEmpty(sourceType)) {
            reqRoomInfo.sourceType = Integer.valueOf(sourceType);
        }
        if (!TextUtils.isEmpty(brokerId)) {
            reqRoomInfo.brokerId = Integer.parseInt(brokerId);
        }
        if (!TextUtils.isEmpty(brandId)) {
            reqRoomInfo.brandId = Integer.parseInt(brandId);
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("bundle_key_intent_place_suggestion_result")) {
                placeSuggestion = (PlaceSuggestionResult) intent.getSerializableExtra("bundle_key_intent_place_suggestion_result");
                if (!TextUtils.isEmpty(placeSuggestion.paraName) && !TextUtils.isEmpty(placeSuggestion.paraValue)) {
                    // Applied after the route fields, so any key it sets overrides them; its name
                    // also replaces the bundle title in the search bar.
                    reqRoomInfo.setValueByKey(placeSuggestion.paraName, placeSuggestion.paraValue);
                    String name = placeSuggestion.name;
                    if (!TextUtils.isEmpty(name)) {
                        keywordView.setText(name);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(brokerId)) {
            // Written again after the suggestion, so the route's broker id is the final value for
            // that key.
            reqRoomInfo.brokerId = Integer.parseInt(brokerId);
        }

        FragmentTransaction transaction = getSupportFragmentManager().a();
        roomListFragment = new NewRoomListWithFilterFragment();
        // The fragment gets the finished request right after construction; it is kept in a field
        // for later suggestion updates.
        roomListFragment.setSearchParams(reqRoomInfo, filterSections);
        if (placeSuggestion != null) {
            // The suggestion's uuid goes along with the flag so the fragment can tie its searches
            // to that suggestion.
            roomListFragment.setSuggestionSearch(true, placeSuggestion.uuid);
        }
        transaction.b(R.id.revealLayout, roomListFragment);
        transaction.c();
    }

    /**
     * @param input: can be  "aa[bb]cc[dd]" or "[bb]cc[dd]" or "aa[bb]cc[dd]"
     * @return "bbdd"
     */
    public static String extractBracketed(String input) {
        // The pattern matches "[" followed by any run of characters other than "]" and then "]",
        // and each match has its two brackets stripped. Contents are joined with no separator, so
        // "[1][2]" gives "12" and "[]" adds nothing. Nested text like "[a[b]]" matches "[a[b]" and
        // yields "a[b".
        StringBuilder output = new StringBuilder();
        Pattern p = Pattern.compile("(\\[[^\\]]*\\])");
        Matcher m = p.matcher(input);
        while (m.find()) {
            output.append(m.group().substring(1, m.group().length() - 1));
        }
        return output.toString();
    }

    @Override
    public void showBrokerInfo(RespBrokerRoomList data) {
        // Without a broker the whole header, including the close handler, is left untouched.
        if (data.broker != null) {
            rrBrokerTop.setVisibility(View.VISIBLE);

            RespBrokerRoomList.Broker broker = data.broker;
            if (!TextUtils.isEmpty(broker.brokerName)) {
                tvBrokerName.setText(broker.brokerName);
            }

            // The Glide calls are skipped once the activity is finishing.
            if (!isFinishing()) {
                if (!TextUtils.isEmpty(broker.brokerIcon)) {
                    Glide.a(this).a(broker.brokerIcon).a(ivBrokerIcon);
                }
                if (!TextUtils.isEmpty(broker.labelIcon)) {
                    Glide.a(this).a(broker.labelIcon).a(ivLableIcon);
                }
            }
            if (!TextUtils.isEmpty(broker.zhimaScore)) {
                tvZhiMaFen.setVisibility(View.VISIBLE);
                tvZhiMaFen.setText(broker.zhimaScore);
            } else {
                tvZhiMaFen.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(broker.roomTotalCount)) {
                // For example, roomTotalCount "12" reads 房源: 12套; an empty count leaves the
                // layout's existing text.
                tvRoomTotal.setText("房源: " + broker.roomTotalCount + "套");
            }
            if (data.businesses != null && data.businesses.size() > 0) {
                tvBusiness.setVisibility(View.VISIBLE);
                StringBuilder sbBusiness = new StringBuilder();
                sbBusiness.append("主营:");
                // Names are joined with 、 between them but not after the last; for example,
                // ["A","B","C"] gives 主营:A、B、C.
                for (int j = 0; j < data.businesses.size(); j++) {
                    if (j < data.businesses.size() - 1) {
                        sbBusiness.append(data.businesses.get(j).businessName + "、");
                    } else {
                        sbBusiness.append(data.businesses.get(j).businessName);
                    }
                }
                tvBusiness.setText(sbBusiness);
            } else {
                tvBusiness.setVisibility(View.GONE);
            }
            // Closing only hides the header for this screen; nothing reloads it.
            imgeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    rrBrokerTop.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListSearchEvent event) {
        // Delivered on the main thread, so the view updates are allowed here; events without a
        // suggestion are ignored.
        if (event.suggestion != null) {
            String name = event.suggestion.name;
            if (!TextUtils.isEmpty(name)) {
                keywordView.setText(name);
            }
            // The flag and uuid are set before applySuggestion, matching the order used when the
            // fragment is first created.
            roomListFragment.setSuggestionSearch(true, event.suggestion.uuid);
            roomListFragment.applySuggestion(event.suggestion);
        }
    }

    @OnClick(R.id.keywordView)
    void onSearchBarClicked(View view) {
        if (roomListFragment != null) {
            roomListFragment.collapseFilter();
        }
        // A static field records this list as the search source before the search-input action
        // starts.
        IntentActions.searchSource = "com.oblabex.renter.intent.action.roomlist";
        startActivity(new Intent("com.oblabex.renter.intent.action.searchinput"));
    }

    private void updateCarnivalEntry() {
        if (ivCarnival == null) {
            return;
        }

        // The entry shows only when the config exists and isShow is Boolean true; a null isShow
        // counts as false.
        if (AppDataCache.carnivalConfig == null ||
                AppDataCache.carnivalConfig.isShow == null || !AppDataCache.carnivalConfig.isShow) {
            ivCarnival.setVisibility(View.GONE);
        } else {
            ivCarnival.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(AppDataCache.carnivalConfig.imageUrl)) {
                // With no image URL the bundled mipmap becomes the background; otherwise the URL
                // goes to Glide along with that same mipmap.
                ivCarnival.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_carnival_btn));
            } else {
                Glide.a(this).a(AppDataCache.carnivalConfig.imageUrl).e(R.mipmap.ic_carnival_btn).a(ivCarnival);
            }
        }
    }

    // 点击跳转活动
    @OnClick(R.id.iv_carnival)
    void clickGoCarnival() {
        if (AppDataCache.carnivalConfig == null) {
            return;
        }

        // Besides the show rule, a non-empty jumpUrl is required; it is passed to MgRouter as the
        // route to open.
        if (AppDataCache.carnivalConfig.isShow == null || !AppDataCache.carnivalConfig.isShow || TextUtils.isEmpty(AppDataCache.carnivalConfig.jumpUrl)) {
            return;
        }
        MgRouter.getInstance().build(AppDataCache.carnivalConfig.jumpUrl).navigate(getContext());
    }
}
