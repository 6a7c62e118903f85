/*
 * Rejects an edit to a numeric field unless the text it would produce has no leading 0 before a
 * digit, no leading point, at most two digits after the first point, and passes isInRange. filter
 * builds the full candidate text, then returns "" to drop the edit or null to accept it as typed.
 */
package com.garmetor.widget.mgitem.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 限制输入为不超过两位小数且在范围内的数字
 */
public class DecimalInputFilter implements InputFilter {

    private double min;
    private double max;

    public DecimalInputFilter(double max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the inserted text into the current content at dstart..dend; e.g. dest "1.2",
        // typing "5" at 3 gives "1.25".
        String str = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An empty result only comes from deleting everything, and returning "" (the empty
        // replacement) lets that deletion through.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // 判断第一位是否是0，且后面不是小数点
        if (str.startsWith("0") && str.length() > 1 && !str.substring(1, 2).equals(".")) {
            return "";
        }
        if (str.startsWith(".")) {
            return "";
        }
        // 第一次出现的小数点后超过两位
        if (str.contains(".") && str.substring(str.indexOf(".")).length() > 3) {
            // 保留两位小数
            return "";
        }

        try {
            // A trailing point such as "3." parses as 3.0, so it is accepted; text Double cannot
            // parse falls through to rejection.
            double d = Double.parseDouble(str);
            if (isInRange(min, max, d)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }

    /**
     * With max above 0 the value must lie in [min, max]; otherwise a positive min bounds it from
     * below, and with neither every value passes.
     */
    private boolean isInRange(double min, double max, double value) {
        if (max > 0) {
            return value >= min && value <= max;
        } else if (min > 0) {
            return value >= min;
        } else {
            return true;
        }
    }
}
