/*
 * Holds flags from the renter-status responses. The boxed types let null mark a missing value.
 */
package com.oblabex.renter.common.quicklogin;

import java.io.Serializable;

public class RenterFlag implements Serializable {

    /**
     * 是否是租客
     */
    public Boolean existEffectiveOrder;

    public Boolean customizationFlag;

    /**
     * 是否进行推荐弹窗
     */
    public Integer needRecommend;
}
