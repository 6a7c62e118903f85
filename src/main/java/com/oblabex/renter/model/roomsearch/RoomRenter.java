/*
 * A renter of one room of a flat. roomId and sex are primitive ints that read 0 until set, while
 * rentTypeKey may be null.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RoomRenter implements Serializable {

    private static final long serialVersionUID = 4416122991722672367L;

    public int roomId;
    public String roomName;
    public String salePrice;
    public String rentTypeValue;
    public String face;
    public int sex;
    public String area;
    public String hobby;
    public String career;
    public String constellation;
    public Integer rentTypeKey;
}
