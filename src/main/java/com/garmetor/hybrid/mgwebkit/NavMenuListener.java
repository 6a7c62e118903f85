package com.garmetor.hybrid.mgwebkit;

import com.garmetor.hybrid.mgwebkit.model.NavMenu;

/**
 * 导航栏右侧按钮事件监听器。
 */
public interface NavMenuListener {
    /**
     * 导航栏右侧按钮点击事件监听
     *
     * @param webView  WebView实例
     * @param navigate 当前点击的NavMenu对象
     */
    void onNavMenuClick(MGWebView webView, NavMenu navigate);
}
