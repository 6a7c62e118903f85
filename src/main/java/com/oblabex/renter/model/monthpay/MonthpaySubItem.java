/*
 * Display fields for the monthly-pay summary card, with nullable Integer flags for the renewal
 * state, the button color and the discount range.
 */
package com.oblabex.renter.model.monthpay;

public class MonthpaySubItem {
    public String title;//顶部标题
    public String timeInterval;//持续时间，是需要前端自己拼接的字符串
    public String begintime;//进度条左边的时间
    public String totalAmount;//总服务费
    public Integer continueApply;//续租状态，0关闭，1可点击续租按钮
    public String discountTip;//若为空，显示续租，若非空则优先显示
    public Integer discountTipColor;//续租按钮背景色，0黑色，1绿色
    public Integer discount;//总服务费范围1，进行中（可空）；2，已结束（可空）
}
