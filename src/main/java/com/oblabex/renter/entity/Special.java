/*
 * Carries five boolean feature flags and builds a list of feature conditions whose ids are spelled
 * like four of those field names.
 */
package com.oblabex.renter.entity;

import java.util.ArrayList;
import java.util.List;

public class Special {
    public boolean hasToilet, hasWindow, hasWifi, hasBalcony, hasStudy;

    /**
     * Returns a new list on each call in a fixed order: toilet, window, wifi, balcony.
     */
    public static List<BaseCondition> getSpecials() {
        List<BaseCondition> specials = new ArrayList<>();
        BaseCondition special1 = new BaseCondition("hasToilet", "独立卫生间");
        specials.add(special1);
        BaseCondition special2 = new BaseCondition("hasWindow", "飘窗");
        specials.add(special2);
        BaseCondition special3 = new BaseCondition("hasWifi", "wifi");
        specials.add(special3);
        BaseCondition special4 = new BaseCondition("hasBalcony", "独立阳台");
        specials.add(special4);

        return specials;
    }

}
