package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.utils.AnalyticsTracker;
import com.oblabex.renter.business.creditrent.navigator.CreditRentNavigator;
import com.oblabex.renter.business.login.navigation.LoginNavigator;
import com.oblabex.renter.room.popup.BaseViewController;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.ImageDisplayUtils;

import java.util.List;

import org.json.JSONObject;

public class RoomDetailHeaderTopicLandlordActivitiesViewController extends BaseViewController<List<KeyAndValue>> {

    @BindView(R.id.ll_room_monthpay_event)
    LinearLayout llRoomMonthpayEvent;

    public RoomDetailHeaderTopicLandlordActivitiesViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_header_topic_landlord_activities;
    }

    @Override
    protected void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void bindData(List<KeyAndValue> data) {
        renderEvents(data);
    }

    /**
     * Expects a non-null list; entries without a promotionKey produce no row.
     */
    private void renderEvents(List<KeyAndValue> events) {
        llRoomMonthpayEvent.removeAllViews();
        for (int i = 0; i < events.size(); i++) {
            final KeyAndValue keyAndValue = events.get(i);
            if (keyAndValue.promotionKey == null) {
                continue;
            }
            if(TextUtils.equals(keyAndValue.promotionKey, "4")){ // promotion key "4" is not listed here
                continue;
            }
            // Each row is inflated fresh and added before its listener is set; the final local
            // keyAndValue lets the listener read this row's own entry.
            View view = View.inflate(getContext(), R.layout.item_monthpay_event, null);
            View topLine = view.findViewById(R.id.top_line);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_key_logo);
            TextView tvKey = (TextView) view.findViewById(R.id.tv_value);
            ImageDisplayUtils.getInstance().display(getContext(), imageView, keyAndValue.keyLogo);
            tvKey.setText(keyAndValue.value);
            llRoomMonthpayEvent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (keyAndValue != null) {
                        if (!TextUtils.isEmpty(keyAndValue.promotionUrl)) {
                            if (keyAndValue.promotionUrl.startsWith("mogo://credit")) {
                                // The hosting context's simple class name is passed on to
                                // whichever navigator opens.
                                String s = getContext().getClass().getSimpleName();
                                if (UserSession.isLogin()) {
                                    // The navigator is created by the injector for the current
                                    // context on each tap.
                                    CreditRentNavigator navigator = cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(CreditRentNavigator.class, getContext());
                                    navigator.navigate(s);
                                } else {
                                    LoginNavigator.navigateToLogin(getContext(),s);
                                }
                                // Tracking needs an Activity, so it is skipped for other context
                                // types; it runs whether the user went to the credit flow or to
                                // login.
                                if (getContext() != null && getContext() instanceof Activity) {
                                    JSONObject params = AnalyticsTracker.getInstance().buildParams("","");
                                    AnalyticsTracker.getInstance().trackEvent((Activity) getContext(),  "xyz_roomdetail_click", Integer.valueOf(1), params);
                                }

                            } else {
                                // Non-credit URLs are opened through the custom browser action
                                // with the URL as the "url" extra; an empty or null URL makes the
                                // tap do nothing.
                                Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
                                intent.putExtra("url", keyAndValue.promotionUrl);
                                getContext().startActivity(intent);
                            }

                        }
                    }
                }
            });
        }
    }

}
