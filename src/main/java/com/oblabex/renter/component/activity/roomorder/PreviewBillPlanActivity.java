/*
 * Shows a bill plan in a browser-based screen and lets the user confirm it before paying. onCreate
 * reads the order id, bill type, bill id and product type from the intent, and finishes at once
 * when the order id is empty. The confirm menu item opens a dialog whose right button sends the
 * confirm request. A success result then becomes a pay intent handed to PayHelper. The helper is
 * created in onCreate and released in onDestroy.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.mogobrowser.ReqBrowserActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.api.roomorder.BillPlanApi;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.roomorder.ReqConfirmBillPlan;
import com.oblabex.renter.model.roomorder.Resp.RespBillPlanConfirm;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预览即将付款的账单
 */
public class PreviewBillPlanActivity extends ReqBrowserActivity {

    /**
     * Filled from the launching intent; orderId is required and the screen closes without it.
     */
    private String orderId;
    private String billType;
    private String billId;

    private PayHelper payNavigator;

    /**
     * Not read here except to be copied unchanged into the pay intent.
     */
    String findProdType;

    /**
     * billApi is created once on first confirm, while billSubscriber is replaced by a new one on
     * every confirm.
     */
    ProgressSubscriber<RespBody<RespBillPlanConfirm>> billSubscriber;
    BillPlanApi billApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("bundle_key_order_id");
            billType = intent.getStringExtra("bundle_key_bill_type");
            billId = intent.getStringExtra("bundle_key_bill_ID");
            findProdType = intent.getStringExtra("bundle_key_intent_find_prod_type");
        }
        // Covers both a null intent and a missing or empty order id; in that case neither the
        // toolbar listener nor PayHelper is set up.
        if (TextUtils.isEmpty(orderId)) {
            Logger.d(TAG, "签约单id为空");
            finish();
        } else {
            // The toolbar's navigation click and the back key both go through closePage, so the
            // two exits behave the same.
            initToolBar("账单计划", toolbar, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    closePage();
                }
            });

            payNavigator = new PayHelper(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview_bill_plan, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls report the click and whether it was handled to the GrowingIO
        // analytics SDK; they do not change what the menu does.
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_confirm_bill_plan) {
            // The message is an HTML string resource rendered with Html.fromHtml; the left button
            // has no listener, and only the right button confirms.
            DialogUtils.showConfirmDialog(this, "温馨提示",Html.fromHtml(getResources().getString(R.string.preview_bill_plan_tip_content)),true,getResources().getString(R.string.preview_bill_plan_tip_left_btn),null,
                    getResources().getString(R.string.preview_bill_plan_tip_right_btn), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Reads the activity's fields at click time, so the values come from
                            // the intent read in onCreate.
                            confirmBillPlan(orderId, billType, billId);
                        }
                    },null,null);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
            return handled;
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void closePage() {
        finish();
    }

    /**
     * The request carries only the order id; the bill type is used later, in the pay intent.
     */
    private void confirmBillPlan(final String orderId, final String billType, String billId) {
        ReqConfirmBillPlan reqConfirmBillPlan = new ReqConfirmBillPlan();
        reqConfirmBillPlan.orderId = orderId;

        if (billApi == null) {
            billApi = ServiceFactory.create(BillPlanApi.class);
        }
        billSubscriber = new ProgressSubscriber<>(this, new ProgressSubscriber.ApiCallback<RespBody<RespBillPlanConfirm>>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onSuccess(RespBody<RespBillPlanConfirm> resp) {
                // Only result code "1" with non-null content goes on to payment; any other
                // response ends here without feedback. resp.result must not be null, or this line
                // throws.
                if (TextUtils.equals(resp.result.resultCode, "1")) {
                    if (resp.content != null) {
                        Intent intentFinish = new Intent("com.oblabex.renter.intent.action.pay");
                        // Value 1 marks this screen as the pay screen's caller.
                        intentFinish.putExtra("bundle_key_intent_action_from", 1);
                        intentFinish.putExtra("bundle_key_bill_type", billType);
                        // The pay screen gets the saleBillId returned by the server, not the bill
                        // id this screen was opened with.
                        intentFinish.putExtra("bundle_key_bill_ID", resp.content.saleBillId);
                        intentFinish.putExtra("bundle_key_intent_find_prod_type",findProdType);
                        intentFinish.putExtra("bundle_key_order_id",orderId);

                        // Creates the helper again if onDestroy has already released it and set
                        // the field to null.
                        if (payNavigator == null) {
                            payNavigator = new PayHelper(PreviewBillPlanActivity.this);
                        }
                        payNavigator.startPay(true, intentFinish);
                    }
                }
            }
        });
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // UI work in onSuccess happens on the main thread.
        billApi.confirmBillPlan(reqConfirmBillPlan).map(new ResponseTransformer<RespBillPlanConfirm>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(billSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens once, and nulling the field prevents a second release.
        if (payNavigator != null) {
            payNavigator.release();
            payNavigator = null;
        }
    }
}
