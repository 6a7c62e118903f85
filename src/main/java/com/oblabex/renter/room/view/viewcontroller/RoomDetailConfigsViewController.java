/*
 * Shows a room's configuration items as a five-column grid that can fold to its first five entries
 * or expand to all of them. bindData stores the list, draws the folded grid and installs a click
 * handler on the title row. Each tap calls refreshConfigs, which replaces the content container's
 * children with one freshly inflated group, and then swaps the label between the normal footer
 * hint and the make-less text. The label's current text is the only toggle state, so each refresh
 * must use the fold flag that matches it.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.adapter.RoomConfigAdapter;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailConfigsViewController extends BaseViewController<List<KeyAndValue>> {
    @BindView(3422)
    TextView llRoomConfigMore;
    @BindView(3423)
    LinearLayout llRoomConfigTitle;
    @BindView(3421)
    LinearLayout llRoomConfigContent;
    @BindView(3420)
    LinearLayout llRoomConfig;
    private List<KeyAndValue> roomConfigs;


    public RoomDetailConfigsViewController(Context c) {
        super(c);
    }

    /**
     * Rebuilds the grid from roomConfigs. A null or empty list leaves the container untouched.
     * Clearing the container first keeps repeated toggles from stacking groups.
     */
    private void refreshConfigs(boolean fold) {
        if (null != roomConfigs && roomConfigs.size() > 0) {
            llRoomConfigContent.removeAllViews();
            View item = View.inflate(getContext(), R.layout.layout_room_detail_config_group, null);
            TextView tvGroupName = item.findViewById(R.id.tv_groupName);
            // 隐藏分类名称
            tvGroupName.setVisibility(View.GONE);
            RecyclerView rvRoomConfig = item.findViewById(R.id.rv_roomConfig);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            rvRoomConfig.setLayoutManager(gridLayoutManager);
            // 禁止嵌套滚动
            rvRoomConfig.setNestedScrollingEnabled(false);
            final RoomConfigAdapter roomConfigAdapter;
            if (fold) {
                int size = 5;
                // When folded with five or more items, exactly the first five are copied, which
                // fills one grid row; for example, 12 items show 5. With four or fewer items, all
                // are shown and the more label is hidden, and nothing here makes it visible again.
                if (roomConfigs.size() > 4) {
                    List<KeyAndValue> tmpConfigs = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        tmpConfigs.add(roomConfigs.get(i));
                    }
                    roomConfigAdapter = new RoomConfigAdapter(getContext(), tmpConfigs);
                } else {
                    llRoomConfigMore.setVisibility(View.GONE);
                    roomConfigAdapter = new RoomConfigAdapter(getContext(), roomConfigs);
                }
            } else {
                roomConfigAdapter = new RoomConfigAdapter(getContext(), roomConfigs);
            }
            rvRoomConfig.setAdapter(roomConfigAdapter);
            llRoomConfigContent.addView(item);
        }
    }


    @Override
    protected void bindViews(View v) {
        ButterKnife.bind(this,v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_configs;
    }

    @Override
    public void bindData(List<KeyAndValue> data) {
        // Null or empty data returns without touching the views, and no click handler is
        // installed.
        if (null != data && data.size() > 0) {
            roomConfigs = data;
            refreshConfigs(true);
            llRoomConfigTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text equal to the normal footer hint means the grid is folded, so the tap
                    // expands it. Any other text folds it back.
                    if (TextUtils.equals(llRoomConfigMore.getText(), getContext().getString(R.string.recyclerview_footer_hint_normal))) {
                        refreshConfigs(false);
                        llRoomConfigMore.setText(R.string.make_less);
                    } else {
                        refreshConfigs(true);
                        llRoomConfigMore.setText(R.string.recyclerview_footer_hint_normal);
                    }
                }
            });
        }
    }
}
