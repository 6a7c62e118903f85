/*
 * Shows a room's amenity list as a five-column grid that starts collapsed to its first five
 * entries and expands or collapses when the title row is tapped. bindData stores the list in
 * roomConfigs and draws the collapsed grid. renderConfigs rebuilds the grid from that stored list
 * on every toggle, so bindData must run before any tap. The text of llRoomConfigMore doubles as
 * the toggle state: the click handler compares it with the normal footer hint to decide which way
 * to switch.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.business.roomsearch.adapter.RoomConfigAdapter;
import com.oblabex.renter.business.roomsearch.data.model.RoomConfig;
import com.oblabex.renter.controller.BaseViewController;
import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailConfigsViewController extends BaseViewController<RoomConfig> {

    /**
     * Label on the title row whose text records the current state; it is hidden when there are too
     * few entries to collapse.
     */
    @BindView(R.id.ll_room_config_more)
    TextView llRoomConfigMore;
    @BindView(R.id.ll_room_config_title)
    LinearLayout llRoomConfigTitle;
    @BindView(R.id.ll_room_config_content)
    LinearLayout llRoomConfigContent;
    @BindView(R.id.ll_room_config)
    LinearLayout llRoomConfig;

    /**
     * Last list passed to bindData; renderConfigs reads it again on each toggle.
     */
    private List<KeyAndValue> roomConfigs;

    public RoomDetailConfigsViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_configs;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void bindData(RoomConfig data) {
        if (data != null) {
            this.roomConfigs = data.roomConfig;
            // Starts collapsed; the listener below flips between the two states.
            renderConfigs(true);
            llRoomConfigTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // A label equal to the normal hint means the grid is collapsed, so it expands
                    // and the label switches to the collapse text. Any other text collapses the
                    // grid again.
                    if (TextUtils.equals(llRoomConfigMore.getText(), getContext().getString(R.string.recyclerview_footer_hint_normal))) {
                        renderConfigs(false);
                        llRoomConfigMore.setText(R.string.make_less);
                    } else {
                        renderConfigs(true);
                        llRoomConfigMore.setText(R.string.recyclerview_footer_hint_normal);
                    }
                }
            });
        }
    }

    /**
     * Replaces the content area's children with one freshly inflated group holding the grid. When
     * isLittle is true and the list has more than four entries, only the first five are shown. A
     * null or empty list leaves the current content as it is.
     */
    private void renderConfigs(boolean isLittle) {
        if (roomConfigs != null && roomConfigs.size() > 0) {
            llRoomConfigContent.removeAllViews();
            View groupView = View.inflate(getContext(), R.layout.layout_room_detail_config_group, null);
            TextView tvGroupName = (TextView) groupView.findViewById(R.id.tv_groupName);
            tvGroupName.setVisibility(View.GONE);
            RecyclerView rvRoomConfig = (RecyclerView) groupView.findViewById(R.id.rv_roomConfig);
            rvRoomConfig.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvRoomConfig.setNestedScrollingEnabled(false);
            RoomConfigAdapter adapter;
            if (isLittle) {
                // With more than four entries, indexes 0 to 4 are copied, so 12 entries show 5.
                // With four or fewer, all are shown and the toggle label is hidden because there
                // is nothing to expand.
                if (roomConfigs.size() > 4) {
                    List<KeyAndValue> tempList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        tempList.add(roomConfigs.get(i));
                    }
                    adapter = new RoomConfigAdapter(getContext(), tempList);
                } else {
                    llRoomConfigMore.setVisibility(View.GONE);
                    adapter = new RoomConfigAdapter(getContext(), roomConfigs);
                }
            } else {
                adapter = new RoomConfigAdapter(getContext(), roomConfigs);
            }
            rvRoomConfig.setAdapter(adapter);
            llRoomConfigContent.addView(groupView);
        }
    }
}
