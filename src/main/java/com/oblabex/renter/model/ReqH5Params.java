/*
 * A request body with one string id, set by its only constructor.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class ReqH5Params implements Serializable {
    public String id;

    public ReqH5Params(String id) {
        this.id = id;
    }
}
