package com.oblabex.renter.room.data.favorites;

import com.oblabex.renter.common.call.model.LandLord;

import java.io.Serializable;

/**
 * 收藏列表，用户行为
 *
 */
public class BehaviorRcord implements Serializable {

    //记录类型id
    public int id;
    //背景图
    public String bkgrdImgUrl;
    //默认为true否则为false，此标识只在移动端使用，与后端无关。
    public boolean collection;
    //房源Id
    public int roomId;
    //行为类型(1评估，2收藏,3浏览)
    public int behavType;
    //出租状态
    public int rentStatus;
    //地铁信息描述
    public String metroInfo;
    //备注描述
    public String remark;
    //房源或小区名称
    public String titleRoomInfo;
    //时间描述
    public String titleTime;
    //评估记录：评估分数字段，与下面的字段默认为空即可；字段有值则显示有评估标签；收藏记录，存放当前房源的总信息评论数量；浏览记录字段不需要
    public String score;
    //价格描述
    public String titlePrice;
    //评论数
    public String titleComment;
    //针对默认底图，此房源的房东，收藏不需要有该值，默认为null。
    public LandLord landlord;
    //用户行为id
    public int recordId;
    //0是默认房源不需要处理 1是房间（针对用户收藏房间时房源被改为小区需要针对小区做处理）
    public int sourceType;
}
