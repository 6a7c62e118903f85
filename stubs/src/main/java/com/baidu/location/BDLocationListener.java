// Stand-in for com.baidu.location.BDLocationListener (Baidu Location SDK, not served): hears fixes.
package com.baidu.location;

/**
 * Interface form of the fix listener.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
