/*
 * Serializable, cloneable record for one evaluation question: its title, level, placeholder and
 * hint texts, whether it is shown, and the user's comment text.
 */
package com.oblabex.renter.model.homepage.schedule;

import java.io.Serializable;

public class Comment implements Serializable,Cloneable{
    public String blankDescription;

    public String commentKey;

    public String commentPlaceHolder;

    public String level;

    public String remark;

    public String title;

    public String warningTitle;

    public boolean show;

    public String comment;

    public String scheduleOrderId;

    @Override
    public Object clone() {
        Comment comment = null;
        try{
            comment = (Comment)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return comment;
    }
}
