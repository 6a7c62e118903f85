/*
 * Lets the user pick a district, then one of its areas, from two sideways-scrolling three-row
 * grids that share one spot on screen. District data comes from AppState.cache under the current
 * GDMapUtil.cityCode, or else from DistrictPresenter, whose callback runs it through
 * DistrictDataProcessor off the main thread before caching it and filling the district grid.
 * Tapping a district marks it, lists its areas behind a leading close item and reveals the area
 * grid with a circular animation from the tapped cell; tapping the close item shrinks that grid
 * away again. Each pick or clear is passed to the host context, which onAttach requires to be a
 * DistrictSelectListener.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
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
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class MapFilterDistrictFragment extends Fragment implements RecyclerItemClickListener.ItemClickListener, DistrictPresenter.DistrictLoadCallback<DistrictsSubways> {

    @BindView(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;

    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;

    private Unbinder unbinder;
    /**
     * Both adapters are built in onViewCreated before any data arrives, so loadDistricts and the
     * tap handlers can fill them; the null checks guard calls made before that.
     */
    DistrictAdapter districtAdapter;
    AreaAdapter areaAdapter;

    private String className = getClass().getSimpleName();
    DistrictPresenter presenter = new DistrictPresenter();

    /**
     * Processed district data for the current city; positions in the district grid index straight
     * into its districts list, so it must be the same list handed to districtAdapter.
     */
    DistrictsSubways districtsData;
    /**
     * Set from the host in onAttach and cleared in onDetach, so every use checks it for null.
     */
    DistrictSelectListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map_filter_district, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDistrictList();
        setupAreaList();
        // Cached data is used only when both its districts and subways are present; otherwise the
        // presenter loads afresh and answers through onDistrictsLoaded, which ends in the same
        // loadDistricts call.
        districtsData = AppState.cache.get(String.valueOf(GDMapUtil.cityCode));
        if(districtsData != null && districtsData.districts != null && districtsData.subways != null){
            loadDistricts(districtsData);
        } else {
            presenter.load(this);
        }
    }

    public void setupAreaList(){
        areaAdapter = new AreaAdapter(getContext());
        recyclerViewArea.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewArea, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(areaAdapter != null){
                    // Index 0 is the close item added by showAreas, so it is never marked as
                    // selected.
                    if(position != 0){
                        areaAdapter.setSelectedPosition(position,true);
                        areaAdapter.notifyDataSetChanged();
                    }
                }

                // the first item closes the area list
                if(position == 0){
                    hideAreas(view);
                    if(listener != null){
                        // Hosts that implement OnDistrictFilterListener receive this as
                        // onAreaCleared.
                        listener.onDistrictCleared();
                    }
                } else {
                    if(areaAdapter != null) {
                        // Positions past 0 map onto the district's areas shifted by one, because
                        // of the close item.
                        Area area = (Area) areaAdapter.getItem(position);
                        if(listener != null){
                            listener.onAreaSelected(view, area);
                        }
                    }
                }
            }

        }));
        recyclerViewArea.setAdapter(areaAdapter);
        // With HORIZONTAL orientation the span count of 3 is the number of rows, so items fill
        // columns top to bottom and the grid scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewArea.setLayoutManager(layoutManager);
    }

    public void setupDistrictList(){
        districtAdapter = new DistrictAdapter(getContext());
        // The fragment itself handles district taps through its onClick.
        recyclerViewDistrict.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewDistrict, this));
        recyclerViewDistrict.setAdapter(districtAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDistrict.setLayoutManager(layoutManager);
    }

    private void selectDistrict(int position){
        if(districtAdapter != null){
            districtAdapter.setSelectedPosition(position,true);
            districtAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fails at once with a RuntimeException when the host context does not implement
     * DistrictSelectListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DistrictSelectListener) {
            listener = (DistrictSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView fields; they must not be touched after this until
        // onCreateView binds again.
        unbinder.unbind();
    }

    /**
     * Handles a tap in the district grid: marks the district, drops any area selection left from
     * the previous district, then shows the tapped district's areas and reports it. Without
     * districtsData only the marking happens.
     */
    @Override
    public void onClick(View view, int position) {
        selectDistrict(position);
        clearAreas();
        if(districtsData != null && districtsData.districts != null) {
            District district = districtsData.districts.get(position);
            showAreas(view, district);
            if(listener != null){
                listener.onDistrictSelected(view, district);
            }
        }
    }

    private void showAreas(View view, District district){
        if(district != null && district.areas != null){
            List<Area> areas = new ArrayList<>();
            // Index 0 of the area list is always this close item, which is why the tap handler and
            // selectArea treat position 0 apart.
            areas.add(new Area("\u2573"));
            areas.addAll(district.areas);
            areaAdapter.setData(areas);
            revealAreas(view);
        }
    }
    /**
     * Drops the area selection before a new area list is set, so no index from the previous
     * district stays marked.
     */
    private void clearAreas(){
        if(areaAdapter != null){
            areaAdapter.clearSelection();
            areaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDistrictsLoaded(DistrictPresenter presenter, DistrictsSubways data) {
        loadDistricts(data);
    }

    /**
     * Ignores null data. The processing runs on an io thread, and the result is cached, stored and
     * shown on the main thread.
     */
    public void loadDistricts(DistrictsSubways data){
        if(data != null){
            Observable.just(data).flatMap(new Function<DistrictsSubways, ObservableSource<DistrictsSubways>>() {
                @Override
                public ObservableSource<DistrictsSubways> apply(final DistrictsSubways t) throws Exception {
                    return Observable.just(DistrictDataProcessor.process(t));
                }
            }).subscribeOn(
                    Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DistrictsSubways>() {
                        @Override
                        public void accept(DistrictsSubways t) throws Exception {
                            // Caching the processed result lets the next onViewCreated for the
                            // same city skip the presenter.
                            AppState.cache.put(String.valueOf(GDMapUtil.cityCode), t);
                            districtsData = t;
                            districtAdapter.setData(t.districts);
                        }
                    });
        }
    }

    @Override
    public void onLoadFailed(DistrictPresenter presenter, Throwable e) {

    }


    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Creates the fragment with no arguments; all its state is set up in onViewCreated.
     */
    public static MapFilterDistrictFragment newInstance() {
        return new MapFilterDistrictFragment();
    }

    /** Marks the district of the id as picked and lists its areas, as a tap on it does. */
    public void selectDistrict(String districtId) {
        if (districtsData == null || districtsData.districts == null || districtId == null) {
            return;
        }
        for (int i = 0; i < districtsData.districts.size(); i++) {
            District district = districtsData.districts.get(i);
            if (districtId.equals(district.districtId)) {
                selectDistrict(i);
                clearAreas();
                // A null anchor makes revealAreas swap the grids at once, with no animation.
                showAreas(null, district);
                return;
            }
        }
    }

    /** Marks the area of the id as picked in the area list shown. */
    public void selectArea(String areaId) {
        if (areaAdapter == null || areaAdapter.getData() == null || areaId == null) {
            return;
        }
        List<?> areas = areaAdapter.getData();
        // Starts at 1 to skip the close item at index 0; an id not in the list leaves the
        // selection unchanged.
        for (int i = 1; i < areas.size(); i++) {
            if (areaId.equals(((Area) areas.get(i)).areaId)) {
                areaAdapter.setSelectedPosition(i, true);
                areaAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The nearby map search's host: the close item of the area list takes the picked area back
     * to its district.
     */
    public interface OnDistrictFilterListener extends DistrictSelectListener {
        void onAreaCleared();

        /**
         * Routes the close-item tap into onAreaCleared, so implementers supply only that method.
         */
        @Override
        default void onDistrictCleared() {
            onAreaCleared();
        }
    }

    public interface DistrictSelectListener{
        void onDistrictCleared();
        void onDistrictSelected(View anchor, District district);

        void onAreaSelected(View anchor, Area area);
    }


    /**
     * Shows the area grid over the district grid with a circle growing from the anchor's centre,
     * and hides the district grid only when the animation ends, so it stays visible beneath until
     * covered. getHitRect gives the anchor's bounds in its parent's coordinates, and these are
     * used as the circle centre in the area grid.
     */
    public void revealAreas(View anchor){
        recyclerViewArea.setVisibility(View.VISIBLE);
        if(anchor != null) {
            Rect hit = new Rect();
            anchor.getHitRect(hit);
            int cx = hit.centerX();
            int cy = hit.centerY();
            // The end radius reaches the farthest corner of the area grid: for a centre of (100,
            // 40) in a 300 by 120 grid it is hypot(max(100, 200), max(40, 80)) = hypot(200, 80),
            // about 215.4, so the whole grid is covered.
            float finalRadius = (float) Math.hypot(
                    Math.max(cx, recyclerViewArea.getWidth() - cx),
                    Math.max(cy, recyclerViewArea.getHeight() - cy));

            Animator anim = CircularRevealAnimator.createCircularReveal(recyclerViewArea, cx, cy, 0.0F, finalRadius);
            anim.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerViewDistrict.setVisibility(View.GONE);
                }
            });
            anim.setDuration(360);
            anim.start();
        } else {
            recyclerViewDistrict.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses revealAreas: the circle shrinks from full size to zero around the anchor, and the
     * district grid is made visible at the start so it shows through as the area grid disappears.
     */
    public void hideAreas(View anchor){
        if (anchor != null) {
            Rect hit = new Rect();
            anchor.getHitRect(hit);
            int cx = hit.centerX();
            int cy = hit.centerY();
            float finalRadius = (float) Math.hypot(
                    Math.max(cx, recyclerViewArea.getWidth() - cx),
                    Math.max(cy, recyclerViewArea.getHeight() - cy));

            final Animator anim = CircularRevealAnimator.createCircularReveal(recyclerViewArea, cx, cy, finalRadius, 0.0F);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(360);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    recyclerViewDistrict.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE, not GONE, keeps the area grid in layout.
                    recyclerViewArea.setVisibility(View.INVISIBLE);
                }
            });

            anim.start();
        } else {
            recyclerViewDistrict.setVisibility(View.VISIBLE);
            recyclerViewArea.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * This and the overrides below pass each visibility and lifecycle change on to VdsAgent after
     * the framework call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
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
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }

}
