/*
 * Renders the headline ticker: an icon plus a ViewFlipper whose pages are MGNoticeItemView rows,
 * two headline entries per page. bind hides the whole view for a null or empty list and otherwise
 * rebuilds every page. start and stop run or halt flipping at a 4-second interval, and a tap on
 * the view opens the headline's jump URL. bind should come before start, since start does nothing
 * while no headline or list is stored.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.data.model.RespMarketing;

import java.lang.reflect.Field;

public class MGNoticeView extends RelativeLayout {

    @BindView(R.id.homepage_notice_vf)
    ViewFlipper notice_vf;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    /**
     * This is the last value passed to bind and may be null. It is read later by openNoticeUrl and
     * start.
     */
    RespMarketing.HeadLineBean notice;
    Context mContext;

    View mRoot;
    public MGNoticeView(Context context) {
        super(context);
        initView(context);
    }

    public MGNoticeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MGNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        mRoot = LayoutInflater.from(context).inflate(R.layout.view_notice, this);
        ButterKnife.bind(this, mRoot);
        notice_vf.setFlipInterval(4000);//每隔4秒切换
        notice_vf.setInAnimation(context, R.anim.in_bottomtop);
        notice_vf.setOutAnimation(context, R.anim.out_bottomtop);
        // The listener covers the whole view. Item titles that got their own listener in
        // MGNoticeItemView handle their taps themselves.
        setOnClickListener(v -> openNoticeUrl(v));
    }
    private void openNoticeUrl(View v){
        // Navigation happens only when a headline is bound and its jump URL is non-empty, so a tap
        // before bind does nothing.
        if(notice != null && !TextUtils.isEmpty(notice.getJumpUrl())){
            RouteTable.from(notice.getJumpUrl()).build().navigate(getContext());
        }
    }
    /**
     * 初始化公告栏
     */
    public void bind(RespMarketing.HeadLineBean notice) {
        this.notice = notice;
        if (notice == null || notice.getList() == null || notice.getList().isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }
        Glide.with(getContext()).load(notice.getIconPicUrl()).into(ivNotice);
        // Clearing first keeps repeated bind calls from appending duplicate pages.
        notice_vf.removeAllViews(); //先清除已经去掉的view
        int listSize = notice.getList().size(); //循环个数
        // The loop steps by two: 5 entries yield pages (0,1), (2,3) and (4,null), so the flipper
        // gets 3 children.
        for (int i = 0; i < listSize; i += 2) {
            final RespMarketing.HeadLineBean.ListBean bean1 = notice.getList().get(i);
            RespMarketing.HeadLineBean.ListBean bean2 = null;
            if (i + 1 < listSize) {
                bean2 = notice.getList().get(i + 1);
            }
            MGNoticeItemView noticeItemView = new MGNoticeItemView(mContext);
            noticeItemView.bind(bean1, bean2);
            notice_vf.addView(noticeItemView);
        }
    }
    /**
     * 开始通知动画
     */
    public void start() {
        if(notice == null || notice.getList() == null){
            return;
        }
        try {
            // ViewFlipper advances only while its private mUserPresent flag is true, so the flag
            // is forced on through reflection. If the lookup fails, the exception is printed and
            // startFlipping is still called.
            Field field = ViewFlipper.class.getDeclaredField("mUserPresent");
            field.setAccessible(true);
            field.set(notice_vf, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notice_vf.startFlipping();
    }

    /**
     * 结束通知动画
     */
    public void stop() {
        notice_vf.stopFlipping();
    }
}
