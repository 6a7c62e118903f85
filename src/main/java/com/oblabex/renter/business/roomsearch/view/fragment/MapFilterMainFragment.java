package com.oblabex.renter.business.roomsearch.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.SegmentedSeekBar;

/**
 * map筛选首页
 */
public class MapFilterMainFragment extends Fragment {

  /**
   * Fragments need a public no-argument constructor so the system can recreate them.
   */
  public MapFilterMainFragment() {
    // Required empty public constructor
  }

  public static MapFilterMainFragment newInstance() {
    return new MapFilterMainFragment();
  }

  private OnMainFilterListener listener;
  private TextView locationView;
  private CharSequence locationText;

  /** The place searched around and the search radius, which goes to the host. */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_map_filter_main, container, false);
    locationView = view.findViewById(R.id.content_search);
    locationView.setText(locationText);
    SegmentedSeekBar ssb = view.findViewById(R.id.ssb);
    ssb.setOnSegmentSeekListener(new SegmentedSeekBar.OnSegmentSeekListener() {
      @Override
      public void onSegmentSeek(int index) {
        if (listener != null) {
          listener.setDistanceIndex(index);
        }
      }
    });
    // Starts on radius 3, the host's first radius; the listener is attached before this call.
    ssb.setIndex(3);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnMainFilterListener) {
      listener = (OnMainFilterListener) context;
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
    locationView = null;
  }

  public void setLocationText(CharSequence text) {
    locationText = text;
    if (locationView != null) {
      locationView.setText(text);
    }
  }

  /** The nearby map search's host: the search radius picked, by index. */
  public interface OnMainFilterListener {
    void setDistanceIndex(int index);
  }
}
