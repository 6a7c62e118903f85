/*
 * Groups form items under a name, id, hint and step; formItems starts as an empty list, so items
 * can be added at once.
 */
package com.oblabex.renter.model.form;

import java.util.ArrayList;

public class FormGroupVo {

    public String groupName;
    public String groupId;
    public String groupHint;
    public String stepName;
    public int stepNum;
    public ArrayList<FormItemVo> formItems;
    public int viewId;

    public FormGroupVo() {
        formItems = new ArrayList<>();
    }
}
