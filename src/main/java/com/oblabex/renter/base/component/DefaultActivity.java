/*
 * Base AppCompatActivity that toggles window flags for fullscreen and translucent bars, installs a
 * Toolbar as the action bar, and tints menu icons. The initToolBar overloads fill in defaults and
 * forward to one another, ending at the six-argument version, which does the work. The last
 * DrawerArrowDrawable it creates is kept in dad, so BaseActivity's arrow and menu animations act
 * on the indicator currently shown.
 */
package com.oblabex.renter.base.component;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.oblabex.renter.base.R;

public class DefaultActivity extends AppCompatActivity {

	/**
	 * Replaced on every getDrawerDrawable or getArrowDrawable call, so it always refers to the
	 * most recently created drawable. It stays null until one of them runs.
	 */
	protected DrawerArrowDrawable dad;

	/**
	 * 全屏
	 */
	protected void setFullscreen(boolean enable){
		Window window = getWindow();
		// These params are changed in place and only applied when setAttributes passes them back
		// at the end.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (enable) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			// Enabling replaces systemUiVisibility outright, hiding the navigation bar with sticky
			// immersive mode. Disabling clears only the fullscreen flag and leaves
			// systemUiVisibility as it was.
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		window.setAttributes(params);
	}




	/**
	 * 隐藏虚拟按键
	 */
	protected void setHideNavigationFullscreen(boolean enable){
		Window window = getWindow();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Same steps and flags as setFullscreen.
		if (enable) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		window.setAttributes(params);
	}



	/**
	 * 透明导航栏
	 */
	protected void setTranslucentNavigation(boolean enable){
		Window window = getWindow();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (enable) {
			// OR to set and AND-NOT to clear, so no other window flag changes.
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
		}
		window.setAttributes(params);

	}
	/**
	 * BaseActivity.setStatusBarMode calls this with true only for mode 0.
	 */
	protected void setTranslucentStatus(boolean enable){
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		if (enable) {
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		window.setAttributes(params);
	}

	protected void initToolBar(Toolbar toolbar) {
		initToolBar("", toolbar, true, null);
	}

	protected void initToolBar(String title, Toolbar toolbar) {
		initToolBar(title, toolbar, true, null);
	}

	protected void initToolBar(String title, Toolbar toolbar, int iconId) {
		initToolBar(title, toolbar, true, null, iconId, null);
	}

	protected void initToolBar(String title, Toolbar toolbar, Drawable navigationIcon) {
		initToolBar(title, toolbar, true, navigationIcon, 0, null);
	}

	protected void initToolBar(String title, Toolbar toolbar, Drawable navigationIcon, View.OnClickListener navigationOnClick) {
		initToolBar(title, toolbar, true, navigationIcon, 0, navigationOnClick);
	}

	protected void initToolBar(String title, Toolbar toolbar, boolean arrowFlag) {
		initToolBar(title, toolbar, arrowFlag, null);
	}

	protected void initToolBar(String title, Toolbar toolbar, View.OnClickListener navigationOnClick) {
		initToolBar(title, toolbar, true, navigationOnClick);
	}

	protected void initToolBar(String title, Toolbar toolbar, boolean arrowFlag, View.OnClickListener navigationOnClick) {
		initToolBar(title, toolbar, arrowFlag, 0, navigationOnClick);
	}

	/**
	 * An iconId of 0 means no custom icon, so the arrow drawable is used instead.
	 */
	protected void initToolBar(String title, Toolbar toolbar, boolean arrowFlag, @DrawableRes int iconId, View.OnClickListener navigationOnClick) {
		// set icon color
		Drawable icon = null;
		if (iconId != 0) {
			icon = ContextCompat.getDrawable(this, iconId);
			// mutate before tinting, so the colour filter does not reach other drawables loaded
			// from the same resource.
			icon.mutate();
			icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
		}
		int navigationColor = ContextCompat.getColor(this, R.color.textColorPrimary);
		initToolBar(title, toolbar, arrowFlag, icon, navigationColor, navigationOnClick);
	}

	/**
	 * init toolbar
	 *
	 * @param title          toolbar title
	 * @param toolbar        toolbar
	 * @param arrowFlag      arrow flag
	 * @param navigationIcon navigation icon
	 */
	protected void initToolBar(String title, Toolbar toolbar, boolean arrowFlag, Drawable navigationIcon, int navigationColor, final View.OnClickListener navigationOnClick) {
		// With no toolbar nothing happens, not even the navigation bar colour.
		if (toolbar == null) {
			return;
		}
		if (title == null) {
			title = "";
		}
		// Must come before getSupportActionBar, which returns this toolbar's action bar.
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// A toolbar layout with its own R.id.title view gets the text there, and the default
			// title is hidden so it doesn't show twice.
			TextView mTitle = (TextView) toolbar.findViewById(R.id.title);
			if (mTitle != null) {
				// 有自定义标题时不显示默认标题
				actionBar.setDisplayShowTitleEnabled(false);
				mTitle.setText(title);
			} else {
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setTitle(title);
			}

			//是否显示返回图标
			actionBar.setDisplayHomeAsUpEnabled(arrowFlag);
			// When arrowFlag is false, no indicator and no click listener are set.
			if (arrowFlag) {
				// set navigation icon
				if (navigationIcon != null) {
					actionBar.setHomeAsUpIndicator(navigationIcon);
				} else {
					// Creates a new arrow at progress 1 and stores it in dad.
					actionBar.setHomeAsUpIndicator(getArrowDrawable(navigationColor));
				}

				// set up navigation click listener
				if (navigationOnClick != null) {
					toolbar.setNavigationOnClickListener(navigationOnClick);

				} else {
					// Without a listener, the navigation button behaves like the back key.
					toolbar.setNavigationOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onBackPressed();
						}
					});
				}

			}

		}

		//设置底部背景状态
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and up the navigation bar is set to black on every call, even if no action
			// bar was obtained.
			getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// set default menu item icon color is R.color.textColorPrimary
		if (menu.size() > 0) {
			// Only items already in the menu are tinted, so a subclass must add its items before
			// calling super.
			for (int index = 0; index < menu.size(); index++) {
				MenuItem item = menu.getItem(index);
				if (item != null) {
					Drawable icon = item.getIcon();
					if (icon != null) {
						icon.mutate();
						icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
					}
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	protected DrawerArrowDrawable getDrawerDrawable(int color) {
		dad = new DrawerArrowDrawable(this);
		dad.setColor(color);
		// Progress 0 is the three-bar shape; getArrowDrawable uses 1, the arrow. BaseActivity
		// animates between the two values.
		dad.setProgress(0);
		return dad;
	}

	protected DrawerArrowDrawable getArrowDrawable(int color) {
		dad = new DrawerArrowDrawable(this);
		dad.setColor(color);
		dad.setProgress(1);
		return dad;
	}


}
