package com.garmetor.sdk.mgsdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099795;
        public static final int colorPrimary = 2131099798;
        public static final int sdk_white = 2131100237;
        public static final int versionchecklib_theme_color = 2131100356;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int progress_bg = 2131231389;
        public static final int webprogress = 2131231572;
    }

    public static final class id {
        private id() {
        }

        public static final int activity_version_dialog = 2131296385;
        public static final int ly_web = 2131297776;
        public static final int menu_sort = 2131297810;
        public static final int pb = 2131297895;
        public static final int toolbar = 2131298424;
        public static final int tv_progress = 2131298812;
        public static final int web = 2131299060;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_browser = 2131492913;
        public static final int activity_version_dialog = 2131493050;
        public static final int content_browser = 2131493079;
        public static final int downloading_layout = 2131493148;
    }

    public static final class menu {
        private menu() {
        }

        public static final int brower_menu = 2131558405;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820619;
        public static final int versionchecksdk_cancel = 2131822192;
        public static final int versionchecksdk_check_new_version = 2131822193;
        public static final int versionchecksdk_confirm = 2131822194;
        public static final int versionchecksdk_download_apkname = 2131822195;
        public static final int versionchecksdk_download_fail = 2131822196;
        public static final int versionchecksdk_download_fail_retry = 2131822197;
        public static final int versionchecksdk_download_finish = 2131822198;
        public static final int versionchecksdk_download_progress = 2131822199;
        public static final int versionchecksdk_downloading = 2131822200;
        public static final int versionchecksdk_name = 2131822201;
        public static final int versionchecksdk_progress = 2131822202;
        public static final int versionchecksdk_retry = 2131822203;
        public static final int versionchecksdk_write_permission_deny = 2131822204;
    }

    public static final class style {
        private style() {
        }

        public static final int versionCheckLibvtransparentTheme = 2131886842;
        public static final int versioncheckLibAppTheme = 2131886843;
    }

    public static final class xml {
        private xml() {
        }

        public static final int mgupdate_file_paths = 2132017154;
    }
}
