/*
 * Stacks a tab row, a hidden horizontally scrolling row of quick filters and a hidden dimmed
 * container that holds one view per menu. setMenuAdapter creates every tab and menu view up front.
 * A tab click shows only that tab's view in the container and calls MenuOpenCallback. A second
 * click on the same tab, a click on the dimmed container or setPositionIndicatorText hides the
 * container again. openPosition is the only record of which menu is open, and quick filters keep
 * their selection in the FilterItem objects, which both setQuickFilter and setQuickFilterData
 * write.
 */
package com.oblabex.renter.common.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.common.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of menu tabs; tapping a tab opens its view below the row (tapping it again closes it).
 * Every menu's view is made when the adapter is set. An optional row of quick filters sits under
 * the tabs.
 */
public class DropDownMenu extends LinearLayout {

    public interface MenuOpenCallback {
        void onOpen(View v, int position);
    }

    public interface QuickFilterCallback {
        void quickFilterClick(Map<String, String> params);
    }

    private static final int COLOR_NORMAL = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_ACTIVE = Color.rgb(0xF5, 0x7B, 0x1F);

    private final LinearLayout tabBar;
    private final LinearLayout quickBar;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> menuViews = new ArrayList<>();
    private final List<TextView> quickViews = new ArrayList<>();
    private List<FilterItem> quickItems = new ArrayList<>();
    private MenuOpenCallback menuOpenCallback;
    /**
     * Index of the open menu, or -1 when none is open. isOpen and the tab toggle read it, and only
     * openMenu and closeMenu write it.
     */
    private int openPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        HorizontalScrollView quickScroll = new HorizontalScrollView(context);
        quickBar = new LinearLayout(context);
        quickScroll.addView(quickBar);
        quickScroll.setVisibility(GONE);
        addView(quickScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        // Semi-transparent black behind the menu views. A click that reaches the container itself
        // closes the menu.
        container.setBackgroundColor(0x88000000);
        container.setVisibility(GONE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // Clears both tabs and menu views so that a second adapter replaces the first rather than
        // adding to it. Tab i and menuViews entry i always share index i.
        tabBar.removeAllViews();
        tabs.clear();
        container.removeAllViews();
        menuViews.clear();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            // The adapter gets the container as parent so it can inflate with matching layout
            // params. The returned view is added here, so the adapter must not attach it itself,
            // because a view that already has a parent cannot be added again.
            View view = adapter.getView(i, container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = adapter.getBottomMargin(i);
            view.setVisibility(GONE);
            container.addView(view, params);
            menuViews.add(view);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(COLOR_NORMAL);
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the open tab closes it. Any other tab switches straight to its own
                    // menu, since openMenu hides every other view.
                    if (openPosition == position) {
                        closeMenu();
                    } else {
                        openMenu(v, position);
                    }
                }
            });
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
    }

    public void setMenuOpenCallback(MenuOpenCallback callback) {
        menuOpenCallback = callback;
    }

    private void openMenu(View tab, int position) {
        for (int i = 0; i < menuViews.size(); i++) {
            menuViews.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        container.setVisibility(VISIBLE);
        openPosition = position;
        if (menuOpenCallback != null) {
            // The callback receives the clicked tab view, not the menu view.
            menuOpenCallback.onOpen(tab, position);
        }
    }

    private void closeMenu() {
        container.setVisibility(GONE);
        openPosition = -1;
    }

    /** Closes the open menu, if any. */
    public void closeAndReset() {
        closeMenu();
    }

    public boolean isOpen() {
        return openPosition >= 0;
    }

    /** Shows text on the tab at position, marked when the menu holds a choice, and closes the menu. */
    public void setPositionIndicatorText(int position, String text, boolean isActive) {
        // An out-of-range position skips the tab update but still closes the menu.
        if (position >= 0 && position < tabs.size()) {
            TextView tab = tabs.get(position);
            tab.setText(text);
            tab.setTextColor(isActive ? COLOR_ACTIVE : COLOR_NORMAL);
        }
        closeMenu();
    }

    /** Quick filters toggle their key to their value (or back to empty) and report the change. */
    public void setQuickFilter(List<FilterItem> items, final QuickFilterCallback callback) {
        quickItems = items;
        quickBar.removeAllViews();
        quickViews.clear();
        for (final FilterItem item : items) {
            final TextView view = new TextView(getContext());
            view.setText(item.name);
            view.setPadding(dp(12), dp(6), dp(12), dp(6));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is toggled on the FilterItem from the caller's list, so
                    // setQuickFilterData and anyone else holding that list see the change.
                    item.isSelected = !item.isSelected;
                    showQuickState(view, item.isSelected);
                    Map<String, String> params = new HashMap<>();
                    // Deselecting sends the key with an empty string instead of leaving it out, so
                    // the caller can tell the filter was cleared. Each click reports only this one
                    // key.
                    params.put(item.key, item.isSelected ? item.value : "");
                    callback.quickFilterClick(params);
                }
            });
            showQuickState(view, item.isSelected);
            quickBar.addView(view);
            quickViews.add(view);
        }
        ((View) quickBar.getParent()).setVisibility(items.isEmpty() ? GONE : VISIBLE);
    }

    /** Marks each quick filter whose value the params hold under its key. */
    public void setQuickFilterData(Map<String, String> params) {
        // Walks items and views in step by index, stopping at the shorter list.
        for (int i = 0; i < quickItems.size() && i < quickViews.size(); i++) {
            FilterItem item = quickItems.get(i);
            String value = params.get(item.key);
            // The param may hold several comma-separated values. Wrapping both sides in commas
            // matches whole entries only, so a value "3" matches "1,3,5" but not "13". An empty
            // value on either side never selects.
            item.isSelected = !TextUtils.isEmpty(value) && !TextUtils.isEmpty(item.value)
                    && ("," + value + ",").contains("," + item.value + ",");
            showQuickState(quickViews.get(i), item.isSelected);
        }
    }

    private static void showQuickState(TextView view, boolean selected) {
        view.setTextColor(selected ? COLOR_ACTIVE : COLOR_NORMAL);
    }
}
