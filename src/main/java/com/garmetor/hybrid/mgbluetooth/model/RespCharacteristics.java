/*
 * Response wrapper holding a list of BleCharacteristic entries.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

//所有服务 特征值
public class RespCharacteristics {
    public ArrayList<BleCharacteristic> characteristics;
}
