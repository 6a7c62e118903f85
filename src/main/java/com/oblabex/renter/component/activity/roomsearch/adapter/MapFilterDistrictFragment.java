/*
 * Shows a grid of districts and, once one is picked, a grid of that district's areas revealed over
 * it with a circular animation, reporting each choice to the host activity through
 * DistrictFragmentListener. District data comes from a shared cache when that holds both districts
 * and subways, otherwise from RoomSearchPresenter, whose onSuccess feeds the same
 * loadDistrictsSubways path that processes, caches and displays it. Clicking a district selects
 * it, rebuilds the area list with an extra first entry at position 0 meaning all areas, and shows
 * the area grid; clicking that entry hides the area grid again. selectDistrictById and
 * selectAreaById replay these steps from an id.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.RecyclerItemClickListener;
import com.oblabex.renter.helper.DistrictsHelper;
import com.oblabex.renter.model.roomsearch.Area;
import com.oblabex.renter.model.roomsearch.District;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.presenter.loader.roomsearch.RoomSearchPresenter;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.widget.circularreveal.animation.CircularRevealUtils;

import java.util.ArrayList;
import java.util.List;

import rx.e_2;
import rx.schedulers.Schedulers;

@Instrumented
public class MapFilterDistrictFragment extends Fragment implements RecyclerItemClickListener.OnItemClickListener,
        RoomSearchPresenter.ResultCallback<DistrictsSubways> {

    public static MapFilterDistrictFragment newInstance() {
        return new MapFilterDistrictFragment();
    }


    public MapFilterDistrictFragment() {
        // Required empty public constructor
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
        // Both adapters must exist before any data arrives, since loadDistrictsSubways writes into
        // districtAdapter and the click handlers use both.
        setupDistrictRecycler();
        setupAreaRecycler();

        // use the cached districts if they are complete, otherwise load them
        districtsSubways = AppState.cache.get(DistrictsHelper.KEY_DISTRICTS_SUBWAYS);
        // A cache hit still goes through loadDistrictsSubways, which processes the data again and
        // writes it back; a miss asks the presenter, which answers through onSuccess or onError on
        // this fragment.
        if (districtsSubways == null || districtsSubways.districts == null || districtsSubways.subways == null) {
            loader.load(this);
        } else loadDistrictsSubways(districtsSubways);

    }

    /**
     * Filled by the generated ViewBinder in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.recyclerView_district)
    RecyclerView recyclerViewDistrict;
    /**
     * Given districtsSubways.districts in loadDistrictsSubways; onItemClick relies on grid
     * positions matching indexes in that list.
     */
    DistrictAdapter districtAdapter;

    @Bind(R.id.recyclerView_area)
    RecyclerView recyclerViewArea;
    /**
     * Holds the list built by showAreas, whose position 0 is the all-areas entry and whose later
     * positions are the district's areas in order.
     */
    AreaAdapter areaAdapter;

    public void setupAreaRecycler() {
        areaAdapter = new AreaAdapter(getContext());
        // Position 0 is the all-areas entry: it is never marked selected, it closes the area grid
        // and reports onAllAreasSelected. Any other position is marked selected and reported with
        // its Area through onAreaSelected.
        recyclerViewArea.a(new RecyclerItemClickListener(getContext(), recyclerViewArea, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (areaAdapter != null && position != 0) {
                    areaAdapter.s_select(position, true);
                    areaAdapter.f();
                }

                if (position == 0) {
                    hideAreaList(view);
                    if (listener != null) {
                        listener.onAllAreasSelected();
                    }
                } else if (areaAdapter != null) {
                    Area area = (Area) areaAdapter.getItem(position);
                    if (listener != null) {
                        listener.onAreaSelected(view, area);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerViewArea.setAdapter(areaAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.b(0);
        recyclerViewArea.setLayoutManager(manager);
    }

    public void setupDistrictRecycler() {
        districtAdapter = new DistrictAdapter(getContext());
        // District clicks go to this fragment's own onItemClick, while the area grid uses the
        // anonymous listener above.
        recyclerViewDistrict.a(new RecyclerItemClickListener(getContext(), recyclerViewDistrict, this));
        recyclerViewDistrict.setAdapter(districtAdapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.b(0);
        recyclerViewDistrict.setLayoutManager(manager);
    }

    /**
     * The null check covers calls made before setupDistrictRecycler has created the adapter.
     */
    private void selectDistrictItem(int position) {
        if (districtAdapter != null) {
            districtAdapter.s_select(position, true);
            districtAdapter.f();
        }
    }

    private void selectAreaItem(int position) {
        if (areaAdapter != null) {
            areaAdapter.s_select(position, true);
            areaAdapter.f();
        }
    }

    /**
     * Set in onAttach and cleared in onDetach, so every use checks it for null.
     */
    DistrictFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DistrictFragmentListener; any other host makes
        // attaching throw a RuntimeException.
        if (context instanceof DistrictFragmentListener) {
            listener = (DistrictFragmentListener) context;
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
        // Sets both recycler fields back to null through the generated unbind.
        ButterKnife.unbind(this);
    }

    /**
     * Implemented by the host activity, which receives every district and area choice made in
     * either grid.
     */
    public interface DistrictFragmentListener {
        void onDistrictSelected(View view, District district);

        void onAllAreasSelected();

        void onAreaSelected(View view, Area area);
    }


    /**
     * load(this) registers this fragment as the result callback.
     */
    RoomSearchPresenter loader = new RoomSearchPresenter();
    /**
     * Null until data has been loaded; checked before use in onItemClick and selectDistrictById.
     */
    DistrictsSubways districtsSubways;

    @Override
    public void onSuccess(RoomSearchPresenter presenter, DistrictsSubways data) {
        loadDistrictsSubways(data);
    }

    @SuppressWarnings("unchecked")
    public void loadDistrictsSubways(final DistrictsSubways data) {
        e_2.a(data)
                .c(new rx.b.e<DistrictsSubways, e_2<DistrictsSubways>>() {
                    @Override
                    public e_2<DistrictsSubways> a(DistrictsSubways data) {
                        return e_2.a(DistrictsHelper.process(data));
                    }
                })
                .b(Schedulers.newThread())
                .a(rx.android.b.a_2.a())
                .d(new rx.b.b() {
                    @Override
                    public void call(Object o) {
                        DistrictsSubways districtsSubways = (DistrictsSubways)o;
                        // Storing the processed object lets the next onViewCreated take the cached
                        // path instead of calling the presenter.
                        AppState.cache.put(DistrictsHelper.KEY_DISTRICTS_SUBWAYS, districtsSubways);
                        MapFilterDistrictFragment.this.districtsSubways = districtsSubways;
                        districtAdapter.setData(districtsSubways.districts);
                    }
                });
    }

    @Override
    public void onError(RoomSearchPresenter presenter, Throwable e) {
    }

    @Override
    public void onItemClick(View view, int position) {
        selectDistrictItem(position);
        clearAreaSelection();
        if (districtsSubways != null && districtsSubways.districts != null) {
            District district = districtsSubways.districts.get(position);

            showAreas(view, district);
            if (listener != null) listener.onDistrictSelected(view, district);
        }
    }

    private void showAreas(View view, District district) {
        // A district without an area list leaves the area grid as it is and does not open it.
        if (district != null && district.areas != null) {
            List<Area> areas = new ArrayList<Area>();
            // Placeholder at position 0; the click handler and selectAreaById treat index 0 as all
            // areas, so each real area sits one position after its index in district.areas, e.g.
            // district.areas[0] is shown at position 1.
            areas.add(new Area("╳"));
            areas.addAll(district.areas);
            areaAdapter.setData(areas);

            showAreaList(view);
        }
    }

    private void clearAreaSelection() {
        if (areaAdapter != null) {
            areaAdapter.clearSelection();
            areaAdapter.f();
        }
    }

    /**
     * Makes the area grid visible at once and grows it from a circle centered on the clicked cell;
     * the district grid stays visible underneath until the animation ends and is then set GONE.
     * With a null view there is no animation and the district grid is hidden right away.
     */
    public void showAreaList(View view) {
        recyclerViewArea.setVisibility(View.VISIBLE);

        if (view != null) {
            Rect hitRect = new Rect();
            view.getHitRect(hitRect);
            int centerX = (int) hitRect.centerX();
            int centerY = (int) hitRect.centerY();
            // The end radius reaches the farthest corner of the area grid from the cell center, so
            // the circle covers all of it: with center (100, 50) in a 900 by 600 grid the reaches
            // are max(100, 800) = 800 and max(50, 550) = 550, and hypot gives about 970.8.
            int widTemp = Math.max(centerX, recyclerViewArea.getWidth() - centerX);
            int heiTemp = Math.max(centerY, recyclerViewArea.getHeight() - centerY);
            float radius = (float) Math.hypot(widTemp, heiTemp);
            Animator animator = CircularRevealUtils.createCircularReveal(recyclerViewArea,
                    centerX,
                    centerY,
                    0, radius);
            animator.setInterpolator(new android.support.v4.view.b.b());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerViewDistrict.setVisibility(View.GONE);
                }
            });
            // Both reveal directions run for 360 ms.
            animator.setDuration(360);
            animator.start();
        } else {
            recyclerViewDistrict.setVisibility(View.GONE);
        }

    }

    /**
     * Reverse of showAreaList: the circle shrinks from the full radius to 0 around the clicked
     * cell. The district grid is made visible when the animation starts so it is uncovered as the
     * circle closes, and the area grid goes INVISIBLE only at the end; a null view applies both
     * changes at once.
     */
    public void hideAreaList(View view) {
        if (view != null) {
            Rect hitRect = new Rect();
            view.getHitRect(hitRect);
            int centerX = (int) hitRect.centerX();
            int centerY = (int) hitRect.centerY();
            int widTemp = Math.max(centerX, recyclerViewArea.getWidth() - centerX);
            int heiTemp = Math.max(centerY, recyclerViewArea.getHeight() - centerY);
            float radius = (float) Math.hypot(widTemp, heiTemp);
            Animator animator = CircularRevealUtils.createCircularReveal(recyclerViewArea,
                    centerX,
                    centerY,
                    radius, 0);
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

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Log tag for selectAreaById, taken from the runtime class name.
     */
    private String tag = getClass().getSimpleName();

    /**
     * Selects a district by id like a click, but without reporting onDistrictSelected. A null id
     * or no district data returns early; an id that matches nothing leaves index at 0, so the
     * first district is selected.
     */
    public void selectDistrictById(String districtId) {
        if (districtId == null) return;

        List<District> districts = districtAdapter.getData();
        if (districts == null) return;

        int index = 0;
        for (int i = 0; i < districts.size(); i++) {
            if (districtId.equals(districts.get(i).districtId)) {
                index = i;
                break;
            }
        }

        // If this view is null, showAreas still opens the area grid for a district with areas,
        // only without the reveal animation.
        View view = recyclerViewDistrict.getLayoutManager().c(index);
        selectDistrictItem(index);
        recyclerViewDistrict.a(index);
        recyclerViewArea.a(0);
        // Clears the previous area selection before the new area list replaces it.
        clearAreaSelection();
        // The index comes from the adapter's list but is read back from
        // districtsSubways.districts, which loadDistrictsSubways used to fill that adapter.
        if (districtsSubways != null && districtsSubways.districts != null && districtsSubways.districts.size() > 0) {
            if (index >= 0) showAreas(view, districtsSubways.districts.get(index));
        }
    }

    /**
     * Selects an area in the shown area list by id and reports it like a click. An id that matches
     * nothing falls back to index 0, the all-areas entry, which closes the area grid and sends
     * onAllAreasSelected; unlike a click, index 0 is also marked selected.
     */
    public void selectAreaById(String areaId) {
        if (areaId == null) return;

        List<Area> areas = areaAdapter.getData();
        if (areas == null) return;

        int index = 0;
        for (int i = 0; i < areas.size(); i++) {
            if (areaId.equals(areas.get(i).areaId)) {
                index = i;
                break;
            }
        }

        Log.d(tag, "setSelectedDistrict: " + (recyclerViewArea.getVisibility() == View.VISIBLE ? "recyclerViewArea VISIBLE" : "recyclerViewArea INVISIBLE"));
        // When the area grid is not showing, the two grids swap visibility immediately, with no
        // reveal animation.
        if (recyclerViewArea.getVisibility() != View.VISIBLE) {
            recyclerViewDistrict.setVisibility(View.INVISIBLE);
            recyclerViewArea.setVisibility(View.VISIBLE);

        }

        View view = recyclerViewArea.getLayoutManager().c(index);

        selectAreaItem(index);
        recyclerViewArea.a(index);

        if (index == 0) {
            hideAreaList(view);
            if (listener != null) {
                listener.onAllAreasSelected();
            }
        } else if (areaAdapter != null) {
            Area area = (Area) areaAdapter.getItem(index);
            if (listener != null) {
                listener.onAreaSelected(view, area);
            }
        }
    }

    /**
     * These four overrides call super first and then pass the same lifecycle or visibility event
     * to VdsAgent.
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
