/*
 * Request body carrying a list of favorite ids as strings.
 */
package com.oblabex.renter.model.favorites;

import java.util.List;

public class ReqAddFavorite {
    public List<String> favoriteId;
}
