/*
 * Response wrapper holding one order detail, with equality and hashing handed to that detail.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespOrderDetail implements Serializable {

    /**订单详情*/
    public OrderDetailVo orderDetail;
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RespOrderDetail)) return false;

        RespOrderDetail detail = (RespOrderDetail) o;

        // Null-safe: two wrappers are equal when both details are null or when
        // OrderDetailVo.equals says the details match.
        return orderDetail != null ? orderDetail.equals(detail.orderDetail) : detail.orderDetail == null;
    }

    @Override public int hashCode() {
        // Returning 0 for a null detail keeps hashCode consistent with equals.
        return orderDetail != null ? orderDetail.hashCode() : 0;
    }
}
