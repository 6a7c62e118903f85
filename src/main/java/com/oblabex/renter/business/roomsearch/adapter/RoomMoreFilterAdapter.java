/*
 * Shows filter options as sectioned rows of radio buttons, reading section names and item counts
 * from a list of filter sections and writing each tap back into that same list. The section base
 * class asks for counts, names, holders and bindings through the overrides here. Each row's click
 * handler updates the selected flag of its item. For single-choice sections, it also clears the
 * item's siblings and redraws every row. A null section list shows as zero sections.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.roomsearch.FilterInternalSection;
import com.oblabex.renter.widget.CancelableRadioButton;
import com.oblabex.renter.widget.section.SectionRecyclerAdapter;

import java.util.List;

/**
 * 更多筛选Adapter
 */
public class RoomMoreFilterAdapter extends SectionRecyclerAdapter {

    protected Context context = null;
    private List<FilterInternalSection> sections;

    /**
     * Every row holder comes from createItemViewHolder, so this cast holds for each row bound
     * here.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex) {
        bindItemViewHolder((FilterItemViewHolder) holder, sectionIndex, itemIndex);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RoomMoreFilterAdapter(Context applicationContext, List<FilterInternalSection> sections) {
        this.context = applicationContext;
        this.sections = sections;
    }

    /**
     * Swaps the backing list without refreshing the view, so the new sections appear only after a
     * refresh is triggered.
     */
    public void setSections(List<FilterInternalSection> sections) {
        this.sections = sections;
    }

    @Override
    protected String getSectionName(int sectionIndex) {
        return sections == null ? null : sections.get(sectionIndex).sectionName;
    }

    @Override
    protected int getSectionCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    protected int getItemCountInSection(int sectionIndex) {
        return sections == null ? 0 : sections.get(sectionIndex).internalArray.size();
    }

    protected FilterItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_filter, parent, false);
        return new FilterItemViewHolder(v);
    }

    /**
     * Binding reads the list without a null check, but with a null list every count is zero, so no
     * row is bound. The listener captures the section and item index at bind time, and each rebind
     * replaces it.
     */
    protected void bindItemViewHolder(final FilterItemViewHolder holder, final int sectionIndex, final int itemIndex) {
        holder.setButtonText(sections.get(sectionIndex).internalArray.get(itemIndex).value);
        holder.setButtonChecked(sections.get(sectionIndex).internalArray.get(itemIndex).isSelected);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The button's state at click time is copied into the item, so the model and the
                // button agree.
                boolean isChecked = holder.button.isChecked();
                sections.get(sectionIndex).internalArray.get(itemIndex).isSelected = isChecked;
                // Section type 0 is single choice. Checking item 2 where item 1 was checked sets
                // item 1 false and item 2 true, then redraws every row so the old button unchecks.
                // Unchecking, or any other type, changes only this item and skips the redraw.
                if (isChecked && sections.get(sectionIndex).sectionTypeNumber == 0) {//设置为单选
                    //将同类型的排他
                    for (int i = 0; i < sections.get(sectionIndex).internalArray.size(); i++) {
                        if (i != itemIndex)
                            sections.get(sectionIndex).internalArray.get(i).isSelected = false;
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    class FilterItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.crb_filter)
        CancelableRadioButton button;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setButtonText(String name) {
            button.setText(name);
        }

        public void setButtonChecked(boolean isSelected) {
            button.setChecked(isSelected);
        }
    }
}
