/*
 * Full-screen image gallery: it shows a pager over imageUrls starting at currentPosition, with an
 * n/total counter kept in step as pages change. Both fields must already hold their values when
 * setupGallery runs from onCreate. With no URLs, the activity shows a toast and finishes at once.
 * Tapping the counter or the close area, or pressing back, also finishes it.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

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
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomsearch.adapter.RoomGalleryPagerAdapter;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.MyViewPager;

import java.util.ArrayList;

/**
 * 查看房间图片
 */
public class RoomGalleryActivity extends BaseActivity {

    MyViewPager viewPager;
    TextView countText;
    LinearLayout countLayout;
    LinearLayout closeLayout;
    RoomGalleryPagerAdapter adapter;

    /**
     * Zero-based index of the first image shown; the counter displays it plus one.
     */
    int currentPosition;
    ArrayList<String> imageUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_gallery);
        Glide.a(this).a();
        cn.bingod.antipyretic.library.a.a(this);
        setupGallery();
    }

    private void setupGallery() {
        // A null or empty list ends setup here, before any view is looked up.
        if (imageUrls == null || imageUrls.size() <= 0) {
            DisplayUtil.showToast((Context) this, (CharSequence) getString(R.string.toast_no_more_picture));
            finish();
            return;
        }
        countText = (TextView) findViewById(R.id.room_image_count_tv);
        // With exactly one image, the counter keeps the visibility set in the layout.
        if (imageUrls.size() != 1) {
            countText.setVisibility(View.VISIBLE);
        }
        // Example: a position of 2 with 5 images shows 3/5.
        countText.setText((currentPosition + 1) + "/" + imageUrls.size());
        countLayout = (LinearLayout) findViewById(R.id.room_image_count_ll);
        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        viewPager = (MyViewPager) findViewById(R.id.view_pager_gallery);
        adapter = new RoomGalleryPagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        closeLayout = (LinearLayout) findViewById(R.id.close_ll);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        viewPager.a(currentPosition, true);
        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int state) {
            }

            @Override
            public void a(int position) {
                // The counter is rebuilt from the pager's current item each time this one-argument
                // callback runs.
                countText.setText((viewPager.getCurrentItem() + 1) + "/" + imageUrls.size());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false; only back calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
