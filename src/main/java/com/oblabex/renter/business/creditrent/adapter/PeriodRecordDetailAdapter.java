/*
 * Supplies an ExpandableListView with repayment details. Each RepayDetail in details is a group
 * row, and the ItemVo list at the same index of itemLists holds its child rows. Both lists are
 * read in parallel by position and never changed here, so the caller must keep them the same
 * length. Rows are inflated once and reused through a holder in the view's tag. Every bind resets
 * visibility, color and text, so recycled rows carry nothing over.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.creditrent.RepayDetail;

import java.util.List;

public class PeriodRecordDetailAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<RepayDetail> details;
    /**
     * Each group needs an inner list, possibly empty, at its own index, because getChildrenCount
     * and getChild index straight into it.
     */
    private List<List<ItemVo>> itemLists;

    /**
     * Keeps the caller's list references, and no method here adds or replaces data afterwards.
     */
    public PeriodRecordDetailAdapter(Context context, List<RepayDetail> details, List<List<ItemVo>> itemLists) {
        this.context = context;
        this.details = details;
        this.itemLists = itemLists;
    }

    @Override
    public int getGroupCount() {
        return details.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return details.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return itemLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // Inflates with a null parent and caches the holder in the tag when there is no row to
        // recycle. Otherwise it reads back the holder that an earlier call stored.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_period_record_detail_parent, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow tracks expansion, and an open group always shows the divider. A closed group
        // hides it only when it is the last one: of 4 groups, a closed group 3 hides it.
        if (isExpanded) {
            holder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
            holder.viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            if (groupPosition == details.size() - 1) {
                holder.viewBottomLine.setVisibility(View.GONE);
            } else {
                holder.viewBottomLine.setVisibility(View.VISIBLE);
            }
        }

        int fontColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
        int fontColorLight = ContextCompat.getColor(context, R.color.tx_color_gray);

        // A status equal to "1" greys the time, description and tip alike, and other values, null
        // included, use the darker color.
        if (TextUtils.equals("1", details.get(groupPosition).status)) {
            holder.tvRepayTime.setTextColor(fontColorLight);
            holder.tvRepayDesc.setTextColor(fontColorLight);
            holder.tvRepayTip.setTextColor(fontColorLight);
        } else {
            holder.tvRepayTime.setTextColor(fontColor);
            holder.tvRepayDesc.setTextColor(fontColor);
            holder.tvRepayTip.setTextColor(fontColor);
        }


        holder.tvRepayTime.setText(details.get(groupPosition).deadline);
        // The description joins statusDesc and repayAmount with no separator. For example, "A" and
        // "100" give "A100".
        holder.tvRepayDesc.setText(details.get(groupPosition).statusDesc + details.get(groupPosition).repayAmount);

        // The tip is driven by tips, not statusDesc. Null or empty text removes it with GONE.
        if (!TextUtils.isEmpty(details.get(groupPosition).tips)) {
            holder.tvRepayTip.setVisibility(View.VISIBLE);
            holder.tvRepayTip.setText(details.get(groupPosition).tips);
        } else {
            holder.tvRepayTip.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            // Reuses the credit rent repay child layout. This holder does not bind the
            // ll_bottom_tip block in it, so that block stays as the layout defines it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_rent_repay_childe, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // Every child of the last group shows the placeholder without a divider. Elsewhere only a
        // group's last child shows both views.
        if (groupPosition == details.size() - 1) {
            holder.viewPlaceHolder.setVisibility(View.VISIBLE);
            holder.viewBottomLine.setVisibility(View.GONE);
        } else {
            if (isLastChild) {
                holder.viewBottomLine.setVisibility(View.VISIBLE);
                holder.viewPlaceHolder.setVisibility(View.VISIBLE);
            } else {
                holder.viewBottomLine.setVisibility(View.GONE);
                holder.viewPlaceHolder.setVisibility(View.GONE);
            }
        }

        holder.tvItemName.setText(itemLists.get(groupPosition).get(childPosition).itemName);
        holder.tvItemValue.setText(itemLists.get(groupPosition).get(childPosition).itemValue);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        @BindView(R.id.tv_repay_time)
        TextView tvRepayTime;
        @BindView(R.id.tv_repay_desc)
        TextView tvRepayDesc;
        @BindView(R.id.tv_repay_tip)
        TextView tvRepayTip;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ChildHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_value)
        TextView tvItemValue;
        @BindView(R.id.view_place_holder)
        View viewPlaceHolder;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
