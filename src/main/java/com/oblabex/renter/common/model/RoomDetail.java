/*
 * Serializable detail block nested in RoomInfo, with image, level, titles, brand, description and
 * key-value labels. It pins serialVersionUID explicitly.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * RoomInfo内部业务逻辑实体
 */
public class RoomDetail implements Serializable{

    private static final long serialVersionUID = 7899647071133712007L;

    public String imageNew;
    public String level;

    public String title;
    public String subTitle;
    public String label;
    public String brandName;
    public String detailDesc;
    public List<KeyAndValue> labels;
}
