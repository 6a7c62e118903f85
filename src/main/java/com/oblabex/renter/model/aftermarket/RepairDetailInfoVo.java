/*
 * Serializable group of detail rows under a group name.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDetailInfoVo implements Serializable {

    public String groupName;
    public ArrayList<RepairDetailInfoItemVo> items;
}
