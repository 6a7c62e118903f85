/*
 * Annotation that gives a screen its path in the router table; it applies to types only and is
 * hidden from run-time reflection.
 */
package com.garmetor.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen with its path in the old router table. Either value or path names the path.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Router {

    String value() default "";

    String path() default "";
}
