package com.oblabex.renter.model.favorites;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomDetail;

import java.io.Serializable;
import java.util.List;

public class TargetRoom implements Serializable{
    public String roomId;//房源id
    /**
     * An int here, while other models hold sourceType as a String; WishHistories converts it by
     * concatenation.
     */
    public int sourceType;  // 房源类型
    public String title;// 房间名称/
    public String showPrice; // 实时租价
    public String landlordPhoneNum; // 房东电话
    public String image; // 房间图片
    public KeyAndValue rentType; // 租赁方式 OK
    public String metroInfo; // 	距离地铁距离
    public KeyAndValue rentStatus;// 在租状态 OK
    public List<KeyAndValue> rentTypeConfig;//房间配置
    public List<KeyAndValue> offers;//房间优惠
    /**
     * Boxed, so unlike the int fields it can be null.
     */
    public Integer maxShowPrice;  // 原价价格
    public RoomDetail roomDetail;//房间请求之类的详细信息
}
