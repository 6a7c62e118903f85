/*
 * Wires ConfirmSignRoomInfoActivity's annotated fields and click method. The constructor finds
 * each required view by id and assigns it to the target's field. It routes both buttons to
 * target.onClick through debouncing listeners, and reads the bound dimensions and strings from
 * resources. unbind nulls those view fields and removes the listeners. Calling unbind a second
 * time throws.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.RoomDetailSubView;

public class ConfirmSignRoomInfoActivity_ViewBinding implements Unbinder {
    private ConfirmSignRoomInfoActivity target;
    /**
     * The button views are kept here so unbind can still detach their listeners after the target's
     * fields are nulled.
     */
    private View btnTwoView;
    private View btnOneView;

    public ConfirmSignRoomInfoActivity_ViewBinding(ConfirmSignRoomInfoActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        target.roomDetailSubView = Utils.findRequiredViewAsType(source, R.id.room_detail_sub_view, "field 'roomDetailSubView'", RoomDetailSubView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
        target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
        btnTwoView = view;
        // Repeated clicks that arrive before the debounce resets are dropped, so a double tap
        // doesn't open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
        target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
        btnOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize converts the dimension to whole pixels, rounding it.
        target.mItemDividerHeight = res.getDimensionPixelSize(R.dimen.divider_size);
        target.mGroupSpace = res.getDimensionPixelSize(R.dimen.group_space);
        target.strWarnOrderSign = res.getString(R.string.dialog_content_order_sign_content);
        target.strWarnTitle = res.getString(R.string.warmth_prompt);
        target.strLookAgain = res.getString(R.string.look_again);
        target.strSure = res.getString(R.string.confirm_no_erro);
    }

    @Override
    public void unbind() {
        ConfirmSignRoomInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind call hits the check above and throws.
        this.target = null;

        target.toolBar = null;
        target.svContent = null;
        target.roomDetailSubView = null;
        target.llInfo = null;
        target.btnTwo = null;
        target.btnOne = null;
        target.llBottom = null;

        // Detaching the listeners stops them from calling back into the released activity.
        btnTwoView.setOnClickListener(null);
        btnTwoView = null;
        btnOneView.setOnClickListener(null);
        btnOneView = null;
    }
}
