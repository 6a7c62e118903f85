/*
 * Wraps a PopupWindow that shows a vertical RecyclerView of traffic sort options as a drop-down
 * under an anchor view. The constructor inflates the layout and configures the window. bindAdapter
 * attaches the list and forwards item clicks to a TrafficSortListener as positions. The same
 * listener also hears every dismissal. showAt opens the popup and hide closes it if it is showing.
 */
package com.oblabex.renter.room.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.adapter.FilterTrafficSortAdapter;

public class TrafficSortPopup {

    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;

    private TrafficSortListener listener;
    private int animationStyle;

    /**
     * Delegates with animationStyle 0, which setupPopup treats as keeping the platform's default
     * animation.
     */
    public TrafficSortPopup(Context context, Integer layoutResID, int width, int height, int xOffset, Integer backgroundColorResID) {
        this(context, layoutResID, width, height, xOffset, 0, backgroundColorResID);
    }

    public TrafficSortPopup(Context context, Integer layoutResID, int width, int height, int xOffset, int animationStyle, Integer backgroundColorResID) {
        this.context = context;
        this.animationStyle = animationStyle;
        setupPopup(layoutResID, width, height, xOffset, backgroundColorResID);
    }

    /**
     * The layout must contain a view with id recyclerView. A null backgroundColorResID leaves the
     * inflated layout's own background.
     */
    private void setupPopup(int layoutResID, int width, int height, int xOffset, Integer backgroundColorResID) {
        View layout = View.inflate(context, layoutResID, null);
        if (null != backgroundColorResID) {
            layout.setBackground(ContextCompat.getDrawable(context, backgroundColorResID));
        }
        recyclerView = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        popupWindow = new PopupWindow(layout);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Focusable lets the back key dismiss the popup. With a non-null background drawable,
        // outside touches also dismiss it, which older Android versions need for
        // setOutsideTouchable to take effect.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Fires on every dismissal, whether from hide(), the back key or an outside tap, so
        // listener.dismiss() covers all of them.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != listener) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setListener(TrafficSortListener listener) {
        this.listener = listener;
    }

    public void hide() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Call this before the user can pick an item. Each click forwards only the position, and the
     * popup stays open until hide() or another dismissal.
     */
    public void bindAdapter(FilterTrafficSortAdapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickAdapter() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (null != listener) {
                    listener.onSortSelected(position);
                }
            }
        });
    }

    public void showAt(View anchorView) {
        // Opens below the anchor with the left edges aligned and a gap of 0.6 dp converted to
        // pixels.
        popupWindow.showAsDropDown(anchorView, 0, DensityUtils.dip2px(context, 0.6f));
    }

    public interface TrafficSortListener {
        void onSortSelected(int index);

        void dismiss();
    }
}
