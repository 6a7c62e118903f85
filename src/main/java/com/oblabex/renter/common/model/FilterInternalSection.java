/*
 * A named filter section that owns a list of FilterInternalKey entries and clones them deeply.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterInternalSection implements Serializable, Cloneable{
    public Integer sectionId;
    public String sectionName;
    public List<FilterInternalKey> internalArray;
    public int sectionTypeNumber;

    @Override
    public FilterInternalSection clone() {
        FilterInternalSection section = new FilterInternalSection();
        section.sectionId = this.sectionId;
        section.sectionName = this.sectionName;
        section.sectionTypeNumber = this.sectionTypeNumber;

        // A null list stays null in the copy. Otherwise each key is cloned into a new ArrayList,
        // so toggling isSelected on the copy leaves the original untouched. A null element would
        // throw NullPointerException.
        if (this.internalArray != null) {
            List<FilterInternalKey> keys = new ArrayList<>();
            for (FilterInternalKey key : this.internalArray) {
                keys.add(key.clone());
            }
            section.internalArray = keys;
        }

        return section;
    }

}
