/*
 * Serializable holder for a key, a room id, a source type and an existence flag, with no
 * constructor logic.
 */
package com.oblabex.renter.model.favorites;

import java.io.Serializable;

public class ExistFavoriteRecord implements Serializable{
    public String primaryKey;
    public String roomId;
    public String sourceType;
    public boolean isExist;
}
