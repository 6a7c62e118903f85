/*
 * Declares the callbacks a bill list view exposes for its bottom bar. These show or hide the bar,
 * refresh its checkbox state and amount text, receive the current list of chargeable bills, and
 * post checkbox changes. The interface holds no state and fixes no call order.
 */
package com.oblabex.renter.business.billpay.view;

import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;

import java.util.ArrayList;

public interface BillListCommunication {

    /**
     * 更新底部比例组件展示内容
     *
     * @param isCheckBox   选择框
     * @param mustPayPrice 展示明细
     */
    void updateBottomLayoutContent(boolean isCheckBox, String mustPayPrice);

    /**
     * 底部点击事件
     *
     * @param preBillVo     账单信息实体
     * @param monthPayVo     缴费配置实体
     */
    @Deprecated
    void monthPayButtonAction(BillVo preBillVo, MonthPayConfig monthPayVo);

    /**
     * 展示底部比例组件
     */
    void showBottomLayout();

    /**
     * 隐藏底部比例组件
     */
    void hideBottomLayout();

    /**
     * 更新已选择账单
     *
     * @param chargeBills 收费账单
     */
    void updateTotalBillList(ArrayList<BillVo> chargeBills);

    /**
     * checkBox 点击事件发射
     *
     * @param isCheckBox 选择框
     */
    void setBottomLayoutCheckBoxPostEvent(boolean isCheckBox);

}
