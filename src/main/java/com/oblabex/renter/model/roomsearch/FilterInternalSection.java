/*
 * Serializable, cloneable filter section that owns a list of FilterInternalKey options. clone
 * builds a deep copy, so toggling isSelected on a copy's keys leaves the original section
 * untouched.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterInternalSection implements Serializable, Cloneable {

    public Integer sectionId;
    public String sectionName;
    public List<FilterInternalKey> internalArray;

    //自定义参数
    public int sectionTypeNumber;

    @Override
    public FilterInternalSection clone() {
        FilterInternalSection result = new FilterInternalSection();

        result.sectionId = sectionId;
        result.sectionName = sectionName;
        result.sectionTypeNumber = sectionTypeNumber;
        // A null list stays null in the copy, while an empty list becomes a new empty ArrayList.
        if (internalArray != null) {
            List<FilterInternalKey> temp = new ArrayList<>();
            for (FilterInternalKey key : internalArray) {
                // A null element in internalArray would throw NullPointerException here.
                temp.add(key.clone());
            }
            result.internalArray = temp;
        }

        return result;

    }
}
