// Stand-in for com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener (Baidu Map SDK, not served): hears line look-ups.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
    void onGetBusLineResult(BusLineResult result);
}
