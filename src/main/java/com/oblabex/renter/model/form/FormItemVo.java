/*
 * Describes one form field as read from JSON, plus fields filled in while the form is processed.
 */
package com.oblabex.renter.model.form;

import java.util.ArrayList;

public class FormItemVo {
    //json字段
    public String key;
    public String label;
    public int inputType;
    public String value;
    public String hints;
    public int maxLength;
    public int type;//type:1表示文本，type：2表示是数字
    public String regExp;
    public boolean isEnabled;
    public String errorTips;
    public String emptyTips;
    public String optionType;//选项（下拉）来源，01表示一级指标，02表示二级指标
    /**
     * options is not created here, so it stays null until assigned.
     */
    public ArrayList<FormItemOptionVo> options;
    //内部处理字段
    public int group;
    public boolean isCheckPassed;
    public boolean isNull;
    public int viewId;

}
