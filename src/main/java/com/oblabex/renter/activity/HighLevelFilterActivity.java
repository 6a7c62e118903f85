/*
 * Advanced filter screen that edits a ReqRoomInfo search request and hands it back to the caller.
 * onCreate binds the views, then applyRequest takes the request from the "filterReq" extra, or a
 * new one, and echoes its location, rent type, price, flat type, amenities and constellation into
 * the labels. Listeners are attached only after that. Each row opens a popup that is created on
 * first use; its selection listener updates the request and labels. The area picker switches
 * between district and subway lists that share one adapter, and confirm returns the request with
 * filterResultCode.
 */
package com.oblabex.renter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.AreaAdapter;
import com.oblabex.renter.adapter.AreaAdapter2;
import com.oblabex.renter.adapter.ConditionListAdapter;
import com.oblabex.renter.adapter.RentListAdapter;
import com.oblabex.renter.util.AppConfig2;
import com.oblabex.renter.util.DeviceUtils;
import com.oblabex.core.Logger;
import com.oblabex.renter.entity.BaseCondition;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.widget.AmenitiesPopup;
import com.oblabex.renter.widget.AreaPickerPopup;
import com.oblabex.renter.widget.ListPopup2;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选界面
 */
public class HighLevelFilterActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Result code passed to setResult on confirm, so the caller can compare against it.
	 */
	public static int filterResultCode = 513;

	private TextView titleText;
	private View backView;

	private View amenitiesView;
	private View constellationView;
	private View flatTypeView;

	private Button confirmButton;
	/**
	 * Shows the chosen district, area, subway line or station; package-private like the other
	 * labels, so same-package listener classes can update it.
	 */
	TextView areaText;
	/** 距离筛选文本 */
	TextView distanceText;
	/** 租金筛选文本 */
	TextView rentText;
	/** 随心搭配文本 */
	TextView amenitiesText;
	/** 室友星座文本 */
	TextView constellationText;
	TextView flatTypeText;

	/**
	 * District/area and subway/station tree from the application, looked up by
	 * AppConfig2.districtsKey; when null, the location echo is skipped and the area row opens
	 * nothing.
	 */
	private DistrictsSubways districtsSubways;
	/**
	 * The request being edited; the popup listeners and the select methods write into it, and
	 * confirm returns it as is.
	 */
	ReqRoomInfo request;

	private View districtView;
	private View distanceView;
	private View rentView;
	private View anchorView;
	AreaPickerPopup areaPicker;

	private ConditionListAdapter districtAdapter;
	AreaAdapter spareAdapter;
	AreaAdapter2 areaSubwayAdapter;
	ConditionListAdapter listAdapter;

	ListPopup2 distancePopup;
	ListPopup2 rentPopup;
	private RentListAdapter rentAdapter;
	private AmenitiesPopup amenitiesPopup;
	ListPopup2 constellationPopup;
	private ConditionListAdapter constellationAdapter;

	/**
	 * Prefix put before an area name in onAreaSelected; stationLabel plays the same role for
	 * stations.
	 */
	String districtLabel = "";

	private RadioGroup rentTypeGroup;

	/** 房屋类型弹出面板 */
	ListPopup2 flatTypePopup;
	ConditionListAdapter flatTypeAdapter;

	private String unusedLabelP = "";

	String stationLabel = "";

	String unusedLabelQ = "";

	private String unusedLabelR = "";

	private String unusedLabelS = "";

	String summaryUnused;
	/**
	 * Amenity labels: a non-empty value means the amenity is selected; together they build
	 * amenitiesText and seed the amenities popup's checked state.
	 */
	String balconyFlag = "";
	String windowFlag = "";
	String toiletFlag = "";
	String wifiFlag = "";

	private void bindViews() {
		backView = findViewById(R.id.back_btn_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		districtView = findViewById(R.id.districtView);
		distanceView = findViewById(R.id.distanceView);
		rentView = findViewById(R.id.rentView);
		amenitiesView = findViewById(R.id.amenitiesView);
		constellationView = findViewById(R.id.constellationView);
		anchorView = findViewById(R.id.searchLayout);
		flatTypeView = findViewById(R.id.flatTypeView);

		areaText = (TextView) findViewById(R.id.areaText);
		distanceText = (TextView) findViewById(R.id.distanceText);
		rentText = (TextView) findViewById(R.id.rentText);
		amenitiesText = (TextView) findViewById(R.id.amenitiesText);
		constellationText = (TextView) findViewById(R.id.constellationText);
		flatTypeText = (TextView) findViewById(R.id.flatTypeText);

		confirmButton = (Button) findViewById(R.id.confirmButton);
		rentTypeGroup = (RadioGroup) findViewById(R.id.rentTypeGroup);
		titleText.setText("高级筛选");

	}

	/**
	 * Must run after bindViews because it writes to the TextViews and radio group; with no
	 * incoming request it only creates an empty one and leaves labels blank.
	 */
	private void applyRequest() {
		districtsSubways = ((MogoApplication) getApplication())
				.getDistrictsSubways(AppConfig2.districtsKey);
		ReqRoomInfo requestInfo = (ReqRoomInfo) getIntent().getSerializableExtra("filterReq");
		if (requestInfo == null) {
			request = new ReqRoomInfo();
		} else {
			request = requestInfo;
			Logger.log("gb",request.toString());
			// 按传入的区域、板块、地铁线路或站点回显所选位置
			if(districtsSubways != null && !TextUtils.isEmpty(request.districtId)) {
				for(District district : districtsSubways.districts) {
					if(district.districtId.equals(request.districtId)) {
						areaText.setText(district.districtName);
						break;
					}
				}
			}
			// The four location checks run in order, so the most specific wins: a districtId plus
			// areaId first shows the district name, then overwrites it with "district area". Area
			// and station lookups only succeed when the matching districtId or subwayId finds
			// their parent.
			if(districtsSubways != null && !TextUtils.isEmpty(request.areaId)) {
				for(District district : districtsSubways.districts) {
					if(district.districtId.equals(request.districtId)) {
						for(Area area : district.areas) {
							if(area.areaId.equals(request.areaId)) {
								areaText.setText(district.districtName + " " + area.areaName);
								break;
							}
						}
						break;
					}
				}
			}
			if(districtsSubways != null && !TextUtils.isEmpty(request.subwayId)) {
				for(Subway subway : districtsSubways.subways) {
					if(subway.subwayId.equals(request.subwayId)) {
						areaText.setText(subway.subwayName);
						break;
					}
				}
			}
			if(districtsSubways != null && !TextUtils.isEmpty(request.stationId)) {
				for(Subway subway : districtsSubways.subways) {
					if(subway.subwayId.equals(request.subwayId)) {
						for(Station station : subway.stations) {
							if(station.stationId.equals(request.stationId)) {
								areaText.setText(subway.subwayName + " " + station.stationName);
								break;
							}
						}
						break;
					}
				}
			}
			// "1", "2" and "3" check the all, shared and whole radio buttons; any other code
			// checks nothing.
			if (!TextUtils.isEmpty(request.rentType)) {
				Logger.log("gb", request.rentType);
				if ("1".equals(request.rentType)) {
					rentTypeGroup.check(R.id.allRentTypeRadio);
				} else if ("2".equals(request.rentType)) {
					rentTypeGroup.check(R.id.sharedRentTypeRadio);
				} else if ("3".equals(request.rentType)) {
					rentTypeGroup.check(R.id.wholeRentTypeRadio);
				}
			}

			String minPrice = request.minPrice;
			String maxPrice = request.maxPrice;
			Rent r = new Rent(minPrice, maxPrice);
			// The price label is set when either bound is present, so a request with only a
			// minimum still shows Rent's text for that range.
			if(!TextUtils.isEmpty(minPrice) || !TextUtils.isEmpty(maxPrice)) {
				rentText.setText(r.toString());
			}

			// Codes flatType-1 to flatType-4 map to fixed labels; any other value leaves the label
			// blank.
			if(!TextUtils.isEmpty(request.flatType)) {
				if("flatType-1".equals(request.flatType)) {
					flatTypeText.setText("老公房");
				} else if("flatType-2".equals(request.flatType)) {
					flatTypeText.setText("老洋房");
				} else if("flatType-3".equals(request.flatType)) {
					flatTypeText.setText("酒店式公寓");
				} else if("flatType-4".equals(request.flatType)) {
					flatTypeText.setText("公寓");
				}
			}

			// Any non-empty value marks balcony, window and toilet as chosen, while wifi counts as
			// chosen whenever the field is non-null, even if empty.
			if (!TextUtils.isEmpty(request.hasBalcony)) {
				balconyFlag = "独立阳台";
			}
			if (!TextUtils.isEmpty(request.hasWindow)) {
				windowFlag = "飘窗";
			}
			if (!TextUtils.isEmpty(request.hasToilet)) {
				toiletFlag = "独立卫生间";
			}
			if (request.hasWifi != null) {
				wifiFlag = "WIFI";
			}
			amenitiesText.setText(balconyFlag + " " + windowFlag + " "
					+ toiletFlag + " " + wifiFlag);

			// With no amenity the joined text is only three spaces, so it is cleared to keep the
			// label empty.
			if (TextUtils.isEmpty(amenitiesText.getText().toString().trim())) {
				amenitiesText.setText("");
			}
			// The id is turned into a display name through SearchCondition; an empty result leaves
			// the label untouched.
			if (!TextUtils.isEmpty(request.constellation)) {
				String res_constellation = SearchCondition
						.getConstellationsById(this, request.constellation);
				if (!TextUtils.isEmpty(res_constellation)) {
					constellationText.setText(res_constellation);
				}
			}
		}
	}

	private void bindListeners() {
		backView.setOnClickListener(this);

		districtView.setOnClickListener(this);
		distanceView.setOnClickListener(this);
		rentView.setOnClickListener(this);
		amenitiesView.setOnClickListener(this);
		constellationView.setOnClickListener(this);
		flatTypeView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		rentTypeGroup.setOnCheckedChangeListener(new RentTypeListener(this));

	}

	/** 显示房屋类型弹出框 */
	private void showFlatTypeMenu() {
		// The popup is created once and reused, passing half the screen width (a 1080 px screen
		// gives 540).
		if (flatTypePopup == null) {
			flatTypePopup = new ListPopup2(this,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					DeviceUtils.getScreenWidth(this) >> 1,
					R.style.PopupWindowStyle);
		}
		flatTypePopup.setColumns(3);
		flatTypePopup.setTitle("房屋类型");

		final List<BaseCondition> flatTypes = SearchCondition
				.getFlatTypes(this);
		// The adapter is also built once, so the selector and setAdapter run only on first
		// opening; later openings just replace its data. The listener is replaced every time so it
		// holds the freshly loaded list.
		if (flatTypeAdapter != null) {
			flatTypeAdapter.setData(flatTypes);

		} else {
			flatTypeAdapter = new ConditionListAdapter(flatTypes, this, R.layout.pop_item_list);
			flatTypePopup.getListView(1).setSelector(R.drawable.bg_filter_cursor);
			flatTypePopup.setAdapter(flatTypeAdapter);
		}

		flatTypePopup.setOnItemSelectedListener(new FlatTypeListener(this, flatTypes));
		flatTypePopup.show(anchorView, Gravity.BOTTOM);

	}

	private void showAreaMenu() {

		// Without district data the area row opens nothing.
		if (districtsSubways != null) {
			if (areaPicker == null) {
				areaPicker = new AreaPickerPopup(this,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
						DeviceUtils.getScreenWidth(this) >> 1,
						R.style.PopupWindowStyle);
			}

			areaPicker.setColumns(3);
			areaPicker.setTabs(new String[] { "区域", "地铁" }, new AreaTabListener(this));
			// Fills the shared adapter for whichever tab the picker reports as selected before it
			// is shown.
			switchTab(areaPicker.getSelectedTab());
			areaPicker.show(anchorView, Gravity.BOTTOM);
		}
	}

	/**
	 * Cases compare against tab view ids; any other value loads nothing.
	 */
	void switchTab(int position) {
		switch (position) {
		case R.id.areaTabText:// 区域tab激活
			showDistricts();
			break;
		case R.id.subwayTabText:// 地铁tab激活
			showSubways();
			break;

		default:
			break;
		}
	}

	/**
	 * Runs only when the shared adapter is first created, from whichever of showDistricts or
	 * showSubways comes first; areaPicker must already exist.
	 */
	private void initAreaPicker() {
		areaPicker.setAdapter(areaSubwayAdapter);
		areaPicker.setListener(new AreaPickListener(this));
	}

	/**
	 * An entry named "全部" or "全城" clears area, line and station but keeps districtId, hides tab
	 * view 2 if it is shown, and closes the picker. The city-wide names also clear districtId. Any
	 * other area sets areaId, clears the subway fields and leaves the picker open.
	 */
	void onAreaSelected(Area area) {
		if ("全部".equals(area.areaName) || "全城".equals(area.areaName)) {
			request.areaId = null;
			request.stationId = null;
			request.subwayId = null;
			if (areaPicker.getTabView(2).isShown()) {
				areaPicker.getTabView(2).setVisibility(View.GONE);
			}
			areaPicker.dismiss();
		} else if ("全上海".equals(area.areaName)
				|| "全北京".equals(area.areaName)
				|| "全深圳".equals(area.areaName)
				|| "全杭州".equals(area.areaName)
				|| "全广州".equals(area.areaName)
				|| "全城".equals(area.areaName)) {
			request.areaId = null;
			request.stationId = null;
			request.subwayId = null;
			request.districtId = null;
			areaPicker.dismiss();
		} else {
			areaText.setText(districtLabel + " " + area.areaName);
			request.areaId = area.areaId;
			request.subwayId = null;
			request.stationId = null;
		}
	}

	/**
	 * Mirrors onAreaSelected for the subway side. An "all" entry clears area, station and district
	 * but keeps subwayId, and city-wide names also clear subwayId. A specific station sets
	 * stationId, clears area and district, and keeps the picker open.
	 */
	void onStationSelected(Station station) {
		if ("全部".equals(station.stationName) || "全城".equals(station.stationName)) {
			request.areaId = null;
			request.stationId = null;
			request.districtId = null;

			areaPicker.dismiss();
		} else if ("全上海".equals(station.stationName)
				|| "全北京".equals(station.stationName)
				|| "全深圳".equals(station.stationName)
				|| "全杭州".equals(station.stationName)
				|| "全广州".equals(station.stationName)
				|| "全城".equals(station.stationName)) {
			request.areaId = null;
			request.stationId = null;
			request.districtId = null;
			request.subwayId = null;
			areaPicker.dismiss();
		} else {
			areaText.setText(stationLabel + " " + station.stationName);
			request.stationId = station.stationId;
			request.areaId = null;
			request.districtId = null;
		}
	}

	/**
	 * Unlike the other popups this one uses the four-argument constructor and sets no column
	 * count, and its adapter shows check marks with an icon.
	 */
	private void showDistanceMenu() {
		if (distancePopup == null) {
			distancePopup = new ListPopup2(this,
					LayoutParams.MATCH_PARENT,
					DeviceUtils.getScreenWidth(this) >> 1,
					R.style.PopupWindowStyle);
		}
		distancePopup.setTitle("距离");

		final List<BaseCondition> districts = SearchCondition.getDistrictList();
		if (districtAdapter != null) {
			districtAdapter.setData(districts);
		} else {
			districtAdapter = new ConditionListAdapter(districts, this, R.layout.pop_item_list);
			districtAdapter.setShowCheck(true);
			districtAdapter.setItemLayout(R.color.filter_item_text);
			districtAdapter.setIcon(R.drawable.addr_city_list_icon);
			distancePopup.setAdapter(districtAdapter);
		}

		distancePopup.setOnItemSelectedListener(new DistanceListener(this, districts));
		distancePopup.show(anchorView, Gravity.BOTTOM);

	}

	private void showRentMenu() {
		if (rentPopup == null) {
			rentPopup = new ListPopup2(this,
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT,
					DeviceUtils.getScreenWidth(this) >> 1,
					R.style.PopupWindowStyle);
		}
		rentPopup.setColumns(3);
		rentPopup.setTitle("租金");

		// The default rent ranges are reloaded on every opening, and the new listener is bound to
		// that same list.
		final List<Rent> rents = Rent.getDefaultRents();
		if (rentAdapter != null) {
			rentAdapter.setData(rents);
		} else {
			rentAdapter = new RentListAdapter(rents, this, R.layout.pop_item_list);
			rentPopup.getListView(1).setSelector(R.drawable.bg_rent_cursor);
			rentPopup.setAdapter(rentAdapter);
		}

		rentPopup.setOnItemSelectedListener(new RentListener(this, rents));
		rentPopup.show(anchorView, Gravity.BOTTOM);

	}

	private void showAmenitiesMenu() {
		if (amenitiesPopup == null) {
			amenitiesPopup = new AmenitiesPopup(this,
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT,
					DeviceUtils.getScreenWidth(this) >> 1,
					R.style.PopupWindowStyle);
		}
		amenitiesPopup.setColumns(3);
		// Slot i holds i+1 when that amenity is set and 0 otherwise, so balcony plus wifi gives
		// {1,0,0,4}. The array is rebuilt from the flags on each opening, so the popup shows the
		// current selection.
		int[] checkedArray = new int[4];
		if (!TextUtils.isEmpty(balconyFlag)) {
			checkedArray[0] = 1;
		}
		if (!TextUtils.isEmpty(windowFlag)) {
			checkedArray[1] = 2;
		}
		if (!TextUtils.isEmpty(toiletFlag)) {
			checkedArray[2] = 3;
		}
		if (!TextUtils.isEmpty(wifiFlag)) {
			checkedArray[3] = 4;
		}
		amenitiesPopup.setChecked(checkedArray);
		amenitiesPopup
				.setOnSelectListener(new AmenitiesListener(this));
		amenitiesPopup.show(anchorView, Gravity.BOTTOM);
	}

	private void showConstellationMenu() {
		if (constellationPopup == null) {
			constellationPopup = new ListPopup2(this,
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT,
					DeviceUtils.getScreenWidth(this) >> 1,
					R.style.PopupWindowStyle);
		}
		constellationPopup.setColumns(3);
		constellationPopup.setTitle("室友星座");

		final List<BaseCondition> constellations = SearchCondition
				.getConstellations(this);
		if (constellationAdapter != null) {
			constellationAdapter.setData(constellations);
		} else {
			constellationAdapter = new ConditionListAdapter(constellations, this, R.layout.pop_item_list);
			constellationPopup.getListView(1).setSelector(R.drawable.bg_filter_cursor);
			constellationPopup.setAdapter(constellationAdapter);
		}

		constellationPopup.setOnItemSelectedListener(new ConstellationListener(this, constellations));
		constellationPopup.show(anchorView, Gravity.BOTTOM);

	}

	/**
	 * Needs districtsSubways to be non-null, which showAreaMenu checks first; the districts are
	 * copied into a new list before being handed to the adapter.
	 */
	public void showDistricts() {
		List<District> districts = new ArrayList<District>();
		districts.addAll(districtsSubways.districts);
		if (areaSubwayAdapter != null) {
			areaSubwayAdapter.setDistricts(districts);
		} else {
			areaSubwayAdapter = new AreaAdapter2(this, R.layout.pop_item_list);
			areaSubwayAdapter.setDistricts(districts);
			areaSubwayAdapter.setItemLayout(R.color.area_item_text);
			areaSubwayAdapter.setIcon(R.drawable.addr_city_list_icon);
			initAreaPicker();
		}
	}

	protected void showSubways() {
		List<Subway> subways = new ArrayList<Subway>();
		subways.addAll(districtsSubways.subways);
		// District and subway data share one adapter, so switching tabs replaces its content
		// instead of building a second one.
		if (areaSubwayAdapter != null) {
			areaSubwayAdapter.setSubways(subways);
		} else {
			areaSubwayAdapter = new AreaAdapter2(this, R.layout.pop_item_list);
			areaSubwayAdapter.setSubways(subways);
			areaSubwayAdapter.setItemLayout(R.color.area_item_text);
			areaSubwayAdapter.setIcon(R.drawable.addr_city_list_icon);
			initAreaPicker();
		}
	}

	@Override
	public void onClick(View v) {
		// Back finishes without setting a result, while confirm returns the edited request.
		switch (v.getId()) {
		case R.id.back_btn_layout:
			finish();
			break;

		case R.id.districtView:
			showAreaMenu();
			break;

		case R.id.distanceView:
			showDistanceMenu();
			break;
		case R.id.rentView:
			showRentMenu();
			break;
		case R.id.flatTypeView:
			showFlatTypeMenu();
			break;
		case R.id.amenitiesView:
			showAmenitiesMenu();
			break;
		case R.id.constellationView:
			showConstellationMenu();
			break;
		case R.id.confirmButton:
			Intent data = new Intent();
			// The request goes back under the same "filterReq" key it arrived under, so the caller
			// can reopen the screen with it.
			data.putExtra("filterReq", request);
			setResult(filterResultCode, data);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: views must be bound before applyRequest writes labels, and listeners come
		// last so echoing rentType into the radio group does not trigger RentTypeListener.
		setContentView(R.layout.activity_filter);
		bindViews();
		applyRequest();
		bindListeners();
	}

}
