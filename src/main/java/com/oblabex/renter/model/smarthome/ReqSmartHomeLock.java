/*
 * Request object carrying only a room id.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

public class ReqSmartHomeLock implements Serializable{

    private static final long serialVersionUID = -1307385032250477086L;

    public String roomId;
}
