/*
 * Holds an error code and message and turns them into JSON with Gson, using the field names code
 * and msg as keys.
 */
package com.garmetor.hybrid.mgjsservice;

import com.google.gson.Gson;

/**
 * A failed API request as handed back to the H5 page: the server's envelope with its code and msg.
 */
class HttpResponse {

    private final String code;
    private final String msg;

    HttpResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    String toJson() {
        return new Gson().toJson(this);
    }
}
