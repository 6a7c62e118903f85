/*
 * One leased room entry identified by order, room, flats and community ids, with an address and a
 * list of TabItemVo labels.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;
import java.util.List;

public class SmartHomeTopLease implements Serializable{

    private static final long serialVersionUID = 3798951760062800429L;

    public String orderId;

    public String roomId;

    public String flatsId;

    public String communityId;


    public String address;

    public List<TabItemVo> labelList;

}
