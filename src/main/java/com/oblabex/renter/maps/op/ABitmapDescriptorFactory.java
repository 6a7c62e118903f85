/*
 * Draws price bubbles and circular distance markers as Android views, and turns them into AMap
 * BitmapDescriptors for use as marker icons. The price bubble is a TextView over a background
 * chosen by status, with the price portion coloured by a span. The circle marker is a fixed-size
 * view holding two centred rows of text. In both cases BitmapDescriptorFactory.fromView renders
 * the view into a bitmap.
 */
package com.oblabex.renter.maps.op;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.garmetor.lib.mgutils.DensityUtils;
import com.oblabex.renter.maps.R;

public class ABitmapDescriptorFactory {

    /**
     * Shortcut for the status 0 look, which is the same as any status other than 1 or 2.
     */
    public static BitmapDescriptor createPriceMarker(Context context, String plate, String price) {
        return createStyledPriceMarker(context, plate, price, 0);
    }

    public static BitmapDescriptor createStyledPriceMarker(Context context, String plate, String price, int status) {
        int fontColor, priceColor, background;
        // Status 2 uses the selected background, status 1 the active one, and any other value the
        // normal one, each with its own text and price colours.
        if (status == 2) {
            //选中状态
            fontColor = android.graphics.Color.parseColor("#FFFFFF");
            priceColor = android.graphics.Color.parseColor("#FFFFFF");
            background = R.drawable.bubble_select_bg;
        } else if (status == 1) {
            fontColor = android.graphics.Color.parseColor("#333333");
            priceColor = android.graphics.Color.parseColor("#FA5B2F");
            background = R.drawable.bubble_active_bg;
        } else {
            fontColor = android.graphics.Color.parseColor("#FFFFFF");
            priceColor = android.graphics.Color.parseColor("#FFFFA6");
            background = R.drawable.bubble_normal_bg;
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ForegroundColorSpan span = new ForegroundColorSpan(priceColor);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(plate);
        // With no price, the label is just the plate, with no currency sign or suffix.
        if (!TextUtils.isEmpty(price)) {
            // A decimal price is cut, not rounded, to its integer part: "12.9" becomes "12". A
            // string that is not a number makes parseFloat throw NumberFormatException.
            if (price.contains(".")) {
                price = String.valueOf((int) Float.parseFloat(price));
            }
            builder.append(" ");
            builder.append(Html.fromHtml("&yen"));
            builder.append(price);
            builder.append(context.getString(R.string.starting_price));
            // The span covers the space after the plate, the currency sign and the price digits,
            // taking the sign as one character. For example, plate "AB" with price "12" colours
            // positions 2 to 5, and the starting_price suffix stays outside the span.
            builder.setSpan(span, plate.length(), plate.length() + price.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        TextView textView = new TextView(context);
        textView.setText(builder);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(fontColor);
        textView.setBackgroundResource(background);
        layout.addView(textView);
        return BitmapDescriptorFactory.fromView(layout);
    }

    /**
     * distance and unit become the first and second rows of text; if either is empty, that row is
     * left without text.
     */
    public static BitmapDescriptor createCircleMarker(Context context, String distance, String unit) {
        return BitmapDescriptorFactory.fromView(new CircleMarkerView(context,distance,unit));
    }

    private static class CircleMarkerView extends LinearLayout {

        public CircleMarkerView(Context context, String distance,String unit){
            super(context);
            setBackgroundResource(R.drawable.plate_circle_bg);
            //整体居中
            setGravity(Gravity.CENTER);

            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL); //排列方式，垂直排列
            //第一行显示
            TextView firstRow = new TextView(context);
            firstRow.setTextColor(Color.WHITE);
            firstRow.setTextSize(14);
            if (!TextUtils.isEmpty(distance)){
                // Strings longer than four characters use size 11 instead of 14, so "12.35", with
                // five characters, is shrunk.
                if (distance.length()>4){
                    firstRow.setTextSize(11);
                }
                firstRow.setText(distance);
            }
            layout.addView(firstRow, new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    17));

            //第二行显示
            TextView secondRow = new TextView(context);
            secondRow.setTextColor(Color.WHITE);
            secondRow.setTextSize(14);
            if (!TextUtils.isEmpty(unit)){
                secondRow.setText(unit);
            }
            layout.addView(secondRow, new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    17));

            addView(layout, new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    17));
        }

        /**
         * super measures the children first. The view's own measured width and height are then
         * replaced with values built from 70dp, so the circle's size does not follow the length of
         * its text.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(getContext(),70f),MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(getContext(),70f),MeasureSpec.EXACTLY));
        }
    }

}
