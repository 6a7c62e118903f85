/*
 * Runtime-visible annotation for fields and parameters that names the argument key and flags
 * whether the value needs JSON or Base64 decoding and whether it is exported.
 */
package com.garmetor.android.aladdin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Arg} 主要用于{@link com.garmetor.android.aladdin.annotation.Route}注解下方法或Fragment的成员变量的参数注解，用于辅助参数注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface Arg {
    String value() default "";        //参数key

    boolean json() default false;     //是否需要解析 json

    boolean base64() default false;    //是否需要解析 base64

    boolean export() default true;     //是否开启导出参数
}
