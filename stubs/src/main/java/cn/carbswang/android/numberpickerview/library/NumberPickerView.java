// Stand-in for the NumberPickerView widget: a list of labels with one current index, no wheel drawing.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumberPickerView extends TextView {

    public interface OnValueChangedListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private String[] displayedValues = new String[0];
    private int value;
    private OnValueChangedListener listener;

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayedValues(String[] values, boolean needRefresh) {
        displayedValues = values == null ? new String[0] : values;
        if (value >= displayedValues.length) {
            value = 0;
        }
        if (needRefresh) {
            setText(getContentByCurrValue());
        }
    }

    public void refreshByNewDisplayedValues(String[] values) {
        value = 0;
        setDisplayedValues(values, true);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * Always 0 in this stub, whereas the library returns the minimum value set on the picker.
     */
    public int getMinValue() {
        return 0;
    }

    public int getValue() {
        return value;
    }

    public String getContentByCurrValue() {
        return displayedValues.length == 0 ? "" : displayedValues[value];
    }

    public void setOnValueChangedListener(OnValueChangedListener l) {
        listener = l;
    }

    /**
     * Jumps straight to the value, without the wheel animation the library plays.
     */
    public void smoothScrollToValue(int newValue) {
        if (newValue < 0 || newValue >= displayedValues.length || newValue == value) {
            return;
        }
        int old = value;
        value = newValue;
        setText(getContentByCurrValue());
        if (listener != null) {
            listener.onValueChange(this, old, newValue);
        }
    }
}
