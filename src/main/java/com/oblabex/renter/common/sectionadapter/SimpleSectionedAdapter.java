/*
 * Fixes the sectioned adapter's header type to HeaderViewHolder and turns off footers for every
 * section. Subclasses supply a title for each section through getSectionHeaderTitle. Header rows
 * are inflated from getLayoutResource, and their title view is found with getTitleTextID. A
 * subclass that overrides either one must keep the two consistent, so that the ID names a TextView
 * inside the layout.
 */
package com.oblabex.renter.common.sectionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.R;

/**
 * 重新splite 一个RecyclerView的模块，
 * 使用的时候定制区域的其他 layout 和 id
 */

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder> extends SectionedRecyclerViewAdapter<HeaderViewHolder, VH, RecyclerView.ViewHolder> {

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returning null is only reached if a footer is requested, and hasFooterInSection rules
        // that out here.
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {

    }

    protected abstract String getSectionHeaderTitle(int section);


    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
    }

    @LayoutRes
    protected int getLayoutResource() {
        return R.layout.view_filter_header;
    }

    @IdRes
    protected int getTitleTextID() {
        return R.id.title_text;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the inflated view take the parent's layout params without
        // being attached, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(itemView, getTitleTextID());
        return headerViewHolder;
    }
}
