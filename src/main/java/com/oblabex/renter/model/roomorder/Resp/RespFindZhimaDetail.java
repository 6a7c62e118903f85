/*
 * Serializable result that pairs an int score with a list of signed orders.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 获取芝麻分详情结果
 */
public class RespFindZhimaDetail implements Serializable {

    public int score;
    public List<SignedOrder> signedOrders;
}
