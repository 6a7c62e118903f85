/*
 * Serializable personal page summary pairing nullable counts with their texts for repairs, orders
 * and bills, plus credit and insurance texts.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPersonalItem implements Serializable {
    public Integer nonRepairCount;//非维修单数量
    public String creditDesc;//信用分
    public String nonRepairDesc;//无维修单的描述
    public Integer nonOrderCount;//非预定单数量
    public String nonOrderDesc;//无预定单描述
    public Integer nonBillCount;//非账单数量
    public String nonBillDesc;//无账单描述
    public String insuDesc;//无保险的描述文字
    @Deprecated
    public ArrayList<PersonalLandLordGroupVo> landContactsList;//签约单房东联系方式
}
