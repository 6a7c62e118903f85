/*
 * Describes one activity entry with its id, name, type, image, action and extra URLs; RespActives
 * returns a list of these.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class ActiveInfo implements Serializable {
    private static final long serialVersionUID = 4629610392093760535L;
    /**
     * 片段Link
     */
    public String actionUrl;
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 额外的找零轮帖图片Url
     */
    public String extraUrl;
    public String imageUrl;
    /**
     * 活动名称
     */
    public String name;
    public String type;
}
