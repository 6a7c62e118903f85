/*
 * Decides at launch whether to show the guide pager or skip to MainActivity. It reads the
 * app_config preferences. When the stored versionCode matches the installed one and firstLaunch is
 * false, it starts MainActivity and finishes itself. Otherwise it inflates the layout and fills
 * the ViewPager through GuidePagerAdapter.
 */
package com.oblabex.renter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.oblabex.renter.adapter.GuidePagerAdapter;
import com.oblabex.renter.activity.BaseActivity;
import com.oblabex.renter.util.DeviceUtils;

public class NavigationActivity extends BaseActivity {
	private ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vp_images);
		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences("app_config", MODE_PRIVATE);

		if (prefs != null) {
			int setupVersionCode = prefs.getInt("versionCode", 0);
			// 0 is the default when nothing is stored, so the guide shows; a stored 5 with
			// installed 6 also shows it.
			if (setupVersionCode != 0 && DeviceUtils.getVersionCode(this) == setupVersionCode) {
				if (!prefs.getBoolean("firstLaunch", true)) {
					Intent i = new Intent(this, MainActivity.class);
					startActivity(i);
					finish();
					// Returning here keeps setContentView from running on a finishing activity.
					return;
				}
			}
		}

		setContentView(R.layout.activity_navigation);

		initViewPager();
		setTitleVisible(true);
	}
}
