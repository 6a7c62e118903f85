/*
 * Serializable holder for rent amount, furniture and remark text.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RoomOtherInfoEntity implements Serializable {
    public String rentAmountDes;
    public String furnitureDes;
    public String remark;
}
