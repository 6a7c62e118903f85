/*
 * Shows the result screen after a payment and reports back to the screens that opened it. onCreate
 * reads the amount, the payment type name, the trade log id and an entry code from the intent. The
 * entry code decides whether the bill list is built from an order number and bill type or taken
 * from a serialized MergeBillPay. submitPayQuery then asks PayApi for the bill status and shows
 * the waiting-for-payment notice when the status is "2". The toolbar arrow, the menu item and the
 * back key all exit through finishAndNotify, which uses the same entry code to choose the refresh
 * events to send and where to navigate.
 */
package com.oblabex.renter.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.a.PayApi;
import com.oblabex.renter.g.ServiceFactory;
import com.oblabex.renter.g.c.ApiSubscriber;
import com.oblabex.renter.g.c.ResponseTransformer2;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.MergeBillPay;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.model.event.BillListJoinRefreshEvent;
import com.oblabex.renter.model.event.BillListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.paytype.ReqPay;

import de.greenrobot.event.c;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class PayStatusActivity extends BaseActivity {

  @Bind(R.id.ll_pay_wait_msg) LinearLayout llPayWaitMsg;
  @Bind(R.id.tv_center_price) TextView tvCenterPrice;
  @Bind(R.id.tv_pay_type) TextView tvPayType;
  @Bind(R.id.tv_bottom_price) TextView tvBottomPrice;
  private String tradeLogId;
  /**
   * Entry code from the intent: 0, 1 and 2 carry a single bill, 3 carries a merged payment, and -1
   * means none was given. finishAndNotify branches on it again when the screen is left.
   */
  private int intentActionFrom = -1;
  private String findProdType;
  private String orderNum;
  private String billType;
  private String orderId;
  /**
   * An empty instance is created first and is replaced by the intent's MergeBillPay only for entry
   * code 3.
   */
  private MergeBillPay mergeBillPay;
  /**
   * Bills sent as orderList in the status query; they are set in onCreate before submitPayQuery
   * runs.
   */
  private List<BillPaymentParameter> billPayments;

  /**
   * Kept in a field so onDestroy can cancel a query that is still running.
   */
  ApiSubscriber<RespBillStatus> billStatusSubscriber;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_status);
    ButterKnife.bind(this);
    setupToolbar();
    Intent intent = getIntent();
    if (intent != null) {
      mergeBillPay = new MergeBillPay();
      tradeLogId = intent.getStringExtra("tradeLogId");
      Logger.d(TAG, "支付成功页面 ==tradeLogId=== " + tradeLogId);

      findProdType = intent.getStringExtra("bundle_key_intent_find_prod_type");
      orderId = intent.getStringExtra("bundle_key_order_id");

      intentActionFrom = intent.getIntExtra("intentActionFrom", -1);
      switch (intentActionFrom) {
        case 0:
        case 1:
        case 2:
          billType = intent.getStringExtra("billType");
          orderNum = intent.getStringExtra("orderNum");
          // For example, orderNum "A1" and billType "2" become a one-element list that holds this
          // single bill.
          billPayments = buildPaymentList(orderNum, billType);
          break;
        case 3:
          mergeBillPay = (MergeBillPay) intent.getSerializableExtra("MergeBillPay");
          billPayments = mergeBillPay.orderList;
          break;
        default:
          Logger.d(TAG, "intentActionfrom 参数传递错误");
          // An unknown entry code closes the screen at once, so no price is shown and no status
          // query is sent.
          finish();
          return;
      }

      // A missing price is shown as 0.00.
      String price = intent.getStringExtra("price") == null
          ? "0.00"
          : intent.getStringExtra("price");
      DecimalFormat df = new DecimalFormat("##0.00");
      // The pattern keeps at least one integer digit and exactly two decimals: "12.5" becomes
      // "12.50" and ".5" becomes "0.50".
      price = df.format(Double.valueOf(price));
      // The centre text gets the yuan unit; the bottom text shows the bare number.
      tvCenterPrice.setText(price + "元");
      tvBottomPrice.setText(price);

      String payType = intent.getStringExtra("payTypeName");
      // Without a name, the label keeps its layout text.
      if (payType != null) tvPayType.setText(payType);
      // Runs last because it reads the billPayments and tradeLogId set above.
      submitPayQuery();
    }
  }

  private void submitPayQuery() {//支付完成后查询
    billStatusSubscriber = new ApiSubscriber<RespBillStatus>() {
      @Override public void onStart() {
        // The loading indicator is shown when the request starts and hidden on completion or on
        // error; an error has no other effect.
        showLoading(true);
        super.onStart();
      }

      @Override public void onCompleted() {
        hideLoading();
      }

      @Override public void onError(Throwable e) {
        hideLoading();
      }

      @Override public void onNext(RespBillStatus respBillStatus) {
        // Any status other than "2" leaves the notice as it is.
        if (TextUtils.equals(respBillStatus.billStatus, "2")) {//等待支付
          llPayWaitMsg.setVisibility(View.VISIBLE);
        }
      }
    };
    // The request carries both the bill list and the trade log id, so one query covers either a
    // single bill or a merged payment.
    ReqPay reqBillStatus = new ReqPay();
    reqBillStatus.orderList = billPayments;
    reqBillStatus.tradeLogId = tradeLogId;
    ServiceFactory.create(PayApi.class)
        .queryBillStatus(reqBillStatus)
        .d(new ResponseTransformer2())
        .b(Schedulers.io())
        .c(Schedulers.io())
        .a(rx.android.b.a_2.a())
        .b(billStatusSubscriber);
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
    initToolbar("支付完成啦~", toolbar, new View.OnClickListener() {
      @Override @Instrumented public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The toolbar arrow takes the same exit path as the menu item and the back key.
        finishAndNotify();
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_pay_success, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
    VdsAgent.onOptionsItemSelected(this, item);
    // action_complete is always consumed. Other items defer to the superclass, and the value
    // returned is the same one passed to VdsAgent.handleClickResult.
    boolean consume = true;
    switch (item.getItemId()) {
      case R.id.action_complete:
        finishAndNotify();
        VdsAgent.handleClickResult(new Boolean(true));
        break;
      default:
        consume = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(consume));
        break;
    }
    return consume;
  }

  @Override public void onBackPressed() {
    // super runs first, and finishAndNotify then still sends the refresh events for this entry
    // code.
    super.onBackPressed();
    finishAndNotify();
  }

  /**
   * 根据支付入口发送刷新事件，并关闭当前页
   */
  public void finishAndNotify() {
    // Codes 0 and 1 differ only in the number passed to OrderNavigator.navigate. Both first pass
    // an OrderDetailRefreshEvent to c.a().e.
    if (this.intentActionFrom == 0) {
      c.a().e(new OrderDetailRefreshEvent("PayStatusActivity", true, false, false, null, null));

      OrderNavigator.navigate(this, "PayStatusActivity", 0);

      finish();
    } else if (this.intentActionFrom == 1) {
      c.a().e(new OrderDetailRefreshEvent("PayStatusActivity", true, false, false, null, null));

      OrderNavigator.navigate(this, "PayStatusActivity", 1);

      finish();
    } else if (this.intentActionFrom == 2 || this.intentActionFrom == 3) {
      // Codes 2 and 3 send refresh events for the order list, order detail, bill list, bill detail
      // and joined bill list, then finish without navigating.
      c.a().e(new OrderListRefreshEvent("PayStatusActivity", false, true, "1"));
      c.a().e(new OrderDetailRefreshEvent("PayStatusActivity", false, true, false, null, null));
      c.a().e(new BillListRefreshEvent("PayStatusActivity", false, true));
      c.a().e(new BillDetailRefreshEvent("PayStatusActivity", false, true));
      c.a().e(new BillListJoinRefreshEvent("PayStatusActivity", false, true));
      finish();
    }
    // Reached for every code. For -1, which remains when no intent was delivered, hiding the
    // loading indicator is the only effect and the screen stays open.
    hideLoading();
  }

  /**
   * 这个方法是根据账单编号和账单类型，生成账单对象.
   *
   * @return billPayments 账单对象的集合.
   */
  private List<BillPaymentParameter> buildPaymentList(String orderNum, String billType) {
    // Always returns a new one-element list, even when orderNum or billType is null.
    List<BillPaymentParameter> billPayments = new ArrayList<>();

    BillPaymentParameter billPayment = new BillPaymentParameter();
    billPayment.orderNum = orderNum;
    billPayment.billType = billType;
    billPayments.add(billPayment);
    return billPayments;
  }

  @Override protected void onDestroy() {
    // Cancelling keeps the subscriber's callbacks from touching llPayWaitMsg or the loading
    // indicator after the activity is gone.
    if (billStatusSubscriber != null && !billStatusSubscriber.isUnsubscribed()) {
      billStatusSubscriber.unsubscribe();
    }
    super.onDestroy();
  }
}
