/*
 * Serializable wrapper holding the list of favorite targets.
 */
package com.oblabex.renter.model.favorites;

import java.io.Serializable;
import java.util.List;

public class FavoriteListContent implements Serializable {
    public List<FavoriteListContentTarget> target;//收藏列表

}
