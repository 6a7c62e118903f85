/*
 * Holds one sale contract: its ids, status, dates, pictures and fields about an oddment amount,
 * mostly as strings.
 */
package com.oblabex.renter.model.transformrenter;

import java.io.Serializable;
import java.util.List;

public class SaleContract implements Serializable{


    private static final long serialVersionUID = 7899627078633612007L;

    public String id;

    public String status;

    public String roomId;

    public String renterId;

    public String landlordId;

    public String residentId;

    public String createTime;

    public String deadline;

    public String deadlineDate;

    public String beginDate;

    public String endDate;

    /**
     * pictures holds ContractImageUrls entries; each entry also carries its own picGroupId beside
     * the contract's picGroupId.
     */
    public List<ContractImageUrls> pictures;

    public String picGroupId;

    public String contractType;

    public String turnStrtus;

    public String flatsId;

    public String oddmentMerge;

    public String oddmentAmount; //尾数金额

    public String oddmentPlace;

    public String sendFlag;

    public String contractRemark;

    /**
     * billClear and billConfig are strings, not booleans, so callers compare their text values.
     */
    public String billClear; //尾数是否付清

    public String billConfig; //尾数金额是否配置

}
