/*
 * Serializable repair record with an id, a numeric state and its text, a type, title, description
 * and add time, landlord contact, an image URL, a section name, and lists of detail groups, tip
 * boxes, schedule entries and message groups.
 */
package com.oblabex.renter.model.aftermarket;

import com.oblabex.renter.model.CommonSchedule;
import com.oblabex.renter.model.TipBox;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairVo implements Serializable {
    public String aftermarketId;
    public int aftermarketState;
    public String aftermarketStateDesc;

    public String aftermarketTypeId;
    public String aftermarketTypeName;
    public String aftermarketTitle;
    public String aftermarketDesc;
    public String addTime;

    public String landlordName;
    public String landlordPhoneNum;

    /**
     * The lists start empty, so a record built in code has non-null lists.
     */
    public ArrayList<RepairDetailInfoVo> aftermarketDtlList = new ArrayList<>();
    public ArrayList<TipBox> tipBox = new ArrayList<>();

    public ArrayList<CommonSchedule> aftermarketDtlScheduleList = new ArrayList<>();
    public ArrayList<RepairDetailMessageVo> aftermarketDtlMessageList = new ArrayList<>();
    public String imgUrl;

    public String sectionName;//维修板块名称
}
