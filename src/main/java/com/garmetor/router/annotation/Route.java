/*
 * Annotation that gives a screen or a static method its path in the router table; class retention
 * keeps it in class files but hides it from run-time reflection.
 */
package com.garmetor.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (or a static method) with its path in the old router table.
 * Either path or value names the path.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Route {

    String path() default "";

    String value() default "";
}
