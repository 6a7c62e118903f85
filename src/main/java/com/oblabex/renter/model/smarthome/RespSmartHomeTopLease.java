/*
 * Response listing SmartHomeTopLease rooms with two description URLs and paging and choice
 * strings.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;
import java.util.List;

//智能电表 （可选房源列表）
public class RespSmartHomeTopLease implements Serializable{

    private static final long serialVersionUID = -5434762938841001447L;

    public List<SmartHomeTopLease> rooms;

    public String smrtDescUrl;

    public String smrtElemDescUrl;

    public String showPageText;

    public String showPage;

    /**
     * chooseIdx is kept as a string, not a number.
     */
    public String chooseIdx;

}
