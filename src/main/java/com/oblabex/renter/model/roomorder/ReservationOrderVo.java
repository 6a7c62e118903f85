/*
 * Serializable holder for one booking person's name, sex and cell phone, all kept as strings.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ReservationOrderVo implements Serializable {
    public String bookedName;
    public String bookedSex;
    public String cellPhone;
}
