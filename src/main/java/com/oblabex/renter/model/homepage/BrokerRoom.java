/*
 * Serializable room summary for a broker list: ids, image, titles and price text, all held as
 * strings.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class BrokerRoom implements Serializable {
    public String customTitle;
    public String rentType;
    public String roomId;
    public String image;
    public String title;
    public String subtitle;
    public String showPrice;
    public String showPriceDesc;
}
