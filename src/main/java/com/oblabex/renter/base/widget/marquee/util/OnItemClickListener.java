/*
 * Callback for a click on a list item, given the clicked view, its data and position.
 */
package com.oblabex.renter.base.widget.marquee.util;

import android.view.View;

/**
 * @des item的点击事件
 **/
public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V v, E data, int pos);

}
