/*
 * A full-screen activity that hosts one MGWebView and its native toolbar. The toolbar has a back
 * arrow, a close button, a title, a right button and a menu with badges. onCreate wires the chrome
 * and view clients, the file chooser and an optional JS bridge created by reflection, reads the
 * intent extras, and loads the URL last. The page then drives the toolbar and window through the
 * WebViewHost methods, often via MGWebView's forwarding calls. The bridge and the chooser share
 * this activity's lifecycle and its results.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;
import com.garmetor.hybrid.mgwebkit.statusbar.StatusBarUtils2;

public class MGWebActivity extends AppCompatActivity implements WebViewHost {

    /**
     * The explicit title. While it is non-empty, setDefaultTitle calls are ignored.
     */
    String mTitle;
    /**
     * While non-empty, and a bridge exists, back navigation routes to this URL instead of going
     * through history.
     */
    String mNavBackUrl;
    String mUrl;
    /**
     * 1 means the toolbar is hidden and 0 means it is shown. setNavHidden and setNavVisibility
     * keep to this encoding.
     */
    int mNavHidden;
    /**
     * Null until an orientation is set, and reapplied on every resume after that.
     */
    Integer mOrientation;
    /**
     * Share fields are only stored here and read back through the getters.
     */
    String shareDescription;
    String shareImage;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvClose;
    private View rightButtonLayout;
    private ImageView ivRightButton;
    private TextView tvRightButton;
    private BadgeView tvRightButtonBadge;
    private ImageView ivMenu;
    private TextView tvMenu;
    private BadgeView tvMenuBadge;
    private View rightMenuLayout;
    private ProgressBar progressBar;
    private MGWebView webView;
    private FileChooser fileChooser;
    private View fakeStatusBar;
    private JsBridge mServices;
    private View toolbar;

    /**
     * Progress 1 draws the drawable as a back arrow in white. Subclasses may return another
     * drawable.
     */
    protected DrawerArrowDrawable getArrowDrawable() {
        final DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this);
        arrowDrawable.setColor(Color.WHITE);
        arrowDrawable.setProgress(1f);
        return arrowDrawable;
    }

    @Override
    public JsBridge getService() {
        return mServices;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getUrl() {
        return webView.getUrl();
    }

    /**
     * This reads the text that is shown, whether it came from setTitle or setDefaultTitle.
     */
    public String getWebTitle() {
        return tvTitle.getText().toString();
    }

    @Override
    public MGWebView getWebView() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mServices != null) {
            this.mServices.onActivityResult(requestCode, resultCode, data);
        }
        if (this.fileChooser != null) {
            this.fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBack() {
        if (!TextUtils.isEmpty(this.mNavBackUrl) && this.mServices != null) {
            // the configured back route replaces the default back handling
            this.mServices.onRoute(this.mNavBackUrl);
            return false;
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onClose();
        }
        return true;
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mgwebkit_activity_web);
        // The status bar mode is set before the views are found and sized.
        StatusBarUtils2.setStatusBarMode(this, false, true);

        webView = findViewById(R.id.webView);
        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.tvTitle);
        tvClose = findViewById(R.id.tvClose);
        rightButtonLayout = findViewById(R.id.rightButtonLayout);
        ivRightButton = findViewById(R.id.ivRightButton);
        tvRightButton = findViewById(R.id.tvRightButton);
        tvRightButtonBadge = findViewById(R.id.tvRightButtonBadge);
        ivMenu = findViewById(R.id.ivMenu);
        tvMenu = findViewById(R.id.tvMenu);
        tvMenuBadge = findViewById(R.id.tvMenuBadge);
        rightMenuLayout = findViewById(R.id.rightMenuLayout);
        progressBar = findViewById(R.id.progressBar);
        fakeStatusBar = findViewById(R.id.mgwebkit_fake_status_bar);

        // The chooser is obtained before the chrome client is built so it can be handed to that
        // client.
        this.fileChooser = BridgeFacade.getPageHelper(this);

        final BridgeChromeClient webChromeClient = new BridgeChromeClient(this);
        webChromeClient.setFileChooserListener(this.fileChooser);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new BridgeWebViewClient(this));
        webView.setCallback(new MGWebView.WebViewCallback() {
        });

        // The placeholder view is sized to the status bar height before the first layout pass, so
        // the toolbar sits below the status bar.
        ViewGroup.LayoutParams params = fakeStatusBar.getLayoutParams();
        params.height = StatusBarUtils2.getStatusBarHeight(this);

        ivBack = findViewById(R.id.ivBack);
        ivBack.setImageDrawable(getArrowDrawable());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        // The bridge class is instantiated reflectively through its no-argument constructor,
        // initialised with this host, and exposed to page scripts as "JSMessageDispatcher". If
        // instantiation fails, the trace is printed and mServices stays null, which every later
        // use checks for.
        if (BridgeFacade.getBridgeClass() != null) {
            try {
                mServices = (JsBridge) BridgeFacade.getBridgeClass().newInstance();
                mServices.init(this);
                webView.addJavascriptInterface(mServices, "JSMessageDispatcher");
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Each extra is applied only when present. Orientation and navHidden take effect at once,
        // while the title and URL are applied after this block.
        final Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("title")) {
                mTitle = intent.getStringExtra("title");
            }
            if (intent.hasExtra("orientation")) {
                mOrientation = intent.getIntExtra("orientation", mOrientation != null ? mOrientation : 0);
                setOrientation(mOrientation);
            }
            if (intent.hasExtra("navHidden")) {
                mNavHidden = intent.getIntExtra("navHidden", mNavHidden);
                setNavHidden(mNavHidden);
            }
            if (intent.hasExtra("url")) {
                mUrl = intent.getStringExtra("url");
            }

        }

        // Going through setTitle stores mTitle, so the page's own title can no longer replace it.
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        // The URL loads last, after the clients and the bridge are attached, so the first page
        // already sees them.
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mServices != null) {
            mServices.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. Every other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBack();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mServices != null) {
            mServices.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored orientation is reapplied on every resume.
        if (mOrientation != null) {
            this.setOrientation(this.mOrientation);
        }
        if (mServices != null) {
            mServices.onResume();
        }
    }

    @Override
    public void onSetResult(int result) {
        setResult(result);
    }

    @Override
    public void refresh() {
        webView.reload();
    }

    @Override
    public void refreshCloseStatus() {
        // The close button shows only when the web view has a history entry one step back.
        tvClose.setVisibility(webView.canGoBackOrForward(-1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultTitle(String text) {
        // The page's title shows only while no explicit title is set. For example, after an intent
        // title of "Help", a later page title is ignored.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(text);
        }
    }

    @Override
    public void setNavBack(NavBack navBack) {
        // A null NavBack changes nothing. A null visible flag leaves the back arrow as it is, but
        // the route URL is always replaced, and a null URL clears it.
        if (navBack == null) {
            return;
        }
        if (navBack.visible != null) {
            ivBack.setVisibility(navBack.visible ? View.VISIBLE : View.GONE);
        }
        mNavBackUrl = navBack.url;
    }

    @Override
    public void setNavBackGroundColor(int navBackGroundColor) {
        this.toolbar.setBackgroundColor(navBackGroundColor);
    }

    /**
     * 1 hides the toolbar, and any other value shows it.
     */
    public void setNavHidden(Integer navHidden) {
        this.mNavHidden = navHidden;
        toolbar.setVisibility(this.mNavHidden == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNavMenu(NavMenu navMenu) {
        if (navMenu == null) {
            rightMenuLayout.setVisibility(View.GONE);
            tvMenuBadge.setBadge(null);
            return;
        }

        rightMenuLayout.setVisibility(View.VISIBLE);
        final View.OnClickListener clickListener;
        if (navMenu.subMenu != null && navMenu.subMenu.size() > 0) {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DropDownMenu menu = new DropDownMenu(MGWebActivity.this);
                    menu.setMenus(navMenu.subMenu);
                    menu.setOnMenuItemSelectListener(new DropDownMenu.OnMenuItemSelectListener() {
                        @Override
                        public void onItemSelected(DropDownMenu.MenuViewItem item) {
                            final NavMenu menuItem = item.getMenu();
                            if (!TextUtils.isEmpty(menuItem.url) && mServices != null) {
                                mServices.onRoute(menuItem.url);
                            }
                            if (menuItem.onMenuItemListener != null) {
                                menuItem.onMenuItemListener.onNavMenuClick(webView, menuItem);
                            }
                        }
                    });
                    // This replaces the dismiss listener that DropDownMenu's constructor set.
                    menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            menu.dismiss();
                        }
                    });
                    menu.showAt(ivMenu);
                }
            };
        } else {
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(navMenu.url) && mServices != null) {
                        mServices.onRoute(navMenu.url);
                    }
                    if (navMenu.onMenuItemListener != null) {
                        navMenu.onMenuItemListener.onNavMenuClick(webView, navMenu);
                    }
                }
            };
        }

        // The icon takes precedence over the text. If both are empty, the menu area stays visible
        // with neither view shown, though the badge is still applied.
        if (!TextUtils.isEmpty(navMenu.icon)) {
            tvMenu.setVisibility(View.GONE);
            ivMenu.setVisibility(View.VISIBLE);
            BridgeFacade.loadImage(this, ivMenu, navMenu.icon);
            ivMenu.setOnClickListener(clickListener);
        } else {
            ivMenu.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(navMenu.text)) {
                tvMenu.setVisibility(View.VISIBLE);
                tvMenu.setText(navMenu.text);
                tvMenu.setOnClickListener(clickListener);
            } else {
                tvMenu.setVisibility(View.GONE);
            }
        }
        tvMenuBadge.setBadge(navMenu.badge);
    }

    @Override
    public void setNavRightButton(NavMenu navMenu) {
        if (navMenu == null) {
            rightButtonLayout.setVisibility(View.GONE);
            tvRightButtonBadge.setBadge(null);
            return;
        }
        rightButtonLayout.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(navMenu.url) && mServices != null) {
                    mServices.onRoute(navMenu.url);
                }
                if (navMenu.onMenuItemListener != null) {
                    navMenu.onMenuItemListener.onNavMenuClick(webView, navMenu);
                }
            }
        };
        if (!TextUtils.isEmpty(navMenu.icon)) {
            tvRightButton.setVisibility(View.GONE);
            ivRightButton.setVisibility(View.VISIBLE);
            BridgeFacade.loadImage(this, ivRightButton, navMenu.icon);
            ivRightButton.setOnClickListener(clickListener);
        } else {
            ivRightButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(navMenu.text)) {
                tvRightButton.setVisibility(View.VISIBLE);
                tvRightButton.setText(navMenu.text);
                tvRightButton.setOnClickListener(clickListener);
            } else {
                tvRightButton.setVisibility(View.GONE);
            }
        }
        tvRightButtonBadge.setBadge(navMenu.badge);
    }

    @Override
    public void setNavTextColor(int navTextColor) {
        tvTitle.setTextColor(navTextColor);
        tvRightButton.setTextColor(navTextColor);
        tvMenu.setTextColor(navTextColor);
    }

    @Override
    public void setNavVisibility(boolean isVisible) {
        // This keeps mNavHidden in the same 0/1 encoding that setNavHidden uses.
        mNavHidden = isVisible ? 0 : 1;
        toolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNewProgress(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void setOrientation(Integer orientation) {
        if (orientation == null) {
            return;
        }
        this.mOrientation = orientation;
        switch (this.mOrientation) {
            case 0:
                if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case 1:
                if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case 2:
                if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setShareDescription(String description) {
        this.shareDescription = description;
    }

    @Override
    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public void setStatusStyle(StatusStyle statusStyle) {
        // A null visible flag ignores the whole style, colour included. The colour goes through
        // Color.parseColor, so it must be in a format that method accepts, such as "#RRGGBB".
        if (statusStyle.visible != null) {
            fakeStatusBar.setVisibility(statusStyle.visible ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(statusStyle.color)) {
                int color = Color.parseColor(statusStyle.color);
                fakeStatusBar.setBackgroundColor(color);
            }
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(title);
    }

    @Override
    public void onSetResult(int resultCode, Intent resultData) {
        setResult(resultCode, resultData);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
