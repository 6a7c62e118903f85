/*
 * The kinds of route target: a screen or a static method.
 */
package com.garmetor.router.enums;

/**
 * What a route of the old router table reaches: a screen or a static method.
 */
public enum RouteType {
    ACTIVITY,
    METHOD
}
