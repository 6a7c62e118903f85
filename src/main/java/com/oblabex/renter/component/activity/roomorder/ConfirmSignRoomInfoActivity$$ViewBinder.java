/*
 * Wires a ConfirmSignRoomInfoActivity's annotated fields to views and resources through
 * ButterKnife's Finder. bind looks up each required view by id and casts it to the field's type.
 * It routes clicks on both buttons through a DebouncingOnClickListener to the activity's onClick,
 * then reads two dimensions and four strings from the source's resources. unbind clears only the
 * view fields.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.RoomDetailSubView;

public class ConfirmSignRoomInfoActivity$$ViewBinder<T extends ConfirmSignRoomInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        
        // findRequiredView fails with an error naming the field text given here when the id is
        // absent, so each of these ids must exist in the layout the activity inflates.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");

        view = finder.findRequiredView(source, R.id.sv_content, "field 'svContent'");
        target.svContent = finder.castView(view, R.id.sv_content, "field 'svContent'");

        view = finder.findRequiredView(source, R.id.room_detail_sub_view, "field 'roomDetailSubView'");
        target.roomDetailSubView = finder.castView(view, R.id.room_detail_sub_view, "field 'roomDetailSubView'");

        view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
        target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");

        view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onClick'");
        target.btnTwo = finder.castView(view, R.id.btn_two, "field 'btnTwo'");
        // Both buttons lead to the same onClick target; ButterKnife's debouncing listener drops
        // further clicks until its posted re-enable runs, so a quick double tap triggers the
        // action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onClick'");
        target.btnOne = finder.castView(view, R.id.btn_one, "field 'btnOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");

        // Resources come from the source's context; getDimensionPixelSize rounds each dimension to
        // whole pixels, and a non-zero size never rounds down to zero.
        Resources res = finder.getContext(source).getResources();
        target.mItemDividerHeight = res.getDimensionPixelSize(R.dimen.divider_size);
        target.mGroupSpace = res.getDimensionPixelSize(R.dimen.group_space);
        target.strWarnOrderSign = res.getString(R.string.dialog_content_order_sign_content);
        target.strWarnTitle = res.getString(R.string.dialog_title_submit_sign_tips);
        target.strLookAgain = res.getString(R.string.dialog_button_text_look_again);
        target.strSure = res.getString(R.string.dialog_button_text_sure);
    }

    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.svContent = null;
        target.roomDetailSubView = null;
        target.llInfo = null;
        target.btnTwo = null;
        target.btnOne = null;
        target.llBottom = null;
    }
}
