/*
 * A serializable weather entry for one day, with every field, temperature included, kept as a
 * string.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class MoBoWeather implements Serializable {
    public String date;
    public String dayTime;
    public String night;
    public String temperature;
    public String week;
    public String wind;
}
