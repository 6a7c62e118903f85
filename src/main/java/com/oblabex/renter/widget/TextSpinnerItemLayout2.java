/*
 * A compound view that inflates a title TextView and a content TextView into itself and seeds them
 * with a title and a hint from XML attributes. Callers can change the title by string resource and
 * can read or set the content text.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;

public class TextSpinnerItemLayout2 extends RelativeLayout {
    TextView titleView, contentView;
    String title, hint;

    public TextSpinnerItemLayout2(Context context) {
        super(context);
        initView(context);
    }

    public TextSpinnerItemLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attribute values are read by index: index 1 becomes the title and index 0 the hint.
            // The TypedArray is recycled once both are read.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.textSpinnerItemLayout);
            if (ta != null) {
                title = ta.getString(1);
                hint = ta.getString(0);
                ta.recycle();
            }
        }
        initView(context);
    }

    /**
     * Must run after title and hint are read, because it applies them immediately. From the
     * one-argument constructor both are null, so the views start empty.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wiget_text_spinner_item_layout2, this);
        titleView = (TextView) findViewById(R.id.tv_spinner_title);
        titleView.setText(title);
        contentView = (TextView) findViewById(R.id.tv_spinner_content);
        contentView.setHint(hint);
    }

    public void setInitialTitle(int title) {
        titleView.setText(title);
    }

    public void setSelectedTitle(int selectedTitle) {
        titleView.setText(selectedTitle);
    }

    public void setTvSpinnerContent(String content) {
        contentView.setText(content);
    }

    public String getTvSpinnerContent() {
        return contentView.getText().toString().trim();
    }
}
