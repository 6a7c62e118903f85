/*
 * Wraps a focusable PopupWindow around an inflated layout and points its RecyclerView at a
 * FilterTrafficSortAdapter. It forwards two events to one OnItemSelectListener: the adapter's item
 * clicks and the popup's own dismissal. The listener may be set before or after setAdapter, since
 * both forwarders read the field only when they fire.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.room.adapter.FilterTrafficSortAdapter;

/**
 * Drop-down list of the map search's modes. The layout given holds a RecyclerView with the id
 * recyclerView; listHeight sizes that list inside the popup. A tap reports the position and
 * leaves the popup open; the caller closes it with dismissPopup.
 */
public class FilterPopTrafficSort extends PopupWindow {

    public interface OnItemSelectListener {
        void onDismiss();

        void onItemSelected(int position);
    }

    private final RecyclerView recyclerView;
    private OnItemSelectListener listener;

    /**
     * backgroundColorResID may be null, which keeps the layout's own background. listHeight is
     * applied only when the RecyclerView has layout params from the inflated layout.
     */
    public FilterPopTrafficSort(Context context, int layoutResID, int width, int height, int listHeight, Integer backgroundColorResID) {
        // The last argument makes the popup focusable, so it takes key events such as back.
        super(View.inflate(context, layoutResID, null), width, height, true);
        View layout = getContentView();
        if (backgroundColorResID != null) {
            layout.setBackground(ContextCompat.getDrawable(context, backgroundColorResID));
        }
        recyclerView = layout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (params != null) {
            params.height = listHeight;
            recyclerView.setLayoutParams(params);
        }
        // A transparent background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Fires on every dismissal, whether it comes from dismissPopup, the back key or an outside
        // touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(FilterTrafficSortAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickAdapter() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * xoff and yoff shift the popup in pixels from the anchor's bottom-left corner.
     */
    public void showPopup(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
    }

    public void dismissPopup() {
        // Does nothing when the popup is already closed.
        if (isShowing()) {
            dismiss();
        }
    }
}
