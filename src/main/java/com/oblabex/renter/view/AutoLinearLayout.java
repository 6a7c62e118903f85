/*
 * LinearLayout that, while autoHide is on (the default), places children left to right in a single
 * row using their measured sizes and margins. It stops at the first child whose end plus right
 * margin reaches the measured width, and that child and every later one are not laid out. Calling
 * setAutoHide(false) restores the normal LinearLayout layout.
 */
package com.oblabex.renter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

	private String logTag = this.getClass().getSimpleName();
	private boolean autoHide = true;

	public AutoLinearLayout(Context context) {
		super(context);
	}

	public AutoLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 水平排列，放不下的子控件不再布局
	 */
	private void layoutHorizontally() {
		// Only horizontal orientation is handled, so a vertical layout throws here whenever
		// autoHide is on.
		if (getOrientation() != LinearLayout.HORIZONTAL) {
			throw new IllegalArgumentException("not support vertical...");
		}
		int lw = 0;
		int cw = 0, ch = 0;
		int cleft = 0;
		int cright = 0;
		int ctop = 0;
		int cbottom = 0;
		int mr = 0;
		int ml = 0;
		int mt = 0;

		int childCount = getChildCount();
		int rightEdge = getMeasuredWidth();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			android.widget.LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
			cw = child.getMeasuredWidth();
			ch = child.getMeasuredHeight();
			if (null != lp) {
				ml = lp.leftMargin;
				mr = lp.rightMargin;
				mt = lp.topMargin;
			} else {
				mt = 0;
				mr = 0;
				ml = 0;
			}
			// lw is the running x position, each child starting after the previous child's right
			// margin plus its own left margin.
			cleft = lw + ml;
			cright = cleft + cw;
			// Each child's top is its own top margin only; padding and gravity are not applied.
			ctop = mt;
			cbottom = ctop + ch;
			lw = cright + mr;
			// Example with width 300 and children 120 and 150 wide with margins of 10 on each
			// side: the first child gives lw 140, and the second gives 310, which is at least 300,
			// so the loop stops before laying it out. An end of exactly 300 also counts as not
			// fitting.
			if (lw >= rightEdge) {
				break;
			}
			child.layout(cleft, ctop, cright, cbottom);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Log.d(logTag, "onLayout");
		// The autoHide flag decides between the custom single-row pass and the inherited layout.
		if (autoHide) {
			layoutHorizontally();
		} else {
			super.onLayout(changed, l, t, r, b);
		}
	}

	public void setAutoHide(boolean autoHide) {
		this.autoHide = autoHide;
	}

}
