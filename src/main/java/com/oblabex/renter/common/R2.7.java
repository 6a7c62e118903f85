package com.oblabex.renter.common;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Holds resource identifiers as plain int constants, with one nested class per resource kind. Each
 * field is static final with a literal initializer, so it is a compile-time constant. The Java
 * compiler copies the number into every class that reads it, and such a class keeps the old number
 * after a change here until it is itself recompiled. Because these fields are constant
 * expressions, they can also appear where Java requires one, such as annotation element values and
 * switch case labels. If two constants read by the same switch ever shared a value, that switch
 * would stop compiling.
 */
public final class R2 {

  /**
   * Attribute identifiers, numbered consecutively from 48 to 165 with no gaps. Names are in plain
   * character-code order and values rise with them. Adding or removing a name therefore shifts
   * every later value by one to keep the run unbroken.
   */
  public static final class attr {

    @AttrRes
    public static final int MGStatusView_defStyle = 48;

    @AttrRes
    public static final int actionBarDivider = 49;

    @AttrRes
    public static final int actionBarItemBackground = 50;

    @AttrRes
    public static final int actionBarPopupTheme = 51;

    @AttrRes
    public static final int actionBarSize = 52;

    @AttrRes
    public static final int actionBarSplitStyle = 53;

    @AttrRes
    public static final int actionBarStyle = 54;

    @AttrRes
    public static final int actionBarTabBarStyle = 55;

    @AttrRes
    public static final int actionBarTabStyle = 56;

    @AttrRes
    public static final int actionBarTabTextStyle = 57;

    @AttrRes
    public static final int actionBarTheme = 58;

    @AttrRes
    public static final int actionBarWidgetTheme = 59;

    @AttrRes
    public static final int actionButtonStyle = 60;

    @AttrRes
    public static final int actionDropDownStyle = 61;

    @AttrRes
    public static final int actionLayout = 62;

    @AttrRes
    public static final int actionMenuTextAppearance = 63;

    @AttrRes
    public static final int actionMenuTextColor = 64;

    @AttrRes
    public static final int actionModeBackground = 65;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 66;

    @AttrRes
    public static final int actionModeCloseDrawable = 67;

    @AttrRes
    public static final int actionModeCopyDrawable = 68;

    @AttrRes
    public static final int actionModeCutDrawable = 69;

    @AttrRes
    public static final int actionModeFindDrawable = 70;

    @AttrRes
    public static final int actionModePasteDrawable = 71;

    @AttrRes
    public static final int actionModePopupWindowStyle = 72;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 73;

    @AttrRes
    public static final int actionModeShareDrawable = 74;

    @AttrRes
    public static final int actionModeSplitBackground = 75;

    @AttrRes
    public static final int actionModeStyle = 76;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 77;

    @AttrRes
    public static final int actionOverflowButtonStyle = 78;

    @AttrRes
    public static final int actionOverflowMenuStyle = 79;

    @AttrRes
    public static final int actionProviderClass = 80;

    @AttrRes
    public static final int actionTextColorAlpha = 81;

    @AttrRes
    public static final int actionViewClass = 82;

    @AttrRes
    public static final int activityChooserViewStyle = 83;

    @AttrRes
    public static final int ajustDrawable = 84;

    @AttrRes
    public static final int album_dropdown_count_color = 85;

    @AttrRes
    public static final int album_dropdown_title_color = 86;

    @AttrRes
    public static final int album_element_color = 87;

    @AttrRes
    public static final int album_emptyView = 88;

    @AttrRes
    public static final int album_emptyView_textColor = 89;

    @AttrRes
    public static final int album_thumbnail_placeholder = 90;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 91;

    @AttrRes
    public static final int alertDialogCenterButtons = 92;

    @AttrRes
    public static final int alertDialogStyle = 93;

    @AttrRes
    public static final int alertDialogTheme = 94;

    @AttrRes
    public static final int alertDialogTitleIconStyle = 95;

    @AttrRes
    public static final int alertDialogTitlePanelStyle = 96;

    @AttrRes
    public static final int alertDialogTitleTextStyle = 97;

    @AttrRes
    public static final int allowStacking = 98;

    @AttrRes
    public static final int alpha = 99;

    @AttrRes
    public static final int alphabeticModifiers = 100;

    @AttrRes
    public static final int altSrc = 101;

    @AttrRes
    public static final int animAlphaStart = 102;

    @AttrRes
    public static final int animDuration = 103;

    @AttrRes
    public static final int animate_relativeTo = 104;

    @AttrRes
    public static final int animationDuration = 105;

    @AttrRes
    public static final int animationMode = 106;

    @AttrRes
    public static final int applyMotionScene = 107;

    @AttrRes
    public static final int arcMode = 108;

    @AttrRes
    public static final int arrowHeadLength = 109;

    @AttrRes
    public static final int arrowShaftLength = 110;

    @AttrRes
    public static final int attributeName = 111;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 112;

    @AttrRes
    public static final int autoSizeMaxTextSize = 113;

    @AttrRes
    public static final int autoSizeMinTextSize = 114;

    @AttrRes
    public static final int autoSizePresetSizes = 115;

    @AttrRes
    public static final int autoSizeStepGranularity = 116;

    @AttrRes
    public static final int autoSizeTextType = 117;

    @AttrRes
    public static final int background = 118;

    @AttrRes
    public static final int backgroundSplit = 119;

    @AttrRes
    public static final int backgroundStacked = 120;

    @AttrRes
    public static final int backgroundTint = 121;

    @AttrRes
    public static final int backgroundTintMode = 122;

    @AttrRes
    public static final int banner_default_image = 123;

    @AttrRes
    public static final int banner_layout = 124;

    @AttrRes
    public static final int banner_ratio = 125;

    @AttrRes
    public static final int barLength = 126;

    @AttrRes
    public static final int barWeight = 127;

    @AttrRes
    public static final int barrierAllowsGoneWidgets = 128;

    @AttrRes
    public static final int barrierDirection = 129;

    @AttrRes
    public static final int behavior_autoHide = 130;

    @AttrRes
    public static final int behavior_fitToContents = 131;

    @AttrRes
    public static final int behavior_hideable = 132;

    @AttrRes
    public static final int behavior_overlapTop = 133;

    @AttrRes
    public static final int behavior_peekHeight = 134;

    @AttrRes
    public static final int behavior_skipCollapsed = 135;

    @AttrRes
    public static final int borderWidth = 136;

    @AttrRes
    public static final int borderlessButtonStyle = 137;

    @AttrRes
    public static final int bottomAppBarStyle = 138;

    @AttrRes
    public static final int bottomLineColor = 139;

    @AttrRes
    public static final int bottomNavigationStyle = 140;

    @AttrRes
    public static final int bottomShadowHeight = 141;

    @AttrRes
    public static final int bottomSheetDialogTheme = 142;

    @AttrRes
    public static final int bottomSheetStyle = 143;

    @AttrRes
    public static final int bottomToolbar_apply_textColor = 144;

    @AttrRes
    public static final int bottomToolbar_bg = 145;

    @AttrRes
    public static final int bottomToolbar_preview_textColor = 146;

    @AttrRes
    public static final int boxBackgroundColor = 147;

    @AttrRes
    public static final int boxBackgroundMode = 148;

    @AttrRes
    public static final int boxCollapsedPaddingTop = 149;

    @AttrRes
    public static final int boxCornerRadiusBottomEnd = 150;

    @AttrRes
    public static final int boxCornerRadiusBottomStart = 151;

    @AttrRes
    public static final int boxCornerRadiusTopEnd = 152;

    @AttrRes
    public static final int boxCornerRadiusTopStart = 153;

    @AttrRes
    public static final int boxStrokeColor = 154;

    @AttrRes
    public static final int boxStrokeWidth = 155;

    @AttrRes
    public static final int brightness = 156;

    @AttrRes
    public static final int buttonBarButtonStyle = 157;

    @AttrRes
    public static final int buttonBarNegativeButtonStyle = 158;

    @AttrRes
    public static final int buttonBarNeutralButtonStyle = 159;

    @AttrRes
    public static final int buttonBarPositiveButtonStyle = 160;

    @AttrRes
    public static final int buttonBarStyle = 161;

    @AttrRes
    public static final int buttonBkgResId = 162;

    @AttrRes
    public static final int buttonCompat = 163;

    @AttrRes
    public static final int buttonGravity = 164;

    /**
     * Last attribute value. With the first at 48, this group holds 165 - 48 + 1 = 118 entries. The
     * next group in this class starts at 1070, so 166 through 1069 are not used here.
     */
    @AttrRes
    public static final int buttonIconDimen = 165;
  }

  /**
   * Boolean resource identifiers: six consecutive values from 1070 to 1075, in the same name order
   * as attr. The name bool is a legal Java identifier because only boolean is reserved.
   */
  public static final class bool {

    @BoolRes
    public static final int abc_action_bar_embed_tabs = 1070;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 1071;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1072;

    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 1073;

    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 1074;

    /**
     * Last boolean value, 1075. Colors start at 1349, leaving 1076 through 1348 unused in this
     * class, so the three groups never overlap.
     */
    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1075;
  }

  /**
   * Color identifiers, following the same rule of rising values in name order. They run from 1349
   * to 1538, which is 1538 - 1349 + 1 = 190 entries.
   */
  public static final class color {

    @ColorRes
    public static final int mdtp_transparent_black = 1349;

    @ColorRes
    public static final int mdtp_white = 1350;

    @ColorRes
    public static final int mtrl_bottom_nav_colored_item_tint = 1351;

    @ColorRes
    public static final int mtrl_bottom_nav_item_tint = 1352;

    @ColorRes
    public static final int mtrl_box_stroke_color = 1353;

    @ColorRes
    public static final int mtrl_btn_bg_color_disabled = 1354;

    @ColorRes
    public static final int mtrl_btn_bg_color_selector = 1355;

    @ColorRes
    public static final int mtrl_btn_ripple_color = 1356;

    @ColorRes
    public static final int mtrl_btn_stroke_color_selector = 1357;

    @ColorRes
    public static final int mtrl_btn_text_btn_ripple_color = 1358;

    @ColorRes
    public static final int mtrl_btn_text_color_disabled = 1359;

    @ColorRes
    public static final int mtrl_btn_text_color_selector = 1360;

    @ColorRes
    public static final int mtrl_btn_transparent_bg_color = 1361;

    @ColorRes
    public static final int mtrl_chip_background_color = 1362;

    @ColorRes
    public static final int mtrl_chip_close_icon_tint = 1363;

    @ColorRes
    public static final int mtrl_chip_ripple_color = 1364;

    @ColorRes
    public static final int mtrl_chip_surface_color = 1365;

    @ColorRes
    public static final int mtrl_chip_text_color = 1366;

    @ColorRes
    public static final int mtrl_dark_on_primary_disabled = 1367;

    @ColorRes
    public static final int mtrl_dark_on_primary_emphasis_high_type = 1368;

    @ColorRes
    public static final int mtrl_dark_on_primary_emphasis_medium = 1369;

    @ColorRes
    public static final int mtrl_dark_on_surface_disabled = 1370;

    @ColorRes
    public static final int mtrl_dark_on_surface_emphasis_high_type = 1371;

    @ColorRes
    public static final int mtrl_dark_on_surface_emphasis_medium = 1372;

    @ColorRes
    public static final int mtrl_error = 1373;

    @ColorRes
    public static final int mtrl_fab_ripple_color = 1374;

    @ColorRes
    public static final int mtrl_on_primary_disabled = 1375;

    @ColorRes
    public static final int mtrl_on_primary_emphasis_high_type = 1376;

    @ColorRes
    public static final int mtrl_on_primary_emphasis_medium = 1377;

    @ColorRes
    public static final int mtrl_on_surface_disabled = 1378;

    @ColorRes
    public static final int mtrl_on_surface_emphasis_high_type = 1379;

    @ColorRes
    public static final int mtrl_on_surface_emphasis_medium = 1380;

    @ColorRes
    public static final int mtrl_scrim_color = 1381;

    @ColorRes
    public static final int mtrl_tabs_colored_ripple_color = 1382;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector = 1383;

    @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored = 1384;

    @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector = 1385;

    @ColorRes
    public static final int mtrl_tabs_ripple_color = 1386;

    @ColorRes
    public static final int mtrl_text_btn_text_color_selector = 1387;

    @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color = 1388;

    @ColorRes
    public static final int mtrl_textinput_disabled_color = 1389;

    @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color = 1390;

    @ColorRes
    public static final int mtrl_textinput_focused_box_stroke_color = 1391;

    @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color = 1392;

    @ColorRes
    public static final int notification_action_color_filter = 1393;

    @ColorRes
    public static final int notification_icon_bg_color = 1394;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1395;

    @ColorRes
    public static final int orange = 1396;

    @ColorRes
    public static final int orange_light = 1397;

    @ColorRes
    public static final int orange_pressed = 1398;

    @ColorRes
    public static final int order_btn_orange = 1399;

    @ColorRes
    public static final int pink_light = 1400;

    @ColorRes
    public static final int preview_bottom_size = 1401;

    @ColorRes
    public static final int preview_bottom_toolbar_bg = 1402;

    @ColorRes
    public static final int primary_dark_material_dark = 1403;

    @ColorRes
    public static final int primary_dark_material_light = 1404;

    @ColorRes
    public static final int primary_material_dark = 1405;

    @ColorRes
    public static final int primary_material_light = 1406;

    @ColorRes
    public static final int primary_text_default_material_dark = 1407;

    @ColorRes
    public static final int primary_text_default_material_light = 1408;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 1409;

    @ColorRes
    public static final int primary_text_disabled_material_light = 1410;

    @ColorRes
    public static final int radio_txt_style3 = 1411;

    @ColorRes
    public static final int radio_txt_style4 = 1412;

    @ColorRes
    public static final int radio_txt_style5 = 1413;

    @ColorRes
    public static final int rect_gray_color = 1414;

    @ColorRes
    public static final int rect_green_color = 1415;

    @ColorRes
    public static final int red = 1416;

    @ColorRes
    public static final int red_dark = 1417;

    @ColorRes
    public static final int red_light = 1418;

    @ColorRes
    public static final int red_pressed = 1419;

    @ColorRes
    public static final int renttype_item = 1420;

    @ColorRes
    public static final int ripple_material_dark = 1421;

    @ColorRes
    public static final int ripple_material_light = 1422;

    @ColorRes
    public static final int room_list_high_filter_txt_style = 1423;

    @ColorRes
    public static final int schedule_bg_item = 1424;

    @ColorRes
    public static final int schedule_bg_line = 1425;

    @ColorRes
    public static final int sdk_white = 1426;

    @ColorRes
    public static final int second_color = 1427;

    @ColorRes
    public static final int secondary_text_default_material_dark = 1428;

    @ColorRes
    public static final int secondary_text_default_material_light = 1429;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 1430;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 1431;

    @ColorRes
    public static final int selector_btn_borderless = 1432;

    @ColorRes
    public static final int selector_room_filter_color_txt = 1433;

    /**
     * The ordering compares names as text, not as numbers. As a result, line 10 (1435), 11, 12, 13
     * and 16 all come before line 2 (1440). A newly numbered line has to be slotted by that text
     * order, and every value after it moves up by one.
     */
    @ColorRes
    public static final int sh_metro_line_1 = 1434;

    @ColorRes
    public static final int sh_metro_line_10 = 1435;

    @ColorRes
    public static final int sh_metro_line_11 = 1436;

    @ColorRes
    public static final int sh_metro_line_12 = 1437;

    @ColorRes
    public static final int sh_metro_line_13 = 1438;

    @ColorRes
    public static final int sh_metro_line_16 = 1439;

    @ColorRes
    public static final int sh_metro_line_2 = 1440;

    @ColorRes
    public static final int sh_metro_line_3 = 1441;

    @ColorRes
    public static final int sh_metro_line_4 = 1442;

    @ColorRes
    public static final int sh_metro_line_5 = 1443;

    @ColorRes
    public static final int sh_metro_line_6 = 1444;

    @ColorRes
    public static final int sh_metro_line_7 = 1445;

    @ColorRes
    public static final int sh_metro_line_8 = 1446;

    @ColorRes
    public static final int sh_metro_line_9 = 1447;

    @ColorRes
    public static final int star_red = 1448;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 1449;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 1450;

    @ColorRes
    public static final int switch_thumb_material_dark = 1451;

    @ColorRes
    public static final int switch_thumb_material_light = 1452;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 1453;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 1454;

    @ColorRes
    public static final int sz_metro_line_huan_zhong = 1455;

    @ColorRes
    public static final int sz_metro_line_long_gang = 1456;

    @ColorRes
    public static final int sz_metro_line_long_hua = 1457;

    @ColorRes
    public static final int sz_metro_line_luo_bao = 1458;

    @ColorRes
    public static final int sz_metro_line_she_kou = 1459;

    /**
     * An uppercase C sorts before an underscore, so textColorPrimary (1460) precedes
     * text_color_gray (1461). An underscore in turn sorts before a lowercase c, which places
     * textcolor_ca_status (1464) after text_color_unselected (1463).
     */
    @ColorRes
    public static final int textColorPrimary = 1460;

    @ColorRes
    public static final int text_color_gray = 1461;

    @ColorRes
    public static final int text_color_selected = 1462;

    @ColorRes
    public static final int text_color_unselected = 1463;

    @ColorRes
    public static final int textcolor_ca_status = 1464;

    @ColorRes
    public static final int textcolor_form = 1465;

    @ColorRes
    public static final int textcolor_keyword = 1466;

    @ColorRes
    public static final int textcolor_primary = 1467;

    @ColorRes
    public static final int third_color = 1468;

    @ColorRes
    public static final int tooltip_background_dark = 1469;

    @ColorRes
    public static final int tooltip_background_light = 1470;

    @ColorRes
    public static final int transparent = 1471;

    @ColorRes
    public static final int transparent_dark = 1472;

    @ColorRes
    public static final int transparent_light = 1473;

    @ColorRes
    public static final int transparent_orange = 1474;

    @ColorRes
    public static final int tx_color_black_light = 1475;

    @ColorRes
    public static final int tx_color_gray = 1476;

    @ColorRes
    public static final int tx_color_gray_dark = 1477;

    @ColorRes
    public static final int tx_color_gray_light = 1478;

    @ColorRes
    public static final int tx_color_hint = 1479;

    @ColorRes
    public static final int tx_color_hint_light = 1480;

    @ColorRes
    public static final int tx_color_schedule_line = 1481;

    @ColorRes
    public static final int type_font_blue = 1482;

    @ColorRes
    public static final int type_font_green = 1483;

    @ColorRes
    public static final int type_font_purple = 1484;

    @ColorRes
    public static final int ucrop_color_crop_background = 1485;

    @ColorRes
    public static final int ucrop_color_default_crop_frame = 1486;

    @ColorRes
    public static final int ucrop_color_default_crop_grid = 1487;

    @ColorRes
    public static final int ucrop_color_default_dimmed = 1488;

    @ColorRes
    public static final int ucrop_color_default_logo = 1489;

    @ColorRes
    public static final int ucrop_color_progress_wheel_line = 1490;

    @ColorRes
    public static final int ucrop_color_statusbar = 1491;

    @ColorRes
    public static final int ucrop_color_toolbar = 1492;

    @ColorRes
    public static final int ucrop_color_toolbar_widget = 1493;

    @ColorRes
    public static final int ucrop_color_widget = 1494;

    @ColorRes
    public static final int ucrop_color_widget_active = 1495;

    @ColorRes
    public static final int ucrop_color_widget_background = 1496;

    @ColorRes
    public static final int ucrop_color_widget_text = 1497;

    @ColorRes
    public static final int ucrop_scale_text_view_selector = 1498;

    @ColorRes
    public static final int upsdk_blue_text_007dff = 1499;

    @ColorRes
    public static final int upsdk_category_button_select_pressed = 1500;

    @ColorRes
    public static final int upsdk_white = 1501;

    @ColorRes
    public static final int versionchecklib_theme_color = 1502;

    @ColorRes
    public static final int white = 1503;

    @ColorRes
    public static final int white_12 = 1504;

    @ColorRes
    public static final int white_30 = 1505;

    @ColorRes
    public static final int white_light = 1506;

    @ColorRes
    public static final int white_pressed = 1507;

    @ColorRes
    public static final int white_pressed_gray = 1508;

    @ColorRes
    public static final int white_trans = 1509;

    @ColorRes
    public static final int window = 1510;

    @ColorRes
    public static final int window_bg = 1511;

    @ColorRes
    public static final int yellow = 1512;

    @ColorRes
    public static final int yellow_light = 1513;

    @ColorRes
    public static final int yellow_lights = 1514;

    @ColorRes
    public static final int zhihu_album_dropdown_count_text = 1515;

    @ColorRes
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 1516;

    @ColorRes
    public static final int zhihu_album_dropdown_title_text = 1517;

    @ColorRes
    public static final int zhihu_album_empty_view = 1518;

    @ColorRes
    public static final int zhihu_album_popup_bg = 1519;

    @ColorRes
    public static final int zhihu_bottom_toolbar_apply = 1520;

    @ColorRes
    public static final int zhihu_bottom_toolbar_apply_text = 1521;

    @ColorRes
    public static final int zhihu_bottom_toolbar_apply_text_disable = 1522;

    @ColorRes
    public static final int zhihu_bottom_toolbar_bg = 1523;

    @ColorRes
    public static final int zhihu_bottom_toolbar_preview = 1524;

    @ColorRes
    public static final int zhihu_bottom_toolbar_preview_text = 1525;

    @ColorRes
    public static final int zhihu_bottom_toolbar_preview_text_disable = 1526;

    @ColorRes
    public static final int zhihu_capture = 1527;

    @ColorRes
    public static final int zhihu_check_original_radio_disable = 1528;

    @ColorRes
    public static final int zhihu_item_checkCircle_backgroundColor = 1529;

    @ColorRes
    public static final int zhihu_item_checkCircle_borderColor = 1530;

    @ColorRes
    public static final int zhihu_item_placeholder = 1531;

    @ColorRes
    public static final int zhihu_page_bg = 1532;

    @ColorRes
    public static final int zhihu_preview_bottom_toolbar_apply = 1533;

    @ColorRes
    public static final int zhihu_preview_bottom_toolbar_apply_text = 1534;

    @ColorRes
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 1535;

    @ColorRes
    public static final int zhihu_preview_bottom_toolbar_back_text = 1536;

    @ColorRes
    public static final int zhihu_primary = 1537;

    /**
     * Highest value in this class. Any new color name placed earlier in the order pushes this to
     * 1539 or beyond.
     */
    @ColorRes
    public static final int zhihu_primary_dark = 1538;
  }
}
