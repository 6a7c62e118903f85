/*
 * Response wrapper holding the hot business area entries in list.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

public class RespHotBusinessArea implements Serializable{

    public List<HotBusinessArea> list;
}
