package com.garmetor.sdk.mghybrid;

public final class R {

    public static final class color {
        public static final int colorAccent = 2131099795;
        public static final int colorPrimary = 2131099798;

        private color() {
        }
    }

    public static final class drawable {
        public static final int progress_bg = 2131231389;
        public static final int webprogress = 2131231572;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ly_web = 2131297776;
        public static final int menu_sort = 2131297810;
        public static final int pb = 2131297895;
        public static final int toolbar = 2131298424;
        public static final int web = 2131299060;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_browser = 2131492913;
        public static final int content_browser = 2131493079;

        private layout() {
        }
    }

    public static final class menu {
        public static final int brower_menu = 2131558405;

        private menu() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820619;

        private string() {
        }
    }

    private R() {
    }
}
