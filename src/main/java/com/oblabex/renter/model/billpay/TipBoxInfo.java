/*
 * Describes a prompt box with a title, body text, an int flag for whether it appears as a tip
 * dialog, and its ButtonInfo buttons.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

//isTip：是否是以提示弹框的形式出现（0：不是，1：是）
public class TipBoxInfo implements Serializable {
    public String title;
    public String content;
    public int isTip;
    public ArrayList<ButtonInfo> buttons;
}
