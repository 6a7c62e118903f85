/*
 * Serializable city listing of subway lines and districts under one int city code.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 行政区、地铁
 */

public class DistrictsSubways implements Serializable {
    public int cityCode;
    public List<Subway> subways;
    public List<District> districts;
}
