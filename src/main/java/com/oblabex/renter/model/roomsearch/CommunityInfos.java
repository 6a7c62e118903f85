/*
 * Communities grouped under one district id.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.CommunityInfo;

import java.io.Serializable;
import java.util.List;

public class CommunityInfos implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * class changes.
     */
    private static final long serialVersionUID = -3709238217351149006L;
    public String districtId;  //区域Id
    public List<CommunityInfo> communities;  //小区列表
}
