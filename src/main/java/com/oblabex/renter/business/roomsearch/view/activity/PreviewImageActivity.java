/*
 * Full-screen image gallery opened with ImagePreviewParams in the intent. onCreate flattens the
 * per-tab URL lists into allImages, which feeds a ViewPager. It then shows an "n/total" counter
 * and builds a row of tab titles. tabRanges maps each tab to the inclusive page range of its
 * images. Page changes use it to recolour tabs and move the container's arrow, and tab clicks use
 * it to jump to the tab's first page. The call order in onCreate matters: the pager and counter
 * need allImages, and buildTabs needs tabRanges.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewAdapter;
import com.garmetor.widget.mgbanner.imagepreview.ImagePreviewParams;
import com.garmetor.widget.mgbanner.loader.ImageLoader;
import com.garmetor.widget.mgbanner.view.ArrowRectangleView;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看大图
 */

public class PreviewImageActivity extends BaseActivity {
    private ImageView closeView;
    private TextView indicatorView;
    private ViewPagerFixed viewPager;
    private ArrowRectangleView tabContainer;

    /**
     * Colour resource ids, resolved through ContextCompat.getColor each time a tab is coloured.
     */
    private int selectedColor = R.color.white;
    private int unselectedColor = R.color.gray;

    /**
     * Index of the tab now drawn in the selected colour; onPageSelected repaints this one as
     * unselected before colouring the new one.
     */
    private int selectedTab = 0;
    private int imageCount = 0;
    /**
     * Zero-based page index; the counter shows it plus one.
     */
    private int currentIndex;
    private List<List<String>> tabImages = new ArrayList<>();
    private List<String> allImages = new ArrayList<>();
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Tab index to {first, last} zero-based page indexes, both inclusive; null until
     * buildTabRanges runs.
     */
    private Map<Integer, Integer[]> tabRanges;

    /**
     * One-based start positions: tabs of 3 and 2 images give {0:1, 1:4}, whereas tabRanges holds
     * {0:[0,2], 1:[3,4]}.
     */
    private Map<Integer, Integer> tabStartIndexes = new HashMap();
    ImagePreviewParams params;

    /**
     * The key "params" must match the one onCreate reads back.
     */
    public static void start(Activity activity, ImagePreviewParams params) {
        Intent intent = new Intent(activity, PreviewImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview_image);
        //设置全屏
        setFullScreen(true);
        params = (ImagePreviewParams) getIntent().getExtras().getSerializable("params");
        // Returns early, leaving the bare layout on screen; none of the views are looked up, so
        // nothing below runs.
        if(params == null || params.tabImages == null || params.tabImages.size() <= 0){
            return;
        }
        currentIndex = params.index;
        setTabImages(params.tabImages);
        initViews();
        updateIndicator();
        buildTabRanges();
        buildTabs(params.tabTitles);
    }

    private void initViews() {

        indicatorView = (TextView) findViewById(R.id.numIndicator);
        closeView = (ImageView) findViewById(R.id.img_close);
        viewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        tabContainer = (ArrowRectangleView) findViewById(R.id.tabContainer);

        ImagePreviewAdapter adapter = new ImagePreviewAdapter(PreviewImageActivity.this, allImages);
        adapter.setImageLoader(new GlideImageLoader());
        viewPager.setAdapter(adapter);

        // Set before the listener is added, so the starting page fires no onPageSelected;
        // buildTabs colours the starting tab instead.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateIndicator();
                // Finds the range containing the new page. An empty tab has the range [s, s-1],
                // which never matches, so it can never become selected.
                for (Map.Entry entry : tabRanges.entrySet()) {
                    Integer[] range = (Integer[]) entry.getValue();
                    if (position > range[1] || position < range[0]) {
                        continue;
                    }
                    TextView unselected = tabViews.get(selectedTab);
                    unselected.setTextColor(ContextCompat.getColor(PreviewImageActivity.this, unselectedColor));
                    TextView selected = tabViews.get((int) entry.getKey());
                    selected.setTextColor(ContextCompat.getColor(PreviewImageActivity.this, selectedColor));
                    selectedTab = (int) entry.getKey();
                    // Points the arrow at the centre of the selected tab as a fraction of the
                    // width: tab 1 of 3 gives 1.5 / 3 = 0.5.
                    tabContainer.setArrowOffsetScale((selectedTab + 0.5f) / tabViews.size());
                    tabContainer.invalidate();
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        closeView.setOnClickListener(new CloseClickListener(this));
    }

    final void onCloseClicked(View view) {
        finish();
    }

    /**
     * With currentIndex 0 and 5 images, the counter reads "1/5".
     */
    private void updateIndicator() {
        indicatorView.setText((currentIndex + 1) + "/" + allImages.size());
    }

    /**
     * 是否隐藏顶部状态栏
     */
    protected void setFullScreen(boolean enable) {
        // Sets or clears only the FLAG_FULLSCREEN bit and keeps the other window flags, then
        // reapplies the attributes.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (enable) {
            params.flags = (params.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            params.flags = (params.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(params);
    }


    /**
     * 设置tabImages和allImages
     */
    public void setTabImages(List<List<String>> tabImages) {
        this.tabImages = tabImages;
        this.tabStartIndexes.clear();
        this.allImages.clear();
        this.imageCount = 0;
        for (int i = 0; i < tabImages.size(); i++) {
            List<String> images = tabImages.get(i);
            tabStartIndexes.put(i, imageCount + 1);
            this.imageCount += images.size();
            for (String imgeUrl : images) {
                allImages.add(imgeUrl);
            }
        }
    }

    /**
     * Width 0 with weight 1 gives every tab an equal share of the row. The tag stores the tab
     * index that onTabClicked reads back. Padding is in raw pixels.
     */
    private void buildTabs(List<String> tabTitles) {
        tabViews.clear();
        tabContainer.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++) {
            TextView tabButton = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tabButton.setLayoutParams(params);
            tabButton.setGravity(Gravity.CENTER);
            tabButton.setPadding(0, 50, 0, 30);
            tabButton.setText(tabTitles.get(i));
            // getTabIndex needs tabRanges, so buildTabRanges must run first.
            if (getTabIndex(currentIndex) == i) {
                selectedTab = i;
                tabButton.setTextColor(ContextCompat.getColor(this, selectedColor));
                // Posting defers the arrow placement until the loop has finished, so
                // tabViews.size() is the full tab count. With tab 0 of 2 selected, the offset is
                // 0.25.
                tabContainer.post(() -> {
                    tabContainer.setArrowOffsetScale((selectedTab + 0.5f) / tabViews.size());
                    tabContainer.invalidate();
                });
            } else {
                tabButton.setTextColor(ContextCompat.getColor(this, unselectedColor));
            }
            tabButton.setTag(i);
            tabButton.setOnClickListener(new TabClickListener(this));
            tabViews.add(tabButton);
            tabContainer.addView(tabButton);
        }
    }

    /**
     * Jumps to the tab's first page, and the pager's selection callback then recolours the tabs.
     * Any exception, for example a tag with no tabRanges entry, is ignored and the page stays
     * where it was. For an empty tab the first index belongs to the next tab.
     */
    final void onTabClicked(View tabButton) {
        try {
            int tabIndex = (int) tabButton.getTag();
            currentIndex = tabRanges.get(tabIndex)[0];
            viewPager.setCurrentItem(currentIndex);
        } catch (Exception ex) {
        }
    }

    /**
     * Ranges follow on from each other: sizes 3 and 2 give [0,2] and [3,4]. An empty tab gets [s,
     * s-1] and does not advance startIndex.
     */
    private void buildTabRanges() {
        tabRanges = new HashMap<>();
        int startIndex = 0;
        for (int i = 0; i < params.tabImages.size(); i++) {
            Integer[] range = new Integer[2];
            range[0] = startIndex;
            range[1] = startIndex + params.tabImages.get(i).size() - 1;
            tabRanges.put(i, range);
            startIndex = range[1] + 1;
        }
    }

    /**
     * Falls back to tab 0 when no range contains photoIndex, for example when the index is past
     * the last image.
     */
    public int getTabIndex(int photoIndex) {
        for (Map.Entry entry : tabRanges.entrySet()) {
            Integer[] range = (Integer[]) entry.getValue();
            if (photoIndex <= range[1] && photoIndex >= range[0]) {
                return (int) entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Loads with the application context, so Glide ties the requests to the application's
     * lifecycle rather than this activity's.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }
}
