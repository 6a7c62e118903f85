/*
 * Response holding a list of ElectricityQuery entries and one showText string.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;
import java.util.List;

//智能电表 选择电表抄表用电列表
public class RespElectricityQuery implements Serializable{

    private static final long serialVersionUID = 2900239849440293376L;

    public List<ElectricityQuery> powers;

    public String showText;

}
