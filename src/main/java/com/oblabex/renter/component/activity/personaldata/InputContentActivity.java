/*
 * Shows a single text field configured from the launching intent's Title, Hint, InputSize, Content
 * and RespCode extras, and returns the trimmed entry to the caller. initViews reads the extras and
 * fills the toolbar and field; initListeners wires the navigation button, a live length watcher
 * and the confirm button; onClick validates the entry and finishes. The respCode extra is also the
 * result code passed to setResult, so the caller tells results apart by that code. Errors appear
 * on the TextInputLayout, and when it has exactly two children the second one is shown with an
 * error and hidden when the error clears.
 */
package com.oblabex.renter.component.activity.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;

public class InputContentActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextInputLayout contentLayout;
    private EditText editText;
    private String title;
    private String hint;
    private String content;
    private int respCode;
    private int inputSize;
    private String inputText;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_content);

        initViews();
        initListeners();
    }


    private void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("Title");
        hint = intent.getStringExtra("Hint");
        // InputSize defaults to 0 when absent; the counter maximum is then 0 and the watcher flags
        // any non-empty text.
        inputSize = intent.getIntExtra("InputSize", 0);
        content = intent.getStringExtra("Content");
        respCode = intent.getIntExtra("RespCode", 0);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar(title, toolbar);

        //内容输入框
        contentLayout = (TextInputLayout) findViewById(R.id.content_ti_layout);
        editText = contentLayout.getEditText();
        contentLayout.setHint(hint);
        contentLayout.setCounterMaxLength(inputSize);
        // Prefilled content is skipped when it is null or empty, so the field keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }

        confirmButton = (Button) findViewById(R.id.confirm_btn);


    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the raw, untrimmed length on every change, so leading or trailing spaces
                // count here but not on confirm. Example: with InputSize 20, typing the 21st
                // character shows the error and deleting it clears it.
                contentLayout.setErrorEnabled(true);
                if (s.length() > Integer.valueOf(inputSize)) {
                    if (contentLayout.getChildCount() == 2)
                        contentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    contentLayout.setError("输入不能超过" + inputSize + "字符");
                } else {
                    contentLayout.setError(null);
                    if (contentLayout.getChildCount() == 2)
                        contentLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == confirmButton) {
            // Because the text is trimmed, input made only of spaces counts as empty and is
            // reported as missing ("please enter" plus the title).
            inputText = editText.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) {
                editText.setSelection(0);
                if (contentLayout.getChildCount() == 2)
                    contentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                contentLayout.setError("请输入" + title);
            } else {
                // Result code 3 skips the InputSize check entirely, uses its own 2 to 10 bound and
                // shows the hint as the error text.
                if (respCode == 3) {
                    // respCode为3时长度须在2到10之间
                    if (inputText.length() < 2 || inputText.length() > 10) {
                        if (contentLayout.getChildCount() == 2)
                            contentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        contentLayout.setError(hint);
                        return;
                    }
                } else if (inputText.length() > inputSize) {
                    if (contentLayout.getChildCount() == 2)
                        contentLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    contentLayout.setError("输入内容超过" + inputSize + "字");
                    return;
                }

                // The launching intent is reused, so the result carries its original extras as
                // well as InputContent.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("InputContent", inputText);
                intent.putExtras(bundle);
                setResult(respCode, intent);
                finish();
            }
        }
    }
}
