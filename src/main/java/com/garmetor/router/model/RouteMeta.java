/*
 * Immutable description of one route, filled in field by field through its Builder and fixed by
 * build. build copies the builder's parameters into a new ordered map wrapped read-only, so later
 * builder calls never change a RouteMeta already built.
 */
package com.garmetor.router.model;

import com.garmetor.router.enums.RouteType;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One route of the old router table: its type, target class, path, extra flags and the
 * parameters (name and type) it takes.
 */
public class RouteMeta {

    public final RouteType type;
    public final Class<?> target;
    public final String path;
    /**
     * A field that was never set stays null, and extra stays 0.
     */
    public final int extra;
    public final Map<String, Type> params;

    private RouteMeta(Builder builder) {
        this.type = builder.type;
        this.target = builder.target;
        this.path = builder.path;
        this.extra = builder.extra;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(builder.params));
    }

    public static class Builder {
        private RouteType type;
        private Class<?> target;
        private String path;
        private int extra;
        /**
         * Insertion order is kept; adding the same name twice replaces its type but keeps its
         * first position.
         */
        private final Map<String, Type> params = new LinkedHashMap<>();

        public Builder type(RouteType type) {
            this.type = type;
            return this;
        }

        public Builder target(Class<?> target) {
            this.target = target;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder extra(int extra) {
            this.extra = extra;
            return this;
        }

        public Builder param(String name, Type type) {
            params.put(name, type);
            return this;
        }

        /**
         * A builder may be reused: each build takes a fresh snapshot of its current values.
         */
        public RouteMeta build() {
            return new RouteMeta(this);
        }
    }
}
