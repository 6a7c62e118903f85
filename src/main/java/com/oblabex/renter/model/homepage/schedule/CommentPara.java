/*
 * Serializable pair holding an evaluation level and a remark, both as strings.
 */
package com.oblabex.renter.model.homepage.schedule;

import java.io.Serializable;

public class CommentPara implements Serializable{

    public String level;

    public String remark;
}
