/*
 * Response holding the room search filter sections as a list of FilterInternalSection in querys.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.FilterInternalSection;

import java.io.Serializable;
import java.util.List;

public class RespFilters implements Serializable,Cloneable {

    public java.util.List<FilterInternalSection> querys;

}
