/*
 * Serializable detail row with a name, a text value and a list of ImageVo images.
 */
package com.oblabex.renter.model.aftermarket;

import com.oblabex.renter.base.data.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairDetailInfoItemVo implements Serializable {

    public String itemName;
    public String itemValue;
    public ArrayList<ImageVo> itemImages;
}
