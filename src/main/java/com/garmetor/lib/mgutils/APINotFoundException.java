package com.garmetor.lib.mgutils;

/**
 * Thrown by d_2 when a request class does not handle the request code it was given.
 */
public class APINotFoundException extends Throwable {
}
