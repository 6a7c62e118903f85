/*
 * Attaches the expandable text view from the source layout to the intro controller's tvRoomIntro
 * field and detaches it on unbind, where a second unbind call throws.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.base.widget.ExpandableTextView;

public class RoomDetailIntroViewController_ViewBinding implements Unbinder {
    private RoomDetailIntroViewController target;

    public RoomDetailIntroViewController_ViewBinding(RoomDetailIntroViewController target,
                                                     View source) {
        this.target = target;

        target.tvRoomIntro = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvRoomIntro'",
            ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        RoomDetailIntroViewController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before nulling the field is what makes a repeated unbind fail at the
        // check above.
        this.target = null;

        target.tvRoomIntro = null;
    }
}
