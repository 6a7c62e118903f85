/*
 * Copies launch arguments from RoomDetailActivity's intent into three of its fields when
 * constructed: source from the data URI query, roomIdArg from the "RouterBundle" extra, and
 * roomDetail from a serializable extra.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.common.model.RoomDetail;

public class RoomDetailActivity$$RouterBinder<T extends RoomDetailActivity> {

    public RoomDetailActivity$$RouterBinder(T target) {
        if (target.getIntent().getData() != null) {
            target.source = target.getIntent().getData().getQueryParameter("source");
        }
        if (target.getIntent().getBundleExtra("RouterBundle") != null) {
            target.roomIdArg = target.getIntent().getBundleExtra("RouterBundle").getString("roomId");
        }
        // Unlike the two guarded reads above, this one is unconditional, so roomDetail becomes
        // null when the extra is absent.
        target.roomDetail = (RoomDetail) target.getIntent().getSerializableExtra("roomDetail");
    }
}
