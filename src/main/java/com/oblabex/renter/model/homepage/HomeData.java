/*
 * Serializable home page data: counts, a banner list and recommended room groups built from
 * RecommendRoom.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 居间首页四房
 */
public class HomeData implements Serializable {
    public int landlordCount;//房东数量
    public int count;//轮播规则
    public List<ImageBanner> advertisements;//轮播广告
    public List<RecommendRoom> recommendeds;//推荐房源
}
