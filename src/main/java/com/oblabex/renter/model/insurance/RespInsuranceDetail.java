/*
 * Serializable insurance detail response combining a DetailHeaderInfo header, a flat list of base
 * ItemVo entries and grouped InsuranceDetailInfo sections.
 */
package com.oblabex.renter.model.insurance;

import com.oblabex.renter.model.ItemVo;

import java.io.Serializable;
import java.util.List;

public class RespInsuranceDetail implements Serializable{


    private static final long serialVersionUID = 2944724903154958441L;

    public DetailHeaderInfo headerInfo;
    
    public List<ItemVo> baseInfos;
    
    public List<InsuranceDetailInfo> otherInfos;


}
