/*
 * Carries an error id and message, inherited by status results such as BluetoothStatus.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class BaseStatus {
    public Integer error; //错误id
    public String errorMessage; //错误信息
}
