package com.oblabex.renter.business.roomsearch.view.fragment;

import androidx.fragment.app.Fragment;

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
}
