/*
 * One smart lock: name, key id, pass id, and status, power and password status each paired with a
 * Desc string.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

public class SmartHomeLock implements Serializable{

    private static final long serialVersionUID = -839709285651274522L;

    public String name;
    public String lockKeyId;

    public String statusDesc;
    public int status;

    public String powerDesc;
    public int power;

    public String pwdStatusDesc;
    /**
     * pwdStatus is a string while status and power are ints.
     */
    public String pwdStatus;

    public String passId;
}
