/*
 * Supplies an ExpandableListView with repayment entries. Each RepayDetail in repayDetails is a
 * group row, and the ItemVo list at the same index of itemLists holds that group's child rows. The
 * two lists are read in parallel by index, so they must keep the same length and order, and
 * addData appends to both together before asking the widget to redraw. Rows are inflated once and
 * reused through a holder kept in the view's tag. Each bind resets visibility, color and text, so
 * a recycled row keeps nothing from its previous position.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.creditrent.RepayDetail;

import java.util.ArrayList;
import java.util.List;

public class CreditRentRepayAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<RepayDetail> repayDetails;
    /**
     * Every group needs an inner list here, possibly empty, at its own index. getChildrenCount and
     * getChild index straight into it with the group position.
     */
    private List<List<ItemVo>> itemLists;

    /**
     * Keeps the given list references as they are, so addData grows the caller's own lists when
     * they are non-null.
     */
    public CreditRentRepayAdapter(Context context, List<RepayDetail> repayDetails, List<List<ItemVo>> itemLists) {
        this.context = context;
        this.repayDetails = repayDetails;
        this.itemLists = itemLists;
    }

    @Override
    public int getGroupCount() {
        return repayDetails.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return itemLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return repayDetails.get(groupPosition);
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
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is cached in the tag. Otherwise the cached holder is read back, which assumes the
        // recycled view came from this method.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_rent_repay_parent, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow follows the expanded state. The divider shows for any open group, and a closed
        // group hides it only when it is the last one. For example, with 3 groups a closed group 2
        // hides it, while closed groups 0 and 1 keep it.
        if (isExpanded) {
            holder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
            holder.viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_down);

            if (groupPosition == repayDetails.size() - 1) {
                holder.viewBottomLine.setVisibility(View.GONE);
            } else {
                holder.viewBottomLine.setVisibility(View.VISIBLE);
            }
        }
        // A status equal to the string "1" greys the time and amount text, and any other value,
        // null included, uses the darker color. The tip's color is left as the layout sets it.
        int fontColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
        int fontColorLight = ContextCompat.getColor(context, R.color.tx_color_gray);
        if (TextUtils.equals("1", repayDetails.get(groupPosition).status)) {
            holder.tvRepayTime.setTextColor(fontColorLight);
            holder.tvRepayDesc.setTextColor(fontColorLight);
        } else {
            holder.tvRepayTime.setTextColor(fontColor);
            holder.tvRepayDesc.setTextColor(fontColor);
        }

        holder.tvRepayTime.setText(repayDetails.get(groupPosition).deadline);
        holder.tvRepayDesc.setText(repayDetails.get(groupPosition).repayAmount);
        // The tip takes space only when statusDesc has text. Both null and "" hide it with GONE.
        if (!TextUtils.isEmpty(repayDetails.get(groupPosition).statusDesc)) {
            holder.tvRepayTip.setVisibility(View.VISIBLE);
            holder.tvRepayTip.setText(repayDetails.get(groupPosition).statusDesc);
        } else {
            holder.tvRepayTip.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_rent_repay_childe, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The last child of every group shows the llBottomTip block, and all other children hide
        // it.
        if (isLastChild) {
            holder.llBottomTip.setVisibility(View.VISIBLE);
        } else {
            holder.llBottomTip.setVisibility(View.GONE);
        }
        // Every child of the last group shows the placeholder and hides the divider. In other
        // groups only the last child shows both views.
        if (groupPosition == repayDetails.size() - 1) {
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

    /**
     * Creates either list if the adapter was built with null, then appends both arguments whole.
     * Callers must pass lists of matching length to keep groups aligned with their children.
     * notifyDataSetChanged then makes the widget fetch counts and rows again.
     */
    public void addData(List<RepayDetail> repayDetails, List<List<ItemVo>> itemLists) {
        if (this.repayDetails == null) {
            this.repayDetails = new ArrayList<>();
        }
        if (this.itemLists == null) {
            this.itemLists = new ArrayList<>();
        }

        this.repayDetails.addAll(repayDetails);
        this.itemLists.addAll(itemLists);
        notifyDataSetChanged();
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

    /**
     * Same pattern for a child row, adding the bottom tip block and placeholder that getChildView
     * toggles.
     */
    class ChildHolder {
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_value)
        TextView tvItemValue;
        @BindView(R.id.ll_bottom_tip)
        LinearLayout llBottomTip;
        @BindView(R.id.view_place_holder)
        View viewPlaceHolder;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
