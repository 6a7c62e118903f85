/*
 * Serializable model that holds one integer value, home_switch, with no accessors.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;

/**
 * 首页功能，C端的开关
 */
@Deprecated
public class RespHomeSwitch implements Serializable {

    public int home_switch;
}
