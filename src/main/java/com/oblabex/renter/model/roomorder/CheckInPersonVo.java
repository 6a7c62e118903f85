package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * Class Note:
 * 租客名字
 */
public class CheckInPersonVo implements Serializable {

    /**
     * 租客code
     */
    public String code;

    /**
     * 租客名字
     */
    public String name;
}
