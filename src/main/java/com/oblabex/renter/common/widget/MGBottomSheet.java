/*
 * Bottom dialog that inflates layout_mg_bottom_sheet and puts a string-list adapter on its
 * RecyclerView.
 */
package com.oblabex.renter.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.widget.mgbottomwheel.BaseBottomDialog;
import com.oblabex.renter.common.R;

public class MGBottomSheet extends BaseBottomDialog {

    /**
     * Created in bindView, so null until the dialog view is bound.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_mg_bottom_sheet;
    }

    @Override
    public void bindView(View v) {
        TextView tvTile = (TextView) v.findViewById(R.id.bottom_sheet_tv);
        RecyclerView rvList = (RecyclerView) v.findViewById(R.id.bottom_sheet_rv);
        // Each row uses layout_mg_bottom_sheet_item.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_mg_bottom_sheet_item) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
            }
        };
        rvList.setAdapter(mAdapter);
    }
}
