/*
 * Response entry for one service: its id and whether it is primary.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class RespService {
    public String serviceId;
    public Boolean isPrimary;
}
