package com.oblabex.renter.model.monthpay;

public class MonthpayPlanListItem {
    /**
     * autoRepay is boxed and may be null; check it before unboxing.
     */
    public Integer autoRepay;//自动续租状态 0关闭1开启
    public String title;//标题
    public String amount;//金额
    public String dueDateTip;//还款日期提示
    public String payed;//已还
    public String poundageTip;//最后一笔人多的手续费补充说明（可空）
    public boolean isMonthlyEnd;//是否已返佣
}
