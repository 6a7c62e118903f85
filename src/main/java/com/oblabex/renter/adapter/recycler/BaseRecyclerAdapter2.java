package com.oblabex.renter.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of typed rows: createItemViewHolder makes a row, bindItem fills it. Once data has been
 * set, an empty list shows one row with the empty text; after showError / setLoadFailed(true), with
 * the error text. Bound to a RecyclerView, a scroll to the last row asks the page adapter for the next
 * page.
 */
public abstract class BaseRecyclerAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TIP = -1;

    protected Context context;
    protected List<T> list;
    protected String tag = getClass().getSimpleName();
    private boolean loaded;
    private boolean error;
    private CharSequence emptyText = "";
    private int emptyViewPadding;
    private RecyclerView recyclerView;
    private ListPageAdapter<T, ?> pageAdapter;
    private OnItemClickListener<T> onItemClickListener;
    private int pageSize;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (pageAdapter != null && dy > 0 && !view.canScrollVertically(1)) {
                pageAdapter.nextPage();
            }
        }
    };

    public BaseRecyclerAdapter2(Context context) {
        this(context, null);
    }

    public BaseRecyclerAdapter2(Context context, List<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
        this.loaded = list != null;
    }

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(VH holder, T item, int position);

    private boolean showsTip() {
        return list.isEmpty() && (error || loaded);
    }

    @Override
    public int getItemCount() {
        return showsTip() ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsTip() ? TYPE_TIP : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIP) {
            TextView tip = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, emptyViewPadding,
                    parent.getResources().getDisplayMetrics());
            tip.setPadding(padding, padding, padding, padding);
            tip.setGravity(Gravity.CENTER);
            tip.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tip) {
            };
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == TYPE_TIP) {
            ((TextView) holder.itemView).setText(error ? context.getString(R.string.load_error) : emptyText);
            return;
        }
        final T item = getItem(position);
        bindItem((VH) holder, item, position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, item, position);
                }
            });
        }
    }

    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List<T> getItemList() {
        return list;
    }

    public List<T> getData() {
        return list;
    }

    public int getDataCount() {
        return list.size();
    }

    public void setData(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        loaded = true;
        error = false;
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        loaded = true;
        error = false;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void showError(boolean show) {
        error = show;
        notifyDataSetChanged();
    }

    public void setLoadFailed(boolean failed) {
        showError(failed);
    }

    public BaseRecyclerAdapter2<T, VH> setEmptyText(CharSequence text) {
        emptyText = TextUtils.isEmpty(text) ? "" : text;
        return this;
    }

    public BaseRecyclerAdapter2<T, VH> setEmptyTip(CharSequence text) {
        return setEmptyText(text);
    }

    /** Padding of the empty / error row, in dp. */
    public BaseRecyclerAdapter2<T, VH> setEmptyViewPadding(int padding) {
        emptyViewPadding = padding;
        return this;
    }

    public BaseRecyclerAdapter2<T, VH> bindRecyclerView(RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = view;
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        view.addOnScrollListener(scrollListener);
        return this;
    }

    public BaseRecyclerAdapter2<T, VH> attachTo(RecyclerView view) {
        return bindRecyclerView(view);
    }

    public BaseRecyclerAdapter2<T, VH> setPageAdapter(ListPageAdapter<T, ?> pageAdapter) {
        this.pageAdapter = pageAdapter;
        return this;
    }

    public BaseRecyclerAdapter2<T, VH> setPageLoader(ListPageAdapter<T, ?> pageLoader) {
        return setPageAdapter(pageLoader);
    }

    /** Rows a page asks for (the callers' page requests use the same size). */
    public BaseRecyclerAdapter2<T, VH> setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public BaseRecyclerAdapter2<T, VH> setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        return this;
    }

    /** Lets go of the list, its scroll listener and the listeners. */
    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
        pageAdapter = null;
        onItemClickListener = null;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }
}
