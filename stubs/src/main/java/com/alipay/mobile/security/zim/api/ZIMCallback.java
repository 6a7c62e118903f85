// Stand-in for the ZIM face verification callback.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {

    boolean response(ZIMResponse response);
}
