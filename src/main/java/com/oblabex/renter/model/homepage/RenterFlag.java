/*
 * Holds a boxed renter flag, which may be null, and a list of tag names.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class RenterFlag implements Serializable {
    public Boolean renterFlag;
    public List<String> tagNames;
}
