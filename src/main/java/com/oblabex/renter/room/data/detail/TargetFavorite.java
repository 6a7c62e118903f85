package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 收藏列表对应的收藏标签类型
 *
 */
public class TargetFavorite implements Serializable {
    //收藏主键id
    public String favoriteId;
    //收藏目标id
    public String primaryKey;
    //收藏目标类型(LANDMARK,COMMUNITY)
    public String favoriteType;
    //创建时间
    public String createTime;
}
