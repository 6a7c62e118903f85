package com.oblabex.renter.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.wdullaer.materialdatetimepicker.Utils;

/**
 * A title plus a content text shown in the manner of a spinner. This class opens no list; choosing
 * a value is left to the click handler set by the caller.
 */
public class TextSpinnerItemLayout extends RelativeLayout{

    TextView tvTitle;
    TextView tvSpinnerContent;
    String mTitle;
    String mHint;
    ImageView ivArrowRight;

    //是否是用户未选择的标识
    boolean hasNotSelected = false;

    public TextSpinnerItemLayout(Context context) {
        super(context);
        initView(context);
    }

    public TextSpinnerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.textSpinnerItemLayout);
            if (ta != null) {
                mTitle = ta.getString(R.styleable.textSpinnerItemLayout_text_title);
                mHint = ta.getString(R.styleable.textSpinnerItemLayout_text_hint);
                ta.recycle();
            }
        }
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.wiget_text_spinner_item_layout, this);
        tvTitle = (TextView) view.findViewById(R.id.tv_spinner_title);
        tvTitle.setText(mTitle);
        tvSpinnerContent = (TextView) view.findViewById(R.id.tv_spinner_content);
        tvSpinnerContent.setHint(mHint);
        ivArrowRight = (ImageView)view.findViewById(R.id.iv_arrow_right);
    }

    /**
     * 获取title在屏幕中的y轴位置
     *
     * @return
     */
    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 设置提示颜色
     *
     * @param color
     */
    public void setErrorHintTextColor(int color){
        // This marks the row as unselected, which is what lets showErrorTipPulseAnim run.
        hasNotSelected = true;
        tvSpinnerContent.setHintTextColor(color);
    }

    /**
     * 设置是否可选
     * @param visibility true表示可选  false表示不可选
     */
    public void setIsEnabledSpinner(boolean visibility) {
        if (visibility) {
            ivArrowRight.setVisibility(VISIBLE);
            setClickable(true);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space, so views placed relative to it
            // do not move.
            ivArrowRight.setVisibility(INVISIBLE);
            setClickable(false);
        }
    }

    /**
     * 设置标题
     * @param id 资源id
     */
    public void setTitleName(int id){
        tvTitle.setText(id);
    }

    /**
     * 设置显示的文本
     * @param content
     */
    public void setTvSpinnerContent(String content){
        // Null becomes an empty string so the hint shows again. The row is still marked as
        // selected even when the content is empty.
        String text = "";
        if(content != null){
            text = content.trim();
        }
        tvSpinnerContent.setText(text);
        //标记为已选择
        hasNotSelected = false;
    }

    /**
     * 获取显示的文本内容
     *
     * @return
     */
    public String getTvSpinnerContent() {
        return tvSpinnerContent.getText().toString().trim();
    }

    /**
     * 提示部分动画
     */
    public void showErrorTipPulseAnim() {
        // This pulses only after setErrorHintTextColor and before the next setTvSpinnerContent.
        if (hasNotSelected) {
            // 按钮弹跳
            ObjectAnimator scaleAnim = Utils.getPulseAnimator(tvSpinnerContent, 0.8f, 1.15f);
            scaleAnim.start();
        }
    }

    /** Draws the eye to an item still to be chosen: its hint pulses. */
    public void focusItem() {
        showErrorTipPulseAnim();
    }

    public void startShake() {
        showErrorTipPulseAnim();
    }
}
