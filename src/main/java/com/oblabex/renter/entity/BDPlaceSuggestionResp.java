/*
 * Serializable response holder with a status code, message and result list; the list holds
 * common.model PlaceSuggestionResult, not this package's class.
 */
package com.oblabex.renter.entity;

import com.oblabex.renter.common.model.PlaceSuggestionResult;

import java.io.Serializable;
import java.util.List;

public class BDPlaceSuggestionResp implements Serializable {

    private static final long serialVersionUID = 7729843998291450227L;

    public int status;

    public String message;

    public List<PlaceSuggestionResult> result;
}
