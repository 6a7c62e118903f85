package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.KeyAndValue;
import java.io.Serializable;

/**
 * 要合租的房间
 *
 */
public class RoomRenter implements Serializable {
    /**
     * 防止类版本变化导致的反序列化异常
     */
    private static final long serialVersionUID = 4416122991722672367L;

    public int roomId;

    public String face;

    public String roomName;

    public int sex;

    public String hobby;

    public String salePrice;

    public String constellation;

    public String career;

    public String area;

    /**
     * Boxed, so a missing rent type stays null instead of reading as 0.
     */
    public Integer rentTypeKey;

    public String rentTypeValue;
    /** The room's rent status (key "1": to let), which the older room detail reads. */
    public KeyAndValue rentStatus;
}
