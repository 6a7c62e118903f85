/*
 * Builds a screen listing landlord contacts under optional group headings, each with a call button
 * and the rooms of their signed orders. onCreate binds the views, receives the RespPersonalItem
 * argument and sets the toolbar title, then populateContacts inflates one group view per group and
 * one item view per contact into the scrolling container. Call buttons go through showCallDialog,
 * which creates one CallUtil on first use and keeps it until the activity is destroyed. When a
 * contact has several orders, the first room sits on a top row and the rest in a collapsed list
 * toggled by tapping that row.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.model.homepage.PersonalLandLord;
import com.oblabex.renter.model.homepage.PersonalLandLordGroupVo;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.model.roomorder.OrderInfo;

import java.util.ArrayList;

/**
 * Description 联系业主展示界面
 */
@Route("/x_45")
public class LandLordContactActivity extends BaseActivity {

    @Arg("RespPersonalItem")
    RespPersonalItem personalItem;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private CallUtil callUtil;//电话功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_contact);
        // View binding and argument injection must both precede initToolBar and populateContacts,
        // which use toolBar, llContent and personalItem.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.me_call_landlord), toolBar);
        populateContacts();
    }

    /**
     * 填充联系人
     */
    private void populateContacts() {
        // Nothing is drawn when the item or its group list is null or the list is empty, leaving
        // the layout's own content in place.
        if (personalItem != null && personalItem.landContactsList != null && personalItem.landContactsList.size() > 0) {
            // Clears any existing children so the container holds only the generated groups.
            llContent.removeAllViews();
            for (final PersonalLandLordGroupVo groupVo : personalItem.landContactsList) {
                View contact_group = View.inflate(this, R.layout.layout_landlord_contact_group, null);

                TextView tv_groupName = (TextView) contact_group.findViewById(R.id.tv_groupName);
                // A blank group name hides the heading entirely instead of showing an empty label.
                if (!TextUtils.isEmpty(groupVo.groupName)) {
                    tv_groupName.setVisibility(View.VISIBLE);
                    tv_groupName.setText(groupVo.groupName);
                } else {
                    tv_groupName.setVisibility(View.GONE);
                }
                LinearLayout ll_items = (LinearLayout) contact_group.findViewById(R.id.ll_items);
                if (groupVo.itemList.size() > 0) {
                    ll_items.removeAllViews();
                    // The loop variables are final so each click listener created inside keeps the
                    // contact, arrow and sub-list of its own row.
                    for (final PersonalLandLord personalLandLord : groupVo.itemList) {
                        View contact_item = View.inflate(this, R.layout.layout_landload_contact_item, null);

                        TextView tv_landlordName = (TextView) contact_item.findViewById(R.id.tv_landlordName);
                        tv_landlordName.setText(personalLandLord.landName);
                        Button btn_landlord_contact = (Button) contact_item.findViewById(R.id.btn_landlord_contact);
                        btn_landlord_contact.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the contact's display text for the number separately from
                                // the number actually dialled.
                                showCallDialog(personalLandLord.landName, personalLandLord.phoneNumShowText, personalLandLord.phoneNum);
                            }
                        });
                        LinearLayout ll_top_room_info = (LinearLayout) contact_item.findViewById(R.id.ll_top_room_info);
                        TextView tv_room_info_top = (TextView) contact_item.findViewById(R.id.tv_room_info_top);
                        final ImageView image_right_arrow = (ImageView) contact_item.findViewById(R.id.image_right_arrow);

                        final LinearLayout ll_sub_room_info = (LinearLayout) contact_item.findViewById(R.id.ll_sub_room_info);

                        // A contact with no signed orders keeps the layout's default room row and
                        // arrow.
                        if (personalLandLord.signOrderList != null && personalLandLord.signOrderList.size() > 0) {
                            //填充顶部的第一条数据
                            tv_room_info_top.setText(personalLandLord.signOrderList.get(0).roomInfo);
                            //默认没有展开的布局
                            ll_sub_room_info.setVisibility(View.GONE);
                            // Only two or more orders make the top row a toggle; with exactly one
                            // the arrow is hidden and tapping the row does nothing.
                            if (personalLandLord.signOrderList.size() > 1) {
                                ll_top_room_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each tap flips the sub-list between gone and visible and
                                        // swaps the arrow drawable to match, down when closed and
                                        // up when open.
                                        if (ll_sub_room_info.getVisibility() == View.VISIBLE) {
                                            //闭合
                                            image_right_arrow.setBackground(ContextCompat.getDrawable(LandLordContactActivity.this, R.mipmap.ic_arrow_down));
                                            ll_sub_room_info.setVisibility(View.GONE);
                                        } else {
                                            //展开
                                            image_right_arrow.setBackground(ContextCompat.getDrawable(LandLordContactActivity.this, R.mipmap.ic_arrow_up));
                                            ll_sub_room_info.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                                image_right_arrow.setVisibility(View.VISIBLE);
                                ll_sub_room_info.removeAllViews();
                                ArrayList<OrderInfo> infoList = new ArrayList<>();
                                // Copies every order after the first: with 3 orders, the second
                                // and third become lines in the sub-list.
                                infoList.addAll(personalLandLord.signOrderList.subList(1, personalLandLord.signOrderList.size()));
                                for (OrderInfo orderInfo : infoList) {
                                    TextView textView = new TextView(this);
                                    textView.setText(orderInfo.roomInfo);
                                    textView.setTextSize(12f);
                                    textView.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray));
                                    // Each extra room line spans the full width, uses 12sp gray
                                    // text and is padded 4dp above and 16dp on the right.
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setPadding(0, AppUtil.dpToPx(this, 4f), AppUtil.dpToPx(this, 16f), 0);
                                    ll_sub_room_info.addView(textView);
                                }
                            } else {
                                image_right_arrow.setVisibility(View.GONE);
                            }
                        }
                        ll_items.addView(contact_item);
                    }
                }
                llContent.addView(contact_group);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached CallUtil so it is not held after the screen is gone; a later
        // showCallDialog would create a new one.
        callUtil = null;
    }

    /**
     * Creates the CallUtil on first use and reuses it for every later call, passing the name,
     * display text and number along with a fixed 1 and four null arguments.
     */
    public void showCallDialog(String name, String phone, final String callNum) {
        if (callUtil == null) {
            callUtil = new CallUtil(this);
        }
        callUtil.commonCall(1, name, phone, callNum, null, null, null, null);
    }
}
