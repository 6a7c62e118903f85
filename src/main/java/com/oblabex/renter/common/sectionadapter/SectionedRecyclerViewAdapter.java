/*
 * Maps RecyclerView's flat positions onto sections. locate walks the sections, adding up header,
 * item and optional footer rows until it reaches the position, and getItemCount adds up the same
 * rows, so the two always agree. Subclasses supply the counts and the typed create and bind
 * methods. This class decides whether each position is a header, footer or item and casts the
 * holder to the matching type.
 */
package com.oblabex.renter.common.sectionadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list split in sections: each section is a header row, its item rows, and a footer row when
 * hasFooterInSection says so.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are negative so that subclasses can return their own item types from
     * getSectionItemViewType without clashing. An override that returns -1 or -2 would be sent to
     * the header or footer methods.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    /** {section, row in section}: row -1 is the header, row == item count the footer. */
    private int[] locate(int position) {
        // Example: section 0 has 2 items and a footer, and section 1 has 1 item and no footer, so
        // they take 4 rows and 2 rows. Position 3 gives {0, 2}, the footer, because 2 equals the
        // item count; position 5 gives {1, 0}, the first item of section 1.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
            if (position < start + rows) {
                return new int[]{section, position - start - 1};
            }
            start += rows;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] == -1;
    }

    public boolean isSectionFooterPosition(int position) {
        int[] at = locate(position);
        return at[1] == getItemCountForSection(at[0]);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] == -1) {
            return TYPE_SECTION_HEADER;
        }
        // Without a footer the row index never reaches the item count, so this test alone is
        // enough.
        if (at[1] == getItemCountForSection(at[0])) {
            return TYPE_SECTION_FOOTER;
        }
        return getSectionItemViewType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind walks the sections from the start, so its cost grows with the number of
        // sections.
        int[] at = locate(position);
        if (at[1] == -1) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] == getItemCountForSection(at[0])) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
