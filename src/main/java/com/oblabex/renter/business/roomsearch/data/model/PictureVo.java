/*
 * Serializable picture record whose id, path, approval flag and index are all strings.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class PictureVo implements Serializable {
    public String picId;
    public String path;
    public String isApproved;
    public String picIndex;
}
