/*
 * Fills a RoomDetailNewActivity's fields from its launching Intent. roomId comes from the
 * path_roomId string extra, three fields come from query parameters of the data URI, and
 * roomDetail comes from a Serializable inside the Antipyretic_Bundle extra.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.common.model.RoomDetail;

public class RoomDetailNewActivity_Binder<T extends RoomDetailNewActivity> {

    public RoomDetailNewActivity_Binder(T target) {
        target.roomId = target.getIntent().getStringExtra("path_roomId");
        // Each query parameter is read only when the Intent has a data URI; otherwise the field
        // keeps its prior value.
        if (target.getIntent().getData()!=null)
            target.sourceType = target.getIntent().getData().getQueryParameter("sourceType");
        if (target.getIntent().getData()!=null)
            target.source = target.getIntent().getData().getQueryParameter("source");
        if (target.getIntent().getData()!=null)
            target.imageNew = target.getIntent().getData().getQueryParameter("imageNew");
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            target.roomDetail = (RoomDetail)target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_roomDetail");
    }

}
