/*
 * A runtime method annotation distinct from JSMethod despite the near-identical name. They are
 * separate types, so looking for one never finds the other.
 */
package com.garmetor.hybrid.mgwebkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a bridge method the page may call, under value (the method's own name when empty). A sync method
 * runs on the calling thread, the others on the main thread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    String value() default "";

    boolean sync() default false;
}
