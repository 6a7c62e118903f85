/*
 * Pairs a payment display label with a price string. Value-based equals and hashCode let identical
 * pairs collapse in sets and maps.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class PayDisplayData implements Serializable {
    private static final long serialVersionUID = 4306122990723671367L;

    public String payDisplay;
    public String price;

    public PayDisplayData(String payDisplay, String price) {
        this.payDisplay = payDisplay;
        this.price = price;
    }


    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. Each field matches when both values are null or equal.
        if (!(o instanceof PayDisplayData)) {
            return false;
        }
        PayDisplayData data = (PayDisplayData) o;
        return (payDisplay == null ? data.payDisplay == null : payDisplay.equals(data.payDisplay))
                && (price == null ? data.price == null : price.equals(data.price));
    }

    public String getPayDisplay() {
        return payDisplay;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int hashCode() {
        // String concatenation turns null into the text "null", so equal objects always hash
        // alike. Distinct pairs such as ("a","bc") and ("ab","c") share a hash, but equals still
        // tells them apart.
        String str = payDisplay + price;
        return str.hashCode();
    }

    public void setPayDisplay(String payDisplay) {
        this.payDisplay = payDisplay;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
