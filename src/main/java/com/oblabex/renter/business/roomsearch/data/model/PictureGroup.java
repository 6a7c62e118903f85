/*
 * Serializable named, typed group that holds its PictureVo entries in pictures.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;
import java.util.List;

public class PictureGroup implements Serializable {
    public String groupName;
    public String groupType;
    public List<PictureVo> pictures;
}
