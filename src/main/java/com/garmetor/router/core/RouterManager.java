/*
 * Router subclass that cannot be instantiated and adds nothing.
 */
package com.garmetor.router.core;

/**
 * The old router under the name some screens call it by; see {@link Router}.
 */
public class RouterManager extends Router {

    private RouterManager() {
    }
}
