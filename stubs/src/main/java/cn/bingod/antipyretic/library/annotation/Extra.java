// Stand-in for Antipyretic's extra annotation: the parameter goes into the "Antipyretic_Bundle" extra under "extra_" + value.
package cn.bingod.antipyretic.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(ElementType.PARAMETER)
public @interface Extra {
    String value();
}
