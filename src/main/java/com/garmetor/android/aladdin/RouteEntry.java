/*
 * Immutable routing-table entry assembled through RouteBuilder, holding a path pattern, target
 * class, route type, ordered parameter types and priority. matches compares a concrete path
 * against the pattern segment by segment.
 */
package com.garmetor.android.aladdin;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 路由表实体类，对应 {@link com.garmetor.android.aladdin.annotation.Route}
 */
public class RouteEntry {

    //路径配置：如login/login
    private String path;
    //目标跳转的页面：LoginActivity的class对象
    private Class<?> targetClass;
    //启动目标的类型，分为：Activity\Fragment\Method
    private RouteType type;
    //路径参数 key请求的参数名称，Type参数的类型
    private Map<String, Type> params;
    //设置优先级
    private int priority;

    public static class RouteBuilder {
        private String path;
        private Class<?> targetClass;
        private RouteType type;
        private Map<String, Type> params;
        private int priority;

        public RouteEntry build() {
            return new RouteEntry(this);
        }

        public RouteBuilder setTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public RouteBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public RouteBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * The map is created on first use, so params stays null when nothing is added;
         * LinkedHashMap keeps declaration order, and a repeated key replaces the type but keeps
         * its first position.
         */
        public RouteBuilder putParam(String key, Type type) {
            if (params == null) {
                params = new LinkedHashMap<>();
            }
            this.params.put(key, type);
            return this;
        }

        public RouteBuilder setType(RouteType type) {
            this.type = type;
            return this;
        }
    }

    //用于规则判断
    boolean matches(String path) {
        // split drops trailing empty segments, so "user/" and "user" both give one segment; both
        // paths must be non-null.
        String[] route = this.path.split("/");
        String[] uri = path.split("/");
        //长度不一致的直接排除 如{route:"ttt/xxx",path:"ttt"},{route:"ttt",path:"ttt/xxx"}
        if (route.length != uri.length) {
            return false;
        }
        for (int i = 0; i < route.length; i++) {
            // Segments starting with ':' accept any value and the others compare ignoring case, so
            // pattern "user/:id" matches "User/42" but not "user/42/edit", which already fails the
            // length check.
            if (!route[i].startsWith(":") && !route[i].equalsIgnoreCase(uri[i])) {
                return false;
            }
        }
        return true;
    }

    public Map<String, Type> getParams() {
        return params;
    }

    public String getPath() {
        return path;
    }

    public int getPriority() {
        return priority;
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    private RouteEntry(RouteBuilder builder) {
        this.path = builder.path;
        this.targetClass = builder.targetClass;
        this.type = builder.type;
        // The builder's map is shared, not copied, so later putParam calls on the same builder
        // also change this entry.
        this.params = builder.params;
        this.priority = builder.priority;
    }
}
