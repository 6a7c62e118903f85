/*
 * Helper activity that reads a UnionPayInfo parcelable from the intent extra "unionpay_info" and
 * passes it to UnionPay.pay. Every activity result it receives is forwarded to
 * UnionPay.handleResult. If the extra is missing, the activity finishes at once.
 */
package com.core.pay.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * @description 银联支付, 协助activity.
 * <p>
 * 启动银联支付, 并在 {@link AppCompatActivity#onActivityResult(int, int, Intent)} 中处理支付结果.
 * </p>
 */
public class UnionPayAssistActivity extends AppCompatActivity {

    UnionPayInfo unionPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_NOT_TOUCHABLE makes this window ignore touch events while the payment flow runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        unionPayInfo = getIntent().getParcelableExtra("unionpay_info");

        if (unionPayInfo == null) {
            finish();
        } else {
            UnionPay.pay(this, unionPayInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnionPay.handleResult(this, data);
    }

}
