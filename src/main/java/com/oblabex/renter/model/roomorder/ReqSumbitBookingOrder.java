package com.oblabex.renter.model.roomorder;

/**
 * 类描述：预约提交的请求参数
 */
public class ReqSumbitBookingOrder {
    // 房间编号
    public String roomId;
    // 预约时间
    public String lookTime;
    // 来源类型
    public String sourceType;
    // 用户名字
    public String bookedName;
   // 用户性别 0-男 1或者""-女
    public String bookedSex;
    // 是否授权信息 0-授权 1-未授权"
    public  String star;
    // 房间类型
    public String protoType;
    // 电话
    public String cellPhone;
    // 备注
    public String remark;
}
