/*
 * A generic list picker with optional search: onCreate must run first to bind the views, then a
 * subclass calls initData once with the full list, the preselected item and, if searching, one
 * search string per item. The adapter is built over mFilterData, which filterData refills from
 * mAllData and then notifies, so the shown rows follow the query. Picks are forwarded to
 * onItemClickListener for subclasses to handle.
 */
package com.oblabex.renter.business.roomorder.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomorder.adapter.CommonPickerAdapter;
import com.oblabex.renter.helper.PinyinUtil;

import java.util.ArrayList;

public class BasePickerActivity<T> extends BaseActivity {

  protected ArrayList<T> mAllData;
  protected ArrayList<T> mFilterData = new ArrayList<>();
  /**
   * Must stay index-aligned with mAllData, because filterData reads entry i to decide whether item
   * i matches.
   */
  protected ArrayList<String> mFilterByStrs;
  protected CommonPickerAdapter<T> mBasePickerAdapter;
  private Toolbar toolbar;
  private SearchView searchView;
  private RecyclerView recyclerView;
  private boolean searchEnabled;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_com_picker);
    toolbar = findViewById(R.id.toolbar);
    searchView = findViewById(R.id.search);
    SearchView.SearchAutoComplete textView = searchView.findViewById(R.id.search_src_text);
    textView.setTextColor(Color.parseColor("#999999"));
    textView.setHintTextColor(Color.parseColor("#CDCDCD"));
    textView.setTextSize(16);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        filterData(s);
        return false;
      }

      @Override
      public boolean onQueryTextChange(String s) {
        // Only an emptied box refilters on each keystroke, which restores the full list; a
        // non-empty query filters only when submitted.
        if (TextUtils.isEmpty(s)) {
          filterData(s);
        }
        return false;
      }
    });
    recyclerView = findViewById(R.id.rc_common_picker);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  /**
   * Rewrites the caller's list in place and keeps that same list, so each entry becomes the
   * original text followed by its PinyinUtil.toPinyin form.
   */
  private void prepareFilterStrs(ArrayList<String> filterByStrs) {
    mFilterByStrs = filterByStrs;
    for (int i = 0; i < filterByStrs.size(); i++) {
      String filterByStr = filterByStrs.get(i);
      // Append the converted form so a query can match either one
      filterByStr += PinyinUtil.toPinyin(filterByStr);
      filterByStrs.set(i, filterByStr);
    }
  }

  private void filterData(String queryStr) {
    if (mAllData == null) {
      return;
    }
    if (!searchEnabled || queryStr == null || queryStr.trim().length() < 1) {
      // Equal sizes are taken to mean every item is already shown, e.g. 5 of 5, so the clear, copy
      // and notify are skipped.
      if (mFilterData.size() == mAllData.size()) {
        return;
      }
      mFilterData.clear();
      mFilterData.addAll(mAllData);
    } else {
      mFilterData.clear();
      for (int i = 0; i < mAllData.size(); i++) {
        // A case-sensitive substring test on the untrimmed query.
        if (mFilterByStrs.get(i).contains(queryStr)) {
          mFilterData.add(mAllData.get(i));
        }
      }
    }
    mBasePickerAdapter.notifyDataSetChanged();
  }

  protected void initData(String title, Class<T> tClass, ArrayList<T> allData, T checkedObj) {
    initData(title, tClass, allData, checkedObj, false, null);
  }

  protected void initData(
      String title,
      Class<T> tClass,
      ArrayList<T> allData,
      T checkedObj,
      boolean searchEnabled,
      ArrayList<String> filterByStrs) {
    initToolBar(title, toolbar);
    this.searchEnabled = searchEnabled;
    if (searchEnabled) {
      searchView.setVisibility(View.VISIBLE);
      prepareFilterStrs(filterByStrs);
    } else {
      searchView.setVisibility(View.GONE);
    }
    mAllData = allData;
    // The adapter is given mFilterData itself, so filterData changes it in place and mFilterData
    // must never be reassigned.
    mBasePickerAdapter = new CommonPickerAdapter<>(tClass, this, mFilterData, checkedObj);
    mBasePickerAdapter.setOnItemPickedListener(itemClickListener);
    recyclerView.setAdapter(mBasePickerAdapter);
    // A null query fills mFilterData with every item before the first display.
    filterData(null);
  }

  private final CommonPickerAdapter.OnItemPickedListener itemClickListener = new CommonPickerAdapter.OnItemPickedListener() {
    @Override
    public void onItemPicked(Object obj, int position) {
      onItemClickListener(obj, position);
    }
  };

  /**
   * Does nothing by default; subclasses override it to act on the picked item.
   */
  protected void onItemClickListener(Object obj, int index) {

  }
}
