/*
 * Describes one selectable payment option for the cashier list, with display text, icon, price and
 * rate strings and check or show flags. PayTypes holds a list of them in payTypeDetailList.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class PayType implements Serializable {
    private static final long serialVersionUID = -1530796614613612431L;
    public boolean canCheck;
    public boolean isShow;
    public boolean showAction;
    public String groupId;
    public String groupName;
    public String is_DefaultPayType;
    public String price;
    public String rate;
    public String ratePrice;
    public String showActionDesc;
    public String showLabelIconUrl;
    public String sort;
    public String subTitle;
    public String title;
    public String titleDesc;
    public String id;
}
