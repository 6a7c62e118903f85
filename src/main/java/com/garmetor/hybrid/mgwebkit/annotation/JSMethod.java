/*
 * Kept at runtime so MethodLookup can read it by reflection on declared methods. Setting enabled
 * to false hides a method from that lookup, even when its name matches.
 */
package com.garmetor.hybrid.mgwebkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JSService handler: the page message name it takes, whether it is on, and whether it runs
 * on the main thread (the default, as the handlers change views).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    String name();

    boolean enabled() default true;

    boolean mainThread() default true;
}
