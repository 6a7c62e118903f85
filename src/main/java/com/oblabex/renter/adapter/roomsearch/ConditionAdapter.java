/*
 * Backs a list-style popup with BaseCondition rows and one selected value kept as text. Every
 * setter replaces its state and calls notifyDataSetChanged, so the rows redraw with new names and
 * highlight. Selection is decided per row in getView by comparing the selected string with the
 * condition's type turned into text.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.room.data.model.BaseCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a condition popup (sort, room type, pay type, distance): each condition's name in the
 * given row layout (its text view has the id android.R.id.text1); the condition whose type, as text,
 * equals the selected value is shown selected.
 */
public class ConditionAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<BaseCondition> conditions;
    private String selectedValue;

    public ConditionAdapter(List<BaseCondition> conditions, Context context, int layoutId, String selectedValue) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount and getItem never see null; setConditions
        // keeps the same rule.
        this.conditions = conditions == null ? new ArrayList<BaseCondition>() : conditions;
        this.selectedValue = selectedValue;
    }

    public void setConditions(List<BaseCondition> conditions) {
        this.conditions = conditions == null ? new ArrayList<BaseCondition>() : conditions;
        notifyDataSetChanged();
    }

    public void setData(List<BaseCondition> conditions, String selectedValue) {
        // The selection is stored before setConditions, so its single notifyDataSetChanged redraws
        // with both changes.
        this.selectedValue = selectedValue;
        setConditions(conditions);
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
        notifyDataSetChanged();
    }

    /**
     * Same as setSelectedValue; the id is compared with each condition's type as text.
     */
    public void setSelectedId(String selectedId) {
        setSelectedValue(selectedId);
    }

    @Override
    public int getCount() {
        return conditions.size();
    }

    @Override
    public BaseCondition getItem(int position) {
        return conditions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The layout must contain a TextView with id
        // android.R.id.text1 for the cast and setText to work.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView text = (TextView) view.findViewById(android.R.id.text1);
        BaseCondition condition = getItem(position);
        // String.valueOf always yields a string, so a null selected value selects no row. A
        // selected value of "2" matches a condition whose type is 2.
        boolean selected = TextUtils.equals(selectedValue, String.valueOf(condition.getType()));
        text.setText(condition.getName());
        text.setSelected(selected);
        // Both colours are set on every bind because a recycled row keeps the colour of the row it
        // showed before.
        text.setTextColor(ContextCompat.getColor(context, selected ? R.color.orange : R.color.black));
        return view;
    }
}
