/*
 * Shows a labelled selection row: a title with an optional required marker, a value text with a
 * hint, a right arrow and an optional prompt icon. Settings come from constructor arguments or XML
 * attributes and are pushed onto the views by initViews, which each setData call runs again. The
 * selected key is stored apart from the shown text, either as one itemKey or as an itemKeys array.
 * Taps on the prompt icon go to one PromptIconClickListener.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.garmetor.widget.mgitem.util.DensityUtils;

/**
 * 文件名: TextSpinnerForm<br>
 * 描述: 下拉选择表单项<br>
 */
public class TextSpinnerForm extends RelativeLayout {

	private Context context;
	/**
	 * initialValue is only set through setData; itemKey and itemKeys are independent, and each
	 * setItem overload updates just one of them.
	 */
	private String title, hint, itemKey, initialValue;
	private String[] itemKeys;

	private ImageView promptIcon, rightImage;
	private TextView valueView, titleView, requiredView;

	/**
	 * Pixels, converted from dp by the constructors.
	 */
	private int titleWidth;
	private boolean required, showPrompt;
	private int promptIconResId;
	LinearLayout llTitle;
	public TextSpinnerForm(Context context) {
		this(context, 0);
	}
	public TextSpinnerForm(Context context, int titleWidth) {
		this(context, titleWidth, null, null);
	}
	/**
	 * An empty hint falls back to a fixed default prompt; the XML and setData paths have no such
	 * fallback.
	 */
	public TextSpinnerForm(Context context, int titleWidth, String title, String hint) {
		super(context);
		if(TextUtils.isEmpty(hint)){
			hint = "请选择";
		}
		this.context = context;
		this.titleWidth = DensityUtils.dip2px(context, titleWidth);
		this.title = title;
		this.hint = hint;
		LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
		initViews();
	}
	/**
	 * Only attributes present in the XML are visited; absent ones keep defaults such as showPrompt
	 * false and promptIconResId 0.
	 */
	public TextSpinnerForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (null != attrs) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextSpinnerForm);
			if (null != ta) {
				int count = ta.getIndexCount();
				for (int i = 0; i < count; i++) {
					int index = ta.getIndex(i);
					if (index == R.styleable.TextSpinnerForm_spinnerTitle) {
						title = ta.getString(index);
					} else if (index == R.styleable.TextSpinnerForm_spinnerHint) {
						hint = ta.getString(index);
					} else if (index == R.styleable.TextSpinnerForm_spinnerTitleWidth) {
						titleWidth = DensityUtils.dip2px(context, ta.getFloat(index, 0f));
					} else if (index == R.styleable.TextSpinnerForm_spinnerIsRequired) {
						required = ta.getBoolean(index, false);
					} else if (index == R.styleable.TextSpinnerForm_spinnerIsShowPrompt) {
						showPrompt = ta.getBoolean(index, false);
					} else if (index == R.styleable.TextSpinnerForm_spinnerIconPrompt) {
						promptIconResId = ta.getResourceId(index, 0);
					}
				}
			}
		}
		LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
		initViews();
	}

	public void focus(){

	}
	private void initViews() {

		llTitle = (LinearLayout)findViewById(R.id.ll_title);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		valueView = (TextView) findViewById(R.id.tv_spinner_content);
		// Re-enabled on every rebuild, so setData after setEnabled(false) makes the value view
		// enabled again while its disabled text color stays.
		valueView.setEnabled(true);
		valueView.setFocusable(true);
		valueView.setFocusableInTouchMode(true);
		valueView.setHint(hint);
		// An empty initialValue leaves the current text, so setData with null keeps what setItem
		// or setValue showed.
		if(!TextUtils.isEmpty(initialValue)){
			valueView.setText(initialValue);
		}

		requiredView = (TextView)findViewById(R.id.tv_required);
		requiredView.setVisibility(required ? View.VISIBLE : View.GONE);
		//设置item左侧title的宽度
		if(titleWidth > 0){
			// Fresh params replace llTitle's, dropping any rules the XML gave it.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			llTitle.setLayoutParams(layoutParams);
		}
		rightImage = (ImageView) findViewById(R.id.iv_arrow_right);
		promptIcon = (ImageView) findViewById(R.id.iv_prompt);
		promptIcon.setVisibility(showPrompt ? View.VISIBLE : View.GONE);
		// The image is set only when the icon is shown and the id is nonzero; otherwise the
		// layout's own image stays.
		if (showPrompt && promptIconResId != 0) {
			promptIcon.setImageResource(promptIconResId);
		}

		promptIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener is read at click time, so it can be set after construction.
				if (promptClickListener != null) {
					promptClickListener.onClick(view);
				}
			}
		});
	}

	public String getItemKey() {
		return itemKey;
	}

	public String[] getItemKeys() {
		return itemKeys;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public TextView getTitleView(){
		return titleView;
	}
	public String getValue() {
		return valueView.getText().toString().trim();
	}

	public TextView getValueView() {
		return valueView;
	}

	/**
	 * 获得控件在屏幕中的纵坐标
	 */
	public int getViewLocationYOnScreen() {
		int[] location = new int[2];
		getLocationOnScreen(location);
		// Index 1 of getLocationOnScreen's result is the y coordinate.
		return location[1];
	}

	/**
	 * Rebuilds the views through initViews; itemKeys is left untouched.
	 */
	public void setData(String title, String hint,
			String initialValue, String itemKey) {
		this.title = title;
		this.hint = hint;
		this.itemKey = itemKey;
		this.initialValue = initialValue;
		initViews();
	}
	/**
	 * Keeps itemKey and initialValue; an empty hint shows no hint here.
	 */
	public void setData(String title, String hint){
		this.title = title;
		this.hint = hint;
		initViews();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Besides the value view, super also updates this row's own enabled state.
		super.setEnabled(enabled);
		if (enabled) {
			valueView.setTextColor(ContextCompat.getColor(context,R.color.input_content));
		}else{
			valueView.setTextColor(ContextCompat.getColor(context,R.color.input_content_un_enable));
		}
		valueView.setEnabled(enabled);
		valueView.setFocusable(enabled);
		valueView.setFocusableInTouchMode(enabled);
	}

	/**
	 * 设置是否可以点击spinner按钮
	 *
	 * @param enabledSpinner
	 */
	public void setIsEnabledSpinner(boolean enabledSpinner) {
		if (enabledSpinner){
			rightImage.setVisibility(VISIBLE);
			setClickable(true);
		}else {
			// INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
			rightImage.setVisibility(INVISIBLE);
			setClickable(false);
		}
	}

	/**
	 * 设置关联KEY及显示内容
	 * @param itemKey key
	 * @param content value
	 */
	public void setItem(String itemKey, String content) {
		// A call with two strings lands here, not on the varargs overload: setItem("k", "Red")
		// stores key "k" and shows "Red".
		this.itemKey = itemKey;
		// null shows as empty text; surrounding spaces are trimmed.
		content = content == null ? "" : content.trim();
		valueView.setText(content);
	}

	public void setItem(String content, String... itemKeys){
		// Content comes first here: setItem("Red", "a", "b") shows "Red" and stores {"a", "b"},
		// while itemKey keeps its old value.
		this.itemKeys = itemKeys;
		content = content == null ? "" : content.trim();
		valueView.setText(content);
	}

	public void setTitle(@StringRes int id){
		titleView.setText(id);
	}
	public void setTitleWidth(int titleWidth){
		//设置item左侧title的宽度
		if(titleWidth > 0){
			// Converted locally and not stored; a later setData reapplies the field's width when
			// that is positive.
			titleWidth = DensityUtils.dip2px(context, titleWidth);
			//dp 转为 px
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			llTitle.setLayoutParams(layoutParams);
		}
	}
	public void setValue(String content) {
		content = content == null ? "" : content.trim();
		valueView.setText(content);
	}

	private PromptIconClickListener promptClickListener;

	public void setOnPromptIconClickListener(
			PromptIconClickListener promptClickListener) {
		this.promptClickListener = promptClickListener;
	}

	public interface PromptIconClickListener {
		public void onClick(View view);
	}
}
