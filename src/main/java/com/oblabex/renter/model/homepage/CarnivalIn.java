/*
 * Serializable holder of a show flag, an image URL and a jump URL.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class CarnivalIn implements Serializable {
    /**
     * A boxed Boolean can be null as well as true or false, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean isShow;
    public String imageUrl;
    public String jumpUrl;
}
