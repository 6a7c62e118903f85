/*
 * Response wrapper whose only field is a list of ActiveInfo activity entries.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;
import java.util.List;

public class RespActives implements Serializable {
    private static final long serialVersionUID = -8559381274970501467L;
    public List<ActiveInfo> activityList;
}
