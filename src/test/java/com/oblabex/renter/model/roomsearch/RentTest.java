/*
 * Checks that Rent.getDefaultRents yields its labels in order: "no limit" first, then the price
 * bands, and an open-ended top band last.
 */
package com.oblabex.renter.model.roomsearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RentTest {

    /** The rent choices the filter screens list (HighLevelFilterActivity, RoomSearchActivity). */
    @Test
    public void boundedRentRangesOfTheDefaultListAreLabelledWithBothBounds() {
        List<String> labels = new ArrayList<>();
        for (Rent rent : Rent.getDefaultRents()) {
            labels.add(rent.name);
        }
        assertEquals(List.of("租金不限", "¥1500 -", "¥1500 - 2000", "¥2000 - 2500", "¥2500 - 3000",
                "¥3000 - 3500", "¥3500 - 4000", "¥4000 +"), labels);
    }
}
