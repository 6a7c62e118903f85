// Stand-in for the ZIM face verification response: code 1000 means verified, any other code is a failure.
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {

    public int code;
    public String msg;
}
