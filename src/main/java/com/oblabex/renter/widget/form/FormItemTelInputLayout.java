/*
 * Builds a form row for a telephone number split into an area-code field and a fixed-number field,
 * with a title and an error tip inflated from one layout. Both fields report edits to this view,
 * which clears any shown error and forwards the edited text to an optional listener. validate
 * checks that both parts are filled and can call setError, which shows the tip and puts an icon on
 * the title; clearError undoes every change setError makes. shakeAndFocus moves focus to the first
 * empty field and pulses the tip if it is showing.
 */
package com.oblabex.renter.widget.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.garmetor.lib.mgutils.DisplayUtil;
import com.wdullaer.materialdatetimepicker.Utils;

public class FormItemTelInputLayout extends RelativeLayout implements TextWatcher, FormItem {
    /**
     * Stays null until setOnTextChangedListener is called; afterTextChanged checks for null before
     * using it.
     */
    private TextChangeListener textListener;
    Context context;
    TextView titleView, errorTipView;
    EditText areaCodeInput, fixedCodeInput;
    String titleText, errorText;

    public FormItemTelInputLayout(Context context, String titleText, String errorText) {
        super(context);
        this.context = context;
        this.titleText = titleText;
        this.errorText = errorText;
        initViews();
    }

    private void initViews() {
        // Inflating into this view must happen first, because the findViewById calls below look
        // only among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.wiget_office_phone_text_error_tip_layout, this);
        titleView = (TextView) findViewById(R.id.tv_text_title);
        errorTipView = (TextView) findViewById(R.id.tv_text_error_tip);
        areaCodeInput = (EditText) findViewById(R.id.et_input_area_one);
        fixedCodeInput = (EditText) findViewById(R.id.et_input_area_two);
        // Both fields share this one watcher, so the callbacks below cannot tell which field
        // changed.
        areaCodeInput.addTextChangedListener(this);
        fixedCodeInput.addTextChangedListener(this);
        titleView.setText(titleText);
        errorTipView.setText(errorText);
    }

    public void setError(String error) {
        errorTipView.setVisibility(VISIBLE);
        errorTipView.setText(error);

        //change some properties of titleView
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        // A 9 dp top margin while the error shows, against 12 dp in clearError.
        lp.topMargin = DisplayUtil.dpToPx(getContext(), 9);
        titleView.setLayoutParams(lp);
        // Decodes the error indicator and scales it to a 10 dp square so it fits beside the title
        // text.
        Bitmap reb = ThumbnailUtils.extractThumbnail(
                BitmapFactory.decodeResource(getResources(), R.mipmap.indicator_input_error), DisplayUtil.dpToPx(
                        getContext(), 10),
                DisplayUtil.dpToPx(getContext(), 10));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), reb);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        titleView.setCompoundDrawablePadding(DisplayUtil.dpToPx(getContext(), 5));
    }

    public void clearError() {
        // Clears the text as well as hiding the tip, so a later pulse in shakeAndFocus finds it
        // GONE and skips the animation.
        errorTipView.setText("");
        errorTipView.setVisibility(GONE);

        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        lp.topMargin = DisplayUtil.dpToPx(getContext(), 12);
        titleView.setLayoutParams(lp);

        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of either field and clears a shown error when the check passes.
        if (!s.equals("")) {
            clearError();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Forwards the full text of whichever field changed, not the combined number.
        if (textListener != null) {
            textListener.onTextEdited(s.toString());
        }
    }

    /**
     * Gives true when must is set, whatever the value; for example, must false with "" gives
     * false.
     */
    public static boolean hasValue(boolean must, String value) {
        return must || !TextUtils.isEmpty(value);
    }

    /**
     * When must is true the fields are not read and the result is true. Otherwise both untrimmed
     * parts must be non-empty: "010" and "" gives false, and with clearFormErr set an error is
     * shown.
     */
    public Boolean validate(boolean clearFormErr, boolean must) {
        boolean ret = true;
        if (!must) {
            String ti = titleView.getText().toString();
            String one = areaCodeInput.getText().toString();
            String two = fixedCodeInput.getText().toString();
            if (one.equals("") || two.equals("")) {
                ret = false;
            }
            if (!ret && clearFormErr) {
                // Strips all whitespace from the title before placing it in the message, so
                // "Office Phone" becomes "OfficePhone".
                setError("请输入正确的" + ti.replaceAll("\\s*", "") + "！");
            }
        }
        return ret;
    }

    public int getViewLocationYOnScreen() {
        int location[] = new int[2];
        // getLocationOnScreen fills x at index 0 and y at index 1; only y is returned.
        getLocationOnScreen(location);
        return location[1];
    }

    public String getPhoneContent() {
        // Joins the trimmed parts with no separator, so " 010" and "12345678 " give "01012345678".
        return areaCodeInput.getText().toString().trim() + fixedCodeInput.getText().toString().trim();
    }

    public String getPhoneAreaCode() {
        return areaCodeInput.getText().toString().trim();
    }

    public void setPhoneAreaCode(String value) {
        areaCodeInput.setText(value);
    }

    public String getPhoneFixedCode() {
        // Unlike getPhoneAreaCode, this value is not trimmed.
        return fixedCodeInput.getText().toString().toString();
    }

    public void setPhoneFixedCode(String value) {
        fixedCodeInput.setText(value);
    }

    public void setOnTextChangedListener(TextChangeListener listener) {
        textListener = listener;
    }

    @Override
    public void shakeAndFocus() {
        focusEmptyInput();
        // Only pulses after setError has made the tip visible.
        if (errorTipView.getVisibility() == VISIBLE) {
            Utils.getPulseAnimator(errorTipView, 0.8f, 1.15f).start();
        }
    }

    public void focusEmptyInput() {
        // A field holding only spaces counts as empty here. When both fields are filled, focus
        // goes back to the area code.
        if (TextUtils.isEmpty(areaCodeInput.getText().toString().trim())) {
            areaCodeInput.requestFocus();
            areaCodeInput.requestFocusFromTouch();
        } else if (TextUtils.isEmpty(fixedCodeInput.getText().toString().trim())) {
            fixedCodeInput.requestFocus();
            fixedCodeInput.requestFocusFromTouch();
        } else {
            areaCodeInput.requestFocus();
            areaCodeInput.requestFocusFromTouch();
        }
    }

    public interface TextChangeListener {
        void onTextEdited(String s);
    }
}
