/*
 * A form row showing a title, the chosen value and a right arrow. It keeps the key of the chosen
 * item next to the shown value, both set together through setItem. An empty or null hint falls
 * back to a fixed default. setIsEnabledSpinner switches the arrow's visibility and the row's
 * clickability together, and shakeAndFocus focuses the row and pulses the value text.
 */
package com.oblabex.renter.widget.form;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.wdullaer.materialdatetimepicker.Utils;

public class FormItemSpinnerLayout extends RelativeLayout implements FormItem {

    String hint;
    String title;
    /**
     * Stays null until setItem is called. setTvSpinnerContent changes only the shown text, so this
     * key and the text can then disagree.
     */
    String currentKey;
    TextView titleView;
    TextView contentView;
    ImageView arrowView;
    Context context;

    public FormItemSpinnerLayout(Context context, String title, String hint) {
        super(context);
        this.context = context;

        // A null or empty hint is replaced before being stored, so the shown hint is never blank.
        hint = TextUtils.isEmpty(hint) ? "请选择" : hint;

        this.title = title;
        this.hint = hint;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.wiget_text_spinner_item_layout, this);

        titleView = (TextView) findViewById(R.id.tv_spinner_title);
        titleView.setText(title);
        contentView = (TextView) findViewById(R.id.tv_spinner_content);
        contentView.setHint(hint);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_right);
    }

    public void setTitleName(int resId) {
        titleView.setText(resId);
    }

    public void setTvSpinnerContent(String content) {
        content = null == content ? "" : content.trim();
        contentView.setText(content);
    }

    public String getTvSpinnerContent() {
        return contentView.getText().toString().trim();
    }

    /**
     * The key is stored as given, including null. The value is trimmed, and null becomes an empty
     * string.
     */
    public void setItem(String key, String value) {
        this.currentKey = key;
        value = null == value ? "" : value.trim();
        contentView.setText(value);
    }


    public String getCurrentItemKey() {
        return currentKey;
    }

    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    public void setIsEnabledSpinner(boolean isEnabled) {
        if (isEnabled) {
            arrowView.setVisibility(View.VISIBLE);
            setClickable(true);
        } else {
            // INVISIBLE keeps the arrow's space, so the content does not shift when the row is
            // disabled.
            arrowView.setVisibility(View.INVISIBLE);
            setClickable(false);
        }
    }

    @Override
    public void shakeAndFocus() {
        focusView();
        if (contentView.getVisibility() == View.VISIBLE) {
            Utils.getPulseAnimator(contentView, 0.8f, 1.15f).start();
        }
    }

    public void focusView() {
        requestFocus();
        requestFocusFromTouch();
    }

    /**
     * Only ever turns the hint red. Nothing in this class sets it back.
     */
    public void setHintRed() {
        contentView.setHintTextColor(ContextCompat.getColor(context, R.color.red_light));
    }
}
