/*
 * Serializable block list with a flag saying all are empty.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class WishDataList implements Serializable {
    public List<WishData> blockList;
    public boolean isAllEmpty;
}
