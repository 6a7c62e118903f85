/*
 * Holds one flat list of District, Subway, Area or Station objects and draws each row from the
 * given layout, named according to its type. The caller drills down by passing a clicked parent to
 * showChildren, which replaces the rows in place. Colours and icons are resource ids kept in
 * fields, with 0 meaning unset. setSelection marks one row by position, and getView then tints
 * that row or gives it the selected icon.
 */
package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the oldest search's place picker, one level at a time: the city's districts or
 * subway lines, or the areas of one district or the stations of one line. Items are the model
 * objects themselves.
 */
public class AreaAdapter2 extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    /**
     * Refilled in place by show and never reassigned.
     */
    private final List<Object> items = new ArrayList<>();
    private int textColorRes;
    private int iconRes;
    private int selectedColorRes;
    private int selectedIconRes;
    /**
     * -1 means no row is selected. It holds a position, and show does not reset it, so after the
     * rows change it marks whatever row sits at that index.
     */
    private int selection = -1;

    public AreaAdapter2(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    private void show(List<?> list) {
        items.clear();
        // A null list, such as a district with no areas, leaves the rows empty.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDistricts(List<District> districts) {
        show(districts);
    }

    public void setSubways(List<Subway> subways) {
        show(subways);
    }

    /** The level below a district (its areas) or a line (its stations). */
    public void showChildren(Object parent) {
        if (parent instanceof District) {
            show(((District) parent).areas);
        } else if (parent instanceof Subway) {
            show(((Subway) parent).stations);
        }
    }

    /** The item text colour (a colour state list resource). */
    public void setItemLayout(int textColorRes) {
        // 0 keeps the layout's own text colour.
        this.textColorRes = textColorRes;
    }

    /**
     * Shown only on District and Subway rows; 0 hides it on every row.
     */
    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list changes.
        return position;
    }

    private static String nameOf(Object item) {
        if (item instanceof District) return ((District) item).districtName;
        if (item instanceof Area) return ((Area) item).areaName;
        if (item instanceof Subway) return ((Subway) item).subwayName;
        if (item instanceof Station) return ((Station) item).stationName;
        // Any other type falls back to its string form.
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every view state below must be set again on each call
        // rather than once.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        Object item = getItem(position);
        TextView text = (TextView) view.findViewById(R.id.pop_item_text);
        text.setText(nameOf(item));
        if (textColorRes != 0) {
            text.setTextColor(ContextCompat.getColorStateList(context, textColorRes));
        }
        ImageView icon = (ImageView) view.findViewById(R.id.pop_item_icon);
        boolean parentLevel = item instanceof District || item instanceof Subway;
        icon.setVisibility(iconRes != 0 && parentLevel ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        view.findViewById(R.id.pop_item_check).setVisibility(View.GONE);
        // The layout's text colours are stored the first time a view is used, under the text
        // view's id. A recycled row can then be reset after it was tinted as selected.
        if (view.getTag(R.id.pop_item_text) == null) {
            view.setTag(R.id.pop_item_text, text.getTextColors());
        }
        // With a selected colour set, the picked row gets it. Other rows get the stored colours
        // back only when no textColorRes is set, because otherwise the branch above has already
        // reset them.
        if (selectedColorRes != 0 && position == selection) {
            text.setTextColor(ContextCompat.getColor(context, selectedColorRes));
        } else if (selectedColorRes != 0 && textColorRes == 0) {
            text.setTextColor((android.content.res.ColorStateList) view.getTag(R.id.pop_item_text));
        }
        // A selected icon overrides the parent-level rule above and shows on the picked row only,
        // at any level.
        if (selectedIconRes != 0) {
            icon.setVisibility(position == selection ? View.VISIBLE : View.GONE);
            icon.setImageResource(selectedIconRes);
        }
        return view;
    }

    /** The text colour (a colour resource) of the row picked (setSelection). */
    public void setSelectedColor(int colorRes) {
        this.selectedColorRes = colorRes;
    }

    /** The icon shown on the row picked, and on no other. */
    public void setSelectedIcon(int iconRes) {
        this.selectedIconRes = iconRes;
    }

    public void setSelection(int position) {
        // setSelection(2) tints row 2 at the redraw that follows; -1 clears the mark.
        this.selection = position;
        notifyDataSetChanged();
    }
}
