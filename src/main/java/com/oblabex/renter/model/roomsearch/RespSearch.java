/*
 * Search response that holds keyword suggestions as PlaceSuggestionResult entries.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.io.Serializable;
import java.util.List;

public class RespSearch implements Serializable {
    /**返回给高德地图的关键字。*/
    public List<PlaceSuggestionResult> keywords;
}
