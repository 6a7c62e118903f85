/*
 * Inflates popup_filter and keeps handles to its panel, tab group, two lists and button bar;
 * callers fill the lists with adapters, wire listeners, then show it under an anchor. Choice state
 * lives in the ListViews themselves, so callers keep the checks in step with their filter through
 * setCheckedPositions, selectAllItem and the clear methods. The many show, hide and gravity
 * methods are aliases of showUnder, dismiss and setGravity. Subclasses can swap the list area for
 * their own view with setContent and hook the buttons with setOnResetClick and setOnConfirmClick.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.oblabex.renter.R;

import java.util.List;

/**
 * The filter popup shown under the room list's condition bar: over a dimmed area (a touch there
 * closes it) a panel of contentHeight with optional tabs, a left list (1) and a right multiple-choice
 * list (2), and reset / confirm buttons once their listeners are set.
 */
public class FilterPopup extends PopupWindow {

    /**
     * Protected so that subclasses can reach the panel holding the lists and buttons.
     */
    protected final View panel;
    private final RadioGroup tabs;
    private final ListView leftList;
    private final ListView rightList;
    private final View buttons;
    private final View resetButton;
    private final View confirmButton;

    public FilterPopup(Context context, int width, int height, int contentHeight) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_filter, null), width, height, true);
        View root = getContentView();
        panel = root.findViewById(R.id.filter_popup_panel);
        // Set before the first layout, so no requestLayout is needed.
        panel.getLayoutParams().height = contentHeight;
        tabs = (RadioGroup) root.findViewById(R.id.filter_popup_tabs);
        leftList = (ListView) root.findViewById(R.id.filter_popup_list1);
        rightList = (ListView) root.findViewById(R.id.filter_popup_list2);
        buttons = root.findViewById(R.id.filter_popup_buttons);
        resetButton = root.findViewById(R.id.filter_popup_reset);
        confirmButton = root.findViewById(R.id.filter_popup_confirm);
        // A clickable panel consumes its own taps, so only taps on the dimmed area around it reach
        // the root's listener and dismiss.
        panel.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A transparent background lets the layout's own colours show; with outside-touchable on,
        // touches outside the popup window also dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /** The panel's place in the popup, a RelativeLayout rule (e.g. RelativeLayout.ALIGN_PARENT_BOTTOM). */
    public void setGravity(int rule) {
        // The panel's layout params must be RelativeLayout params for this cast. Rules accumulate,
        // so a second call adds to the first rather than replacing it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panel.getLayoutParams();
        params.addRule(rule);
        panel.setLayoutParams(params);
    }

    public void setAnchorMode(int rule) {
        setGravity(rule);
    }

    public void setLayoutRule(int rule) {
        setGravity(rule);
    }

    public void setStyle(int rule) {
        setGravity(rule);
    }

    /** List 1 is the left list, 2 the right one. */
    public ListView getListView(int index) {
        // Any index other than 2, including 0 and 1, gives the left list.
        return index == 2 ? rightList : leftList;
    }

    /**
     * Only the left list gets this listener; the right one is set with
     * setOnRightItemClickListener.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        leftList.setOnItemClickListener(listener);
    }

    public void setLeftAdapter(ListAdapter adapter) {
        leftList.setAdapter(adapter);
    }

    public void setOnLeftItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setRightAdapter(ListAdapter adapter) {
        rightList.setAdapter(adapter);
    }

    public void setOnRightItemClickListener(AdapterView.OnItemClickListener listener) {
        rightList.setOnItemClickListener(listener);
    }

    /** Two tabs above the lists; the first is checked when none is. */
    public void setTabs(String[] titles, RadioGroup.OnCheckedChangeListener listener) {
        // Titles beyond the number of tab buttons are ignored, and buttons beyond the number of
        // titles are hidden.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            tab.setVisibility(i < titles.length ? View.VISIBLE : View.GONE);
            if (i < titles.length) {
                tab.setText(titles[i]);
            }
        }
        tabs.setVisibility(View.VISIBLE);
        // The listener is detached while the default tab is checked, so that this check does not
        // fire it.
        tabs.setOnCheckedChangeListener(null);
        // A tab the user already chose is kept when setTabs is called again.
        if (tabs.getCheckedRadioButtonId() == View.NO_ID) {
            tabs.check(R.id.btn1);
        }
        tabs.setOnCheckedChangeListener(listener);
    }

    public int getCheckedTabId() {
        return tabs.getCheckedRadioButtonId();
    }

    public void setCheckedPositions(ListView list, List<Integer> positions) {
        // Clearing first means the list ends with exactly the given positions checked; an empty
        // list leaves nothing checked.
        list.clearChoices();
        for (Integer position : positions) {
            list.setItemChecked(position, true);
        }
    }

    public void clearRightChecks() {
        rightList.clearChoices();
        // requestLayout makes the rows redraw without their checks.
        rightList.requestLayout();
    }

    /** Checks the right list's first row ("all") alone. */
    public void selectAllItem() {
        // Other checks are dropped first, so the "all" row never shows alongside specific items.
        rightList.clearChoices();
        rightList.setItemChecked(0, true);
    }

    public void clearSelection() {
        leftList.clearChoices();
        leftList.requestLayout();
        clearRightChecks();
    }

    public void reset() {
        clearSelection();
        // The right list stays hidden until a caller makes it visible again.
        rightList.setVisibility(View.GONE);
    }

    public void setOnResetListener(final OnResetListener listener) {
        // The button bar appears only once a listener is attached, so the bar shows only after a
        // listener is set.
        buttons.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after a reset; closing it is left to the listener.
                listener.onReset();
            }
        });
    }

    public void setOnConfirmListener(final OnConfirmListener listener) {
        buttons.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with reset, the listener decides whether to dismiss.
                listener.onConfirm();
            }
        });
    }

    protected void setOnResetClick(View.OnClickListener listener) {
        buttons.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(listener);
    }

    protected void setOnConfirmClick(View.OnClickListener listener) {
        buttons.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(listener);
    }

    /** Hides the lists and tabs, for a popup whose panel shows other content above the buttons. */
    protected void setContent(View content) {
        tabs.setVisibility(View.GONE);
        // Removes everything in the left list's container, the left list included, for the life of
        // this popup.
        ViewGroup box = (ViewGroup) leftList.getParent();
        box.removeAllViews();
        box.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showUnder(View anchor) {
        // A second call while the popup is showing does nothing, so repeated taps on the anchor do
        // not show it again.
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }

    public void showBelow(View anchor) {
        showUnder(anchor);
    }

    public void show(View anchor) {
        showUnder(anchor);
    }

    public void hide() {
        dismiss();
    }

    public void dismissPopup() {
        dismiss();
    }

    public void closePopup() {
        dismiss();
    }

    public interface OnResetListener {
        void onReset();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
