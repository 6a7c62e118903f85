package com.oblabex.renter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.wdullaer.materialdatetimepicker.Utils;

/**
 * An office phone input: the area code and the number in two fields under one title, with an
 * error tip below them.
 */
public class OfficePhoneInputTitleWithTipLayout extends LinearLayout {

    private EditText etAreaCode;
    private EditText etFixedCode;
    private TextView tvErrorTip;

    public OfficePhoneInputTitleWithTipLayout(Context context) {
        this(context, null);
    }

    public OfficePhoneInputTitleWithTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_office_phone_input, this);
        etAreaCode = findViewById(R.id.et_office_phone_area_code);
        etFixedCode = findViewById(R.id.et_office_phone_fixed_code);
        tvErrorTip = findViewById(R.id.tv_office_phone_error_tip);
    }

    public void setPhoneAreaCode(String areaCode) {
        etAreaCode.setText(areaCode);
    }

    public void setPhoneFixedCode(String fixedCode) {
        etFixedCode.setText(fixedCode);
    }

    public String getPhoneAreaCode() {
        return etAreaCode.getText().toString().trim();
    }

    public String getPhoneFixedCode() {
        return etFixedCode.getText().toString().trim();
    }

    /** The whole number, "area-number"; only the number when no area code is given. */
    public String getPhoneContent() {
        String area = getPhoneAreaCode();
        return TextUtils.isEmpty(area) ? getPhoneFixedCode() : area + "-" + getPhoneFixedCode();
    }

    /**
     * A 3 or 4 digit area code starting with 0 and a 7 or 8 digit number; when showError, a wrong
     * input shows its tip and a right one hides it.
     */
    public boolean validate(boolean showError) {
        String area = getPhoneAreaCode();
        String number = getPhoneFixedCode();
        String error = null;
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(number)) {
            error = getContext().getString(R.string.finance_office_phone_empty);
        } else if (!area.matches("0\\d{2,3}") || !number.matches("\\d{7,8}")) {
            error = getContext().getString(R.string.finance_office_phone_wrong);
        }
        if (showError) {
            tvErrorTip.setText(error);
            tvErrorTip.setVisibility(error == null ? GONE : VISIBLE);
        }
        return error == null;
    }

    /** Puts the cursor in the first field still empty (the number when both are filled). */
    public void focusInput() {
        EditText target = TextUtils.isEmpty(getPhoneAreaCode()) ? etAreaCode : etFixedCode;
        target.requestFocus();
    }

    public void showKeyboard() {
        focusInput();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(findFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void requestEditFocus() {
        focusInput();
    }

    /** The error tip pulses while it shows. */
    public void startShake() {
        if (tvErrorTip.getVisibility() == VISIBLE) {
            Utils.getPulseAnimator(tvErrorTip, 0.8f, 1.15f).start();
        }
    }
}
