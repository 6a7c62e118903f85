/*
 * Response wrapping a list of SmartHomeLock entries, with no other fields.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;
import java.util.List;

public class RespSmartHomeLock implements Serializable{

    private static final long serialVersionUID = 2900239849440293376L;

    public List<SmartHomeLock> locks;
}
