/*
 * Lays out home function entries as rows of four equal-width CategoryItemView cells, stacked as
 * horizontal rows inside this layout. bind rebuilds every row from scratch, and a configuration
 * change reruns it with the last list so the widths follow the new screen width.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.metadata.RespHomeFunction;
import com.garmetor.lib.mgutils.DensityUtil;

import java.util.List;

public class CategoryGroupView extends LinearLayout {

    private List<RespHomeFunction.FunctionsBean> functions;

    public CategoryGroupView(Context context) {
        super(context);
        initView(context);
    }

    public CategoryGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CategoryGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(List<RespHomeFunction.FunctionsBean> list) {
        // A null list hides the whole group; an empty list keeps it visible with no rows.
        if (list == null) {
            this.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            removeAllViews();
            functions = list;
            LinearLayout linearLayout = null;
            // Each cell's width is a quarter of the screen width minus horizontal padding; for
            // example, a 1080px screen with 24px padding on each side gives (1080 - 48) / 4 = 258.
            int itemWidth = (AppUtil.getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight()) / 4;
            for (int i = 0; i < list.size(); i++) {
                RespHomeFunction.FunctionsBean item = list.get(i);
                // start a new row every four items
                if (linearLayout == null || (i + 1) % 4 == 1) {
                    linearLayout = new LinearLayout(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    // Rows after the first get a 20dp top gap; i is 0 only for the first row.
                    if (i > 0)
                        params.topMargin = DensityUtil.dp2px(getContext(), 20);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setOrientation(HORIZONTAL);
                    addView(linearLayout);
                }
                CategoryItemView itemView = new CategoryItemView(getContext());
                itemView.setLayoutParams(new LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                itemView.bind(item);
                linearLayout.addView(itemView);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding recomputes itemWidth from the new screen width; before the first non-null
        // bind, nothing happens.
        if (functions != null)
            bind(functions);
    }

    private void initView(Context context) {
    }
}
