/*
 * Runtime method annotation whose value array is required. errorMessage defaults to the empty
 * string.
 */
package com.garmetor.hybrid.mgwebkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Android permissions a bridge method needs before it runs, and the message shown when they are
 * refused (a default one when empty).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsPermission {
    /**
     * No default is given, so every use must list its permissions, e.g.
     * {"android.permission.CAMERA"}.
     */
    String[] value();

    String errorMessage() default "";
}
