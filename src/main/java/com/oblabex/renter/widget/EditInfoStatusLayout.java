package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * Header row for an edit-info section, with a collapsed look for each status and a separate
 * expanded look.
 */
public class EditInfoStatusLayout extends RelativeLayout {
    ImageView ivStatus;
    ImageView ivRightArrow;
    TextView tvTitle;
    TextView tvSubTitle;
    TextView tvStatus;

    public EditInfoStatusLayout(Context context) {
        super(context);
        initView(context);
    }

    public EditInfoStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wiget_edit_info_status_layout, this);
        tvTitle = (TextView) findViewById(R.id.tv_edit_info_title);
        tvSubTitle = (TextView) findViewById(R.id.tv_edit_info_sub_title);
        tvStatus = (TextView) findViewById(R.id.tv_edit_info_staus);
        ivStatus = (ImageView) findViewById(R.id.iv_edit_info_status);
        ivRightArrow = (ImageView) findViewById(R.id.iv_edit_info_right_arrow);
    }

    /**
     * Status 0 shows an add icon with a subtitle. Status 1 shows the red status text. Status 2
     * shows a check icon, the blue status text and a right arrow. Any other value changes nothing.
     */
    public void updateCollapseLayoutStatus(int status, String title, String subTitle) {
        switch (status) {
            case 0: {
                ivStatus.setVisibility(VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_add_info);
                tvTitle.setText(title);

                tvSubTitle.setVisibility(VISIBLE);
                tvSubTitle.setText(subTitle);

                tvStatus.setVisibility(GONE);

                // INVISIBLE rather than GONE keeps the arrow's space, so the row layout does not
                // shift between states.
                ivRightArrow.setVisibility(INVISIBLE);
                break;
            }
            case 1: {
                // The icon is hidden without clearing its image. A later status 0 or 2 sets the
                // image again.
                ivStatus.setVisibility(GONE);
                tvTitle.setText(title);

                tvSubTitle.setVisibility(GONE);

                tvStatus.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.red_light));
                tvStatus.setText("未完成");

                ivRightArrow.setVisibility(INVISIBLE);
                break;
            }
            case 2: {
                ivStatus.setVisibility(VISIBLE);
                ivStatus.setImageResource(R.mipmap.icon_check_ok);
                tvTitle.setText(title);

                tvSubTitle.setVisibility(GONE);

                tvStatus.setVisibility(VISIBLE);
                tvStatus.setTextColor(getResources().getColor(R.color.blue_light));
                tvStatus.setText("修改");


                ivRightArrow.setVisibility(VISIBLE);
                ivRightArrow.setImageResource(R.mipmap.ic_arrow_right);
                break;
            }
            default:
                break;
        }

    }

    /**
     * The expanded look swaps the right arrow for a down arrow and shows the subtitle.
     */
    public void updateExpandedEditInfoLayout(String title, String subTitle) {
        ivStatus.setVisibility(GONE);
        tvTitle.setText(title);

        tvSubTitle.setVisibility(VISIBLE);
        tvSubTitle.setText(subTitle);

        tvStatus.setVisibility(GONE);

        ivRightArrow.setVisibility(VISIBLE);
        ivRightArrow.setImageResource(R.mipmap.ic_arrow_down);
    }

    /** updateCollapseLayoutStatus under the name the financing forms call it by. */
    public void setStatus(int status, String title, String subTitle) {
        updateCollapseLayoutStatus(status, title, subTitle);
    }

    /** updateExpandedEditInfoLayout under the names the financing forms call it by. */
    public void setTitle(String title, String subTitle) {
        updateExpandedEditInfoLayout(title, subTitle);
    }

    public void setEditingTitle(String title, String subTitle) {
        updateExpandedEditInfoLayout(title, subTitle);
    }
}
