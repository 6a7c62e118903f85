/*
 * Request body that names one message by its id string; unlike its siblings, it is not
 * Serializable.
 */
package com.oblabex.renter.model.message;

public class ReqMessageDetail {
    public String id;
}
