/*
 * Runs a three-level province, city and district picker over dictionary data from CityDictDao,
 * with one vertical RecyclerView per level. The first load runs in an AsyncTask, falling back to
 * the first province and first city when nothing was preset, and builds the adapters on the main
 * thread afterwards. Later taps reload the lower levels synchronously through the three listeners,
 * and these share the selected* and *Index fields with the load. Picking a district, or a city
 * that has no districts, returns the current selections with setResult and finishes the activity.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomorder.adapter.CityAdapter;
import com.oblabex.renter.business.roomorder.adapter.DistrictAdapter2;
import com.oblabex.renter.business.roomorder.adapter.ProvinceAdapter;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;

import java.util.ArrayList;

public class CityPickerActivity extends BaseActivity {

    private ArrayList<CityProvince> provinces;
    private ArrayList<City> cities;
    private ArrayList<CityDistrict> districts;

    /**
     * Package-visible so CityPickerActivity_Binder can preset it from the intent; when it is still
     * null at load time, the first province is used.
     */
    CityProvince selectedProvince;

    City selectedCity;

    private CityDistrict selectedDistrict;

    private RecyclerView provinceRecycler, cityRecycler, districtRecycler;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private DistrictAdapter2 districtAdapter;

    /**
     * Positions in the current lists that are handed to the adapters as the highlighted row; -1
     * means no row is highlighted.
     */
    int provinceIndex;
    int cityIndex;
    int districtIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before loadData, which reads selectedProvince and selectedCity to choose the
        // starting lists.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        setContentView(R.layout.activity_city_picker_layout);
        initViews();
        loadData();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar(getString(R.string.roomorder_selecte_city), toolbar);

        provinceRecycler = (RecyclerView) findViewById(R.id.recyclerView_province);
        cityRecycler = (RecyclerView) findViewById(R.id.recyclerView_city);
        districtRecycler = (RecyclerView) findViewById(R.id.recyclerView_distract);

        // Each RecyclerView gets its own layout manager, because one LayoutManager instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(layoutManager);
        provinceRecycler.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(layoutManager);
        cityRecycler.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        districtRecycler.setLayoutManager(layoutManager);
        districtRecycler.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));
    }

    /**
     * Makes gaps between rows by adding offsets rather than drawing a line. With dividerSize 2px,
     * each row gets 2px below it and every row except the first also gets 2px above it, so
     * neighbouring rows end up 4px apart and the list has no gap at its top.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int dividerSize;

        public DividerItemDecoration(int dividerSize) {
            this.dividerSize = dividerSize;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = dividerSize;
            if (parent.getChildPosition(view) != 0)          // exclude the first item
                outRect.top = dividerSize;
        }
    }

    private void loadData() {
        // doInBackground only fills fields; all view and adapter work waits for onPostExecute,
        // which runs on the main thread.
        AsyncTask task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                // load provinces
                provinces = (ArrayList<CityProvince>) CityDictDao.getProvinces(CityPickerActivity.this);
                if (provinces != null && provinces.size() > 0) {
                    // load cities
                    if (selectedProvince != null) {
                        // indexOf depends on CityProvince equality, and a preset province that is
                        // not in the list gives -1.
                        provinceIndex = provinces.indexOf(selectedProvince);
                    } else {
                        provinceIndex = 0;
                        selectedProvince = provinces.get(provinceIndex);
                    }
                    // Cities are loaded for whichever province applies, the preset one or the
                    // default.
                    cities = (ArrayList<City>) CityDictDao.getCities(selectedProvince.id);
                    if (cities != null && cities.size() > 0) {
                        if ( selectedCity != null ) {
                            cityIndex = cities.indexOf(selectedCity);
                        } else {
                            cityIndex = 0;
                            selectedCity = cities.get(cityIndex);
                        }

                        // load districts
                        districts = (ArrayList<CityDistrict>) CityDictDao.getDistricts(selectedCity.id);
                        if (districts != null && districts.size() > 0) {
                            // Unless a district is already selected, districtIndex stays -1, so
                            // onPostExecute leaves the district list unfilled until a city is
                            // tapped.
                            if ( selectedDistrict != null ) {
                                districtIndex = districts.indexOf(selectedDistrict);
                            } else {
                                districtIndex = -1;
                            }

                        } else {
                            districtIndex = -1;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Only null results hide a list; an empty but non-null list stays visible.
                if(cities == null){
                    cityRecycler.setVisibility(View.GONE);
                }
                if(districts == null){
                    districtRecycler.setVisibility(View.GONE);
                }

                // The province adapter is rebuilt on every load, while the city and district
                // adapters below are reused when they already exist.
                provinceAdapter = new ProvinceAdapter(CityPickerActivity.this, provinces, provinceIndex);
                provinceRecycler.setAdapter(provinceAdapter);
                provinceAdapter.setProvinceListener(provinceListener);

                if (cityAdapter == null) {
                    cityAdapter = new CityAdapter(CityPickerActivity.this, cities, cityIndex);
                    cityRecycler.setAdapter(cityAdapter);
                    cityAdapter.setCityListener(cityListener);

                } else {
                    cityAdapter.setCities(cities);
                }

                // The district list is only filled when a district position was resolved, meaning
                // districtIndex is 0 or more.
                if (districtIndex >= 0) {
                    if ( districts != null && districts.size() > 0) {
                        districtRecycler.setVisibility(View.VISIBLE);
                        if ( districtAdapter == null ) {
                            districtAdapter = new DistrictAdapter2(CityPickerActivity.this, districts, districtIndex);
                            districtRecycler.setAdapter(districtAdapter);
                        } else {
                            districtAdapter.setDistricts(districts);
                        }
                    }
                }
            }
        };
        task.execute();
    }

    /**
     * A tap on any province hides the district list first. A tap on the current province then
     * returns early, and a tap on another province clears the city highlight (cityIndex -1) and
     * reloads the cities on the main thread.
     */
    ProvinceAdapter.ProvinceListener provinceListener = new ProvinceAdapter.ProvinceListener() {
        @Override
        public void onProvinceSelected(CityProvince province ,int position) {
            districtRecycler.setVisibility(View.GONE);
            if (provinceIndex == position) {
                return;
            }

            provinceIndex = position;
            cityIndex = -1;
            selectedProvince = province;

            // load cities
            cities = (ArrayList<City>) CityDictDao.getCities(selectedProvince.id);
            if (cityAdapter == null) {
                cityAdapter = new CityAdapter(CityPickerActivity.this, cities, cityIndex);
                cityRecycler.setAdapter(cityAdapter);
                cityAdapter.setCityListener(cityListener);
            } else {
                cityAdapter.setCities(cities);
            }
        }
    };

    /**
     * Loads the tapped city's districts on the main thread. If the city has none, it returns only
     * the province and the city and closes the picker.
     */
    CityAdapter.CityListener cityListener = new CityAdapter.CityListener() {
        @Override
        public void onCitySelected(City city ,int position) {
            cityIndex = position;
            selectedCity = city;

            // load districts
            districtRecycler.setVisibility(View.VISIBLE);
            cityIndex = -1;
            districts = (ArrayList<CityDistrict>) CityDictDao.getDistricts(selectedCity.id);
            if ( districts == null || districts.size() == 0 ) {
                // 该城市下没有区域
                districtRecycler.setVisibility(View.GONE);
                // The result omits the district key, so the caller gets no district extra in this
                // case.
                Intent cityPickerData = new Intent();
                cityPickerData.putExtra("bundle_key_intent_province_picker_data", selectedProvince);
                cityPickerData.putExtra("bundle_key_intent_city_picker_data", selectedCity);
                setResult(Activity.RESULT_OK, cityPickerData);

                finish();
                return;
            }
            if (districtAdapter == null) {
                districtAdapter = new DistrictAdapter2(CityPickerActivity.this, districts, districtIndex);
                districtRecycler.setAdapter(districtAdapter);
                districtAdapter.setDistrictListener(districtListener);
            } else {
                districtAdapter.setDistricts(districts);
            }
        }
    };

    /**
     * Ends the picking: all three selections go back under the same keys as in the no-district
     * case, plus a district key.
     */
    DistrictAdapter2.DistrictListener districtListener = new DistrictAdapter2.DistrictListener() {
        @Override
        public void onDistrictSelected(CityDistrict district, int position) {
            districtIndex = position;
            selectedDistrict = district;

            Intent cityPickerData = new Intent();
            cityPickerData.putExtra("bundle_key_intent_province_picker_data", selectedProvince);
            cityPickerData.putExtra("bundle_key_intent_city_picker_data", selectedCity);
            cityPickerData.putExtra("bundle_key_intent_city_district_picker_data", selectedDistrict);
            setResult(Activity.RESULT_OK, cityPickerData);
            finish();
        }
    };
}
