/*
 * Builds its view tree in code: a root LinearLayout that dismisses on tap holds a clickable white
 * content box, with a title TextView over a GridView. A pick goes through onItemClicked, which
 * tells the optional AdapterView listener, then the OnItemSelectedListener, then dismisses.
 * setMode decides both the list's choice mode and where show(anchor) places the popup. mode starts
 * at 0, meaning no choice mode and a centred display.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The oldest search's option popup: a title over a list of options in one or more columns, shown
 * under an anchor over a dimmed screen; picking an option tells the listener and closes it.
 */
public class ListPopup2 extends PopupWindow {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    protected final Context context;
    protected final LinearLayout content;
    private final TextView titleView;
    private final GridView listView;
    private OnItemSelectedListener onItemSelectedListener;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Or-ed MODE_ flags; set by setMode and read by show(View).
     */
    private int mode;

    /** setMode flags: the popup drops down under its anchor; its list keeps one item checked. */
    public static final int MODE_DROP_DOWN = 4;
    /**
     * The two flags use separate bits so they can be or-ed together: 4 | 8 is 12.
     */
    public static final int MODE_SINGLE_CHOICE = 8;

    /** A popup of the size given whose list is listHeight high. */
    public ListPopup2(Context context, int width, int height, int listHeight, int animationStyle) {
        super(width, height);
        this.context = context;
        setAnimationStyle(animationStyle);
        // Focusable so that the popup takes key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        // Half-transparent black fills the whole popup window behind the white content box,
        // dimming what lies beneath.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        FrameWithDismiss root = new FrameWithDismiss(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Clickable content consumes its own taps, so only taps beside it reach FrameWithDismiss
        // and close the popup.
        content.setClickable(true);
        titleView = new TextView(context);
        // 12 dp in pixels; at density 2.0 that is 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView);
        listView = new GridView(context);
        // One column by default; setColumns can change it, for example to lay short options out in
        // a grid.
        listView.setNumColumns(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(position);
            }
        });
        // The list gets the fixed listHeight, so a long option list scrolls inside it.
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** A popup of the width given, as high as its content. */
    public ListPopup2(Context context, int width, int listHeight, int animationStyle) {
        // Passing WRAP_CONTENT as the popup height lets it shrink to the title plus the list.
        this(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, listHeight, animationStyle);
    }

    public void setColumns(int columns) {
        listView.setNumColumns(columns);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The popup's list (index 1, the only one). */
    public GridView getListView(int index) {
        // index is ignored because there is only one list.
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Protected so that subclasses can change what a pick does; this order means both listeners
     * run before the popup closes.
     */
    protected void onItemClicked(int position) {
        notifyItemClick(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
        dismiss();
    }

    /** Shows the popup under the anchor (gravity BOTTOM) or over it. */
    public void show(View anchor, int gravity) {
        if (gravity == Gravity.BOTTOM) {
            showAsDropDown(anchor);
        } else {
            // Any gravity other than BOTTOM, for example CENTER, places the popup in the anchor's
            // window by that gravity with no offset.
            showAtLocation(anchor, gravity, 0, 0);
        }
    }

    /** The popup's root: a tap outside the content closes it. */
    class FrameWithDismiss extends LinearLayout {
        FrameWithDismiss(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** Also tells an AdapterView listener of a pick (the popup's list, the item's position). */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected void notifyItemClick(int position) {
        if (onItemClickListener != null) {
            // No item view is at hand, so view is null, and the position is passed as the row id
            // as well.
            onItemClickListener.onItemClick(listView, null, position, position);
        }
    }

    /** MODE_DROP_DOWN and MODE_SINGLE_CHOICE, or-ed. */
    public void setMode(int mode) {
        this.mode = mode;
        // Without MODE_SINGLE_CHOICE the list keeps no checked item.
        listView.setChoiceMode((mode & MODE_SINGLE_CHOICE) != 0 ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_NONE);
    }

    /** Shows the popup under the anchor in drop-down mode, else over the middle of the screen. */
    public void show(View anchor) {
        // For example, setMode(MODE_DROP_DOWN | MODE_SINGLE_CHOICE) gives a drop-down that keeps
        // one check, while setMode(MODE_SINGLE_CHOICE) alone shows the popup centred.
        show(anchor, (mode & MODE_DROP_DOWN) != 0 ? Gravity.BOTTOM : Gravity.CENTER);
    }
}
