/*
 * Renders a room's promotion list as tappable rows in a container, each row showing a logo image
 * and a text value. bindData hands the list to renderActivities, which first drops entries without
 * a key or with key "4", then inflates one row per remaining entry. Tapping a row either opens the
 * credit-rent flow through the reporter or routes to the promotion's URL, and both paths record an
 * analytics event.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.room.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.room.data.detail.Promotion;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.room.rating.CreditRentHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoomDetailActivitiesViewController extends BaseViewController<List<Promotion>> {
    /**
     * Supplied by the caller and may be null; when it is null, credit-prefixed taps only log the
     * event.
     */
    CreditRentHelper reporter;

    @BindView(R2.id.ll_room_active)
    LinearLayout llRoomActive;

    public RoomDetailActivitiesViewController(Context context, CreditRentHelper reporter) {
        super(context);
        this.reporter = reporter;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_activities;
    }

    @Override
    public void bindData(List<com.oblabex.renter.room.data.detail.Promotion> data) {
        renderActivities(data);
    }

    private void renderActivities(List<com.oblabex.renter.room.data.detail.Promotion> promotions) {
        // Clears rows from an earlier call so a repeated bind replaces the rows instead of
        // appending to them.
        llRoomActive.removeAllViews();

        List<com.oblabex.renter.room.data.detail.Promotion> temp = new ArrayList<>();

        // Example: keys "1", null, "4", "2" leave two entries, "1" and "2", and so two rows. The
        // incoming list itself must not be null.
        for (int i = 0; i < promotions.size(); i++) {
            Promotion promotion = promotions.get(i);
            if (promotion.promotionKey != null && !TextUtils.equals(promotion.promotionKey, "4")) {
                temp.add(promotion);
            }
        }

        for (int i = 0; i < temp.size(); i++) {
            Promotion promotion = temp.get(i);

            if (promotion.promotionKey != null && !TextUtils.equals(promotion.promotionKey, "4")) {
                View item = View.inflate(getContext(), R.layout.item_room_detail_active, null);
                ImageView ivLogo = (ImageView) item.findViewById(R.id.iv_logo);
                TextView tvValue = (TextView) item.findViewById(R.id.tv_value);
                GlideUtil.getInstance().glideLoad(getContext(), ivLogo, promotion.keyLogo);
                tvValue.setText(promotion.value);

                // A showTextType of 1 selects the highlight colour; null or any other value falls
                // back to gray.
                if (promotion.showTextType != null && promotion.showTextType == 1) {
                    tvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.personal_tx_color_zhima));
                } else {
                    tvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.tx_color_gray));
                }
                llRoomActive.addView(item);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows whose promotion has an empty URL do nothing when tapped.
                        if (promotion != null && !TextUtils.isEmpty(promotion.promotionUrl)) {
                            // Credit-prefixed URLs are not routed; the event is logged only when
                            // the context is an Activity, and the page name passed to the reporter
                            // is the context's simple class name.
                            if (promotion.promotionUrl.startsWith("mogo://credit")) {
                                if(getContext() != null && getContext() instanceof Activity) {
                                    JSONObject jsonObject = GIOUtil.getIntance().getCommonEventObject("", "");
                                    GIOUtil.getIntance().addGIOEvent((Activity)getContext(), "xyz_roomdetail_click", 1, jsonObject);
                                }
                                if (reporter != null) {
                                    String pageName = getContext().getClass().getSimpleName();
                                    reporter.openCreditRent(pageName);
                                }
                            } else {
                                // Other URLs go through the common router with an empty third
                                // argument, then a click event carrying the promotion key is
                                // logged against the context cast to Activity.
                                RouterUtil.commonRouter(getContext(), promotion.promotionUrl, "");
                                JSONObject jsonObject = new GrowingIOEvent().click().promotionKey(promotion.promotionKey).toJson();
                                GIOUtil.getIntance().addGIOEvent((Activity)getContext(), "detail_activity", 1, jsonObject);
                            }
                        }
                    }
                });
            }
        }
    }
}
