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
import com.oblabex.renter.entity.BaseCondition;

import java.util.List;

/**
 * The options of a ListPopup2 of the oldest search: each option's name in the item layout, with the
 * text colour (a colour state list), a leading icon and a check mark where set.
 */
public class ConditionListAdapter extends BaseAdapter {

    private List<BaseCondition> data;
    private final Context context;
    private final int layoutId;
    private boolean showCheck;
    private int textColorRes;
    private int iconRes;

    public ConditionListAdapter(List<BaseCondition> data, Context context, int layoutId) {
        this.data = data;
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<BaseCondition> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /** The item text colour (a colour state list resource). */
    public void setItemLayout(int textColorRes) {
        this.textColorRes = textColorRes;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public BaseCondition getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        TextView text = (TextView) view.findViewById(R.id.pop_item_text);
        text.setText(getItem(position).name);
        if (textColorRes != 0) {
            text.setTextColor(ContextCompat.getColorStateList(context, textColorRes));
        }
        ImageView icon = (ImageView) view.findViewById(R.id.pop_item_icon);
        icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        view.findViewById(R.id.pop_item_check).setVisibility(showCheck ? View.VISIBLE : View.GONE);
        return view;
    }
}
