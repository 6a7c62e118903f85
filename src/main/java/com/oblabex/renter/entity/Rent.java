/*
 * Rent band condition with optional minimum and maximum prices kept as strings. Its display name
 * is derived from which bounds are present, and getDefaultRents supplies the preset bands.
 */
package com.oblabex.renter.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Rent extends BaseCondition {

    private static final long serialVersionUID = 4416122990723671367L;

    public String minPrice, maxPrice;

    public Rent() {

    }

    /**
     * Both fields must be set before toString runs, because the name is computed from them; the
     * no-arg constructor does not assign a name.
     */
    public Rent(String minPrice, String maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.name = toString();
    }

    /**
     * Returns a new list each call with eight bands in ascending order: unlimited, up to 1500,
     * five 500-wide bands up to 4000, then above 4000.
     */
    public static List<Rent> getDefaultRents() {
        List<Rent> rents = new ArrayList();
        rents.add(new Rent(null, null));
        rents.add(new Rent(null, "1500"));
        rents.add(new Rent("1500", "2000"));
        rents.add(new Rent("2000", "2500"));
        rents.add(new Rent("2500", "3000"));
        rents.add(new Rent("3000", "3500"));
        rents.add(new Rent("3500", "4000"));
        rents.add(new Rent("4000", null));
        return rents;
    }

    @Override
    public String toString() {
        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            return "租金不限";
        } else if (TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            return maxPrice + "元以内";
        } else if (!TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            return minPrice + "元以上";
        } else {
            return minPrice + "-" + maxPrice + "元";
        }

    }

}
