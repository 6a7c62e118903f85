/*
 * A form row with a title, an EditText and an error label, built entirely from constructor
 * arguments. A positive maxLength becomes a length filter, and inputType codes 1 to 4 pick the
 * keyboard. validate checks the text against a regex or against a rule picked by inputType, and
 * shows a message through setError, which also shifts the title and adds a small error icon.
 * Typing runs clearError, and afterTextChanged passes the full text to a TextChangeListener.
 * checkInput is a static check with similar rules that touches no views.
 */
package com.oblabex.renter.widget.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.FormValidator;
import com.wdullaer.materialdatetimepicker.Utils;

public class FormItemInputLayout extends RelativeLayout implements TextWatcher, FormItem {
    /**
     * Zero or a negative value means no length filter is applied.
     */
    int maxLength;
    Context context;
    String title;
    String hint;
    String invalidTip;
    /**
     * An app-level code, not an Android InputType constant. Codes 1 to 4 set the keyboard, and
     * codes 1, 2, 3 and 5 select validation rules.
     */
    int inputType;
    TextView titleView;
    TextView errorView;
    EditText inputView;

    private TextChangeListener textChangeListener;

    public FormItemInputLayout(Context context, String title, String hint, String invalidTip, int inputType, int maxLength) {
        super(context);

        this.context = context;
        this.title = title;
        this.hint = hint;
        this.invalidTip = invalidTip;
        this.inputType = inputType;
        this.maxLength = maxLength;

        initView();

    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.wiget_text_error_tip_layout, this);

        titleView = (TextView) findViewById(R.id.tv_text_title);
        errorView = (TextView) findViewById(R.id.tv_text_error_tip);
        inputView = (EditText) findViewById(R.id.et_input);
        inputView.addTextChangedListener(this);

        titleView.setText(title);
        inputView.setHint(hint);

        // setFilters replaces any filters the EditText already had with this single length limit.
        if (maxLength > 0) {
            InputFilter filter[] = new InputFilter[1];
            filter[0] = new InputFilter.LengthFilter(maxLength);
            inputView.setFilters(filter);
        }
        // Codes 2, 3 and 4 all give a number keyboard. Other codes, including 5, keep the input
        // type from the layout.
        if (inputType > 0) {
            switch (inputType) {
                case 1:
                    inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 3:
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 4:
                    inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }
        }
    }

    public void setTitleName(int title) {
        titleView.setText(title);
    }

    public void setEditText(String text) {
        inputView.setText(text);
    }

    /**
     * The title's top margin becomes 9 dp here and 12 dp in clearError, so the title moves up 3 dp
     * while an error is shown.
     */
    public void setError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
        LayoutParams params1 = (LayoutParams) titleView.getLayoutParams();
        params1.topMargin = (int) DisplayUtil.dp2px(getContext(), 9);
        titleView.setLayoutParams(params1);

        // The icon is decoded and scaled to 10 by 10 dp on every call, then set as the title's
        // right drawable.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.indicator_input_error);
        bm = ThumbnailUtils.extractThumbnail(bm, (int) DisplayUtil.dp2px(getContext(), 10), (int) DisplayUtil.dp2px(getContext(), 10));
        BitmapDrawable bd = new BitmapDrawable(getResources(), bm);

        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, bd, null);
        titleView.setCompoundDrawablePadding((int) DisplayUtil.dp2px(getContext(), 5));
    }

    public void clearError() {
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        LayoutParams params1 = (LayoutParams) titleView.getLayoutParams();
        params1.topMargin = (int) DisplayUtil.dp2px(getContext(), 12);
        titleView.setLayoutParams(params1);

        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * The text is trimmed here. validate reads it untrimmed, so text made only of spaces counts as
     * non-empty there.
     */
    public String getEditTextString() {
        return inputView.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!s.equals("")) {
            clearError();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The listener receives the whole current text after every edit, not just the changed
        // part.
        if (textChangeListener != null) {
            textChangeListener.onTextChange(s.toString());
        }
    }

    public void setInputType(int type) {
        inputView.setInputType(type);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Focusability is turned off together with enabled, so a disabled field cannot take focus
        // by touch.
        super.setEnabled(enabled);
        inputView.setEnabled(enabled);
        inputView.setFocusable(enabled);
        inputView.setFocusableInTouchMode(enabled);
    }

    /**
     * Empty content fails only when emptyEnabled is false, and otherwise passes. Non-empty content
     * is checked against the regex if one is given, and otherwise by code: 1 email, 2 number, 5 ID
     * card. Any other code passes. For example, checkInput(true, null, 2, "") returns true, and
     * checkInput(false, null, 3, "abc") returns true.
     */
    public static boolean checkInput(boolean emptyEnabled, String regex, int inputType, String content) {
        boolean result = true;

        if (!emptyEnabled && TextUtils.isEmpty(content)) {
            result = false;
        } else if (!TextUtils.isEmpty(content)) {

            if (!TextUtils.isEmpty(regex)) {
                result = FormValidator.matches(regex, content);
            } else {
                switch (inputType) {
                    case 1:
                        result = FormValidator.isEmail(content);
                        break;
                    case 2:
                        result = FormValidator.isNumber(content);
                        break;
                    case 5:
                        result = FormValidator.isIdCard(content);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * requestFocus only decides whether a message is shown; this method never moves focus itself.
     * Empty content passes when emptyEnabled is true, and otherwise fails with the title-based
     * empty message. Non-empty content is checked the same way as in checkInput, with codes 3 and
     * unknown codes passing.
     */
    public boolean validate(boolean requestFocus, boolean emptyEnabled, String regex) {
        boolean result = false;
        String prompt = titleView.getText().toString();
        String content = inputView.getText().toString();

        if (emptyEnabled || !TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(content)) {

                if (!TextUtils.isEmpty(regex)) {
                    result = FormValidator.matches(regex, content);
                    if (!result) {
                        // a regex mismatch returns without showing an error
                        return false;
                    }
                } else {
                    switch (inputType) {
                        case 1:
                            result = FormValidator.isEmail(content);
                            break;
                        case 2:
                            result = FormValidator.isNumber(content);
                            break;
                        case 3:
                            result = true;
                            break;
                        case 5:
                            result = FormValidator.isIdCard(content);
                            break;
                        default:
                            result = true;
                            break;
                    }
                }
            } else {
                result = true;
            }
            // The pattern removes every whitespace character from the title, so a title of "Phone
            // No" appears in the message as "PhoneNo".
            String preReplace = prompt.replaceAll("\\s*", "");

            if (!result && requestFocus) {
                // A custom invalidTip, when given, replaces the generated message.
                if(TextUtils.isEmpty(invalidTip)) {
                    setError("请输入正确的" + preReplace + "！");
                } else {
                    setError(invalidTip);
                }
            }
        } else {
            result = false;
            if (requestFocus) {
                setError(prompt.replaceAll("\\s*", "") + "不能为空！");
            }
        }
        return result;
    }

    /**
     * Returns the row's top edge in screen coordinates.
     */
    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    public void setOnTextChangedListener(TextChangeListener textChangedListener) {
        this.textChangeListener = textChangedListener;
    }

    public void requestInputFocus() {
        inputView.requestFocus();
        // requestFocusFromTouch also enters touch mode, which a plain requestFocus does not.
        inputView.requestFocusFromTouch();
    }

    @Override
    public void shakeAndFocus() {
        requestInputFocus();
        // The error label pulses from a scale of 0.8 to 1.15 only when an error is showing. Focus
        // is requested either way.
        if (errorView.getVisibility() == View.VISIBLE) {
            Utils.getPulseAnimator(errorView, 0.8f, 1.15f).start();
        }
    }

    public interface TextChangeListener {
        void onTextChange(String textString);
    }
}
