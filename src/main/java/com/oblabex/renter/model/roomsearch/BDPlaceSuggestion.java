/*
 * Place suggestion response made of a numeric status, a message and the list of suggestion
 * results.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.io.Serializable;
import java.util.List;

public class BDPlaceSuggestion implements Serializable {

    public int status;
    public String message;
    public List<PlaceSuggestionResult> result;
}
