/*
 * Drives a RecyclerView list that shows one placeholder row (loading, error or empty) until data
 * arrives, then an optional header, the data rows and an optional footer. getItemCount and
 * getItemViewType both derive the layout from the shared data, headerView, hasFooter and hasError
 * state. onCreateViewHolder sends each type to a placeholder factory or to the subclass's
 * createItemHolder. onBindViewHolder maps the position back to a data item, wires click and
 * exposure callbacks, and then calls bindItem. Paging goes through a LoadMoreScrollListener built
 * with this adapter and added to the RecyclerView given to setRecyclerView or bindRecyclerView.
 */
package com.oblabex.renter.adapter.recycler;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.api.model.RespBody;
import com.oblabex.core.AppLog;
import com.oblabex.renter.R;

import java.util.List;

/**
 * Structure:
 * Header<br/>
 * Footer<br/>
 * Data<p/>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placeholder types are negative, so they never collide with the item, header and footer
     * codes. The default branch in onCreateViewHolder treats any other type as an item.
     */
    protected final int TYPE_ITEM = 0;
    protected final int TYPE_HEADER = 1;
    protected final int TYPE_FOOTER = 2;
    protected final int TYPE_EMPTY = -1;
    protected final int TYPE_LOADING = -2;
    protected final int TYPE_ERROR = -3;

    /**
     * A null list means loading, or error if hasError is set. An empty list means the empty state.
     * Both cases count as a single row.
     */
    protected List<T> data;
    protected boolean hasFooter;
    protected boolean hasError;
    protected Context context;
    /**
     * Applied to the loading, empty and error layouts only.
     */
    protected int gravity = Gravity.CENTER;

    protected View headerView;
    protected View footerView;
    protected CharSequence loadingText;
    /**
     * -1 keeps the layout's own image visible, 0 hides the image, and any other value is set as
     * the image resource.
     */
    protected int emptyImageRes = -1;
    protected CharSequence emptyText;
    protected CharSequence emptySubText;
    protected CharSequence errorText;
    /**
     * 0 keeps the image from the error layout.
     */
    protected int errorImageRes;

    protected LoadMoreScrollListener loadMoreListener;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private ExposeListener exposeListener;
    
    protected String logTag = getClass().getSimpleName();
    protected boolean exposeEnabled = true;
    /**
     * Highest position exposed so far. Only larger positions are reported, so each position fires
     * at most once while scrolling forward; nothing here resets it.
     */
    private int lastExposedPosition = -1;
    /**
     * Shared by every row, so a tap on one row briefly blocks taps on all rows.
     */
    private boolean clickable = true;

    /**
     * Set by enableLoadMore, so that setLoadListener does not add the scroll listener a second
     * time.
     */
    private boolean isAttached;
    private RecyclerView recyclerView;
    private LoadListener loadListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data;
    }

    public void setHasFooter(boolean hasFooter) {
        boolean hadFooter = this.hasFooter;
        this.hasFooter = hasFooter;
        // getItemCount no longer counts the footer here, so it gives the position the footer had.
        if (!hasFooter && hadFooter && data != null && data.size() > 0) {
            notifyItemRemoved(getItemCount());
        }
        // Here the footer is already counted, so it is the last position. For example, 3 items
        // with a header give a count of 5, and the footer is inserted at 4. With no data nothing
        // is notified, because the count stays at 1 either way.
        if (hasFooter && !hadFooter && data != null && data.size() > 0) {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Clears the list object itself, so a caller holding the same list sees it emptied. Passing
     * false leaves data as it is; after an error it stays null and shows loading until setData.
     */
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
        if (hasError) {
            if (data != null) {
                data.clear();
            }
            data = null;
        }
        notifyDataSetChanged();
    }

    public boolean isHasFooter() {
        return hasFooter;
    }

    /**
     * Read only when an empty holder is created, so a later change affects only holders built
     * afterwards.
     */
    public BaseRecyclerAdapter setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public BaseRecyclerAdapter setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseRecyclerAdapter setEmptySubText(CharSequence emptySubText) {
        this.emptySubText = emptySubText;
        return this;
    }

    /**
     * Does not notify; the caller must refresh for the header row to appear.
     */
    public BaseRecyclerAdapter setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    /**
     * Does nothing while data is null (loading or error), so the first page must come through
     * setData. The stored list must also accept addAll.
     */
    public void addData(List<T> data) {
        if (this.data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up after the next notify.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * The position is a data index. The adapter position is shifted by one when there is a header.
     * Removing the last item needs a full refresh so the empty placeholder replaces the list.
     */
    public void removeItem(int position) {
        data.remove(position);
        if (data.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(headerView != null ? position + 1 : position);
        }
    }

    /**
     * Does not notify; the caller must follow with a refresh.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (data != null) {
            count += data.size();
        }
        if (headerView != null) {
            count += 1;
        }
        if (hasFooter) {
            count += 1;
        }
        // Header and footer are dropped when there is no data. For example, 3 items plus header
        // and footer give 5, while null or empty data always gives the single placeholder row.
        return data == null || data.size() == 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (data == null) {
            type = hasError ? TYPE_ERROR : TYPE_LOADING;
        } else if (data.size() == 0) {
            type = TYPE_EMPTY;
        } else {
            if (headerView != null && position == 0) {
                type = TYPE_HEADER;
            } else if (hasFooter && headerView != null && position == data.size() + 1 || hasFooter && headerView == null && position == data.size()) {
                type = TYPE_FOOTER;
            } else {
                type = TYPE_ITEM;
            }
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                AppLog.log(logTag, "createFooterHolder");
                holder = createFooterHolder(parent, viewType);
                break;
            case TYPE_HEADER:
                AppLog.log(logTag, "createHeaderHolder");
                holder = createHeaderHolder(parent, viewType);
                break;
            case TYPE_EMPTY:
                AppLog.log(logTag, "createEmptyHolder");
                holder = createEmptyHolder(parent, viewType);
                break;
            case TYPE_LOADING:
                AppLog.log(logTag, "createLoadingHolder");
                holder = createLoadingHolder(parent, viewType);
                break;
            case TYPE_ERROR:
                AppLog.log(logTag, "createErrorHolder");
                holder = createErrorHolder(parent, viewType);
                break;
            case TYPE_ITEM:
            default:
                holder = createItemHolder(parent, viewType);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Null for the header, the placeholders and any position with no data behind it.
        final T item = getItemByPosition(holder, position);
        if (holder instanceof LoadingViewHolder) {
            // After 300 ms the loading row is made visible and faded from 0 to full alpha over
            // another 300 ms.
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setAlpha(0);
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.animate().alpha(1).setDuration(300).start();
                }
            }, 300);
        }
        if (!(holder instanceof LoadingViewHolder)) {
            // Exposure is reported for the header, footer, empty and error rows as well as for
            // data rows.
            exposeItem(holder.itemView, position);
            
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-enable clicks after 250 ms to swallow rapid repeated taps
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(250);
                                    clickable = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    clickable = true;
                                }
                            }
                        }).start();

                        // clickable starts true, so the first tap goes through. The assignment
                        // after this block then rejects taps until the thread resets the flag.
                        if (clickable) {
                            if (item != null) {
                                itemClickListener.onItemClick(v, item, position);
                            }
                            // Placeholders and the header can only sit at position 0, so these
                            // checks match them alone.
                            if (holder instanceof HeaderViewHolder && position == 0) {
                                itemClickListener.onHeaderClick(v);
                            }
                            if (holder instanceof EmptyViewHolder && position == 0) {
                                itemClickListener.onEmptyClick(v);
                            }
                        }
                        clickable = false;
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Header and placeholder rows pass a null item; isHeader tells a header
                        // long-press apart from the rest.
                        return itemLongClickListener.onItemLongClick(v, item, position, holder instanceof HeaderViewHolder);
                    }
                });
            }
        }
        // Called for every row type, including placeholders, so bindItem must accept other holders
        // and a null item.
        bindItem(holder, item, position);
    }

    /**
     * Maps an adapter position to a data index by removing the header offset.
     */
    private T getItemByPosition(RecyclerView.ViewHolder holder, int position) {
        T item = null;
        if ((headerView == null || position != 0)
                && data != null && data.size() > 0) {
            int cursor = headerView != null && position != 0 ? position - 1 : position;
            // Positions at or past data.size() are clamped to the last index, so the footer row
            // also resolves to the last item. For example, with 3 items and a header, position 4
            // gives cursor 3, which is clamped to 2.
            cursor = position >= data.size() ? data.size() - 1 : cursor;
            item = data.get(cursor);
        }
        return item;
    }

    public RecyclerView.ViewHolder createErrorHolder(ViewGroup parent, int viewType) {
        View errorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_error_simplelist, parent, false);
        LinearLayout layout_error = findView(errorView, R.id.layout_error);
        layout_error.setGravity(gravity);
        ErrorViewHolder errorViewHolder = new ErrorViewHolder(errorView);
        // An empty errorText keeps the text defined in the layout.
        if (!TextUtils.isEmpty(errorText)) {
            errorViewHolder.txt.setText(errorText);
        }
        if (errorImageRes != 0) {
            errorViewHolder.img.setImageResource(errorImageRes);
        }
        return errorViewHolder;
    }

    /**
     * Reached only when headerView is non-null, since TYPE_HEADER is chosen only then. The same
     * view instance backs every header holder.
     */
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup parent, int viewType) {
        if (headerView != null) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new HeaderViewHolder(headerView);
    }

    public RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent, int viewType) {
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_simplelist, parent, false);
        LinearLayout layout_empty = findView(emptyView, R.id.layout_empty);
        layout_empty.setGravity(gravity);
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
        if (!TextUtils.isEmpty(emptyText)) {
            emptyViewHolder.txt.setText(emptyText);
        }
        if (!TextUtils.isEmpty(emptySubText)) {
            emptyViewHolder.subtxt.setVisibility(View.VISIBLE);
            emptyViewHolder.subtxt.setText(emptySubText);
        } else {
            emptyViewHolder.subtxt.setVisibility(View.GONE);
        }
        // Resource 0 hides the image, -1 shows the layout default, and anything else replaces it.
        if (emptyImageRes != 0) {
            emptyViewHolder.img.setVisibility(View.VISIBLE);
            if (emptyImageRes != -1) {
                emptyViewHolder.img.setImageResource(emptyImageRes);
            }
        } else {
            emptyViewHolder.img.setVisibility(View.GONE);
        }
        return emptyViewHolder;
    }

    public RecyclerView.ViewHolder createLoadingHolder(ViewGroup parent, int viewType) {
        View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading_simplelist, parent, false);
        LinearLayout layout_loading = findView(loadingView, R.id.layout_loading);
        layout_loading.setGravity(gravity);
        LoadingViewHolder sl = new LoadingViewHolder(loadingView);
        // Without loadingText, the text view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(loadingText)) {
            sl.txt.setVisibility(View.VISIBLE);
            sl.txt.setText(loadingText);
        }
        return sl;
    }
    
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        // A subclass-supplied footerView wins; otherwise the default footer layout is inflated.
        View footView = footerView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_simplelist, parent, false) : footerView;
        return new FooterViewHolder(footView);
    }

    /**
     * Skipped entirely once enableLoadMore turns exposure off.
     */
    private void exposeItem(View view, int position) {
        if (exposeEnabled && position > lastExposedPosition) {
            lastExposedPosition = position;
            notifyExpose(view, position);
        }
    }
    
    /**
     * The position is a raw data index with no header offset, unlike adapter positions.
     */
    public T getItem(int position){
        if(data == null || data.size() == 0){
            return null;
        }
        return data.get(position);
    }
    
    /**
     * Without a registered listener, a new NoopExposeListener handles each call.
     */
    protected void notifyExpose(View view, int position){
        if (exposeListener != null) {
            exposeListener.onExpose(view, position);
        }else {
            new NoopExposeListener().onExpose(view, position);
        }
    }
    
    /**
     * Unchecked cast: a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    public <V extends View> V findView(View parent, int id){
        return (V) parent.findViewById(id);
    }

    public BaseRecyclerAdapter setRecyclerView(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        return this;
    }
    
    public BaseRecyclerAdapter<T> setExposeListener(ExposeListener exposeListener){
        this.exposeListener = exposeListener;
        return this;
    }
    
    protected void setExposeEnabled(boolean exposeEnabled){
        this.exposeEnabled = exposeEnabled;
    }

    /**
     * Needs setRecyclerView first, because it adds the listener to recyclerView directly. It also
     * turns exposure reporting off for this adapter.
     */
    public BaseRecyclerAdapter enableLoadMore(){
        this.isAttached = true;
        this.setExposeEnabled(false);
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreScrollListener(this);
        }
        this.recyclerView.addOnScrollListener(loadMoreListener);
        return this;
    }
    
    /**
     * Sets the view and enables load-more in the order that enableLoadMore needs.
     */
    public BaseRecyclerAdapter bindRecyclerView(RecyclerView recyclerView){
        this.setRecyclerView(recyclerView);
        this.enableLoadMore();
        return this;
    }

    /**
     * Adds the scroll listener itself only when enableLoadMore has not run and a RecyclerView is
     * already set. Otherwise the listener waits for enableLoadMore.
     */
    public BaseRecyclerAdapter setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreScrollListener(this);
        }
        loadMoreListener.setLoadListener(loadListener);
        if(!isAttached && recyclerView != null){
            recyclerView.addOnScrollListener(loadMoreListener);
        }
        return this;
    }

    /**
     * Used for TYPE_ITEM and for any view type this adapter does not recognise.
     */
    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    public BaseRecyclerAdapter setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * onHeaderClick and onEmptyClick fire only for taps at position 0 on those rows.
     */
    public interface ItemClickListener<T> {
        void onItemClick(View view, T item, int position);

        void onHeaderClick(View view);

        void onEmptyClick(View view);
    }


    public interface ItemLongClickListener<T> {
        boolean onItemLongClick(View view, T item, int position, boolean isHeader);
    }
    
    public interface ExposeListener{
        void onExpose(View view, int position);
    }

    /**
     * Only passed on to the LoadMoreScrollListener here.
     */
    public interface LoadListener<T> {
        void onLoadMore();
        void onLoadFinished(RespBody<T> output);

        int getStartPage();
    }

    /**
     * Gives empty header and empty-row callbacks, so a subclass implements only onItemClick.
     */
    public static abstract class ItemClickAdapter<T> implements ItemClickListener<T> {

        @Override
        public void onHeaderClick(View view) {
        }

        @Override
        public void onEmptyClick(View view) {
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * ButterKnife.bind fills the fields below by id, so they must stay non-private and match the
     * layout ids.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ContentLoadingProgressBar img;
        @BindView(R.id.txt)
        TextView txt;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt)
        TextView txt;
        @BindView(R.id.subtxt)
        TextView subtxt;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shares the img and txt ids with the empty layout, but binds them against the error layout.
     */
    public static class ErrorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt)
        TextView txt;

        public ErrorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
