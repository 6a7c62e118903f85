/*
 * Serializable container for app-wide configuration lists: quick room labels held as FilterItem,
 * and bank and corporate info held as CommDictionary entries.
 */
package com.oblabex.renter.common.db;

import com.oblabex.renter.common.model.FilterItem;

import java.io.Serializable;
import java.util.List;

/**
 * app端用到的通用配置
 */

public class ConfigsVo implements Serializable {

    public List<FilterItem> quickRoomLabelList;//词典表所有quickRoomLabel类型数据
    public List<CommDictionary> bankList;//词典表所有bankList类型数据
    public List<CommDictionary> corpInfo;//词典表所有corpInfo类型数据
}
