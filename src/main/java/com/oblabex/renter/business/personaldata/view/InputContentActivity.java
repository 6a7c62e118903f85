/*
 * Shows one text field for editing a single value, checks it when confirm is pressed, and returns
 * the trimmed text as the "InputContent" extra under a result code taken from the launch
 * arguments. onCreate fills the argument fields first, then initView configures the toolbar and
 * field from them, then initListener wires the back arrow, a live length check and the confirm
 * button. Errors go through the TextInputLayout, and when it has exactly two children its second
 * child is shown with an error and hidden when the error clears.
 */
package com.oblabex.renter.business.personaldata.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;

/**
 * @Description 输入内容页
 */
@Route("/x_44")
public class InputContentActivity extends BaseActivity implements View.OnClickListener {

    @Arg("Title")
    String title;
    @Arg("Hint")
    String hint;
    @Arg("InputSize")
    int inputSize;
    @Arg("Content")
    String content;
    @Arg("RespCode")
    int respCode;

    private Toolbar toolbar;
    private TextInputLayout textInputLayout;
    private EditText contentEditText;
    private Button confirmButton;
    String response;

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        initToolBar(title, toolbar);

        textInputLayout = (TextInputLayout) findViewById(R.id.content_ti_layout);
        contentEditText = textInputLayout.getEditText();

        textInputLayout.setHint(hint);
        // The counter maximum only sets the displayed limit; the length is enforced by the text
        // watcher and onClick.
        textInputLayout.setCounterMaxLength(inputSize);

        if (!TextUtils.isEmpty(content)) {
            contentEditText.setText(content);
        }

        confirmButton = (Button) findViewById(R.id.confirm_btn);

    }

    private void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the untrimmed length on every edit: with inputSize 10, typing an 11th
                // character shows the formatted length error and deleting back to 10 clears it.
                textInputLayout.setErrorEnabled(true);
                if (s.length() > Integer.valueOf(inputSize)) {
                    if (textInputLayout.getChildCount() == 2) {
                        textInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    textInputLayout.setError(String.format(getString(R.string.personaldate_string_length), inputSize));
                } else {
                    textInputLayout.setError(null);
                    if (textInputLayout.getChildCount() == 2) {
                        textInputLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_content);

        // Injection must come before initView and initListener, which read title, hint, inputSize
        // and content.
        RouteTable.inject(this);

        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {

            // Validation uses the trimmed text, so "  ab  " counts as length 2 although the live
            // check saw 6 characters.
            response = contentEditText.getText().toString().trim();

            if (TextUtils.isEmpty(response)) {
                contentEditText.setSelection(0);
                if (textInputLayout.getChildCount() == 2) {
                    textInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                textInputLayout.setError(getString(R.string.personaldate_put_please) + title);
                return;
            } else {
                // Result code 3 uses a fixed range of 2 to 10 characters and shows the hint as its
                // error, so a 1- or 11-character entry is rejected whatever inputSize is.
                if (respCode == 3) {
                    if (response.length() < 2 || response.length() > 10) {
                        if (textInputLayout.getChildCount() == 2) {
                            textInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        textInputLayout.setError(hint);
                        return;
                    }
                } else {
                    if (response.length() > inputSize) {
                        if (textInputLayout.getChildCount() == 2) {
                            textInputLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        textInputLayout.setError(String.format(getString(R.string.personaldate_put_string_length), inputSize));
                        return;
                    }
                }
            }

            // The extra is added to the intent that launched this screen and that same intent is
            // returned, so the caller also gets its original extras back; respCode serves as the
            // result code.
            Intent data = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("InputContent", response);
            data.putExtras(bundle);
            setResult(respCode, data);
            finish();
        }
    }
}
