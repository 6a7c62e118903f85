/*
 * Proxy activity that cannot be touched. It reads a parceled UnionPayInfo from its launch intent
 * and passes itself with that info to UnionPay.pay. Any later activity result is forwarded to
 * UnionPay.handleResult.
 */
package com.garmetor.payment.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 此类用于处理银联数据的，主要是没有外部支付的activity，这里只是个代理。
 */
public class UnionPayAssistActivity extends AppCompatActivity {

    UnionPayInfo unionPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //代理界面不接收触摸事件
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // 获取银联支付信息
        unionPayInfo = getIntent().getParcelableExtra("unionpay_info");

        // Without the extra there is nothing to pay, so the proxy closes itself at once.
        if (unionPayInfo == null) {
            finish();
            return;
        }

        UnionPay.pay(this, unionPayInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result intent, which Android may deliver as null, is passed on together with this
        // activity.
        UnionPay.handleResult(this, data);
    }
}
