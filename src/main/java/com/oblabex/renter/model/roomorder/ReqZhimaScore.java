/*
 * Serializable score query keyed by user, landlord, room and brand ids, all strings.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * @desc 查询芝麻信用分
 */
public class ReqZhimaScore implements Serializable {
    public String userId;
    public String landlordId;
    public String roomId;
    public String brandId;
}
