package com.oblabex.library;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 快捷设置ToolBar  快速实现沉浸式等工能
 *
 */
public class DefaultActivity extends AppCompatActivity {

    /**
     * Holds the instance last built by createDrawerArrow; each call replaces it.
     */
    protected android.support.v7.b.a.b drawerArrow;

    /**
     * Shows the navigation icon with the generated arrow in the primary text color, and back press
     * as its click action.
     */
    protected void initToolbar(String title, Toolbar toolbar) {
        initToolbarNav(title, toolbar, true, null);
    }

    /**
     * 初始化标题与 返回图标
     * @param title 标题
     * @param toolbar 工具条
     * @param iconRes 图标
     */
    protected void initToolbarWithIcon(String title, Toolbar toolbar, int iconRes) {
        initToolbarNavIcon(title, toolbar, true, iconRes, null);
    }

    /**
     * 初始化标题与返回图标
     * @param title 标题
     * @param toolbar 工具条
     * @param drawable 返回图标
     */
    protected void initToolbarWithDrawable(String title, Toolbar toolbar, Drawable drawable) {
        // A null drawable falls back to the generated arrow with color value 0.
        setupToolbar(title, toolbar, true, drawable, 0, null);
    }

    /**
     * 初始化标题和icon的返回监听
     * @param title 标题
     * @param toolbar 工具条
     * @param drawable 返回图标
     * @param listener 图标点击
     */
    protected void initToolbarWithDrawableListener(String title, Toolbar toolbar, Drawable drawable, View.OnClickListener listener) {
        setupToolbar(title, toolbar, true, drawable, 0, listener);
    }

    /**
     * 初始化标题和返回图标是否显示
     * @param title 标题
     * @param toolbar 工具条
     * @param hasNav 是否显示返回图标
     */
    protected void initToolbarWithNav(String title, Toolbar toolbar, boolean hasNav) {
        initToolbarNav(title, toolbar, hasNav, null);
    }

    /**
     * 初始化标题和图标的返回监听
     * @param title 标题
     * @param toolbar 工具条
     * @param listener 图标点击
     */
    protected void initToolbarWithListener(String title, Toolbar toolbar, View.OnClickListener listener) {
        initToolbarNav(title, toolbar, true, listener);
    }

    /**
     * 初始化标题、返回图标监听
     * @param title 标题
     * @param toolbar 工具条
     * @param hasNav 是否有图标返回按钮
     * @param listener 图标返回监听
     */
    protected void initToolbarNav(String title, Toolbar toolbar, boolean hasNav, View.OnClickListener listener) {
        initToolbarNavIcon(title, toolbar, hasNav, 0, listener);
    }

    /**
     * 初始化设置标题、图标返回 、图标返回监听
     * @param title 标题
     * @param toolbar 工具条
     * @param hasNav 是否有图标返回按钮
     * @param iconRes 图标
     * @param onClickListener 返回图标监听
     */
    protected void initToolbarNavIcon(String title, Toolbar toolbar, boolean hasNav, int iconRes, View.OnClickListener onClickListener) {
        Drawable drawable = null;
        // An iconRes of 0 means no custom icon, so setupToolbar builds the arrow instead.
        if (iconRes != 0) {
            drawable = ContextCompat.getDrawable(this, iconRes);
            // Mutated before tinting so the color filter does not reach other users of the same
            // drawable resource, which share its state.
            drawable.mutate();
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
        }
        // The primary text color also serves as the arrow color when no drawable is given.
        setupToolbar(title, toolbar, hasNav, drawable, ContextCompat.getColor(this, R.color.textColorPrimary), onClickListener);
    }

    /**
     * 设置 android support v7 toolbar
     * @param title 标题
     * @param toolbar 工具条
     * @param hasNav 是否有图标导航
     * @param drawable 图标
     * @param arrowColor 箭头颜色
     * @param onClickListener 图标返回按钮监听
     */
    protected void setupToolbar(String title, Toolbar toolbar, boolean hasNav, Drawable drawable, int arrowColor, View.OnClickListener onClickListener) {
        // Without a toolbar nothing is set, not even the support action bar.
        if (toolbar == null) {
            return;
        }

        // A null title is shown as empty text.
        if (title == null) {
            title = "";
        }

        // Must run first, because the action bar is read back right after.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A TextView with id title inside the toolbar takes the title; otherwise the title is
            // passed to the action bar.
            TextView titleView = (TextView) toolbar.findViewById(R.id.title);
            if (titleView != null) {
                actionBar.b(false);
                titleView.setText(title);
            } else {
                actionBar.b(true);
                actionBar.a(title);
            }

            // show or hide the default home button
            actionBar.a(hasNav);
            // show the custom home button if set
            if (hasNav) {
                if (drawable != null) {
                    actionBar.a(drawable);
                } else {
                    actionBar.a(createDrawerArrow(arrowColor));
                }
                // set custom toolbar navigation click event
                if (onClickListener != null) {
                    toolbar.setNavigationOnClickListener(onClickListener);
                } else {
                    // Without a custom listener the navigation icon acts as the back button.
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            onBackPressed();
                        }
                    });
                }
            }
        }
    }

    /**
     * 创建返回的图标
     * @param arrowColor 图标的颜色
     */
    protected android.support.v7.b.a.b createDrawerArrow(int arrowColor) {
        // A new instance is built on every call and also kept in drawerArrow.
        drawerArrow = new android.support.v7.b.a.b(this);
        drawerArrow.a(arrowColor);
        drawerArrow.c(1);
        return drawerArrow;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu.size() > 0) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item == null){
                    continue;
                }
                Drawable icon = item.getIcon();
                if (icon == null){
                    continue;
                }
                // Mutated before tinting so shared resource drawables elsewhere keep their color;
                // items without an icon are skipped.
                icon.mutate();
                icon.setColorFilter(ContextCompat.getColor(this, R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 设置全屏 沉浸式
     * @param fullScreen 是否全屏
     */
    protected void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // True also replaces systemUiVisibility with hide-navigation and sticky immersive flags;
        // false only clears FLAG_FULLSCREEN and leaves systemUiVisibility as it was.
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(attrs);
    }

    /**
     * 设置沉浸式显示
     * @param immersive 是否显示
     */
    public void setImmersive(boolean immersive) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Same effect as setFullScreen: true also replaces systemUiVisibility, false only clears
        // FLAG_FULLSCREEN.
        if (immersive) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(attrs);
    }

}
