/*
 * A serializable name/value entry with an int mark and an optional list of ImageVo images.
 */
package com.oblabex.renter.model;

import com.oblabex.renter.base.data.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonItemVo implements Serializable {
    public ArrayList<ImageVo> itemImages;
    public int itemMark;
    public String itemName;
    public String itemValue;
}
