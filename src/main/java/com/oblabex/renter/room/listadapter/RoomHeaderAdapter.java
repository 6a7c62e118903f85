/*
 * Shows a single header row whose empty-state area is set up from a type string. For "empty" and
 * "error" it shows an icon with a message, and for "title" it hides the area. addHeader hands the
 * type to the base adapter, and convert switches on that stored string each time the row is bound.
 */
package com.oblabex.renter.room.listadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;
import com.oblabex.renter.room.R;

public class RoomHeaderAdapter extends BaseDelegateAdapter<String> {
    private Context context;

    public RoomHeaderAdapter(Context context) {
        // Passes the header layout, a single-item layout helper and the fixed number 104 to the
        // base adapter.
        super(R.layout.layout_room_recommend_header, new SingleLayoutHelper(), 104);
        this.context = context;
    }

    public void addHeader(String type) {
        addItem(type, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, String type, int position) {
        View layEmpty = helper.getView(R.id.ll_empty_header);
        ImageView imgEmptyIcon = helper.getView(R.id.iv_empty_header);
        TextView txtEmpty = helper.getView(com.oblabex.renter.room.R.id.tv_empty_header);
        // Any other string matches no case and leaves these views as the recycled row had them.
        switch (type) {
            case "empty":
                layEmpty.setVisibility(View.VISIBLE);
                imgEmptyIcon.setImageResource(com.oblabex.renter.room.R.mipmap.ic_empty_default);
                txtEmpty.setText("没有找到符合条件的房源哦");
                break;
            case "error":
                layEmpty.setVisibility(View.VISIBLE);
                imgEmptyIcon.setImageResource(com.oblabex.renter.room.R.mipmap.ic_empty_default);
                txtEmpty.setText("服务器采蘑菇了");
                break;
            case "title":
                layEmpty.setVisibility(View.GONE);
                break;
        }
    }
}
