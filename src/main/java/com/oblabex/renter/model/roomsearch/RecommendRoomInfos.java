/*
 * One page of recommended rooms for the home list: the room entries plus paging information in
 * PageNew.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表展示
 */
public class RecommendRoomInfos implements Serializable {
    private static final long serialVersionUID = 7899647079633712007L;
    public List<RecommendRoomInfo> roomInfos;
    public PageNew page;

}
