package com.garmetor.android.aladdin.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 路由注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
//可以注解在类和方法上面
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Route {
    //路径配置;:ttt 用于传递参数时使用 如 routerKey=:key;传递参数时配置  key=value
    String value() default "";

    //是否需要导出
    boolean export() default false;

    //设置优先级
    int priority() default 0;
}
