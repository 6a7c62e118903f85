/*
 * A callback with a single method that receives one int position.
 */
package com.garmetor.widget.mgbanner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
