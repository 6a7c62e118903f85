/*
 * Shows one page of the headline ticker: up to two headline entries, each a title with a loaded
 * icon. Every constructor inflates notice_item into this view and binds the child fields through
 * ButterKnife. bind then fills the views and lets each title open its entry's skip URL through
 * RouteTable when that URL is non-empty.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.data.model.RespMarketing;

public class MGNoticeItemView extends RelativeLayout {

    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R.id.ivIcon1)
    ImageView ivIcon1;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;

    /**
     * These are kept from the last bind call and read again only inside bind; the click lambdas
     * use the captured parameters instead.
     */
    RespMarketing.HeadLineBean.ListBean bean1;
    RespMarketing.HeadLineBean.ListBean bean2;

    public MGNoticeItemView(Context context) {
        super(context);
        bindViews(context);
    }

    public MGNoticeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public MGNoticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }
    private void bindViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_item, this);
        ButterKnife.bind(this, view);
    }
    private void openFirstNoticeUrl(RespMarketing.HeadLineBean.ListBean bean1,View v){
        RouteTable.from(bean1.getTitleSkipUrl()).build().navigate(getContext());
    }
    private void openSecondNoticeUrl(RespMarketing.HeadLineBean.ListBean bean2,View v){
        RouteTable.from(bean2.getTitleSkipUrl()).build().navigate(getContext());
    }
    /**
     * bean1 must be non-null because its title is read unconditionally. bean2 may be null, which
     * MGNoticeView passes for the last page of an odd-length list, such as the fifth entry of
     * five.
     */
    public void bind(final RespMarketing.HeadLineBean.ListBean bean1, final RespMarketing.HeadLineBean.ListBean bean2) {
        this.bean1 = bean1;
        this.bean2 = bean2;
        tvNotice1.setText(bean1.getTitle());
        Glide.with(getContext()).load(bean1.getIcon()).into(ivIcon1);
        if(!TextUtils.isEmpty(this.bean1.getTitleSkipUrl())){
            tvNotice1.setOnClickListener(v -> openFirstNoticeUrl(bean1,v));
        }
        if(bean2 != null){
            tvNotice2.setText(bean2.getTitle());
            tvNotice2.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(bean2.getIcon()).into(ivIcon2);
            if(!TextUtils.isEmpty(this.bean2.getTitleSkipUrl())){
                tvNotice2.setOnClickListener(v -> openSecondNoticeUrl(bean2,v));
            }
        }else{
            // INVISIBLE rather than GONE keeps the second title's space, so a half-filled page is
            // laid out like a full one.
            tvNotice2.setVisibility(View.INVISIBLE);
        }
    }
}
