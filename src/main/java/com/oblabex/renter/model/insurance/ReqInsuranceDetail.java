/*
 * Request body naming, by id, the single insurance whose details are asked for.
 */
package com.oblabex.renter.model.insurance;

public class ReqInsuranceDetail {

    public String insuId;

}
