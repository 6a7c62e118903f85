/*
 * Wraps the list of PeriodRecord entries; the list is null until assigned.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;
import java.util.List;

public class RespPeriodRecord implements Serializable {
    public List<PeriodRecord> lendList;


}
