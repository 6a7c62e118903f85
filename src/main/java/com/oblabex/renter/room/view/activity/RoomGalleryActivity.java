/*
 * Full-screen pager over the image strings passed as "data", opened at the zero-based "position".
 * A "current/total" counter tracks the page shown. Tapping the counter area or the close area ends
 * the screen. A missing or empty list shows a toast and finishes at once.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.adapter.RoomGalleryPagerAdapter;

import java.util.ArrayList;

@Route("/x_57")
public class RoomGalleryActivity extends BaseActivity {
  @Arg("data") ArrayList<String> data;
  /**
   * Zero-based and not range-checked against data.size(). The counter displays it plus one.
   */
  @Arg("position") int currentPostion;
  TextView room_image_count_tv;
  LinearLayout room_image_count_ll;

  MyViewPager view_pager_gallery;
  RoomGalleryPagerAdapter roomGalleryAdapter;
  LinearLayout close_ll;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_gallery);
    // Asks Glide to release its memory caches before this screen starts loading images.
    Glide.get(this).onLowMemory();
    // Must come before initView, which reads data and currentPostion.
    RouteTable.inject(this);
    initView();
  }

  private void initView() {
    if (data != null && data.size() > 0) {
      room_image_count_tv = findViewById(R.id.room_image_count_tv);
      // The counter is made visible only for two or more images. With one image, its visibility is
      // left as the layout declares.
      if (data.size() != 1) {
        room_image_count_tv.setVisibility(View.VISIBLE);
      }
      // Evaluated left to right as int addition first. For position 2 of 5 images, this gives 3 +
      // "/" + 5, which displays "3/5".
      room_image_count_tv.setText(currentPostion + 1 + "/" + data.size());
      room_image_count_ll = findViewById(R.id.room_image_count_ll);
      room_image_count_ll.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          RoomGalleryActivity.this.finish();
        }
      });
      view_pager_gallery = findViewById(R.id.view_pager_gallery);
      roomGalleryAdapter = new RoomGalleryPagerAdapter(this, data);
      view_pager_gallery.setAdapter(roomGalleryAdapter);
      close_ll = findViewById(R.id.close_ll);
      close_ll.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          RoomGalleryActivity.this.finish();
        }
      });
      // Smooth-scrolls to the requested page. The counter was already set from currentPostion
      // above.
      view_pager_gallery.setCurrentItem(currentPostion, true);
      view_pager_gallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override public void onPageSelected(int position) {

        }

        // Updated on every scroll-state change, not in onPageSelected. It reads getCurrentItem at
        // that moment, so once the scroll settles it shows the final page, for example "4/5".
        @Override public void onPageScrollStateChanged(int state) {
          room_image_count_tv.setText(view_pager_gallery.getCurrentItem() + 1 + "/" + data.size());
        }
      });
    } else {
      AppUtil.toast(this, getString(R.string.toast_no_more_picture));

      finish();
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back finishes the screen. The method returns false for every key, so no key event is
    // reported as consumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
    }
    return false;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
