/*
 * Turns a list of T into RecyclerView rows and, while hasMore is true, adds one progress-bar row
 * after them. getItemCount and getItemViewType decide which positions are items and which one is
 * the loading row. onCreateViewHolder builds the loading row itself and sends item rows to
 * onCreateItemViewHolder, which by default forwards to onCreateContentViewHolder; binding is split
 * the same way, so a subclass must override one method of each pair or the default throws
 * IllegalStateException. After binding an item, onBindViewHolder attaches the click listener and
 * the fade-in, which the scrolling flag and lastAnimatedPosition control.
 */
package com.oblabex.renter.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the support-library lists: rows of type VIEW_ITEM are made by onCreateItemViewHolder and
 * bound by onBindItemViewHolder (older subclasses name the pair onCreateContentViewHolder /
 * onBindContentViewHolder). While hasMore is set, a loading row follows the items. A click on a row
 * goes to the ItemClickListener; once the list has been scrolled, rows appearing at the bottom fade in.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types getItemViewType returns; VIEW_FOOTER is only ever the last position, and
     * only while hasMore is true.
     */
    protected static final int VIEW_ITEM = 1;
    protected static final int VIEW_FOOTER = 2;

    protected Context context;
    protected List<T> list;
    /**
     * Adds one extra position to getItemCount for the loading row.
     */
    private boolean hasMore;
    /**
     * Turns on the fade-in in onBindViewHolder.
     */
    private boolean scrolling;
    /**
     * Highest item position bound so far. It starts at -1 so that position 0 counts as new. It is
     * never reset here, not even by setData, so scrolling back up never fades rows again.
     */
    private int lastAnimatedPosition = -1;
    private ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, null);
    }

    /**
     * list may be null: getItemCount treats null as empty, and getData replaces it with a new
     * ArrayList. The caller's list object is kept, so changes the caller makes to it show after a
     * notify call.
     */
    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The default forwards to onCreateContentViewHolder, so a subclass that overrides neither
     * method ends in the IllegalStateException below.
     */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder(holder, position);
    }

    /**
     * Reached only when a subclass overrides neither this method nor onCreateItemViewHolder; the
     * message names the concrete class.
     */
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no rows");
    }

    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new IllegalStateException(getClass().getName() + " binds no rows");
    }

    @Override
    public int getItemCount() {
        int count = list == null ? 0 : list.size();
        // Example: 10 items with hasMore true give 11 positions, and position 10 is the loading
        // row. A null list with hasMore true gives a single loading row.
        return hasMore ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // With hasMore false every position is an item, including the last one.
        return hasMore && position == getItemCount() - 1 ? VIEW_FOOTER : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_FOOTER) {
            // The loading row is built in code: a full-width frame with a centred ProgressBar,
            // wrapped in an anonymous subclass because RecyclerView.ViewHolder is abstract.
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind and gets no click and no fade.
        if (holder.getItemViewType() == VIEW_FOOTER) {
            return;
        }
        onBindItemViewHolder(holder, position);
        // The listener is read at bind time, so a listener set later applies only to rows bound
        // after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays right after inserts or removals. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        // Only rows past the highest position bound so far fade in. Example: with
        // lastAnimatedPosition 7, binding position 8 fades and rebinding 5 does not. Rows bound
        // before setScrolling(true) still raise lastAnimatedPosition, so the first screenful never
        // fades.
        if (scrolling && position > lastAnimatedPosition) {
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
    }

    public List<T> getData() {
        // Creates and keeps an empty list when none is set, so callers can add to the returned
        // list directly; such additions show only after a notify call.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setData(List<T> data) {
        // Replaces the list reference, null allowed, and redraws every row; lastAnimatedPosition
        // is kept.
        list = data;
        notifyDataSetChanged();
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // A full refresh is needed because both the item count and the type of the last row
        // change.
        notifyDataSetChanged();
    }

    /** Set once the user has dragged the list: from then on, rows appearing at the bottom fade in. */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The older lists' names: the rows, the loading row and the fade-in switch. */
    public List<T> getItems() {
        return getData();
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public boolean getHasFooter() {
        return hasMore();
    }

    public void setHasFooter(boolean hasFooter) {
        setHasMore(hasFooter);
    }

    /**
     * Passing true turns the fade-in on, exactly like setScrolling(true).
     */
    public void setAnimationFinished(boolean finished) {
        setScrolling(finished);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Tells of a change of scroll state, and asks for more once the list is scrolled to its end. */
    public abstract static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            onStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager is checked; with any other layout manager onLoadMore is
            // never called. Each downward scroll event that leaves the last position visible calls
            // onLoadMore again, so one fling can call it several times. The count includes the
            // loading row, so while hasMore is true the trigger is the loading row coming into
            // view.
            if (dy > 0 && manager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                onLoadMore();
            }
        }

        /**
         * Empty by default; it receives every scroll state change from onScrollStateChanged.
         */
        public void onStateChanged(RecyclerView view, int newState) {
        }

        public abstract void onLoadMore();
    }
}
