/*
 * Corrects an EditText after each edit instead of blocking it: a leading 0 followed by a digit
 * becomes "0", a leading point clears the field, and digits past the second after the first point
 * are cut off. beforeTextChanged snapshots the old text so unchanged edits are skipped, and
 * selfChanging suppresses the nested callback caused by its own setText.
 */
package com.garmetor.widget.mgitem.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * description:实现小数位数的限定以及小数前0的限制
 */
public class DecimalTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * 编辑框的上一次输入内容
     */
    private String lastText;

    private boolean selfChanging = false;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 为了对付编辑框内容已更改时又自动更改的情况
        if (selfChanging) {
            return;
        }
        if (!lastText.equals(s.toString())) {
            selfChanging = true;

            String str = s.toString();

            if (str.startsWith("0") && str.length() > 1 && !str.substring(1, 2).equals(".")) {
                // 0后面不是小数点
                editText.setText("0");
                // Puts the cursor after the single 0.
                editText.setSelection(1);
            } else if (str.startsWith(".")) {
                // 如果第一个字符是"."
                editText.setText("");
            } else if (str.contains(".") && str.substring(str.indexOf(".")).length() > 3) {
                // 保留两位小数
                String num = str.substring(0, str.indexOf(".") + 3);
                // For example "3.14159": the point is at 1, so cutting at 4 gives "3.14", and the
                // cursor moves to its end.
                editText.setText(num);
                editText.setSelection(num.length());
            }

            selfChanging = false;
            return;
        }

    }


}
