/*
 * Contract preview request type with no fields, so its instances carry no parameters.
 */
package com.oblabex.renter.model.roomorder;

public class ReqPreviewContract {
}
