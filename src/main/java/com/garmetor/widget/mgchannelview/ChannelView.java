/*
 * Lays out a grid of channel cells, where each row is a horizontal LinearLayout and each cell is
 * an equal-width ChannelItem.ItemView filled by the caller's DataLoader. Sizes and colours come
 * from XML attributes read in the constructor. Layout needs both the data from setData and a
 * measured width, so whichever arrives second triggers layoutItems, which rebuilds every row. The
 * width is cached on the first non-zero measure and not read again.
 */
package com.garmetor.widget.mgchannelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.garmetor.widget.mgchannelview.loader.DataLoader;

import java.util.List;

public class ChannelView<T> extends LinearLayout {
    private int cellCount;
    private int iconSize;
    private int iconTextSpacing;
    private float textSize;
    private int textColor;
    private DataLoader<T> dataLoader;
    private List<T> items;
    private int cachedWidth;
    private boolean fixedSpace = false;

    public ChannelView(Context context) {
        this(context, null);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChannelView, defStyleAttr, 0);
        if (a != null) {
            cellCount = a.getInt(R.styleable.ChannelView_cell_count, 0);
            // getDimension returns pixels, truncated to int here, and the dp defaults are
            // converted first.
            iconSize = (int) a.getDimension(R.styleable.ChannelView_icon_size, dp2px(context, 45));
            iconTextSpacing = (int) a.getDimension(R.styleable.ChannelView_icon_text_spacing, dp2px(context, 5));

            fixedSpace = a.getBoolean(R.styleable.ChannelView_fixed_space, false);
            textSize = a.getDimension(R.styleable.ChannelView_text_size, dp2px(context, 12));
            textColor = a.getColor(R.styleable.ChannelView_text_color, 0xff888888);
            a.recycle();
        }

        setOrientation(VERTICAL);
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 45dp gives 123.75 + 0.5 = 124.25, cast to 124.
     */
    public static int dp2px(Context context, float dpValue) {
        if (dpValue == 0) {
            return 0;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * layoutItems falls back to this, minus padding, when it is given a non-positive width.
     */
    public int getScreenWidth(Context context) {
        int width;
        WindowManager manger = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        manger.getDefaultDisplay().getMetrics(outMetrics);

        width = outMetrics.widthPixels;
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first non-zero content width is kept, and a zero result leaves cachedWidth at 0
        // so the next measure pass tries again.
        if (cachedWidth == 0) {
            cachedWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            if (cachedWidth > 0) {
                layoutItems(cachedWidth);
            }
        }
    }

    /**
     * Each row gets 10dp above and below and is appended as a child of this view, so rows stack in
     * call order.
     */
    private LinearLayout createContainerView(int cellWidth) {
        LinearLayout llContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp2px(getContext(), 10);
        params.bottomMargin = dp2px(getContext(), 10);
        llContainer.setLayoutParams(params);
        llContainer.setOrientation(HORIZONTAL);
        addView(llContainer);
        return llContainer;
    }

    private void layoutItems(int width) {
        if (dataLoader == null || items == null || items.size() == 0) {
            return;
        }
        int columns = cellCount;
        // 固定空位时保留设置的列数
        if (!fixedSpace || cellCount <= 0) {
            // A count of 0, or more columns than items, collapses to one row holding every item.
            // Only this layout pass uses the reduced count, so a later setData with a longer list
            // starts from the set count again. With fixed space, a positive count stays, e.g. 5
            // columns for 3 items leaves 2 empty cells.
            if (cellCount == 0 || cellCount > items.size()) {
                columns = items.size();
            }
        }

        LinearLayout llContainer = null;
        // Clears rows from any earlier pass, so a repeated setData replaces the grid instead of
        // adding to it.
        removeAllViews();
        int boundWidth = 0;
        if (width > 0) {
            boundWidth = width;
        } else {
            boundWidth = getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight();
        }
        // Integer division drops the remainder. 1080px over 4 columns gives 270px cells, while
        // 1000px over 3 gives 333px and leaves 1px unused.
        int cellWidth = boundWidth / columns;


        for (int i = 0; i < items.size(); i++) {
            T t = items.get(i);
            // A new row opens at item 0 and every columns items after it, so with 4 columns items
            // 0, 4 and 8 each start a row.
            if (llContainer == null || i % columns == 0) {
                llContainer = createContainerView(cellWidth);
            }
            ChannelItem.ItemView itemView = new ChannelItem.ItemView(getContext(), dataLoader, iconSize,
                    iconTextSpacing, textSize, textColor).bind(t);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(cellWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            llContainer.addView(itemView);
        }
    }

    /**
     * Keeps the list by reference and lays out at once if a width is already cached. Otherwise the
     * first measure pass does it.
     */
    public void setData(DataLoader<T> dataLoader, List<T> list) {
        this.dataLoader = dataLoader;
        this.items = list;
        if (cachedWidth > 0) {
            layoutItems(cachedWidth);
        }
    }
}
