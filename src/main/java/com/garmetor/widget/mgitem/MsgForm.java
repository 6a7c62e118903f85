package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garmetor.widget.mgitem.input.SpecialCharInputFilter;
import com.garmetor.widget.mgitem.input.TextWatcherAdapter;

import java.util.ArrayList;

/**
 * 消息类 内容输入编辑框的组合控件
 *
 */
public class MsgForm extends LinearLayout {
    EditText etValue;
    TextView tvNumber;
    ImageView ivLock;

    private Context context;
    private String hint;
    /**
     * Defaults to 0 when no attribute or argument supplies it; it serves both as the length-filter
     * limit and as the denominator shown in the counter.
     */
    private int maxLength;
    /**
     * Only the attribute constructor can change this; the other construction paths keep 5 lines.
     */
    private int lines = 5;
    private boolean enabled = true;
    // 默认过滤特殊字符
    private boolean filterSpecialChar = true;
    /**
     * Created lazily and kept in step with the EditText, because each setFilters call replaces the
     * whole filter array with this list's contents.
     */
    private ArrayList<InputFilter> filters;
    /**
     * A value of 0 means no custom color, so the color resources are used instead.
     */
    private int textColor;

    public MsgForm(Context context) {
        this(context, null, 0);
    }

    public MsgForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            // Walking only the indices actually present keeps field defaults for unset attributes;
            // for example, filterSpecialChar stays true unless the attribute says otherwise.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MsgForm);
            if (a != null) {
                int indexCount = a.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int index = a.getIndex(i);

                    if (index == R.styleable.MsgForm_msgLines) {
                        lines = a.getInt(index, 5);
                    } else if (index == R.styleable.MsgForm_msgHint) {
                        hint = a.getString(index);
                    } else if (index == R.styleable.MsgForm_msgMaxLength) {
                        // If this attribute is set to zero or a negative number, setMaxLength adds
                        // no length filter.
                        maxLength = a.getInt(index, -1);
                    } else if (index == R.styleable.MsgForm_msgFilterSpecialCharFlag) {
                        filterSpecialChar = a.getBoolean(index, filterSpecialChar);
                    } else if (index == R.styleable.MsgForm_msgEnabled) {
                        enabled = a.getBoolean(index, true);
                    } else if (index == R.styleable.MsgForm_spinnerTextColor) {
                        textColor = a.getInt(index, 0);
                    }
                }
            }
        }
        // Inflation must come before setupViews, which looks up the child views of this layout.
        LayoutInflater.from(this.context).inflate(R.layout.layout_form_msg, this);
        setupViews();
    }

    /**
     * Built from code: lines, enabled, the special-character flag and textColor keep their field
     * defaults.
     */
    public MsgForm(Context context, String hint, int maxLength) {
        super(context);
        this.context = context;
        this.hint = hint;
        this.maxLength = maxLength;
        LayoutInflater.from(context).inflate(R.layout.layout_form_msg, this);
        setupViews();
    }

    private void addFilter(InputFilter filter) {
        if (filter == null) {
            return;
        }
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(filter);
    }

    /**
     * Iterates backward so that removing an index does not shift the next candidate past the loop.
     * The return value lets callers skip re-applying filters when nothing changed.
     */
    private boolean removeFilters(Class<?> type) {
        boolean removed = false;
        if (filters != null) {
            for (int i = filters.size() - 1; i >= 0; i--) {
                if (type.isInstance(filters.get(i))) {
                    filters.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /**
     * Pushes the stored fields into the child views. It runs again from setData, so a view can be
     * reconfigured after creation.
     */
    private void setupViews() {
        etValue = (EditText) findViewById(R.id.et_value);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        ivLock = (ImageView) findViewById(R.id.iv_lock);

        etValue.setHint(hint);
        etValue.setLines(lines);

        // Each of these two calls rebuilds the EditText's full filter array from the shared list,
        // so after both run the array holds the length filter and, when enabled, the
        // special-character filter.
        setMaxLength(maxLength);
        setEnabled(enabled);
        setFilterSpecialCharFlag(filterSpecialChar);

        // For example, a maxLength of 200 shows "0/200", while an unset maxLength shows "0/0".
        tvNumber.setText(String.format("%d/%d", 0, maxLength));

        etValue.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String value = s.toString();
                    tvNumber.setText(String.format("%d/%d", value.length(), maxLength));

                    // When maxLength is 0 or negative, any non-empty text takes this branch, so
                    // textChangeListener only receives empty text in that case.
                    if (value.length() > maxLength) {
                        Toast.makeText(context, String.format(context.getString(R.string.mg_toast_max), maxLength), Toast.LENGTH_SHORT);
                    } else {
                        if (textChangeListener != null) {
                            textChangeListener.onTextChanged(value);
                        }
                    }
                }
            }
        });
        etValue.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColor);
    }

    /**
     * Returns an empty array when there are no filters, and handing that to setFilters clears
     * every filter on the EditText.
     */
    private InputFilter[] getInputFilters() {
        InputFilter[] inputFilters = new InputFilter[0];
        if (filters != null && filters.size() >= 1) {
            inputFilters = new InputFilter[filters.size()];
            for (int i = 0; i < filters.size(); i++) {
                inputFilters[i] = filters.get(i);
            }
        }
        return inputFilters;
    }

    /**
     * 聚焦到当前
     */
    public boolean focus() {
        return etValue.requestFocus();
    }

    public String getValue() {
        // Surrounding whitespace is trimmed here, whereas the listener and the counter see the raw
        // text.
        return etValue.getText().toString().trim();
    }

    public EditText getValueView() {
        return etValue;
    }

    private TextChangeListener textChangeListener;

    /**
     * Only these four values change; lines and textColor keep their current values, and the views
     * are then refreshed via setupViews.
     */
    public void setData(String hint, int maxLength, boolean enabled, boolean filterSpecialChar) {
        this.hint = hint;
        this.maxLength = maxLength;
        this.enabled = enabled;
        this.filterSpecialChar = filterSpecialChar;
        setupViews();
    }

    @Override
    public void setEnabled(boolean enabled) {
        etValue.setEnabled(enabled);
        etValue.setFocusable(enabled);
        etValue.setFocusableInTouchMode(enabled);
        if (enabled) {
            etValue.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColor);
            ivLock.setVisibility(View.GONE);
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            etValue.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content_un_enable) : textColor);
            ivLock.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.GONE);
        }
    }

    /**
     * 决定是否过滤特殊字符
     *
     * @param filterSpecialChar
     */
    public void setFilterSpecialCharFlag(boolean filterSpecialChar) {
        // Removing first means that turning the flag on repeatedly never stacks duplicate
        // special-character filters. Turning it off touches the EditText only when a filter was
        // actually removed.
        boolean removed = removeFilters(SpecialCharInputFilter.class);
        if (filterSpecialChar) {
            addFilter(new SpecialCharInputFilter());
            etValue.setFilters(getInputFilters());
        } else if (removed) {
            etValue.setFilters(getInputFilters());
        }
    }

    public void setMaxLength(int maxLength) {
        // Non-positive values are ignored, so any existing length filter stays in place.
        if (maxLength > 0) {
            removeFilters(InputFilter.LengthFilter.class);
            addFilter(new InputFilter.LengthFilter(maxLength));
            etValue.setFilters(getInputFilters());
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * 设置格式化数值，值的表达为 已输入%d个字
     *
     * @param tipFormat
     */
    public void setTipMsg(final String tipFormat) {
        // The format must take one integer argument, the current character count.
        tvNumber.setText(String.format(tipFormat, 0));

        // This watcher is registered after the one added in setupViews, so on each edit its text
        // overwrites the "n/max" counter.
        etValue.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = etValue.getText().toString();
                tvNumber.setText(String.format(tipFormat, value.length()));

                if (value.length() > maxLength) {
                    Toast.makeText(context, String.format(context.getString(R.string.mg_toast_max), maxLength), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 另外一种提示的格式「已输入%d个字」
     */
    public void setTipMsgOtherStyle() {
        String tipFormat = "已输入%d个字";
        setTipMsg(tipFormat);
    }


    public void setValue(String value) {
        // Setting the text fires the registered watchers, which update the counter and may notify
        // the listener.
        etValue.setText(value);
    }

    /**
     * Receives the untrimmed text whenever its length is within maxLength.
     */
    public interface TextChangeListener {
        void onTextChanged(String value);
    }
}
