/*
 * Shows a room's introduction text in an expandable text view inflated from its own layout; the
 * base controller calls bindViews to attach the view field and bindData to hand over the string.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.widget.ExpandableTextView;
import com.oblabex.renter.controller.BaseViewController;

public class RoomDetailIntroViewController extends BaseViewController<String> {

    @BindView(R.id.expand_text_view)
    ExpandableTextView tvRoomIntro;

    public RoomDetailIntroViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_intro;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void bindData(String intro) {
        // A null or empty intro leaves the view's current text unchanged rather than clearing it.
        if (!TextUtils.isEmpty(intro)) {
            tvRoomIntro.setText(intro);
        }
    }
}
