package com.oblabex.renter.business.roomsearch.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.business.roomsearch.adapter.AreaAdapter;
import com.oblabex.renter.business.roomsearch.adapter.DistrictAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.widget.circularreveal.animation.CircularRevealAnimator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel with two four-column grids: the districts, and the areas of the chosen district.
 * Only one grid is shown at a time. Picks are reported to the host through FilterDistrictListener.
 */
@Instrumented
public class AMapFilterDistrictFragment extends Fragment implements RecyclerItemClickListener.ItemClickListener, DistrictPresenter.DistrictLoadCallback<DistrictsSubways> {

    DistrictAdapter districtAdapter;
    AreaAdapter areaAdapter;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;

    DistrictsSubways districtsSubways;

    FilterDistrictListener filterListener;

    private String tag = this.getClass().getSimpleName();

    public AMapFilterDistrictFragment() {
        // Required empty public constructor
    }

    DistrictPresenter presenter = new DistrictPresenter();

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of AMapFilterDistrictFragment.
     */
    public static AMapFilterDistrictFragment newInstance() {
        AMapFilterDistrictFragment fragment = new AMapFilterDistrictFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_map_filter_district, container, false);

        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDistrictList();
        setupAreaList();
        // Cached data is used only when both districts and subways are present. Otherwise it is
        // fetched again and arrives through onLoadSuccess.
        districtsSubways = AppState.cache.get(String.valueOf(GDMapUtil.cityCode));
        if (districtsSubways == null || districtsSubways.districts == null || districtsSubways.subways == null) {
            presenter.load(this);
        } else {
            loadDistricts(districtsSubways);
        }
    }

    public void setupAreaList() {
        areaAdapter = new AreaAdapter(getContext());
        recyclerViewArea.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewArea, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 is the placeholder entry added in showAreas, so it is never marked
                // selected. Tapping it collapses back to the district grid and reports that all
                // districts are chosen.
                if (areaAdapter != null && position != 0) {
                    areaAdapter.setSelectedPosition(position, true);
                    areaAdapter.notifyDataSetChanged();
                }
                if (position == 0) { //显示主要区域
                    AMapFilterDistrictFragment.this.revealDistricts(view);
                    if (filterListener != null) {
                        filterListener.onAllDistrictsSelected();
                    }
                } else {
                    if (areaAdapter != null) {
                        Area area = (Area) areaAdapter.getItem(position);
                        if (filterListener != null) {
                            filterListener.onAreaSelected(view, area);
                        }
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recyclerViewArea.setAdapter(areaAdapter);
        GridLayoutManager areaLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerViewArea.setLayoutManager(areaLayoutManager);
    }

    public void setupDistrictList() {
        districtAdapter = new DistrictAdapter(getContext());
        recyclerViewDistrict.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewDistrict, this));

        recyclerViewDistrict.setAdapter(districtAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerViewDistrict.setLayoutManager(gridLayoutManager);
    }

    private void selectDistrict(int position) {
        if (districtAdapter != null) {
            districtAdapter.setSelectedPosition(position, true);
            districtAdapter.notifyDataSetChanged();
        }
    }

    private void selectArea(int position) {
        if (areaAdapter != null) {
            areaAdapter.setSelectedPosition(position, true);
            areaAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDistrictsLoaded(DistrictPresenter districtPresenter, DistrictsSubways districtsSubways) {
        loadDistricts(districtsSubways);
    }

    public void loadDistricts(DistrictsSubways districtsSubways) {
        if (districtsSubways != null) {
            // DistrictDataProcessor.process runs off the main thread. The cache and adapter are
            // touched only in the subscriber on the main thread. The processed result is what gets
            // cached, so data read back from the cache passes through process again.
            Observable.just(districtsSubways).flatMap(new Function<DistrictsSubways, ObservableSource<DistrictsSubways>>() {
                @Override
                public ObservableSource<DistrictsSubways> apply(final DistrictsSubways data) throws Exception {
                    return Observable.just(DistrictDataProcessor.process(data));
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DistrictsSubways>() {
                @Override
                public void accept(DistrictsSubways data) throws Exception {
                    AppState.cache.put(String.valueOf(GDMapUtil.cityCode), data);
                    AMapFilterDistrictFragment.this.districtsSubways = data;
                    districtAdapter.setData(data.districts);
                }
            });
        }
    }

    @Override
    public void onLoadFailed(DistrictPresenter districtPresenter, Throwable throwable) {

    }

    @Override
    public void onClick(View view, int position) {
        // The old area highlight is cleared before the new district's areas replace the list, so
        // it does not carry over.
        selectDistrict(position);
        clearAreaSelection();
        if (districtsSubways != null && districtsSubways.districts != null) {
            // The tapped position indexes districtsSubways.districts directly. This assumes the
            // adapter holds the same list that loadDistricts gave it.
            District district = districtsSubways.districts.get(position);
            showAreas(view, district);
            if (filterListener != null) {
                filterListener.onDistrictSelected(view, district);
            }
        }
    }

    private void showAreas(View view, District district) {
        if (district != null && district.areas != null) {
            List<Area> areaList = new ArrayList<>();
            // The placeholder at index 0 shifts every real area up by one. Area clicks and
            // selectAreaById treat index 0 as "back to districts".
            areaList.add(new Area("╳"));
            areaList.addAll(district.areas);
            areaAdapter.setData(areaList);
            revealAreas(view);
        }
    }

    private void clearAreaSelection() {
        if (areaAdapter != null) {
            areaAdapter.clearSelection();
            areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FilterDistrictListener, or attaching throws.
        if (context instanceof FilterDistrictListener) {
            filterListener = (FilterDistrictListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filterListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound RecyclerView fields. The public select and reset methods must only
        // be called while the view exists.
        unbinder.unbind();
    }

    /**
     * The radius is the distance from the tapped item's centre to the farthest corner of the area
     * list, so the circle ends up covering the whole list. Example: a centre of (100, 50) in a
     * 400x300 list gives w = 300, h = 250 and a radius of about 390.5.
     */
    public void revealAreas(View view) {
        recyclerViewArea.setVisibility(View.VISIBLE);
        recyclerViewDistrict.setVisibility(View.GONE);
        if (view != null) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            int w = Math.max(centerX, (recyclerViewArea.getWidth() - centerX));
            int h = Math.max(centerY, (recyclerViewArea.getHeight() - centerY));
            float radius = (float) Math.hypot(w, h);
            Animator animator = CircularRevealAnimator.createCircularReveal(recyclerViewArea, centerX, centerY, 0, radius);
            animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.setDuration(360);
            animator.start();
        } else {
            // With no origin view, the lists are switched without animation.
            recyclerViewDistrict.setVisibility(View.GONE);
        }
    }

    public void revealDistricts(View view) {
        if (view != null) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            int w = Math.max(centerX, (recyclerViewArea.getWidth() - centerX));
            int h = Math.max(centerY, (recyclerViewArea.getHeight() - centerY));
            float radius = (float) Math.hypot(w, h);
            // The area list shrinks from the full radius to zero. The grids are swapped only when
            // the animation ends, so the area grid stays visible while it collapses.
            Animator animator = CircularRevealAnimator.createCircularReveal(recyclerViewArea, centerX, centerY, radius, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(360);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerViewArea.setVisibility(View.INVISIBLE);
                    recyclerViewDistrict.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } else {
            recyclerViewDistrict.setVisibility(View.VISIBLE);
            recyclerViewArea.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If no district matches the id, index stays 0 and the first district is selected.
     * findViewByPosition returns null for a row that is not laid out. In that case showAreas
     * switches lists without animation.
     */
    public void selectDistrictById(String districtId) {
        if (districtId == null) return;
        List<District> districtList = districtAdapter.getData();
        if (districtList != null) {
            int index = 0;
            for (int i = 0; i < districtList.size(); i++) {
                District temp = districtList.get(i);
                if (districtId.equals(temp.districtId)) {
                    index = i;
                    break;
                }
            }
            // The view is looked up before scrolling, so it comes from the current layout.
            View view = recyclerViewDistrict.getLayoutManager().findViewByPosition(index);
            selectDistrict(index);
            recyclerViewDistrict.scrollToPosition(index);
            recyclerViewArea.scrollToPosition(0);
            clearAreaSelection();
            if (districtsSubways != null && districtsSubways.districts != null && districtsSubways.districts.size() > 0 && index >= 0) {
                showAreas(view, districtsSubways.districts.get(index));
            }
        }
    }

    public void selectAreaById(String areaId) {
        if (areaId == null) return;
        // The search covers the list as shown, including the placeholder at index 0. An unmatched
        // id keeps index 0 and so acts like choosing the placeholder.
        List<Area> areaList = areaAdapter.getData();
        if (areaList != null) {
            int index = 0;
            for (int i = 0; i < areaList.size(); i++) {
                Area temp = areaList.get(i);
                if (areaId.equals(temp.areaId)) {
                    index = i;
                    break;
                }
            }

            Log.d(tag, "setSelectedDistrict: " + (recyclerViewArea.getVisibility() == View.VISIBLE ? "recyclerViewArea VISIBLE" : "recyclerViewArea INVISIBLE"));
            // make sure the area list is the one shown
            if (recyclerViewArea.getVisibility() != View.VISIBLE) {
                recyclerViewDistrict.setVisibility(View.INVISIBLE);//hide
                recyclerViewArea.setVisibility(View.VISIBLE);
            }
            View view = recyclerViewArea.getLayoutManager().findViewByPosition(index);
            selectArea(index);
            recyclerViewArea.scrollToPosition(index);

            // Unlike a tap, this path marks index 0 as selected before returning to the district
            // grid.
            if (index == 0) { //显示主要区域
                AMapFilterDistrictFragment.this.revealDistricts(view);
                if (filterListener != null) {
                    filterListener.onAllDistrictsSelected();
                }
            } else {
                if (areaAdapter != null) {
                    Area area = (Area) areaAdapter.getItem(index);
                    if (filterListener != null) {
                        filterListener.onAreaSelected(view, area);
                    }
                }
            }
        }
    }

    public void resetSelection() {
        areaAdapter.clearSelection();
        areaAdapter.notifyDataSetChanged();
        // Passing the area list itself as the origin centres the collapse on that list's hit rect.
        revealDistricts(recyclerViewArea);
        districtAdapter.clearSelection();
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * Visibility and lifecycle changes are forwarded to the GrowingIO agent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    public interface FilterDistrictListener {
        void onAreaSelected(View view, Area area);

        void onDistrictSelected(View view, District district);

        void onAllDistrictsSelected();
    }
}
