/*
 * Puts a room's introduction into an expandable text view and, once the toggle's visibility has
 * settled, shows a spacer only when no expand toggle is visible. A null or empty string leaves
 * every view unchanged.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.base.widget.ExpandableTextView;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.popup.BaseViewController;

public class RoomDetailIntroViewController extends BaseViewController<String> {
    @BindView(3160)
    ExpandableTextView tvRoomIntro;
    @BindView(3159)
    TextView tvExpandCollapse;
    @BindView(3980)
    View viewPlaceHolder;

    public RoomDetailIntroViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_intro;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);

    }


    @Override
    public void bindData(String data) {
        // The text is set before the delayed check so that the view has laid it out by the time
        // the toggle is read.
        if (!TextUtils.isEmpty(data)) {
            tvRoomIntro.setText(data);
            // wait for the text layout so the expand toggle's visibility is known
            tvRoomIntro.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 200 ms, a visible toggle hides the placeholder, since the toggle
                    // already fills that space; a hidden or null toggle shows the placeholder.
                    if (tvExpandCollapse != null && tvExpandCollapse.getVisibility() == View.VISIBLE) {
                        viewPlaceHolder.setVisibility(View.GONE);
                    } else {
                        viewPlaceHolder.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);

        }
    }
}
