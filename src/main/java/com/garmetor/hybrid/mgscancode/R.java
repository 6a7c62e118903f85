package com.garmetor.hybrid.mgscancode;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int capture = 2131231095;
        public static final int ic_back = 2131231171;
        public static final int kakalib_scan_ray = 2131231324;
        public static final int s_img = 2131231445;
        public static final int s_light = 2131231446;
        public static final int scan_mask = 2131231447;
        public static final int transparent_bg = 2131231552;
    }

    public static final class id {
        private id() {}

        public static final int auto_focus = 2131296478;
        public static final int bottom_mask = 2131296528;
        public static final int capture_containter = 2131296662;
        public static final int capture_crop_layout = 2131296663;
        public static final int capture_preview = 2131296664;
        public static final int capture_scan_line = 2131296665;
        public static final int decode = 2131296845;
        public static final int decode_failed = 2131296846;
        public static final int decode_succeeded = 2131296847;
        public static final int encode_failed = 2131296944;
        public static final int encode_succeeded = 2131296945;
        public static final int iv_light = 2131297314;
        public static final int left_mask = 2131297473;
        public static final int ll_bottom_light = 2131297537;
        public static final int ll_middle = 2131297626;
        public static final int page_item = 2131297876;
        public static final int quit = 2131297953;
        public static final int restart_preview = 2131298019;
        public static final int right_mask = 2131298030;
        public static final int tool_bar = 2131298421;
        public static final int top_back = 2131298433;
        public static final int top_mask = 2131298438;
        public static final int top_openpicture = 2131298439;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_scaner_code = 2131493030;
        public static final int image = 2131493209;
    }

    public static final class raw {
        private raw() {}

        public static final int beep = 2131755008;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820619;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme_PopupOverlay = 2131886108;
        public static final int ToolbarTheme = 2131886596;
    }
}
