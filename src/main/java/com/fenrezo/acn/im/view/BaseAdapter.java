/*
 * Base for RecyclerView adapters that hold a list of items and optional click and long-click
 * listeners; subclasses create the view holders and bind each item through ViewHolder.bind.
 */
package com.fenrezo.acn.im.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, V extends BaseAdapter.ViewHolder<T>> extends RecyclerView.Adapter<V> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    protected List<T> data;
    /**
     * Stored here for subclasses to invoke; nothing in this class calls either listener.
     */
    protected OnItemClickListener<T> listener;
    protected OnItemLongClickListener<T> onItemLongClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder<T> holder, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(ViewHolder<T> holder, T item);
    }

    public List<T> getData() {
        return data;
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public abstract V onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public void setData(List<T> data) {
        // Stores the list as given without notifying the RecyclerView, so callers must trigger a
        // notify call for the shown rows to refresh.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
