/*
 * Shows a two-level subway filter: a three-column grid of subway lines and, over it, a grid of the
 * chosen line's stations that is revealed or hidden with a circular animation. Line data comes
 * from AppState.cache when it holds both districts and subways; otherwise RoomSearchPresenter
 * loads it and calls back into loadSubways. The processed result is cached and kept in
 * districtsSubways, which click handling indexes by grid position. Picks made by tap or through
 * selectSubwayById and selectStationById highlight a cell and are reported to the host context
 * through OnSubwayFilterListener, with station position 0 acting as a reset cell.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.config.AppConfig;
import com.oblabex.renter.presenter.roomsearch.filter.RoomSearchPresenter;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.Station;
import com.oblabex.renter.model.roomsearch.Subway;
import com.oblabex.renter.widget.circularreveal.animation.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Instrumented
public class MapFilterSubwayFragment extends Fragment implements com.oblabex.renter.adapter.recycler.RecyclerItemClickListener.OnItemClickListener, RoomSearchPresenter.LoadCallback<DistrictsSubways> {

    /**
     * Set in onAttach to the host context and cleared in onDetach, so every call through it is
     * null-checked.
     */
    OnSubwayFilterListener listener;

    @Bind(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;

    @Bind(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;

    SubwayAdapter subwayAdapter;
    StationAdapter stationAdapter;

    private String logTag = getClass().getSimpleName();

    /**
     * Last processed data, and its subways list is the one handed to subwayAdapter, so a grid
     * position maps to the same Subway here.
     */
    DistrictsSubways districtsSubways;

    /**
     * Used only when the cache lacks usable data, and it reports back through onSubwaysLoaded.
     */
    RoomSearchPresenter presenter = new RoomSearchPresenter();

    public static MapFilterSubwayFragment newInstance() {
        return new MapFilterSubwayFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_filter_district, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both adapters must exist before any data arrives, since applySubways writes into
        // subwayAdapter.
        initDistrictList();
        initAreaList();

        districtsSubways = AppState.cache.get(AppConfig.DISTRICTS_SUBWAYS);
        // Cached data is used only when both lists are present, and a partial entry triggers a
        // fresh load instead.
        if (districtsSubways != null && districtsSubways.districts != null && districtsSubways.subways != null) {
            loadSubways(districtsSubways);
        } else {
            presenter.loadDistrictsSubways(this);
        }
    }

    private void initAreaList() {
        stationAdapter = new StationAdapter(getContext());
        // Handles taps on the station grid, where position 0 is the reset cell that showStations
        // puts first and every other position is a real station.
        recyclerViewArea.a(new RecyclerItemClickListener(getContext(), recyclerViewArea, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onSubwayClick(View view, int position) {
                // A tap on the reset cell leaves the highlight unchanged, while any other tap
                // replaces the previous station highlight before the station is reported.
                if (stationAdapter != null && position != 0) {
                    stationAdapter.selectPosition(position, true);
                    stationAdapter.notifyDataSetChanged();
                }
                if (position == 0) {
                    hideAreaList(view);
                    if (listener != null) {
                        listener.onAreaReset();
                    }
                } else if (stationAdapter != null) {
                    Station data = (Station) stationAdapter.getItem(position);
                    if (listener != null) {
                        listener.onStationSelected(view, data);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerViewArea.setAdapter(stationAdapter);

        GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
        gm.b(0);
        recyclerViewArea.setLayoutManager(gm);
    }

    private void initDistrictList() {
        subwayAdapter = new SubwayAdapter(getContext());
        recyclerViewDistrict.a(new RecyclerItemClickListener(getContext(), recyclerViewDistrict, this));
        recyclerViewDistrict.setAdapter(subwayAdapter);

        GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
        gm.b(0);
        recyclerViewDistrict.setLayoutManager(gm);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement OnSubwayFilterListener fails at once with
        // a RuntimeException, not later at the first pick.
        if (context instanceof OnSubwayFilterListener) {
            listener = (OnSubwayFilterListener) context;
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
        // Nulls the bound list fields, so recyclerViewDistrict and recyclerViewArea must not be
        // used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSubwaysLoaded(RoomSearchPresenter source, DistrictsSubways data) {
        loadSubways(data);
    }

    /**
     * Passes the data through AppConfig.processDistrictsSubways inside an Observable chain given a
     * new-thread scheduler and the main-thread scheduler. applySubways then caches the result
     * under DISTRICTS_SUBWAYS, keeps it in districtsSubways and gives its subways to the line
     * grid. Data taken from the cache goes through the same processing and is stored again.
     */
    public void loadSubways(final DistrictsSubways data) {
        Observable.just(data)
                .c(new Func1<DistrictsSubways, Observable<DistrictsSubways>>() {
                    @Override
                    public Observable<DistrictsSubways> call(DistrictsSubways districtsSubways) {
                        return Observable.just(AppConfig.processDistrictsSubways(districtsSubways));
                    }
                })
                .b(Schedulers.newThread())
                .a(AndroidSchedulers.mainThread())
                .d(new Action1<DistrictsSubways>() {
                    @Override
                    public void call(DistrictsSubways data) {
                        applySubways(data);
                    }

                    public void applySubways(DistrictsSubways data) {
                        AppState.cache.put(AppConfig.DISTRICTS_SUBWAYS, data);
                        districtsSubways = data;
                        subwayAdapter.setData(data.subways);
                    }
                });
    }

    @Override
    public void onLoadFailed(RoomSearchPresenter source, Throwable e) {

    }


    /**
     * Highlights the tapped line and drops any station highlight before the data check, so the
     * grid changes even while districtsSubways is still null.
     */
    @Override
    public void onSubwayClick(View view, int position) {
        selectSubwayPosition(position);

        clearStationSelection();

        if (districtsSubways == null || districtsSubways.subways == null) {
            return;
        }

        // The position indexes districtsSubways.subways directly, which works because that list is
        // what subwayAdapter shows.
        Subway subway = districtsSubways.subways.get(position);
        showStations(view, subway);

        if (listener != null) {
            listener.onSubwaySelected(view, subway);
        }
    }

    /**
     * Makes the station grid visible and, given a source cell, grows it as a circle from that
     * cell's centre over 360 ms, hiding the line grid only when the animation ends. Without a
     * source cell the line grid is hidden at once.
     */
    public void revealAreaList(View fromView) {
        recyclerViewArea.setVisibility(View.VISIBLE);
        if (fromView != null) {
            Rect viewRect = new Rect();
            fromView.getHitRect(viewRect);
            int cx = viewRect.centerX();
            int cy = viewRect.centerY();
            // The radius reaches the farthest corner from the centre. For a centre of (50, 30) in
            // a 300 by 200 grid, hypot(max(50, 250), max(30, 170)) = hypot(250, 170), about 302.
            float radius = (float) Math.hypot(
                    Math.max(cx, recyclerViewArea.getWidth() - cx),
                    Math.max(cy, recyclerViewArea.getHeight() - cy));
            Animator animator = ViewAnimationUtils.createCircularReveal(recyclerViewArea, cx, cy, 0, radius);
            animator.setInterpolator(new android.support.v4.view.b.b());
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
     * Works in reverse of revealAreaList by shrinking the station grid to nothing around the
     * source cell's centre. The line grid is shown as the animation starts, so it already lies
     * under the shrinking circle, and the station grid ends INVISIBLE rather than GONE.
     */
    public void hideAreaList(View fromView) {
        if (fromView != null) {
            Rect viewRect = new Rect();
            fromView.getHitRect(viewRect);
            int cx = viewRect.centerX();
            int cy = viewRect.centerY();
            float radius = (float) Math.hypot(
                    Math.max(cx, recyclerViewArea.getWidth() - cx),
                    Math.max(cy, recyclerViewArea.getHeight() - cy));
            Animator animator = ViewAnimationUtils.createCircularReveal(recyclerViewArea, cx, cy, radius, 0);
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
            // Without a source cell, the same end state is set at once.
            recyclerViewDistrict.setVisibility(View.VISIBLE);
            recyclerViewArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {}

    /**
     * Selects a line by id from code rather than by tap, drops any station highlight and shows
     * that line's stations. Unlike onSubwayClick, it does not tell the listener of the pick.
     */
    public void selectSubwayById(String subwayId) {
        Logger.log(logTag, "setSelectedSubway: ");
        if (subwayId == null) {
            return;
        }
        List<Subway> data = subwayAdapter.getData();
        if (data == null) {
            return;
        }

        // An id that matches no line leaves position at 0, so the first line is selected, and on
        // duplicate ids the first match wins.
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (subwayId.equals(data.get(i).subwayId)) {
                position = i;
                break;
            }
        }

        // If c returns null here, showStations still runs and revealAreaList switches the grids
        // without animating.
        View itemView = recyclerViewDistrict.getLayoutManager().c(position);
        selectSubwayPosition(position);
        recyclerViewDistrict.a(position);
        recyclerViewArea.a(0);

        clearStationSelection();

        if (districtsSubways != null && districtsSubways.subways != null) {
            Subway subway = districtsSubways.subways.get(position);

            showStations(itemView, subway);
        }
    }

    /**
     * Does nothing when the line or its station list is null, leaving the station grid as it was.
     */
    private void showStations(View itemView, Subway subway) {
        if (subway == null || subway.stations == null) {
            return;
        }

        List<Station> stationsNew = new ArrayList<>();
        // Index 0 is the reset cell, so station i of the line sits at grid position i + 1, and
        // both click paths treat position 0 as reset.
        stationsNew.add(new Station("\u2573"));
        stationsNew.addAll(subway.stations);
        stationAdapter.setData(stationsNew);

        revealAreaList(itemView);
    }

    private void clearStationSelection() {
        if (stationAdapter != null) {
            stationAdapter.clearSelection();
            stationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selection is only stored in the adapter, and notifyDataSetChanged rebinds the rows so the
     * highlight moves.
     */
    private void selectSubwayPosition(int position) {
        if (subwayAdapter != null) {
            subwayAdapter.selectPosition(position, true);
            subwayAdapter.notifyDataSetChanged();
        }
    }

    private void selectStationPosition(int position) {
        if (stationAdapter != null) {
            stationAdapter.selectPosition(position, true);
            stationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Selects a station of the currently shown line by id and reports it just as a tap would,
     * including onAreaReset for position 0.
     */
    public void selectStationById(String stationId) {
        if (stationId == null) {
            return;
        }
        List<Station> data = stationAdapter.getData();
        if (data == null) {
            return;
        }

        // Position 0 is the reset cell, so an id that matches no station ends with the station
        // grid hidden and onAreaReset called.
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (stationId.equals(data.get(i).stationId)) {
                position = i;
                break;
            }
        }

        if (recyclerViewArea.getVisibility() != View.VISIBLE) {
            // 若不是弹出状态，直接隐藏区域筛选列表
            recyclerViewDistrict.setVisibility(View.INVISIBLE);
            recyclerViewArea.setVisibility(View.VISIBLE);
        }
        View itemView = recyclerViewArea.getLayoutManager().c(position);

        // Unlike a tap, this path also highlights position 0 before the grid is hidden.
        selectStationPosition(position);
        recyclerViewArea.a(position);

        if (position == 0) {
            hideAreaList(itemView);
            if (listener != null) {
                listener.onAreaReset();
            }
        } else if (stationAdapter != null) {
            Station data2 = (Station) stationAdapter.getItem(position);
            if (listener != null) {
                listener.onStationSelected(itemView, data2);
            }
        }
    }

    /**
     * These lifecycle and visibility hooks pass each event to VdsAgent after the superclass has
     * handled it.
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

    /**
     * Implemented by the hosting context. onAreaReset fires when the reset cell is chosen, while
     * onStationSelected and onSubwaySelected carry the picked item and its cell view.
     */
    public interface OnSubwayFilterListener {
        void onStationSelected(View view, Station area);
        void onSubwaySelected(View view, Subway subway);
        void onAreaReset();
    }
}
