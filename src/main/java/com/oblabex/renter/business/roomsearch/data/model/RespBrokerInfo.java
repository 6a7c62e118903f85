/*
 * Serializable response pairing a broker with a list of platform guarantees; both types come from
 * the room detail package, not from the same-named classes in this package.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.room.data.detail.BrokerInfo;
import com.oblabex.renter.room.data.detail.PlatformEnsure;

import java.io.Serializable;
import java.util.List;

public class RespBrokerInfo implements Serializable {
    /**
     * 经纪人信息
     */
    public BrokerInfo brokerInfo;
    /**
     * 平台保障
     */
    public List<PlatformEnsure> platformEnsure;
}
