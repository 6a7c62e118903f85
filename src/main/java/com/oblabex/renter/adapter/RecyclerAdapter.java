/*
 * Abstract RecyclerView adapter for a list of items with an optional trailing footer row;
 * subclasses supply item holders through createItemViewHolder and bindItemViewHolder. getItemCount
 * and getItemViewType both place the footer at index items.size(), and onCreateViewHolder and
 * onBindViewHolder use that type to route each row to the footer or item hooks. While
 * animationFinished is false, each newly bound position beyond the last animated one slides and
 * fades in. Item clicks pass through a short time gate before they reach the listener.
 */
package com.oblabex.renter.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;

import java.util.List;

/**
 * 带footer 的 recyclerview 基类
 */
@Deprecated
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; it may be null, in which case the adapter reports zero rows even when the
     * footer is enabled.
     */
    protected List<T> items;

    public abstract void bindItemViewHolder(VH holder, int position);

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected String logTag = this.getClass().getSimpleName();

    public class SimpleFooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ContentLoadingProgressBar img;

        public SimpleFooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 创建Footer, 使用默认layout
     */
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so explicit layout params follow: full width,
        // with height wrapping the content.
        View view = View.inflate(context, R.layout.item_footer_simplelist, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleFooterViewHolder(view);
    }

    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimpleFooterViewHolder){

        }
    }

    /**
     * Footer rows use type 0 and items use type 1; onCreateViewHolder switches on these constants,
     * so the two values must stay distinct.
     */
    protected final int normalViewType = 1;
    protected final int footerViewType = 0;

    /**
     * 动画是否已结束，为 false 时新出现的 Item 会执行动画
     */
    protected boolean animationFinished = true;

    public void setAnimationFinished(boolean animationFinished) {
        this.animationFinished = animationFinished;
    }

    /**
     * 依次出现动画
     */
    protected boolean staggerEnabled = true;

    /**
     * Highest position animated so far; only positions beyond it animate, so scrolling back up
     * never replays the entrance.
     */
    private int lastAnimatedPosition = -1;

    /**
     * Click gate shared by every item: it is set false after each click and set back to true by a
     * background thread 200 ms later.
     */
    private boolean clickable = true;

    /**
     * 处理Item的动画效果
     */
    private void animateItemOnce(View view, int position) {
        if (!animationFinished) {

            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                animateView(view, position);
            }
        }
    }

    protected boolean hasFooter;

    protected Context context;

    private OnItemClickListener itemClickListener;

    /**
     * 构造简单的List Adapter
     *
     * @param context
     */
    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 构造简单的List Adapter
     *
     * @param context
     * @param items
     */
    public RecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 设置是否显示Footer
     *
     * @param hasFooter 是否有Footer
     */
    public void setHasFooter(boolean hasFooter) {
        // Only a real change with a non-null list makes a call, passing items.size(), which is the
        // index of the footer row; setting the same value again does nothing.
        boolean hadFooter = this.hasFooter;
        this.hasFooter = hasFooter;

        if (!hasFooter && hadFooter && items != null) {
            e(items.size());
        }

        if (hasFooter && !hadFooter && items != null) {
            d(items.size());
        }
    }

    public boolean getHasFooter() {
      return hasFooter;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a footer give 6 rows, with the footer at index 5; a null list
        // gives 0.
        return items == null ? 0 : hasFooter ? items.size() + 1 : items.size();
    }

    public T getItem(int position){
        // Returns null for a null list; otherwise position must be below items.size(), so the
        // footer index is not a valid argument.
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter && items != null && position == items.size() ? footerViewType : normalViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case footerViewType:
                viewHolder = createFooterViewHolder(parent, viewType);
                break;
            case normalViewType:
                viewHolder = createItemViewHolder(parent, viewType);
                break;
            default:
                viewHolder = createItemViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        // The animation check runs before binding and applies to footer rows too, since it depends
        // only on position.
        animateItemOnce(view, position);
        if (getItemViewType(position) == footerViewType) {
            bindFooterViewHolder(holder, position);
        } else {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Each click starts a thread that sleeps 200 ms and then reopens the gate.
                        // A second click inside that window finds clickable false and is dropped,
                        // but it still starts its own reset thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(200);
                                    clickable = true;
                                } catch (InterruptedException e) {
                                    com.google.a.a.a.a.a.a.a(e);
                                }
                            }
                        }).start();
                        if (clickable) {
                            // The listener receives the position captured when the row was bound,
                            // not one looked up at click time.
                            itemClickListener.onItemClick(v, position);
                        }
                        clickable = false;
                    }
                });
            }
            // Non-footer rows are cast to VH, on the assumption that they were built by
            // createItemViewHolder.
            bindItemViewHolder((VH) holder, position);
        }
    }

    protected void animateView(View view, int position) {
        // The view starts 160 px lower and fully transparent, then eases up and in over 300 ms.
        // With stagger on, the delay is position × 25 ms; for example, position 4 waits 100 ms.
        view.setTranslationY(160.f);
        view.setAlpha(0.f);
        view.animate()
                .translationY(0.f)
                .alpha(1.f)
                .setStartDelay(staggerEnabled ? (position) * 25 : 0)
                .setInterpolator(new DecelerateInterpolator(2.f))
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Setting the flag here stops further entrance animations until
                        // setAnimationFinished(false) is called again. The view is also forced to
                        // its final offset and opacity.
                        animationFinished = true;
                        view.setTranslationY(0.f);
                        view.setAlpha(1.f);
                    }
                })
                .start();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(View v, int position);
    }


    public static abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Direction 1 tests downward scrolling. On any scroll-state change while the list
            // cannot scroll further down, onLoadMore fires, so it can fire several times at the
            // bottom.
            if (!recyclerView.canScrollVertically(1)) {
                onLoadMore();
            }
        }

        /**
         * 滑到底部了 加载
         */
        public abstract void onLoadMore();
    }

}
