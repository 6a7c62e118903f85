/*
 * Serializable activity record of id, description, icon URL and jump value strings.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

/**
 * 预约日源活动信息
 */
public class CommonActive implements Serializable {

    public String actId;
    public String actDesc;
    public String bookActIconUrl;
    public String jumpValue;
}
