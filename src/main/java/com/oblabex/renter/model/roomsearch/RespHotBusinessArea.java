/*
 * Wraps the list of HotBusinessArea entries in a response.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * 区域商圈
 */
public class RespHotBusinessArea implements Serializable {
    public java.util.List<HotBusinessArea> list;
}
