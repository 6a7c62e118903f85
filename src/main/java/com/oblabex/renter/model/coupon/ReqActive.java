/*
 * Request naming a city, source type, activity id and room id, all as strings with no defaults.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class ReqActive implements Serializable {
    public String cityId;
    public String sourceType;
    public String actiId;
    public String roomId;
}
