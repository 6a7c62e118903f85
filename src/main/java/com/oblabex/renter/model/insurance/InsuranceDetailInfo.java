/*
 * Serializable named group of ItemVo entries, used as one section among the other details of an
 * insurance detail response.
 */
package com.oblabex.renter.model.insurance;

import com.oblabex.renter.model.ItemVo;

import java.io.Serializable;
import java.util.List;

public class InsuranceDetailInfo implements Serializable{


    private static final long serialVersionUID = 2333316518496789976L;

    public String groupName;

    public List<ItemVo> items;

}
