/*
 * Shows a swipeable set of images with a "current/total" counter. onCreate fills the routed fields
 * through RouteTable.inject and parses the images string as a JSON list into mImages. initView
 * then attaches the pager, and updateImageInfo writes the first counter text. After that, each
 * page selection stores the new position in mCurrent and redraws the counter.
 */
package com.oblabex.renter.component.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.ImagePagerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.helper.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片预览
 **/
@Route("/image_preview")
public class ImagePreviewActivity extends BaseActivity {
    @Arg("title")
    String mTitle;

    @Arg("images")
    String images;

    @Arg("index")
    int mCurrent;

    /**
     * Starts empty and stays empty when no images argument arrives, which keeps initView from
     * attaching an adapter.
     */
    List<String> mImages = new ArrayList<>();
    TextView tvPercent;
    ViewPager vpImage;

    private void initView() {
        initToolBar(mTitle, (Toolbar) findViewById(R.id.toolbar));
        tvPercent = (TextView) findViewById(R.id.tv_percent);
        vpImage = (ViewPager) findViewById(R.id.vp_image);
        // The adapter and page listener are attached only when at least one image is present; with
        // none, the pager stays empty.
        if (mImages != null && mImages.size() > 0) {
            ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(this, mImages);
            vpImage.setAdapter(mImagePagerAdapter);
            // mCurrent holds the routed index, so the pager opens on that page; for example, index
            // 2 opens the third image.
            vpImage.setCurrentItem(mCurrent);

            vpImage.addOnPageChangeListener(mOnPageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeping mCurrent in step with the pager is what lets updateImageInfo show the right
            // position.
            mCurrent = position;
            updateImageInfo();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateImageInfo() {
        // Guards against calls made before initView has looked up the counter view.
        if (null != tvPercent) {
            // The displayed position is 1-based: mCurrent 0 with 5 images gives "1/5", and with no
            // images the text reads "1/0".
            tvPercent.setText((mCurrent + 1) + "/" + mImages.size());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Must run before the title and images fields are read below, because it is what fills
        // them from the route arguments.
        RouteTable.inject(this);

        // A missing or empty title falls back to a fixed default string.
        mTitle = TextUtils.isEmpty(mTitle) ? "图片浏览" : mTitle;
        if (!TextUtils.isEmpty(images)) {
            mImages.clear();
            // The list is cleared first so that repeated parsing replaces the entries rather than
            // appending duplicates.
            mImages.addAll(GsonHelper.getInstance().fromJson(images, List.class));
        }

        initView();
        // Called once here so the counter is correct before any page-change callback fires.
        updateImageInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on, and it closes the screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }

        return false;
    }
}
