/*
 * Serializable home page payload of carousels, function modules and themed rooms.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 小屋副业
 * 由于针对居间首页独立，这里的HomeData与《居间》首页不可以是同一个，否则将会变为同一个对象
 */
public class NewHomeData implements Serializable {
    public long time;//缓存时间
    public List<ImageBanner> carousels;//轮播图
    public List<FunctionModule> functionalModules;//功能模块
    public List<RecommendRoom> contentRooms;//主题房源
    public Integer buriedPointNum;

    public NewHomeData() {
        // Stamps the creation time in epoch milliseconds; a later assignment to time overwrites
        // it.
        time = System.currentTimeMillis();
    }
}
