package com.oblabex.renter.common;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Every field in this class is static final with a literal initializer, so javac copies each value
 * into any class that reads it. A changed number reaches a caller only when that caller is
 * recompiled, so an edit here needs a rebuild of every module that uses these names.
 */
public final class R2 {

  public static final class style {
    /**
     * Names in this group are in plain character-code order, and the values rise with them. For
     * example, "AlertDialogStyle" comes before "AlertDialog_AppCompat" because 'S' sorts before
     * '_'. Adding a name in the middle while keeping the run gap-free would shift every later
     * value by one.
     */
    @StyleRes public static final int ActivityTheme=3493;
    @StyleRes public static final int AlertDialogStyle=3494;
    @StyleRes public static final int AlertDialog_AppCompat=3495;
    @StyleRes public static final int AlertDialog_AppCompat_Light=3496;
    @StyleRes public static final int AlertDialog_MaterialComponents=3497;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Icon=3498;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Icon_CenterStacked=3499;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Panel=3500;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Panel_CenterStacked=3501;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Text=3502;
    @StyleRes public static final int AlertDialog_MaterialComponents_Title_Text_CenterStacked=3503;
    @StyleRes public static final int Animation_AppCompat_Dialog=3504;
    @StyleRes public static final int Animation_AppCompat_DropDownUp=3505;
    @StyleRes public static final int Animation_AppCompat_Tooltip=3506;
    @StyleRes public static final int Animation_Design_BottomSheetDialog=3507;
    @StyleRes public static final int Animation_MaterialComponents_BottomSheetDialog=3508;
    /**
     * A name that is a prefix of others sorts ahead of them, so "AppTheme" (3509) precedes
     * "AppTheme_ActivatedActivity" (3510). The value order follows the text order and has no other
     * meaning.
     */
    @StyleRes public static final int AppTheme=3509;
    @StyleRes public static final int AppTheme_ActivatedActivity=3510;
    @StyleRes public static final int AppTheme_AppBarOverlay=3511;
    @StyleRes public static final int AppTheme_NoActionBar=3512;
    @StyleRes public static final int AppTheme_NoActionBar_AppBarOverlay=3513;
    @StyleRes public static final int AppTheme_NoActionBar_PopupOverlay=3514;
    @StyleRes public static final int AppTheme_NoActionBar_TransparentStatusBar=3515;
    @StyleRes public static final int AppTheme_PopupOverlay=3516;
    @StyleRes public static final int AppTheme_TransparentActionBarActivity=3517;
    @StyleRes public static final int AppTheme_TransparentActivity=3518;
    @StyleRes public static final int Base_AlertDialog_AppCompat=3519;
    @StyleRes public static final int Base_AlertDialog_AppCompat_Light=3520;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Icon=3521;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Panel=3522;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Text=3523;
    @StyleRes public static final int Base_Animation_AppCompat_Dialog=3524;
    @StyleRes public static final int Base_Animation_AppCompat_DropDownUp=3525;
    @StyleRes public static final int Base_Animation_AppCompat_Tooltip=3526;
    @StyleRes public static final int Base_CardView=3527;
    @StyleRes public static final int Base_DialogWindowTitleBackground_AppCompat=3528;
    @StyleRes public static final int Base_DialogWindowTitle_AppCompat=3529;
    @StyleRes public static final int Base_TextAppearance_AppCompat=3530;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Body1=3531;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Body2=3532;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Button=3533;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Caption=3534;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Display1=3535;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Display2=3536;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Display3=3537;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Display4=3538;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Headline=3539;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Inverse=3540;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Large=3541;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Large_Inverse=3542;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=3543;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=3544;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Medium=3545;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Medium_Inverse=3546;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Menu=3547;
    @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult=3548;
    @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=3549;
    @StyleRes public static final int Base_TextAppearance_AppCompat_SearchResult_Title=3550;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Small=3551;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Small_Inverse=3552;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Subhead=3553;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=3554;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Title=3555;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Title_Inverse=3556;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Tooltip=3557;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=3558;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=3559;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=3560;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=3561;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=3562;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=3563;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=3564;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button=3565;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=3566;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=3567;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=3568;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=3569;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=3570;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=3571;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=3572;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_Switch=3573;
    @StyleRes public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=3574;
    @StyleRes public static final int Base_TextAppearance_MaterialComponents_Button=3575;
    @StyleRes public static final int Base_TextAppearance_MaterialComponents_Headline6=3576;
    @StyleRes public static final int Base_TextAppearance_MaterialComponents_Subtitle2=3577;
    @StyleRes public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=3578;
    @StyleRes public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=3579;
    @StyleRes public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=3580;
    /**
     * "Base_ThemeOverlay_..." sorts before "Base_Theme_..." because 'O' comes before '_'. That is
     * why the overlay entries (3581 to 3589) take lower numbers than the theme entries that start
     * at 3590.
     */
    @StyleRes public static final int Base_ThemeOverlay_AppCompat=3581;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_ActionBar=3582;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_Dark=3583;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=3584;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_Dialog=3585;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=3586;
    @StyleRes public static final int Base_ThemeOverlay_AppCompat_Light=3587;
    @StyleRes public static final int Base_ThemeOverlay_MaterialComponents_Dialog=3588;
    @StyleRes public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=3589;
    @StyleRes public static final int Base_Theme_AppCompat=3590;
    @StyleRes public static final int Base_Theme_AppCompat_CompactMenu=3591;
    @StyleRes public static final int Base_Theme_AppCompat_Dialog=3592;
    @StyleRes public static final int Base_Theme_AppCompat_DialogWhenLarge=3593;
    @StyleRes public static final int Base_Theme_AppCompat_Dialog_Alert=3594;
    @StyleRes public static final int Base_Theme_AppCompat_Dialog_FixedSize=3595;
    @StyleRes public static final int Base_Theme_AppCompat_Dialog_MinWidth=3596;
    @StyleRes public static final int Base_Theme_AppCompat_Light=3597;
    @StyleRes public static final int Base_Theme_AppCompat_Light_DarkActionBar=3598;
    @StyleRes public static final int Base_Theme_AppCompat_Light_Dialog=3599;
    @StyleRes public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=3600;
    @StyleRes public static final int Base_Theme_AppCompat_Light_Dialog_Alert=3601;
    @StyleRes public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=3602;
    @StyleRes public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=3603;
    @StyleRes public static final int Base_Theme_MaterialComponents=3604;
    @StyleRes public static final int Base_Theme_MaterialComponents_Bridge=3605;
    @StyleRes public static final int Base_Theme_MaterialComponents_CompactMenu=3606;
    @StyleRes public static final int Base_Theme_MaterialComponents_DayNight=3607;
    @StyleRes public static final int Base_Theme_MaterialComponents_DayNight_Bridge=3608;
    @StyleRes public static final int Base_Theme_MaterialComponents_DayNight_DarkActionBar=3609;
    @StyleRes public static final int Base_Theme_MaterialComponents_DayNight_DialogWhenLarge=3610;
    @StyleRes public static final int Base_Theme_MaterialComponents_Dialog=3611;
    @StyleRes public static final int Base_Theme_MaterialComponents_DialogWhenLarge=3612;
    @StyleRes public static final int Base_Theme_MaterialComponents_Dialog_Alert=3613;
    @StyleRes public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=3614;
    @StyleRes public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=3615;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light=3616;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_Bridge=3617;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=3618;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=3619;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_Dialog=3620;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=3621;
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=3622;
    /**
     * This is the last style entry. A name that sorts after it would take 3624 if the run is to
     * stay gap-free.
     */
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=3623;
  }

  public static final class styleable {
    /**
     * Names have the form Group_attribute. Entries are sorted first by group name and then by
     * attribute name within the group, so all entries of one group sit in one unbroken block of
     * numbers. For example, the TextSpinnerItem block is 5416 to 5424.
     */
    @StyleableRes public static final int TextSpinnerItem_tsi_key=5416;
    @StyleableRes public static final int TextSpinnerItem_tsi_key_color=5417;
    @StyleableRes public static final int TextSpinnerItem_tsi_left_icon_res_id=5418;
    @StyleableRes public static final int TextSpinnerItem_tsi_left_icon_visiable=5419;
    @StyleableRes public static final int TextSpinnerItem_tsi_line_left=5420;
    @StyleableRes public static final int TextSpinnerItem_tsi_right_arrow_visiable=5421;
    @StyleableRes public static final int TextSpinnerItem_tsi_top_line_visiable=5422;
    @StyleableRes public static final int TextSpinnerItem_tsi_value=5423;
    @StyleableRes public static final int TextSpinnerItem_tsi_value_color=5424;
    /**
     * The group order is not plain character-code order over the full name. The ThemeEnforcement
     * block follows the whole TextSpinnerItem block because "TextSpinnerItem" sorts before
     * "ThemeEnforcement" as a group name.
     */
    @StyleableRes public static final int ThemeEnforcement_android_textAppearance=5425;
    @StyleableRes public static final int ThemeEnforcement_enforceMaterialTheme=5426;
    @StyleableRes public static final int ThemeEnforcement_enforceTextAppearance=5427;
    @StyleableRes public static final int Toolbar_android_gravity=5428;
    @StyleableRes public static final int Toolbar_android_minHeight=5429;
    @StyleableRes public static final int Toolbar_buttonGravity=5430;
    @StyleableRes public static final int Toolbar_collapseContentDescription=5431;
    @StyleableRes public static final int Toolbar_collapseIcon=5432;
    @StyleableRes public static final int Toolbar_contentInsetEnd=5433;
    @StyleableRes public static final int Toolbar_contentInsetEndWithActions=5434;
    @StyleableRes public static final int Toolbar_contentInsetLeft=5435;
    @StyleableRes public static final int Toolbar_contentInsetRight=5436;
    @StyleableRes public static final int Toolbar_contentInsetStart=5437;
    @StyleableRes public static final int Toolbar_contentInsetStartWithNavigation=5438;
    @StyleableRes public static final int Toolbar_logo=5439;
    @StyleableRes public static final int Toolbar_logoDescription=5440;
    @StyleableRes public static final int Toolbar_maxButtonHeight=5441;
    @StyleableRes public static final int Toolbar_menu=5442;
    @StyleableRes public static final int Toolbar_navigationContentDescription=5443;
    @StyleableRes public static final int Toolbar_navigationIcon=5444;
    @StyleableRes public static final int Toolbar_popupTheme=5445;
    @StyleableRes public static final int Toolbar_subtitle=5446;
    @StyleableRes public static final int Toolbar_subtitleTextAppearance=5447;
    @StyleableRes public static final int Toolbar_subtitleTextColor=5448;
    @StyleableRes public static final int Toolbar_title=5449;
    @StyleableRes public static final int Toolbar_titleMargin=5450;
    @StyleableRes public static final int Toolbar_titleMarginBottom=5451;
    @StyleableRes public static final int Toolbar_titleMarginEnd=5452;
    @StyleableRes public static final int Toolbar_titleMarginStart=5453;
    @StyleableRes public static final int Toolbar_titleMarginTop=5454;
    /**
     * Within a group the attribute names are in character-code order. So "titleMargins" (5455)
     * follows "titleMarginTop" (5454), because uppercase 'T' sorts before lowercase 's'.
     */
    @StyleableRes public static final int Toolbar_titleMargins=5455;
    @StyleableRes public static final int Toolbar_titleTextAppearance=5456;
    @StyleableRes public static final int Toolbar_titleTextColor=5457;
    @StyleableRes public static final int Transition_android_id=5458;
    @StyleableRes public static final int Transition_constraintSetEnd=5459;
    @StyleableRes public static final int Transition_constraintSetStart=5460;
    @StyleableRes public static final int Transition_duration=5461;
    @StyleableRes public static final int Transition_interpolator=5462;
    @StyleableRes public static final int Transition_staggered=5463;
    @StyleableRes public static final int TriangleView_tr_color=5464;
    @StyleableRes public static final int TriangleView_tr_direction=5465;
    @StyleableRes public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel=5466;
    @StyleableRes public static final int TwoLevelHeader_srlEnableTwoLevel=5467;
    @StyleableRes public static final int TwoLevelHeader_srlFloorDuration=5468;
    @StyleableRes public static final int TwoLevelHeader_srlFloorRage=5469;
    @StyleableRes public static final int TwoLevelHeader_srlMaxRage=5470;
    @StyleableRes public static final int TwoLevelHeader_srlRefreshRage=5471;
    @StyleableRes public static final int Variant_constraints=5472;
    @StyleableRes public static final int Variant_region_heightLessThan=5473;
    @StyleableRes public static final int Variant_region_heightMoreThan=5474;
    @StyleableRes public static final int Variant_region_widthLessThan=5475;
    @StyleableRes public static final int Variant_region_widthMoreThan=5476;
    /**
     * The View block ends at 5481, before "ViewBackgroundHelper" starts at 5482. A flat sort of
     * the full names would put "ViewBackgroundHelper_..." first, since 'B' sorts before '_'.
     * Sorting by group name keeps the View attributes together.
     */
    @StyleableRes public static final int View_android_focusable=5477;
    @StyleableRes public static final int View_android_theme=5478;
    @StyleableRes public static final int View_paddingEnd=5479;
    @StyleableRes public static final int View_paddingStart=5480;
    @StyleableRes public static final int View_theme=5481;
    @StyleableRes public static final int ViewBackgroundHelper_android_background=5482;
    @StyleableRes public static final int ViewBackgroundHelper_backgroundTint=5483;
    @StyleableRes public static final int ViewBackgroundHelper_backgroundTintMode=5484;
    @StyleableRes public static final int ViewStubCompat_android_id=5485;
    @StyleableRes public static final int ViewStubCompat_android_inflatedId=5486;
    @StyleableRes public static final int ViewStubCompat_android_layout=5487;
    @StyleableRes public static final int WheelPicker_wheel_atmospheric=5488;
    @StyleableRes public static final int WheelPicker_wheel_curtain=5489;
    @StyleableRes public static final int WheelPicker_wheel_curtain_color=5490;
    @StyleableRes public static final int WheelPicker_wheel_curved=5491;
    @StyleableRes public static final int WheelPicker_wheel_cyclic=5492;
    @StyleableRes public static final int WheelPicker_wheel_data=5493;
    @StyleableRes public static final int WheelPicker_wheel_font_path=5494;
    @StyleableRes public static final int WheelPicker_wheel_indicator=5495;
    @StyleableRes public static final int WheelPicker_wheel_indicator_color=5496;
    @StyleableRes public static final int WheelPicker_wheel_indicator_size=5497;
    @StyleableRes public static final int WheelPicker_wheel_item_align=5498;
    @StyleableRes public static final int WheelPicker_wheel_item_space=5499;
    @StyleableRes public static final int WheelPicker_wheel_item_text_color=5500;
    @StyleableRes public static final int WheelPicker_wheel_item_text_size=5501;
    @StyleableRes public static final int WheelPicker_wheel_maximum_width_text=5502;
    @StyleableRes public static final int WheelPicker_wheel_maximum_width_text_position=5503;
    @StyleableRes public static final int WheelPicker_wheel_same_width=5504;
    @StyleableRes public static final int WheelPicker_wheel_selected_item_position=5505;
    @StyleableRes public static final int WheelPicker_wheel_selected_item_text_color=5506;
    @StyleableRes public static final int WheelPicker_wheel_visible_item_count=5507;
    /**
     * The lowercase "ucrop_" groups sort after every group that starts with an uppercase letter,
     * so they take the highest numbers here. Their group names are used as they stand.
     */
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=5508;
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=5509;
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=5510;
    @StyleableRes public static final int ucrop_UCropView_ucrop_aspect_ratio_x=5511;
    @StyleableRes public static final int ucrop_UCropView_ucrop_aspect_ratio_y=5512;
    @StyleableRes public static final int ucrop_UCropView_ucrop_circle_dimmed_layer=5513;
    @StyleableRes public static final int ucrop_UCropView_ucrop_dimmed_color=5514;
    @StyleableRes public static final int ucrop_UCropView_ucrop_frame_color=5515;
    @StyleableRes public static final int ucrop_UCropView_ucrop_frame_stroke_size=5516;
    @StyleableRes public static final int ucrop_UCropView_ucrop_grid_color=5517;
    @StyleableRes public static final int ucrop_UCropView_ucrop_grid_column_count=5518;
    @StyleableRes public static final int ucrop_UCropView_ucrop_grid_row_count=5519;
    @StyleableRes public static final int ucrop_UCropView_ucrop_grid_stroke_size=5520;
    @StyleableRes public static final int ucrop_UCropView_ucrop_show_frame=5521;
    @StyleableRes public static final int ucrop_UCropView_ucrop_show_grid=5522;
    /**
     * This is the last styleable entry, at 5523. Along with 3623 in the style group, it bounds the
     * values this class hands out.
     */
    @StyleableRes public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=5523;
  }
}
