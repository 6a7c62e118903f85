/*
 * Summary of a signed order for display: its id, an image URL, a title and an address.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class SignedOrder implements Serializable {
    public String orderId;
    public String imageURL;
    public String titleString;
    public String address;
}
