/*
 * Builds a labelled single-line text field from an inflated layout: a title with an optional
 * required marker, an edit box, an optional unit label, a delete button and an error tip. Settings
 * come from constructor arguments or XML attributes and are kept in fields; initViews pushes them
 * onto the views, and setData rewrites the fields and runs initViews again. The form acts as its
 * own edit box's text watcher and its focus, editor-action and key listener. Through these it
 * toggles the delete button, hides the error tip and forwards commits to a single
 * FormTextChangeListener. isValid checks the text by regex or by type and can show an error, which
 * reset hides again.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.garmetor.widget.mgitem.input.DecimalInputFilter;
import com.garmetor.widget.mgitem.input.DecimalTextWatcher;
import com.garmetor.widget.mgitem.input.SpecialCharInputFilter;
import com.garmetor.widget.mgitem.util.DensityUtils;
import com.garmetor.widget.mgitem.util.InputValidator;
import com.garmetor.widget.mgitem.util.ViewAnimUtils;
import com.garmetor.widget.mgitem.view.OnlyInputChangeEditText;

import java.util.ArrayList;

/**
 * 名称: 文本输入框<br>
 */
public class TextInputForm extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnKeyListener{

	//文本类型(email)
	public static final int INPUT_TYPE_EMAIL = 0x01;
	//文本类型(手机号)
	public static final int INPUT_TYPE_MOBILE_PHONE = 0x02;
	//文本类型(银行卡)
	public static final int INPUT_TYPE_BANKCARD = 0x03;
	//文本类型(数字)
	public static final int INPUT_TYPE_NUMBER = 0x04;
	//文本类型(身份证)
	public static final int INPUT_TYPE_IDCARD = 0x05;
	//文本类型(密码)
	public static final int INPUT_TYPE_PASSWORD = 0x06;
	//文本类型(支付密码)
	public static final int INPUT_TYPE_PAY_PASSWORD = 0x07;
	//文本类型(价格,小数)
	public static final int INPUT_TYPE_PRICE = 0x09;

	/**
	 * Has no case in setInputType or isValid, so it reaches the edit box as the raw value 0x0a.
	 */
	public static final int INPUT_TYPE_ZhAndEngAndNum = 0x0a;
	//文本类型
	public static final int INPUT_TYPE_TEXT = 0x0b;
	private final String tag = "TextInputForm";
	private Context context;
	/**
	 * Kept so initViews can reapply them on every rebuild; unit is only ever set from XML.
	 */
	private String title, hint, errorMessage, unit;
	private int inputType, maxLength;
	private boolean required, showDelFlag, enabled = true;
	/**
	 * Both bounds are only read from XML; while both are zero no range filter is added.
	 */
	private double minValue;
	private double maxValue;
	/**
	 * Held in pixels, since the constructors convert the dp value once; initViews applies it only
	 * when positive.
	 */
	private int titleWidth;

	View formLayout;
	LinearLayout llTitle;
	TextView tvTitle, tvErrorTip, tvRequired;
	OnlyInputChangeEditText etValue;
	ImageButton imgBtnDel;
	TextView tvUnit;

	/**
	 * Backing list for etValue's filters; each change sets the whole array again, so filters put
	 * on the edit box by other means are replaced.
	 */
	private ArrayList<InputFilter> filters;

	public TextInputForm(Context context) {
		this(context, 0);
	}

	public TextInputForm(Context context, int titleWidth) {
		this(context, titleWidth, null, null, null);
	}
	public TextInputForm(Context context, int titleWidth, String title, String hint, String errorMessage){
		this(context, titleWidth, title, hint, errorMessage, 0, 0);
	}
	/**
	 * Anything not taken here (required, showDelFlag, unit, range) keeps its field default, with
	 * enabled true; fields are set before inflating because initViews reads them.
	 */
	public TextInputForm(Context context, int titleWidth, String title, String hint, String errorMessage, int inputType, int maxLength) {
		super(context);
		this.context = context;
		this.titleWidth = DensityUtils.dip2px(context, titleWidth);
		this.title = title;
		this.hint = hint;
		this.errorMessage = errorMessage;
		this.inputType = inputType;
		this.maxLength = maxLength;
		// Inflating into this attaches the layout's views as children, which initViews then finds
		// by id.
		LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_input_form, this);
		initViews();
	}
	/**
	 * Only attributes present in the XML are visited, so absent ones keep the field defaults:
	 * inputType 0, maxLength 0, enabled true.
	 */
	public TextInputForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if(attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextInputForm);
			if (ta != null) {
				int count = ta.getIndexCount();
				for(int i=0;i<count;i++){
					int index = ta.getIndex(i);
					if(index == R.styleable.TextInputForm_inputType){
						inputType = ta.getInt(index, 0);
					}else if(index == R.styleable.TextInputForm_inputTitle){
						title = ta.getString(index);
					}else if(index == R.styleable.TextInputForm_inputHint){
						hint = ta.getString(index);
					}else if(index == R.styleable.TextInputForm_inputMaxLength){
						maxLength = ta.getInt(index, -1);
					}else if(index == R.styleable.TextInputForm_inputTitleWidth){
						// The XML width is a float in dp, converted to px the same way as the int
						// argument of the other constructor.
						titleWidth = DensityUtils.dip2px(context, ta.getFloat(index, 0f));
					}else if(index == R.styleable.TextInputForm_inputIsRequired){
						required = ta.getBoolean(index, false);
					}else if(index == R.styleable.TextInputForm_inputShowDelFlag){
						showDelFlag = ta.getBoolean(index, false);
					}else if(index == R.styleable.TextInputForm_inputEnabled){
						enabled = ta.getBoolean(index, true);
					}else if(index == R.styleable.TextInputForm_inputUnit){
						unit = ta.getString(index);
					}else if(index == R.styleable.TextInputForm_inputMin){
						minValue = ta.getFloat(index, 0f);
					}else if(index == R.styleable.TextInputForm_inputMax){
						maxValue = ta.getFloat(index, 0f);
					}
				}
			}
		}
		LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_input_form, this);
		initViews();
	}

	/**
	 * Filters are appended here; setMaxLength first drops any earlier length filter. Each call to setMaxLength,
	 * setMinMaxInputFilter or setFilterSpecialCharFlag adds one more and then reapplies the whole
	 * list.
	 */
	private void addFilter(InputFilter filter){
		// A null filter is ignored and never reaches the array.
		if(filter == null){
			return;
		}
		if(filters == null){
			filters = new ArrayList<>();
		}
		filters.add(filter);
	}

	/**
	 * Runs from the constructors and again from setData. Each run registers this as the text
	 * watcher once and appends filters again; for the price type it also adds another
	 * DecimalTextWatcher.
	 */
	private void initViews() {
		formLayout = findViewById(R.id.layout);
		llTitle = (LinearLayout)findViewById(R.id.ll_title);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvErrorTip = (TextView) findViewById(R.id.tv_error_tip);
		tvRequired = (TextView) findViewById(R.id.tv_required);
		etValue = (OnlyInputChangeEditText) findViewById(R.id.et_value);
		imgBtnDel = (ImageButton) findViewById(R.id.imgBtn_del);
		tvUnit = (TextView) findViewById(R.id.tv_unit);

		// Removing first keeps this form registered once even though setData runs initViews again;
		// the other listeners are setters and simply replace themselves.
		etValue.removeTextChangedListener(this);
		etValue.addTextChangedListener(this);
		etValue.setOnFocusChangeListener(this);
		etValue.setOnEditorActionListener(this);
		etValue.setOnKeyListener(this);

		tvErrorTip.setVisibility(View.GONE);
		tvTitle.setText(title);
		tvRequired.setVisibility(required ? View.VISIBLE : View.GONE);
		etValue.setHint(hint);
		imgBtnDel.setVisibility(GONE);
		imgBtnDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clears the text, then calls the listener's clear callback.
				etValue.setNewText(null);
				if(mOnFormTextChangeListener != null){
					mOnFormTextChangeListener.clear();
				}
			}
		});
		if(!TextUtils.isEmpty(unit)) {
			tvUnit.setVisibility(VISIBLE);
			tvUnit.setText(unit);
		}else{
			tvUnit.setVisibility(GONE);
		}
		// setMinMaxInputFilter falls back to number input only when inputType is 0, a value
		// setInputType ignores, so the two calls never set conflicting types.
		setMaxLength(maxLength);
		setMinMaxInputFilter(minValue, maxValue);
		setInputType(inputType);
		//设置item左侧title的宽度
		if(titleWidth > 0){
			// Fresh RelativeLayout params replace llTitle's, dropping any rules the XML layout
			// gave it.
			LayoutParams layoutParams = new LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			llTitle.setLayoutParams(layoutParams);
		}
		// Runs last so the delete button reflects the final enabled and showDelFlag values.
		setEnabled(enabled);
	}

	/**
	 * Copies the list into the array EditText.setFilters needs; an unset or empty list gives a
	 * zero-length array, which leaves the edit box with no filters.
	 */
	private InputFilter[] getInputFilters(){
		if(filters == null || filters.size() < 1){
			return new InputFilter[0];
		}
		InputFilter[] array = new InputFilter[filters.size()];
		for(int i = 0; i < filters.size(); i++){
			array[i] = filters.get(i);
		}
		return array;
	}

	/**
	 * Passes the watcher to the edit box's setOnTextChangeListener, not addTextChangedListener, so
	 * it stays apart from the watchers this form registers.
	 */
	public void addTextChangeListener(TextWatcher textWatcher){
		etValue.setOnTextChangeListener(textWatcher);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Only acts while the field is enabled and the flag is on; otherwise the button keeps what
		// setEnabled last gave it.
		if(etValue.isEnabled() && showDelFlag){
			if(editable != null && editable.toString().length() > 0){
				imgBtnDel.setVisibility(VISIBLE);
			}else{
				imgBtnDel.setVisibility(GONE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

	}

	public boolean focus(){
		return etValue.requestFocus();
	}

	public EditText getEditText(){
		return etValue;
	}

	public TextView getTitleView(){
		return tvTitle;
	}

	/**
	 * Trimmed, so "  42 " gives "42"; isValid reads the untrimmed text instead.
	 */
	public String getValue() {
		return etValue.getText().toString().trim();
	}

	public boolean isNotInputed(){
		// Whitespace-only text counts as not entered here, yet isValid treats "   " as present.
		return TextUtils.isEmpty(getValue());
	}

	public boolean isValid() {
		// Never shows a tip and never allows empty text, whatever required is set to.
		return isValid(false);
	}

	@Override
	public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
		// Fires for any editor action; returning false keeps the IME's default handling, such as
		// moving to the next field.
		if(mOnFormTextChangeListener != null){
			mOnFormTextChangeListener.onCommit();
		}
		return false;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Losing focus also commits, so a single Next press can reach onCommit twice: here and
		// from onEditorAction.
		if (!hasFocus) {
			if(mOnFormTextChangeListener != null) {
				mOnFormTextChangeListener.onCommit();
			}
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		// The key action isn't checked, so Back commits on both key-down and key-up; returning
		// false leaves the key its normal effect.
		if(mOnFormTextChangeListener != null && keyCode == KeyEvent.KEYCODE_BACK){
			mOnFormTextChangeListener.onCommit();
		}
		return false;
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// Any change hides a shown error tip, except when the sequence equals the string "".
		if(!charSequence.equals("")) {
			reset();
		}
	}

	public void reset(){
		// Undoes setError: hides the tip and puts the title's top margin back to 0 dp; the cast
		// needs tvTitle to sit in a LinearLayout.
		tvErrorTip.setVisibility(View.GONE);
		LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
		temp.topMargin = DensityUtils.dip2px(getContext(), 0);
		tvTitle.setLayoutParams(temp);
	}
	@Override
	public void setBackgroundColor(@ColorInt int color){
		// Colors the inflated inner layout rather than this RelativeLayout.
		formLayout.setBackgroundColor(color);
	}

	public void setClickListener(OnClickListener onClickListener){
		// Clicks go to the edit box only, not to the title or unit area.
		etValue.setOnClickListener(onClickListener);
	}
	public void setData(String title, String hint, String errorMessage, int inputType, int maxLength, boolean enabled, boolean showDelFlag) {
		// required is passed as false, so the marker is hidden.
		setData(title, hint, errorMessage, inputType, maxLength, enabled, showDelFlag, false);
	}

	/**
	 * Rewrites every setting except unit, range and titleWidth, which keep their current values,
	 * then rebuilds through initViews.
	 */
	public void setData(String title, String hint, String errorMessage, int inputType, int maxLength, boolean enabled, boolean showDelFlag, boolean required) {
		this.title = title;
		this.hint = hint;
		this.errorMessage = errorMessage;
		this.inputType = inputType;
		this.maxLength = maxLength;
		this.required = required;
		this.enabled = enabled;
		this.showDelFlag = showDelFlag;
		initViews();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the edit box and delete button change; focusability follows enabled, so a disabled
		// field can't take focus or bring up the keyboard.
		etValue.setEnabled(enabled);
		etValue.setFocusable(enabled);
		etValue.setFocusableInTouchMode(enabled);

		// Shown only when text is present; an enabled but empty field leaves the button as it was.
		if(enabled && showDelFlag){
			if(!TextUtils.isEmpty(etValue.getText())) {
				imgBtnDel.setVisibility(VISIBLE);
			}
		}else{
			imgBtnDel.setVisibility(GONE);
		}
	}

	public void setError(String errorMessage) {
		tvErrorTip.setVisibility(View.VISIBLE);
		tvErrorTip.setText(errorMessage);
		LinearLayout.LayoutParams temp = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
		// Moves the title down 9 dp while the tip shows; reset returns it to 0.
		temp.topMargin = DensityUtils.dip2px(getContext(), 9);
		tvTitle.setLayoutParams(temp);
	}
	public void setFilterSpecialCharFlag(boolean filterSpecialCharFlag){
		// false does nothing, so a special-character filter already added stays.
		if(filterSpecialCharFlag){
			addFilter(new SpecialCharInputFilter());
			etValue.setFilters(getInputFilters());
		}
	}

	public void setInputType(int type){
		// 0 or a negative value leaves the current input type unchanged.
		if(type > 0){
			switch (type){
				case INPUT_TYPE_EMAIL:
					etValue.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					break;
				case INPUT_TYPE_MOBILE_PHONE:
				case INPUT_TYPE_NUMBER:
				case INPUT_TYPE_BANKCARD:
					etValue.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
					break;
				case INPUT_TYPE_TEXT:
					etValue.setInputType(EditorInfo.TYPE_CLASS_TEXT);
					break;
				case INPUT_TYPE_PASSWORD:
					etValue.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					break;
				case INPUT_TYPE_PAY_PASSWORD:
					etValue.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
					etValue.setTransformationMethod(new PasswordTransformationMethod());
					break;
				case INPUT_TYPE_PRICE:
					etValue.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
					// Adds a DecimalTextWatcher alongside this form's own watcher.
					etValue.addTextChangedListener(new DecimalTextWatcher(etValue));
					break;
				default:
					// Any other positive value, INPUT_TYPE_IDCARD and INPUT_TYPE_ZhAndEngAndNum
					// among them, is passed to the edit box as raw EditorInfo bits.
					etValue.setInputType(type);
					break;
			}
		}
	}

	public void setMaxLength(int maxLength) {
		// 0 or less keeps any earlier length limit.
		if(maxLength > 0) {
			if(filters != null){
				// Walks backward so removing index i doesn't shift entries still to visit; every
				// LengthFilter goes, leaving exactly one after the add.
				for(int i = filters.size() - 1; i >= 0; i--){
					if(filters.get(i) instanceof InputFilter.LengthFilter){
						filters.remove(i);
					}
				}
			}
			addFilter(new InputFilter.LengthFilter(maxLength));
			etValue.setFilters(getInputFilters());
		}
	}

	public void setMinMaxInputFilter(double min, double max) {
		// A filter is added when either bound is positive; only max is passed to
		// DecimalInputFilter.
		if(min > 0 || max > 0){
			// Falls back to plain number input only when no type was chosen.
			if(inputType == 0) {
				etValue.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
			}
			addFilter(new DecimalInputFilter(max));
			etValue.setFilters(getInputFilters());
		}
	}

	/**
	 * Only one listener: a later setter call replaces it, and null stops forwarding.
	 */
	public FormTextChangeListener mOnFormTextChangeListener;

	public void setOnFormTextChangeListener(FormTextChangeListener formTextChangeListener) {
		this.mOnFormTextChangeListener = formTextChangeListener;
	}

	public void setShowDelFlag(boolean showDelFlag){
		// Only stored; the delete button updates on the next text change or setEnabled call.
		this.showDelFlag = showDelFlag;
	}

	public void setTitle(@StringRes int id){
		// Changes the shown title but not the title field, so a later setData restores the field;
		// isValid builds its messages from the shown text.
		tvTitle.setText(id);
	}
	public void setTitleWidth(int titleWidth){
		//设置item左侧title的宽度
		if(titleWidth > 0){
			// Converted locally and not stored, so a later setData reapplies the field's width
			// when that is positive.
			titleWidth = DensityUtils.dip2px(context, titleWidth);
			//dp 转为 px
			LayoutParams layoutParams = new LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			llTitle.setLayoutParams(layoutParams);
		}
	}
	public void setValue(String value) {
		etValue.setNewText(value);
	}
	/**
	 * 显示错误提示文字，并带放大动画
	 */
	public void showErrorTipPulseAnim(){
		// Animates only a visible tip, so it has an effect after isValid(true) has set an error.
		if(tvErrorTip.getVisibility() == View.VISIBLE){
			ViewAnimUtils.pulse(tvErrorTip, .8f, 1.15f).start();
		}
	}

	/**
	 * 验证输入内容是否合法，并提示错误信息（如果必须输入，输入不能为空）
	 * @param isTip 控件是否要显示错误信息
	 */
	public boolean isValid(boolean isTip) {
		return isValid(isTip, false, null);
	}
	/**
	 * 验证输入内容是否合法，并提示错误信息（如果必须输入，输入不能为空）
	 * @param isTip 是否要显示错误信息
	 * @param validRegex 合法性校验正则表达式
	 */
	public boolean isValid(boolean isTip, boolean isAllowEmpty, String validRegex) {
		boolean isValid = true;
		// Messages use the shown title with all whitespace removed: " E mail " becomes "Email".
		String title = tvTitle.getText().toString();
		String content = etValue.getText().toString();
		// Emptiness is judged on the raw text, so "   " passes this check.
		if(!isAllowEmpty && TextUtils.isEmpty(content)){
			if(isTip) {
				// Appends a fixed "cannot be empty" text to the title and returns before any type
				// check.
				setError(title.replaceAll("\\s*", "") + "不能为空！");
			}
			return false;
		}else if(!TextUtils.isEmpty(content)) {
			if(!TextUtils.isEmpty(validRegex)) {
				if(!InputValidator.matches(validRegex, content)) {
					// A regex mismatch returns false at once, skipping the tip below even when
					// isTip is true.
					return false;
				}
			}else{
				// Only these four types are checked; content of any other type counts as valid.
				switch (inputType) {
					case INPUT_TYPE_EMAIL:
						isValid = InputValidator.isValidEmail(content);
						break;
					case INPUT_TYPE_MOBILE_PHONE:
						isValid = InputValidator.isValidPhone(content);
						break;
					case INPUT_TYPE_IDCARD:
						isValid = InputValidator.isValidIdCard(content);
						break;
					case INPUT_TYPE_BANKCARD:
						isValid = InputValidator.isValidBankCard(content);
						break;
				}
			}
		}
		if(isValid == false && isTip){
			// A custom errorMessage wins; otherwise a fixed "enter a correct" text wraps the
			// whitespace-free title.
			if(TextUtils.isEmpty(this.errorMessage)){
				setError("请输入正确的" + title.replaceAll("\\s*", "") + "！");
			}else{
				setError(this.errorMessage);
			}
		}
		return isValid;
	}

	/**
	 * Works without a form instance: required is honoured here, and without a regex only email,
	 * phone and ID card are checked, so bank-card content passes unchecked.
	 */
	public static boolean isValid(boolean isRequired, String validRegex, int inputType, String content){
		if(isRequired && TextUtils.isEmpty(content)){
			return false;
		}
		boolean isValid = true;
		if(!TextUtils.isEmpty(content)) {
			if(!TextUtils.isEmpty(validRegex)) {
				isValid = InputValidator.matches(validRegex, content);
			}else{
				switch (inputType) {
					case INPUT_TYPE_EMAIL:
						isValid = InputValidator.isValidEmail(content);
						break;
					case INPUT_TYPE_MOBILE_PHONE:
						isValid = InputValidator.isValidPhone(content);
						break;
					case INPUT_TYPE_IDCARD:
						isValid = InputValidator.isValidIdCard(content);
						break;
				}
			}
		}
		return isValid;
	}

	/**
	 * onCommit can come from an editor action, focus loss or Back; clear comes only from the
	 * delete button.
	 */
	public interface FormTextChangeListener {
		public void onCommit();
		public void clear();
	}


}
