/*
 * Detail block nested in RoomInfo.roomDetail: titles, level, description, brand, an image and
 * KeyAndValue labels.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomDetail implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances that were serialized earlier readable as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 7899647071133712007L;
    public String title;
    public String level;
    public String subTitle;
    public String detailDesc;

    public List<KeyAndValue> labels;
    public String imageNew;
    public String label;
    public String brandName;
}
