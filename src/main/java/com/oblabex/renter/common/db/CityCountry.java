/*
 * Serializable plain record of a country entry: an id, the chName and enName fields, an icon and
 * creation metadata.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;

public class CityCountry implements Serializable{

    public int id;

    public String chName;

    public String enName;

    public String icon;

    public String createTime;

    public int createEmployeeId;
}
