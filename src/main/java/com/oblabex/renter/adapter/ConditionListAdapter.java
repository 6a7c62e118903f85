/*
 * Shows BaseCondition options in popup rows through NameListAdapter, then styles each row from
 * settings held in the adapter: text colour, a leading icon and a check mark. The setters only
 * store values and don't notify, so they take effect on the next getView. Set them before the list
 * is shown.
 */
package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
public class ConditionListAdapter extends NameListAdapter<BaseCondition> {

    private final Context context;
    private boolean showCheck;
    /**
     * For textColorRes and iconRes, zero means unset: the layout's own colour is kept and the icon
     * is hidden.
     */
    private int textColorRes;
    private int iconRes;

    public ConditionListAdapter(List<BaseCondition> data, Context context, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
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
    protected String getName(BaseCondition item) {
        return item.name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text = (TextView) view.findViewById(R.id.pop_item_text);
        // Skipped when unset, so the row keeps the colour its layout or an earlier bind gave it.
        if (textColorRes != 0) {
            text.setTextColor(ContextCompat.getColorStateList(context, textColorRes));
        }
        ImageView icon = (ImageView) view.findViewById(R.id.pop_item_icon);
        // Visibility is set on every bind, so a recycled row never keeps a stale icon state.
        icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        // When showCheck is set, the check mark shows on every row alike, not only on a chosen
        // one.
        view.findViewById(R.id.pop_item_check).setVisibility(showCheck ? View.VISIBLE : View.GONE);
        return view;
    }
}
