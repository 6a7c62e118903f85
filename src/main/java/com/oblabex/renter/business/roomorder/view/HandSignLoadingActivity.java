/*
 * Shows a loading screen that starts hand-signing for one order and then opens the returned sign
 * page. onCreate injects the route arguments and rejects an empty order id. init then builds the
 * presenter and calls submitHandSign, and the presenter answers through the HandSignView
 * callbacks. successGetHandSignUrl either reports a signing that is already complete, posting
 * list, detail and contract refresh events, or launches the sign URL while this screen stays open.
 * The status is queried again from onNewIntent, and from onResume after the task has been in the
 * background; skipRefreshOnResume stops both of these from querying for the same return.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.roomorder.HandSignPresenter;
import com.oblabex.renter.roomorder.HandSignView;
import com.oblabex.renter.model.event.ContractRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.Resp.RespHandSignUrl;

import org.greenrobot.eventbus.EventBus;

@Route("/handsign/loading")
public class HandSignLoadingActivity extends BaseActivity implements HandSignView {
    HandSignPresenter presenter;
    @Arg("orderId")
    String orderId;
    @Arg("orderType")
    String orderType;
    @Arg("from")
    String from;

    /**
     * Sent by init to submitHandSign together with the order id.
     */
    private String handSignResultUrl = "mogorenterhandsign:///handsign/result";

    /**
     * Starts true, so the first onResume after onCreate does not query, because init has already
     * submitted. onStop clears it only when the whole task went to the background.
     */
    private boolean skipRefreshOnResume = true;  //onResume时是否跳过刷新


    @Override
    public void setPresenter(HandSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setFinishOnTouchOutside(false);//点击窗口外部时不关闭
        // The next line dereferences presenter, and only setPresenter assigns it in this class, so
        // building the presenter with this view must end in a setPresenter call.
        new com.oblabex.renter.module.order.presenter.HandSignPresenter(this);
        presenter.submitHandSign(orderId,handSignResultUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_sign_loading);
        RouteTable.inject(this);
        // RouteTable.inject fills orderId, so it must run before this check. An order id that is
        // missing or empty closes the screen before any request is made.
        if(TextUtils.isEmpty(orderId)){
            toast("无此租约单");
            finish();
            return;
        }
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast needs the presenter to extend BasePresenter, or it throws ClassCastException.
        // presenter is null, and this is skipped, when onCreate exited on an empty order id.
        if (presenter != null) {
            ((BasePresenter) presenter).destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        skipRefreshOnResume = true;  //此处已刷新，紧接着的onResume无需再刷新
        // presenter is used without a null check, so this holds only if init ran in onCreate.
        presenter.getHandSignUrl(orderId);
    }

    @Override
    public void onResume() {
        // Queries at most once per return from the background. The flag goes back to true right
        // away, so later resumes skip until onStop clears it again.
        if (!skipRefreshOnResume) {
            presenter.getHandSignUrl(orderId);
            skipRefreshOnResume = true;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppManager.taskSwitchToBackground) {  //从前台切至后台
            skipRefreshOnResume = false;   //切回前台时刷新
        }
    }

     @Override
    public void successHandSignResult(RespHandSignUrl url) {
        // Refresh events go out only when signStatus is exactly true. A null response or a null or
        // false status just closes the screen.
        if (url!=null && url.signStatus!= null && url.signStatus) {
            EventBus.getDefault().post(new OrderListRefreshEvent("HandSignWebActivity", false, true));
            EventBus.getDefault().post(new OrderDetailRefreshEvent("HandSignWebActivity", false, true,"",""));
            EventBus.getDefault().post(new ContractRefreshEvent("HandSignLoadingActivity", true, false));
        }
        finish();
    }

    @Override
    public void erroLoading(String msg) {
        cancelLoading();
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(String loadingTip) {
        // A null or empty tip falls back to loading(false) with no text.
        if (!TextUtils.isEmpty(loadingTip)){
            loading(false, loadingTip);
        }else {
            loading(false);
        }
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void successGetHandSignUrl(RespHandSignUrl url) {
        // Outcomes are checked in order: a null response closes, a completed signing notifies and
        // closes, a missing sign URL closes, and otherwise the URL is launched.
        if(url == null){
            finish();
            return;
        }

        if(url.signStatus!= null && url.signStatus){
            toast("您已经签署完成，请耐心等待结果！");
            EventBus.getDefault().post(new OrderListRefreshEvent("HandSignLoadingActivity", false, true));
            EventBus.getDefault().post(new OrderDetailRefreshEvent("HandSignLoadingActivity", false, true,"",""));
            EventBus.getDefault().post(new ContractRefreshEvent("HandSignLoadingActivity", true, false));

            finish();
            return;
        }

        if(TextUtils.isEmpty(url.signUrl)) {
            toast("未获取到签越相关信息");
            finish();
            return;
        }

        // 把从 api 获取的字符串转换为 Intent
        Intent intent = null;
        try {
            // The server string is parsed as an intent: URI, so it decides the action and data of
            // the launched intent.
            intent = Intent.parseUri(url.signUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // Adding BROWSABLE and clearing the component and selector leaves resolution to intent
            // matching. Only activities that accept browsable intents can receive it, not an
            // explicit class named in the string.
            intent.setComponent(null);
            intent.setSelector(null);
            // On success the screen is not finished, so it stays underneath for the onNewIntent
            // and onResume re-checks.
            startActivity(intent);
        } catch (Exception e) {
            toast("您未安装浏览器，请安装后重试");
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void erroGetHandSignUrl(String msg) {
        cancelLoading();
        ToastUtils.showShort(msg);
        finish();
    }

}
