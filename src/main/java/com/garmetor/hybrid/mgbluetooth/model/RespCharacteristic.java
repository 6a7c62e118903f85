/*
 * Response wrapper around a single BleCharacteristic, for reporting one characteristic.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class RespCharacteristic {
    public BleCharacteristic characteristic;
}
