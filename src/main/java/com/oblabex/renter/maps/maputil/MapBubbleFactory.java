/*
 * Builds AMap marker icons by inflating or constructing Android views and rasterizing them with
 * BitmapDescriptorFactory.fromView. Three bubbles are fixed layouts with no data. The check-in
 * bubble fills in the comment, a user label and the time from a LoggedExperience, and compares
 * renterId with the logged-in AppConfig.renterId. The route bubble is built in code as a vertical
 * LinearLayout with a text label above a start or end icon.
 */
package com.oblabex.renter.maps.maputil;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.maps.data.model.LoggedExperience;

public abstract class MapBubbleFactory {

    public static BitmapDescriptor createMyLocationBubble(Context context) {
        View view = View.inflate(context, R.layout.layout_map_my_location_bubble, null);
        return BitmapDescriptorFactory.fromView(view);
    }

    public static BitmapDescriptor createRoomBubble(Context context) {
        View view = View.inflate(context, R.layout.layout_map_room_bubble, null);
        return BitmapDescriptorFactory.fromView(view);
    }

    public static BitmapDescriptor createCheckInBubble(Context context) {
        View view = View.inflate(context, R.layout.layout_map_check_in_bubble, null);
        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * loggedExperience must be non-null, because its comment and date fields are read directly.
     */
    public static BitmapDescriptor createMyCheckInBubble(Context context, LoggedExperience loggedExperience, String renterId) {
        View view = View.inflate(context, R.layout.layout_map_my_check_in_bubble, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        TextView tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        TextView tvCheckInTime = (TextView) view.findViewById(R.id.tv_check_in_time);

        // An empty or null comment falls back to the check_in_content string.
        if (!TextUtils.isEmpty(loggedExperience.loggedComment)) {
            tvContent.setText(loggedExperience.loggedComment);
        } else {
            tvContent.setText(context.getString(R.string.check_in_content));
        }

        // Shows the "me" string when the given renterId equals the current user's id, and the
        // generic user string otherwise; TextUtils.equals also counts two nulls as equal.
        if (TextUtils.equals(AppConfig.renterId, renterId)) {
            tvUserName.setText(context.getString(R.string.me));
        } else {
            tvUserName.setText(context.getString(R.string.mogo_user));
        }

        if (!TextUtils.isEmpty(loggedExperience.date)) {
            // The date is parsed as yyyy-MM-dd HH:mm and reformatted into month-day and
            // hour-minute joined by two spaces, so the year and seconds are dropped.
            String checkInTime = TimeUtils.date2String3(TimeUtils.stringToDate(loggedExperience.date, "yyyy-MM-dd HH:mm"), "MM-dd") + "  " + TimeUtils.date2String3(TimeUtils.stringToDate(loggedExperience.date, "yyyy-MM-dd HH:mm"), "HH:mm");
            tvCheckInTime.setText(checkInTime);
        } else {
            tvCheckInTime.setText("");
        }
        return BitmapDescriptorFactory.fromView(view);
    }

    public static BitmapDescriptor createRouteBubble(Context context, int routeType, String text) {
        int id = R.drawable.location_bg;
        int paddingLeftRight = AppUtil.dpToPx(context, 48f);
        int routeIcon = R.mipmap.ic_route_start;
        // Type 7 selects the end icon; any other value keeps the start icon.
        if (routeType == 7) {
            routeIcon = R.mipmap.ic_route_end;
        }
        LinearLayout llContainer = new LinearLayout(context);
        // These wrap-content params are shared by the container and the text view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        llContainer.setLayoutParams(layoutParams);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        llContainer.setPadding(AppUtil.dpToPx(context, 5f), AppUtil.dpToPx(context, 5f),
                AppUtil.dpToPx(context, 5f), AppUtil.dpToPx(context, 5f));

        TextView textView = new TextView(context);
        textView.setLayoutParams(layoutParams);
        // The label sits on the location_bg background with 20dp side padding, and the text is
        // wrapped in an extra space on each side.
        textView.setPadding(AppUtil.dpToPx(context, 20f), 0, AppUtil.dpToPx(context, 20f), 0);
        textView.setBackgroundResource(id);
        textView.setText(" " + text + " ");
        textView.setTextSize(14f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.tx_color_black_light));

        ImageView ivRouteStart = new ImageView(context);
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In the vertical container this centers the icon horizontally under the label.
        imageViewLayoutParams.gravity = Gravity.CENTER;
        ivRouteStart.setLayoutParams(imageViewLayoutParams);
        //调整图标位置
        ivRouteStart.setPadding(AppUtil.dpToPx(context, 5f), 0,
                AppUtil.dpToPx(context, 5f), 0);
        ivRouteStart.setImageResource(routeIcon);
        llContainer.addView(textView);
        llContainer.addView(ivRouteStart);

        return BitmapDescriptorFactory.fromView(llContainer);
    }

}
