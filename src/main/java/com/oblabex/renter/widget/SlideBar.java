/*
 * Draws a vertical strip of 28 index entries, two non-letter labels followed by A to Z, and maps
 * the finger's height on it to one entry. dispatchTouchEvent turns each touch into an index,
 * reports a newly reached entry to the listener, stores it in selectedIndex and shows it in the
 * optional overlay TextView. onDraw then paints that entry in gray. Lifting the finger clears the
 * selection and hides the overlay.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * 列表快速索引滑动条
 * 
 */
public class SlideBar extends View {
	// 触摸事件
	private OnLetterChangedListener listener;
	// 显示的内容
	private static final String[] LETTERS = { "ic_maps_mylocation", "热门", "A", "B", "C", "D", "E", "F", // 26个字母
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no entry is selected, so onDraw highlights none.
	 */
	private int selectedIndex = -1;// 选中的位置
	private Paint paint = new Paint();
	private TextView overlay;// 显示的字母
	/**
	 * Set on down and cleared on up; only onDraw reads it.
	 */
	private boolean touching = false;// 是否在触摸

	public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SlideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideBar(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// getAction 获取事件
		final int action = event.getAction();
		// 触摸的高度
		final float y = event.getY();
		final int oldSelect = selectedIndex;// 选中行数
		// 通过设置监听器
		final OnLetterChangedListener listener = this.listener;
		/// 按的位置，换行*index
		final int index = (int) (y / getHeight() * LETTERS.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;// 恢复数字
			invalidate();
			if (overlay != null) {
				overlay.setVisibility(View.GONE);// 不显示
			}
			break;

		case MotionEvent.ACTION_DOWN:
			touching = true;
			// 按下后与滑动时做相同的处理
		case MotionEvent.ACTION_MOVE:
			// The callback fires only when the finger reaches a new entry, so moving within one
			// entry does not repeat it. Without a listener, selection and overlay stay unchanged.
			if (oldSelect != index) {// 滑动的是否与现在保存的相同,否则不执行
				if (listener != null) {
					if (index >= 0 && index < LETTERS.length) {
						listener.onLetterChanged(LETTERS[index]);// 获取序列相应字符串
						selectedIndex = index;
						invalidate();
						if (overlay != null) {
							overlay.setVisibility(View.VISIBLE);// 显示
							overlay.setText(LETTERS[index]);// 相应字母
						}
					}
				}
			}
			break;

		default:
			break;
		}
		// Returning true keeps the gesture's move and up events coming to this view; super is not
		// called.
		return true;
	}

	/**
	 * 画需要的字母 重写这个方法：绘制上去，多次重绘
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			canvas.drawColor(Color.TRANSPARENT);
		}
		// 获取所有字母间高度
		int height = getHeight();
		// 获取宽度
		int width = getWidth();
		// 平均显示，一个字母的高度是总高度除以字母数
		int singleHeight = height / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setTextSize(getResources().getDimension(R.dimen.text_size_10));
			// 设置颜色
			paint.setColor(getResources().getColor(R.color.orange_light));
			paint.setAntiAlias(true);
			if (i == selectedIndex) {//当前选中
				paint.setColor(getResources().getColor(R.color.gray));
			}
			//宽度居中显示，字符串宽度，选中居中画
			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			//0 * singleHeight + singleHeight 居中显示，画笔起始点在左下
			canvas.drawText(LETTERS[i], xPos, i * singleHeight + singleHeight, paint);
			// Clears size, color and anti-alias after each entry; the loop sets them again for the
			// next one.
			paint.reset();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 回调接口
	 *
	 */
	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	/**
	 * 设置字母变化的监听器
	 * 
	 * @param l 监听器
	 */
	public void setOnLetterChangedListener(OnLetterChangedListener l) {
		this.listener = l;
	}

	/**
	 * 设置显示字母的textView
	 */
	public void setOverlay(TextView overlay) {
		this.overlay = overlay;
	}

}
