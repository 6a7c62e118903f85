/*
 * Generic list picker that a subclass configures after onCreate by calling setup or
 * setupWithSearch with a title, an item class, a list and the current selection. onCreate builds
 * the toolbar, the styled search box and a vertical RecyclerView. Setup creates a PickerAdapter
 * over filteredItems, and filterItems later rewrites that same list instance before notifying the
 * adapter. With search on, a query keeps only the items whose display name at the same index
 * contains it. Row clicks arrive at the overridable onItemClick.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.util.StringUtils;

import java.util.ArrayList;

public class BasePickerActivity<T> extends BaseActivity {

    private Toolbar toolbar;
    private SearchView searchView;
    private RecyclerView recyclerView;
    // 原始的,不会被过滤掉
    protected ArrayList<T> items;
    // 被过滤掉的或原始的显示在RecyclerView中的列表
    protected ArrayList<T> filteredItems = new ArrayList<>();
    // 显示的名字, displayNames和items是相同的顺序
    protected ArrayList<String> displayNames;

    protected PickerAdapter<T> adapter;
    private boolean searchEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_picker);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (SearchView) findViewById(R.id.search);
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.parseColor("#999999"));
        searchAutoComplete.setHintTextColor(Color.parseColor("#CDCDCD"));
        searchAutoComplete.setTextSize(16);
        // Of the listener's two callbacks, only b filters, by passing its text on; both return
        // false.
        searchView.setOnQueryTextListener(new SearchView.c() {
            @Override
            public boolean a(String query) {
                return false;
            }

            @Override
            public boolean b(String newText) {
                filterItems(newText);
                return false;
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rc_common_picker);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 不带搜索框的
     */
    protected void setup(String title, Class<T> clazz, ArrayList<T> list, T selected) {
        setupWithSearch(title, clazz, list, selected, false, null);
    }

    /**
     * Must run after onCreate, because it uses the toolbar, search view and recycler view found
     * there. When useSearch is true, displayNames must be non-null and hold at least one entry per
     * item, in item order.
     */
    protected void setupWithSearch(String title, Class<T> clazz, ArrayList<T> list, T selected, boolean useSearch, ArrayList<String> displayNames) {
        initToolbar(title, toolbar);
        this.searchEnabled = useSearch;
        if (searchEnabled) {
            searchView.setVisibility(View.VISIBLE);
            bindDisplayNames(displayNames);
        } else {
            searchView.setVisibility(View.GONE);
        }
        // items refers to the caller's list itself.
        items = list;
        adapter = new PickerAdapter<T>(clazz, this, filteredItems, selected);
        adapter.setOnItemClickListener(itemListener);
        recyclerView.setAdapter(adapter);
        // A null query fills filteredItems with all items and refreshes the adapter.
        filterItems(null);
    }

    /**
     * Rewrites the given list in place by appending StringUtils.getSearchKey of each name to that
     * name, so the caller's list changes too and a search can match either part. Calling it again
     * on the same list appends the keys a second time.
     */
    private void bindDisplayNames(ArrayList<String> displayNames) {
        this.displayNames = displayNames;
        for (int i = 0; i < displayNames.size(); i++) {
            String name = displayNames.get(i);
            displayNames.set(i, name + StringUtils.getSearchKey(name));
        }
    }

    private void filterItems(String query) {
        if (items == null)
            return;
        // Disabled search, a null query and a blank query all restore the full list. filteredItems
        // is only ever built from items, so an equal size means it already holds every item and
        // the refresh is skipped; an empty items list therefore never triggers
        // notifyDataSetChanged.
        if (!searchEnabled || query == null || query.trim().length() < 1) {
            if (filteredItems.size() == items.size()) {
                return;
            }
            filteredItems.clear();
            filteredItems.addAll(items);
        } else {
            // search filter
            filteredItems.clear();
            for (int i = 0; i < items.size(); i++) {
                // Matching uses String.contains, so it is case-sensitive and the query is not
                // trimmed: "ab" matches "xaby", but " ab" does not.
                if (displayNames.get(i).contains(query)) {
                    filteredItems.add(items.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty hook; a subclass overrides it to act on the picked row.
     */
    protected void onItemClick(Object object, int position) {
    }

    private final PickerAdapter.OnItemClickListener itemListener = new PickerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(Object item, int position) {
            BasePickerActivity.this.onItemClick(item, position);
        }
    };
}
