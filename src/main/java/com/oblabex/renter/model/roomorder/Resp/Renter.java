package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 租客类
 */
public class Renter implements Serializable {
    public String realName;    // 姓名
    public String sex;    // 性别
    public String cellPhone;    // 电话
    public String nationality;    // 国籍
    public String nationalityId;    // 国籍id
    public String cardType;    // 身份证类型
    public String cardTypeId;    // 身份证类id
    public String idCard;    // 身份证号
    public String birthdayString;    // 生日
    public String company;    // 工作公司
    public String career;    // 职业
    public String hobby;    // 爱好
    public String communicationsAddress;    // 通信地址
    /**
     * May be null because no list is created by default. Photo is Serializable, so the whole
     * renter serializes.
     */
    public ArrayList<Photo> idPhotoList;    // 身份证照片列表
}
