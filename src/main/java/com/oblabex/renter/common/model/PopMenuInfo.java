/*
 * Pop-up menu entry with a title, type, image, jump URL and a new flag.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

public class PopMenuInfo implements Serializable{
    public String title;
    public String type;
    public String image;
    public String jumpUrl;
    public boolean isNew;
}
