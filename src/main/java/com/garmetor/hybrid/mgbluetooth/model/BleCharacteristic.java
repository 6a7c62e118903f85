/*
 * Describes one characteristic by its id, owning service id, capability flags and value string.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class BleCharacteristic {
    public String characteristicId;
    public BleProperties properties;
    public String serviceId;
    public String value;
}
