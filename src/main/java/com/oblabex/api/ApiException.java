/*
 * Unchecked exception for a failed API call, carrying the message plus either a bare code or a
 * result code with the response head or body. Each constructor fills only its own fields and
 * leaves the rest null. The static helpers test a code by membership in ApiClient's success
 * arrays, using equals.
 */
package com.oblabex.api;

import com.oblabex.api.model.RespBody;
import com.oblabex.api.model.RespHead;

import java.util.Arrays;
import java.util.List;

public class ApiException extends RuntimeException {

    public String code;
    public String resultCode;
    public RespHead head;
    public RespBody body;

    public ApiException(String detailMessage, String code) {
        super(detailMessage);
        this.code = code;
    }

    public ApiException(String detailMessage, String resultCode, RespHead head) {
        super(detailMessage);
        this.resultCode = resultCode;
        this.head = head;
    }

    public ApiException(String detailMessage, String resultCode, RespBody body) {
        super(detailMessage);
        this.resultCode = resultCode;
        this.body = body;
    }

    public RespHead getResultHead(){
        return head;
    }

    /**
     * Returns the same body field as getResultBody.
     */
    public RespBody getBody() {
        return body;
    }

    public RespBody getResultBody(){
        return body;
    }

    public static boolean isCodeSuccess(String code){
        List list = Arrays.asList(ApiClient.successCodes);
        return list.contains(code);
    }
    public static boolean isResultCodeSuccess(String resultCode){
        List list = Arrays.asList(ApiClient.successResultCodes);
        return list.contains(resultCode);
    }
}
