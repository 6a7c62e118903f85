/*
 * Request holding user id, name and id card number. The two-argument constructor sets name and
 * idCard but leaves userId null.
 */
package com.oblabex.renter.model.roomorder;

/**
 * @desc 查询芝麻认证参数
 */
public class ReqZhimaParams {

    public String userId;
    public String name;
    public String idCard;

    public ReqZhimaParams() {
    }

    public ReqZhimaParams(String name, String idCard) {
        this.name = name;
        this.idCard = idCard;
    }
}
