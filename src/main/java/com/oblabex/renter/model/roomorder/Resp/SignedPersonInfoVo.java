/*
 * Information about a signed person: resident details, the MogoBaoInfoVo block, the lease start
 * date and the contract type.
 */
package com.oblabex.renter.model.roomorder.Resp;

import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;

import java.io.Serializable;

public class SignedPersonInfoVo implements Serializable {
    public PersonalInfoVo residentInfo;  //租客
    public MogoBaoInfoVo mogoBaoInfo;  //猛犸无忧资料
    public String beginDate;  //起租日期
    public String contractType;
}
