package com.oblabex.renter.util;

import com.oblabex.renter.common.db.City;
import com.oblabex.renter.db.CityDictDao;

/**
 * City look-ups of the oldest search screens, on the app's city dictionary.
 */
public class CityUtils {

    /** The name of the city of the id, or null when the dictionary has none. */
    public static String getCityName(int cityId) {
        City city = CityDictDao.findCity(cityId);
        return city == null ? null : city.name;
    }
}
