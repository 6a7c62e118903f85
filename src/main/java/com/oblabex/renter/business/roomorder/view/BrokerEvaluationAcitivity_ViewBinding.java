/*
 * Finds each of the activity's annotated views in the source view by id and stores it in the
 * matching field, then clears them all again on unbind. Each lookup is required and typed, so a
 * layout that lacks one of these ids, or holds a different view type there, fails at bind time
 * rather than at first use. Bindings can be cleared only once: a second unbind throws
 * IllegalStateException.
 */
package com.oblabex.renter.business.roomorder.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.oblabex.renter.common.widget.ProperRatingBar;

public class BrokerEvaluationAcitivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and nulling it marks the bindings as cleared.
     */
    private BrokerEvaluationAcitivity target;

    public BrokerEvaluationAcitivity_ViewBinding(BrokerEvaluationAcitivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
        target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'tvRoomSubTitle'", TextView.class);
        target.tvRoomDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_desc, "field 'tvRoomDesc'", TextView.class);
        target.ivRoom = Utils.findRequiredViewAsType(source, R.id.iv_room, "field 'ivRoom'", ImageView.class);
        target.editSpinnerLayoutLookTime = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_look_time, "field 'editSpinnerLayoutLookTime'", EditTextSpinnerLayout.class);
        target.editSpinnerLayoutPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_spinner_layout_phone_number, "field 'editSpinnerLayoutPhoneNumber'", EditTextSpinnerLayout.class);
        target.ratinbarStar = Utils.findRequiredViewAsType(source, R.id.ratinbar_star, "field 'ratinbarStar'", ProperRatingBar.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    public void unbind() {
        BrokerEvaluationAcitivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a repeated unbind trips the
        // check above.
        this.target = null;

        // Nulling every field lets the view hierarchy be released even if the activity object
        // lives on.
        target.toolBar = null;
        target.tvRoomTitle = null;
        target.tvRoomSubTitle = null;
        target.tvRoomDesc = null;
        target.ivRoom = null;
        target.editSpinnerLayoutLookTime = null;
        target.editSpinnerLayoutPhoneNumber = null;
        target.ratinbarStar = null;
        target.etComment = null;
        target.btnCommit = null;
    }
}
