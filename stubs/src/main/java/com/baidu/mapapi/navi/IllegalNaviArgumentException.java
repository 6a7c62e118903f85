// Stand-in for com.baidu.mapapi.navi.IllegalNaviArgumentException (Baidu Map SDK, not served): a navigation argument is wrong.
package com.baidu.mapapi.navi;

public class IllegalNaviArgumentException extends RuntimeException {
    public IllegalNaviArgumentException(String message) {
        super(message);
    }
}
