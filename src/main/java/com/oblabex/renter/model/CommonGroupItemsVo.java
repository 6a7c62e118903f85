/*
 * A serializable named group with an icon, a hint and an int mark; its items list of CommonItemVo
 * may be null.
 */
package com.oblabex.renter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonGroupItemsVo implements Serializable {
    public String grouIcon;
    public String groupHint;
    public int groupMark;
    public String groupName;
    public ArrayList<CommonItemVo> items;
}
