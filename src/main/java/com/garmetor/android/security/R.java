package com.garmetor.android.security;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f11004b;

        private string() {
        }
    }
}
