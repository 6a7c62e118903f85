package com.oblabex.renter.common.model;

import com.oblabex.renter.base.data.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述：项目信息
 */
public class GroupItemInfo implements Serializable {

    /**
     * 项目名称
     */
    public String itemName;

    /**
     * 子项信息的集合
     */
    public ArrayList<ImageVo> itemImages;

    //项目值
    public String itemValue;

}
