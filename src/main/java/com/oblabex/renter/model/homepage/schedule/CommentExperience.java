/*
 * Groups the evaluation questions for a viewing under a name field that starts with a fixed
 * default label.
 */
package com.oblabex.renter.model.homepage.schedule;

import java.io.Serializable;
import java.util.List;

public class CommentExperience implements Serializable,Cloneable {
    public String commentName = "服务看房体验";

    public List<Comment> experienceInfo;

    @Override
    public Object clone() {
        CommentExperience commentExperience = null;
        try{
            commentExperience = (CommentExperience)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return commentExperience;
    }
}
