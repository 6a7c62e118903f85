/*
 * Holds one place suggestion, as either a PlaceSuggestionResult or a Baidu map SuggestionInfo.
 */
package com.oblabex.renter.model.event;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.common.model.PlaceSuggestionResult;

public class NearbySearchEvent {
  public PlaceSuggestionResult suggestion;
  public SuggestionResult.SuggestionInfo mapSuggestion;

  /**
   * Each constructor fills one field and leaves the other null, so readers check which is set.
   */
  public NearbySearchEvent(PlaceSuggestionResult suggestion) {
    this.suggestion = suggestion;
  }

  public NearbySearchEvent(SuggestionResult.SuggestionInfo suggestion) {
    this.mapSuggestion = suggestion;
  }
}
