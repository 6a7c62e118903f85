/*
 * Hosts a web page for signing an order and checks the signing result through a QbbPresenter.
 * onCreate injects orderId, orderType and from, rejects an empty orderId, and then creates a
 * QBBUrlPresenter with this view. Lifecycle callbacks decide when to ask the presenter for the
 * result again: on a new intent, and on resume after the app has been in the background.
 * successQBBResult routes to the result screen and closes; erroLoading reports the error and
 * closes.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.hybrid.MGWebkitActivity;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.Resp.RespQBBUrl;
import com.oblabex.renter.roomorder.QbbPresenter;
import com.oblabex.renter.roomorder.QbbView;
import com.oblabex.renter.order.presenter.QBBUrlPresenter;

import org.greenrobot.eventbus.EventBus;

@Route("/qbb/web")
public class QBBWebActivity extends MGWebkitActivity implements QbbView {
    @Arg("orderType")
    String orderType;
    @Arg("orderId")
    String orderId;
    QbbPresenter presenter;
    protected ProgressDialog mProgressDialog;
    /**
     * Route of this screen, sent together with orderId in every getQbbUrl request.
     */
    private String routeUrl = "mogorenter:///qbb/web";

    /**
     * Starts true. onStop clears it only when the whole task went to the background, which makes
     * the next onResume run one result query and then set it back.
     */
    private boolean needReload = true;
    @Arg("from")
    String from;

    @Override
    public void init() {
        // The instance is not stored here; the presenter field is assigned only through
        // setPresenter.
        new QBBUrlPresenter(this);
    }

    @Override
    public void showLoading() {
        // Not cancelable, so the user cannot dismiss it while the result is being fetched.
        loading(false, "签必保结果查询中...");
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. A call while it is already showing
     * leaves its message and cancelability unchanged, and an empty msg falls back to a default
     * loading text.
     */
    public void loading(boolean cancelable, String msg) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this);
        }
        if (!this.mProgressDialog.isShowing()) {
            this.mProgressDialog.setCancelable(cancelable);
            this.mProgressDialog.setMessage(TextUtils.isEmpty(msg) ? "玩命加载中..." : msg);
            this.mProgressDialog.show();
        }
    }

    public void cancelLoading() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void setPresenter(QbbPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity代码注入
        RouteTable.inject(this);
        // Arguments are injected before super.onCreate, so the fields are already set while the
        // superclass's creation code runs.
        super.onCreate(savedInstanceState);
        // Without an order id there is nothing to query, so a toast is shown and the screen closes
        // before init creates a presenter.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("无此租约单");
            finish();
            return;
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void successQBBResult(RespQBBUrl data) {
        if (data != null) {
            // signStatus is a Boolean, and null counts as not signed. On success, list and detail
            // refresh events are posted before opening the result screen with type "1", which that
            // screen shows as success; otherwise type "0" is sent.
            if (data.signStatus != null && data.signStatus) {
                EventBus.getDefault().post(new OrderListRefreshEvent(QBBWebActivity.class.getSimpleName(), false, true));
                EventBus.getDefault().post(new OrderDetailRefreshEvent(QBBWebActivity.class.getSimpleName(), false, true, "", ""));
                QbbResultRouter.builder().orderId(orderId).orderType(orderType).type("1").build().navigate(this);
            } else {
                QbbResultRouter.builder().orderId(orderId).orderType(orderType).type("0").build().navigate(this);
            }
        }
        // Closes in every case, including a null response, where no result screen is opened.
        finish();
    }


    @Override
    public void successGetQBBUrl(RespQBBUrl data) {


    }

    @Override
    public void erroGetQBBUrl(String err) {

    }

    @Override
    public void erroLoading(String err) {
        cancelLoading();
        ToastUtils.showShort(err);
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Setting the flag here stops the following onResume from issuing a second query.
        needReload = true;
        presenter.getQbbUrl(orderId, routeUrl);
    }

    @Override
    public void onResume() {
        if (!needReload) {
            // Runs only after onStop saw the task go to the background; resetting the flag makes
            // one resume yield exactly one query.
            presenter.getQbbUrl(orderId, routeUrl);
            needReload = true;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppManager.taskSwitchToBackground) {
            needReload = false;
        }
    }


    @Override
    public Context getContext() {
        return this;
    }
}
