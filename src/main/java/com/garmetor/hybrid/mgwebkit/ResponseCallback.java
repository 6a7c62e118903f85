/*
 * A handler answers through this. Unlike RemoteCallback, none of its methods throws a checked
 * exception.
 */
package com.garmetor.hybrid.mgwebkit;

/**
 * The answer to one page message a JSService handler takes: resolved (with data or without) or
 * rejected with an error number and message.
 */
public interface ResponseCallback {
    void resolve();

    void resolve(String data);

    void reject(int errNo, String errMsg);
}
