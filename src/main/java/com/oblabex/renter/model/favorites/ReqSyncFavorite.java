/*
 * Sync request wrapping a list of per-room favorite entries.
 */
package com.oblabex.renter.model.favorites;

import java.util.List;

public class ReqSyncFavorite {
    public List<ReqSyncFavoriteParam> data;
}
