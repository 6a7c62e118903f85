/*
 * A plain serializable bean with getters and setters. Prices are kept as display strings in
 * priceList under the payDisplay label, and both stay null until set.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * 一种预付方式及其下的各个价格
 */
public class GroupContiner implements Serializable {
    private String payDisplay;
    private List<String> priceList;

    public String getPayDisplay() {
        return payDisplay;
    }

    public void setPayDisplay(String payDisplay) {
        this.payDisplay = payDisplay;
    }

    public List<String> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<String> priceList) {
        this.priceList = priceList;
    }
}
