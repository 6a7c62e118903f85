// Stand-in for the eowise sticky-headers adapter interface on androidx RecyclerView.
package com.eowise.recyclerview.stickyheaders;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeadersAdapter<T extends RecyclerView.ViewHolder> {
    T onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(T holder, int position);

    long getHeaderId(int position);
}
