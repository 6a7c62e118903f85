/*
 * Holds a room label's title, type and icon picture URL.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

public class RoomLabel implements Serializable {

    public String title;
    public String type;
    public String iconPicUrl;
}
