/*
 * Holds a single string, afterStatusId, and implements no serialization interface.
 */
package com.oblabex.renter.model.roomorder;

public class RespCancelOrder {
    public String afterStatusId;
}
