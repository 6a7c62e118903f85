/*
 * Response wrapper holding the filter sections in querys.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选列表数据
 */

public class RespFilters implements Serializable, Cloneable{

    public List<FilterInternalSection> querys;
}
