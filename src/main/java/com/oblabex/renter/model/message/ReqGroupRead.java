/*
 * Serializable request carrying a single group type number; groupType is public, so the getter and
 * setter are optional access paths.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

/**
 * @Description: 全部标记已读
 */
public class ReqGroupRead implements Serializable {
    public int groupType;

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
