/*
 * Serializable holder of four string fields; createTime is kept as a string and never parsed here.
 */
package com.oblabex.renter.model.favorites;

import java.io.Serializable;

public class TargetFavorite implements Serializable{
    public String primaryKey;
    public String createTime;
    public String favoriteId;
    public String favoriteType;
}
