package com.oblabex.renter.model.roomorder;

/**
 * 类描述：签约操作 提交请求
 */
public class ReqOrderSign {
    // 个人信息
    public PersonalInfoVo personalInfo;
    // 蘑菇宝资料
    public MogoBaoInfoVo mogoBaoInfo;
    // 订单编号
    public String orderId;
}
