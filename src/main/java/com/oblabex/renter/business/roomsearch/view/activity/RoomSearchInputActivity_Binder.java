/*
 * Fills brandId, searchFrom and curSuggestion from query parameters of the launching intent's data
 * URI, reading curSuggestion under the key "curSuggesstion". With no data URI, the fields are left
 * unchanged.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

public class RoomSearchInputActivity_Binder<T extends RoomSearchInputActivity> {

    public RoomSearchInputActivity_Binder(T t){
        if(t.getIntent().getData() != null){
            t.brandId = t.getIntent().getData().getQueryParameter("brandId");
        }
        if(t.getIntent().getData() != null){
            t.searchFrom = t.getIntent().getData().getQueryParameter("searchFrom");
        }
        if(t.getIntent().getData() != null){
            t.curSuggestion = t.getIntent().getData().getQueryParameter("curSuggesstion");
        }
    }
}
