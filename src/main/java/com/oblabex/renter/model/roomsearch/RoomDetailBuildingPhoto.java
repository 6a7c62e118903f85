/*
 * Holds a building's image URLs with two floor numbers and an online flag.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomDetailBuildingPhoto implements Serializable {

    public int floorCountNum;
    public int floorNum;
    public boolean onlineStatus;
    public List<String> buildingImageUrls;

}
