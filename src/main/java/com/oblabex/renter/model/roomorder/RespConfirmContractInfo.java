/*
 * Groups lease, room, other room, personal, manage account and mogoBao before and after entries
 * into one Serializable object. Java serialization of the whole succeeds only if each non-null
 * nested object is itself Serializable.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RespConfirmContractInfo implements Serializable {
    public LeaseInfoEntity leaseInfo;
    public RoomInfoEntity roomInfo;
    public RoomOtherInfoEntity roomOtherInfo;
    public PersonalInfoVo personalInfo;
    public PersonalInfoVo manageAcctInfo;
    public MogoBaoLeaseInfoBeforeEntity mogoBaoLeaseInfoBefore;
    public MogoBaoLeaseInfoAfterEntity mogoBaoLeaseInfoAfter;
    public MogoBaoInfoVo mogoBaoInfo;
    public int loanRenterChannel;
    /**
     * Boxed Boolean, so besides true or false it can be null, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean hideTwoPartiesPhoto;

}
