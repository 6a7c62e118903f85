/*
 * Builds a bottom-sheet dialog that shows a room filter panel over a fixed fraction of the screen
 * and passes the user's confirm and close actions to a FilterListener. The constructor inflates
 * the layout, works out the height and clones each filter item. bindViews then hands the clones
 * and the caller's selection map to the panel and sets the content. The listener is attached
 * afterwards through setListener, and every callback checks it for null. show() reads the content
 * view's parent, so it relies on bindViews having called setContentView.
 */
package com.oblabex.renter.room.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.widget.RoomFilterLayout;
import com.oblabex.renter.room.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the panel's callback interface, so confirm events pass through this dialog to the
 * outside listener.
 */
public class FilterBottomSheet extends BottomSheetDialog implements RoomFilterLayout.OnFilterLayoutInterface {

    private AppCompatImageView closeButton;
    private TextView titleView;
    private RoomFilterLayout filterLayout;
    private View contentView;
    /**
     * Clones of the caller's filter items, in the same order; the panel is built from these.
     */
    private List<FilterItem> items;
    /**
     * Kept by reference, not copied, and handed to the panel as the current selection.
     */
    private Map<String, String> selectedFilters;
    private FilterListener listener;
    private int peekHeight;
    private boolean showSelected;

    public FilterBottomSheet(@NonNull Context context, float ratio, List<FilterItem> items, Map<String, String> selectedFilters, boolean showSelected) {
        super(context);
        contentView = View.inflate(context, R.layout.layout_room_more_filter_bottom_sheet, null);
        // The height is screen height times ratio, truncated by the int cast; for example, a 2000
        // px screen with ratio 0.6 gives 1200. It serves both as the window height and as the
        // sheet's peek height.
        peekHeight = (int) (ScreenUtil.getScreenHeight(getContext()) * ratio);
        this.items = copyFilters(items);
        this.selectedFilters = selectedFilters;
        this.showSelected = showSelected;
        bindViews(contentView);
    }

    /**
     * Builds a new list holding item.clone() of each entry; an empty list gives an empty list.
     */
    private List<FilterItem> copyFilters(List<FilterItem> filters){
        List<FilterItem> cloned = new ArrayList<>();
        for (FilterItem item:filters){
            cloned.add(item.clone());
        }
        return cloned;
    }

    private void bindViews(@NonNull View contentView) {
        closeButton = contentView.findViewById(R.id.iv_close);
        titleView = contentView.findViewById(R.id.tv_title);
        filterLayout = contentView.findViewById(R.id.roomFilterLayout);

        // With no items the method returns before setContentView, so the dialog has no content and
        // the close button has no click handler.
        if (items == null || items.size() == 0) {
            return;
        }

        // The panel reports confirm through this dialog's onFilterConfirmClicked once it is
        // registered on the next line.
        filterLayout.showMoreFilter(items, selectedFilters, showSelected);
        filterLayout.setOnFilterLayoutInterface(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; closing is left to the listener.
                if (null != listener) {
                    listener.onFilterCloseClicked();
                }
            }
        });
        // The bottom-sheet dialog wraps this view in its own container, which show() later reads
        // as the parent.
        setContentView(this.contentView);
    }

    public void setListener(FilterListener filterListener) {
        this.listener = filterListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // full width, fixed height, anchored to the bottom of the screen
        Window window = getWindow();
        if (window != null) {
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    peekHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Relays the panel's selection and room type unchanged; the event is dropped if no listener is
     * set.
     */
    @Override
    public void onFilterConfirmClicked(Map<String, String> selectedFilters, String roomTypeId, String roomTypeName) {
        if (null != listener) {
            listener.onFilterConfirmClicked(selectedFilters, roomTypeId, roomTypeName);
        }
    }

    @Override
    public void show() {
        if (null != contentView) {
            // The parent is the sheet container the dialog placed the content in, and it exists
            // only after setContentView has run.
            final View parent = (View) contentView.getParent();
            parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            final BottomSheetBehavior behaviour = BottomSheetBehavior.from(parent);
            behaviour.setPeekHeight(peekHeight);
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Pins the sheet to the top centre of its coordinator layout.
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);
            // Setting the callback replaces any earlier one on this behaviour.
            behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // dragging snaps the sheet back to expanded
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
        // Configuration runs before super.show(), so the sheet opens with the peek height and
        // callback already in place.
        super.show();
    }

    public interface FilterListener {
        void onFilterConfirmClicked(Map<String, String> selectedFilters, String roomTypeId, String roomTypeName);

        void onFilterCloseClicked();
    }
}
