/*
 * Carries one schema string, filled in through the nested builder and fixed once the object is
 * built.
 */
package com.fenrezo.acn.im.socket.core;

public class IMNetConfigOptions {

    private final String mSchema;

    public IMNetConfigOptions(Builder builder) {
        this.mSchema = builder.mSchema;
    }

    public String schema() {
        return mSchema;
    }

    public static class Builder {

        private String mSchema;

        /**
         * Stores the argument as the schema and returns the same builder so calls chain; a schema
         * that is never set stays null after build().
         */
        public Builder schema(String service) {
            this.mSchema = service;
            return this;
        }

        public IMNetConfigOptions build() {
            return new IMNetConfigOptions(this);
        }
    }
}
