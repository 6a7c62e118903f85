/*
 * Request object with a lock key id, a pass id and a password, all as plain strings.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

public class ReqUpdateLockPassWord implements Serializable{

    private static final long serialVersionUID = 271662221899663869L;

    public String lockKeyId;

    public String password;

    public String passId;
}
