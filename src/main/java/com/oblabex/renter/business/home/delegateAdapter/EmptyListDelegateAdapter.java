/*
 * vlayout section that fills the home page when it has no rooms. setData adds one empty
 * RoomRecommend when the list is null or empty and clears the section otherwise, and convert
 * stretches that single row to the visible screen height.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.lib.mgutils.ScreenUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.common.model.RoomRecommend;

import java.util.List;

/**
 * 首页空数据时，填充空白
 */

public class EmptyListDelegateAdapter extends BaseDelegateAdapter<RoomRecommend> {

    private Context context;

    public EmptyListDelegateAdapter(Context context) {
        super(R.layout.layout_home_empty_list_adapter, new com.alibaba.android.vlayout.layout.LinearLayoutHelper());
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomRecommend item, int itemPosition) {
        ViewGroup.LayoutParams layoutParams = helper.getConvertView().getLayoutParams();
        // Height is the screen height minus the status bar and title bar; for example, 1920 - 60 -
        // 144 = 1716 px. The cast requires the context to be an Activity.
        layoutParams.height = ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight(context)
                - ScreenUtil.getTitleBarHeight((Activity) context);
        helper.getConvertView().setLayoutParams(layoutParams);
    }

    public void setData(List<RoomRecommend> data) {
        // A null list is treated like an empty one, so the filler row appears in both cases.
        if (data == null || data.isEmpty()) {
            RoomRecommend room = new RoomRecommend();
            addItem(room, true);
        } else {
            clearItems();
        }
    }
}
