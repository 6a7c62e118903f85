/*
 * Adds a row of three tabs above the base popup's list and, when first requested, a second list
 * below it. A tab tap updates the selection and asks the tab listener to refill the lists, and
 * show repeats that for the current tab first. A tap in the first list becomes the adapter's item
 * for the pick listener. The second list has its own adapter and click listener.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.R;

/**
 * The oldest search's place picker: tabs ("区域", "地铁" and a third one naming the district or
 * line opened) over one list. Picking an entry tells the listener, which decides whether the
 * picker closes or the list goes a level down.
 */
public class AreaPickerPopup extends ListPopup2 {

    public interface OnTabSelectedListener {
        /** tabId: R.id.areaTabText or R.id.subwayTabText. */
        void onTabSelected(int tabId);
    }

    public interface OnPickListener {
        void onPick(Object item);
    }

    /**
     * The third id marks the tab for the opened district or line, which starts hidden.
     */
    private static final int[] TAB_IDS = {R.id.areaTabText, R.id.subwayTabText, R.id.openedTabText};

    private final LinearLayout tabBar;
    private final TextView[] tabs = new TextView[TAB_IDS.length];
    /**
     * Starts on the area tab until another tab is tapped.
     */
    private int selectedTab = R.id.areaTabText;
    /**
     * Kept so that item clicks can look up the tapped item.
     */
    private ListAdapter adapter;
    private OnPickListener listener;
    private OnTabSelectedListener tabListener;
    private GridView subList;

    public AreaPickerPopup(Context context, int width, int height, int listHeight, int animationStyle) {
        super(context, width, height, listHeight, animationStyle);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // 12 dp in pixels; for example, a density of 3 gives 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = new TextView(context);
            tabs[i].setId(TAB_IDS[i]);
            tabs[i].setPadding(padding, padding, padding, padding);
            // Zero width with weight 1 splits the bar equally among the visible tabs, so two tabs
            // take half each while the third is gone.
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        tabs[2].setVisibility(View.GONE);
        // Index 0 puts the bar above the list.
        content.addView(tabBar, 0);
    }

    /** Names the first tabs; a tap on one selects it and tells the listener its id. */
    public void setTabs(String[] names, final OnTabSelectedListener tabListener) {
        this.tabListener = tabListener;
        // Only the first two tabs are named and clickable, and any extra names are ignored.
        for (int i = 0; i < names.length && i < 2; i++) {
            tabs[i].setText(names[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTab = v.getId();
                    // Any tab change hides the tab for the opened item.
                    tabs[2].setVisibility(View.GONE);
                    updateTabs();
                    tabListener.onTabSelected(selectedTab);
                }
            });
        }
        updateTabs();
    }

    private void updateTabs() {
        // Only the first two tabs get a selected state; the third is never marked.
        for (int i = 0; i < 2; i++) {
            tabs[i].setSelected(tabs[i].getId() == selectedTab);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** The tab at index (0 and 1 the named tabs, 2 the one naming the opened district or line). */
    public TextView getTabView(int index) {
        return tabs[index];
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Also passed to the base, so the list shows it.
        super.setAdapter(adapter);
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemClicked(int position) {
        notifyItemClick(position);
        // The item is looked up only when both the listener and the adapter are set; otherwise the
        // click only goes to notifyItemClick.
        if (listener != null && adapter != null) {
            listener.onPick(adapter.getItem(position));
        }
    }

    /** The room search's form: the popup animation, a list of listHeight beside which a second list opens. */
    public AreaPickerPopup(Context context, int width, int height, int listHeight) {
        this(context, width, height, listHeight, R.style.PopupWindowStyle);
    }

    /** The fragment the popup shows in its screen's container: none, it shows only its lists. */
    public Fragment getFragment() {
        return null;
    }

    /** The first list (index 1) or the second (2, made on first use, hidden until shown). */
    @Override
    public GridView getListView(int index) {
        if (index != 2) {
            return super.getListView(index);
        }
        if (subList == null) {
            subList = new GridView(context);
            subList.setNumColumns(1);
            subList.setVisibility(View.GONE);
            // Added after the existing content with the first list's height, so the first list's
            // layout params must already be set by then.
            content.addView(subList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    super.getListView(1).getLayoutParams().height));
        }
        return subList;
    }

    public void setSubAdapter(ListAdapter adapter) {
        getListView(2).setAdapter(adapter);
    }

    public void setOnSubItemClickListener(AdapterView.OnItemClickListener listener) {
        getListView(2).setOnItemClickListener(listener);
    }

    /** Shows the popup on its selected tab's list. */
    @Override
    public void show(View anchor) {
        if (tabListener != null) {
            // The listener is asked before showing, so the lists can be filled for the current
            // tab.
            tabListener.onTabSelected(selectedTab);
        }
        super.show(anchor);
    }
}
