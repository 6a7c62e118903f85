/*
 * Serializable function entry; functionId is a nullable Integer, and the text fields carry icon,
 * name, tip and error message.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class FunctionModule implements Serializable {
    public Integer functionId; //功能id,调用具体页面需要添加的判断
    public String functionLogo; //功能icon
    public String functionName; //功能名称
    public String functionTip; //角标提示,不为空时需要在icon右上角显示
    public String errorMsg; //功能无效时是提示文案
}
