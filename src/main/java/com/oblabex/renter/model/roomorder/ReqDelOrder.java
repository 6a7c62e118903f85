package com.oblabex.renter.model.roomorder;

/**
 * 类描述：订单删除的提交参数
 */
public class ReqDelOrder {
    // 订单id
    public String orderId;
    //订单状态 0取消11已拒绝12未预定13已月预定14第一季预定已成约15退房中16已催合同 骗纳租17待合同草签18合同草签19待缴纳定金20待缴纳租金
    public String orderStatus;

    //类型0订单1续租
    public String orderType;
}
