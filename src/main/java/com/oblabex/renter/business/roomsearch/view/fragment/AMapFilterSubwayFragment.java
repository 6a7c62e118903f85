/*
 * Presents a two-level subway picker in one area: a four-column grid of subway lines and, in the
 * same space, a four-column grid of the chosen line's stations, swapped with a circular reveal
 * animation. Line data comes from AppState.cache keyed by GDMapUtil.cityCode or from
 * DistrictPresenter. It is run through DistrictDataProcessor on an IO thread and then stored in
 * the cache, in districtsSubways and in subwayAdapter. Tapping a line, or calling
 * selectSubwayById, fills the station grid with a back entry followed by that line's stations and
 * reveals it. Tapping a station or the back entry, or calling selectStationById, reports the
 * choice to the host activity, which onAttach requires to implement AreaSelectionListener.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.business.roomsearch.adapter.StationAdapter;
import com.oblabex.renter.business.roomsearch.adapter.SubwayAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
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

@Instrumented
public class AMapFilterSubwayFragment extends Fragment implements RecyclerItemClickListener.ItemClickListener, DistrictPresenter.DistrictLoadCallback<DistrictsSubways> {
    /**
     * Items come from showStations, so position 0 is the back entry and station k of the line sits
     * at position k+1.
     */
    StationAdapter stationAdapter;
    private String tag;
    /**
     * Last processed data for the current city. onClick and selectSubwayById use line-grid
     * positions as indexes into its subways list, which lines up because loadSubways gives
     * subwayAdapter that same list.
     */
    public DistrictsSubways districtsSubways;
    /**
     * Host activity, set in onAttach and null after onDetach, which is why every call through it
     * is null-checked.
     */
    AreaSelectionListener listener;
    SubwayAdapter subwayAdapter;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;
    DistrictPresenter presenter;


    /**
     * The presenter is created here so presenter.load can run as soon as the view exists; tag is
     * the class's simple name, used for logging.
     */
    public AMapFilterSubwayFragment() {
        tag = getClass().getSimpleName();
        presenter = new DistrictPresenter();
    }

    public static AMapFilterSubwayFragment newInstance() {
        AMapFilterSubwayFragment fragment = new AMapFilterSubwayFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_filter_district, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both grids are set up first because the loaded data is handed to subwayAdapter. Data is
     * cached per GDMapUtil.cityCode. It is fetched again when there is no entry or when either
     * districts or subways is null. Otherwise the cached value still goes through loadSubways.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDistrictList();
        setupAreaList();

        districtsSubways = AppState.cache.get(String.valueOf(GDMapUtil.cityCode));
        if (districtsSubways == null || districtsSubways.districts == null || districtsSubways.subways == null) {
            presenter.load(this);
        } else if (districtsSubways != null) {
            loadSubways(districtsSubways);
        }
    }

    /**
     * Station grid. A tap at any position except 0 is highlighted before it is reported; position
     * 0 is never highlighted.
     */
    private void setupAreaList() {
        stationAdapter = new StationAdapter(getContext());
        recyclerViewArea
                .addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewArea, new RecyclerItemClickListener.ItemClickListener() {
                    @Override
                    public void onLongClick(View view, int position) {
                    }

                    @Override
                    public void onClick(View view, int position) {
                        if (stationAdapter != null && position != 0) {
                            stationAdapter.setSelectedPosition(position, true);
                            stationAdapter.notifyDataSetChanged();
                        }

                        // The first item is the back entry that returns to the subway lines
                        if (position == 0) {
                            hideAreaList(view);
                            if (listener != null) {
                                listener.onBackToDistricts();
                            }
                        } else if (stationAdapter != null) {
                            // getItem returns a general type, so the item is cast back to Station.
                            Station station = (Station) stationAdapter.getItem(position);

                            if (listener != null) {
                                listener.onStationSelected(view, station);
                            }
                        }
                    }
                }));
        recyclerViewArea.setAdapter(stationAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerViewArea.setLayoutManager(manager);
    }

    /**
     * Line grid. This fragment is its click listener, so taps arrive at onClick and onLongClick
     * below.
     */
    private void setupDistrictList() {
        subwayAdapter = new SubwayAdapter(getContext());
        recyclerViewDistrict
                .addOnItemTouchListener(new RecyclerItemClickListener(recyclerViewDistrict, this));
        recyclerViewDistrict.setAdapter(subwayAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerViewDistrict.setLayoutManager(manager);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AreaSelectionListener fails at attach time, so listener
        // can never hold a different type.
        if (context instanceof AreaSelectionListener) {
            listener = (AreaSelectionListener) context;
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
        // After unbinding, both RecyclerView fields are null, so nothing that touches the grids
        // may run after onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onDistrictsLoaded(DistrictPresenter presenter, DistrictsSubways districtsSubways) {
        loadSubways(districtsSubways);
    }

    /**
     * Does nothing for null. Otherwise DistrictDataProcessor.process runs on an IO thread and the
     * result is handled on the main thread, where the adapter may be touched. Because the
     * processed value overwrites the cache entry, the next onViewCreated for the same city takes
     * the cached branch.
     */
    public void loadSubways(DistrictsSubways districtsSubways) {
        if (districtsSubways != null) {
            Observable.just(districtsSubways)
                    .flatMap(new Function<DistrictsSubways, ObservableSource<DistrictsSubways>>() {
                        @Override
                        public ObservableSource<DistrictsSubways> apply(
                                DistrictsSubways district) throws Exception {
                            return Observable.just(DistrictDataProcessor.process(district));
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DistrictsSubways>() {
                        @Override
                        public void accept(DistrictsSubways district)
                                throws Exception {
                            // The key is read from GDMapUtil.cityCode when the result arrives, not
                            // when the request was made.
                            AppState.cache.put(String.valueOf(GDMapUtil.cityCode), district);

                            AMapFilterSubwayFragment.this.districtsSubways = district;
                            subwayAdapter.setData(district.subways);
                        }
                    });
        }
    }

    @Override
    public void onLoadFailed(DistrictPresenter presenter, Throwable throwable) {

    }

    /**
     * Tap on a line. The line highlight and the clearing of the old station highlight happen
     * before the null check, so they take effect even before data is loaded. Only after that check
     * is the position used as an index into districtsSubways.subways.
     */
    @Override
    public void onClick(View view, int position) {
        selectSubwayPosition(position);
        //刷新地铁站数据。
        clearStations();
        if (districtsSubways != null && districtsSubways.subways != null) {
            Subway subway = districtsSubways.subways.get(position);
            showStations(view, subway);

            if (listener != null) {
                listener.onSubwaySelected(view, subway);
            }
        }
    }

    /**
     * Both grids switch at once. When clickView is given, the station grid then grows from the
     * centre of the tapped cell. The radius is the distance from that centre to the farthest
     * corner, so the final circle covers the whole grid. Example: centre (100, 50) in a 400×300
     * grid gives max(100, 300) = 300 and max(50, 250) = 250, so radius = hypot(300, 250) ≈ 390.5.
     */
    public void showAreaList(View clickView) {
        recyclerViewArea.setVisibility(View.VISIBLE);
        recyclerViewDistrict.setVisibility(View.GONE);
        if (clickView != null) {
            //显示动画
            Rect rect = new Rect();
            clickView.getHitRect(rect);
            int cx = rect.centerX();
            int cy = rect.centerY();
            float radius = (float) Math
                    .hypot(Math.max(cx, recyclerViewArea.getWidth() - cx), Math
                            .max(cy, recyclerViewArea.getHeight() - cy));
            Animator animator =
                    CircularRevealAnimator.createCircularReveal(recyclerViewArea, cx, cy, 0, radius);
            animator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.setDuration(360);
            animator.start();
        } else {
            recyclerViewDistrict.setVisibility(View.GONE);
        }
    }

    /**
     * Reverse of showAreaList: the circle shrinks from the same farthest-corner radius to 0 toward
     * the tapped cell. The visibility swap waits for onAnimationEnd, because hiding the station
     * grid earlier would cut the animation short. The station grid becomes INVISIBLE rather than
     * GONE, so it keeps its laid-out size.
     */
    public void hideAreaList(View clickView) {
        if (clickView != null) {
            Rect rect = new Rect();
            clickView.getHitRect(rect);
            int cx = rect.centerX();
            int cy = rect.centerY();
            float radius = (float) Math
                    .hypot(Math.max(cx, recyclerViewArea.getWidth() - cx), Math
                            .max(cy, recyclerViewArea.getHeight() - cy));
            Animator animator =
                    CircularRevealAnimator.createCircularReveal(recyclerViewArea, cx, cy, radius, 0);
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
            // With no view to animate from, the grids switch at once.
            recyclerViewDistrict.setVisibility(View.VISIBLE);
            recyclerViewArea.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * Selects a line without a tap. Nothing happens for a null id or when the adapter has no data.
     * If no subwayId matches, position stays 0 and the first line is selected and opened.
     */
    public void selectSubwayById(String subwayId) {
        Logger.debug(tag, "setSelectedSubway: ");
        if (subwayId != null) {
            List<Subway> subways = subwayAdapter.getData();
            if (subways != null) {
                int position = 0;
                for (int i = 0; i < subways.size(); i++) {
                    if (subwayId.equals(subways.get(i).subwayId)) {
                        position = i;
                        break;
                    }
                }
                // findViewByPosition returns null when that cell is not laid out. showAreaList
                // then swaps the grids without animation.
                View clickView = recyclerViewDistrict.getLayoutManager().findViewByPosition(position);
                selectSubwayPosition(position);
                recyclerViewDistrict.scrollToPosition(position);
                // The station grid starts at its top for the newly shown line.
                recyclerViewArea.scrollToPosition(0);
                clearStations();
                if (districtsSubways != null && districtsSubways.subways != null)
                    showStations(clickView, districtsSubways.subways.get(position));
            }
        }
    }

    /**
     * Builds a new list with one Station made from a single-character label at index 0, followed
     * by the line's stations. Nothing happens when the line or its stations are null, and the line
     * grid stays shown.
     */
    private void showStations(View view, Subway subway) {
        if (subway != null && subway.stations != null) {
            List<Station> stations = new ArrayList<Station>();
            stations.add(new Station("╳"));
            stations.addAll(subway.stations);
            stationAdapter.setData(stations);
            showAreaList(view);
        }
    }

    /**
     * Only the highlight is cleared; the items stay until showStations replaces them.
     */
    private void clearStations() {
        if (stationAdapter != null) {
            stationAdapter.clearSelection();
            stationAdapter.notifyDataSetChanged();
        }
    }

    private void selectSubwayPosition(int position) {
        if (subwayAdapter != null) {
            subwayAdapter.setSelectedPosition(position, true);
            subwayAdapter.notifyDataSetChanged();
        }
    }

    private void selectStationPosition(int position) {
        if (stationAdapter != null) {
            stationAdapter.setSelectedPosition(position, true);
            stationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears both highlights and collapses the station grid. The grid itself is passed as
     * clickView, so the circle closes toward the grid's own centre. Both adapters must already
     * exist, which setupAreaList and setupDistrictList ensure in onViewCreated.
     */
    public void resetSelection() {
        stationAdapter.clearSelection();
        stationAdapter.notifyDataSetChanged();
        hideAreaList(recyclerViewArea);

        subwayAdapter.clearSelection();
        subwayAdapter.notifyDataSetChanged();
    }

    // Selects the station with the given id and reports it to the listener
    public void selectStationById(String stationId) {
        // Nothing happens for a null id or when the station grid has no data. Index 0 is the back
        // entry, so an id that matches no station leaves position at 0, returns to the line grid
        // and calls onBackToDistricts.
        if (stationId != null) {
            List<Station> stations = stationAdapter.getData();
            if (stations != null) {
                int position = 0;
                for (int i = 0; i < stations.size(); i++) {
                    if (stationId.equals(stations.get(i).stationId)) {
                        position = i;
                        break;
                    }
                }

                // A hidden station grid is shown at once, without animation, before the selection
                // is applied.
                if (recyclerViewArea.getVisibility() != View.VISIBLE) {
                    recyclerViewDistrict.setVisibility(View.INVISIBLE);
                    recyclerViewArea.setVisibility(View.VISIBLE);
                }
                // This is null when the cell is off-screen. hideAreaList then switches without
                // animation, and onStationSelected receives a null view.
                View clickView = recyclerViewArea.getLayoutManager().findViewByPosition(position);
                selectStationPosition(position);
                recyclerViewArea.scrollToPosition(position);
                if (position == 0) {
                    hideAreaList(clickView);
                    if (listener != null) {
                        listener.onBackToDistricts();
                    }
                } else if (stationAdapter != null) {
                    Station station = (Station) stationAdapter.getItem(position);

                    if (listener != null) {
                        listener.onStationSelected(clickView, station);
                    }
                }
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes are forwarded to the VdsAgent instrumentation; onPause, onResume
        // and setUserVisibleHint below follow the same pattern.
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
     * Implemented by the host activity. onBackToDistricts fires when the back entry is chosen,
     * either by a tap or through selectStationById.
     */
    public interface AreaSelectionListener {
        void onSubwaySelected(View clickView, Subway subway);

        void onStationSelected(View clickView, Station station);

        void onBackToDistricts();
    }
}
