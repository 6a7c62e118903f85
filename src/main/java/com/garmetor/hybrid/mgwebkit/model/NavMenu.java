/*
 * Describes one navigation-menu item. An item can nest further items through subMenu, forming a
 * tree, and carries its own click listener.
 */
package com.garmetor.hybrid.mgwebkit.model;

import com.garmetor.hybrid.mgwebkit.NavMenuListener;

import java.util.List;

public class NavMenu {

    /**
     * Public and also exposed through the getter and setter, so either route reaches the same
     * field.
     */
    public NavMenuListener onMenuItemListener;

    public String id;//用来区分item的唯一标志
    public String text;//显示的文本
    public String badge;//角标
    public String url;
    public String icon;//Item的图标的URL
    public List<NavMenu> subMenu;//子菜单

    public NavMenuListener getOnMenuItemListener() {
        return onMenuItemListener;
    }

    public void setOnMenuItemListener(NavMenuListener onMenuItemListener) {
        this.onMenuItemListener = onMenuItemListener;
    }
}
