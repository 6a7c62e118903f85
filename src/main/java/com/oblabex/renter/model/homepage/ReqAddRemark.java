/*
 * Serializable remark request; the three-argument constructor fills record id, feedback and
 * remark, while the no-argument one leaves all three null.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class ReqAddRemark implements Serializable {

    public Integer recordId;
    public Integer feedback;//反馈意见
    public String remark;//用户所填写的备注信息

    public ReqAddRemark() {
    }

    public ReqAddRemark(Integer recordId, Integer feedback, String remark) {
        this.recordId = recordId;
        this.feedback = feedback;
        this.remark = remark;
    }
}
