/*
 * Entry data: a nullable Boolean visibility flag plus two link strings.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

public class CarnivalIn implements Serializable {

    public Boolean isShow;      // 入口是否展示
    public String jumpUrl;      // 跳转地址
    public String imageUrl;     // 图片地址
}
