/*
 * A serializable attachment entry listed by BillVo: text content, icon URL and redirect URI.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class AccessoryInfo implements Serializable {
    public String content;
    public String iconUrl;
    public String redirectUri;
}
