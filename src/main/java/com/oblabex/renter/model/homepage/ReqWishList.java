/*
 * Serializable request holding a behavior type, a list of record ids and a clean-data flag, all
 * boxed and filled by its only constructor.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class ReqWishList implements Serializable {
    public Integer behaviorType;
    public List<Integer> recordIdList;
    public Boolean isCleanData;

    public ReqWishList(Integer behaviorType, List<Integer> recordIdList, Boolean isCleanData) {
        this.behaviorType = behaviorType;
        this.recordIdList = recordIdList;
        this.isCleanData = isCleanData;
    }
}
