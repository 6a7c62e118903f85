/*
 * A form field that shows one of four panels from a single inflated layout: an editable
 * TextInputLayout, a read-only title and content pair, a spinner with a title, or a read-only
 * spinner row with a button. The mode attribute chooses the panel once, in initView, and the other
 * three are set GONE; no method switches panels later. Title and hint attributes become hints on
 * the chosen panel's views. maxLength and inputType apply only to the editable panel. Callers fill
 * values and attach listeners through the getters.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.renter.R;

public class EditTextSpinnerLayout extends LinearLayout {
    LinearLayout layoutEditEnable;
    TextInputLayout tiLayout;
    EditText et;

    LinearLayout layoutEditUnable;
    TextView tvTitle;
    TextView tvContent;

    LinearLayout layoutSpinner;
    TextView tvSpTitle;
    AppCompatSpinner spSelect;

    LinearLayout layoutSpinnerUnable;
    Button btnSpUnable;
    TextView tvSpUnableTitle;
    TextView tvSpUnableContent;

    /**
     * Filled from XML before initView runs; the one-argument constructor leaves them 0 or null,
     * which gives the editable panel with no hint, filter or input type change.
     */
    int mode;
    String title;
    String hint;
    int maxLength;
    int inputType;

    public EditTextSpinnerLayout(Context context) {
        super(context);
        initView(context);
    }

    public EditTextSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextSpinnerLayout);
            if (a != null) {
                // Arguments are indexes within the EditTextSpinnerLayout styleable array, each
                // paired with the value used when the attribute is absent.
                mode = a.getInt(3, 0);//0:edit;1:edit_unable;2:spinner;3:spinner_unable;
                title = a.getString(4);
                hint = a.getString(0);
                maxLength = a.getInt(2, 0);
                inputType = a.getInt(1, 0);//0:txt;1:email;2-4:number
                a.recycle();
            }
        }

        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_text_spinner, this);
        layoutEditEnable = (LinearLayout) view.findViewById(R.id.layout_edit_enable);
        tiLayout = (TextInputLayout) view.findViewById(R.id.ti_layout);
        // The EditText is taken from the TextInputLayout rather than by id; et is null if
        // ti_layout holds no EditText.
        et = tiLayout.getEditText();

        layoutEditUnable = (LinearLayout) view.findViewById(R.id.layout_edit_unable);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);

        layoutSpinner = (LinearLayout) view.findViewById(R.id.layout_spinner);
        tvSpTitle= (TextView) view.findViewById(R.id.tv_sp_title);
        spSelect = (AppCompatSpinner) view.findViewById(R.id.sp_select);

        layoutSpinnerUnable= (LinearLayout) view.findViewById(R.id.layout_spinner_unable);
        btnSpUnable = (Button) view.findViewById(R.id.btn_sp_unable);
        tvSpUnableTitle= (TextView) view.findViewById(R.id.tv_sp_unable_title);
        tvSpUnableContent= (TextView) view.findViewById(R.id.tv_sp_unable_content);

        // Any mode outside 1 to 3, including the default 0, falls to the final branch and shows
        // the editable panel.
        if (mode == 1) {
            layoutEditEnable.setVisibility(View.GONE);
            layoutEditUnable.setVisibility(View.VISIBLE);

            layoutSpinner.setVisibility(View.GONE);
            layoutSpinnerUnable.setVisibility(View.GONE);
            // Title and hint are set as hints, so they show only while these TextViews hold no
            // text.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setHint(title);
            }
            if (!TextUtils.isEmpty(hint)) {
                tvContent.setHint(hint);
            }
        } else if (mode == 2) {
            layoutEditEnable.setVisibility(View.GONE);
            layoutEditUnable.setVisibility(View.GONE);

            layoutSpinner.setVisibility(View.VISIBLE);
            layoutSpinnerUnable.setVisibility(View.GONE);
            // Mode 2 has no content view for the hint attribute, so only the title is used.
            if (!TextUtils.isEmpty(title)) {
                tvSpTitle.setHint(title);
            }
        }else if(mode==3){
            layoutEditEnable.setVisibility(View.GONE);
            layoutEditUnable.setVisibility(View.GONE);

            layoutSpinner.setVisibility(View.GONE);
            layoutSpinnerUnable.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tvSpUnableTitle.setHint(title);
            }
            if (!TextUtils.isEmpty(hint)) {
                tvSpUnableContent.setHint(hint);
            }
        }else {
            layoutEditEnable.setVisibility(View.VISIBLE);
            layoutEditUnable.setVisibility(View.GONE);

            layoutSpinner.setVisibility(View.GONE);
            layoutSpinnerUnable.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(hint)) {
                tiLayout.setHint(hint);
            }
            // setFilters replaces any filters the layout gave the EditText; e.g. maxLength 11 caps
            // input at 11 characters.
            if (maxLength > 0) {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(maxLength);
                et.setFilters(filters);
            }
            // Values 2 to 4 all give plain digits, and 1 selects the email variation; 0 or any
            // other value keeps the layout's input type.
            if (inputType == 2 || inputType == 3 || inputType == 4) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                if (inputType == 1) {
                    et.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
    }

    public Button getBtnSpUnable() {
        return btnSpUnable;
    }

    public EditText getEt() {
        return et;
    }

    public LinearLayout getLayoutSpinnerUnable() {
        return layoutSpinnerUnable;
    }

    public AppCompatSpinner getSpSelect() {
        return spSelect;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvSpUnableContent() {
        return tvSpUnableContent;
    }

    /**
     * Hiding uses INVISIBLE, so the title keeps its space in the layout.
     */
    public void setTvSpTitleVisiable(boolean visible){
        if(visible){
            tvSpTitle.setVisibility(View.VISIBLE);
        }else {
            tvSpTitle.setVisibility(INVISIBLE);
        }
    }

    public void setTvSpUnableTitleVisiable(boolean visible){
        if(visible){
            tvSpUnableTitle.setVisibility(View.VISIBLE);
        }else {
            tvSpUnableTitle.setVisibility(INVISIBLE);
        }
    }
}
