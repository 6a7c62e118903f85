/*
 * Full-screen gallery that shows images grouped under tabs as one flat ViewPager list.
 * openActivity passes ImagePreviewParams through the intent. onCreate flattens the per-tab lists
 * into imageUrls and builds the pager. It then computes each tab's start and end index in dataMap
 * before creating the tab labels, which need dataMap to find the selected tab. Paging updates the
 * counter text and moves the highlight and arrow to the tab that owns the new page, while tapping
 * a tab jumps to its first image. mCurrent and lastTabPos are the shared state that both paths
 * keep in step.
 */
package com.oblabex.renter.common.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewAdapter;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewParams;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.garmetor.widget.mgbanner.view.ArrowRectangleView;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.ViewPagerFixed;
import com.oblabex.renter.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PreviewImageActivity extends BaseActivity {
    ImagePreviewParams params;
    private ImageView imgClose;
    private ViewPagerFixed viewPager;
    private ArrowRectangleView tabContainer;
    private TextView numIndicator;
    private int mIndicatorTabSelectedColor = R.color.white;
    private int mIndicatorTabUnselectedColor = R.color.gray;
    /**
     * Maps a tab index to its {first, last} flat image index, inclusive. An empty tab gets last =
     * first - 1, a range that no position falls into.
     */
    private Map<Integer, Integer[]> dataMap;
    private int lastTabPos = 0;//指示tab位置
    private int count = 0;//累计图片数量
    private int mCurrent;//当前图片位置
    private List<List<String>> tabImages = new ArrayList<>();//所有图片(按tab分类)
    private List<String> imageUrls = new ArrayList<>();//所有图片
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Maps a tab index to the 1-based flat number of its first image, so tabs of 3 and 2 images
     * give {0:1, 1:4}.
     */
    private Map<Integer, Integer> tabMap = new HashMap<>();//tab位置和所有图片数量映射

    private void initPos() {
        dataMap = new HashMap<>();

        int startPos = 0;
        // With tab sizes 3, 0, 2, tab 0 gets [0,2], tab 1 gets [3,2] and tab 2 gets [3,4]. The
        // empty tab matches no page, and tapping it opens the first image of the next tab.
        for (int i = 0; i < params.tabImages.size(); i++) {
            Integer[] startEnd = new Integer[2];
            startEnd[0] = startPos;
            int size = params.tabImages.get(i).isEmpty() ? 0 : params.tabImages.get(i).size();
            startEnd[1] = startPos + size - 1;
            dataMap.put(i, startEnd);
            startPos = startEnd[1] + 1;
        }

    }

    private void initTabData(List<String> tabs) {
        tabViews.clear();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(this);
            // Width 0 with weight 1 (height -2 is WRAP_CONTENT) splits the container equally,
            // which the arrow offset formula relies on.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2);
            lp.weight = 1f;
            textView.setLayoutParams(lp);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 50, 0, 30);
            textView.setText(tabs.get(i));
            if (toRealPosition(mCurrent) == i) {
                lastTabPos = i;
                textView.setTextColor(ContextCompat.getColor(this, mIndicatorTabSelectedColor));
                // Posted so it runs after this loop has added every tab, which makes
                // tabViews.size() the final count. The offset is the selected tab's centre as a
                // fraction of the width, so tab 1 of 3 gives 1.5 / 3 = 0.5.
                tabContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        tabContainer.setArrowOffsetScale((float) (lastTabPos + 0.5) / tabViews.size());
                        tabContainer.invalidate();
                    }
                });
            } else {
                textView.setTextColor(ContextCompat.getColor(this, mIndicatorTabUnselectedColor));
            }
            textView.setTag(i);
            textView.setOnClickListener(v -> {
                try {
                    int clickPos = (int) v.getTag();
                    // Jumps to the tab's first flat index. When the page changes, setCurrentItem
                    // then triggers onPageSelected, which recolours the tabs.
                    mCurrent = dataMap.get(clickPos)[0];
                    viewPager.setCurrentItem(mCurrent);
                } catch (Exception e) {

                }
            });
            tabViews.add(textView);
            tabContainer.addView(textView);
        }
    }

    private void initView() {

        numIndicator = findViewById(R.id.numIndicator);
        imgClose = findViewById(R.id.img_close);
        viewPager = findViewById(R.id.viewPager);
        tabContainer = findViewById(R.id.tabContainer);
        ImagePreviewAdapter imagePagerAdapter = new ImagePreviewAdapter(this, imageUrls);
        imagePagerAdapter.setImageLoader(new GlideImageLoader());
        viewPager.setAdapter(imagePagerAdapter);
        // Set before the listener is added, so the initial page fires no onPageSelected; onCreate
        // sets up the counter and tab highlight directly instead.
        viewPager.setCurrentItem(mCurrent);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                updateImageInfo();
                Iterator<Map.Entry<Integer, Integer[]>> iterator1 = dataMap.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<Integer, Integer[]> entry = iterator1.next();
                    Integer[] value = entry.getValue();
                    // At most one tab range can contain a position, so HashMap order does not
                    // affect which tab is chosen.
                    if (position <= value[1] && position >= value[0]) {
                        tabViews.get(lastTabPos).setTextColor(ContextCompat.getColor(PreviewImageActivity.this, mIndicatorTabUnselectedColor));
                        tabViews.get(entry.getKey()).setTextColor(ContextCompat.getColor(PreviewImageActivity.this, mIndicatorTabSelectedColor));
                        lastTabPos = entry.getKey();
                        tabContainer.setArrowOffsetScale((float) (lastTabPos + 0.5) / tabViews.size());
                        tabContainer.invalidate();
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        imgClose.setOnClickListener(view -> finish());
    }


    public static void openActivity(Activity activity, ImagePreviewParams params) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void updateImageInfo() {
        // Shown 1-based, so mCurrent 0 of 5 images reads "1/5".
        numIndicator.setText((mCurrent + 1) + "/" + imageUrls.size());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        setFullScreen(true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        params = (ImagePreviewParams) bundle.getSerializable("params");
        // With no params or no tabs, setup stops here and the activity shows its layout without a
        // pager adapter or tabs.
        if (params == null || params.tabImages == null || params.tabImages.size() <= 0)
            return;
        mCurrent = params.index;
        setTabImages(params.tabImages);
        initView();
        updateImageInfo();
        // initPos must run before initTabData, which calls toRealPosition and so reads dataMap.
        initPos();
        initTabData(params.tabTitles);
    }

    protected void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();

        if (fullScreen) {
            // Sets or clears only the FLAG_FULLSCREEN bit and keeps the other window flags.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        window.setAttributes(attrs);
    }

    public void setTabImages(List<List<String>> tabImages) {
        // Flattens the tabs in order into imageUrls, so each tab's images occupy consecutive pager
        // positions; count ends as the total image count.
        this.tabImages = tabImages;
        tabMap.clear();
        imageUrls.clear();
        count = 0;
        for (int i = 0; i < tabImages.size(); i++) {
            List<String> images = tabImages.get(i);
            tabMap.put(i, count + 1);
            count = count + images.size();
            for (String imageUrl : images) {
                imageUrls.add(imageUrl);
            }
        }
    }

    /**
     * Returns the tab whose range contains the flat position, or 0 when none does, so position 3
     * with tabs of 3 and 2 images returns 1.
     */
    public int toRealPosition(int position) {
        Iterator<Map.Entry<Integer, Integer[]>> iterator1 = dataMap.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry<Integer, Integer[]> entry = iterator1.next();
            Integer[] value = entry.getValue();
            if (position <= value[1] && position >= value[0]) {
                return entry.getKey();
            }
        }
        return 0;
    }

    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Uses the application context, so Glide ties these loads to the application's
            // lifecycle rather than this activity's.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

}
