/*
 * Contract data with money amounts kept as strings, a list of ContractVo images and several
 * primitive flags that default to false. It implements no serialization interface.
 */
package com.oblabex.renter.model.roomorder;

import java.util.ArrayList;

public class RespContract {
    public String rentMoney;
    public String depositMoney;
    public String otherFee;
    public String depositDiscount;
    public boolean creditFlag;
    public boolean noShowFlag;
    public ArrayList<ContractVo> contractImgs;
    public boolean noSendEmailFlag;
    public boolean switchCA;
    public boolean isCaContract;
}
