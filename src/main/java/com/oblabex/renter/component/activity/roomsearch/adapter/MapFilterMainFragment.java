/*
 * Top part of the map filter: a segmented seek bar whose chosen segment is forwarded to the host
 * activity, and a search field that, when tapped, opens the search input screen with the current
 * text. Views are bound by the generated ViewBinder between onCreateView and onDestroyView, and
 * the host listener is held between onAttach and onDetach.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.view.SegmentedSeekBar;

@Instrumented
public class MapFilterMainFragment extends Fragment {

    public static MapFilterMainFragment newInstance() {
        return new MapFilterMainFragment();
    }


    public MapFilterMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_filter_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before setIndex(3) sets the starting segment.
        ssb.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
            @Override
            public void onSegmentSeek(int index) {
                if (listener != null) listener.onSegmentChanged(index);
            }
        });
        ssb.setIndex(3);
    }

    @Bind(R.id.ssb)
    SegmentedSeekBar ssb;
    @Bind(R.id.content_search)
    TextView contentSearch;

    private MainFragmentListener listener;

    @OnClick(R.id.layout_search)
    void search() {
        // Sets shared search state in AppConfig, then starts the search screen by its action
        // string, passing "map" as the source and the currently shown text as the suggestion.
        AppConfig.searchType = 0;
        AppConfig.searchAction = "com.oblabex.renter.intent.action.mapsearch";
        Intent intent = new Intent("com.oblabex.renter.intent.action.searchinput");
        intent.putExtra("bundle_key_intent_search_from", "map");
        intent.putExtra("bundle_key_intent_search_current_suggesstion", contentSearch.getText().toString());
        startActivity(intent);
        // Slides the new screen in from the bottom; 0 gives the current screen no exit animation.
        getActivity().overridePendingTransition(R.anim.activity_open_in_bottom, 0);
        EventTracker.trackEvent("MapSearchNearbyActivity_SearchTextEvent", "RoomSearchInputActivity");
    }

    public void setSearchText(CharSequence text) {
        // Ignored while the views are not bound, before onCreateView or after onDestroyView.
        if (contentSearch != null) contentSearch.setText(text);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MainFragmentListener, otherwise attaching throws.
        if (context instanceof MainFragmentListener) {
            listener = (MainFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * As in the district fragment, lifecycle and visibility events go to VdsAgent after super.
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
     * Implemented by the host; receives the new segment index each time the seek bar moves to a
     * segment.
     */
    public interface MainFragmentListener {

        void onSegmentChanged(int index);
    }
}
