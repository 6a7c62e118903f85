/*
 * A form field that inflates a title, an input box, an error tip and a right-hand image into
 * itself, then checks the typed text against the rule chosen by mInputType. The two-argument
 * constructor reads title, hint, type code and max length from XML, and initView applies them.
 * isValida reports blank or malformed input through setError, which shows the tip, moves the title
 * up and puts an error icon after it. A later text change calls reset, which undoes all three. The
 * remaining public methods adjust these parts or call the same methods under other names.
 */
package com.oblabex.renter.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.wdullaer.materialdatetimepicker.Utils;

public class TextInputTitleWithTipLayout extends RelativeLayout implements TextWatcher{
    /**
     * Type code for ID numbers. The other codes are bare numbers: 1 gives an email keyboard and
     * the email check, 2 a number keyboard and the phone check, 3 and 4 a number keyboard with no
     * check. Code 5 leaves the keyboard unchanged, and every other code passes any non-blank text.
     */
    public static final int INPUT_TYPE_ID_NUMBER = 5;

    //设置输入类型
    int mInputType;
    //设置title名称
    String mTitle;
    //设置hint
    String mHint;
    //最大长度
    int mMaxLength;
    TextView tvTitle;
    TextView tvErrorTip;
    EditText etInput;
    ImageView imgRight;

    public TextInputTitleWithTipLayout(Context context) {
        super(context);
        // A view built from code keeps the defaults: type code 0, no title or hint, and no length
        // limit.
        initView(context);
    }

    public TextInputTitleWithTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.textInputTitleWithTipLayout);
            if (ta != null) {
                mInputType = ta.getInt(R.styleable.textInputTitleWithTipLayout_text_input_type, 0);
                mTitle = ta.getString(R.styleable.textInputTitleWithTipLayout_title);
                mHint = ta.getString(R.styleable.textInputTitleWithTipLayout_hint);
                // -1 when the attribute is absent; initView applies a limit only above zero.
                mMaxLength = ta.getInteger(R.styleable.textInputTitleWithTipLayout_maxlength, -1);
                ta.recycle();
            }
        }
        // Must run after the attributes are read, because initView copies mTitle, mHint,
        // mMaxLength and mInputType into the child views.
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wiget_text_error_tip_layout, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_text_title);
        tvTitle.setText(mTitle);
        tvErrorTip = (TextView) view.findViewById(R.id.tv_text_error_tip);
        etInput = (EditText) view.findViewById(R.id.et_input);
        etInput.setHint(mHint);
        etInput = (EditText) view.findViewById(R.id.et_input);
        imgRight = (ImageView)view.findViewById(R.id.img_right);
        if (mMaxLength > 0) {
            etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
        }

        // The view listens to its own input, so typing reaches onTextChanged and clears an error
        // shown by setError.
        etInput.addTextChangedListener(this);

        // 根据输入类型设置键盘类型
        if (mInputType == 2
                || mInputType == 3
                || mInputType == 4) {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mInputType == 1) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

    }

    /**
     * 获取输入框的内容
     * 
     * @return
     */
    public String getEditTextString() {
        // The text is trimmed, so input of only spaces reads as empty here and in isNotInputed.
        return etInput.getText().toString().trim();
    }

    /**
     * 获取title在屏幕中的y轴位置
     * 
     * @return
     */
    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        // location[1] is the view's top edge as a y value in screen pixels.
        getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 如果用户未输入
     * 
     * @return
     */
    public boolean isNotInputed() {
        String inputString = getEditTextString();
        return TextUtils.isEmpty(inputString);
    }

    /**
     * 获取用户输入字面是否合法
     *
     * @return 合法 true 不合法 false
     */
    public Boolean isValida(boolean errorFlag) {

        String title = tvTitle.getText().toString();
        String input = etInput.getText().toString();
        boolean flag;
        // Blank or whitespace-only input fails here with the empty message. Only non-blank text
        // reaches the checks below, and it is passed untrimmed.
        if (input == null || (input.trim().length() < 1)) {
            if (errorFlag) {
                // replaceAll with \\s* strips all whitespace from the title, so a title "Phone No"
                // becomes "PhoneNo" in the message.
                setError(title.replaceAll("\\s*", "") + "不能为空！");
            }
            return false;
        }

        switch (mInputType) {
        case 1:
            flag = PhoneNumberValidator.isEmail(input);
            break;
        case 2:
            flag = PhoneNumberValidator.isPhoneNumber(input);
            break;
        case INPUT_TYPE_ID_NUMBER:
            flag = false;
            // flag is set to false first, so an exception from the ID check counts as invalid
            // input.
            try {
                flag = PhoneNumberValidator.isIdCardNumber(input);
            } catch (Exception e) {}
            break;
        default:
            flag = true;
            break;
        }
        if (!flag) {
            if (errorFlag) {
                setError("请输入正确的" + title.replaceAll("\\s*", "") + "！");
            }
        }
        // The return type is boxed, but every path here returns a non-null value; the aliases
        // below unbox it.
        return flag;
    }

    /**
     * 获取用户输入字面是否合法，不合法时可指定错误提示信息
     *
     * @return 合法 true 不合法 false
     */
    public Boolean isValida(boolean errorFlag, String errorMessage) {

        String title = tvTitle.getText().toString();
        String input = etInput.getText().toString();
        boolean flag;
        if (input == null || (input.trim().length() < 1)) {
            if (errorFlag) {
                setError(title.replaceAll("\\s*", "") + "不能为空！");
            }
            return false;
        }

        switch (mInputType) {
        case 1:
            flag = PhoneNumberValidator.isEmail(input);
            break;
        case 2:
            flag = PhoneNumberValidator.isPhoneNumber(input);
            break;
        case INPUT_TYPE_ID_NUMBER:
            flag = false;
            try {
                flag = PhoneNumberValidator.isIdCardNumber(input);
            } catch (Exception e) {}
            break;
        default:
            flag = true;
            break;
        }
        if (!flag) {
            if (errorFlag) {
                // errorMessage replaces only the format message. Blank input still gets the
                // title-based empty message, and a null or empty errorMessage falls back to the
                // default.
                if (TextUtils.isEmpty(errorMessage)) {
                    setError("请输入正确的" + title.replaceAll("\\s*", "") + "！");
                } else {
                    setError(errorMessage);
                }
            }
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Through this call, an edit hides the tip and icon that setError showed.
        if (!s.equals("")) {
            this.reset();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 恢复
     */
    public void reset() {
        tvErrorTip.setText("");
        tvErrorTip.setVisibility(GONE);
        LayoutParams p = (LayoutParams) tvTitle.getLayoutParams();
        // 12dp here against 9dp in setError: the title sits lower when no tip is shown.
        p.topMargin = AppUtil.dpToPx(getContext(), 12);
        tvTitle.setLayoutParams(p);

        // Removes all compound drawables of the title, including an icon set by showTitleIcon.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 设置editText内容
     *
     * @param editText
     */
    public void setEditText(String editText) {
        etInput.setText(editText);
    }

    /**
     * 用户跳转到相应的页面时，将光标自动设置到这个view上
     */
    public void setEditTextFocused() {
        etInput.requestFocus();
        etInput.requestFocusFromTouch();
    }

    /**
     * 设置错误提示信息
     *
     * @param errorTip 错误提示信息
     */
    public void setError(String errorTip) {
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(errorTip);
        LayoutParams p = (LayoutParams) tvTitle.getLayoutParams();
        p.topMargin = AppUtil.dpToPx(getContext(), 9);
        tvTitle.setLayoutParams(p);
        // The icon is decoded again on each call. extractThumbnail scales and center-crops it to a
        // 10dp square, which is placed after the title text with 5dp padding.
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.mipmap.indicator_input_error);
        Bitmap thumb = ThumbnailUtils.extractThumbnail(src, AppUtil.dpToPx(getContext(), 10), AppUtil.dpToPx(getContext(), 10));
        BitmapDrawable bd = new BitmapDrawable(getResources(), thumb);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, bd, null);
        tvTitle.setCompoundDrawablePadding(AppUtil.dpToPx(getContext(), 5));
    }

    /**
     * 设置右边图片是否可见
     * @param visibility true表示可见  false表示隐藏
     */
    public void setImgRightVisible(boolean visibility, int resourceId) {
        if (visibility) {
            // The resource becomes the image's background; when hiding, resourceId is ignored.
            imgRight.setBackgroundResource(resourceId);
            imgRight.setVisibility(VISIBLE);
        } else {
            imgRight.setVisibility(GONE);
        }
    }

    /**
     * 设置键盘类型
     *
     * @param inputType
     */
    public void setInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    /**
     * 设置输入类型 电话 还是普通
     *
     * @param inputType
     */
    public void setTextInputType(int inputType) {
        // This changes only which check isValida runs. The keyboard chosen in initView stays
        // unless setInputType is also called.
        this.mInputType = inputType;
    }

    /**
     * 设置最大长度
     *
     * @param maxLength
     */
    public void setTextMaxLength(int maxLength) {
        mMaxLength = maxLength;
        // A value of zero or less keeps any length filter already in place.
        if (mMaxLength > 0) {
            etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
        }
    }

    /**
     * 设置标题
     *
     * @param id 资源id
     */
    public void setTitleName(int id) {
        tvTitle.setText(id);
    }

    /**
     * 设置此 view 的输入框 是否可以编辑
     *
     * @param isClickable
     */
    public void setViewEditable(boolean isClickable) {
        // When false, the box can be neither typed into nor focused by touch, and gray text marks
        // it as read-only.
        etInput.setEnabled(isClickable);
        etInput.setFocusable(isClickable);
        etInput.setFocusableInTouchMode(isClickable);
        if (!isClickable) {
            etInput.setTextColor(ContextCompat.getColor(getContext(), R.color.tx_color_gray_dark));
        } else {
            etInput.setTextColor(ContextCompat.getColor(getContext(), R.color.tx_color_black_light));
        }
    }

    public void showErrorTipPulseAnim() {

        // The pulse runs only while the tip is visible, that is after setError and before the next
        // reset.
        if (tvErrorTip.getVisibility() == View.VISIBLE) {
            // 按钮弹跳
            ObjectAnimator scaleAnim = Utils.getPulseAnimator(tvErrorTip, 0.8f, 1.15f);
            scaleAnim.start();
        }
    }

    /** isValida under the names the older forms call it by. */
    public boolean validate(boolean errorFlag) {
        return isValida(errorFlag);
    }

    public boolean checkInput(boolean errorFlag) {
        return isValida(errorFlag);
    }

    public boolean checkInput(boolean errorFlag, String errorMessage) {
        return isValida(errorFlag, errorMessage);
    }

    public boolean validateWithTip(boolean errorFlag, String errorMessage) {
        return isValida(errorFlag, errorMessage);
    }

    /**
     * Like the other aliases, it checks by mInputType, so the phone check applies only when the
     * type code is 2.
     */
    public boolean checkMobile(boolean errorFlag, String errorMessage) {
        return isValida(errorFlag, errorMessage);
    }

    /** Puts the cursor in the input, under the names the older forms call it by. */
    public void focusInput() {
        setEditTextFocused();
    }

    public void requestEditFocus() {
        setEditTextFocused();
    }

    public void requestInputFocus() {
        setEditTextFocused();
    }

    /** Opens the soft keyboard on the input. */
    public void showKeyboard() {
        // Focus comes first because showSoftInput opens the keyboard for the view that holds
        // focus.
        etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Shows the icon (e.g. the verified-name mark) after the title, or takes it away. */
    public void showTitleIcon(boolean show, int iconId) {
        // Replaces all four compound drawables, so it also removes an error icon from setError. An
        // iconId of 0 leaves the title with no icon, and a later reset or setError replaces this
        // one.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? iconId : 0, 0);
    }

    /** The error tip's pulse, under the name the older forms call it by. */
    public void startShake() {
        showErrorTipPulseAnim();
    }

    public void shake() {
        showErrorTipPulseAnim();
    }
}
