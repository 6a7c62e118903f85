/*
 * Serializable country record of id, chName, enName, icon, createTime and createEmployeeId.
 */
package com.oblabex.renter.model.db;

import java.io.Serializable;

public class CityCountry implements Serializable {
    public int id;
    public String chName;
    public String enName;
    public String icon;
    public String createTime;
    public int createEmployeeId;
}
