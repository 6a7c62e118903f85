/*
 * Shows a loading screen that looks up the sign URL for one order and hands it to the web screen.
 * onCreate injects the route arguments and exits on an empty order id. init then builds the
 * presenter and calls queryQbbResult with the order id and qbbWebUrl. The presenter replies
 * through successGetQBBUrl or erroGetQBBUrl, and every outcome of those two closes this activity.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.order.presenter.QBBUrlPresenter;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.Resp.RespQBBUrl;
import com.oblabex.renter.roomorder.QbbPresenter;
import com.oblabex.renter.roomorder.QbbView;

import org.greenrobot.eventbus.EventBus;

@Route("/qbb/loading")
public class QBBLoadingActivity extends BaseActivity implements QbbView {
    QbbPresenter presenter;
    @Arg("orderId")
    String orderId;
    @Arg("orderType")
    String orderType;
    @Arg("from")
    String from;

    private String qbbWebUrl = "mogorenter:///qbb/web";

    @Override
    public void setPresenter(QbbPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setFinishOnTouchOutside(false);//点击窗口外部时不关闭
        // queryQbbResult on the next line needs presenter to be set, and only setPresenter assigns
        // it here.
        new QBBUrlPresenter(this);
        presenter.queryQbbResult(orderId,qbbWebUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbb_loading);
        RouteTable.inject(this);
        if(TextUtils.isEmpty(orderId)){
            toast("无此租约单");
            finish();
            return;
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requires the presenter to extend BasePresenter; it is skipped when onCreate exited
        // before init.
        if (presenter != null) {
            ((BasePresenter) presenter).destroy();
        }
    }

    @Override
    public void successQBBResult(RespQBBUrl url) {

    }

    @Override
    public void erroLoading(String msg) {

    }

    @Override
    public Context getContext() {

        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void successGetQBBUrl(RespQBBUrl url) {
        // A null response just closes. A completed signing (signStatus exactly true) posts list
        // and detail refresh events without opening anything. An empty signUrl likewise only shows
        // a toast and closes.
        if(url == null){
            finish();
            return;
        }

        if(url.signStatus!= null && url.signStatus){
            toast("您已经签署过签必保，请耐心等待结果！");
            EventBus.getDefault().post(new OrderListRefreshEvent("QBBLoadingActivity", false, true));
            EventBus.getDefault().post(new OrderDetailRefreshEvent("QBBLoadingActivity", false, true,"",""));
            finish();
            return;
        }

        if(TextUtils.isEmpty(url.signUrl)) {
            toast("未获取到签必保相关信息");
            finish();
            return;
        }

        // 跳转到签必保页面
        QbbWebRouter.builder()
                .from("QBBLoadingActivity")
                .orderId(orderId)
                .orderType(orderType)
                .arg("url", url.signUrl)
                .build()
                .navigate(this);

        // Finishing after navigate removes the loading screen, so it is not left in the back
        // stack.
        finish();
    }

    @Override
    public void erroGetQBBUrl(String msg) {
        // Shows the presenter's message and closes the screen.
        toast(msg);
        finish();
    }


}
