/*
 * Wraps one OrderDetailNewVo as a Serializable response object whose equality and hash follow the
 * wrapped value.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespOrderDetailNew implements Serializable {
    public OrderDetailNewVo orderDetail;

    @Override
    public boolean equals(Object o) {
        // Starts true, so identity and two null orderDetail fields count as equal. A non-instance
        // or a one-sided null sets false; otherwise OrderDetailNewVo.equals decides.
        boolean isEqual = true;
        if (this != o) {
            if (!(o instanceof RespOrderDetailNew)) {
                isEqual = false;
            } else {
                RespOrderDetailNew temp = (RespOrderDetailNew)o;
                if (this.orderDetail != null) {
                    isEqual = this.orderDetail.equals(temp.orderDetail);
                } else if (temp.orderDetail != null) {
                    isEqual = false;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return orderDetail != null ? orderDetail.hashCode() : 0;
    }
}
