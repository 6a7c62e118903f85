/*
 * Shows a room's basic key-value facts in a two-column grid, with a wrapping row of text labels
 * above them that are given at construction. bindData first decides whether the whole section is
 * visible. It then redraws the labels and finally builds a new grid adapter from the data. Labels
 * and grid are shown or hidden independently of each other.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.adapter.RoomBaseInfoAdapter;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.List;

public class RoomDetailInfoViewController extends BaseViewController<List<KeyAndValue>> {

    @BindView(3410)
    LinearLayout llParent;
    @BindView(3650)
    RecyclerView rvRoomDetailBaseInfo;
    @BindView(3450)
    LinearLineWrapLayout llwlLabel;

    /**
     * Set once by the constructor and read on every bindData; null and empty both hide the label
     * row.
     */
    private List<String> labels;

    public RoomDetailInfoViewController(Context context,List<String> labels) {
        super(context);
        this.labels = labels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_info;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(List<KeyAndValue> data) {
        // The parent is hidden only when both sources are empty. For example, empty data with
        // labels ["a"] keeps it visible, showing one label and no grid.
        if (data == null || data.size() == 0){
            if (labels == null || labels.size() == 0){
                llParent.setVisibility(View.GONE);
            }else{
                llParent.setVisibility(View.VISIBLE);
            }
        }else{
            llParent.setVisibility(View.VISIBLE);
        }

        // 展示labels信息
        if (labels == null || labels.size() <= 0){
            llwlLabel.setVisibility(View.GONE);
        }else{
            llwlLabel.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated bindData calls from duplicating labels.
            llwlLabel.removeAllViews();
            for (int i = 0; i < labels.size() ; i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_detail_label, null);
                TextView tvLabel = itemView.findViewById(R.id.tv_label);
                String label = labels.get(i);
                // An empty label keeps the item layout's own text, but the item is still added.
                if (!TextUtils.isEmpty(label)){
                    tvLabel.setText(label);
                }
                llwlLabel.addView(itemView);
            }
        }


        if (data != null && data.size() > 0) {
            rvRoomDetailBaseInfo.setVisibility(View.VISIBLE);

            // A fresh two-column layout manager and adapter replace the list's previous ones on
            // every bind. Nested scrolling is off so the grid moves with the enclosing scroll
            // instead of scrolling on its own.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            rvRoomDetailBaseInfo.setLayoutManager(layoutManager);
            rvRoomDetailBaseInfo.setNestedScrollingEnabled(false);
            RoomBaseInfoAdapter adapter = new RoomBaseInfoAdapter(getContext(), data);
            rvRoomDetailBaseInfo.setAdapter(adapter);

        } else {
            rvRoomDetailBaseInfo.setVisibility(View.GONE);
        }
    }
}
