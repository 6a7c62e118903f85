/*
 * Full-screen image viewer that reads a list of image URLs and a start index from the intent and
 * pages through them with GalleryPagerAdapter. An "n/total" counter follows the current page, and
 * it becomes visible only when there is more than one image. With no URLs the screen shows a toast
 * and finishes. Tapping the counter area or the close area, or pressing the back key, closes it.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.roomsearch.GalleryPagerAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.utils.ToastUtils;
import com.oblabex.renter.widget.MyViewPager;

import java.util.List;

/**
 * @describe detail gallery show activity
 */
public class RoomGalleryActivity extends BaseActivity {

    MyViewPager viewPager;
    GalleryPagerAdapter galleryAdapter;
    LinearLayout imageCountLayout;
    TextView imageCountTv;
    LinearLayout closeLayout;

    List<String> imageUrls;
    int startPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_gallery);
        Glide.a(this).a();
        initViews();
    }

    private void initViews() {
        // The start index defaults to 1, the second image, when the extra is absent. The counter
        // shows index plus one, so start 2 with five images reads "3/5".
        startPosition = getIntent().getIntExtra("Postion", 1);
        imageUrls = getIntent().getStringArrayListExtra("DataList");
        if (imageUrls != null && imageUrls.size() > 0) {
            imageCountTv = (TextView) findViewById(R.id.room_image_count_tv);
            //Only show the counter when there is more than one picture
            if(imageUrls.size() != 1){
                imageCountTv.setVisibility(View.VISIBLE);
            }
            imageCountTv.setText(startPosition + 1 + "/" + imageUrls.size());
            imageCountLayout = (LinearLayout) findViewById(R.id.room_image_count_ll);
            imageCountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
            viewPager = (MyViewPager) findViewById(R.id.view_pager_gallery);
            galleryAdapter = new GalleryPagerAdapter(this, imageUrls);
            viewPager.setAdapter(galleryAdapter);
            closeLayout = (LinearLayout) findViewById(R.id.close_ll);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
            // Set after the adapter, because the pager can only move to a page its adapter
            // supplies.
            viewPager.setCurrentItem(startPosition, true);
            viewPager.a(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void b(int i) {

                }

                @Override
                public void a(int i) {
                    // The counter is rebuilt from the pager's current item, not from the
                    // callback's argument.
                    imageCountTv.setText(viewPager.getCurrentItem() + 1 + "/" + imageUrls.size());
                }
            });
        } else {
            ToastUtils.showToast((Context) this, (CharSequence) getString(R.string.toast_no_more_picture));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. The method returns false for every key, including
        // back.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
