/*
 * Groups the integer result codes used for bridge calls. Source retention means the annotation
 * itself is discarded at compile time, while these constants stay usable.
 */
package com.garmetor.hybrid.mgwebkit.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JSResultCode {

    int SUCCEED = 0;
    int COMPLETE = 100;
    int ERROR = 1000;
    int NO_EXIST = 1001;
    int NO_SUPPORT = 1002;
    int ARGUMENT = 1003;
    int NO_PERMISSION = 1004;
}
