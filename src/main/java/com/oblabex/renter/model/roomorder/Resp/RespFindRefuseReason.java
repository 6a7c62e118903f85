/*
 * Serializable refusal details: type, type name, remark, damages text and booking money, all held
 * as plain strings.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespFindRefuseReason implements Serializable {
    public String refuseType; // 拒绝类型
    public String refuseTypeName; // 拒绝理由名称
    public String remark; // 备注
    public String liquidatedDamages; // 违约金文案
    public String bookMoney; // 预定金
}
