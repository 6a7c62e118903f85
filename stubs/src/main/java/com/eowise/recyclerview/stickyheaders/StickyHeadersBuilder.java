// Stand-in for the eowise sticky-headers builder on androidx RecyclerView.
package com.eowise.recyclerview.stickyheaders;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Here build ignores the adapter from setAdapter, while the eowise builder registers the
 * decoration to observe that adapter's data changes.
 */
public class StickyHeadersBuilder {
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private StickyHeadersAdapter headersAdapter;
    private OnHeaderClickListener headerClickListener;

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setStickyHeadersAdapter(StickyHeadersAdapter headersAdapter) {
        this.headersAdapter = headersAdapter;
        return this;
    }

    public StickyHeadersBuilder setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.headerClickListener = listener;
        return this;
    }

    public StickyHeadersItemDecoration build() {
        StickyHeadersItemDecoration decoration = new StickyHeadersItemDecoration(headersAdapter, recyclerView);
        if (headerClickListener != null) {
            decoration.setOnHeaderClickListener(headerClickListener);
        }
        return decoration;
    }
}
