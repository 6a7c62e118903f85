/*
 * Removal request with string ids and a nullable Boolean clean-data flag.
 */
package com.oblabex.renter.model.favorites;

import java.util.List;

public class ReqRemoveFavorite {
   public Boolean isCleanData;
    public List<String> ids;
}
