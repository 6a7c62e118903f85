/*
 * Base for sectioned adapters whose sections have a text header and never a footer. Header holders
 * are inflated from an overridable layout and id pair, then bound by asking the subclass for each
 * section's title and top-line flag. Item holders and item binding stay with subclasses.
 */
package com.oblabex.renter.common.groupadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.sectionadapter.SectionedRecyclerViewAdapter;

public abstract class SimpleGroupAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<GroupHeaderViewHolder, VH, RecyclerView.ViewHolder> {

    /**
     * Layout, title id and top-line id are meant to be overridden together: a replacement layout
     * must contain views with both ids returned below, since GroupHeaderViewHolder calls methods
     * on them.
     */
    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.layout_filter_group_header;
    }

    @IdRes
    protected int getTitleTextID() {
        return R.id.title_text;
    }

    @IdRes
    protected int getTopLineID() {
        return R.id.top_line;
    }

    protected abstract String getSectionHeaderTitle(int sp);

    protected abstract boolean getSectionHeaderTopLine(int sp);

    /**
     * No section has a footer, which is why the footer create and bind methods below return null
     * and do nothing.
     */
    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return (false);
    }

    @Override
    protected GroupHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View vi = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);

        return new GroupHeaderViewHolder(vi, getTitleTextID(), getTopLineID());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * sp is the section index; the subclass decides its title and whether its top line is visible.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(GroupHeaderViewHolder holder, int sp) {
        String title = getSectionHeaderTitle(sp);
        boolean topLine = getSectionHeaderTopLine(sp);

        holder.render(title);
        holder.showTopLine(topLine);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sp) {
    }
}
