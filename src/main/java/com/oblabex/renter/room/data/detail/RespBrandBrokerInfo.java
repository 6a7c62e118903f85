/*
 * Serializable response pairing a PlatformEnsure list with one BrokerInfo.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * 品牌公寓更多信息
 *
 */
public class RespBrandBrokerInfo implements Serializable{
    public List<PlatformEnsure> platformEnsure;
    public BrokerInfo brokerInfo;
}
