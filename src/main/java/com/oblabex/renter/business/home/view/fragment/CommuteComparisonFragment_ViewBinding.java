/*
 * Finds CommuteComparisonFragment's five text and image views and wires three click targets,
 * keeping each clicked view so unbind can remove its listener. The fragment creates this binding
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CommuteComparisonFragment_ViewBinding implements Unbinder {
    private CommuteComparisonFragment target;

    private View parentView;
    private View detailView;
    private View moreInfoView;

    public CommuteComparisonFragment_ViewBinding(final CommuteComparisonFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tvSubway = Utils.findRequiredViewAsType(source, R.id.tv_subway, "field 'tvSubway'", TextView.class);
        target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tvTimeInfo'", android.widget.TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", android.widget.TextView.class);
        View view;
        // The parent view and btn_detail both route to clickRoom, so either one opens the room
        // detail.
        view = Utils.findRequiredView(source, R.id.parent, "method 'clickRoom'");
        parentView = view;
        // Clicks are debounced, so a fast double tap on either view triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoom();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail, "method 'clickRoom'");
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRoom();
            }
        });
        // btn_more_info is bound only for its click, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.btn_more_info, "method 'clickMore'");
        moreInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
    }

    @Override
    public void unbind() {
        CommuteComparisonFragment target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubway = null;
        target.imgRoom = null;
        target.tvTitle = null;
        target.tvTimeInfo = null;
        target.tvInfo = null;

        // Listeners are removed so the views no longer reach the fragment through the anonymous
        // listeners, which capture target.
        parentView.setOnClickListener(null);
        parentView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        moreInfoView.setOnClickListener(null);
        moreInfoView = null;
    }
}
