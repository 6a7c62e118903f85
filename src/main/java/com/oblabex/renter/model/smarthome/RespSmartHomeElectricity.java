/*
 * Response wrapping a list of SmartHomeElectricity entries; the list stays null unless something
 * fills it.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;
import java.util.List;

//智能电表
public class RespSmartHomeElectricity implements Serializable{

    private static final long serialVersionUID = -5984071729614201805L;

    public List<SmartHomeElectricity> elems;

}
