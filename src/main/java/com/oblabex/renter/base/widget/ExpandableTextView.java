/*
 * Couples a text view and a toggle view found among the inflated children. setText resets to the
 * collapsed state and, after layout, shows the toggle only when the text runs past four lines.
 * Each click on the toggle flips between four lines and no limit and swaps the toggle's label. The
 * children are looked up in onFinishInflate, so the layout must contain both ids and setText must
 * come after inflation.
 */
package com.oblabex.renter.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.base.R;

/**
 * 可展开的文字：超过 4 行时折叠，并显示展开/收起开关（布局中的 expandable_text 与 expand_collapse）
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView tvText;
    private TextView tvToggle;
    /**
     * Starts collapsed; setText sets it back to true so that a new text always opens collapsed.
     */
    private boolean collapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvText = findViewById(R.id.expandable_text);
        tvToggle = findViewById(R.id.expand_collapse);
        // The view itself handles the toggle's clicks through onClick.
        tvToggle.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        collapsed = true;
        tvText.setMaxLines(MAX_COLLAPSED_LINES);
        tvText.setText(text);
        tvToggle.setText(R.string.expand_text_more);
        // 行数要等排版后才知道
        post(new Runnable() {
            @Override
            public void run() {
                tvToggle.setVisibility(tvText.getLineCount() > MAX_COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    public CharSequence getText() {
        return tvText.getText();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        // Integer.MAX_VALUE removes the line limit so the full text shows.
        tvText.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        tvToggle.setText(collapsed ? R.string.expand_text_more : R.string.expand_text_less);
    }
}
