/*
 * Serializable response wrapping the list of Insurance entries for one page of the insurance list.
 */
package com.oblabex.renter.model.insurance;

import java.io.Serializable;
import java.util.List;

public class RespInsuranceList implements Serializable{

    private static final long serialVersionUID = -7751860653262424110L;

    public List<Insurance> insuList;
}
