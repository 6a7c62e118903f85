/*
 * Serializable, cloneable filter option. Its key, boxed value and label come with the data, while
 * the selection flag and section type number are set locally.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class FilterInternalKey implements Serializable, Cloneable {

    public String paraKey;
    public Integer paraValue;
    public String value;

    //自定义参数
    public boolean isSelected;
    public int sectionTypeNumber;

    @Override
    protected FilterInternalKey clone() {
        // Copies field by field into a new object instead of calling super.clone. Every copied
        // field is primitive or immutable, so the copy is independent of the original.
        FilterInternalKey result = new FilterInternalKey();
        result.paraKey = paraKey;
        result.paraValue = paraValue;
        result.value = value;

        result.isSelected = isSelected;
        result.sectionTypeNumber = sectionTypeNumber;
        return result;
    }
}
