/*
 * Backs an expandable list of insurance detail groups, each with a list of name/value item rows.
 * groups and children are parallel lists: the child list at index i belongs to the group at index
 * i. Row views are inflated once, get a holder stored as their tag, and are reused through
 * convertView. The arrow icon, divider and spacer visibility are set again on every bind, because
 * a reused row still carries the state of its previous position.
 */
package com.oblabex.renter.business.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.insurance.InsuranceDetailInfo;

import java.util.List;

public class InsuranceDetailInfoAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Lists are kept by reference and never copied, so changes the caller makes show up on the
     * next layout pass.
     */
    private List<InsuranceDetailInfo> groups;
    /**
     * Must have at least as many entries as groups. A missing index throws in getChildrenCount and
     * getChildView.
     */
    private List<List<ItemVo>> children;

    public InsuranceDetailInfoAdapter(Context context, List<InsuranceDetailInfo> groups, List<List<ItemVo>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are positions, so they stay stable only while the lists are not reordered, even though
     * hasStableIds returns true.
     */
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
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params from the root of the row layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_detail_parent, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // An expanded group always shows its divider. A collapsed group shows it unless it is the
        // last group, so the list has no trailing line.
        if (isExpanded) {
            groupHolder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
            groupHolder.viewBottomLine.setVisibility(View.VISIBLE);
        } else {
            groupHolder.ivArrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            // With 3 groups, only the collapsed group at index 2 hides its divider.
            if (groupPosition == groups.size() - 1) {
                groupHolder.viewBottomLine.setVisibility(View.GONE);
            } else {
                groupHolder.viewBottomLine.setVisibility(View.VISIBLE);
            }
        }

        groupHolder.tvGroupName.setText(groups.get(groupPosition).groupName);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Rows are reused in the same way as group rows. The tag set here is a ChildHolder, and
        // the cast below depends on that.
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_insurance_detail_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // In the last group no child shows a divider, and only its last child shows the spacer. In
        // the other groups the last child shows both divider and spacer, and every other child
        // shows neither.
        if (groupPosition == groups.size() - 1) {
            if (isLastChild) {
                childHolder.viewBottomLine.setVisibility(View.GONE);
                childHolder.viewPlaceHolder.setVisibility(View.VISIBLE);
            } else {
                childHolder.viewBottomLine.setVisibility(View.GONE);
                childHolder.viewPlaceHolder.setVisibility(View.GONE);
            }
        } else {
            if (isLastChild) {
                childHolder.viewBottomLine.setVisibility(View.VISIBLE);
                childHolder.viewPlaceHolder.setVisibility(View.VISIBLE);
            } else {
                childHolder.viewBottomLine.setVisibility(View.GONE);
                childHolder.viewPlaceHolder.setVisibility(View.GONE);
            }
        }

        // The name and value come from the ItemVo at the same group and child position as the row.
        childHolder.tvItemName.setText(children.get(groupPosition).get(childPosition).itemName);
        childHolder.tvItemValue.setText(children.get(groupPosition).get(childPosition).itemValue);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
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
