/*
 * Serializable response holding a list of BrokerRoom entries.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class RespHomeBrokerList implements Serializable {
    public List<BrokerRoom> recommends; //房间
}
