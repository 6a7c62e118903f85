/*
 * Drives a RecyclerView list from a List<T>, adding an optional header row, an optional footer row
 * and a single placeholder row for the loading, error and empty states. getItemViewType picks the
 * row kind from the state of mData (null means loading or error, empty means empty) and from the
 * header and footer settings, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * maps the adapter position back to a data item through getT before handing it to the subclass's
 * bindHolder. The data-changing methods shift their notifications by the header count and do a
 * full refresh when the list moves between empty and non-empty. Enter animations, click and
 * long-click listeners and a scroll listener for paging are set up through chained setters.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.base.R;
import com.oblabex.renter.base.data.RespBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecycleView给予新API（layoutManger、ItemDecoration、ItemAnimator）的基础Adapter.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; the three negative ones are the placeholder
     * rows shown in place of data, and any type not handled by a named case in onCreateViewHolder
     * goes to createItemHolder.
     */
    protected final int VIEW_ITEM = 0;
    protected final int VIEW_HEADER = 1;
    protected final int VIEW_FOOTER = 2;
    protected final int VIEW_EMPTY = -1;
    protected final int VIEW_LOADING = -2;
    protected final int VIEW_ERROR = -3;

    /**
     * May stay null when a data-only constructor is used; the holder factories inflate through the
     * parent view's context instead.
     */
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    /**
     * The backing list, kept by reference as passed in: null means the loading or error state,
     * empty means the empty state, and changes made here also change the caller's list.
     */
    protected List<T> mData;
    /**
     * Created lazily by openPageMode or openFirstLoadAnimation and shared by both, so paging and
     * the first-load animation use one listener.
     */
    protected SimpleScrollListener scrollListener;
    private PageAdapter pageAdapter;
    /**
     * Read by the no-argument openFirstLoadAnimation and by openPageMode; set it through
     * setRecyclerView before either.
     */
    private RecyclerView recyclerView;
    /**
     * Starts true, so no item enter animation runs until openFirstLoadAnimation unlocks it.
     */
    protected boolean animationsLocked = true;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public BaseRecyclerAdapter(List<T> mData) {
        this.mData = mData;
    }

    public BaseRecyclerAdapter(Context mContext, List<T> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    /**
     * Does a full refresh when the list now holds exactly size items, meaning it was empty before
     * an add of size items, or has just become empty after a remove (size 0); the placeholder row
     * then has to be swapped for data rows or back. Example: adding 1 item to an empty list gives
     * dataSize 1 == 1, so the empty row is rebuilt as an item row.
     */
    private void compatibilityDataSizeChanged(int size) {
        final int dataSize = mData == null ? 0 : mData.size();
        if (dataSize == size) {
            notifyDataSetChanged();
        }
    }

    /**
     * Starts at -1 so that position 0 is the first to animate.
     */
    private int lastAnimatedPosition = -1;

    private void runEnterAnimation(View view, final int position) {
        if (animationsLocked) return;

        // Rows at or below the furthest animated position are skipped, so scrolling back up does
        // not replay the animation; e.g. after positions 0 to 5 have run, a rebind of 3 does
        // nothing and 6 animates.
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            animate(view, position);
        }
    }

    //设置EmptyView显示主文字
    protected CharSequence emptyText;

    //设置EmptyView显示副文字
    protected CharSequence emptySubText;

    //设置EmptyView显示图片
    protected @DrawableRes
    int emptyImage = -1;

    //设置Loading显示主文字
    protected CharSequence loadingText;

    //设置默认EmptyView里布局gravity属性
    protected int VIEW_GRAVITY = Gravity.CENTER;

    //headerView
    protected View headerView;
    //是否显示footerView
    protected boolean hasFooterView;
    //footView
    protected View footerView;

    /**
     * A header shifts every data row down by one adapter position (see getHeaderLayoutCount); no
     * notification is sent here, so set it before the data is shown or refresh afterwards.
     */
    public BaseRecyclerAdapter setHeaderView(View headerView) {
        this.headerView = headerView;
        return this;
    }

    /**
     * The state checks come first, so while mData is null or empty every position is a placeholder
     * and the header and footer are not used. With a header, a footer and 3 items the positions
     * are header 0, items 1 to 3 and footer 4; without the header the footer is at 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return showErrorView ? VIEW_ERROR : VIEW_LOADING;
        } else if (mData.size() == 0) {
            return VIEW_EMPTY;
        }

        if (headerView != null && position == 0) {
            return VIEW_HEADER;
        }

        if (hasFooterView && headerView != null && position == mData.size() + 1) {
            return VIEW_FOOTER;
        }

        if (hasFooterView && headerView == null && position == mData.size()) {
            return VIEW_FOOTER;
        }
        return VIEW_ITEM;
    }

    /**
     * Only the view type chosen in getItemViewType decides the holder; VIEW_ITEM and any other
     * type outside the named cases go to createItemHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_LOADING:
                LogUtils2.logVerbose(TAG, "createLoadingHolder");
                viewHolder = createLoadingHolder(viewGroup, viewType);
                break;
            case VIEW_ERROR:
                LogUtils2.logVerbose(TAG, "createErrorHolder");
                viewHolder = createErrorHolder(viewGroup, viewType);
                break;
            case VIEW_EMPTY:
                LogUtils2.logVerbose(TAG, "createEmptyHolder");
                viewHolder = createEmptyHolder(viewGroup, viewType);
                break;
            case VIEW_HEADER:
                LogUtils2.logVerbose(TAG, "createHeaderHolder");
                viewHolder = createHeaderHolder(viewGroup, viewType);
                break;
            case VIEW_FOOTER:
                LogUtils2.logVerbose(TAG, "createFooterHolder");
                viewHolder = createFooterHolder(viewGroup, viewType);
                break;
            default:
                viewHolder = createItemHolder(viewGroup, viewType);
                break;
        }

        return viewHolder;
    }

    /**
     * Subclasses build their data-row holder here; it receives VIEW_ITEM or any other type not
     * claimed by the placeholder, header or footer cases.
     */
    public abstract RecyclerView.ViewHolder createItemHolder(ViewGroup viewGroup, int viewType);

    /**
     * Inflates the loading row and aligns its content by VIEW_GRAVITY; the text line is only made
     * visible when a loading text has been set, otherwise the layout's own visibility applies.
     */
    public RecyclerView.ViewHolder createLoadingHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_loading_simplelist, viewGroup, false);
        LinearLayout layout_empty = findView(view, R.id.layout_loading);
        layout_empty.setGravity(VIEW_GRAVITY);
        LoadingViewHolder vh = new LoadingViewHolder(view);
        if (!TextUtils.isEmpty(loadingText)) {
            vh.txt.setVisibility(View.VISIBLE);
            vh.txt.setText(loadingText);
        }

        return vh;
    }

    //设置默认错误显示文字
    protected CharSequence errorText;
    //设置默认错误显示图片
    protected int errorImage;

    /**
     * Read only while mData is null, where it chooses the error row over the loading row.
     */
    protected boolean showErrorView;

    public BaseRecyclerAdapter setErrorText(CharSequence text) {
        this.errorText = text;
        return this;
    }

    public BaseRecyclerAdapter setErrorImage(@DrawableRes int imageRes) {
        this.errorImage = imageRes;
        return this;
    }

    /**
     * Turning the error view on empties and drops mData so getItemViewType reports VIEW_ERROR; as
     * mData may be the caller's own list, that list is emptied too. Turning it off leaves mData as
     * it is, so a null list shows the loading row until setNewData or replaceData supplies data.
     */
    public void showErrorView(boolean isShow) {
        showErrorView = isShow;
        if (showErrorView) {
            if (mData != null) {
                mData.clear();
            }
            mData = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates the error row; errorText and errorImage replace the layout's defaults only when
     * set, an errorImage of 0 meaning keep the layout's image.
     */
    public RecyclerView.ViewHolder createErrorHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_error_simplelist, viewGroup, false);
        LinearLayout layout_empty = findView(view, R.id.layout_error);
        layout_empty.setGravity(VIEW_GRAVITY);
        ErrorViewHolder vh = new ErrorViewHolder(view);
        if (!TextUtils.isEmpty(errorText)) {
            vh.txt.setText(errorText);
        }
        if (errorImage != 0) {
            vh.img.setImageResource(errorImage);
        }
        return vh;
    }

    /**
     * Inflates the empty row. emptyImage covers three cases: 0 hides the image, the default -1
     * shows the layout's own image, and any other value is set as the drawable resource. The sub
     * text is hidden unless emptySubText is set.
     */
    public RecyclerView.ViewHolder createEmptyHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_empty_simplelist, viewGroup, false);
        LinearLayout layout_empty = findView(view, R.id.layout_empty);
        layout_empty.setGravity(VIEW_GRAVITY);
        EmptyViewHolder vh = new EmptyViewHolder(view);
        if (!TextUtils.isEmpty(emptyText)) {
            vh.txt.setText(emptyText);
        }
        if (!TextUtils.isEmpty(emptySubText)) {
            vh.subtxt.setVisibility(View.VISIBLE);
            vh.subtxt.setText(emptySubText);
        } else {
            vh.subtxt.setVisibility(View.GONE);
        }
        if (emptyImage != 0) {
            vh.img.setVisibility(View.VISIBLE);
            if (emptyImage != -1) {
                vh.img.setImageResource(emptyImage);
            }
        } else {
            vh.img.setVisibility(View.GONE);
        }

        return vh;
    }

    //定位获取布局控件
    public <V extends View> V findView(View view, int viewId) {
        // The result is cast to whatever view type the caller assigns it to, so a wrong type fails
        // with ClassCastException at the call site, and an id not in the layout gives null.
        View v = view.findViewById(viewId);
        V view1 = (V) v;
        return view1;
    }

    /**
     * Reuses the one headerView instance for the header holder, giving it full width and wrapped
     * height.
     */
    public RecyclerView.ViewHolder createHeaderHolder(ViewGroup viewGroup, int viewType) {
        // 设置LayoutParams
        if (headerView != null) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new HeaderViewHolder(headerView);
    }

    /**
     * Uses the view given to setFooterView when there is one, otherwise inflates the default
     * footer layout each time a footer holder is created.
     */
    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup viewGroup, int viewType) {
        View view = footerView;
        if (footerView == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_simplelist, viewGroup, false);
        }
        return new FooterViewHolder(view);
    }

    /**
     * Called last in onBindViewHolder for every row kind; item comes from getT and is null for the
     * header and the placeholder rows, so implementations should check the holder type or the item
     * before using it.
     */
    public abstract void bindHolder(RecyclerView.ViewHolder holder, T item, int position);

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ContentLoadingProgressBar img;
        TextView txt;

        public LoadingViewHolder(View view) {
            super(view);
            img = (ContentLoadingProgressBar) view.findViewById(R.id.img);
            txt = (TextView) view.findViewById(R.id.txt);
        }
    }

    public static class ErrorViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;

        public ErrorViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            txt = (TextView) view.findViewById(R.id.txt);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;
        TextView subtxt;

        public EmptyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.img);
            txt = (TextView) view.findViewById(R.id.txt);
            subtxt = (TextView) view.findViewById(R.id.subtxt);
        }
    }

    /**
     * Only read when a footer holder is created, so it affects footers built after the call;
     * showFooterView decides whether a footer row exists at all.
     */
    public BaseRecyclerAdapter setFooterView(View footerView) {
        this.footerView = footerView;
        return this;
    }

    /**
     * 显示或隐藏footerView
     *
     * @param isShow 显示or隐藏
     */
    public void showFooterView(boolean isShow) {
        // The previous value decides whether an insert is notified, so a repeated call with true
        // does not announce a second footer row.
        boolean wasShown = hasFooterView;
        hasFooterView = isShow;

        // Removal is only notified when getItemCount equals the data size once the flag is
        // cleared, which holds when there is no header and the list is not empty; the index is
        // then the old footer position. Example: 5 items, no header, footer at 5; hiding it makes
        // the count 5 and removes position 5.
        if (!isShow && mData != null && getItemCount() == mData.size())
            notifyItemRemoved(getItemCount());

        // With the flag set the footer is the last row, at getItemCount() - 1; e.g. 5 items and a
        // header put it at 6.
        if (isShow && !wasShown && mData != null)
            notifyItemInserted(getItemCount() - 1);
    }

    public boolean hasFooterView() {
        return hasFooterView;
    }

    public boolean isShowErrorView() {
        return showErrorView;
    }

    /**
     * Resolves the item first, then sets up the animation and listeners, and calls bindHolder last
     * so a subclass can still override what is set here.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final T item = getT(holder, position);

        // 设置动画
        if (holder instanceof LoadingViewHolder) {
            // After a 300 ms delay the loading row is made transparent and faded in over 300 ms.
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.setAlpha(0);
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.animate().alpha(1).setDuration(300).start();
                }
            }, 300);
        }

        // Every other row, including header, footer, empty and error rows, gets the enter
        // animation and whichever listeners are set.
        if (!(holder instanceof LoadingViewHolder)) {
            runEnterAnimation(holder.itemView, position);
            //点击事件
            if (mOnItemClickListener != null) {
                // The listener is rebuilt on each bind and captures that bind's item and position,
                // so it reports the values from the most recent bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click is dispatched only while clickFlag is true; each click clears it
                        // and starts a thread that sets it again after 250 ms, so further clicks
                        // within that window are dropped.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(250);
                                    clickFlag = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    clickFlag = true;
                                }

                            }
                        }).start();
                        if (clickFlag) {
                            // Header and placeholder rows get a null item from getT, so they never
                            // reach onItemClick.
                            if (item != null) {
                                mOnItemClickListener.onItemClick(view, item, position);
                            }


                            // The header and the empty placeholder can only sit at position 0, so
                            // these checks single out those two rows.
                            if (holder instanceof HeaderViewHolder && position == 0) {
                                mOnItemClickListener.onHeaderClick(view);
                            }

                            if (holder instanceof EmptyViewHolder && position == 0) {
                                mOnItemClickListener.onEmptyClick(view);
                            }
                        }
                        clickFlag = false;
                    }
                });
            }
            //长按事件
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The result is handed back to the view, so returning true consumes the
                        // long press; isHeader marks the header row, whose item is null.
                        return mOnItemLongClickListener.onItemLongClick(view, item, position, holder instanceof HeaderViewHolder);
                    }
                });
            }
        }
        bindHolder(holder, item, position);
    }

    /**
     * 防止快速重复点击
     */
    private boolean clickFlag = true;

    /**
     * 刷新指定的某一项
     */
    public void changeData(int pos, T t) {
        // The list index is notified with the header offset, as setData does.
        mData.set(pos, t);
        notifyItemChanged(pos + getHeaderLayoutCount());
    }

    /**
     * 设置动画插值器工厂
     */
    public BaseRecyclerAdapter<T> setAnimationFactory(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
        return this;
    }

    /**
     * Set by setAnimationFactory or setItemAnimation and read only in animate.
     */
    private AnimationFactory animationFactory;

    /**
     * 开启自动分页
     */
    public BaseRecyclerAdapter openPageMode(PageAdapter pageAdapter) {
        // Works before or after openFirstLoadAnimation; both share one SimpleScrollListener, which
        // receives the page adapter here.
        this.pageAdapter = pageAdapter;
        if (scrollListener == null) {
            scrollListener = new SimpleScrollListener(this);
        }
        scrollListener.setPageAdapter(pageAdapter);
        // With the first-load animation open the listener is already attached to the RecyclerView,
        // so it is not added again; otherwise it is only attached if setRecyclerView was called
        // earlier.
        if (!isOpenFirstLoadAnimation) {
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
        return this;
    }

    /**
     * 获取指定位置的数据
     */
    public T getItem(int position) {
        // The position is a raw index into mData with no header offset, and null comes back for
        // the loading, error and empty states.
        return mData == null || mData.size() == 0 ? null : mData.get(position);
    }

    /**
     * 添加一条数据到指定的位置
     *
     * @deprecated {@link #addData(int, Object)}
     */
    @Deprecated
    public void add(@IntRange(from = 0) int position, @NonNull T item) {
        addData(position, item);
    }

    /**
     * 添加一条数据到指定的位置
     */
    public void addData(@IntRange(from = 0) int position, @NonNull T item) {
        // mData has to exist: it is null in the loading and error states, so supply a list through
        // setNewData or replaceData first.
        mData.add(position, item);
        // Notified at the adapter position, one higher when a header is present;
        // compatibilityDataSizeChanged then refreshes fully if the list was empty, replacing the
        // placeholder row.
        notifyItemInserted(position + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    /**
     * 添加一条数据到mData
     */
    public void addData(@NonNull T item) {
        mData.add(item);
        // The new item is last, so its adapter position is size - 1 plus the header count; e.g. 4
        // items after the add with a header gives position 4.
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        compatibilityDataSizeChanged(1);
    }

    /**
     * 添加一些数据到指定的位置
     */
    public void addData(@IntRange(from = 0) int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        // An empty collection added to an empty list also matches (0 == 0) and causes a full
        // refresh.
        compatibilityDataSizeChanged(newData.size());
    }

    /**
     * 添加一些数据到mData
     */
    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // The first inserted row is the old size plus the header count; e.g. 2 existing items, 3
        // new ones and a header give 3 rows starting at position 3.
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        compatibilityDataSizeChanged(newData.size());
    }

    /**
     * 删除一个元素
     *
     * @param position
     */
    public void deleteData(int position) {
        // Unlike remove, this does no placeholder refresh.
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    /**
     * 清空所有的元素
     */
    public void clearData() {
        // No notification is sent and the list stays non-null, so after the next refresh the empty
        // row shows rather than the loading row.
        if (mData != null) {
            mData.clear();
        }
    }

    /**
     * 改变某一项的数据，同时进行刷新
     */
    public void setData(@IntRange(from = 0) int position, @NonNull T data) {
        mData.set(position, data);
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    /**
     * 移除指定position的数据
     */
    public void remove(@IntRange(from = 0) int position) {
        mData.remove(position);
        // Adapter index of the removed row, counting the header.
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Passing 0 makes this a full refresh exactly when the list has just become empty, so the
        // empty row appears.
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(internalPosition, mData.size() - internalPosition);
    }


    /**
     * 设置新的数据
     *
     * @param data 一组数据
     * @see #addData(Object)
     * @see #addData(int, Object)
     */
    public void setNewData(@Nullable List<T> data) {
        // A null argument becomes a new empty list, so setNewData(null) shows the empty row, not
        // the loading row; a non-null list is kept by reference.
        mData = (data == null) ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        // Counts data items only, 0 in the loading and error states; unlike getItemCount it leaves
        // out header, footer and placeholder rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * 替换源数据
     *
     * @param data 一组数据
     * @see #setNewData(List)
     */
    public void replaceData(@NonNull Collection<? extends T> data) {
        // 不是同一个引用才清空列表
        if (data != mData) {
            // mData is null while loading and after showErrorView(true); a new list takes the data.
            if (mData == null) {
                mData = new ArrayList<T>();
            }
            // Clearing first is why the reference check matters: if data were mData itself,
            // clearing would empty the source before it is copied back.
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得数据列表
     */
    public @NonNull
    List<T> getData() {
        // Returns the live list itself; changes made directly to it are not notified to the
        // RecyclerView.
        return mData;
    }

    public int getHeaderLayoutCount() {
        // Offset added to each data index to get its adapter position: 1 with a header, otherwise
        // 0.
        return headerView == null ? 0 : 1;
    }

    protected void setAnimationsLocked(boolean animationsLocked) {
        this.animationsLocked = animationsLocked;
    }

    protected void animate(final View view, int position) {
        if (animationFactory != null) {
            animationFactory.startAnimation(view, position);
        } else {
            // Without a factory set, a new default slide factory with its default timings is built
            // for each animated row.
            AnimationFactory factory = new DefaultAnimationFactory();
            factory.startAnimation(view, position);
        }
    }

    /**
     * return mData.size() + 头布局 + foot布局
     */
    @Override
    public int getItemCount() {
        // The result is never below 1: with no data, header or footer the single placeholder row
        // still needs a position. Example: 3 items with header and footer give 5; null data alone
        // gives 1.
        int count = 0;
        if (mData != null) {
            count += mData.size();
        }

        if (headerView != null) {
            count += 1;
        }

        if (hasFooterView) {
            count += 1;
        }

        return count == 0 ? 1 : count;
    }

    /**
     * 关键！这边返回的真实数据
     */
    private T getT(RecyclerView.ViewHolder holder, int position) {
        //头布局直接返回，不进行有效性理验证
        if (headerView != null && position == 0) {
            // The header row has no data item.
            return null;
        }
        if (mData != null && mData.size() > 0) {
            if (headerView != null && position != 0) {
                // Removes the header offset: adapter position 3 with a header is data index 2.
                position = position - 1;
            }

            //当返回正确数据最后需要检查界限（假设有footer会出现数组越界）
            if (position >= mData.size()) {
                // For example, 3 items without a header put the footer at position 3, which is
                // clamped to index 2.
                position = mData.size() - 1;
            }

            T item = mData.get(position);
            return item;
        }
        // Null and empty lists give null, the item passed to bindHolder for placeholder rows.
        return null;
    }

    public interface AnimationFactory {
        /**
         * Runs the enter animation for one row; position is the adapter position, which both
         * factories here multiply into their start delay to stagger rows.
         */
        void startAnimation(View view, int position);
    }


    /**
     * Interface definition for a callback to be invoked when an item in this
     * RecyclerView has been clicked and held.
     */
    public interface OnItemLongClickLitener<T> {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked and held.
         */
        boolean onItemLongClick(View view, T data, int position, boolean isHeader);
    }

    private OnItemLongClickLitener mOnItemLongClickListener;

    public BaseRecyclerAdapter setOnItemLongClickLitener(OnItemLongClickLitener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
        return this;
    }

    /**
     * Interface definition for a callback to be invoked when an item in this
     * RecyclerView has been clicked.
     */
    public interface OnItemClickLitener<T> {

        /**
         * Callback method to be invoked when an item in this RecyclerView has
         * been clicked.
         *
         * @param view     view
         * @param data     data
         * @param position position
         */
        void onItemClick(View view, T data, int position);

        void onHeaderClick(View view);

        void onEmptyClick(View view);

    }

    /**
     * Lets a caller implement only onItemClick; the header and empty-row callbacks default to
     * doing nothing.
     */
    public abstract static class OnItemClickAdapter<T> implements OnItemClickLitener<T> {
        @Override
        public void onHeaderClick(View view) {

        }

        @Override
        public void onEmptyClick(View view) {

        }
    }

    private OnItemClickLitener mOnItemClickListener;

    public BaseRecyclerAdapter setOnItemClickListener(OnItemClickLitener listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public BaseRecyclerAdapter setLoadingText(CharSequence loadingText) {
        this.loadingText = loadingText;
        return this;
    }

    public BaseRecyclerAdapter setViewGravity(int viewGravity) {
        // Applies to the loading, error and empty rows only, and only to holders created after the
        // call.
        this.VIEW_GRAVITY = viewGravity;
        return this;
    }

    public BaseRecyclerAdapter setEmptyText(CharSequence emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    public BaseRecyclerAdapter setEmptySubText(CharSequence emptySubText) {
        this.emptySubText = emptySubText;
        return this;
    }

    public BaseRecyclerAdapter setEmptyImage(@DrawableRes int emptyImage) {
        // 0 hides the empty image and -1, the default, keeps the layout's own image; see
        // createEmptyHolder.
        this.emptyImage = emptyImage;
        return this;
    }

    /**
     * 是否开启首次加载动画
     */
    private boolean isOpenFirstLoadAnimation;

    /**
     * 开启首次加载动画
     *
     * @param view 当前的view
     */
    public BaseRecyclerAdapter openFirstLoadAnimation(RecyclerView view) {
        // Stores the RecyclerView first because the no-argument form attaches the scroll listener
        // to it.
        setRecyclerView(view);
        openFirstLoadAnimation();
        return this;
    }

    public BaseRecyclerAdapter openFirstLoadAnimation() {
        // Unlocks the item enter animations and attaches the shared scroll listener, so
        // setRecyclerView has to have been called before this.
        isOpenFirstLoadAnimation = true;
        setAnimationsLocked(false);
        if (scrollListener == null) {
            scrollListener = new SimpleScrollListener(this);
        }
        recyclerView.addOnScrollListener(scrollListener);
        return this;
    }

    public BaseRecyclerAdapter setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * Page state that openPageMode hands to the scroll listener; its RespBody is the one imported
     * from the base data package.
     */
    public interface PageAdapter<T> {
        int getPage();

        void resetPage();

        void nextPage();

        void setPage(int page);

        void setRespBody(RespBody<T> respBody);

        int getTotalPage();
    }

    // The older paged adapter's names for the members above (the rent-insurance list calls them).

    public BaseRecyclerAdapter setEmptyMessage(CharSequence emptyText) {
        return setEmptyText(emptyText);
    }

    public BaseRecyclerAdapter bindRecyclerView(RecyclerView view) {
        // Besides storing the RecyclerView this also unlocks the enter animations and attaches the
        // scroll listener.
        return openFirstLoadAnimation(view);
    }

    public BaseRecyclerAdapter<T> setItemAnimation(AnimationFactory animationFactory) {
        return setAnimationFactory(animationFactory);
    }

    public boolean isLoadMoreEnabled() {
        return hasFooterView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Load-more is shown as the footer row, so enabling it inserts the footer and disabling it
        // removes it, as showFooterView does.
        showFooterView(enabled);
    }

    public void setData(@Nullable List<T> data) {
        // Overloads setData(int, T); a null list becomes an empty one through setNewData.
        setNewData(data);
    }

    /**
     * The older list fragments' page loader: the page last loaded, a response handed in, the next
     * page asked for when the list reaches its end.
     */
    public interface PaginationHandler<S> {
        int getCurrentPage();

        /**
         * Takes the RespBody from the api model package, not the one imported for PageAdapter.
         */
        void onDataLoaded(com.oblabex.api.model.RespBody<S> body);

        void nextPage();
    }
}
