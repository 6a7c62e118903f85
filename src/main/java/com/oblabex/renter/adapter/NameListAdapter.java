/*
 * Base for ListView adapters whose rows each show one string per item. Subclasses supply only
 * getName, and getView inflates or reuses a row and writes that name into it. The list is held by
 * reference, so setData swaps it and notifies, while edits made to the caller's list show only
 * after a notify.
 */
package com.oblabex.renter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblabex.renter.R;

import java.util.List;

/**
 * A ListView adapter of items each shown by its name: in a row that is a text view (the platform's
 * one-line rows), or in the pop_item_text of a popup row.
 */
public abstract class NameListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutId;
    private List<T> data;

    protected NameListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    /** The text of the item's row. */
    protected abstract String getName(T item);

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        // A row whose root is a TextView is filled directly. Any other layout must contain
        // pop_item_text.
        TextView text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.pop_item_text);
        text.setText(getName(getItem(position)));
        return view;
    }
}
