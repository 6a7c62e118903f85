// Stand-in for com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException (Baidu Map SDK, not served): the map app cannot navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends RuntimeException {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
