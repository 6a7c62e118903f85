/*
 * Per-device response fields: id, signal strength, names, and advertisement and manufacturer data
 * as strings.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class RespDevice {
    public String deviceId;
    public Integer RSSI;
    public String localName;
    public String advertisData;
    public String manufacturerData;
    public String deviceName;
}
