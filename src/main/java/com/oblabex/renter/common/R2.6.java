package com.oblabex.renter.common;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Every field below is a static final int with a constant initializer, so each is a compile-time
 * constant. That lets these names appear where Java demands constants, such as annotation values
 * and switch case labels. It also means javac copies the number into every class that reads it.
 * Changing a value here has no effect on already compiled users until they are recompiled too.
 */
public final class R2 {
	/**
	 * Holds view id constants. Within this class the values run from 0xad8 to 0xbc2 in steps of
	 * exactly one. That gives 0xbc2 - 0xad8 + 1 = 235 entries, one per field, so no two ids here
	 * share a value. A field added by hand must keep that uniqueness, or two views will compare
	 * equal by id.
	 */
	public static final class id {
		@IdRes
		public static final int rr_quick_login = 0xad8;
		@IdRes
		public static final int rv = 0xad9;
		@IdRes
		public static final int save_image_matrix = 0xada;
		@IdRes
		public static final int save_non_transition_alpha = 0xadb;
		@IdRes
		public static final int save_overlay_view = 0xadc;
		@IdRes
		public static final int save_scale_type = 0xadd;
		@IdRes
		public static final int sawtooth = 0xade;
		@IdRes
		public static final int scale = 0xadf;
		@IdRes
		public static final int scale_scroll_wheel = 0xae0;
		@IdRes
		public static final int screen = 0xae1;
		@IdRes
		public static final int scroll = 0xae2;
		/**
		 * Names are listed in plain ASCII order, not dictionary order. An uppercase letter (0x41
		 * to 0x5a) sorts before '_' (0x5f), which sorts before lowercase letters. So
		 * scrollIndicatorDown and scrollView come before scroll_layout, and values rise in that
		 * same order. A new name inserted out of this order still compiles, but breaks the
		 * one-apart sequence a reader relies on here.
		 */
		@IdRes
		public static final int scrollIndicatorDown = 0xae3;
		@IdRes
		public static final int scrollIndicatorUp = 0xae4;
		@IdRes
		public static final int scrollView = 0xae5;
		@IdRes
		public static final int scroll_layout = 0xae6;
		@IdRes
		public static final int scrollable = 0xae7;
		@IdRes
		public static final int search = 0xae8;
		@IdRes
		public static final int searchView = 0xae9;
		@IdRes
		public static final int search_badge = 0xaea;
		@IdRes
		public static final int search_bar = 0xaeb;
		@IdRes
		public static final int search_button = 0xaec;
		@IdRes
		public static final int search_close_btn = 0xaed;
		@IdRes
		public static final int search_edit_frame = 0xaee;
		@IdRes
		public static final int search_go_btn = 0xaef;
		@IdRes
		public static final int search_mag_icon = 0xaf0;
		@IdRes
		public static final int search_plate = 0xaf1;
		@IdRes
		public static final int search_src_text = 0xaf2;
		@IdRes
		public static final int search_voice_btn = 0xaf3;
		@IdRes
		public static final int seconds = 0xaf4;
		@IdRes
		public static final int seconds_space = 0xaf5;
		@IdRes
		public static final int select_dialog_listview = 0xaf6;
		@IdRes
		public static final int selected = 0xaf7;
		@IdRes
		public static final int selected_album = 0xaf8;
		@IdRes
		public static final int separator = 0xaf9;
		@IdRes
		public static final int separator_seconds = 0xafa;
		@IdRes
		public static final int shortcut = 0xafb;
		@IdRes
		public static final int shortcut_layout = 0xafc;
		@IdRes
		public static final int showCustom = 0xafd;
		@IdRes
		public static final int showHome = 0xafe;
		@IdRes
		public static final int showTitle = 0xaff;
		/**
		 * 0xaff + 1 = 0xb00; the count simply carries into the next hex digit. Nothing special
		 * happens at this value.
		 */
		@IdRes
		public static final int sin = 0xb00;
		@IdRes
		public static final int size = 0xb01;
		@IdRes
		public static final int size_layout = 0xb02;
		@IdRes
		public static final int slide = 0xb03;
		@IdRes
		public static final int smallLabel = 0xb04;
		@IdRes
		public static final int sms_code_et = 0xb05;
		@IdRes
		public static final int sms_code_ti_layout = 0xb06;
		@IdRes
		public static final int snackbar_action = 0xb07;
		@IdRes
		public static final int snackbar_text = 0xb08;
		@IdRes
		public static final int snap = 0xb09;
		@IdRes
		public static final int solid = 0xb0a;
		@IdRes
		public static final int spacer = 0xb0b;
		@IdRes
		public static final int spline = 0xb0c;
		@IdRes
		public static final int split_action_bar = 0xb0d;
		@IdRes
		public static final int spread = 0xb0e;
		@IdRes
		public static final int spread_inside = 0xb0f;
		@IdRes
		public static final int square = 0xb10;
		@IdRes
		public static final int src_atop = 0xb11;
		@IdRes
		public static final int src_in = 0xb12;
		@IdRes
		public static final int src_over = 0xb13;
		@IdRes
		public static final int standard = 0xb14;
		@IdRes
		public static final int start = 0xb15;
		@IdRes
		public static final int startHorizontal = 0xb16;
		@IdRes
		public static final int startVertical = 0xb17;
		@IdRes
		public static final int state_aspect_ratio = 0xb18;
		@IdRes
		public static final int state_rotate = 0xb19;
		@IdRes
		public static final int state_scale = 0xb1a;
		@IdRes
		public static final int status_bar_latest_event_content = 0xb1b;
		@IdRes
		public static final int stretch = 0xb1c;
		@IdRes
		public static final int submenuarrow = 0xb1d;
		@IdRes
		public static final int submit_area = 0xb1e;
		@IdRes
		public static final int subtxt = 0xb1f;
		@IdRes
		public static final int tabContainer = 0xb20;
		@IdRes
		public static final int tabMode = 0xb21;
		@IdRes
		public static final int tabnumIndicator = 0xb22;
		@IdRes
		public static final int tabs = 0xb23;
		@IdRes
		public static final int tag_accessibility_actions = 0xb24;
		@IdRes
		public static final int tag_accessibility_clickable_spans = 0xb25;
		@IdRes
		public static final int tag_accessibility_heading = 0xb26;
		@IdRes
		public static final int tag_accessibility_pane_title = 0xb27;
		@IdRes
		public static final int tag_layout_helper_bg = 0xb28;
		@IdRes
		public static final int tag_on_apply_window_listener = 0xb29;
		@IdRes
		public static final int tag_on_receive_content_listener = 0xb2a;
		@IdRes
		public static final int tag_on_receive_content_mime_types = 0xb2b;
		@IdRes
		public static final int tag_screen_reader_focusable = 0xb2c;
		@IdRes
		public static final int tag_state_description = 0xb2d;
		@IdRes
		public static final int tag_transition_group = 0xb2e;
		@IdRes
		public static final int tag_unhandled_key_event_manager = 0xb2f;
		@IdRes
		public static final int tag_unhandled_key_listeners = 0xb30;
		@IdRes
		public static final int tag_window_insets_animation_callback = 0xb31;
		/**
		 * text and text2 are distinct fields with adjacent values, 0xb32 and 0xb33. Code that
		 * tells views apart by id must not treat one as a prefix of the other.
		 */
		@IdRes
		public static final int text = 0xb32;
		@IdRes
		public static final int text2 = 0xb33;
		@IdRes
		public static final int textSpacerNoButtons = 0xb34;
		@IdRes
		public static final int textSpacerNoTitle = 0xb35;
		@IdRes
		public static final int textView = 0xb36;
		@IdRes
		public static final int text_input_password_toggle = 0xb37;
		@IdRes
		public static final int text_view_rotate = 0xb38;
		@IdRes
		public static final int text_view_scale = 0xb39;
		@IdRes
		public static final int textinput_counter = 0xb3a;
		@IdRes
		public static final int textinput_error = 0xb3b;
		@IdRes
		public static final int textinput_helper_text = 0xb3c;
		@IdRes
		public static final int third_app_dl_progress_text = 0xb3d;
		@IdRes
		public static final int third_app_dl_progressbar = 0xb3e;
		@IdRes
		public static final int third_app_warn_text = 0xb3f;
		@IdRes
		public static final int time = 0xb40;
		@IdRes
		public static final int time_display = 0xb41;
		@IdRes
		public static final int time_display_background = 0xb42;
		@IdRes
		public static final int time_picker = 0xb43;
		@IdRes
		public static final int time_picker_dialog = 0xb44;
		@IdRes
		public static final int time_picker_header = 0xb45;
		@IdRes
		public static final int tips_content = 0xb46;
		@IdRes
		public static final int tips_title = 0xb47;
		@IdRes
		public static final int title = 0xb48;
		@IdRes
		public static final int titleDividerNoCustom = 0xb49;
		@IdRes
		public static final int titleView = 0xb4a;
		@IdRes
		public static final int title_template = 0xb4b;
		@IdRes
		public static final int title_text = 0xb4c;
		@IdRes
		public static final int title_view = 0xb4d;
		@IdRes
		public static final int toggle = 0xb4e;
		@IdRes
		public static final int tool_bar = 0xb4f;
		@IdRes
		public static final int toolbar = 0xb50;
		@IdRes
		public static final int toolbar_album_bar = 0xb51;
		@IdRes
		public static final int toolbar_picker_bar = 0xb52;
		@IdRes
		public static final int toolbar_title = 0xb53;
		@IdRes
		public static final int top = 0xb54;
		@IdRes
		public static final int topPanel = 0xb55;
		@IdRes
		public static final int top_back = 0xb56;
		@IdRes
		public static final int top_divider_line = 0xb57;
		@IdRes
		public static final int top_line = 0xb58;
		@IdRes
		public static final int top_mask = 0xb59;
		@IdRes
		public static final int top_openpicture = 0xb5a;
		@IdRes
		public static final int top_toolbar = 0xb5b;
		@IdRes
		public static final int touch_outside = 0xb5c;
		@IdRes
		public static final int transitionToEnd = 0xb5d;
		@IdRes
		public static final int transitionToStart = 0xb5e;
		@IdRes
		public static final int transition_current_scene = 0xb5f;
		@IdRes
		public static final int transition_layout_save = 0xb60;
		@IdRes
		public static final int transition_position = 0xb61;
		@IdRes
		public static final int transition_scene_layoutid_cache = 0xb62;
		@IdRes
		public static final int transition_transform = 0xb63;
		@IdRes
		public static final int triangle = 0xb64;
		@IdRes
		public static final int triangle_view = 0xb65;
		/**
		 * Same ASCII rule: tv, then tvBadge through tvTitle_col, then tv_action, because 'B'
		 * through 'T' sort before '_'. Values 0xb66 through 0xb72 follow that order without gaps.
		 */
		@IdRes
		public static final int tv = 0xb66;
		@IdRes
		public static final int tvBadge = 0xb67;
		@IdRes
		public static final int tvClose = 0xb68;
		@IdRes
		public static final int tvMenu = 0xb69;
		@IdRes
		public static final int tvMenuBadge = 0xb6a;
		@IdRes
		public static final int tvMessage = 0xb6b;
		@IdRes
		public static final int tvMore = 0xb6c;
		@IdRes
		public static final int tvRichpushTitle = 0xb6d;
		@IdRes
		public static final int tvRightButton = 0xb6e;
		@IdRes
		public static final int tvRightButtonBadge = 0xb6f;
		@IdRes
		public static final int tvTitle = 0xb70;
		@IdRes
		public static final int tvTitle_col = 0xb71;
		@IdRes
		public static final int tv_action = 0xb72;
		@IdRes
		public static final int tv_amount = 0xb73;
		@IdRes
		public static final int tv_block = 0xb74;
		@IdRes
		public static final int tv_confirm = 0xb75;
		@IdRes
		public static final int tv_content = 0xb76;
		@IdRes
		public static final int tv_delete = 0xb77;
		@IdRes
		public static final int tv_details = 0xb78;
		@IdRes
		public static final int tv_empty_tips = 0xb79;
		@IdRes
		public static final int tv_error_tip = 0xb7a;
		@IdRes
		public static final int tv_groupHint = 0xb7b;
		@IdRes
		public static final int tv_groupName = 0xb7c;
		@IdRes
		public static final int tv_key = 0xb7d;
		@IdRes
		public static final int tv_loading_tips = 0xb7e;
		@IdRes
		public static final int tv_loard_name = 0xb7f;
		@IdRes
		public static final int tv_login_title = 0xb80;
		@IdRes
		public static final int tv_message_content = 0xb81;
		@IdRes
		public static final int tv_message_time = 0xb82;
		@IdRes
		public static final int tv_message_type = 0xb83;
		@IdRes
		public static final int tv_name = 0xb84;
		@IdRes
		public static final int tv_number = 0xb85;
		@IdRes
		public static final int tv_order_num = 0xb86;
		@IdRes
		public static final int tv_parent_name = 0xb87;
		@IdRes
		public static final int tv_price = 0xb88;
		@IdRes
		public static final int tv_price_title = 0xb89;
		@IdRes
		public static final int tv_progress = 0xb8a;
		@IdRes
		public static final int tv_prompt = 0xb8b;
		@IdRes
		public static final int tv_required = 0xb8c;
		@IdRes
		public static final int tv_retry_tips = 0xb8d;
		@IdRes
		public static final int tv_ruleHint = 0xb8e;
		@IdRes
		public static final int tv_spinner_content = 0xb8f;
		@IdRes
		public static final int tv_subName = 0xb90;
		@IdRes
		public static final int tv_time = 0xb91;
		@IdRes
		public static final int tv_title = 0xb92;
		@IdRes
		public static final int tv_unit = 0xb93;
		@IdRes
		public static final int tv_user_protocol = 0xb94;
		@IdRes
		public static final int tv_value = 0xb95;
		@IdRes
		public static final int txt = 0xb96;
		@IdRes
		public static final int txt_album_count = 0xb97;
		@IdRes
		public static final int txt_album_msg = 0xb98;
		@IdRes
		public static final int txt_album_name = 0xb99;
		@IdRes
		public static final int txt_babel = 0xb9a;
		@IdRes
		public static final int txt_desc = 0xb9b;
		@IdRes
		public static final int txt_info = 0xb9c;
		@IdRes
		public static final int txt_price = 0xb9d;
		@IdRes
		public static final int txt_subway_info = 0xb9e;
		@IdRes
		public static final int txt_title = 0xb9f;
		@IdRes
		public static final int ucrop = 0xba0;
		@IdRes
		public static final int ucrop_frame = 0xba1;
		@IdRes
		public static final int ucrop_photobox = 0xba2;
		@IdRes
		public static final int unchecked = 0xba3;
		@IdRes
		public static final int uniform = 0xba4;
		@IdRes
		public static final int unlabeled = 0xba5;
		@IdRes
		public static final int up = 0xba6;
		@IdRes
		public static final int useLogo = 0xba7;
		@IdRes
		public static final int version_layout = 0xba8;
		@IdRes
		public static final int version_textview = 0xba9;
		@IdRes
		public static final int vertical = 0xbaa;
		@IdRes
		public static final int video_duration = 0xbab;
		@IdRes
		public static final int video_play_button = 0xbac;
		@IdRes
		public static final int viewPager = 0xbad;
		@IdRes
		public static final int view_bg_line = 0xbae;
		@IdRes
		public static final int view_bottom_line = 0xbaf;
		@IdRes
		public static final int view_line = 0xbb0;
		@IdRes
		public static final int view_offset_helper = 0xbb1;
		@IdRes
		public static final int view_overlay = 0xbb2;
		@IdRes
		public static final int view_shade = 0xbb3;
		@IdRes
		public static final int visible = 0xbb4;
		@IdRes
		public static final int voice = 0xbb5;
		@IdRes
		public static final int vp_detail_pager = 0xbb6;
		@IdRes
		public static final int web = 0xbb7;
		@IdRes
		public static final int webView = 0xbb8;
		@IdRes
		public static final int web_view_container = 0xbb9;
		@IdRes
		public static final int wheel = 0xbba;
		@IdRes
		public static final int withText = 0xbbb;
		@IdRes
		public static final int wrap = 0xbbc;
		@IdRes
		public static final int wrap_content = 0xbbd;
		@IdRes
		public static final int wrapper_controls = 0xbbe;
		@IdRes
		public static final int wrapper_reset_rotate = 0xbbf;
		@IdRes
		public static final int wrapper_rotate_by_angle = 0xbc0;
		@IdRes
		public static final int wrapper_states = 0xbc1;
		/**
		 * Last id in this class. Its value 0xbc2 closes the 235-entry range that starts at 0xad8.
		 */
		@IdRes
		public static final int wvPopwin = 0xbc2;
	}

	public static final class drawable {
		/**
		 * First drawable value, 0x7b2 (1970). Every drawable here is below every id in this file,
		 * the largest being 0x81a (2074) against the smallest id 0xad8 (2776).
		 */
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7b2;
		@DrawableRes
		public static final int abc_action_bar_item_background_material = 0x7b3;
		@DrawableRes
		public static final int abc_btn_borderless_material = 0x7b4;
		@DrawableRes
		public static final int abc_btn_check_material = 0x7b5;
		@DrawableRes
		public static final int abc_btn_check_material_anim = 0x7b6;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7b7;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7b8;
		@DrawableRes
		public static final int abc_btn_colored_material = 0x7b9;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 0x7ba;
		@DrawableRes
		public static final int abc_btn_radio_material = 0x7bb;
		@DrawableRes
		public static final int abc_btn_radio_material_anim = 0x7bc;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7bd;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7be;
		/**
		 * Digits inside a name sort as characters, not as numbers. 00001 comes before 00012
		 * because '0' < '1' at the fourth digit. The values 0x7bf and 0x7c0 follow that character
		 * order.
		 */
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7bf;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7c0;
		@DrawableRes
		public static final int abc_cab_background_internal_bg = 0x7c1;
		@DrawableRes
		public static final int abc_cab_background_top_material = 0x7c2;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 0x7c3;
		@DrawableRes
		public static final int abc_control_background_material = 0x7c4;
		@DrawableRes
		public static final int abc_dialog_material_background = 0x7c5;
		@DrawableRes
		public static final int abc_edit_text_material = 0x7c6;
		@DrawableRes
		public static final int abc_ic_ab_back_material = 0x7c7;
		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp = 0x7c8;
		@DrawableRes
		public static final int abc_ic_clear_material = 0x7c9;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7ca;
		@DrawableRes
		public static final int abc_ic_go_search_api_material = 0x7cb;
		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7cc;
		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7cd;
		@DrawableRes
		public static final int abc_ic_menu_overflow_material = 0x7ce;
		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7cf;
		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7d0;
		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha = 0x7d1;
		@DrawableRes
		public static final int abc_ic_search_api_material = 0x7d2;
		@DrawableRes
		public static final int abc_ic_star_black_16dp = 0x7d3;
		@DrawableRes
		public static final int abc_ic_star_black_36dp = 0x7d4;
		@DrawableRes
		public static final int abc_ic_star_black_48dp = 0x7d5;
		@DrawableRes
		public static final int abc_ic_star_half_black_16dp = 0x7d6;
		@DrawableRes
		public static final int abc_ic_star_half_black_36dp = 0x7d7;
		@DrawableRes
		public static final int abc_ic_star_half_black_48dp = 0x7d8;
		@DrawableRes
		public static final int abc_ic_voice_search_api_material = 0x7d9;
		@DrawableRes
		public static final int abc_item_background_holo_dark = 0x7da;
		@DrawableRes
		public static final int abc_item_background_holo_light = 0x7db;
		@DrawableRes
		public static final int abc_list_divider_material = 0x7dc;
		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha = 0x7dd;
		@DrawableRes
		public static final int abc_list_focused_holo = 0x7de;
		@DrawableRes
		public static final int abc_list_longpressed_holo = 0x7df;
		@DrawableRes
		public static final int abc_list_pressed_holo_dark = 0x7e0;
		@DrawableRes
		public static final int abc_list_pressed_holo_light = 0x7e1;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark = 0x7e2;
		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light = 0x7e3;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark = 0x7e4;
		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light = 0x7e5;
		@DrawableRes
		public static final int abc_list_selector_holo_dark = 0x7e6;
		@DrawableRes
		public static final int abc_list_selector_holo_light = 0x7e7;
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7e8;
		@DrawableRes
		public static final int abc_popup_background_mtrl_mult = 0x7e9;
		@DrawableRes
		public static final int abc_ratingbar_indicator_material = 0x7ea;
		@DrawableRes
		public static final int abc_ratingbar_material = 0x7eb;
		@DrawableRes
		public static final int abc_ratingbar_small_material = 0x7ec;
		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha = 0x7ed;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7ee;
		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7ef;
		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0;
		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha = 0x7f1;
		@DrawableRes
		public static final int abc_seekbar_thumb_material = 0x7f2;
		@DrawableRes
		public static final int abc_seekbar_tick_mark_material = 0x7f3;
		@DrawableRes
		public static final int abc_seekbar_track_material = 0x7f4;
		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha = 0x7f5;
		@DrawableRes
		public static final int abc_spinner_textfield_background_material = 0x7f6;
		@DrawableRes
		public static final int abc_switch_thumb_material = 0x7f7;
		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha = 0x7f8;
		@DrawableRes
		public static final int abc_tab_indicator_material = 0x7f9;
		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha = 0x7fa;
		@DrawableRes
		public static final int abc_text_cursor_material = 0x7fb;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_alpha = 0x7fc;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark = 0x7fd;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light = 0x7fe;
		/**
		 * The suffixes _alpha, _dark and _light are kept in ASCII order under each handle name:
		 * left, then middle, then right. Each group of three takes consecutive values, for example
		 * 0x7ff, 0x800 and 0x801 for middle.
		 */
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_alpha = 0x7ff;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark = 0x800;
		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light = 0x801;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_alpha = 0x802;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark = 0x803;
		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light = 0x804;
		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha = 0x805;
		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha = 0x806;
		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha = 0x807;
		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha = 0x808;
		@DrawableRes
		public static final int abc_textfield_search_material = 0x809;
		@DrawableRes
		public static final int abc_vector_test = 0x80a;
		@DrawableRes
		public static final int arrow_up = 0x80b;
		@DrawableRes
		public static final int avd_hide_password = 0x80c;
		@DrawableRes
		public static final int avd_show_password = 0x80d;
		@DrawableRes
		public static final int banner_ic_close = 0x80e;
		@DrawableRes
		public static final int banner_indicator_orange_selected = 0x80f;
		@DrawableRes
		public static final int banner_indicator_orange_unselected = 0x810;
		@DrawableRes
		public static final int banner_indicator_white_selected = 0x811;
		@DrawableRes
		public static final int banner_indicator_white_unselected = 0x812;
		@DrawableRes
		public static final int bg_button_corner = 0x813;
		@DrawableRes
		public static final int bg_circle = 0x814;
		@DrawableRes
		public static final int bg_circle_input_green = 0x815;
		@DrawableRes
		public static final int bg_circle_room_map_fliter = 0x816;
		@DrawableRes
		public static final int bg_common_bottom_btn = 0x817;
		@DrawableRes
		public static final int bg_common_divider = 0x818;
		@DrawableRes
		public static final int bg_corner_dialog = 0x819;
		/**
		 * Last drawable in this class. Its value 0x81a closes the 105-entry range that starts at
		 * 0x7b2.
		 */
		@DrawableRes
		public static final int bg_corner_white_10 = 0x81a;
	}
}
