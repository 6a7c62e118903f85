/*
 * Shows a city's subway lines in a horizontal three-row grid and, once a line is picked, that
 * line's stations in a second grid that is revealed over it with a circular animation. Line data
 * comes from a shared per-city cache or, when that entry is missing or incomplete, from
 * DistrictPresenter; either way loadSubways runs it through DistrictDataProcessor off the main
 * thread, writes the result back to the cache and feeds the line adapter. Taps and the
 * selectSubwayLine/selectStation calls share the same selection helpers. Picks go to the hosting
 * context, which onAttach requires to implement SubwayFilterListener.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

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
import com.oblabex.renter.business.roomsearch.adapter.StationAdapter;
import com.oblabex.renter.business.roomsearch.adapter.SubwayAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.base.config.AppConfig;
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
public class MapFilterSubwayFragment extends Fragment implements RecyclerItemClickListener.ItemClickListener, DistrictPresenter.DistrictLoadCallback<DistrictsSubways> {

    private String className = getClass().getSimpleName();

    /**
     * ButterKnife fills both lists in onCreateView and unbind clears them in onDestroyView, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.recyclerView_district) RecyclerView recyclerViewDistrict;
    @BindView(R.id.recyclerView_area)RecyclerView recyclerViewArea;

    SubwayAdapter subwayAdapter;
    StationAdapter stationAdapter;
    /**
     * Processed data that is currently shown; onClick indexes its subways list by the tapped
     * position, so it must be the same list that was given to subwayAdapter.
     */
    DistrictsSubways districtsSubways;

    /**
     * Set in onAttach and nulled in onDetach, which is why every callback below is null-checked
     * first.
     */
    SubwayFilterListener listener;

    private Unbinder unbinder;
    /**
     * Used only when the cache has no complete entry for the current city; it reports back through
     * onDistrictsLoaded or onLoadFailed.
     */
    DistrictPresenter presenter = new DistrictPresenter();

    public MapFilterSubwayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_map_filter_district, container, false);

        // The Unbinder is kept so that onDestroyView can drop the view references.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters and listeners are set up before any data can arrive, because loadSubways calls
        // subwayAdapter.setData and needs the adapter to exist.
        initDistrictList();
        initAreaList();

        // The cache is keyed by the city code as a string, so each city's processed data can be
        // reused across views.
        districtsSubways = AppState.cache.get(String.valueOf(GDMapUtil.cityCode));

        // An entry that lacks either districts or subways counts as a miss and triggers a fresh
        // load.
        if (districtsSubways == null || districtsSubways.districts == null || districtsSubways.subways == null) {
            presenter.load(this);
        } else
            loadSubways(districtsSubways);

    }

    /**
     * Builds the station grid as three horizontal rows, with a touch listener that handles
     * position 0 differently from real stations.
     */
    private void initAreaList(){
        stationAdapter = new StationAdapter(getContext());
        recyclerViewArea.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewArea, new RecyclerItemClickListener.ItemClickListener(){
            @Override
            public void onClick(View view, int position) {

                if (stationAdapter != null) {
                    // Only real stations get the selection mark; the entry at 0 is never
                    // highlighted.
                    if (position != 0) {
                        stationAdapter.setSelectedPosition(position, true);
                        stationAdapter.notifyDataSetChanged();
                    }
                }

                // position 0 is the close entry that returns to the subway lines
                if (position == 0) {
                    hideAreaList(view);
                    if (listener != null) {
                        listener.onBackToAreas();
                    }
                } else {
                    if (stationAdapter != null) {
                        // Positions follow the list that showStations built with the close entry
                        // first, so position n is station n-1 of the line.
                        Station item = (Station)stationAdapter.getItem(position);
                        if (listener != null) {
                            listener.onStationSelected(view, item);
                        }
                    }
                }
            }
        }));

        recyclerViewArea.setAdapter(stationAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewArea.setLayoutManager(layoutManager);
    }

    /**
     * Same three-row horizontal grid for the lines, but taps go to this fragment's own onClick.
     */
    private void initDistrictList(){
        subwayAdapter = new SubwayAdapter(getContext());
        recyclerViewDistrict.addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewDistrict, this));
        recyclerViewDistrict.setAdapter(subwayAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDistrict.setLayoutManager(layoutManager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement SubwayFilterListener fails right away with a
        // RuntimeException.
        if (context instanceof SubwayFilterListener) {
            listener = (SubwayFilterListener) context;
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
        // unbind nulls both RecyclerViews, and a second call throws, so it must run exactly once
        // per view.
        unbinder.unbind();
    }

    @Override
    public void onDistrictsLoaded(DistrictPresenter sender, DistrictsSubways entry) {
        loadSubways(entry);
    }

    /**
     * Ignores null. Otherwise processing runs on the io scheduler and the result is applied on the
     * main thread: it is cached under the city code, kept in districtsSubways and pushed to the
     * line adapter. Cached data takes the same path, so it is processed again each time the view
     * is created.
     */
    public void loadSubways(DistrictsSubways data) {
        if (data != null) {
            Observable.just(data)
                    .flatMap(new Function<DistrictsSubways, ObservableSource<DistrictsSubways>>() {
                        @Override
                        public ObservableSource<DistrictsSubways> apply(DistrictsSubways districtsSubways) throws Exception {

                            return Observable.just(DistrictDataProcessor.process(districtsSubways));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DistrictsSubways>() {
                        @Override
                        public void accept(DistrictsSubways districtsSubways) throws Exception {
                            // The city code is read when the result arrives, not when the load
                            // started.
                            AppState.cache.put(String.valueOf(GDMapUtil.cityCode), districtsSubways);
                            MapFilterSubwayFragment.this.districtsSubways = districtsSubways;
                            subwayAdapter.setData(districtsSubways.subways);
                        }
                    });
        }
    }

    @Override
    public void onLoadFailed(DistrictPresenter sender, Throwable error) {

    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Order matters: the line gets its mark and the station grid loses its old selection before
     * the new station list is built and revealed from the tapped cell.
     */
    @Override
    public void onClick(View view, int position) {
        selectSubwayItem(position);
        clearStations();

        if (districtsSubways != null) {
            if (districtsSubways.subways != null) {
                // position indexes subways directly, which matches the adapter because loadSubways
                // gave it this same list.
                Subway item = districtsSubways.subways.get(position);
                showStations(view, item);
                if (listener != null) {
                    listener.onSubwaySelected(view, item);
                }
            }
        }
    }

    /**
     * Reveals the station grid as a growing circle centred on the tapped cell. The radius reaches
     * the farthest corner: a centre at (100, 40) in a 600x300 grid gives rx = max(100, 500) = 500,
     * ry = max(40, 260) = 260, radius = hypot(500, 260) ≈ 563.6. The line grid is hidden only when
     * the reveal ends; with a null view the swap is immediate.
     */
    public void showAreaList(View view){
        recyclerViewArea.setVisibility(View.VISIBLE);

        if (view != null) {
            Rect rect = new Rect();
            // getHitRect gives the tapped cell's bounds in its parent's coordinates.
            view.getHitRect(rect);
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            float rx = (float) Math.max(centerX, (recyclerViewArea.getWidth() - centerX));
            float ry = (float) Math.max(centerY, recyclerViewArea.getHeight() - centerY);
            float radius = (float) Math.hypot(rx, ry);

            Animator animator = CircularRevealAnimator.createAnimator(recyclerViewArea, centerX, centerY, 0, radius);
            animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerViewDistrict.setVisibility(View.GONE);
                }
            });
            animator.setDuration(360);
            animator.start();
        } else {
            recyclerViewDistrict.setVisibility(View.GONE);
        }

    }

    /**
     * Reverse of showAreaList: the circle shrinks from the full radius to 0 around the tapped
     * cell. The line grid is made visible at the start so it shows through as the circle closes,
     * and the station grid ends up INVISIBLE rather than GONE.
     */
    public void hideAreaList(View view) {
        if (view != null) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int centerX = rect.centerX();
            int centerY = rect.centerY();
            float rx = (float) Math.max(centerX, (recyclerViewArea.getWidth() - centerX));
            float ry = (float) Math.max(centerY, recyclerViewArea.getHeight() - centerY);
            float radius = (float) Math.hypot(rx, ry);

            Animator animator = CircularRevealAnimator.createAnimator(recyclerViewArea, centerX, centerY, radius, 0);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(360);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    recyclerViewDistrict.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerViewArea.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } else {
            recyclerViewDistrict.setVisibility(View.VISIBLE);
            recyclerViewArea.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Does nothing if the line or its station list is null. Otherwise the adapter gets a new list
     * with the close entry first and then every station, so adapter positions are one higher than
     * the indices in subway.stations.
     */
    private void showStations(View view, Subway subway) {
        if (subway != null) {
            if (subway.stations != null) {
                List<Station> list = new ArrayList<>();
                list.add(new Station("╳"));
                list.addAll(subway.stations);
                stationAdapter.setData(list);
                showAreaList(view);
            }
        }
    }

    private void clearStations() {
        if(stationAdapter != null){
            stationAdapter.clearSelection();
            stationAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Marks the line at position and redraws the whole grid.
     */
    private void selectSubwayItem(int position) {
        if(subwayAdapter != null){
            subwayAdapter.setSelectedPosition(position, true);
            subwayAdapter.notifyDataSetChanged();
        }
    }


    public static MapFilterSubwayFragment newInstance() {
        return new MapFilterSubwayFragment();
    }

    /** Marks the line of the id as picked and lists its stations, as a tap on it does. */
    public void selectSubwayLine(String subwayId) {
        // Returns silently until loadSubways has delivered data, so a call made right after the
        // view is created does nothing.
        if (districtsSubways == null || districtsSubways.subways == null || subwayId == null) {
            return;
        }
        // Linear scan in which the first matching subwayId wins; an unknown id leaves the current
        // selection as it is.
        for (int i = 0; i < districtsSubways.subways.size(); i++) {
            Subway subway = districtsSubways.subways.get(i);
            if (subwayId.equals(subway.subwayId)) {
                selectSubwayItem(i);
                clearStations();
                // A null view makes showAreaList skip the animation and hide the line grid at
                // once.
                showStations(null, subway);
                return;
            }
        }
    }

    /** Marks the station of the id as picked in the station list shown. */
    public void selectStation(String stationId) {
        if (stationAdapter == null || stationAdapter.getData() == null || stationId == null) {
            return;
        }
        List<?> stations = stationAdapter.getData();
        // Starts at 1 to skip the close entry that showStations puts at index 0; the first
        // matching id is selected.
        for (int i = 1; i < stations.size(); i++) {
            if (stationId.equals(((Station) stations.get(i)).stationId)) {
                stationAdapter.setSelectedPosition(i, true);
                stationAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The nearby map search's host: the close item of the station list takes the picked station
     * back to its line.
     */
    public interface OnSubwayFilterListener extends SubwayFilterListener {
        void onStationCleared();

        /**
         * The default routes the close tap to onStationCleared, so implementers need only that
         * method, though they may still override this one.
         */
        @Override
        default void onBackToAreas() {
            onStationCleared();
        }
    }

    /**
     * Callbacks to the host for a line tap, a station tap, and the close tap; the close tap is
     * reported after the station grid has started to hide.
     */
    public interface SubwayFilterListener {
        void onSubwaySelected(View view, Subway subway);
        void onStationSelected(View view, Station station);
        void onBackToAreas();
    }

    /**
     * This override and the three that follow forward lifecycle and visibility changes to VdsAgent
     * after calling the superclass.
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
}
