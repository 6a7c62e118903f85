package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述：项目突出优势
 */
public class GroupInfo implements Serializable {

    /**
     * 分组名称
     */
    public String groupName;

    /**
     * 项目集合
     */
    public ArrayList<GroupItemInfo> items;
}
