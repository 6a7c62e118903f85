package com.oblabex.renter.common;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holder of int constants only. Every field is static final with a literal initializer, so each
 * one is a compile-time constant that the Java compiler copies into every class that reads it.
 * That is what lets these ids appear in annotation arguments and switch case labels. It also means
 * a changed value reaches an already-compiled caller only after that caller is rebuilt too.
 */
public final class R2 {

    /**
     * Style ids: 60 entries from 0xfff to 0x103a, each one above the previous (0x103a - 0xfff + 1
     * = 0x3c = 60). Names are ordered by character code, not case-insensitively, so every Widget_
     * name comes ahead of dialog_picker.
     */
    public static final class style {
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0xfff;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x1000;
        @StyleRes
        public static final int Widget_MaterialComponents_CardView = 0x1001;
        @StyleRes
        public static final int Widget_MaterialComponents_ChipGroup = 0x1002;
        /**
         * Chip_Action follows ChipGroup because '_' (0x5f) sorts after 'G' (0x47). A new name has
         * to be placed by the same byte order.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Action = 0x1003;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Choice = 0x1004;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Entry = 0x1005;
        @StyleRes
        public static final int Widget_MaterialComponents_Chip_Filter = 0x1006;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x1007;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x1008;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x1009;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton = 0x100a;
        @StyleRes
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x100b;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView = 0x100c;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu = 0x100d;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x100e;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar = 0x100f;
        /**
         * A name sorts ahead of any longer name it is a prefix of, so Snackbar (0x100f) comes
         * directly before Snackbar_FullWidth (0x1010).
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x1010;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout = 0x1011;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored = 0x1012;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x1013;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x1014;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x1015;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x1016;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x1017;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x1018;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x1019;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x101a;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar = 0x101b;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Primary = 0x101c;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Surface = 0x101d;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 0x101e;
        @StyleRes
        public static final int dialog_picker = 0x101f;
        @StyleRes
        public static final int form_item_input_area = 0x1020;
        @StyleRes
        public static final int group_info_divider_style = 0x1021;
        @StyleRes
        public static final int group_info_layout = 0x1022;
        @StyleRes
        public static final int group_item_info_arrow = 0x1023;
        @StyleRes
        public static final int group_item_info_divider_style = 0x1024;
        @StyleRes
        public static final int group_item_info_edit_value = 0x1025;
        @StyleRes
        public static final int group_item_info_layout = 0x1026;
        @StyleRes
        public static final int group_item_info_title = 0x1027;
        @StyleRes
        public static final int group_item_info_value = 0x1028;
        @StyleRes
        public static final int img_style_right_arrow = 0x1029;
        @StyleRes
        public static final int item_divider_style = 0x102a;
        @StyleRes
        public static final int mdtp_ActionButton = 0x102b;
        @StyleRes
        public static final int mdtp_ActionButton_Text = 0x102c;
        @StyleRes
        public static final int mdtp_ampm_label = 0x102d;
        @StyleRes
        public static final int mdtp_day_of_week_label_condensed = 0x102e;
        @StyleRes
        public static final int mdtp_done_button_light = 0x102f;
        @StyleRes
        public static final int mdtp_time_label = 0x1030;
        @StyleRes
        public static final int mdtp_time_label_small = 0x1031;
        @StyleRes
        public static final int mdtp_time_label_thin = 0x1032;
        @StyleRes
        public static final int ucrop_ImageViewWidgetIcon = 0x1033;
        @StyleRes
        public static final int ucrop_TextViewCropAspectRatio = 0x1034;
        @StyleRes
        public static final int ucrop_TextViewWidgetText = 0x1035;
        @StyleRes
        public static final int ucrop_WrapperIconState = 0x1036;
        @StyleRes
        public static final int ucrop_WrapperRotateButton = 0x1037;
        @StyleRes
        public static final int upsdkDlDialog = 0x1038;
        /**
         * versionCheckLibvtransparentTheme and versioncheckLibAppTheme differ only in letter case.
         * Java names are case-sensitive, so these are two separate constants. This one comes first
         * because 'C' (0x43) sorts before 'c' (0x63).
         */
        @StyleRes
        public static final int versionCheckLibvtransparentTheme = 0x1039;
        /**
         * Last style id, 0x103a. The string ids below end at 0xda4, so the two ranges do not
         * overlap, even though this nested class is declared first.
         */
        @StyleRes
        public static final int versioncheckLibAppTheme = 0x103a;
    }

    /**
     * String ids: 256 entries from 0xca5 to 0xda4 (0xda4 - 0xca5 + 1 = 0x100 = 256), each one
     * above the previous. Names run in plain character-code order, as in the style ids. Inserting
     * a name mid-list while keeping the one-step pattern shifts every later value. For example, a
     * name placed between add (0xcce) and album would take 0xccf, push album to 0xcd0 and move
     * each later string up by one. Because the values are inlined, every user then has to be
     * recompiled.
     */
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 0xca5;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0xca6;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0xca7;
        @StringRes
        public static final int abc_action_bar_up_description = 0xca8;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0xca9;
        @StringRes
        public static final int abc_action_mode_done = 0xcaa;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0xcab;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0xcac;
        @StringRes
        public static final int abc_capital_off = 0xcad;
        @StringRes
        public static final int abc_capital_on = 0xcae;
        @StringRes
        public static final int abc_font_family_body_1_material = 0xcaf;
        @StringRes
        public static final int abc_font_family_body_2_material = 0xcb0;
        @StringRes
        public static final int abc_font_family_button_material = 0xcb1;
        @StringRes
        public static final int abc_font_family_caption_material = 0xcb2;
        @StringRes
        public static final int abc_font_family_display_1_material = 0xcb3;
        @StringRes
        public static final int abc_font_family_display_2_material = 0xcb4;
        @StringRes
        public static final int abc_font_family_display_3_material = 0xcb5;
        @StringRes
        public static final int abc_font_family_display_4_material = 0xcb6;
        @StringRes
        public static final int abc_font_family_headline_material = 0xcb7;
        @StringRes
        public static final int abc_font_family_menu_material = 0xcb8;
        @StringRes
        public static final int abc_font_family_subhead_material = 0xcb9;
        @StringRes
        public static final int abc_font_family_title_material = 0xcba;
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 0xcbb;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 0xcbc;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 0xcbd;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 0xcbe;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 0xcbf;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 0xcc0;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 0xcc1;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 0xcc2;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 0xcc3;
        @StringRes
        public static final int abc_prepend_shortcut_label = 0xcc4;
        @StringRes
        public static final int abc_search_hint = 0xcc5;
        @StringRes
        public static final int abc_searchview_description_clear = 0xcc6;
        @StringRes
        public static final int abc_searchview_description_query = 0xcc7;
        @StringRes
        public static final int abc_searchview_description_search = 0xcc8;
        @StringRes
        public static final int abc_searchview_description_submit = 0xcc9;
        @StringRes
        public static final int abc_searchview_description_voice = 0xcca;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0xccb;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0xccc;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0xccd;
        @StringRes
        public static final int add = 0xcce;
        @StringRes
        public static final int album = 0xccf;
        @StringRes
        public static final int album_name_all = 0xcd0;
        @StringRes
        public static final int app_name = 0xcd1;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0xcd2;
        @StringRes
        public static final int bottom_sheet_behavior = 0xcd3;
        @StringRes
        public static final int brvah_app_name = 0xcd4;
        @StringRes
        public static final int brvah_load_end = 0xcd5;
        @StringRes
        public static final int brvah_load_failed = 0xcd6;
        @StringRes
        public static final int brvah_loading = 0xcd7;
        @StringRes
        public static final int button_apply = 0xcd8;
        @StringRes
        public static final int button_apply_default = 0xcd9;
        @StringRes
        public static final int button_back = 0xcda;
        @StringRes
        public static final int button_ok = 0xcdb;
        @StringRes
        public static final int button_original = 0xcdc;
        @StringRes
        public static final int button_preview = 0xcdd;
        @StringRes
        public static final int button_sure = 0xcde;
        @StringRes
        public static final int button_sure_default = 0xcdf;
        @StringRes
        public static final int camera = 0xce0;
        @StringRes
        public static final int cancel = 0xce1;
        @StringRes
        public static final int character_counter_content_description = 0xce2;
        @StringRes
        public static final int character_counter_overflowed_content_description = 0xce3;
        @StringRes
        public static final int character_counter_pattern = 0xce4;
        @StringRes
        public static final int click_retry = 0xce5;
        @StringRes
        public static final int common_price_range = 0xce6;
        @StringRes
        public static final int confirm = 0xce7;
        @StringRes
        public static final int contact_landlord = 0xce8;
        @StringRes
        public static final int data_error = 0xce9;
        @StringRes
        public static final int data_loading = 0xcea;
        @StringRes
        public static final int done = 0xceb;
        @StringRes
        public static final int done_all = 0xcec;
        @StringRes
        public static final int empty_text = 0xced;
        @StringRes
        public static final int error_file_type = 0xcee;
        @StringRes
        public static final int error_no_video_activity = 0xcef;
        @StringRes
        public static final int error_over_count = 0xcf0;
        @StringRes
        public static final int error_over_count_default = 0xcf1;
        @StringRes
        public static final int error_over_original_count = 0xcf2;
        @StringRes
        public static final int error_over_original_size = 0xcf3;
        @StringRes
        public static final int error_over_quality = 0xcf4;
        @StringRes
        public static final int error_type_conflict = 0xcf5;
        @StringRes
        public static final int error_under_quality = 0xcf6;
        @StringRes
        public static final int fab_transformation_scrim_behavior = 0xcf7;
        @StringRes
        public static final int fab_transformation_sheet_behavior = 0xcf8;
        @StringRes
        public static final int gravity_center = 0xcf9;
        @StringRes
        public static final int gravity_left = 0xcfa;
        @StringRes
        public static final int gravity_right = 0xcfb;
        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior = 0xcfc;
        @StringRes
        public static final int hint_search_map = 0xcfd;
        @StringRes
        public static final int hms_abort = 0xcfe;
        @StringRes
        public static final int hms_abort_message = 0xcff;
        @StringRes
        public static final int hms_base_google = 0xd00;
        @StringRes
        public static final int hms_base_vmall = 0xd01;
        @StringRes
        public static final int hms_bindfaildlg_message = 0xd02;
        @StringRes
        public static final int hms_bindfaildlg_title = 0xd03;
        @StringRes
        public static final int hms_cancel = 0xd04;
        @StringRes
        public static final int hms_check_failure = 0xd05;
        @StringRes
        public static final int hms_check_no_update = 0xd06;
        @StringRes
        public static final int hms_checking = 0xd07;
        @StringRes
        public static final int hms_confirm = 0xd08;
        @StringRes
        public static final int hms_download_failure = 0xd09;
        @StringRes
        public static final int hms_download_no_space = 0xd0a;
        @StringRes
        public static final int hms_download_retry = 0xd0b;
        @StringRes
        public static final int hms_downloading = 0xd0c;
        @StringRes
        public static final int hms_downloading_loading = 0xd0d;
        @StringRes
        public static final int hms_downloading_new = 0xd0e;
        @StringRes
        public static final int hms_gamebox_name = 0xd0f;
        @StringRes
        public static final int hms_install = 0xd10;
        @StringRes
        public static final int hms_install_message = 0xd11;
        @StringRes
        public static final int hms_push_channel = 0xd12;
        @StringRes
        public static final int hms_push_google = 0xd13;
        @StringRes
        public static final int hms_push_vmall = 0xd14;
        @StringRes
        public static final int hms_retry = 0xd15;
        @StringRes
        public static final int hms_update = 0xd16;
        @StringRes
        public static final int hms_update_continue = 0xd17;
        @StringRes
        public static final int hms_update_message = 0xd18;
        @StringRes
        public static final int hms_update_message_new = 0xd19;
        @StringRes
        public static final int hms_update_nettype = 0xd1a;
        @StringRes
        public static final int hms_update_title = 0xd1b;
        @StringRes
        public static final int icon_content_description = 0xd1c;
        @StringRes
        public static final int image = 0xd1d;
        @StringRes
        public static final int img_desc = 0xd1e;
        @StringRes
        public static final int input_image_verify_code_please = 0xd1f;
        @StringRes
        public static final int input_psw_please = 0xd20;
        @StringRes
        public static final int input_verify_code_please = 0xd21;
        @StringRes
        public static final int invalid_pay_param_error = 0xd22;
        @StringRes
        public static final int location = 0xd23;
        @StringRes
        public static final int login_reg = 0xd24;
        @StringRes
        public static final int mdtp_am = 0xd25;
        @StringRes
        public static final int mdtp_ampm_circle_radius_multiplier = 0xd26;
        @StringRes
        public static final int mdtp_cancel = 0xd27;
        @StringRes
        public static final int mdtp_circle_radius_multiplier = 0xd28;
        @StringRes
        public static final int mdtp_circle_radius_multiplier_24HourMode = 0xd29;
        @StringRes
        public static final int mdtp_date = 0xd2a;
        @StringRes
        public static final int mdtp_date_v1_monthyear = 0xd2b;
        @StringRes
        public static final int mdtp_date_v2_daymonthyear = 0xd2c;
        @StringRes
        public static final int mdtp_day_of_week_label_typeface = 0xd2d;
        @StringRes
        public static final int mdtp_day_picker_description = 0xd2e;
        @StringRes
        public static final int mdtp_deleted_key = 0xd2f;
        @StringRes
        public static final int mdtp_done_label = 0xd30;
        @StringRes
        public static final int mdtp_hour_picker_description = 0xd31;
        @StringRes
        public static final int mdtp_item_is_selected = 0xd32;
        @StringRes
        public static final int mdtp_minute_picker_description = 0xd33;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_inner = 0xd34;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_normal = 0xd35;
        @StringRes
        public static final int mdtp_numbers_radius_multiplier_outer = 0xd36;
        @StringRes
        public static final int mdtp_ok = 0xd37;
        @StringRes
        public static final int mdtp_pm = 0xd38;
        @StringRes
        public static final int mdtp_radial_numbers_typeface = 0xd39;
        @StringRes
        public static final int mdtp_sans_serif = 0xd3a;
        @StringRes
        public static final int mdtp_second_picker_description = 0xd3b;
        @StringRes
        public static final int mdtp_select_day = 0xd3c;
        @StringRes
        public static final int mdtp_select_hours = 0xd3d;
        @StringRes
        public static final int mdtp_select_minutes = 0xd3e;
        @StringRes
        public static final int mdtp_select_seconds = 0xd3f;
        @StringRes
        public static final int mdtp_select_year = 0xd40;
        @StringRes
        public static final int mdtp_selection_radius_multiplier = 0xd41;
        @StringRes
        public static final int mdtp_text_size_multiplier_inner = 0xd42;
        @StringRes
        public static final int mdtp_text_size_multiplier_normal = 0xd43;
        @StringRes
        public static final int mdtp_text_size_multiplier_outer = 0xd44;
        @StringRes
        public static final int mdtp_time = 0xd45;
        @StringRes
        public static final int mdtp_time_placeholder = 0xd46;
        @StringRes
        public static final int mdtp_time_separator = 0xd47;
        @StringRes
        public static final int mdtp_year_picker_description = 0xd48;
        /**
         * mg_toast_max comes before mgitem_emoji_not_support because '_' (0x5f) sorts below 'i'
         * (0x69).
         */
        @StringRes
        public static final int mg_toast_max = 0xd49;
        @StringRes
        public static final int mgitem_emoji_not_support = 0xd4a;
        @StringRes
        public static final int mgwebkit_close = 0xd4b;
        @StringRes
        public static final int msg_error = 0xd4c;
        @StringRes
        public static final int msg_full_image = 0xd4d;
        @StringRes
        public static final int msg_loading_image = 0xd4e;
        @StringRes
        public static final int msg_no_image = 0xd4f;
        @StringRes
        public static final int msg_no_selected = 0xd50;
        @StringRes
        public static final int msg_permission = 0xd51;
        @StringRes
        public static final int mtrl_chip_close_icon_content_description = 0xd52;
        @StringRes
        public static final int no_data = 0xd53;
        @StringRes
        public static final int parse_pay_param_error = 0xd54;
        @StringRes
        public static final int password_toggle_content_description = 0xd55;
        @StringRes
        public static final int path_password_eye = 0xd56;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0xd57;
        @StringRes
        public static final int path_password_eye_mask_visible = 0xd58;
        @StringRes
        public static final int path_password_strike_through = 0xd59;
        @StringRes
        public static final int payment_count_down_prefix = 0xd5a;
        @StringRes
        public static final int photo_grid_capture = 0xd5b;
        @StringRes
        public static final int prb_default_symbolic_string = 0xd5c;
        @StringRes
        public static final int push_cat_body = 0xd5d;
        @StringRes
        public static final int push_cat_head = 0xd5e;
        @StringRes
        public static final int rent = 0xd5f;
        @StringRes
        public static final int reset = 0xd60;
        @StringRes
        public static final int roomsearch_bill_instructions = 0xd61;
        @StringRes
        public static final int search_menu_title = 0xd62;
        @StringRes
        public static final int srl_component_falsify = 0xd63;
        @StringRes
        public static final int srl_content_empty = 0xd64;
        @StringRes
        public static final int srl_footer_failed = 0xd65;
        @StringRes
        public static final int srl_footer_finish = 0xd66;
        @StringRes
        public static final int srl_footer_loading = 0xd67;
        @StringRes
        public static final int srl_footer_nothing = 0xd68;
        @StringRes
        public static final int srl_footer_pulling = 0xd69;
        @StringRes
        public static final int srl_footer_refreshing = 0xd6a;
        @StringRes
        public static final int srl_footer_release = 0xd6b;
        @StringRes
        public static final int srl_header_failed = 0xd6c;
        @StringRes
        public static final int srl_header_finish = 0xd6d;
        @StringRes
        public static final int srl_header_loading = 0xd6e;
        @StringRes
        public static final int srl_header_pulling = 0xd6f;
        @StringRes
        public static final int srl_header_refreshing = 0xd70;
        @StringRes
        public static final int srl_header_release = 0xd71;
        @StringRes
        public static final int srl_header_secondary = 0xd72;
        @StringRes
        public static final int srl_header_update = 0xd73;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0xd74;
        @StringRes
        public static final int str_all_view = 0xd75;
        @StringRes
        public static final int sure = 0xd76;
        @StringRes
        public static final int titlebar_search_hint = 0xd77;
        @StringRes
        public static final int txt_data_loading = 0xd78;
        @StringRes
        public static final int type = 0xd79;
        @StringRes
        public static final int ucrop_error_input_data_is_absent = 0xd7a;
        @StringRes
        public static final int ucrop_label_edit_photo = 0xd7b;
        @StringRes
        public static final int ucrop_label_original = 0xd7c;
        @StringRes
        public static final int ucrop_menu_crop = 0xd7d;
        @StringRes
        public static final int ucrop_mutate_exception_hint = 0xd7e;
        /**
         * upsdk_app_dl_installing precedes upsdk_app_download_info_new because, after the shared
         * "upsdk_app_d", 'l' sorts before 'o'.
         */
        @StringRes
        public static final int upsdk_app_dl_installing = 0xd7f;
        @StringRes
        public static final int upsdk_app_download_info_new = 0xd80;
        @StringRes
        public static final int upsdk_app_size = 0xd81;
        @StringRes
        public static final int upsdk_app_version = 0xd82;
        @StringRes
        public static final int upsdk_cancel = 0xd83;
        @StringRes
        public static final int upsdk_checking_update_prompt = 0xd84;
        @StringRes
        public static final int upsdk_choice_update = 0xd85;
        @StringRes
        public static final int upsdk_connect_server_fail_prompt_toast = 0xd86;
        @StringRes
        public static final int upsdk_detail = 0xd87;
        @StringRes
        public static final int upsdk_getting_message_fail_prompt_toast = 0xd88;
        @StringRes
        public static final int upsdk_install = 0xd89;
        @StringRes
        public static final int upsdk_no_available_network_prompt_toast = 0xd8a;
        @StringRes
        public static final int upsdk_ota_app_name = 0xd8b;
        @StringRes
        public static final int upsdk_ota_cancel = 0xd8c;
        @StringRes
        public static final int upsdk_ota_force_cancel_new = 0xd8d;
        @StringRes
        public static final int upsdk_ota_notify_updatebtn = 0xd8e;
        @StringRes
        public static final int upsdk_ota_title = 0xd8f;
        @StringRes
        public static final int upsdk_storage_utils = 0xd90;
        @StringRes
        public static final int upsdk_store_url = 0xd91;
        @StringRes
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0xd92;
        @StringRes
        public static final int upsdk_third_app_dl_install_failed = 0xd93;
        @StringRes
        public static final int upsdk_third_app_dl_sure_cancel_download = 0xd94;
        @StringRes
        public static final int upsdk_update_check_no_new_version = 0xd95;
        @StringRes
        public static final int upsdk_updating = 0xd96;
        @StringRes
        public static final int version_is_update = 0xd97;
        /**
         * versionchecksdk_ names are all lower case, unlike the versionCheck style above. They are
         * kept exactly as spelled, since a reference must match the case.
         */
        @StringRes
        public static final int versionchecksdk_cancel = 0xd98;
        @StringRes
        public static final int versionchecksdk_check_new_version = 0xd99;
        @StringRes
        public static final int versionchecksdk_confirm = 0xd9a;
        @StringRes
        public static final int versionchecksdk_download_apkname = 0xd9b;
        @StringRes
        public static final int versionchecksdk_download_fail = 0xd9c;
        @StringRes
        public static final int versionchecksdk_download_fail_retry = 0xd9d;
        @StringRes
        public static final int versionchecksdk_download_finish = 0xd9e;
        @StringRes
        public static final int versionchecksdk_download_progress = 0xd9f;
        @StringRes
        public static final int versionchecksdk_downloading = 0xda0;
        @StringRes
        public static final int versionchecksdk_name = 0xda1;
        @StringRes
        public static final int versionchecksdk_progress = 0xda2;
        @StringRes
        public static final int versionchecksdk_retry = 0xda3;
        /**
         * Last string id, 0xda4, closing the 256-entry run that starts at 0xca5.
         */
        @StringRes
        public static final int versionchecksdk_write_permission_deny = 0xda4;
    }
}
