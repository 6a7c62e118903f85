// Stand-in for Antipyretic's path annotation: the parameter goes into the intent as the string extra "path_" + value.
package cn.bingod.antipyretic.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(ElementType.PARAMETER)
public @interface Path {
    String value();
}
