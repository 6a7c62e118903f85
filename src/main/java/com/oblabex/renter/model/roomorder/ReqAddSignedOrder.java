package com.oblabex.renter.model.roomorder;

/**
 * 类描述：订单签约保存接口使用 的 请求
 */
public class ReqAddSignedOrder {
    // 支付类型
    public PayTypeVo roomPricePackage;

    //签约开始时间
    public String beginDate;

    // 房源编号
    public String roomId;
    // 个人信息
    public PersonalInfoVo personalInfo;

    //是否跳过个人信息
    public String skipBasicInfo;

    // 关联的预定关大号
    public String bookOrderId;

    // 账单预览功能 新添加的 已预定 预约单号
    public String reservationOrderId;

    //已签约的订单Id
    public String signedOrderId;
    /**
     * Carries the whole MogoBaoInfoVo. MogoBaoInfoVo.isMogobaoInfoCompleted reports whether it is
     * filled.
     */
    public MogoBaoInfoVo mogoBaoInfo;

}
