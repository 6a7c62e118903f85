/*
 * Holds one lease's contract type, dates, term text, price package, contract images and room
 * address.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;
import java.util.List;

public class LeaseInfoEntity implements Serializable
{
    /**
     * 合同类型
     */
    public int contractType;
    public String contractTypeName;
    public RoomPricePackage roomPricePackage;


    /**
     * Declared as Object, so callers must check its runtime type before using it as any specific
     * value.
     */
    public Object leaseTerm;

    public String beginDate;
    public String beginDateDB;

    public String endDate;
    public String endDateDB;

    public String leaseTermText;
    public List<ContractImageUrlsEntity> contractImageUrls;
    public String roomAddress;
}
