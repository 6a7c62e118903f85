/*
 * Shows home subject cards in a two-column grid, each with a cover image, title and subtitle, and
 * routes a tap to the card's jumpUrl when it has one. setData adds only an even number of cards so
 * the grid never ends with a half-filled row.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.home.data.model.HomeDataBean;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

import java.util.List;

public class SubjectAdapter extends BaseDelegateAdapter<HomeDataBean.SubjectsBean> {
    private Context context;

    public SubjectAdapter(Context context) {
        // Two columns with 10dp gaps (20 / 2 is an integer 10) both ways, and 20dp side padding
        // set just below.
        super(R.layout.layout_home_subject_item, new GridLayoutHelper(2, -1, DensityUtil.dp2px(context, 20 / 2), DensityUtil.dp2px(context, 20 / 2)), 22);
        this.context = context;
        ((GridLayoutHelper) getLayoutHelper()).setPadding(DensityUtil.dp2px(context, 40 / 2),
                0, DensityUtil.dp2px(context, 40 / 2), 0);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDataBean.SubjectsBean item, int position) {
        RoundImageView riv = holder.getView(R.id.iv);
        Glide.with(context)
                .load(item.getCoverImage())
                .placeholder(R.mipmap.ic_placeholder_normal)
                .into(riv);
        TextView tv = holder.getView(R.id.tv);
        tv.setText(item.getTitle());

        TextView tv1 = holder.getView(R.id.tv1);
        tv1.setText(item.getSubTitle());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(item.getJumpUrl())) {
                    return;
                }
                RouteTable.from(item.getJumpUrl()).build().navigate(context);
            }
        });
    }

    public void setData(List<HomeDataBean.SubjectsBean> subjects) {
        // Null, empty or single-item input adds nothing, so a lone subject is never shown.
        if (subjects == null || subjects.isEmpty()) {
            return;
        }
        int size = subjects.size();
        if (size <= 1) {
            return;
        }
        // An odd count removes the last subject from the caller's own list, so five subjects
        // become four cards in two full rows.
        if (size % 2 != 0) {
            int last = size - 1;
            subjects.remove(last);
        }
        addItems(subjects);
    }
}
