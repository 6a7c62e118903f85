package com.garmetor.sdk.mgjsonformatloader;

public final class R {

    public static final class string {
        public static final int app_name = 2131820619;

        private string() {
        }
    }

    private R() {
    }
}
