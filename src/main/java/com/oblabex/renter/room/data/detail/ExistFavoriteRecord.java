package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * isExist is a primitive boolean and defaults to false when absent.
 */
public class ExistFavoriteRecord implements Serializable {
    public boolean isExist;
    public String roomId;
    public String sourceType;
    public String primaryKey;
}
