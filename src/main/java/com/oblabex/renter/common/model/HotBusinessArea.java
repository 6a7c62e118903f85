/*
 * Plain serializable holder of four public strings, each null until assigned.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * 类描述：搜索时候的地址选择
 */
public class HotBusinessArea implements Serializable {

    public String paraKey;

    public String paraValue;

    public String paraName;

    public String paraType;
}
