/*
 * Response for contract signing that carries the main renter's basic information and the list of
 * co-resident renters.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRenterInfoForSign implements Serializable {
    public Renter renter;//租客基本信息
    public ArrayList<SharedRenter> shareRenterList;  //共居人的基本信息
    public String editRenterInfoBefore; //表示是否可以编辑租客基本信息，且仅首签时才用，续签根据合同签署人是否一致，需要区分不同的总价文案
}
