/*
 * Host activity that ignores touches. It starts the UnionPay SDK payment once and hands the result
 * Intent to UnionPayHelper, which reports it and then finishes this activity.
 */
package com.garmetor.lib.payment.unionpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 辅助 Activity，完成银联的交易结果通知回调
 */

public class UnionPayAssistActivity extends AppCompatActivity {

    UnionPayInfo unionPayInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnionPayHelper.handleResult(this, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        unionPayInfo = getIntent().getParcelableExtra("unionpay_info");
        // With no payment info there is nothing to start, so the activity closes at once.
        if (unionPayInfo == null) {
            finish();
        } else if (savedInstanceState == null) {
            UnionPayHelper.startPay(this, unionPayInfo);
        }
    }
}
