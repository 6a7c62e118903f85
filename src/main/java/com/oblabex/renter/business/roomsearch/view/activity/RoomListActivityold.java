/*
 * Shows a room list screen that runs in one of several search modes (normal, whole rent, shared
 * rent, monthly pay, nearby, transport, map nearby, preferred brand) and implements the list view
 * contract that a presenter drives. onCreate reads the launch parameters into the mode, the
 * map-list flag and the shared MogoApplication.reqRoomInfo request object, then builds the title,
 * the filter bar and two fragments inside revealLayout. onResume starts a presenter once, and
 * setPresenter hands it the mode and place suggestion. Filter clicks go to the presenter, which
 * calls back into the show*Popup methods; a choice in a popup writes into reqRoomInfo, resets
 * paging to page 1 and asks the presenter to reload. When launched with a home FAB location,
 * circular reveal animations open and close the screen, and startLocation can request a one-shot
 * location fix.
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
import android.view.ViewGroup;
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
import com.oblabex.renter.base.constant.IntentActions;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.brands.BrandRouter;
import com.oblabex.renter.business.roomsearch.adapter.ConditionFilterAdapter;
import com.oblabex.renter.business.roomsearch.adapter.DistrictAdapter2;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract;
import com.oblabex.renter.business.roomsearch.contract.RoomListFragmentContract;
import com.oblabex.renter.business.roomsearch.presenter.RoomListPresenterold;
import com.oblabex.renter.business.roomsearch.view.fragment.RoomListCommonFragment;
import com.oblabex.renter.business.roomsearch.view.fragment.RoomListConditionFragment;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.room.data.model.ShowRoomListPara;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.FabUtils;
import com.oblabex.renter.util.NumberUtils;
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

public class RoomListActivityold extends BaseActivity implements RoomListContract.View2
{
	@BindView(R.id.toolbar)
	Toolbar toolBar;
	@BindView(R.id.fabSearch)
	FloatingActionButton fab;
	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;

	@BindView(R.id.rl_perferred_brand_layout) RelativeLayout rlPerferredBrandLayout;
	@BindView(R.id.iv_brand_logo) ImageView ivBrandLogo;
	@BindView(R.id.tv_brand_name) TextView tvBrandName;
	@BindView(R.id.property_rating_bar) ProperRatingBar properRatingBar;
	@BindView(R.id.btnGoBrand) Button btnGoBrand;

	@BindView(R.id.revealLayout) FrameLayout revealLayout;
	//AppBarLayout的偏移量,退出动画使用
	int appBarOffset;

	@BindColor(R.color.color_primary) int colorAccent;

	int fabColor;//view进入动画的起始背景色
	private int whiteColor;//view进入动画的背景色
	private Unbinder unbinder;

	/**
	 * Two filter bars are bound: the condition_* views serve list mode and the layout_condition_*
	 * views serve map-list mode, and initLayout shows either coditionFilterLayout or layoutMapList
	 * depending on mapListMode.
	 */
	@BindView(R.id.condition_district) public View condition_district;
	@BindView(R.id.tv_filter_ds) public TextView tv_filter_ds;
	@BindView(R.id.condition_sort) View condition_sort;
	@BindView(R.id.tv_filter_sort) public TextView tv_filter_sort;
	@BindView(R.id.condition_price) View condition_price;
	@BindView(R.id.tv_filter_price) public TextView tv_filter_price;
	@BindView(R.id.condition_more_other) View condition_more_other;
	@BindView(R.id.tv_filter_more_other) public TextView tv_filter_more_other;
	@BindView(R.id.btnConditionPrice) LinearLayout coditionFilterLayout;
	private FilterPopup sortPopup;
	private ConditionFilterAdapter sortAdapter;
	private FilterPopup roomTypePopup;
	private ConditionFilterAdapter roomTypeAdapter;
	private FilterPopup payTypePopup;
	private ConditionFilterAdapter payTypeAdapter;
	@BindView(R.id.layout_map_list) LinearLayout layoutMapList;
	@BindView(R.id.tvPrice) TextView tvPrice;
	@BindView(R.id.tvOrder) TextView tvOrder;
	@BindView(R.id.tvRoomType) TextView tvRoomType;
	@BindView(R.id.tvPayType) TextView tvPayType;
	@BindView(R.id.layout_condition_price) LinearLayout layoutConditionPrice;
	@BindView(R.id.layout_condition_order) LinearLayout layoutConditionOrder;
	@BindView(R.id.layout_condition_room_type) LinearLayout layoutConditionRoomType;
	@BindView(R.id.layout_condition_pay_type) LinearLayout layoutConditionPayType;

	private PriceFilterPopup pricePopup;
	private FilterPopup districtPopup;
	private ConditionFilterAdapter districtAdapter;
	private FilterPopup areaPopup;
	private DistrictAdapter2 areaAdapter;
	private HighLevelFilterPopWindow filterPopWindow = null;
	/**
	 * Current list page; every filter choice in this class sets it back to 1 together with
	 * reqRoomInfo.currentPage = "1", so a changed filter always starts from the first page.
	 */
	public int pageNo = 1;

	/**
	 * Duration in milliseconds shared by the enter and exit animations; the exit color fade waits
	 * 200 ms and runs animDuration - 200 ms, so with 400 it ends at 200 + 200 = 400 ms, together
	 * with the shrinking reveal.
	 */
	int animDuration = 400;
	boolean isFabSpin = true;
	/**
	 * Defaults to NORMAL_MODE and is overwritten only in parseIntent, so every later branch on the
	 * mode relies on parseIntent having run first in onCreate.
	 */
	RoomListPresenterold.RoomListMode roomListMode = RoomListPresenterold.RoomListMode.NORMAL_MODE;
	public RoomListCommonFragment commonFragment = null;
	RoomListContract.Presenter presenter = null;

	/**
	 * Guards onResume so the presenter is created and started on the first resume only, not each
	 * time the screen comes back to the foreground.
	 */
	boolean hasLoaded = false;

	/**
	 * When true, the map-list filter bar is used instead of the normal one, the title carries a
	 * room count, and onDestroy restores the shared request filters instead of calling
	 * presenter.onExit.
	 */
	boolean mapListMode;
	int mapDistance;
	public LatLng mapLatLng;
	public double mapLat, mapLng;
	/**
	 * Snapshot of the shared request's price bounds and type lists, taken by refreshFilterBar in
	 * map-list mode; onDestroy writes them back so filter changes made here do not remain in the
	 * shared request. Each list field becomes null when its source list was null.
	 */
	public String minPrice, maxPrice;
	public List<String> payTypes = new ArrayList<>();
	public List<String> rentTypes = new ArrayList<>();
	String title;
	public RoomListConditionFragment conditionFragment = null;
	/**
	 * On-screen position of the FAB of the launching screen; when present it turns on the reveal
	 * enter animation and makes back press play the exit animation. Index 1, the vertical
	 * coordinate, is shifted in parseIntent.
	 */
	int[] homeFabLocation;
	String pageName = "";
	String districtName;
	String companyAddress = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_list_layout_new);
		unbinder = ButterKnife.bind(this);

		EventBus.a().a(this);
		cn.bingod.antipyretic.library.a.a(this);
		// parseIntent has to run before initLayout because initLayout, initTitle and
		// refreshFilterBar all branch on roomListMode and mapListMode, which it sets.
		parseIntent();

		initLayout();

		// pageName labels the screen by mode; modes not listed in this chain, such as
		// MONTH_PAY_MODE, leave it as the empty string.
		if (roomListMode == RoomListPresenterold.RoomListMode.NORMAL_MODE || roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE)
		{
			pageName = "RoomListNewActivityNormal";
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE)
		{
			pageName = "RoomListNewActivityShare";
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE)
		{
			pageName = "RoomListNewActivityEntire";
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			pageName = "RoomListNewActivityNearby";
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			pageName = "RoomListNewActivityTraffic";
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.MapNearby_MODE)
		{
			pageName = "RoomListNewActivityMap";
		}
	}

	private void initLayout()
	{
		initTitle();

		refreshFilterBar();

		//初始化列表模式相关的布局
		if (mapListMode)
		{
			layoutMapList.setVisibility(View.VISIBLE);
			coditionFilterLayout.setVisibility(View.GONE);
		}
		else
		{
			layoutMapList.setVisibility(View.GONE);
			coditionFilterLayout.setVisibility(View.VISIBLE);
		}

		//fragment
		FragmentTransaction transaction = getSupportFragmentManager().a();
		// The list fragment is created after parseIntent because its arguments carry the mode and,
		// only when the shared request has one, the commuting mode.
		commonFragment = new RoomListCommonFragment();
		Bundle b = new Bundle();
		b.putSerializable("bundle_key_roomlistmode", roomListMode);
		if(MogoApplication.reqRoomInfo.commutingMode != null){
			b.putInt("bundle_key_traffic_mode", MogoApplication.reqRoomInfo.commutingMode);
		}
		commonFragment.setArguments(b);
		transaction.a(R.id.revealLayout, commonFragment, "roomlistfragment");

		// Both fragments go into revealLayout with the tag "roomlistfragment" in one transaction;
		// clickDistrict and resetFilters later reach into conditionFragment directly.
		conditionFragment = new RoomListConditionFragment();
		transaction.a(R.id.revealLayout, conditionFragment, "roomlistfragment");
		transaction.e();

		//记录偏移量,退出动画使用
		appBarLayout.a(new AppBarLayout.OnOffsetChangedListener()
		{
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
			{
				// Stores the latest vertical offset of the app bar, which is zero when fully
				// expanded and negative as it collapses; playExitAnimation subtracts it from the
				// FAB y so the shrinking circle is centered to match the scroll.
				appBarOffset = offset;
			}
		});

		// Only nearby mode shows the FAB at start, and onResume shows it again on every resume in
		// that mode.
		if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			fab.setVisibility(View.VISIBLE);
		}
		else
		{
			fab.setVisibility(View.GONE);
		}
	}

	private void parseIntent()
	{
		Intent i = getIntent();
		whiteColor = ContextCompat.c(this, R.color.white);
		// A zero HomeFabColor counts as not given, so the reveal background starts from the bound
		// primary color; that field is already filled because ButterKnife.bind runs before
		// parseIntent.
		if (roomListParams.HomeFabColor != 0)
		{
			fabColor = roomListParams.HomeFabColor;
		}
		else
		{
			fabColor = colorAccent;
		}
		mapListMode = roomListParams.MapList;
		if (roomListParams.bundle_key_roomlistmode != null)
		{
			// Broker_MODE has no counterpart here, so that mode stays NORMAL_MODE.
			try
			{
				roomListMode = RoomListPresenterold.RoomListMode.valueOf(roomListParams.bundle_key_roomlistmode.name());
			}
			catch (IllegalArgumentException e)
			{
			}
		}
		mapDistance = roomListParams.mapdistance;
		// A zero distance counts as not given and leaves the shared request's distance as it was.
		if (mapDistance != 0)
		{
			MogoApplication.reqRoomInfo.distance = mapDistance;
		}
		mapLat = roomListParams.maplat;
		mapLng = roomListParams.maplng;

		// Coordinates may come from a LatLng extra and from separate lat/lng parameters; the
		// separate pair is applied second and wins when both values are non-zero. For example a
		// LatLng of (31.2, 121.4) with maplat 31.3 and maplng 121.5 leaves 31.3 and 121.5 in the
		// request, while a 0 in either separate value keeps the LatLng values.
		mapLatLng = (LatLng) i.getParcelableExtra("maplatlng");
		if (mapLatLng != null)
		{
			MogoApplication.reqRoomInfo.lat = mapLatLng.latitude;
			MogoApplication.reqRoomInfo.lng = mapLatLng.longitude;
		}
		if (mapLat != 0 && mapLng != 0)
		{
			MogoApplication.reqRoomInfo.lat = mapLat;
			MogoApplication.reqRoomInfo.lng = mapLng;
		}
		//fabLocation
		homeFabLocation = i.getIntArrayExtra("HomeFabLoc");
		if (homeFabLocation != null)
		{
			// Shifts the FAB y up by the action bar height plus the filter bar height before it is
			// used as the reveal center in both animations; for example y 1500 with heights 112
			// and 88 becomes 1300.
			homeFabLocation[1] -=
					getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_default_height_material) + getResources().getDimensionPixelOffset(R.dimen.filter_h);
			// This only registers pre-draw listeners, so the reveal itself starts on the first
			// draw after layout.
			playEnterAnimation();
		}

		// Stays null when the intent has no company_address extra, and getCompanyAddress returns
		// it as is.
		companyAddress = getIntent().getStringExtra("company_address");

		ReqRoomInfo parcelable = (ReqRoomInfo) i.getSerializableExtra("bundle_key_reqroominfo");
		if (parcelable != null)
		{
			// A passed request replaces the shared MogoApplication.reqRoomInfo object that the
			// filters and the presenter read.
			MogoApplication.reqRoomInfo = parcelable;
		}

		// Kept for setPresenter, which forwards it to the presenter.
		placeSuggestion = (PlaceSuggestionResult) i.getSerializableExtra("bundle_key_intent_place_suggestion_result");
	}

	/**
	 * show right title
	 */
	private void initTitle()
	{
		// Starts from find_room; whole-rent and shared-rent keep it, nearby shows the locating
		// text, transport prefers a non-empty intent title over the traffic text, and every other
		// mode uses a non-empty intent title or keeps find_room.
		title = getString(R.string.find_room);
		if (roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE || roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE)
		{
			title = getString(R.string.find_room);
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			title = getString(R.string.roomsearch_locating);
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			if (!TextUtils.isEmpty(getIntent().getStringExtra("bundle_key_title")))
			{
				title = getIntent().getStringExtra("bundle_key_title");
			}
			else
			{
				title = getString(R.string.roomsearch_traffic_find);
			}
		}
		else
		{
			String title_intent = getIntent().getStringExtra("bundle_key_title");
			title = !TextUtils.isEmpty(title_intent) ? title_intent : title;
		}
		setToolbarTitle(title, toolBar);
	}

	public String getCompanyAddress()
	{
		return companyAddress;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (!hasLoaded)
		{
			// The presenter is built with this view but not stored here; the presenter field is
			// assigned only through setPresenter.
			RoomListPresenterold p = new RoomListPresenterold(this);
			p.start();
			hasLoaded = true;
		}
		// Re-showing the FAB on each resume undoes the hide done by gotoMapSearch before it opens
		// the map screen.
		if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			FabUtils.showFab(fab);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.activity_list_search, menu);

		//去掉actionbar的搜索和过滤按钮
		if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			menu.getItem(0).setVisible(false);
		}
		if (mapListMode)
		{
			menu.getItem(0).setVisible(false);
		}
		menu.getItem(1).setVisible(false);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean rs = true;
		switch (item.getItemId())
		{
			case R.id.action_search:
				presenter.onSearchClicked();
				// Passing 0, 0 right after the search click suppresses the window transition
				// animation for the screen being opened.
				overridePendingTransition(0, 0);
				EventBus.a().e("overridePendingTransition");

				break;
			case R.id.action_filter:
				presenter.onMoreFilterClicked();
				break;
			default:
				rs = super.onOptionsItemSelected(item);
				break;
		}
		return rs;
	}

	//地图房源价格
	@OnClick(R.id.layout_condition_price)
	void clickPriceLayout()
	{
		showPricePopup();
	}

	//地图房源排序
	@OnClick(R.id.layout_condition_order)
	void clickOrderLayout()
	{
		presenter.onSortClicked();
	}

	//地图房源分类
	@OnClick(R.id.layout_condition_room_type)
	void clickRoomType()
	{
		presenter.onRoomTypeClicked();
	}

	//地图房源支付方式
	@OnClick(R.id.layout_condition_pay_type)
	void clickPayType()
	{
		presenter.onPayTypeClicked();
	}

	//更多
	@OnClick(R.id.condition_more_other)
	void clickMoreOther()
	{
		presenter.onMoreFilterClicked();
	}

	@OnClick(R.id.condition_district)
	void clickDistrict()
	{
		// List-style modes open the condition fragment's own filter, nearby asks the presenter for
		// distance choices and transport asks it for districts; in MapNearby_MODE the click does
		// nothing.
		if (roomListMode == RoomListPresenterold.RoomListMode.NORMAL_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE)
		{
			conditionFragment.loadFilterData();
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			presenter.onDistanceClicked();
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			presenter.onDistrictClicked();
		}
	}

	//主界面价格
	@OnClick(R.id.condition_price)
	void clickConditionPrice()
	{
		// In list mode the price click goes through the presenter, while the map-list price box
		// calls showPricePopup directly; both reach the same popup.
		presenter.onPriceClicked();
	}

	//主界面排序
	@OnClick(R.id.condition_sort)
	void clickConditionSort()
	{
		presenter.onSortClicked();
	}

	@OnClick(R.id.fabSearch)
	void clickFab()
	{
		presenter.onFabClicked();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ListSearchEvent p)
	{
		com.oblabex.core.Logger.debug(logTag, "eventbas_ListSearchEventback");
		// ListSearchEvent posts are delivered on the main thread and passed unchanged to the
		// presenter, so the presenter must already be set when one arrives.
		presenter.onListSearchEvent(p);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(NearbyListAndMapFilterEvent p)
	{
		presenter.onNearbyFilterEvent(p);
	}

	@Override
	protected void onDestroy()
	{
		EventBus.a().c(this);
		// In map-list mode the distance and coordinates are cleared and the snapshot taken by
		// refreshFilterBar is written back, so the shared request looks as it did when this screen
		// opened; in other modes presenter.onExit handles the exit.
		if (mapListMode)
		{
			MogoApplication.reqRoomInfo.distance = null;
			MogoApplication.reqRoomInfo.lat = null;
			MogoApplication.reqRoomInfo.lng = null;
			MogoApplication.reqRoomInfo.maxPrice = maxPrice;
			MogoApplication.reqRoomInfo.minPrice = minPrice;
			MogoApplication.reqRoomInfo.rentTypes = rentTypes;
			MogoApplication.reqRoomInfo.payTypes = payTypes;
		}
		else
		{
			presenter.onExit();
		}
		// Both fields stay null unless startLocation ran, so the listener is removed only when one
		// was registered.
		if (locationClient != null && locationReceiver != null)
		{
			locationClient.unRegisterLocationListener(locationReceiver);
		}
		if (!isDestroyed() && presenter != null) presenter.detach();
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// With a FAB location the exit reveal plays and finishes the activity from its end
		// listener; without one the default back handling applies.
		if (homeFabLocation != null)
		{
			playExitAnimation();
		}
		else
		{
			super.onBackPressed();
		}
	}

	@Override
	public void showTitle(String string)
	{
		// A null or empty title falls back to the find_room text.
		if (!TextUtils.isEmpty(string))
		{
			toolBar.setTitle(string);
		}
		else
		{
			toolBar.setTitle(getString(R.string.find_room));
		}
	}

	@Override
	public String getToolbarTitle()
	{
		// String.valueOf turns a null toolbar title into the text "null" rather than throwing.
		return String.valueOf(toolBar.getTitle());
	}

	/**
	 * 刷新filterbar
	 */
	public void refreshFilterBar()
	{
		// List-style modes show the district label muted and recommended sort highlighted, nearby
		// shows 3km and nearest distance both highlighted, and transport shows the area label
		// muted; MapNearby_MODE takes none of these branches and leaves both labels as laid out.
		if (roomListMode == RoomListPresenterold.RoomListMode.NORMAL_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE)
		{
			setTextAndColor(tv_filter_ds, getString(R.string.condition_district), ContextCompat.c(getContext(), R.color.font_light_dark));
			setTextAndColor(tv_filter_sort, getString(R.string.roomsearch_recommended_sort), ContextCompat.c(getContext(), R.color.orange));
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			setTextAndColor(tv_filter_ds, "3km", ContextCompat.c(getContext(), R.color.orange));
			setTextAndColor(tv_filter_sort, getString(R.string.roomsearch_nearest_distance), ContextCompat.c(getContext(), R.color.orange));
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			setTextAndColor(tv_filter_ds, getString(R.string.area), ContextCompat.c(getContext(), R.color.font_light_dark));
			setTextAndColor(tv_filter_sort, getString(R.string.roomsearch_recommended_sort), ContextCompat.c(getContext(), R.color.orange));
		}

		// The map-list bar is filled from the shared request, and the request's price bounds and
		// type lists are copied into the fields that onDestroy writes back.
		if (mapListMode && MogoApplication.reqRoomInfo != null)
		{
			//地图房源模式
			//显示排序
			if (roomListMode == RoomListPresenterold.RoomListMode.MapNearby_MODE)
			{
				tvOrder.setText(getString(R.string.roomsearch_nearest_distance));
			}
			else
			{
				tvOrder.setText(getString(R.string.roomsearch_recommended_sort));
			}
			tvOrder.setTextColor(ContextCompat.c(getContext(), R.color.orange));

			//显示支付方式
			if (MogoApplication.reqRoomInfo.payTypes != null && MogoApplication.reqRoomInfo.payTypes.size() == 1)
			{
				String payType = MogoApplication.reqRoomInfo.payTypes.get(0);
				if (TextUtils.equals("1", payType))
				{
					setTextAndColor(tvPayType, getString(R.string.paytype_1), ContextCompat.c(getContext(), R.color.orange));
				}
				else if (TextUtils.equals("0", payType))
				{
					setTextAndColor(tvPayType, getString(R.string.paytype_2), ContextCompat.c(getContext(), R.color.orange));
				}
			}

			//显示价格
			if (TextUtils.isEmpty(MogoApplication.reqRoomInfo.minPrice) && TextUtils.isEmpty(MogoApplication.reqRoomInfo.maxPrice))
			{
				setTextAndColor(tvPrice, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
			}
			else
			{
				setTextAndColor(tvPrice, new Rent(MogoApplication.reqRoomInfo.minPrice, MogoApplication.reqRoomInfo.maxPrice).toString(),
						ContextCompat.c(getContext(), R.color.orange));
			}

			// addAll appends to the field's existing list, while a null source sets the field
			// itself to null, which onDestroy then writes back as null.
			if (MogoApplication.reqRoomInfo.payTypes != null)
			{
				payTypes.addAll(MogoApplication.reqRoomInfo.payTypes);
			}
			else
			{
				payTypes = null;
			}

			if (MogoApplication.reqRoomInfo.rentTypes != null)
			{
				rentTypes.addAll(MogoApplication.reqRoomInfo.rentTypes);
			}
			else
			{
				rentTypes = null;
			}
			maxPrice = MogoApplication.reqRoomInfo.maxPrice;
			minPrice = MogoApplication.reqRoomInfo.minPrice;
		}
		else
		{
			setTextAndColor(tv_filter_price, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
		}
		tv_filter_more_other.setText(getString(R.string.more_filter));
		// The More label is highlighted in shared, whole, monthly-pay and preferred-brand modes
		// and muted in all others.
		if (roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.MONTH_PAY_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE)
		{
			tv_filter_more_other.setTextColor(ContextCompat.c(getContext(), R.color.orange));
		}
		else
		{
			tv_filter_more_other.setTextColor(ContextCompat.c(getContext(), R.color.font_light_dark));
		}
	}

	@Override
	public void resetFilters()
	{
		if (roomListMode == RoomListPresenterold.RoomListMode.NORMAL_MODE || roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE
				|| roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE)
		{

			// In list-style modes the condition fragment's adapters are dropped and its filter
			// popup, if built, is reset in place.
			conditionFragment.conditionAdapter = null;

			conditionFragment.areaStationAdapter = null;

			if (conditionFragment.filterPopup != null)
			{
				conditionFragment.filterPopup.reset();
			}

			setTextAndColor(tv_filter_ds, getString(R.string.condition_district), ContextCompat.c(getContext(), R.color.font_light_dark));
			tv_filter_sort.setText(getString(R.string.roomsearch_recommended_sort));
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			// Nearby mode drops its distance adapter, so the next showDistanceFilter builds a new
			// one with its default selection.
			districtAdapter = null;

			setTextAndColor(tv_filter_ds, "3km", ContextCompat.c(getContext(), R.color.orange));
			tv_filter_sort.setText(getString(R.string.roomsearch_nearest_distance));
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
		{
			areaAdapter = null;

			setTextAndColor(tv_filter_ds, getString(R.string.area), ContextCompat.c(getContext(), R.color.font_light_dark));
			tv_filter_sort.setText(getString(R.string.roomsearch_recommended_sort));
		}
		// Setting these to null for every mode makes the next showMoreFilter, showSortPopup and
		// showPricePopup rebuild them, so their selections start over; the sort popup window
		// itself is kept and receives the new adapter.
		filterPopWindow = null;
		sortAdapter = null;
		pricePopup = null;

		tv_filter_sort.setTextColor(ContextCompat.c(getContext(), R.color.orange));

		setTextAndColor(tv_filter_price, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));

		setTextAndColor(tv_filter_more_other, getString(R.string.more_filter), ContextCompat.c(getContext(), R.color.font_light_dark));
	}

	@Override
	public void applyRoomInfo(ReqRoomInfo reqRoomInfo)
	{
		// Null requests are ignored, and only nearby mode restores anything: the distance
		// selection and label and the price label.
		if (reqRoomInfo == null) return;
		if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
		{
			//更新已恢复的数据
			if (districtAdapter != null) districtAdapter.setSelectedType(String.valueOf(reqRoomInfo.distance));
			if (reqRoomInfo.distance != null)
			{
				setTextAndColor(tv_filter_ds, SearchCondition.getNearByRoomNamebyDistance(reqRoomInfo.distance.intValue()), ContextCompat.c(getContext(), R.color.orange));
			}
			// Seeding the pending bounds keeps them in step with the restored request, so
			// confirming the price popup without moving the bar keeps these values.
			minPriceText = reqRoomInfo.minPrice;
			maxPriceText = reqRoomInfo.maxPrice;
			if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText))
			{
				setTextAndColor(tv_filter_price, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
			}
			else
			{
				setTextAndColor(tv_filter_price, new Rent(minPriceText, maxPriceText).toString(), ContextCompat.c(getContext(), R.color.orange));
			}

			// Dropping the popup makes the next showPricePopup rebuild it and set the range bar
			// from the restored prices.
			pricePopup = null;
		}
	}

	@Override
	public void showDistanceFilter(final List<BaseCondition> distances)
	{
		// No popup opens while the list fragment is loading more rows; the same guard starts each
		// show method.
		if (commonFragment.loadingMore) return;
		if (districtPopup == null)
		{
			// The popup is built once: its window is as tall as the list fragment's view plus the
			// bottom bar, and its content holds one row per choice of 13 dp twice plus 15 sp. At
			// density 2 with font scale 1 a row is 2·26 + 30 = 82 px, so 4 choices give 328 px.
			int h = commonFragment.getView().getHeight();
			int afterPoint = DisplayUtil.dp2px(this, 13) * 2 + DisplayUtil.sp2px(this, 15);
			districtPopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), afterPoint * distances.size());
		}
		districtPopup.setStyle(12);


		// Later calls only swap data into the existing adapter; the click listener is attached
		// when the adapter is first built.
		if (districtAdapter != null)
		{
			districtAdapter.setData(distances);
		}
		else
		{

			districtAdapter = new ConditionFilterAdapter(distances, this, R.layout.item_filter_sort, "3000");
			districtPopup.getListView(1).setAdapter(districtAdapter);
			districtPopup.getListView(1).setSelector(R.drawable.selector_item_district);
			districtPopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
				{
					// A chosen distance is written into the shared request, paging goes back to
					// page 1, and the presenter reloads before the popup closes.
					BaseCondition district = distances.get(positions);
					setTextAndColor(tv_filter_ds, district.name, ContextCompat.c(getContext(), R.color.orange));
					String dID = String.valueOf(district.getType());
					districtAdapter.setSelectedType(dID);
					pageNo = 1;
					MogoApplication.reqRoomInfo.distance = district.getType();
					MogoApplication.reqRoomInfo.currentPage = "1";
					presenter.reload();
					districtPopup.dismissPopup();
				}
			});
		}
		districtPopup.showBelow(condition_district);
	}

	@Override
	public void showDistrictPopup(List<District> districts)
	{
		if (commonFragment.loadingMore) return;
		if (areaPopup == null)
		{
			int h = commonFragment.getView().getHeight();
			// The district popup's content is two-thirds of the list height, for example 800 px
			// when the list view is 1200 px tall.
			areaPopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), h * 2 / 3);
		}
		areaPopup.setStyle(12);


		if (areaAdapter != null)
		{
			areaAdapter.setData(districts);
		}
		else
		{

			areaAdapter = new DistrictAdapter2(districts, this, R.layout.item_filter_sort, null);
			areaPopup.getListView(1).setAdapter(areaAdapter);
			areaPopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
				{
					// The chosen district comes from the adapter; its name is kept in districtName
					// and its id becomes the request's districtId.
					District district = (District) areaAdapter.getItem(positions);
					setTextAndColor(tv_filter_ds, district.districtName, ContextCompat.c(getContext(), R.color.orange));

					districtName = district.districtName;
					areaAdapter.setSelectedType(district.districtId);
					pageNo = 1;

					MogoApplication.reqRoomInfo.currentPage = "1";
					MogoApplication.reqRoomInfo.districtId = district.districtId;
					presenter.reload();
					areaPopup.dismissPopup();

				}
			});
		}
		areaPopup.showBelow(condition_district);
	}

	public void setTextAndColor(TextView textView, String text, int color)
	{
		textView.setText(text);
		textView.setTextColor(color);
	}

	/**
	 * Pending price bounds from the range bar, where null means no bound on that side; they reach
	 * the shared request only when the popup's confirm or reset button is pressed.
	 */
	private String minPriceText, maxPriceText;

	@Override
	public void showPricePopup()
	{
		if (commonFragment.loadingMore) return;
		if (pricePopup == null)
		{
			int h = commonFragment.getView().getHeight();
			pricePopup = new PriceFilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), DisplayUtil.dp2px(this, 224));
			pricePopup.setStyle(12);
			pricePopup.setOnRangeChangeListener(new RangeBar.OnRangeChangeListener()
			{
				@Override
				public void onRangeChanged(RangeBar rangeBar, int i, int i1, String s, String s1)
				{
					Logger.log(logTag, i + "-" + i1);
					minPriceText = s;
					maxPriceText = s1;
					Logger.log(logTag, minPriceText + "-" + maxPriceText);
					// i and i1 are the left and right tick indices: the lowest tick clears the
					// minimum, the highest clears the maximum, and both thumbs on the same end
					// tick clear both. With 6 ticks, indices 0 and 3 give no minimum and s1 as
					// maximum, while 5 and 5 give no bounds at all.
					if (i == 0)
					{
						minPriceText = null;
					}
					if (i1 == rangeBar.getTickCount() - 1)
					{
						maxPriceText = null;
					}
					if ((i == 0 && i1 == 0) || (i == rangeBar.getTickCount() - 1 && i1 == rangeBar.getTickCount() - 1))
					{
						minPriceText = null;
						maxPriceText = null;
					}
					Logger.log(logTag, minPriceText + "-" + maxPriceText);
				}
			});
			pricePopup.setOnConfirmClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					//保存筛选结果
					if (mapListMode)
					{
						// Only the price label of the bar in use is updated; writing the request,
						// going back to page 1 and reloading follow in both modes.
						if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText))
						{
							setTextAndColor(tvPrice, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
						}
						else
						{
							setTextAndColor(tvPrice, new Rent(minPriceText, maxPriceText).toString(), ContextCompat.c(getContext(), R.color.orange));
						}
					}
					else
					{
						if (TextUtils.isEmpty(minPriceText) && TextUtils.isEmpty(maxPriceText))
						{
							setTextAndColor(tv_filter_price, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
						}
						else
						{
							setTextAndColor(tv_filter_price, new Rent(minPriceText, maxPriceText).toString(), ContextCompat.c(getContext(), R.color.orange));
						}
					}
					pricePopup.dismissPopup();
					MogoApplication.reqRoomInfo.minPrice = minPriceText;
					MogoApplication.reqRoomInfo.maxPrice = maxPriceText;
					MogoApplication.reqRoomInfo.currentPage = "1";
					presenter.reload();
				}
			});
			pricePopup.setOnResetClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reset moves the thumbs to both ends and clears the bounds in the request at
					// once, but neither reloads nor closes the popup.
					pricePopup.getRangeBar().setRangeIndex(0, pricePopup.getRangeBar().getTickCount() - 1);
					MogoApplication.reqRoomInfo.minPrice = minPriceText = null;
					MogoApplication.reqRoomInfo.maxPrice = maxPriceText = null;
					if (mapListMode)
					{
						setTextAndColor(tvPrice, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
					}
					else
					{
						setTextAndColor(tv_filter_price, getString(R.string.condition_price), ContextCompat.c(getContext(), R.color.font_light_dark));
					}
				}
			});
		}
		// Each time the popup opens the range bar is set from the shared request, clamped to 0
		// through 10000, and an out-of-range bound is also removed from the request. For example
		// minPrice "-5" and maxPrice "12000" become 0 and 10000 with both request fields set to
		// null; a non-numeric string makes Float.parseFloat throw NumberFormatException.
		float lowFloat = 0;
		float highFloat = 10000;
		if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.minPrice))
		{
			lowFloat = Float.parseFloat(MogoApplication.reqRoomInfo.minPrice);
		}
		if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.maxPrice))
		{
			highFloat = Float.parseFloat(MogoApplication.reqRoomInfo.maxPrice);
		}
		if (lowFloat < 0)
		{
			MogoApplication.reqRoomInfo.minPrice = null;
			lowFloat = 0;
		}
		if (highFloat > 10000)
		{
			MogoApplication.reqRoomInfo.maxPrice = null;
			highFloat = 10000;
		}
		pricePopup.getRangeBar().setRangeValue(lowFloat, highFloat);
		//区分地图模式和普通模式的点击
		Logger.log(logTag, "1," + condition_price.isShown() + ",2" + layoutConditionPrice.isShown());
		// The visible anchor decides where the popup appears: the list-mode price button or the
		// map-list price box.
		if (condition_price.isShown()) pricePopup.showBelow(condition_price);
		if (layoutConditionPrice.isShown())
		{
			pricePopup.showBelow(layoutConditionPrice);
		}
	}

	@Override
	public void showRoomTypePopup(final List<BaseCondition> roomTypes)
	{
		if (commonFragment.loadingMore) return;
		// A null list is ignored here and in showPayTypePopup, before any popup is built.
		if (roomTypes == null) return;
		if (roomTypePopup == null)
		{
			int h = commonFragment.getView().getHeight();
			int afterPoint = DisplayUtil.dp2px(this, 13) * 2 + DisplayUtil.sp2px(this, 15);
			roomTypePopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), afterPoint * roomTypes.size());
		}
		roomTypePopup.setStyle(12);


		if (roomTypeAdapter != null)
		{
			roomTypeAdapter.setData(roomTypes);
		}
		else
		{
			roomTypeAdapter = new ConditionFilterAdapter(roomTypes, this, R.layout.item_filter_sort, "");
			roomTypePopup.getListView(1).setAdapter(roomTypeAdapter);
			roomTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
			roomTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
				{
					BaseCondition roomType = roomTypes.get(positions);
					tvRoomType.setText(roomType.name);
					tvRoomType.setTextColor(ContextCompat.c(getContext(), R.color.orange));
					String dID = String.valueOf(roomType.getType());
					roomTypeAdapter.setSelectedType(dID);
					pageNo = 1;
					MogoApplication.reqRoomInfo.currentPage = "1";
					// Room type is single-choice: the request's list is created if missing or
					// emptied, then holds only the chosen type.
					if (MogoApplication.reqRoomInfo.rentTypes == null)
					{
						MogoApplication.reqRoomInfo.rentTypes = new ArrayList<>();
					}
					else
					{
						MogoApplication.reqRoomInfo.rentTypes.clear();
					}
					MogoApplication.reqRoomInfo.rentTypes.add(String.valueOf(roomType.getType()));
					presenter.reload();
					roomTypePopup.dismissPopup();
				}
			});
		}
		// The popup is shown only while the map-list room-type box is visible, and it is anchored
		// below layoutConditionOrder.
		if (layoutConditionRoomType.isShown()) roomTypePopup.showBelow(layoutConditionOrder);
	}

	@Override
	public void showPayTypePopup(final List<BaseCondition> payTypes)
	{
		if (commonFragment.loadingMore) return;
		if (payTypes == null) return;
		if (payTypePopup == null)
		{
			int h = commonFragment.getView().getHeight();
			int afterPoint = DisplayUtil.dp2px(this, 13) * 2 + DisplayUtil.sp2px(this, 15);
			payTypePopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), afterPoint * payTypes.size());
		}
		payTypePopup.setStyle(12);


		if (payTypeAdapter != null)
		{
			payTypeAdapter.setData(payTypes);
		}
		else
		{
			// The initial selection is the request's pay type only when exactly one is set;
			// otherwise the empty string is passed to the adapter.
			String defaultType = "";
			if (MogoApplication.reqRoomInfo != null)
			{
				if (MogoApplication.reqRoomInfo.payTypes != null && MogoApplication.reqRoomInfo.payTypes.size() == 1) defaultType = MogoApplication.reqRoomInfo.payTypes.get(0);
			}
			payTypeAdapter = new ConditionFilterAdapter(payTypes, this, R.layout.item_filter_sort, defaultType);
			payTypePopup.getListView(1).setAdapter(payTypeAdapter);
			payTypePopup.getListView(1).setSelector(R.drawable.selector_item_district);
			payTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
				{
					BaseCondition payType = payTypes.get(positions);
					tvPayType.setText(payType.name);
					tvPayType.setTextColor(ContextCompat.c(getContext(), R.color.orange));
					String dID = String.valueOf(payType.getType());
					payTypeAdapter.setSelectedType(dID);
					pageNo = 1;
					MogoApplication.reqRoomInfo.currentPage = "1";
					if (MogoApplication.reqRoomInfo.payTypes == null)
					{
						MogoApplication.reqRoomInfo.payTypes = new ArrayList<>();
					}
					else
					{
						MogoApplication.reqRoomInfo.payTypes.clear();
					}
					// Like room type, pay type is single-choice and replaces any earlier entries
					// in the request.
					MogoApplication.reqRoomInfo.payTypes.add(String.valueOf(payType.getType()));
					presenter.reload();
					payTypePopup.dismissPopup();
				}
			});
		}
		if (layoutConditionRoomType.isShown()) payTypePopup.showBelow(layoutConditionOrder);
	}

	@Override
	public void showSortPopup(final List<BaseCondition> sorts)
	{
		if (commonFragment.loadingMore) return;
		if (sortPopup == null)
		{
			int h = commonFragment.getView().getHeight();
			int afterPoint = DisplayUtil.dp2px(this, 13) * 2 + DisplayUtil.sp2px(this, 15);
			sortPopup = new FilterPopup(this, ViewGroup.LayoutParams.MATCH_PARENT, h + getResources()
					.getDimensionPixelSize(R.dimen.bottombar_h), afterPoint * sorts.size());
		}
		sortPopup.setStyle(12);


		if (sortAdapter != null)
		{
			sortAdapter.setData(sorts);
		}
		else
		{
			// The default sort type applies only when the adapter is first built; nearby and
			// map-nearby use "7", every other mode "0".
			String defaultType = "0";
			if (roomListMode == RoomListPresenterold.RoomListMode.NEARBY_MODE)
			{
				defaultType = "7";//距离最近
			}
			else if (roomListMode == RoomListPresenterold.RoomListMode.TRANSPORT_MODE)
			{
				defaultType = "0";//智能排序
			}
			else if (roomListMode == RoomListPresenterold.RoomListMode.MapNearby_MODE)
			{
				defaultType = "7";//距离最近
			}

			sortAdapter = new ConditionFilterAdapter(sorts, this, R.layout.item_filter_sort, defaultType);
			sortPopup.getListView(1).setAdapter(sortAdapter);
			sortPopup.getListView(1).setSelector(R.drawable.selector_item_district);
			sortPopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
				{
					BaseCondition sort = sorts.get(positions);
					// The chosen name goes to the sort label of the bar in use, and its type
					// becomes the request's order.
					if (mapListMode)
					{
						setTextAndColor(tvOrder, sort.name, ContextCompat.c(getContext(), R.color.orange));
					}
					else
					{
						setTextAndColor(tv_filter_sort, sort.name, ContextCompat.c(getContext(), R.color.orange));
					}
					String sID = String.valueOf(sort.getType());
					sortAdapter.setSelectedType(sID);
					pageNo = 1;
					MogoApplication.reqRoomInfo.currentPage = "1";
					MogoApplication.reqRoomInfo.order = String.valueOf(sort.getType());
					presenter.reload();
					sortPopup.dismissPopup();
				}
			});
		}
		if (condition_sort.isShown()) sortPopup.showBelow(condition_sort);
		if (layoutConditionOrder.isShown()) sortPopup.showBelow(layoutConditionOrder);
	}

	@Override
	public void showMoreFilter()
	{
		if (commonFragment.loadingMore) return;
		// The advanced filter window is built once and kept until resetFilters drops it; each
		// change recolors the More label from hasFilter and reloads.
		if (filterPopWindow == null)
		{
			filterPopWindow = new HighLevelFilterPopWindow(this, new HighLevelFilterPopWindow.OnFilterChangedListener()
			{
				@Override
				public void onFilterChanged()
				{
					if (filterPopWindow.hasFilter())
						tv_filter_more_other.setTextColor(ContextCompat.c(getContext(), R.color.orange));
					else
						tv_filter_more_other.setTextColor(ContextCompat.c(getContext(), R.color.font_light_dark));
					presenter.reload();
				}
			});
		}
		filterPopWindow.showWindow();
	}

	@Override
	public void openBrand(String pv)
	{
		BrandRouter.BrandNavigator.openBrand(getContext(), pv);
	}

	@Override
	public void gotoSearch(String suggesstion)
	{
		// The static IntentActions fields are set before the search screen starts so they describe
		// this launch; searchType is 1 here and 0 in gotoNearbySearch. Modes other than whole,
		// shared, normal and preferred brand send no search_from extra.
		IntentActions.fromAction = "com.oblabex.renter.intent.action.roomlist";
		Intent i = new Intent("com.oblabex.renter.intent.action.searchinput");
		if (roomListMode == RoomListPresenterold.RoomListMode.OVERRALL_RENT_MODE)
		{
			i.putExtra("bundle_key_intent_search_from", "roomlistoverrall");
		}
		else if (roomListMode == RoomListPresenterold.RoomListMode.SHARE_RENT_MODE)
		{
			i.putExtra("bundle_key_intent_search_from", "roomlistshare");
		}else if ( roomListMode == RoomListPresenterold.RoomListMode.NORMAL_MODE || roomListMode == RoomListPresenterold.RoomListMode.PreferredBrand_MODE )
		{
			i.putExtra("bundle_key_intent_search_from", "roomlistnormal");
		}
		i.putExtra("bundle_key_intent_search_current_suggesstion", suggesstion);
		IntentActions.searchType = 1;
		startActivity(i);
	}

	@Override
	public void gotoNearbySearch(BDLocation location, String sugession)
	{
		IntentActions.fromAction = "com.oblabex.renter.intent.action.roomlist";
		Intent i = new Intent("com.oblabex.renter.intent.action.searchinput");
		// Nearby search always tags its origin as roomlistnearby and also carries the current
		// location.
		i.putExtra("bundle_key_intent_search_from", "roomlistnearby");
		i.putExtra("bundle_key_intent_CURRENT_LATLNG", location);
		i.putExtra("bundle_key_intent_search_current_suggesstion", sugession);
		IntentActions.searchType = 0;
		startActivity(i);
	}

	@Override
	public void onDataLoaded()
	{

	}

	@Override
	public void gotoMapSearch(NearbyListAndMapFilterEvent event)
	{
		// The FAB is hidden before the map screen opens; onResume shows it again in nearby mode.
		FabUtils.hideFab(fab);
		Intent i = new Intent("com.oblabex.renter.intent.action.mapsearchbynearby");
		i.putExtra("bundle_key_nearbylist_and_map_filter", event);
		startActivity(i);
	}

	@Override
	public void showNoLocationPermission()
	{
		// The cast selects the CharSequence overload of showToast.
		showToast((CharSequence) "没有定位权限,将导致无法定位位置信息");
	}

	/**
	 * Launch parameters read by parseIntent for the FAB color, map-list flag, mode, distance and
	 * coordinates; parseIntent reads it without a null check, so it has to be set before onCreate
	 * calls parseIntent.
	 */
	ShowRoomListPara roomListParams;

	public RoomListContract.Presenter getPresenter()
	{
		return presenter;
	}

	@Override
	public void setPresenter(RoomListContract.Presenter p)
	{
		// Besides storing the presenter, this passes it the mode and place suggestion from
		// parseIntent, so it relies on onCreate having run first.
		presenter = p;
		p.setRoomListMode(roomListMode);
		p.setPlaceSuggestion(placeSuggestion);
	}

	@Override
	public void showLoading()
	{
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	public void updateTitleCount(int count)
	{
		// Only map-list mode shows a count, capped at 999: 35 gives the title followed by (35套),
		// 1200 gives (999+套). The base is always the title from initTitle, so repeated calls do
		// not stack counts.
		if (mapListMode)
		{
			setToolbarTitle(count > 999 ? title + "(999+套)" : title + "(" + count + "套)", toolBar);
		}
	}

	PlaceSuggestionResult placeSuggestion;

	@Override
	public void showPreferredBrand(final PlaceSuggestionResult resultDto)
	{
		rlPerferredBrandLayout.setVisibility(View.VISIBLE);
		// Both the Go button and the whole brand row call onBrandClicked with the same paraValue;
		// the star level is parsed with NumberUtils.parseInt.
		Glide.with(RoomListActivityold.this).load(resultDto.logoImage).into(ivBrandLogo);
		tvBrandName.setText(resultDto.name);

		properRatingBar.setRating(NumberUtils.parseInt((Object) resultDto.starLv));

		btnGoBrand.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				presenter.onBrandClicked(resultDto.paraValue);
			}
		});

		rlPerferredBrandLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				presenter.onBrandClicked(resultDto.paraValue);
			}
		});
	}

	@Override
	public void hidePreferredBrand()
	{
		rlPerferredBrandLayout.setVisibility(View.GONE);
	}

	@Override
	public RoomListFragmentContract.View getListView()
	{
		// The presenter reaches the list through this, so it is only usable after initLayout has
		// created commonFragment.
		return commonFragment;
	}

	@Override
	public void playEnterAnimation()
	{
		// The FAB starts at scale 0 and the app bar fully transparent; the bar fades in on its
		// first pre-draw, and the FAB appears only after the reveal ends, except in transport
		// mode.
		fab.setScaleY(0);
		fab.setScaleX(0);
		appBarLayout.setAlpha(0);

		appBarLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Each pre-draw listener removes itself first so its animation starts once and not
				// on every frame.
				appBarLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				appBarLayout.animate().alpha(1).setDuration(animDuration).start();
				return true;
			}
		});

		revealLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				revealLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				// The circle is centered horizontally at the shifted FAB y and grows from 28 dp to
				// the layout's diagonal, rounded up. For a 1080 x 1920 layout cx is 1080 >> 1 =
				// 540 and the end radius is ceil(2202.9) = 2203.
				int cx = DisplayUtil.getScreenWidth(RoomListActivityold.this) >> 1;
				int cy = homeFabLocation[1];
				int sr = DisplayUtil.dp2px(RoomListActivityold.this, 28);
				int er = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));
				Animator animator = CircularRevealAnimator.createCircularReveal(revealLayout, cx, cy, sr, er);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.setDuration(animDuration);
				animator.addListener(new AnimatorListenerAdapter()
				{
					@Override
					public void onAnimationEnd(Animator animation)
					{
						if (roomListMode != RoomListPresenterold.RoomListMode.TRANSPORT_MODE) FabUtils.showFab(fab);
						presenter.onEnterAnimationEnd();
					}
				});
				Logger.log(logTag, "color = " + fabColor + ",  " + whiteColor + ", " + colorAccent);
				// While the circle grows, the background fades from the FAB color to white through
				// ArgbEvaluator over the same duration.
				ObjectAnimator ca = ObjectAnimator.ofInt(revealLayout, "backgroundColor", fabColor, whiteColor);
				ca.setDuration(animDuration);
				ca.setEvaluator(new ArgbEvaluator());
				ca.start();
				animator.start();
				return true;
			}
		});
	}

	public void playExitAnimation()
	{
		int cx = DisplayUtil.getScreenWidth(this) >> 1;
		// The center y subtracts the offset recorded by the listener in initLayout; since that
		// offset is zero or negative, a collapsed bar moves the center down, e.g. y 1300 with
		// offset -50 gives 1350. The circle then shrinks from the diagonal back to 28 dp.
		int cy = homeFabLocation[1] - appBarOffset;
		int sr = DisplayUtil.dp2px(this, 28);
		int er = (int) Math.ceil(Math.hypot(revealLayout.getWidth(), revealLayout.getHeight()));
		Animator animator = CircularRevealAnimator.createCircularReveal(revealLayout, cx, cy, er, sr);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(animDuration);
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				// finish runs from the reveal's end listener, so the activity stays until the
				// shrink completes, and the 0, 0 transition avoids a second window animation on
				// top of it.
				appBarLayout.setVisibility(View.GONE);
				revealLayout.setVisibility(View.GONE);
				beforeFinish();
				finish();
				overridePendingTransition(0, 0);
			}
		});
		//hide fab
		FabUtils.hideFab(fab);
		//color change
		ObjectAnimator ca = ObjectAnimator.ofInt(revealLayout, "backgroundColor", whiteColor, fabColor);
		// The color fade back to the FAB color starts late and runs shorter so it ends together
		// with the reveal.
		ca.setStartDelay(200);
		ca.setDuration(animDuration - 200);
		ca.setEvaluator(new ArgbEvaluator());
		// The app bar fades out over the full duration and hides both views on its own end
		// listener, apart from the reveal's listener.
		appBarLayout.animate().alpha(0f).setDuration(animDuration).setListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				appBarLayout.setVisibility(View.GONE);
				revealLayout.setVisibility(View.GONE);
			}
		}).start();

		beforeFinish();

		ca.start();
		animator.start();
	}

	@Override
	public int[] getHomeFabLocation()
	{
		return homeFabLocation;
	}

	private LocationClient locationClient;
	private LocationReceiver locationReceiver;

	@Override
	public void startLocation()
	{
		// The listener is registered before any start call so the first fix is not missed; when
		// permission is refused the client stays registered but is never started, and the
		// presenter is told of the denial.
		locationClient = new LocationClient(this);
		DistrictDataProcessor.setLocationOption(locationClient);
		locationReceiver = new LocationReceiver();
		locationClient.registerLocationListener(locationReceiver);
		// Only ACCESS_FINE_LOCATION is requested at runtime, and the client starts only when it is
		// granted.
		if (needsLocationPermission())
		{
			new RxPermissions(this).b(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
					.subscribe(new Consumer<Boolean>()
					{
						@Override
						public void accept(Boolean aBoolean)
								throws Exception
						{
							if (aBoolean)
							{
								locationClient.start();
							}
							else
							{
								presenter.onLocationPermissionDenied();
							}
						}
					});
		}
		else
		{
			locationClient.start();
		}
	}

	class LocationReceiver implements BDLocationListener
	{

		@Override
		public void onReceiveLocation(BDLocation bdLocation)
		{
			// The client stops after the first fix, so each startLocation hands one location to
			// the presenter.
			locationClient.stop();
			presenter.onLocationReceived(bdLocation);
		}
	}

	@Override
	public void showCityNotSupported()
	{
		DialogUtils.showTipDialog(context, "温馨提示", "当前位置并不在您所选城市中哦，试着换下城市看看呗", "我知道了");
	}
}
