/*
 * Serializable guarantee entry with an int order and a highlight flag, listed in
 * RespBrandBrokerInfo.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class PlatformEnsure implements Serializable{
    public String groupName;
    public String iconUrl;
    public String summary;
    public int order;
    public String desc;
    public boolean highlight;
}
