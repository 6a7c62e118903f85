/*
 * The contract between a web page's view and the screen that hosts it. Through it, the page's
 * bridge and clients reach the native toolbar, the title, progress, the status bar, orientation,
 * navigation and the activity result. MGWebView forwards its page-level calls to an implementation
 * of this interface, and MGWebActivity is that implementation for a full-screen page.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;

public interface WebViewHost {

    Context getContext();

    MGWebView getWebView();

    void refresh();

    void onClose();

    /**
     * In MGWebActivity, the return value tells whether the back key was consumed.
     */
    boolean onBack();

    JsBridge getService();

    void setTitle(String title);

    /**
     * A title from the page that an explicit setTitle value overrides.
     */
    void setDefaultTitle(String title);

    void setNewProgress(int newProgress);

    void setNavMenu(NavMenu menu);

    void setNavRightButton(NavMenu menu);

    void setNavBack(NavBack back);

    void setNavBackGroundColor(int navColor);

    void setNavTextColor(int navTextColor);

    void setNavVisibility(boolean visibility);

    void setOrientation(Integer orientation);

    void setProgressVisibility(int visibility);

    void setStatusStyle(StatusStyle statusStyle);

    void onSetResult(int resultCode);

    void onSetResult(int resultCode, Intent resultData);

    /**
     * Shows the close control only when one history step back exists.
     */
    void refreshCloseStatus();

    void setShareImage(String image);

    void setShareDescription(String description);

}
