/*
 * Serializable named group of landlord contacts held in an ArrayList.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房东联系方式分组
 */
public class PersonalLandLordGroupVo implements Serializable {

    public String groupName;
    public ArrayList<PersonalLandLord> itemList;
}
