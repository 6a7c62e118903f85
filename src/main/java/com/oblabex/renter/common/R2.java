package com.oblabex.renter.common;

import androidx.annotation.StyleableRes;

/**
 * R2 declares no members of its own beyond the nested styleable class. Being final, it cannot be
 * subclassed.
 */
public final class R2 {

  public final static class styleable {
    /**
     * Fields are listed by name, not by value, so a value cannot be inferred from its neighbours.
     * This one holds 4184 but sits above the ActionBar run that starts at 4155, because
     * "ActionBarLayout_" sorts before "ActionBar_" ('L' comes before '_'). The values themselves
     * run from 4155 to 4400 with no gaps or repeats: 246 fields in all. A repeated value would
     * make two attributes indistinguishable, and used as two case labels in one switch it would
     * not compile.
     */
    @StyleableRes
    public final static int ActionBarLayout_android_layout_gravity = 4184;
    /**
     * The ActionBar run covers 4155 through 4183, 29 entries in one unbroken block. Its one layout
     * attribute is held separately at 4184.
     */
    @StyleableRes
    public final static int ActionBar_background = 4155;
    @StyleableRes
    public final static int ActionBar_backgroundSplit = 4156;
    @StyleableRes
    public final static int ActionBar_backgroundStacked = 4157;
    @StyleableRes
    public final static int ActionBar_contentInsetEnd = 4158;
    @StyleableRes
    public final static int ActionBar_contentInsetEndWithActions = 4159;
    @StyleableRes
    public final static int ActionBar_contentInsetLeft = 4160;
    @StyleableRes
    public final static int ActionBar_contentInsetRight = 4161;
    @StyleableRes
    public final static int ActionBar_contentInsetStart = 4162;
    @StyleableRes
    public final static int ActionBar_contentInsetStartWithNavigation = 4163;
    @StyleableRes
    public final static int ActionBar_customNavigationLayout = 4164;
    @StyleableRes
    public final static int ActionBar_displayOptions = 4165;
    @StyleableRes
    public final static int ActionBar_divider = 4166;
    @StyleableRes
    public final static int ActionBar_elevation = 4167;
    @StyleableRes
    public final static int ActionBar_height = 4168;
    @StyleableRes
    public final static int ActionBar_hideOnContentScroll = 4169;
    @StyleableRes
    public final static int ActionBar_homeAsUpIndicator = 4170;
    @StyleableRes
    public final static int ActionBar_homeLayout = 4171;
    @StyleableRes
    public final static int ActionBar_icon = 4172;
    @StyleableRes
    public final static int ActionBar_indeterminateProgressStyle = 4173;
    @StyleableRes
    public final static int ActionBar_itemPadding = 4174;
    @StyleableRes
    public final static int ActionBar_logo = 4175;
    @StyleableRes
    public final static int ActionBar_navigationMode = 4176;
    @StyleableRes
    public final static int ActionBar_popupTheme = 4177;
    @StyleableRes
    public final static int ActionBar_progressBarPadding = 4178;
    @StyleableRes
    public final static int ActionBar_progressBarStyle = 4179;
    @StyleableRes
    public final static int ActionBar_subtitle = 4180;
    @StyleableRes
    public final static int ActionBar_subtitleTextStyle = 4181;
    @StyleableRes
    public final static int ActionBar_title = 4182;
    @StyleableRes
    public final static int ActionBar_titleTextStyle = 4183;
    /**
     * A single entry at 4185, between the ActionBarLayout value 4184 and the ActionMode run
     * starting at 4186.
     */
    @StyleableRes
    public final static int ActionMenuItemView_android_minWidth = 4185;
    /**
     * Six entries, 4186 through 4191.
     */
    @StyleableRes
    public final static int ActionMode_background = 4186;
    @StyleableRes
    public final static int ActionMode_backgroundSplit = 4187;
    @StyleableRes
    public final static int ActionMode_closeItemLayout = 4188;
    @StyleableRes
    public final static int ActionMode_height = 4189;
    @StyleableRes
    public final static int ActionMode_subtitleTextStyle = 4190;
    @StyleableRes
    public final static int ActionMode_titleTextStyle = 4191;
    /**
     * Two entries, 4192 and 4193.
     */
    @StyleableRes
    public final static int ActivityChooserView_expandActivityOverflowButtonDrawable = 4192;
    @StyleableRes
    public final static int ActivityChooserView_initialActivityCount = 4193;
    /**
     * Eight entries, 4194 through 4201. The android_layout entry comes first in both name order
     * and value.
     */
    @StyleableRes
    public final static int AlertDialog_android_layout = 4194;
    @StyleableRes
    public final static int AlertDialog_buttonIconDimen = 4195;
    @StyleableRes
    public final static int AlertDialog_buttonPanelSideLayout = 4196;
    @StyleableRes
    public final static int AlertDialog_listItemLayout = 4197;
    @StyleableRes
    public final static int AlertDialog_listLayout = 4198;
    @StyleableRes
    public final static int AlertDialog_multiChoiceItemLayout = 4199;
    @StyleableRes
    public final static int AlertDialog_showTitle = 4200;
    @StyleableRes
    public final static int AlertDialog_singleChoiceItemLayout = 4201;
    /**
     * Six entries, 4202 through 4207, all android_ prefixed. The Item and Transition groups that
     * follow continue the count at 4208 and 4210.
     */
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_constantSize = 4202;
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_dither = 4203;
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4204;
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4205;
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_variablePadding = 4206;
    @StyleableRes
    public final static int AnimatedStateListDrawableCompat_android_visible = 4207;
    /**
     * Two entries, 4208 and 4209.
     */
    @StyleableRes
    public final static int AnimatedStateListDrawableItem_android_drawable = 4208;
    @StyleableRes
    public final static int AnimatedStateListDrawableItem_android_id = 4209;
    /**
     * Four entries, 4210 through 4213. The next value, 4214, belongs to AppBarLayout, which is
     * listed further down.
     */
    @StyleableRes
    public final static int AnimatedStateListDrawableTransition_android_drawable = 4210;
    @StyleableRes
    public final static int AnimatedStateListDrawableTransition_android_fromId = 4211;
    @StyleableRes
    public final static int AnimatedStateListDrawableTransition_android_reversible = 4212;
    @StyleableRes
    public final static int AnimatedStateListDrawableTransition_android_toId = 4213;
    /**
     * The four state entries take 4221 to 4224, directly after the last AppBarLayout attribute at
     * 4220.
     */
    @StyleableRes
    public final static int AppBarLayoutStates_state_collapsed = 4221;
    @StyleableRes
    public final static int AppBarLayoutStates_state_collapsible = 4222;
    @StyleableRes
    public final static int AppBarLayoutStates_state_liftable = 4223;
    @StyleableRes
    public final static int AppBarLayoutStates_state_lifted = 4224;
    /**
     * Two entries, 4225 and 4226. The next group, AppCompatImageView, resumes at 4227.
     */
    @StyleableRes
    public final static int AppBarLayout_Layout_layout_scrollFlags = 4225;
    @StyleableRes
    public final static int AppBarLayout_Layout_layout_scrollInterpolator = 4226;
    /**
     * AppBarLayout's own attributes, 4214 to 4220, are listed after its States and Layout groups
     * (4221 to 4226) even though their values are lower. The name order puts "AppBarLayoutStates_"
     * and "AppBarLayout_Layout_" ahead of "AppBarLayout_android_" ('S' and 'L' come before 'a').
     * Keep this in mind before assuming an entry is the first of its group.
     */
    @StyleableRes
    public final static int AppBarLayout_android_background = 4214;
    @StyleableRes
    public final static int AppBarLayout_android_keyboardNavigationCluster = 4215;
    @StyleableRes
    public final static int AppBarLayout_android_touchscreenBlocksFocus = 4216;
    @StyleableRes
    public final static int AppBarLayout_elevation = 4217;
    @StyleableRes
    public final static int AppBarLayout_expanded = 4218;
    @StyleableRes
    public final static int AppBarLayout_liftOnScroll = 4219;
    @StyleableRes
    public final static int AppBarLayout_liftOnScrollTargetViewId = 4220;
    /**
     * Four entries, 4227 through 4230.
     */
    @StyleableRes
    public final static int AppCompatImageView_android_src = 4227;
    @StyleableRes
    public final static int AppCompatImageView_srcCompat = 4228;
    @StyleableRes
    public final static int AppCompatImageView_tint = 4229;
    @StyleableRes
    public final static int AppCompatImageView_tintMode = 4230;
    /**
     * Four entries, 4231 through 4234.
     */
    @StyleableRes
    public final static int AppCompatSeekBar_android_thumb = 4231;
    @StyleableRes
    public final static int AppCompatSeekBar_tickMark = 4232;
    @StyleableRes
    public final static int AppCompatSeekBar_tickMarkTint = 4233;
    @StyleableRes
    public final static int AppCompatSeekBar_tickMarkTintMode = 4234;
    /**
     * Seven entries, 4235 through 4241, all android_ prefixed.
     */
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableBottom = 4235;
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableEnd = 4236;
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableLeft = 4237;
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableRight = 4238;
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableStart = 4239;
    @StyleableRes
    public final static int AppCompatTextHelper_android_drawableTop = 4240;
    @StyleableRes
    public final static int AppCompatTextHelper_android_textAppearance = 4241;
    /**
     * Twenty-one entries, 4242 through 4262. The android_textAppearance entry takes the first
     * number because it sorts first.
     */
    @StyleableRes
    public final static int AppCompatTextView_android_textAppearance = 4242;
    @StyleableRes
    public final static int AppCompatTextView_autoSizeMaxTextSize = 4243;
    @StyleableRes
    public final static int AppCompatTextView_autoSizeMinTextSize = 4244;
    @StyleableRes
    public final static int AppCompatTextView_autoSizePresetSizes = 4245;
    @StyleableRes
    public final static int AppCompatTextView_autoSizeStepGranularity = 4246;
    @StyleableRes
    public final static int AppCompatTextView_autoSizeTextType = 4247;
    @StyleableRes
    public final static int AppCompatTextView_drawableBottomCompat = 4248;
    @StyleableRes
    public final static int AppCompatTextView_drawableEndCompat = 4249;
    @StyleableRes
    public final static int AppCompatTextView_drawableLeftCompat = 4250;
    @StyleableRes
    public final static int AppCompatTextView_drawableRightCompat = 4251;
    @StyleableRes
    public final static int AppCompatTextView_drawableStartCompat = 4252;
    @StyleableRes
    public final static int AppCompatTextView_drawableTint = 4253;
    @StyleableRes
    public final static int AppCompatTextView_drawableTintMode = 4254;
    @StyleableRes
    public final static int AppCompatTextView_drawableTopCompat = 4255;
    @StyleableRes
    public final static int AppCompatTextView_firstBaselineToTopHeight = 4256;
    @StyleableRes
    public final static int AppCompatTextView_fontFamily = 4257;
    @StyleableRes
    public final static int AppCompatTextView_fontVariationSettings = 4258;
    @StyleableRes
    public final static int AppCompatTextView_lastBaselineToBottomHeight = 4259;
    @StyleableRes
    public final static int AppCompatTextView_lineHeight = 4260;
    @StyleableRes
    public final static int AppCompatTextView_textAllCaps = 4261;
    @StyleableRes
    public final static int AppCompatTextView_textLocale = 4262;
    /**
     * The largest group: 4263 through 4387, 125 entries. An entry added or removed here moves
     * every later value, including the BallPulseFooter and Banner runs.
     */
    @StyleableRes
    public final static int AppCompatTheme_actionBarDivider = 4263;
    @StyleableRes
    public final static int AppCompatTheme_actionBarItemBackground = 4264;
    @StyleableRes
    public final static int AppCompatTheme_actionBarPopupTheme = 4265;
    @StyleableRes
    public final static int AppCompatTheme_actionBarSize = 4266;
    @StyleableRes
    public final static int AppCompatTheme_actionBarSplitStyle = 4267;
    @StyleableRes
    public final static int AppCompatTheme_actionBarStyle = 4268;
    @StyleableRes
    public final static int AppCompatTheme_actionBarTabBarStyle = 4269;
    @StyleableRes
    public final static int AppCompatTheme_actionBarTabStyle = 4270;
    @StyleableRes
    public final static int AppCompatTheme_actionBarTabTextStyle = 4271;
    @StyleableRes
    public final static int AppCompatTheme_actionBarTheme = 4272;
    @StyleableRes
    public final static int AppCompatTheme_actionBarWidgetTheme = 4273;
    @StyleableRes
    public final static int AppCompatTheme_actionButtonStyle = 4274;
    @StyleableRes
    public final static int AppCompatTheme_actionDropDownStyle = 4275;
    @StyleableRes
    public final static int AppCompatTheme_actionMenuTextAppearance = 4276;
    @StyleableRes
    public final static int AppCompatTheme_actionMenuTextColor = 4277;
    @StyleableRes
    public final static int AppCompatTheme_actionModeBackground = 4278;
    @StyleableRes
    public final static int AppCompatTheme_actionModeCloseButtonStyle = 4279;
    @StyleableRes
    public final static int AppCompatTheme_actionModeCloseDrawable = 4280;
    @StyleableRes
    public final static int AppCompatTheme_actionModeCopyDrawable = 4281;
    @StyleableRes
    public final static int AppCompatTheme_actionModeCutDrawable = 4282;
    @StyleableRes
    public final static int AppCompatTheme_actionModeFindDrawable = 4283;
    @StyleableRes
    public final static int AppCompatTheme_actionModePasteDrawable = 4284;
    @StyleableRes
    public final static int AppCompatTheme_actionModePopupWindowStyle = 4285;
    @StyleableRes
    public final static int AppCompatTheme_actionModeSelectAllDrawable = 4286;
    @StyleableRes
    public final static int AppCompatTheme_actionModeShareDrawable = 4287;
    @StyleableRes
    public final static int AppCompatTheme_actionModeSplitBackground = 4288;
    @StyleableRes
    public final static int AppCompatTheme_actionModeStyle = 4289;
    @StyleableRes
    public final static int AppCompatTheme_actionModeWebSearchDrawable = 4290;
    @StyleableRes
    public final static int AppCompatTheme_actionOverflowButtonStyle = 4291;
    @StyleableRes
    public final static int AppCompatTheme_actionOverflowMenuStyle = 4292;
    @StyleableRes
    public final static int AppCompatTheme_activityChooserViewStyle = 4293;
    @StyleableRes
    public final static int AppCompatTheme_alertDialogButtonGroupStyle = 4294;
    @StyleableRes
    public final static int AppCompatTheme_alertDialogCenterButtons = 4295;
    @StyleableRes
    public final static int AppCompatTheme_alertDialogStyle = 4296;
    @StyleableRes
    public final static int AppCompatTheme_alertDialogTheme = 4297;
    /**
     * The android_ prefixed entries are not a separate range. They take the next number in name
     * order within their group, here 4298 and 4299 between alertDialogTheme at 4297 and
     * autoCompleteTextViewStyle at 4300.
     */
    @StyleableRes
    public final static int AppCompatTheme_android_windowAnimationStyle = 4298;
    @StyleableRes
    public final static int AppCompatTheme_android_windowIsFloating = 4299;
    @StyleableRes
    public final static int AppCompatTheme_autoCompleteTextViewStyle = 4300;
    @StyleableRes
    public final static int AppCompatTheme_borderlessButtonStyle = 4301;
    @StyleableRes
    public final static int AppCompatTheme_buttonBarButtonStyle = 4302;
    @StyleableRes
    public final static int AppCompatTheme_buttonBarNegativeButtonStyle = 4303;
    @StyleableRes
    public final static int AppCompatTheme_buttonBarNeutralButtonStyle = 4304;
    @StyleableRes
    public final static int AppCompatTheme_buttonBarPositiveButtonStyle = 4305;
    @StyleableRes
    public final static int AppCompatTheme_buttonBarStyle = 4306;
    @StyleableRes
    public final static int AppCompatTheme_buttonStyle = 4307;
    @StyleableRes
    public final static int AppCompatTheme_buttonStyleSmall = 4308;
    @StyleableRes
    public final static int AppCompatTheme_checkboxStyle = 4309;
    @StyleableRes
    public final static int AppCompatTheme_checkedTextViewStyle = 4310;
    @StyleableRes
    public final static int AppCompatTheme_colorAccent = 4311;
    @StyleableRes
    public final static int AppCompatTheme_colorBackgroundFloating = 4312;
    @StyleableRes
    public final static int AppCompatTheme_colorButtonNormal = 4313;
    @StyleableRes
    public final static int AppCompatTheme_colorControlActivated = 4314;
    @StyleableRes
    public final static int AppCompatTheme_colorControlHighlight = 4315;
    @StyleableRes
    public final static int AppCompatTheme_colorControlNormal = 4316;
    @StyleableRes
    public final static int AppCompatTheme_colorError = 4317;
    @StyleableRes
    public final static int AppCompatTheme_colorPrimary = 4318;
    @StyleableRes
    public final static int AppCompatTheme_colorPrimaryDark = 4319;
    @StyleableRes
    public final static int AppCompatTheme_colorSwitchThumbNormal = 4320;
    @StyleableRes
    public final static int AppCompatTheme_controlBackground = 4321;
    @StyleableRes
    public final static int AppCompatTheme_dialogCornerRadius = 4322;
    @StyleableRes
    public final static int AppCompatTheme_dialogPreferredPadding = 4323;
    @StyleableRes
    public final static int AppCompatTheme_dialogTheme = 4324;
    @StyleableRes
    public final static int AppCompatTheme_dividerHorizontal = 4325;
    @StyleableRes
    public final static int AppCompatTheme_dividerVertical = 4326;
    @StyleableRes
    public final static int AppCompatTheme_dropDownListViewStyle = 4327;
    @StyleableRes
    public final static int AppCompatTheme_dropdownListPreferredItemHeight = 4328;
    @StyleableRes
    public final static int AppCompatTheme_editTextBackground = 4329;
    @StyleableRes
    public final static int AppCompatTheme_editTextColor = 4330;
    @StyleableRes
    public final static int AppCompatTheme_editTextStyle = 4331;
    @StyleableRes
    public final static int AppCompatTheme_homeAsUpIndicator = 4332;
    @StyleableRes
    public final static int AppCompatTheme_imageButtonStyle = 4333;
    @StyleableRes
    public final static int AppCompatTheme_listChoiceBackgroundIndicator = 4334;
    @StyleableRes
    public final static int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 4335;
    @StyleableRes
    public final static int AppCompatTheme_listChoiceIndicatorSingleAnimated = 4336;
    @StyleableRes
    public final static int AppCompatTheme_listDividerAlertDialog = 4337;
    @StyleableRes
    public final static int AppCompatTheme_listMenuViewStyle = 4338;
    @StyleableRes
    public final static int AppCompatTheme_listPopupWindowStyle = 4339;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemHeight = 4340;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemHeightLarge = 4341;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemHeightSmall = 4342;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemPaddingEnd = 4343;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemPaddingLeft = 4344;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemPaddingRight = 4345;
    @StyleableRes
    public final static int AppCompatTheme_listPreferredItemPaddingStart = 4346;
    @StyleableRes
    public final static int AppCompatTheme_panelBackground = 4347;
    @StyleableRes
    public final static int AppCompatTheme_panelMenuListTheme = 4348;
    @StyleableRes
    public final static int AppCompatTheme_panelMenuListWidth = 4349;
    @StyleableRes
    public final static int AppCompatTheme_popupMenuStyle = 4350;
    @StyleableRes
    public final static int AppCompatTheme_popupWindowStyle = 4351;
    @StyleableRes
    public final static int AppCompatTheme_radioButtonStyle = 4352;
    @StyleableRes
    public final static int AppCompatTheme_ratingBarStyle = 4353;
    @StyleableRes
    public final static int AppCompatTheme_ratingBarStyleIndicator = 4354;
    @StyleableRes
    public final static int AppCompatTheme_ratingBarStyleSmall = 4355;
    @StyleableRes
    public final static int AppCompatTheme_searchViewStyle = 4356;
    @StyleableRes
    public final static int AppCompatTheme_seekBarStyle = 4357;
    @StyleableRes
    public final static int AppCompatTheme_selectableItemBackground = 4358;
    @StyleableRes
    public final static int AppCompatTheme_selectableItemBackgroundBorderless = 4359;
    @StyleableRes
    public final static int AppCompatTheme_spinnerDropDownItemStyle = 4360;
    @StyleableRes
    public final static int AppCompatTheme_spinnerStyle = 4361;
    @StyleableRes
    public final static int AppCompatTheme_switchStyle = 4362;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceLargePopupMenu = 4363;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceListItem = 4364;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceListItemSecondary = 4365;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceListItemSmall = 4366;
    @StyleableRes
    public final static int AppCompatTheme_textAppearancePopupMenuHeader = 4367;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceSearchResultSubtitle = 4368;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceSearchResultTitle = 4369;
    @StyleableRes
    public final static int AppCompatTheme_textAppearanceSmallPopupMenu = 4370;
    @StyleableRes
    public final static int AppCompatTheme_textColorAlertDialogListItem = 4371;
    @StyleableRes
    public final static int AppCompatTheme_textColorSearchUrl = 4372;
    @StyleableRes
    public final static int AppCompatTheme_toolbarNavigationButtonStyle = 4373;
    @StyleableRes
    public final static int AppCompatTheme_toolbarStyle = 4374;
    @StyleableRes
    public final static int AppCompatTheme_tooltipForegroundColor = 4375;
    @StyleableRes
    public final static int AppCompatTheme_tooltipFrameBackground = 4376;
    @StyleableRes
    public final static int AppCompatTheme_viewInflaterClass = 4377;
    @StyleableRes
    public final static int AppCompatTheme_windowActionBar = 4378;
    @StyleableRes
    public final static int AppCompatTheme_windowActionBarOverlay = 4379;
    @StyleableRes
    public final static int AppCompatTheme_windowActionModeOverlay = 4380;
    @StyleableRes
    public final static int AppCompatTheme_windowFixedHeightMajor = 4381;
    @StyleableRes
    public final static int AppCompatTheme_windowFixedHeightMinor = 4382;
    @StyleableRes
    public final static int AppCompatTheme_windowFixedWidthMajor = 4383;
    @StyleableRes
    public final static int AppCompatTheme_windowFixedWidthMinor = 4384;
    @StyleableRes
    public final static int AppCompatTheme_windowMinWidthMajor = 4385;
    @StyleableRes
    public final static int AppCompatTheme_windowMinWidthMinor = 4386;
    @StyleableRes
    public final static int AppCompatTheme_windowNoTitle = 4387;
    /**
     * Three entries, 4388 through 4390, directly after the last AppCompatTheme value at 4387.
     */
    @StyleableRes
    public final static int BallPulseFooter_srlAnimatingColor = 4388;
    @StyleableRes
    public final static int BallPulseFooter_srlClassicsSpinnerStyle = 4389;
    @StyleableRes
    public final static int BallPulseFooter_srlNormalColor = 4390;
    /**
     * Ten entries, 4391 through 4400. Unlike the groups above, these attribute names use lower
     * case with underscores, and they are kept as they stand.
     */
    @StyleableRes
    public final static int Banner_banner_default_image = 4391;
    @StyleableRes
    public final static int Banner_banner_layout = 4392;
    @StyleableRes
    public final static int Banner_banner_ratio = 4393;
    @StyleableRes
    public final static int Banner_delay_time = 4394;
    @StyleableRes
    public final static int Banner_image_scale_type = 4395;
    @StyleableRes
    public final static int Banner_indicator_drawable_selected = 4396;
    @StyleableRes
    public final static int Banner_indicator_drawable_unselected = 4397;
    @StyleableRes
    public final static int Banner_indicator_height = 4398;
    @StyleableRes
    public final static int Banner_indicator_margin = 4399;
    /**
     * 4400 is the highest value in this class, closing the range that began at 4155: 4400 minus
     * 4155 plus 1 gives the 246 fields declared.
     */
    @StyleableRes
    public final static int Banner_indicator_selected_width = 4400;
  }
}
