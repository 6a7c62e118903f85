// Stand-in for Antipyretic's route annotation: the screen a navigator method opens, and the request code when a result is wanted.
package cn.bingod.antipyretic.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(ElementType.METHOD)
public @interface Route {
    /** The Activity class to start. */
    Class<?> value();

    /** When 0 or more, the screen is started for a result with this code. */
    int requestCode() default -1;
}
