/*
 * A named form section with a hint and an id; formItems starts as an empty list rather than null.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class FormInfoVo implements Serializable {
    public String groupHint;
    public String groupId;
    public String groupName;
    public ArrayList<FormInfoItemVo> formItems = new ArrayList<>();
}
