package com.oblabex.renter.common.db;

import java.io.Serializable;

/**
 * 静态数据文件的内容（MetaDataStorage 读入）
 */
public class CitiesVo implements Serializable {
}
