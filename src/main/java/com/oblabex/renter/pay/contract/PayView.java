/*
 * Defines the screen callbacks that PayPresenterImpl drives. Show/hide pairs bracket each
 * request's loading state. The other methods receive pay types, signatures, bill status and
 * credit-rent results, or the final success or failure of trade-state polling. getContext, which
 * the presenter uses for strings, comes from BaseView2.
 */
package com.oblabex.renter.pay.contract;

import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.RespCreditRentApply;
import com.oblabex.renter.model.paytype.RespCreditRentPayment;
import com.oblabex.renter.mvp.BaseView2;

public interface PayView extends BaseView2<PayPresenter> {
    void updateContent(PayTypes payTypes);  //更新数据

    void getWXPayResult(RespBillStatus respBillStatus);  //微信支付结果

    void updatePayData(PayJson payJson);  //获取支付签名后更新数据

    /**
     * Every caller in PayPresenterImpl and PollCallback passes true for dialogable; title may be
     * an empty string.
     */
    void showBusinessLoading(boolean dialogable, String title);

    void hideBusinessLoading();

    void hideContent();

    void showLoading();

    void hideLoading();

    void showDailogError(String text);

    void erroLoading(String text);

    void paySuccess();

    void payFailed();

    void showCreditRentApplyDialog();

    void hideCreditRentApplyDialog();

    void getApplyResult(RespCreditRentApply payJson);

    void getCreditPayResult(PayJson respCreditRentPayment); //信用租成功回调

    void showCreditRentResultDialog();

    void hideCreditRentResultDialog();

    void getCreditRentPaymentResult(RespCreditRentPayment respCreditRentPayment);
}
