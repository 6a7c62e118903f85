package com.garmetor.sdk.mghttp.model;

/**
 * The server's response envelope: {"code":"10000","msg":"...","detail":"...","content":{...}}.
 */
public class ApiResult<T> {
    public static final String SUCCESS_CODE = "10000";

    private String code;
    private String msg;
    private String detail;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetail() {
        return detail;
    }

    public T getContent() {
        return content;
    }

    public boolean isOk() {
        return SUCCESS_CODE.equals(getCode());
    }
}
