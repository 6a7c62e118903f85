/*
 * Base list adapter for items of type T with an optional footer row after the last item;
 * subclasses create and bind item holders while this class picks the view type, counts the footer,
 * wraps item clicks and plays an enter animation. Rows animate only while animationsLocked is
 * false, and each position at most once, since lastAnimatedPosition only grows. A null data list
 * shows no rows at all, footer included. The nested scroll listeners call onBottom, and through it
 * onLoadMore, when the list cannot scroll further down.
 */
package com.oblabex.renter.base.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.oblabex.renter.base.R;

import java.util.List;

@Deprecated
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected String TAG = this.getClass().getSimpleName();
    protected Context context;
    protected boolean hasFooterView;
    protected boolean animationsLocked = true;
    protected boolean delayEnterAnimation = true;
    protected List<T> data;
    /**
     * VIEW_ITEM and VIEW_FOOTER are the only types getItemViewType returns; onCreateViewHolder
     * sends any other type to createItemHolder as well.
     */
    protected final int VIEW_ITEM = 1;
    protected final int VIEW_FOOTER = 0;
    /**
     * Starts at -1 so position 0 is the first to animate; rebinding an earlier position, e.g. when
     * scrolling back up, does not animate it again.
     */
    private int lastAnimatedPosition = -1;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Shared by every row, so the 200 ms click gate covers the whole list, not one row.
     */
    private boolean clickFlag = true;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public RecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public RecyclerAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_ITEM:
                return createItemHolder(parent, viewType);
            case VIEW_FOOTER:
                return createFooterHolder(parent, viewType);
            default:
                return createItemHolder(parent, viewType);

        }

    }

    private void runEnterAnimation(View view, int position) {
        if (animationsLocked) return;
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            anim(view, position);
        }
    }

    protected void anim(final View view, int position) {
        // Each row starts 160 pixels lower and transparent, then slides up over 300 ms; with
        // delayed entry, position 4 waits 25 × 4 = 100 ms.
        view.setTranslationY(160);
        view.setAlpha(0.f);
        view.animate()
                .translationY(0)
                .alpha(1.f)
                .setStartDelay(delayEnterAnimation ? 25 * (position) : 0)
                .setInterpolator(new DecelerateInterpolator(2.f))
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Relocks animations when any one animation ends, so rows bound after that
                        // stay still until animations are unlocked again.
                        animationsLocked = true;
                        view.setTranslationY(0);
                        view.setAlpha(1.f);
                    }
                }).start();
    }

    public void showFooterView(boolean hasFooterView) {
        boolean hadFooterView = this.hasFooterView;
        this.hasFooterView = hasFooterView;
        // After the flag is cleared, getItemCount equals data.size(), so the former footer slot at
        // index data.size() is reported removed; e.g. with 10 items, index 10.
        if (hadFooterView && !hasFooterView && data != null && getItemCount() == data.size()) {
            notifyItemRemoved(data.size());
        }
        if (!hadFooterView && hasFooterView && data != null) {
            notifyItemInserted(data.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row also passes through the enter animation.
        runEnterAnimation(holder.itemView, position);
        int viewType = getItemViewType(position);
        if (viewType == VIEW_FOOTER) {
            bindFooter(holder, position);
        } else {
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Each click starts a thread that sleeps 200 ms and then reopens the gate;
                        // a click passes only while clickFlag is true and then closes it, so
                        // clicks made before an earlier sleep ends are dropped.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(200);
                                    clickFlag = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        if (clickFlag) {
                            // position is the one captured at bind time.
                            mOnItemClickLitener.onItemClick(v, position);
                        }
                        clickFlag = false;

                    }
                });
            }
            // Unchecked cast: item rows are expected to hold the VH made by createItemHolder.
            bindHolder((VH) holder, position);

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : hasFooterView ? (data.size() + 1) : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooterView && data != null && position == data.size()) {
            return VIEW_FOOTER;
        }
        return VIEW_ITEM;
    }


    protected void bindFooter(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RecyclerAdapter.SimpleFooterViewHolder) {
            // TODO: 动画
        }

    }

    public abstract VH createItemHolder(ViewGroup parent, int viewType);

    protected RecyclerView.ViewHolder createFooterHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the full-width, wrap-content layout params are set by
        // hand.
        View view = View.inflate(context, R.layout.item_footer_simplelist, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new SimpleFooterViewHolder(view);
    }

    public abstract void bindHolder(VH holder, int position);

    public class SimpleFooterViewHolder extends RecyclerView.ViewHolder {

        public SimpleFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static abstract class SimpleScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires on every scroll state change while the list is at its bottom, so onBottom may
            // run more than once for one gesture.
            if (!recyclerView.canScrollVertically(1)) {

                onBottom();

            }
        }

        public abstract void onBottom();
    }

    /** The older screens' form of SimpleScrollListener: onLoadMore when the list is at its bottom. */
    public static abstract class LoadMoreListener extends SimpleScrollListener {
        @Override
        public void onBottom() {
            onLoadMore();
        }

        public abstract void onLoadMore();
    }

    /** The after-sales screens' name for LoadMoreListener. */
    public static abstract class OnLoadMoreListener extends LoadMoreListener {
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * 首次进入界面 加载动画，第一次滑动的时候取消动画
     *
     * @param recyclerView
     */
    public void setNeedFirstLoadAnimation(RecyclerView recyclerView) {
        setAnimationsLocked(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a drag locks the animations; a scroll that goes straight to settling, such
                // as a programmatic smooth scroll, leaves them unlocked.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setAnimationsLocked(true);
                }
            }
        });
    }

    /**
     * 设置条目点击的监听函数
     *
     * @param mOnItemClickLitener OnItemClickListener
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /** The older screens' name of OnItemClickLitener. */
    public interface OnItemClickListener extends OnItemClickLitener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // OnItemClickListener extends OnItemClickLitener, so both setters fill the same field.
        setOnItemClickLitener(listener);
    }

    /** Whether the rows animate in as they are bound (the opposite of setAnimationsLocked). */
    public void setAnimationEnabled(boolean enabled) {
        setAnimationsLocked(!enabled);
    }

    public OnItemClickLitener getOnItemClickLitener() {
        return mOnItemClickLitener;
    }

    public void setData(List<T> data) {
        this.data = data;
        // lastAnimatedPosition is not reset here, so positions that already animated will not
        // animate for the new data.
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return this.data;
    }

    public boolean hasFooterView() {
        return hasFooterView;
    }

    /** Whether the footer row (more pages can load) shows. */
    public boolean isLoadMoreEnabled() {
        return hasFooterView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Same as showFooterView, with its removal and insertion notices.
        showFooterView(enabled);
    }

    public void setAnimationsLocked(boolean animationsLocked) {
        this.animationsLocked = animationsLocked;
    }

    public void setDelayEnterAnimation(boolean delayEnterAnimation) {
        this.delayEnterAnimation = delayEnterAnimation;
    }

    public T getItem(int pos) {
        // Null data gives null; an index outside data still throws from List.get.
        if (data == null) return null;
        return data.get(pos);
    }

}
