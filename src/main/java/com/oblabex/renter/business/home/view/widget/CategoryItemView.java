/*
 * A single home function cell that shows a title and a remotely loaded icon and opens the entry's
 * jump URL when tapped. The layout is inflated into the view itself and its children are bound at
 * construction, so bind can be called right away. Taps before bind do nothing because
 * functionsBean is still null.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.NoDoubleClickListener;
import com.oblabex.renter.common.metadata.RespHomeFunction;

import io.reactivex.disposables.Disposable;

public class CategoryItemView extends RelativeLayout {
    private Disposable disposable;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.icon)
    ImageView ivIcon;
    private RespHomeFunction.FunctionsBean functionsBean;
    private View rootView;


    public CategoryItemView(Context context) {
        super(context);

        intView(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context);
    }

    public void bind(RespHomeFunction.FunctionsBean bean) {
        tvName.setText(bean.getTitle());
        functionsBean = bean;
        // Glide shows the placeholder drawable until the image at getImage() has loaded into
        // ivIcon.
        RequestBuilder<Drawable> requestBuilder = Glide.with(rootView.getContext()).load(bean.getImage()).placeholder(R.drawable.bg_category_placeholder);
        requestBuilder.into(ivIcon);
    }

    public void intView(Context context) {
        // Inflating with this as the root attaches the layout's children and returns this view, so
        // rootView is the cell itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_category_view, this);
        ButterKnife.bind(this, rootView);

        // These weighted params are replaced when CategoryGroupView assigns its fixed-width params
        // in bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.weight = 1;
        rootView.setLayoutParams(params);
        // NoDoubleClickListener filters rapid repeat taps. The jump URL is read at tap time, so a
        // later bind changes the target.
        rootView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (functionsBean != null && !TextUtils.isEmpty(functionsBean.getJumpUrl())) {
                    RouteTable.from(functionsBean.getJumpUrl()).build().navigate(rootView.getContext());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the held subscription, if one is still active, when the cell leaves the window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
