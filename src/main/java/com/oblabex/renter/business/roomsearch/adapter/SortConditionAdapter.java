/*
 * Hands the sorts, layout and selected type to ConditionAdapter unchanged. setSelectedType only
 * forwards to setSelectedValue, so selection and redraw behave as ConditionAdapter defines them.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;

import com.oblabex.renter.adapter.roomsearch.ConditionAdapter;
import com.oblabex.renter.room.data.model.BaseCondition;

import java.util.List;

/**
 * The orders of a sort popup; the order whose type, as text, is the selected type is shown selected.
 */
public class SortConditionAdapter extends ConditionAdapter {

    public SortConditionAdapter(List<BaseCondition> sorts, Context context, int layoutId, String selectedType) {
        super(sorts, context, layoutId, selectedType);
    }

    public void setSelectedType(String selectedType) {
        setSelectedValue(selectedType);
    }
}
