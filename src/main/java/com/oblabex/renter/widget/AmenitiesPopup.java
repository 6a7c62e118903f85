/*
 * Places a multiple-choice grid inside the base popup. The checks live only in the grid until
 * confirm builds the slot array from it, and setChecked restores a saved array.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.oblabex.renter.R;

/**
 * The oldest search's amenities popup: balcony, bay window, own bathroom and WIFI, any number of
 * them checked; confirming tells the listener the choice (slot i holds i + 1 when checked, else
 * 0) and closes it.
 */
public class AmenitiesPopup extends ListPopup2 {

    public interface OnSelectListener {
        void onSelect(int[] checked);
    }

    /**
     * The order matters, because index i maps to the slot value i + 1.
     */
    static final String[] AMENITIES = {"独立阳台", "飘窗", "独立卫生间", "WIFI"};

    private OnSelectListener onSelectListener;

    public AmenitiesPopup(Context context, int width, int height, int listHeight, int animationStyle) {
        super(context, width, height, listHeight, animationStyle);
        setTitle(context.getString(R.string.older_amenities));
        GridView list = getListView(1);
        // Multiple choice lets any number of rows stay checked at once.
        list.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, AMENITIES));
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] checked = new int[AMENITIES.length];
                for (int i = 0; i < AMENITIES.length; i++) {
                    // For example, with the first and last items checked the result is {1, 0, 0,
                    // 4}.
                    checked[i] = getListView(1).isItemChecked(i) ? i + 1 : 0;
                }
                if (onSelectListener != null) {
                    onSelectListener.onSelect(checked);
                }
                // Closes after the listener runs, and also when no listener is set.
                dismiss();
            }
        });
        // Appended after the grid in the base popup's content view.
        content.addView(confirm);
    }

    /** Checks the amenities whose slot is not 0. */
    public void setChecked(int[] checked) {
        // A shorter array leaves the later items unchanged, and extra slots are ignored.
        for (int i = 0; i < AMENITIES.length && i < checked.length; i++) {
            getListView(1).setItemChecked(i, checked[i] != 0);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /** A tap only checks or unchecks; the confirm button closes the popup. */
    @Override
    protected void onItemClicked(int position) {
    }
}
