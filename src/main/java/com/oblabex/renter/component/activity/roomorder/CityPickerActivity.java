/*
 * Lets the user pick a province, then a city, then a district, backed by the local area
 * dictionary, and returns the choice to the caller. A background task loads the first lists and
 * works out pre-selected positions from the province and city passed in. The three click listeners
 * then cascade: a province loads its cities, and a city loads its districts or, when it has none,
 * returns at once. The shared fields province, city, district and their indexes hold the current
 * choice along that path.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.area.CityAdapter;
import com.oblabex.renter.adapter.area.DistrictAdapter;
import com.oblabex.renter.adapter.area.ProvinceAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.model.db.City;
import com.oblabex.renter.model.db.CityDistrict;
import com.oblabex.renter.model.db.CityProvince;

import java.util.ArrayList;

public class CityPickerActivity extends BaseActivity {
    private RecyclerView provinceList;
    private RecyclerView cityList;
    private RecyclerView districtList;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private ArrayList<CityProvince> provinces;
    private ArrayList<City> cities;
    private ArrayList<CityDistrict> districts;
    private CityProvince province;
    private City city;
    private CityDistrict district;
    /**
     * provinceIndex and cityIndex are positions in the current lists; a districtIndex of -1 means
     * no district is chosen, which keeps the district list hidden after the first load.
     */
    int provinceIndex;
    int cityIndex;
    int districtIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            province = (CityProvince) intent.getSerializableExtra("bundle_key_intent_province_picker_data");
            // No district extra is read, so district stays null and the first load never
            // pre-selects a district.
            city = (City) intent.getSerializableExtra("bundle_key_intent_city_picker_data");
        }
        setContentView(R.layout.activity_city_picker_layout);
        initRecyclerViews();
        loadAreaData();
    }

    private void initRecyclerViews() {
        setupToolbar("请选择城市", (Toolbar) findViewById(R.id.tool_bar));
        provinceList = (RecyclerView) findViewById(R.id.recyclerView_province);
        cityList = (RecyclerView) findViewById(R.id.recyclerView_city);
        districtList = (RecyclerView) findViewById(R.id.recyclerView_distract);

        // Each of the three lists gets its own layout manager set up with RecyclerView.VERTICAL
        // and a DividerItemDecoration sized from the divider_size dimension.
        LinearLayoutManager provinceManager = new LinearLayoutManager(this);
        provinceManager.b(RecyclerView.VERTICAL);
        provinceList.setLayoutManager(provinceManager);
        provinceList.a(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        LinearLayoutManager cityManager = new LinearLayoutManager(this);
        cityManager.b(RecyclerView.VERTICAL);
        cityList.setLayoutManager(cityManager);
        cityList.a(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        LinearLayoutManager districtManager = new LinearLayoutManager(this);
        districtManager.b(RecyclerView.VERTICAL);
        districtList.setLayoutManager(districtManager);
        districtList.a(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));
    }

    private void loadAreaData() {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                provinces = (ArrayList) CommDictionaryHelper.getProvinces(CityPickerActivity.this);
                // An empty or missing province table leaves every list null, and onPostExecute
                // then hides the city and district lists.
                if (provinces != null && provinces.size() > 0) {
                    if (province != null) {
                        // indexOf depends on the passed object matching a list item by equals; if
                        // none matches, the index is -1.
                        provinceIndex = provinces.indexOf(province);
                    } else {
                        // With no province passed in, the first province and, below, its first
                        // city become the defaults, so a city list is always shown when data
                        // exists.
                        provinceIndex = 0;
                        province = provinces.get(0);
                    }
                    cities = (ArrayList) CommDictionaryHelper.getCities(CityPickerActivity.this, province.id);
                    if (cities != null && cities.size() > 0) {
                        if (city != null) {
                            cityIndex = cities.indexOf(city);
                        } else {
                            cityIndex = 0;
                            city = cities.get(0);
                        }
                        districts = (ArrayList) CommDictionaryHelper.getDistricts(CityPickerActivity.this, city.id);
                        if(districts!=null&&districts.size()>0){
                            if (district != null) {
                                districtIndex = districts.indexOf(district);
                            } else {
                                // Because district is never set before this runs, this branch is
                                // the one taken at start-up, leaving the district list unshown.
                                districtIndex = -1;
                            }
                        }else {
                            districtIndex = -1;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // A null list hides its column; the province adapter is always built, even when
                // provinces is null.
                if (cities == null) {
                    cityList.setVisibility(View.GONE);
                }
                if (districts == null) {
                    districtList.setVisibility(View.GONE);
                }
                provinceAdapter = new ProvinceAdapter(CityPickerActivity.this, provinces, provinceIndex);
                provinceList.setAdapter(provinceAdapter);
                provinceAdapter.setOnProvinceClickListener(provinceListener);
                // The city adapter is created once and only refreshed with new data afterwards, so
                // the click listener attached at creation stays in place.
                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(CityPickerActivity.this, cities, cityIndex);
                    cityList.setAdapter(cityAdapter);
                    cityAdapter.setOnCityClickListener(cityListener);
                } else {
                    cityAdapter.setData(cities);
                }
                // The district column is shown only when a district index is known and there is
                // data for it.
                if(districtIndex>=0&&districts!=null&&districts.size()>0){
                    districtList.setVisibility(View.VISIBLE);
                    if(districtAdapter==null){
                        districtAdapter = new DistrictAdapter(CityPickerActivity.this,districts,districtIndex);
                        districtList.setAdapter(districtAdapter);
                    }else {
                        districtAdapter.setData(districts);
                    }
                }
            }
        }.execute();
    }

    ProvinceAdapter.OnProvinceClickListener provinceListener = new ProvinceAdapter.OnProvinceClickListener() {
        @Override
        public void onProvinceClick(CityProvince result, int pos) {
            // The district column is hidden on any province tap, even when the same province is
            // tapped again.
            districtList.setVisibility(View.GONE);
            // Tapping the province that is already chosen does nothing else; a new province clears
            // the city selection to -1 and loads that province's cities synchronously on the
            // click.
            if (provinceIndex != pos) {
                provinceIndex = pos;
                cityIndex = -1;
                province = result;
                cities = (ArrayList) CommDictionaryHelper.getCities(CityPickerActivity.this, result.id);
                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(CityPickerActivity.this, cities, cityIndex);
                    cityList.setAdapter(cityAdapter);
                    cityAdapter.setOnCityClickListener(cityListener);
                } else {
                    cityAdapter.setData(cities);
                }
            }
        }
    };

    CityAdapter.OnCityClickListener cityListener = new CityAdapter.OnCityClickListener() {
        @Override
        public void onCityClick(City result, int pos) {
            cityIndex = pos;
            city = result;
            districtList.setVisibility(View.VISIBLE);
            cityIndex = -1;
            // Districts for the tapped city are read synchronously; a non-empty result fills the
            // district column, and the user must then pick a district.
            districts = (ArrayList) CommDictionaryHelper.getDistricts(CityPickerActivity.this, city.id);
            if (districts != null && districts.size() != 0) {
                if (districtAdapter == null) {
                    districtAdapter = new DistrictAdapter(CityPickerActivity.this, districts, districtIndex);
                    districtList.setAdapter(districtAdapter);
                    districtAdapter.setOnDistrictClickListener(districtListener);
                } else {
                    districtAdapter.setData(districts);
                }
            }else {
                // A city with no districts finishes the picker at once, returning province and
                // city but no district extra.
                districtList.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.putExtra("bundle_key_intent_province_picker_data", province);
                intent.putExtra("bundle_key_intent_city_picker_data", city);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    DistrictAdapter.OnDistrictClickListener districtListener = new DistrictAdapter.OnDistrictClickListener() {
        @Override
        public void onDistrictClick(CityDistrict result, int pos) {
            districtIndex = pos;
            district = result;
            // Returns all three levels, so callers can rely on the district extra only when the
            // chosen city has districts.
            Intent intent = new Intent();
            intent.putExtra("bundle_key_intent_province_picker_data", province);
            intent.putExtra("bundle_key_intent_city_picker_data", city);
            intent.putExtra("bundle_key_intent_city_district_picker_data", district);
            setResult(RESULT_OK, intent);
            finish();
        }
    };


    /**
     * Adds spacing between list rows: every item gets a bottom gap of dividerSize, and items for
     * which the parent's f lookup is not zero also get a top gap of the same size.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerSize;

        public DividerItemDecoration(int dividerSize) {
            this.dividerSize = dividerSize;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = this.dividerSize;
            if (parent.f(view) != 0) outRect.top = this.dividerSize;
        }
    }
}
