/*
 * A selectable filter key whose clone copies all seven fields into a new instance.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

public class FilterInternalKey implements Serializable, Cloneable {
    public String paraKey;

    public Integer paraValue;

    public String value;
    public boolean isSelected;
    public String maxPrice;
    public String minPrice;
    public int sectionTypeNumber;


    @Override
    protected FilterInternalKey clone() {
        // Every field is a primitive or an immutable String or Integer, so this field-by-field
        // copy leaves the clone fully independent.
        FilterInternalKey clone=new FilterInternalKey();
        clone.paraKey=paraKey;
        clone.paraValue=paraValue;
        clone.value=value;
        clone.isSelected=isSelected;
        clone.maxPrice=maxPrice;
        clone.minPrice=minPrice;
        clone.sectionTypeNumber=sectionTypeNumber;
        return clone;
    }
}
