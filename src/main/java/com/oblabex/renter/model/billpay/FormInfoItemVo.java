/*
 * One form field: label, hints, a regExp with its rule hint, the options and the chosen value.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class FormInfoItemVo implements Serializable {
    public boolean empty;
    public boolean enabled;
    public String hints;
    public String key;
    public String label;
    public ArrayList<FormInfoItemOptionVo> options;
    public String property;
    public String regExp;
    public String ruleHints;
    public String type;
    public FormInfoItemOptionVo value;

    /**
     * Both are created here, so a newly built item has a non-null value and an empty, non-null
     * options list.
     */
    public FormInfoItemVo() {
        this.value = new FormInfoItemOptionVo();
        this.options = new ArrayList<>();
    }
}
