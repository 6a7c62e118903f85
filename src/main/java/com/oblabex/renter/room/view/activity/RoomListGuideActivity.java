/*
 * Two-page full-screen guide driven by guideStep. A tap anywhere on the layout moves from page 1
 * to page 2, and a tap on page 2 closes the screen. Back steps from page 2 to page 1, and back on
 * page 1 closes. The showGuidOne and showGuidTwo methods set the step together with the visible
 * image.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.room.R;

@Route("/room/list/guide")
public class RoomListGuideActivity extends BaseActivity {
    @BindView(R.id.guideline1) Guideline guideline1;
    @BindView(R.id.image_guide_one) ImageView imageGuideOne;
    @BindView(R.id.guideline2) Guideline guideline2;
    @BindView(R.id.image_guide_two) ImageView imageGuideTwo;
    @BindView(R.id.constraint_layout) ConstraintLayout constraintLayout;

    /**
     * Only ever 1 or 2, and it changes only through showGuidOne and showGuidTwo.
     */
    private int guideStep = 1;

    @OnClick({ R.id.constraint_layout })
    void clickParent() {
        // Page 1 advances, and any other step closes.
        if(guideStep == 1) {
            showGuidTwo();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back reverses the tap order. Page 2 returns to page 1, and page 1 exits.
        if (guideStep == 2) {
            showGuidOne();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true); //全屏
        setContentView(R.layout.layout_room_list_guide);
        RouteTable.inject(this);
        // Must precede showGuidOne, which touches the bound image views.
        ButterKnife.bind(this);
        showGuidOne();
    }

    /**
     * 显示全屏引导页一
     */
    public void showGuidOne() {
        guideStep = 1;
        imageGuideOne.setVisibility(View.VISIBLE);
        imageGuideTwo.setVisibility(View.GONE);
    }

    /**
     * 显示全屏引导页二
     */
    public void showGuidTwo() {
        guideStep = 2;
        imageGuideOne.setVisibility(View.GONE);
        imageGuideTwo.setVisibility(View.VISIBLE);
    }
}
