/*
 * Immutable holder for one request's action path, set once in the constructor.
 */
package com.oblabex.renter.http;

/**
 * The server action (path) of one request of an older screen.
 */
public class ApiRequest {

    public final String action;

    public ApiRequest(String action) {
        this.action = action;
    }
}
