/*
 * Response wrapper holding a list of RespService entries.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

//所有服务
public class RespServices {
    public ArrayList<RespService> services;
}
