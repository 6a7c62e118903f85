/*
 * Shows option objects of any type in rows whose layout root must be a TextView, writing each
 * option's name into it. The options are copied into the adapter's own list by setData, both from
 * the constructor and later. getView reads them back through getItem and nameOf.
 */
package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options to check one of (the room search's price and room type popups), each row the
 * given layout, a text view showing the option's name.
 */
public class CheckListAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    /**
     * The adapter's own copy of the options, so later changes to the caller's list don't show
     * until setData is called again.
     */
    private final List<Object> data = new ArrayList<>();

    public CheckListAdapter(List<?> data, Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        setData(data);
    }

    /**
     * Replaces the contents rather than the reference, and a null list leaves the adapter empty
     * with a count of 0.
     */
    public void setData(List<?> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The entity BaseCondition's name is returned even when it is null. The room model
     * BaseCondition's name is used only when it is set. Otherwise String.valueOf gives the item's
     * toString, or "null" for a null item.
     */
    private static String nameOf(Object item) {
        if (item instanceof com.oblabex.renter.entity.BaseCondition) {
            return ((com.oblabex.renter.entity.BaseCondition) item).name;
        }
        if (item instanceof com.oblabex.renter.room.data.model.BaseCondition
                && ((com.oblabex.renter.room.data.model.BaseCondition) item).name != null) {
            return ((com.oblabex.renter.room.data.model.BaseCondition) item).name;
        }
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The cast means the layout's root view must
        // itself be a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        view.setText(nameOf(getItem(position)));
        return view;
    }
}
