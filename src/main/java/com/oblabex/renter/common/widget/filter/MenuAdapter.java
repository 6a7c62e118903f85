/*
 * Supplies a DropDownMenu with, for each position below getMenuCount, a tab title, the menu view
 * and that view's bottom margin in pixels.
 */
package com.oblabex.renter.common.widget.filter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The menus of a DropDownMenu: their titles, and the view each one opens.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    View getView(int position, FrameLayout parentContainer);

    int getBottomMargin(int position);
}
