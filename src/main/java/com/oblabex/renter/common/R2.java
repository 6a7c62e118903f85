/*
 * Groups integer constants into nested static classes, one per resource kind: styleable, style,
 * string, id, drawable, attr, bool and color. Each field carries the androidx annotation for its
 * kind, so Android lint can flag a value passed where a different resource type is expected. Every
 * field is a public static final int with a literal initializer, which makes it a compile-time
 * constant. Callers can use it in switch case labels and annotation arguments, and javac copies
 * the value into every class that reads it, so changing a value means recompiling those callers.
 * No code runs here and no state is held. The value ranges of the classes shown do not overlap,
 * from 48 for the first attr up to 12574 for the last id.
 */
package com.oblabex.renter.common;

import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * R2 declares no members of its own beyond its nested classes. Being final, it cannot be
 * subclassed.
 */
public final class R2 {

  public final static class styleable {

    /**
     * Declared first, yet its 4184 falls between the ActionBar_ run (4155 to 4183) and
     * ActionMenuItemView_android_minWidth (4185). Each value comes only from its own initializer,
     * not from where its line stands.
     */
    @StyleableRes
    public final static int ActionBarLayout_android_layout_gravity = 4184;
    /**
     * The ActionBar_ run holds 29 entries, numbered one by one from 4155 here to 4183 at
     * titleTextStyle in declaration order. The value is the whole identity of a field, so two
     * names that differ only in prefix, such as ActionBar_elevation (4167) and
     * AppBarLayout_elevation (4217), are unrelated constants.
     */
    @StyleableRes
    public final static int ActionBar_background = 4155;
    @StyleableRes
    public final static int ActionBar_backgroundSplit = 4156;
    @StyleableRes
    public final static int ActionBar_backgroundStacked = 4157;
    /**
     * The six contentInset entries take 4158 to 4163. Toolbar_ repeats these six names with its
     * own values, 5433 to 5438, so a field must be picked by its full prefixed name.
     */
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
     * ActionMenuItemView_ has a single entry, 4185, directly after the out-of-place
     * ActionBarLayout_ value 4184.
     */
    @StyleableRes
    public final static int ActionMenuItemView_android_minWidth = 4185;
    /**
     * ActionMode_ holds six entries, 4186 to 4191. Its background, backgroundSplit, height and
     * both text-style names also appear under ActionBar_ with lower values (4155, 4156, 4168,
     * 4181, 4183).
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
     * ActivityChooserView_ takes the two values 4192 and 4193.
     */
    @StyleableRes
    public final static int ActivityChooserView_expandActivityOverflowButtonDrawable = 4192;
    @StyleableRes
    public final static int ActivityChooserView_initialActivityCount = 4193;
    /**
     * The AlertDialog_ run holds eight entries, 4194 to 4201. Among them, android_layout (4194)
     * and listLayout (4198) are separate constants despite their similar names.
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
     * The three AnimatedStateListDrawable groups sit back to back from 4202 to 4213: Compat has
     * six entries (4202 to 4207), Item has two (4208, 4209) and Transition has four (4210 to
     * 4213).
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
     * Item follows Compat at 4208 to 4209 because the group names sort that way, not because of
     * any link between the values.
     */
    @StyleableRes
    public final static int AnimatedStateListDrawableItem_android_drawable = 4208;
    @StyleableRes
    public final static int AnimatedStateListDrawableItem_android_id = 4209;
    /**
     * The four Transition entries, 4210 to 4213, include both fromId (4211) and toId (4213). The
     * reversible value 4212 sits between them because the names are sorted.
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
     * Three AppBarLayout groups share 4214 to 4226, but their source order is States, then Layout,
     * then the plain group. States holds 4221 to 4224, declared before AppBarLayout_ itself, whose
     * values 4214 to 4220 are lower.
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
     * AppBarLayout_Layout_ takes 4225 and 4226, the top of the 4214 to 4226 block, although it is
     * declared second of the three groups.
     */
    @StyleableRes
    public final static int AppBarLayout_Layout_layout_scrollFlags = 4225;
    @StyleableRes
    public final static int AppBarLayout_Layout_layout_scrollInterpolator = 4226;
    /**
     * AppBarLayout_ holds seven entries, 4214 to 4220. They come last in the source among the
     * three AppBarLayout groups yet have the lowest values.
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
     * AppCompatImageView_ holds four entries, 4227 to 4230. The tint (4229) and tintMode (4230)
     * names recur under AppCompatSeekBar_ as tickMarkTint and tickMarkTintMode with different
     * values.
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
     * AppCompatSeekBar_ holds four entries, 4231 to 4234, continuing straight on from the image
     * view group.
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
     * AppCompatTextHelper_ holds seven entries, 4235 to 4241. android_textAppearance (4241) here
     * and AppCompatTextView_android_textAppearance (4242) are neighbours but distinct constants.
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
     * AppCompatTextView_ holds 21 entries, 4242 to 4262. The five autoSize names at 4243 to 4247
     * share their text with attr entries 113 to 117, but the two sets have different values and
     * annotations.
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
    /**
     * The drawable*Compat and drawableTint entries take 4248 to 4255. drawableTopCompat (4255)
     * comes after drawableTint and drawableTintMode because it sorts later by name.
     */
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
     * AppCompatTheme_ is the largest styleable group: 125 entries from 4263 here to 4387 at
     * windowNoTitle, one value per line with no gaps.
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
     * The two android_ names in this group are not split out. They sit in plain alphabetical place
     * after alertDialogTheme and take 4298 and 4299.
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
    /**
     * The ten color entries here run from colorAccent 4311 to colorSwitchThumbNormal 4320.
     * colorPrimary (4318) and colorPrimaryDark (4319) are adjacent only because of name order.
     */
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
    /**
     * The seven listPreferredItem entries take 4340 to 4346. The three height variants come first
     * (4340 to 4342), then the four padding variants (4343 to 4346).
     */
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
    /**
     * selectableItemBackground (4358) and its Borderless variant (4359) are two separate
     * constants, one value apart.
     */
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
    /**
     * The eight textAppearance entries of this group take 4363 to 4370. The two textColor entries
     * that follow use 4371 and 4372.
     */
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
    /**
     * The ten window entries close the group, from windowActionBar at 4378 to windowNoTitle at
     * 4387. The fixed-size and min-width pairs fill 4381 to 4386.
     */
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
     * BallPulseFooter_ holds three entries, 4388 to 4390. Its srlClassicsSpinnerStyle (4389)
     * differs from the same-named ClassicsFooter_ (4511) and ClassicsHeader_ (4522) entries.
     */
    @StyleableRes
    public final static int BallPulseFooter_srlAnimatingColor = 4388;
    @StyleableRes
    public final static int BallPulseFooter_srlClassicsSpinnerStyle = 4389;
    @StyleableRes
    public final static int BallPulseFooter_srlNormalColor = 4390;
    /**
     * The Banner_ run holds 19 entries, 4391 to 4409. The first ten are written as "final static"
     * and the rest, from 514, as "static final". Java treats both modifier orders the same.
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
     * indicator_selected_width (4400) is the last Banner_ line written in the compact style. The
     * blank-line-separated form that starts next changes nothing about the values.
     */
    @StyleableRes
    public final static int Banner_indicator_selected_width = 4400;

    /**
     * The Banner_ run continues with 4401 here and ends at title_textsize 4409. Numbering carries
     * on without a gap across the change of layout.
     */
    @StyleableRes
    public static final int Banner_indicator_tab_selected = 4401;

    @StyleableRes
    public static final int Banner_indicator_tab_unselected = 4402;

    @StyleableRes
    public static final int Banner_indicator_width = 4403;

    @StyleableRes
    public static final int Banner_is_auto_play = 4404;

    @StyleableRes
    public static final int Banner_scroll_time = 4405;

    @StyleableRes
    public static final int Banner_title_background = 4406;

    @StyleableRes
    public static final int Banner_title_height = 4407;

    @StyleableRes
    public static final int Banner_title_textcolor = 4408;

    @StyleableRes
    public static final int Banner_title_textsize = 4409;

    /**
     * BezierRadarHeader_ holds three entries, 4410 to 4412. Its srlAccentColor and srlPrimaryColor
     * names return under several later groups, each with its own value.
     */
    @StyleableRes
    public static final int BezierRadarHeader_srlAccentColor = 4410;

    @StyleableRes
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 4411;

    @StyleableRes
    public static final int BezierRadarHeader_srlPrimaryColor = 4412;

    /**
     * BottomAppBar_ holds eight entries, 4413 to 4420. Its elevation (4414) is separate from the
     * elevation entries of ActionBar_, AppBarLayout_, BottomNavigationView_ and SnackbarLayout_.
     */
    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 4413;

    @StyleableRes
    public static final int BottomAppBar_elevation = 4414;

    @StyleableRes
    public static final int BottomAppBar_fabAlignmentMode = 4415;

    @StyleableRes
    public static final int BottomAppBar_fabAnimationMode = 4416;

    @StyleableRes
    public static final int BottomAppBar_fabCradleMargin = 4417;

    @StyleableRes
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4418;

    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 4419;

    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 4420;

    /**
     * BottomNavigationView_ holds ten entries, 4421 to 4430. Of these, the two itemTextAppearance
     * entries at 4426 and 4427 are ordered Active then Inactive by name.
     */
    @StyleableRes
    public static final int BottomNavigationView_elevation = 4421;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 4422;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4423;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 4424;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 4425;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 4426;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 4427;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 4428;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 4429;

    @StyleableRes
    public static final int BottomNavigationView_menu = 4430;

    /**
     * BottomSheetBehavior_Layout_ holds four behavior_ entries, 4431 to 4434. The attr class has
     * plain behavior_ names at 130 to 135, which are unrelated values.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4431;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4432;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4433;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4434;

    /**
     * ButtonBarLayout_ has one entry, 4435. The attr allowStacking (98) shares its name but not
     * its value.
     */
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 4435;

    /**
     * CRangeSeekBar_ holds seven entries, 4436 to 4442. Its uppercase C prefix sorts before
     * "Cancelable" because uppercase letters precede lowercase ones.
     */
    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_cells = 4436;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_lineColorEdge = 4437;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_lineColorSelected = 4438;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_max = 4439;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_min = 4440;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_reserve = 4441;

    @StyleableRes
    public static final int CRangeSeekBar_c_rsb_seekBarResId = 4442;

    /**
     * CancelableRadioButton_ holds four entries, 4443 to 4446. The ajustDrawable name is kept
     * exactly as spelled, since the attr class uses the same spelling at 84.
     */
    @StyleableRes
    public static final int CancelableRadioButton_ajustDrawable = 4443;

    @StyleableRes
    public static final int CancelableRadioButton_parentLayout = 4444;

    @StyleableRes
    public static final int CancelableRadioButton_topDrawable_height = 4445;

    @StyleableRes
    public static final int CancelableRadioButton_topDrawable_width = 4446;

    /**
     * Capability_ holds two entries, 4447 and 4448.
     */
    @StyleableRes
    public static final int Capability_queryPatterns = 4447;

    @StyleableRes
    public static final int Capability_shortcutMatchRequired = 4448;

    /**
     * CardView_ holds 13 entries, 4449 to 4461. The four contentPadding side variants at 4458 to
     * 4461 follow the plain contentPadding at 4457.
     */
    @StyleableRes
    public static final int CardView_android_minHeight = 4449;

    @StyleableRes
    public static final int CardView_android_minWidth = 4450;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 4451;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 4452;

    @StyleableRes
    public static final int CardView_cardElevation = 4453;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 4454;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 4455;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 4456;

    @StyleableRes
    public static final int CardView_contentPadding = 4457;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 4458;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 4459;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 4460;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 4461;

    /**
     * Chip_ holds 38 entries, 4462 to 4499. The six android_ names come first (4462 to 4467)
     * because "android" sorts before "checked" and "chip".
     */
    @StyleableRes
    public static final int Chip_android_checkable = 4462;

    @StyleableRes
    public static final int Chip_android_ellipsize = 4463;

    @StyleableRes
    public static final int Chip_android_maxWidth = 4464;

    @StyleableRes
    public static final int Chip_android_text = 4465;

    @StyleableRes
    public static final int Chip_android_textAppearance = 4466;

    @StyleableRes
    public static final int Chip_android_textColor = 4467;

    /**
     * The three checkedIcon entries take 4468 to 4470. They are followed by fifteen chip-prefixed
     * entries from 4471 to 4485.
     */
    @StyleableRes
    public static final int Chip_checkedIcon = 4468;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 4469;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 4470;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 4471;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 4472;

    @StyleableRes
    public static final int Chip_chipEndPadding = 4473;

    @StyleableRes
    public static final int Chip_chipIcon = 4474;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 4475;

    @StyleableRes
    public static final int Chip_chipIconSize = 4476;

    @StyleableRes
    public static final int Chip_chipIconTint = 4477;

    @StyleableRes
    public static final int Chip_chipIconVisible = 4478;

    @StyleableRes
    public static final int Chip_chipMinHeight = 4479;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 4480;

    @StyleableRes
    public static final int Chip_chipStartPadding = 4481;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 4482;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 4483;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 4484;

    @StyleableRes
    public static final int Chip_chipTouchTargetDelegate = 4485;

    /**
     * The seven closeIcon entries take 4486 to 4492. iconEndPadding (4494) and iconStartPadding
     * (4495) further down are separate from chipIcon and closeIcon padding.
     */
    @StyleableRes
    public static final int Chip_closeIcon = 4486;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 4487;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 4488;

    @StyleableRes
    public static final int Chip_closeIconSize = 4489;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 4490;

    @StyleableRes
    public static final int Chip_closeIconTint = 4491;

    @StyleableRes
    public static final int Chip_closeIconVisible = 4492;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 4493;

    @StyleableRes
    public static final int Chip_iconEndPadding = 4494;

    @StyleableRes
    public static final int Chip_iconStartPadding = 4495;

    @StyleableRes
    public static final int Chip_rippleColor = 4496;

    @StyleableRes
    public static final int Chip_showMotionSpec = 4497;

    @StyleableRes
    public static final int Chip_textEndPadding = 4498;

    @StyleableRes
    public static final int Chip_textStartPadding = 4499;

    /**
     * ChipGroup_ holds six entries, 4500 to 4505. It is declared after every Chip_ entry, since
     * "ChipGroup" sorts after "Chip_" by character.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 4500;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 4501;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 4502;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 4503;

    @StyleableRes
    public static final int ChipGroup_singleLine = 4504;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 4505;

    /**
     * CircleImageView_ holds four entries, 4506 to 4509.
     */
    @StyleableRes
    public static final int CircleImageView_civ_border_color = 4506;

    @StyleableRes
    public static final int CircleImageView_civ_border_overlay = 4507;

    @StyleableRes
    public static final int CircleImageView_civ_border_width = 4508;

    @StyleableRes
    public static final int CircleImageView_civ_fill_color = 4509;

    /**
     * ClassicsFooter_ holds 11 entries, 4510 to 4520. ClassicsHeader_ repeats all 11 names and
     * adds three more, which is why it spans 14 values.
     */
    @StyleableRes
    public static final int ClassicsFooter_srlAccentColor = 4510;

    @StyleableRes
    public static final int ClassicsFooter_srlClassicsSpinnerStyle = 4511;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrow = 4512;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableArrowSize = 4513;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableMarginRight = 4514;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgress = 4515;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableProgressSize = 4516;

    @StyleableRes
    public static final int ClassicsFooter_srlDrawableSize = 4517;

    @StyleableRes
    public static final int ClassicsFooter_srlFinishDuration = 4518;

    @StyleableRes
    public static final int ClassicsFooter_srlPrimaryColor = 4519;

    @StyleableRes
    public static final int ClassicsFooter_srlTextSizeTitle = 4520;

    /**
     * ClassicsHeader_ holds 14 entries, 4521 to 4534. The three extra names, srlEnableLastTime
     * (4529), srlTextSizeTime (4532) and srlTextTimeMarginTop (4534), are interleaved by name
     * order.
     */
    @StyleableRes
    public static final int ClassicsHeader_srlAccentColor = 4521;

    @StyleableRes
    public static final int ClassicsHeader_srlClassicsSpinnerStyle = 4522;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrow = 4523;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableArrowSize = 4524;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableMarginRight = 4525;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgress = 4526;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableProgressSize = 4527;

    @StyleableRes
    public static final int ClassicsHeader_srlDrawableSize = 4528;

    @StyleableRes
    public static final int ClassicsHeader_srlEnableLastTime = 4529;

    @StyleableRes
    public static final int ClassicsHeader_srlFinishDuration = 4530;

    @StyleableRes
    public static final int ClassicsHeader_srlPrimaryColor = 4531;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTime = 4532;

    @StyleableRes
    public static final int ClassicsHeader_srlTextSizeTitle = 4533;

    @StyleableRes
    public static final int ClassicsHeader_srlTextTimeMarginTop = 4534;

    /**
     * CollapsingToolbarLayout_Layout_ takes 4551 and 4552. These sit above the sixteen plain
     * CollapsingToolbarLayout_ values (4535 to 4550) that are declared after them.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4551;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4552;

    /**
     * The plain CollapsingToolbarLayout_ run starts at 4535 here and ends at toolbarId 4550. The
     * five expandedTitleMargin entries fill 4539 to 4543.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4535;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4536;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 4537;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4538;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4539;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4540;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4541;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4542;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 4543;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 4544;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 4545;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 4546;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 4547;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 4548;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 4549;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 4550;

    /**
     * ColorStateListItem_ holds three entries, 4553 to 4555. alpha (4553) and android_alpha (4554)
     * are two constants with two values.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 4553;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 4554;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 4555;

    /**
     * CommonTitleBar_ holds 36 entries, 4556 to 4591. The center, left and right families take 12
     * (4558 to 4569), 8 (4571 to 4578) and 8 (4579 to 4586) values respectively.
     */
    @StyleableRes
    public static final int CommonTitleBar_bottomLineColor = 4556;

    @StyleableRes
    public static final int CommonTitleBar_bottomShadowHeight = 4557;

    @StyleableRes
    public static final int CommonTitleBar_centerCustomView = 4558;

    @StyleableRes
    public static final int CommonTitleBar_centerSearchBg = 4559;

    @StyleableRes
    public static final int CommonTitleBar_centerSearchEditable = 4560;

    @StyleableRes
    public static final int CommonTitleBar_centerSearchRightType = 4561;

    @StyleableRes
    public static final int CommonTitleBar_centerSubText = 4562;

    @StyleableRes
    public static final int CommonTitleBar_centerSubTextColor = 4563;

    @StyleableRes
    public static final int CommonTitleBar_centerSubTextSize = 4564;

    @StyleableRes
    public static final int CommonTitleBar_centerText = 4565;

    @StyleableRes
    public static final int CommonTitleBar_centerTextColor = 4566;

    @StyleableRes
    public static final int CommonTitleBar_centerTextMarquee = 4567;

    @StyleableRes
    public static final int CommonTitleBar_centerTextSize = 4568;

    @StyleableRes
    public static final int CommonTitleBar_centerType = 4569;

    @StyleableRes
    public static final int CommonTitleBar_fillStatusBar = 4570;

    /**
     * The left family runs 4571 to 4578 and the right family repeats the same eight suffixes at
     * 4579 to 4586. So each right value is its left twin plus 8, for example leftText 4575 and
     * rightText 4583.
     */
    @StyleableRes
    public static final int CommonTitleBar_leftCustomView = 4571;

    @StyleableRes
    public static final int CommonTitleBar_leftDrawable = 4572;

    @StyleableRes
    public static final int CommonTitleBar_leftDrawablePadding = 4573;

    @StyleableRes
    public static final int CommonTitleBar_leftImageResource = 4574;

    @StyleableRes
    public static final int CommonTitleBar_leftText = 4575;

    @StyleableRes
    public static final int CommonTitleBar_leftTextColor = 4576;

    @StyleableRes
    public static final int CommonTitleBar_leftTextSize = 4577;

    @StyleableRes
    public static final int CommonTitleBar_leftType = 4578;

    @StyleableRes
    public static final int CommonTitleBar_rightCustomView = 4579;

    @StyleableRes
    public static final int CommonTitleBar_rightDrawable = 4580;

    @StyleableRes
    public static final int CommonTitleBar_rightDrawablePadding = 4581;

    @StyleableRes
    public static final int CommonTitleBar_rightImageResource = 4582;

    @StyleableRes
    public static final int CommonTitleBar_rightText = 4583;

    @StyleableRes
    public static final int CommonTitleBar_rightTextColor = 4584;

    @StyleableRes
    public static final int CommonTitleBar_rightTextSize = 4585;

    @StyleableRes
    public static final int CommonTitleBar_rightType = 4586;

    @StyleableRes
    public static final int CommonTitleBar_showBottomLine = 4587;

    @StyleableRes
    public static final int CommonTitleBar_statusBarColor = 4588;

    @StyleableRes
    public static final int CommonTitleBar_statusBarMode = 4589;

    @StyleableRes
    public static final int CommonTitleBar_titleBarColor = 4590;

    @StyleableRes
    public static final int CommonTitleBar_titleBarHeight = 4591;

    /**
     * CompoundButton_ holds four entries, 4592 to 4595.
     */
    @StyleableRes
    public static final int CompoundButton_android_button = 4592;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 4593;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 4594;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 4595;

    /**
     * ConstraintLayout_Layout_ holds 50 entries, 4596 to 4645. The five android_ names take 4596
     * to 4600 before the remaining names in character order.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 4596;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 4597;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 4598;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 4599;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 4600;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 4601;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 4602;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 4603;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 4604;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 4605;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layoutDescription = 4606;

    /**
     * The layout_ entries start here at 4607 and run to the end of the group at 4645, which is 39
     * values.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 4607;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 4608;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 4609;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 4610;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 4611;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 4612;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 4613;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 4614;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 4615;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 4616;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 4617;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 4618;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 4619;

    /**
     * The three constraintGuide entries, 4620 to 4622, and the four constraintHeight entries, 4623
     * to 4626, are ordered by suffix name rather than by any grouping of meaning.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 4620;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 4621;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 4622;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 4623;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 4624;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 4625;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 4626;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 4627;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 4628;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 4629;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 4630;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 4631;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 4632;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 4633;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 4634;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 4635;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 4636;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 4637;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 4638;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 4639;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 4640;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 4641;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 4642;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 4643;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 4644;

    /**
     * At 4645 this is the highest value in the first styleable run. The next declared field jumps
     * to 5160.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4645;


		/**
		 * The second styleable run begins here at 5160. RangeBar_ holds twelve entries, up to
		 * 5171. Tab indentation from here on has no effect on the code.
		 */
		@StyleableRes
		public static final int RangeBar_rangeBar = 5160;
		@StyleableRes
		public static final int RangeBar_rangeBarColor = 5161;
		@StyleableRes
		public static final int RangeBar_rangeBarPaddingBottom = 5162;
		@StyleableRes
		public static final int RangeBar_selectorColor = 5163;
		@StyleableRes
		public static final int RangeBar_selectorSize = 5164;
		@StyleableRes
		public static final int RangeBar_temporaryPins = 5165;
		@StyleableRes
		public static final int RangeBar_textColor = 5166;
		@StyleableRes
		public static final int RangeBar_tickColor = 5167;
		@StyleableRes
		public static final int RangeBar_tickEnd = 5168;
		@StyleableRes
		public static final int RangeBar_tickHeight = 5169;
		@StyleableRes
		public static final int RangeBar_tickInterval = 5170;
		@StyleableRes
		public static final int RangeBar_tickStart = 5171;
		/**
		 * RecycleListView_ takes 5172 and 5173 and is separate from the RecyclerView_ run that
		 * follows it.
		 */
		@StyleableRes
		public static final int RecycleListView_paddingBottomNoButtons = 5172;
		@StyleableRes
		public static final int RecycleListView_paddingTopNoTitle = 5173;
		/**
		 * RecyclerView_ holds 11 entries, 5174 to 5184. Its android_orientation (5175) is distinct
		 * from ConstraintLayout_Layout_android_orientation (4600) and SegmentedSeekBar_orientation
		 * (5208).
		 */
		@StyleableRes
		public static final int RecyclerView_android_descendantFocusability = 5174;
		@StyleableRes
		public static final int RecyclerView_android_orientation = 5175;
		@StyleableRes
		public static final int RecyclerView_fastScrollEnabled = 5176;
		@StyleableRes
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5177;
		@StyleableRes
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5178;
		@StyleableRes
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5179;
		@StyleableRes
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5180;
		@StyleableRes
		public static final int RecyclerView_layoutManager = 5181;
		@StyleableRes
		public static final int RecyclerView_reverseLayout = 5182;
		@StyleableRes
		public static final int RecyclerView_spanCount = 5183;
		@StyleableRes
		public static final int RecyclerView_stackFromEnd = 5184;
		/**
		 * Four single-entry groups follow one another, taking 5185, 5186, 5187 and 5188 in
		 * declaration order.
		 */
		@StyleableRes
		public static final int RoomFilterLayout_rfl_span_count = 5185;
		@StyleableRes
		public static final int ScrimInsetsFrameLayout_insetForeground = 5186;
		@StyleableRes
		public static final int ScrollColumnLayout_item_layout = 5187;
		@StyleableRes
		public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5188;
		/**
		 * SearchView_ holds 17 entries, 5189 to 5205. The four android_ entries come first (5189
		 * to 5192). SearchView_closeIcon (5193) is separate from Chip_closeIcon (4486).
		 */
		@StyleableRes
		public static final int SearchView_android_focusable = 5189;
		@StyleableRes
		public static final int SearchView_android_imeOptions = 5190;
		@StyleableRes
		public static final int SearchView_android_inputType = 5191;
		@StyleableRes
		public static final int SearchView_android_maxWidth = 5192;
		@StyleableRes
		public static final int SearchView_closeIcon = 5193;
		@StyleableRes
		public static final int SearchView_commitIcon = 5194;
		@StyleableRes
		public static final int SearchView_defaultQueryHint = 5195;
		@StyleableRes
		public static final int SearchView_goIcon = 5196;
		@StyleableRes
		public static final int SearchView_iconifiedByDefault = 5197;
		@StyleableRes
		public static final int SearchView_layout = 5198;
		@StyleableRes
		public static final int SearchView_queryBackground = 5199;
		@StyleableRes
		public static final int SearchView_queryHint = 5200;
		@StyleableRes
		public static final int SearchView_searchHintIcon = 5201;
		@StyleableRes
		public static final int SearchView_searchIcon = 5202;
		@StyleableRes
		public static final int SearchView_submitBackground = 5203;
		@StyleableRes
		public static final int SearchView_suggestionRowLayout = 5204;
		@StyleableRes
		public static final int SearchView_voiceIcon = 5205;
		/**
		 * SegmentedSeekBar_ holds 13 entries, 5206 to 5218. text_AccentColor (5215) sorts before
		 * text_color (5216) because uppercase A precedes lowercase c.
		 */
		@StyleableRes
		public static final int SegmentedSeekBar_line_color = 5206;
		@StyleableRes
		public static final int SegmentedSeekBar_line_weight = 5207;
		@StyleableRes
		public static final int SegmentedSeekBar_orientation = 5208;
		@StyleableRes
		public static final int SegmentedSeekBar_segmentChooseDrawable = 5209;
		@StyleableRes
		public static final int SegmentedSeekBar_segmentCount = 5210;
		@StyleableRes
		public static final int SegmentedSeekBar_segmentDrawable = 5211;
		@StyleableRes
		public static final int SegmentedSeekBar_segmentStrings = 5212;
		@StyleableRes
		public static final int SegmentedSeekBar_textAlign = 5213;
		@StyleableRes
		public static final int SegmentedSeekBar_textPadding = 5214;
		@StyleableRes
		public static final int SegmentedSeekBar_text_AccentColor = 5215;
		@StyleableRes
		public static final int SegmentedSeekBar_text_color = 5216;
		@StyleableRes
		public static final int SegmentedSeekBar_text_size = 5217;
		@StyleableRes
		public static final int SegmentedSeekBar_touchDrawable = 5218;
		/**
		 * ShapeAppearance_ holds ten entries, 5219 to 5228. The five cornerFamily entries (5219 to
		 * 5223) come before the five cornerSize entries (5224 to 5228).
		 */
		@StyleableRes
		public static final int ShapeAppearance_cornerFamily = 5219;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyBottomLeft = 5220;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyBottomRight = 5221;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyTopLeft = 5222;
		@StyleableRes
		public static final int ShapeAppearance_cornerFamilyTopRight = 5223;
		@StyleableRes
		public static final int ShapeAppearance_cornerSize = 5224;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeBottomLeft = 5225;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeBottomRight = 5226;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeTopLeft = 5227;
		@StyleableRes
		public static final int ShapeAppearance_cornerSizeTopRight = 5228;
		/**
		 * SimpleMarqueeView_ holds five entries, 5229 to 5233.
		 */
		@StyleableRes
		public static final int SimpleMarqueeView_smvTextColor = 5229;
		@StyleableRes
		public static final int SimpleMarqueeView_smvTextEllipsize = 5230;
		@StyleableRes
		public static final int SimpleMarqueeView_smvTextGravity = 5231;
		@StyleableRes
		public static final int SimpleMarqueeView_smvTextSingleLine = 5232;
		@StyleableRes
		public static final int SimpleMarqueeView_smvTextSize = 5233;
		/**
		 * SmartRefreshLayout_Layout_ takes 5268 and 5269, above every value of the 34-entry
		 * SmartRefreshLayout_ run (5234 to 5267) declared after it.
		 */
		@StyleableRes
		public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5268;
		@StyleableRes
		public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5269;
		/**
		 * The SmartRefreshLayout_ run starts here at 5234. It shares names such as srlAccentColor
		 * and srlPrimaryColor with the header and footer groups, but never their values.
		 */
		@StyleableRes
		public static final int SmartRefreshLayout_srlAccentColor = 5234;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 5235;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 5236;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDragRate = 5237;
		/**
		 * The sixteen srlEnable entries fill 5238 to 5253. After them come the fixed view ids
		 * (5254, 5255), five footer entries (5256 to 5260) and five header entries (5261 to 5265).
		 */
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 5238;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 5239;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 5240;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 5241;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 5242;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 5243;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableLoadMore = 5244;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 5245;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableNestedScrolling = 5246;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 5247;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 5248;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 5249;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnablePureScrollMode = 5250;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableRefresh = 5251;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 5252;
		@StyleableRes
		public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 5253;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFixedFooterViewId = 5254;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFixedHeaderViewId = 5255;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFooterHeight = 5256;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFooterInsetStart = 5257;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFooterMaxDragRate = 5258;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFooterTranslationViewId = 5259;
		@StyleableRes
		public static final int SmartRefreshLayout_srlFooterTriggerRate = 5260;
		@StyleableRes
		public static final int SmartRefreshLayout_srlHeaderHeight = 5261;
		@StyleableRes
		public static final int SmartRefreshLayout_srlHeaderInsetStart = 5262;
		@StyleableRes
		public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 5263;
		@StyleableRes
		public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 5264;
		@StyleableRes
		public static final int SmartRefreshLayout_srlHeaderTriggerRate = 5265;
		@StyleableRes
		public static final int SmartRefreshLayout_srlPrimaryColor = 5266;
		@StyleableRes
		public static final int SmartRefreshLayout_srlReboundDuration = 5267;
		/**
		 * snackbarStyle is declared first but has the higher value, 5271. snackbarButtonStyle
		 * below it has 5270.
		 */
		@StyleableRes
		public static final int Snackbar_snackbarStyle = 5271;
		@StyleableRes
		public static final int Snackbar_snackbarButtonStyle = 5270;
		/**
		 * SnackbarLayout_ holds five entries, 5272 to 5276. Here animationMode (5274) is declared
		 * before android_maxWidth (5273), so source order and value order differ again.
		 */
		@StyleableRes
		public static final int SnackbarLayout_actionTextColorAlpha = 5272;
		@StyleableRes
		public static final int SnackbarLayout_animationMode = 5274;
		@StyleableRes
		public static final int SnackbarLayout_android_maxWidth = 5273;
		@StyleableRes
		public static final int SnackbarLayout_elevation = 5275;
		@StyleableRes
		public static final int SnackbarLayout_maxActionInlineWidth = 5276;
		/**
		 * Spinner_ holds five entries, 5277 to 5281. Its popupTheme (5281) is separate from
		 * ActionBar_popupTheme (4177) and Toolbar_popupTheme (5445).
		 */
		@StyleableRes
		public static final int Spinner_android_dropDownWidth = 5277;
		@StyleableRes
		public static final int Spinner_android_entries = 5278;
		@StyleableRes
		public static final int Spinner_android_popupBackground = 5279;
		@StyleableRes
		public static final int Spinner_android_prompt = 5280;
		@StyleableRes
		public static final int Spinner_popupTheme = 5281;
		/**
		 * SpinnerForm_ has one entry, 5282. It sorts after Spinner_ because "SpinnerForm" is
		 * longer than "Spinner" before the underscore.
		 */
		@StyleableRes
		public static final int SpinnerForm_sHint = 5282;
		/**
		 * State_ takes 5283 and 5284. The StateListDrawable and StateSet groups continue straight
		 * on from 5285.
		 */
		@StyleableRes
		public static final int State_android_id = 5283;
		@StyleableRes
		public static final int State_constraints = 5284;
		/**
		 * StateListDrawable_ holds six entries, 5285 to 5290. The same six names under
		 * AnimatedStateListDrawableCompat_ use 4202 to 4207.
		 */
		@StyleableRes
		public static final int StateListDrawable_android_constantSize = 5285;
		@StyleableRes
		public static final int StateListDrawable_android_dither = 5286;
		@StyleableRes
		public static final int StateListDrawable_android_enterFadeDuration = 5287;
		@StyleableRes
		public static final int StateListDrawable_android_exitFadeDuration = 5288;
		@StyleableRes
		public static final int StateListDrawable_android_variablePadding = 5289;
		@StyleableRes
		public static final int StateListDrawable_android_visible = 5290;
		/**
		 * StateListDrawableItem_ has the single value 5291, and StateSet_ on the next declaration
		 * has 5292.
		 */
		@StyleableRes
		public static final int StateListDrawableItem_android_drawable = 5291;
		@StyleableRes
		public static final int StateSet_defaultState = 5292;
		/**
		 * SwitchCompat_ holds 14 entries, 5293 to 5306. textOn (5294) is declared before textOff
		 * (5293), so the lowest value of the group sits on its second line.
		 */
		@StyleableRes
		public static final int SwitchCompat_android_textOn = 5294;
		@StyleableRes
		public static final int SwitchCompat_android_textOff = 5293;
		@StyleableRes
		public static final int SwitchCompat_android_thumb = 5295;
		@StyleableRes
		public static final int SwitchCompat_showText = 5296;
		@StyleableRes
		public static final int SwitchCompat_splitTrack = 5297;
		@StyleableRes
		public static final int SwitchCompat_switchMinWidth = 5298;
		@StyleableRes
		public static final int SwitchCompat_switchPadding = 5299;
		@StyleableRes
		public static final int SwitchCompat_switchTextAppearance = 5300;
		@StyleableRes
		public static final int SwitchCompat_thumbTextPadding = 5301;
		@StyleableRes
		public static final int SwitchCompat_thumbTint = 5302;
		@StyleableRes
		public static final int SwitchCompat_thumbTintMode = 5303;
		@StyleableRes
		public static final int SwitchCompat_track = 5304;
		@StyleableRes
		public static final int SwitchCompat_trackTint = 5305;
		@StyleableRes
		public static final int SwitchCompat_trackTintMode = 5306;
		/**
		 * SwitchMaterial_ has one entry, 5307.
		 */
		@StyleableRes
		public static final int SwitchMaterial_useMaterialThemeColors = 5307;
		/**
		 * TabItem_ holds three entries, 5308 to 5310, just before the TabLayout_ run at 5311.
		 */
		@StyleableRes
		public static final int TabItem_android_icon = 5308;
		@StyleableRes
		public static final int TabItem_android_layout = 5309;
		@StyleableRes
		public static final int TabItem_android_text = 5310;

		/**
		 * TabLayout
		 */
		@StyleableRes
		public static final int TabLayout_tabBackground = 5311;
		/**
		 * The TabLayout_ run continues from 5311 up to tabUnboundedRipple at 5335, 25 entries in
		 * all. The five padding entries fill 5326 to 5330.
		 */
		@StyleableRes
		public static final int TabLayout_tabContentStart = 5312;
		@StyleableRes
		public static final int TabLayout_tabGravity = 5313;
		@StyleableRes
		public static final int TabLayout_tabIconTint = 5314;
		@StyleableRes
		public static final int TabLayout_tabIconTintMode = 5315;
		@StyleableRes
		public static final int TabLayout_tabIndicator = 5316;
		@StyleableRes
		public static final int TabLayout_tabIndicatorAnimationDuration = 5317;
		@StyleableRes
		public static final int TabLayout_tabIndicatorColor = 5318;
		@StyleableRes
		public static final int TabLayout_tabIndicatorFullWidth = 5319;
		@StyleableRes
		public static final int TabLayout_tabIndicatorGravity = 5320;
		@StyleableRes
		public static final int TabLayout_tabIndicatorHeight = 5321;
		@StyleableRes
		public static final int TabLayout_tabInlineLabel = 5322;
		@StyleableRes
		public static final int TabLayout_tabMaxWidth = 5323;
		@StyleableRes
		public static final int TabLayout_tabMinWidth = 5324;
		@StyleableRes
		public static final int TabLayout_tabMode = 5325;
		@StyleableRes
		public static final int TabLayout_tabPadding = 5326;
		@StyleableRes
		public static final int TabLayout_tabPaddingBottom = 5327;
		@StyleableRes
		public static final int TabLayout_tabPaddingEnd = 5328;
		@StyleableRes
		public static final int TabLayout_tabPaddingStart = 5329;
		@StyleableRes
		public static final int TabLayout_tabPaddingTop = 5330;
		@StyleableRes
		public static final int TabLayout_tabRippleColor = 5331;
		@StyleableRes
		public static final int TabLayout_tabSelectedTextColor = 5332;
		@StyleableRes
		public static final int TabLayout_tabTextAppearance = 5333;
		@StyleableRes
		public static final int TabLayout_tabTextColor = 5334;
		@StyleableRes
		public static final int TabLayout_tabUnboundedRipple = 5335;
		/**
		 * TagFlowLayout
		 */
		@StyleableRes
		public static final int TagFlowLayout_is_delete = 5336;
		/**
		 * max_select and tag_gravity follow is_delete at 5337 and 5338, closing a three-entry run.
		 */
		@StyleableRes
		public static final int TagFlowLayout_max_select = 5337;
		@StyleableRes
		public static final int TagFlowLayout_tag_gravity = 5338;
		/**
		 * TextAppearance_ holds 16 entries, 5339 to 5354, declared in neither name nor value
		 * order. The first line has 5348, and the lowest value, 5339, is on the sixth line at
		 * android_fontFamily.
		 */
		@StyleableRes
		public static final int TextAppearance_android_textSize = 5348;
		@StyleableRes
		public static final int TextAppearance_android_typeface = 5350;
		@StyleableRes
		public static final int TextAppearance_android_shadowColor = 5340;
		@StyleableRes
		public static final int TextAppearance_android_shadowDy = 5342;
		@StyleableRes
		public static final int TextAppearance_android_shadowRadius = 5343;
		@StyleableRes
		public static final int TextAppearance_android_fontFamily = 5339;
		/**
		 * TextAppearance_fontFamily (5351) and TextAppearance_android_fontFamily (5339) are two
		 * constants 12 apart. They are also separate from AppCompatTextView_fontFamily (4257).
		 */
		@StyleableRes
		public static final int TextAppearance_fontFamily = 5351;
		@StyleableRes
		public static final int TextAppearance_android_textColor = 5344;
		@StyleableRes
		public static final int TextAppearance_android_textColorHint = 5345;
		@StyleableRes
		public static final int TextAppearance_android_textColorLink = 5346;
		@StyleableRes
		public static final int TextAppearance_android_textStyle = 5349;
		@StyleableRes
		public static final int TextAppearance_android_textFontWeight = 5347;
		@StyleableRes
		public static final int TextAppearance_fontVariationSettings = 5352;
		@StyleableRes
		public static final int TextAppearance_textAllCaps = 5353;
		/**
		 * android_shadowDx is declared near the end but has 5341, between shadowColor (5340) and
		 * shadowDy (5342).
		 */
		@StyleableRes
		public static final int TextAppearance_android_shadowDx = 5341;
		@StyleableRes
		public static final int TextAppearance_textLocale = 5354;
		/**
		 * TextEditItem_ holds nine entries, 5355 to 5363. The two visiable names keep their exact
		 * spelling as identifiers.
		 */
		@StyleableRes
		public static final int TextEditItem_tei_bottom_line_visiable = 5355;
		@StyleableRes
		public static final int TextEditItem_tei_hint = 5356;
		@StyleableRes
		public static final int TextEditItem_tei_key = 5357;
		@StyleableRes
		public static final int TextEditItem_tei_key_color = 5358;
		@StyleableRes
		public static final int TextEditItem_tei_line_left = 5359;
		@StyleableRes
		public static final int TextEditItem_tei_max_length = 5360;
		@StyleableRes
		public static final int TextEditItem_tei_top_line_visiable = 5361;
		@StyleableRes
		public static final int TextEditItem_tei_value = 5362;
		@StyleableRes
		public static final int TextEditItem_tei_value_color = 5363;
		/**
		 * TextForm_ holds three entries, 5364 to 5366.
		 */
		@StyleableRes
		public static final int TextForm_textTitle = 5364;
		@StyleableRes
		public static final int TextForm_textTitleWidth = 5365;
		@StyleableRes
		public static final int TextForm_textValue = 5366;
		/**
		 * TextInputForm_ holds twelve entries, 5367 to 5378. inputMax (5370) and inputMaxLength
		 * (5371) are separate, as are inputTitle (5374) and inputTitleWidth (5375).
		 */
		@StyleableRes
		public static final int TextInputForm_inputEnabled = 5367;
		@StyleableRes
		public static final int TextInputForm_inputHint = 5368;
		@StyleableRes
		public static final int TextInputForm_inputIsRequired = 5369;
		@StyleableRes
		public static final int TextInputForm_inputMax = 5370;
		@StyleableRes
		public static final int TextInputForm_inputMaxLength = 5371;
		@StyleableRes
		public static final int TextInputForm_inputMin = 5372;
		@StyleableRes
		public static final int TextInputForm_inputShowDelFlag = 5373;
		@StyleableRes
		public static final int TextInputForm_inputTitle = 5374;
		@StyleableRes
		public static final int TextInputForm_inputTitleWidth = 5375;
		@StyleableRes
		public static final int TextInputForm_inputType = 5376;
		@StyleableRes
		public static final int TextInputForm_inputUnit = 5377;
		@StyleableRes
		public static final int TextInputForm_valueGravity = 5378;
		/**
		 * TextInputLayout_ holds 28 entries, 5379 to 5406. The nine box entries take 5381 to 5389.
		 */
		@StyleableRes
		public static final int TextInputLayout_android_hint = 5379;
		@StyleableRes
		public static final int TextInputLayout_android_textColorHint = 5380;
		@StyleableRes
		public static final int TextInputLayout_boxBackgroundColor = 5381;
		@StyleableRes
		public static final int TextInputLayout_boxBackgroundMode = 5382;
		@StyleableRes
		public static final int TextInputLayout_boxCollapsedPaddingTop = 5383;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5384;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusBottomStart = 5385;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusTopEnd = 5386;
		@StyleableRes
		public static final int TextInputLayout_boxCornerRadiusTopStart = 5387;
		@StyleableRes
		public static final int TextInputLayout_boxStrokeColor = 5388;
		@StyleableRes
		public static final int TextInputLayout_boxStrokeWidth = 5389;
		@StyleableRes
		public static final int TextInputLayout_counterEnabled = 5390;
		@StyleableRes
		public static final int TextInputLayout_counterMaxLength = 5391;
		@StyleableRes
		public static final int TextInputLayout_counterOverflowTextAppearance = 5392;
		@StyleableRes
		public static final int TextInputLayout_counterTextAppearance = 5393;
		@StyleableRes
		public static final int TextInputLayout_errorEnabled = 5394;
		@StyleableRes
		public static final int TextInputLayout_errorTextAppearance = 5395;
		@StyleableRes
		public static final int TextInputLayout_helperText = 5396;
		@StyleableRes
		public static final int TextInputLayout_helperTextEnabled = 5397;
		@StyleableRes
		public static final int TextInputLayout_helperTextTextAppearance = 5398;
		@StyleableRes
		public static final int TextInputLayout_hintAnimationEnabled = 5399;
		@StyleableRes
		public static final int TextInputLayout_hintEnabled = 5400;
		@StyleableRes
		public static final int TextInputLayout_hintTextAppearance = 5401;
		/**
		 * The five passwordToggle entries close the group at 5402 to 5406.
		 */
		@StyleableRes
		public static final int TextInputLayout_passwordToggleContentDescription = 5402;
		@StyleableRes
		public static final int TextInputLayout_passwordToggleDrawable = 5403;
		@StyleableRes
		public static final int TextInputLayout_passwordToggleEnabled = 5404;
		@StyleableRes
		public static final int TextInputLayout_passwordToggleTint = 5405;
		@StyleableRes
		public static final int TextInputLayout_passwordToggleTintMode = 5406;

		/**
		 * TextSpinnerForm_ holds nine entries, 5407 to 5415. Its spinnerHint (5407) is separate
		 * from SpinnerForm_sHint (5282).
		 */
		@StyleableRes
		public static final int TextSpinnerForm_spinnerHint = 5407;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerIconPrompt = 5408;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerIsRequired = 5409;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerIsShowPrompt = 5410;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerIsUnEnableArrow = 5411;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerTextColor = 5412;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerTitle = 5413;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerTitleWidth = 5414;
		@StyleableRes
		public static final int TextSpinnerForm_spinnerValueGravity = 5415;

    /**
     * From here each field sits on one line with its annotation. That layout does not change the
     * values. TextSpinnerItem_ holds nine entries, 5416 to 5424.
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
     * ThemeEnforcement_ holds three entries, 5425 to 5427.
     */
    @StyleableRes public static final int ThemeEnforcement_android_textAppearance=5425;
    @StyleableRes public static final int ThemeEnforcement_enforceMaterialTheme=5426;
    @StyleableRes public static final int ThemeEnforcement_enforceTextAppearance=5427;
    /**
     * Toolbar_ holds 30 entries, 5428 to 5457, the last group whose name starts with an uppercase
     * T before Transition_.
     */
    @StyleableRes public static final int Toolbar_android_gravity=5428;
    @StyleableRes public static final int Toolbar_android_minHeight=5429;
    @StyleableRes public static final int Toolbar_buttonGravity=5430;
    @StyleableRes public static final int Toolbar_collapseContentDescription=5431;
    @StyleableRes public static final int Toolbar_collapseIcon=5432;
    /**
     * The six contentInset entries take 5433 to 5438. They repeat the suffixes of ActionBar_ 4158
     * to 4163 with values 1275 higher.
     */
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
    /**
     * titleMargin (5450), its four sides (5451 to 5454) and titleMargins (5455) are six distinct
     * constants.
     */
    @StyleableRes public static final int Toolbar_titleMargin=5450;
    @StyleableRes public static final int Toolbar_titleMarginBottom=5451;
    @StyleableRes public static final int Toolbar_titleMarginEnd=5452;
    @StyleableRes public static final int Toolbar_titleMarginStart=5453;
    @StyleableRes public static final int Toolbar_titleMarginTop=5454;
    @StyleableRes public static final int Toolbar_titleMargins=5455;
    @StyleableRes public static final int Toolbar_titleTextAppearance=5456;
    @StyleableRes public static final int Toolbar_titleTextColor=5457;
    /**
     * Transition_ holds six entries, 5458 to 5463. Its android_id (5458) is separate from
     * State_android_id (5283) and the other android_id fields.
     */
    @StyleableRes public static final int Transition_android_id=5458;
    @StyleableRes public static final int Transition_constraintSetEnd=5459;
    @StyleableRes public static final int Transition_constraintSetStart=5460;
    @StyleableRes public static final int Transition_duration=5461;
    @StyleableRes public static final int Transition_interpolator=5462;
    @StyleableRes public static final int Transition_staggered=5463;
    /**
     * TriangleView_ takes 5464 and 5465.
     */
    @StyleableRes public static final int TriangleView_tr_color=5464;
    @StyleableRes public static final int TriangleView_tr_direction=5465;
    /**
     * TwoLevelHeader_ holds six entries, 5466 to 5471.
     */
    @StyleableRes public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel=5466;
    @StyleableRes public static final int TwoLevelHeader_srlEnableTwoLevel=5467;
    @StyleableRes public static final int TwoLevelHeader_srlFloorDuration=5468;
    @StyleableRes public static final int TwoLevelHeader_srlFloorRage=5469;
    @StyleableRes public static final int TwoLevelHeader_srlMaxRage=5470;
    @StyleableRes public static final int TwoLevelHeader_srlRefreshRage=5471;
    /**
     * Variant_ holds five entries, 5472 to 5476. Its constraints (5472) differs from
     * State_constraints (5284).
     */
    @StyleableRes public static final int Variant_constraints=5472;
    @StyleableRes public static final int Variant_region_heightLessThan=5473;
    @StyleableRes public static final int Variant_region_heightMoreThan=5474;
    @StyleableRes public static final int Variant_region_widthLessThan=5475;
    @StyleableRes public static final int Variant_region_widthMoreThan=5476;
    /**
     * View_ holds five entries, 5477 to 5481. paddingEnd and paddingStart sort before theme, and
     * android_theme (5478) is separate from theme (5481).
     */
    @StyleableRes public static final int View_android_focusable=5477;
    @StyleableRes public static final int View_android_theme=5478;
    @StyleableRes public static final int View_paddingEnd=5479;
    @StyleableRes public static final int View_paddingStart=5480;
    @StyleableRes public static final int View_theme=5481;
    /**
     * ViewBackgroundHelper_ holds three entries, 5482 to 5484.
     */
    @StyleableRes public static final int ViewBackgroundHelper_android_background=5482;
    @StyleableRes public static final int ViewBackgroundHelper_backgroundTint=5483;
    @StyleableRes public static final int ViewBackgroundHelper_backgroundTintMode=5484;
    /**
     * ViewStubCompat_ holds three entries, 5485 to 5487.
     */
    @StyleableRes public static final int ViewStubCompat_android_id=5485;
    @StyleableRes public static final int ViewStubCompat_android_inflatedId=5486;
    @StyleableRes public static final int ViewStubCompat_android_layout=5487;
    /**
     * WheelPicker_ holds 20 entries, 5488 to 5507. The four wheel_item_ entries take 5498 to 5501.
     */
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
     * The lowercase-prefixed entries come last because uppercase letters sort before lowercase
     * ones. This first subgroup holds three values, 5508 to 5510.
     */
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title=5508;
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x=5509;
    @StyleableRes public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y=5510;
    /**
     * The last subgroup holds 13 entries, 5511 to 5523. Its final field, at 5523, is the highest
     * styleable value.
     */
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
    @StyleableRes public static final int ucrop_UCropView_ucrop_show_oval_crop_frame=5523;
  }

  public static final class style {

    /**
     * ActivityTheme has 3493, one above the last string value 0xda4 (3492).
     */
    @StyleRes public static final int ActivityTheme=3493;
    /**
     * AlertDialogStyle (3494) sorts before the ten AlertDialog_ entries (3495 to 3503) because "S"
     * precedes "_" in character order.
     */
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
    /**
     * The five Animation_ entries take 3504 to 3508.
     */
    @StyleRes public static final int Animation_AppCompat_Dialog=3504;
    @StyleRes public static final int Animation_AppCompat_DropDownUp=3505;
    @StyleRes public static final int Animation_AppCompat_Tooltip=3506;
    @StyleRes public static final int Animation_Design_BottomSheetDialog=3507;
    @StyleRes public static final int Animation_MaterialComponents_BottomSheetDialog=3508;
    /**
     * AppTheme and its nine underscore variants take 3509 to 3518. The bare AppTheme sorts first
     * as the shortest name.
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
    /**
     * The Base_ run starts here at 3519 and continues to the last decimal value, 3623.
     */
    @StyleRes public static final int Base_AlertDialog_AppCompat=3519;
    @StyleRes public static final int Base_AlertDialog_AppCompat_Light=3520;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Icon=3521;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Panel=3522;
    @StyleRes public static final int Base_AlertDialog_MaterialComponents_Title_Text=3523;
    @StyleRes public static final int Base_Animation_AppCompat_Dialog=3524;
    @StyleRes public static final int Base_Animation_AppCompat_DropDownUp=3525;
    @StyleRes public static final int Base_Animation_AppCompat_Tooltip=3526;
    /**
     * Base_CardView (3527) sits between Base_Animation_ and Base_DialogWindow entries purely by
     * name order.
     */
    @StyleRes public static final int Base_CardView=3527;
    @StyleRes public static final int Base_DialogWindowTitleBackground_AppCompat=3528;
    @StyleRes public static final int Base_DialogWindowTitle_AppCompat=3529;
    /**
     * The Base_TextAppearance_ entries run from 3530 here to 3580 at the Toolbar title, 51 values.
     */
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
     * The nine Base_ThemeOverlay_ entries take 3581 to 3589. "ThemeOverlay" sorts before "Theme_"
     * because "O" precedes "_".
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
    /**
     * The fourteen Base_Theme_AppCompat entries fill 3590 to 3603.
     */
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
    /**
     * The twenty Base_Theme_MaterialComponents entries fill 3604 to 3623. The last,
     * Light_Dialog_FixedSize, ends the decimal part of this class.
     */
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
    @StyleRes public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=3623;



        /**
         * The hexadecimal run starts at 0xfff, which is 4095, and rises by one per line. For
         * example, 0x1000 on the next field is 4096.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0xfff;
        @StyleRes
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x1000;
        @StyleRes
        public static final int Widget_MaterialComponents_CardView = 0x1001;
        @StyleRes
        public static final int Widget_MaterialComponents_ChipGroup = 0x1002;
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
        /**
         * Light_ActionBar_Solid has 0x100b (4107) and stays in this run because "Light" sorts
         * between "FloatingActionButton" and "NavigationView".
         */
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
        /**
         * At 0x101e (4126) this is the last uppercase-named style. The lowercase names that follow
         * start at 0x101f (4127).
         */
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
        /**
         * The eight mdtp_ styles take 0x102b to 0x1032, which is 4139 to 4146.
         */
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
        /**
         * The five styles here take 0x1033 to 0x1037, which is 4147 to 4151.
         */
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
        /**
         * The three styles from here take 0x1038 to 0x103a (4152 to 4154). The mixed case of their
         * names places them after the prefix above.
         */
        @StyleRes
        public static final int upsdkDlDialog = 0x1038;
        @StyleRes
        public static final int versionCheckLibvtransparentTheme = 0x1039;
        /**
         * 0x103a is 4154, the highest style value and one below the first styleable value, 4155.
         */
        @StyleRes
        public static final int versioncheckLibAppTheme = 0x103a;
  }


  public static final class string {

        /**
         * The abc_ entries hold 41 values, 0xca5 to 0xccd (3237 to 3277).
         */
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
        /**
         * The twelve abc_font_family_ entries take 0xcaf to 0xcba.
         */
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
        /**
         * The nine menu shortcut label entries take 0xcbb to 0xcc3. abc_prepend_shortcut_label
         * follows at 0xcc4.
         */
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
        /**
         * The unprefixed entries start here at 0xcce (3278), directly after the last abc_ value.
         */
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
        /**
         * The four brvah_ entries take 0xcd4 to 0xcd7.
         */
        @StringRes
        public static final int brvah_app_name = 0xcd4;
        @StringRes
        public static final int brvah_load_end = 0xcd5;
        @StringRes
        public static final int brvah_load_failed = 0xcd6;
        @StringRes
        public static final int brvah_loading = 0xcd7;
        /**
         * The eight button_ entries take 0xcd8 to 0xcdf. Each default variant sits right after its
         * base name, for example button_apply 0xcd8 and button_apply_default 0xcd9.
         */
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
        /**
         * The three character_counter_ entries take 0xce2 to 0xce4.
         */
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
        /**
         * The nine error_ entries take 0xcee to 0xcf6. error_over_count (0xcf0) and
         * error_over_count_default (0xcf1) are separate constants.
         */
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
        /**
         * The three gravity_ entries take 0xcf9 to 0xcfb.
         */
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
        /**
         * The thirty entries from here through 0xd1b share one prefix. They run 0xcfe to 0xd1b and
         * cross from 0xcff to 0xd00 partway through.
         */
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
        /**
         * The three input entries take 0xd1f to 0xd21.
         */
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
        /**
         * The 36 mdtp_ entries take 0xd25 to 0xd48, which is 3365 to 3400.
         */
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
         * The next three entries take 0xd49 to 0xd4b, between the mdtp_ and msg_ runs.
         */
        @StringRes
        public static final int mg_toast_max = 0xd49;
        @StringRes
        public static final int mgitem_emoji_not_support = 0xd4a;
        @StringRes
        public static final int mgwebkit_close = 0xd4b;
        /**
         * The six msg_ entries take 0xd4c to 0xd51.
         */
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
        /**
         * password_toggle_content_description has 0xd55. The four path_password_ entries that
         * follow take 0xd56 to 0xd59.
         */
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
        /**
         * The 17 srl_ entries take 0xd63 to 0xd73. Seven footer entries (0xd65 to 0xd6b) are
         * followed by eight header entries (0xd6c to 0xd73).
         */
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
        /**
         * The five entries here take 0xd7a to 0xd7e.
         */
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
         * The 24 entries from here share one prefix and take 0xd7f to 0xd96.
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
        /**
         * version_is_update has 0xd97. The thirteen entries after it share another prefix and take
         * 0xd98 to 0xda4.
         */
        @StringRes
        public static final int version_is_update = 0xd97;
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
         * 0xda4 is 3492, the last string value and one below the first style value, 3493.
         */
        @StringRes
        public static final int versionchecksdk_write_permission_deny = 0xda4;
  }

  public static final class id {
		/**
		 * The first run holds 18 entries, 0x3100 to 0x3111 (12544 to 12561). It is picked up again
		 * at 0x3112 by the last block of the class.
		 */
		@IdRes
		public static final int btn_hide = 0x3100;
		@IdRes
		public static final int btn_nav = 0x3101;
		@IdRes
		public static final int card_view_root = 0x3102;
		@IdRes
		public static final int content_frame = 0x3103;
		@IdRes
		public static final int et_end = 0x3104;
		@IdRes
		public static final int et_start = 0x3105;
		@IdRes
		public static final int layout_details = 0x3106;
		@IdRes
		public static final int line = 0x3107;
		@IdRes
		public static final int mapview = 0x3108;
		/**
		 * The four rb_select_ entries take 0x3109 to 0x310c, and rdogrp_select_traffic follows at
		 * 0x310d.
		 */
		@IdRes
		public static final int rb_select_busortrain = 0x3109;
		@IdRes
		public static final int rb_select_car = 0x310a;
		@IdRes
		public static final int rb_select_cycle = 0x310b;
		@IdRes
		public static final int rb_select_walk = 0x310c;
		@IdRes
		public static final int rdogrp_select_traffic = 0x310d;
		/**
		 * recycle_view (0x310e) is distinct from recyclerView (0x311d) further down and from rv
		 * (0xad9).
		 */
		@IdRes
		public static final int recycle_view = 0x310e;
		@IdRes
		public static final int sv_root = 0x310f;
		@IdRes
		public static final int toolbar_layout = 0x3110;
		@IdRes
		public static final int tv_back = 0x3111;
		/**
		 * The second run starts here at 0x3000 (12288), below the first run's values although it
		 * is declared after them. It holds 43 entries, up to 0x302a.
		 */
		@IdRes
		public static final int banner_jjr = 0x3000;
		@IdRes
		public static final int btn_sure = 0x3001;
		@IdRes
		public static final int complaint_view = 0x3002;
		@IdRes
		public static final int image_key_logo = 0x3003;
		@IdRes
		public static final int image_loading_fail = 0x3004;
		@IdRes
		public static final int imgae_room = 0x3005;
		@IdRes
		public static final int imge_logo = 0x3006;
		@IdRes
		public static final int iv_close = 0x3007;
		@IdRes
		public static final int iv_right_arrow = 0x3008;
		@IdRes
		public static final int iv_tag = 0x3009;
		/**
		 * The eleven ll_ entries take 0x300a to 0x3014.
		 */
		@IdRes
		public static final int ll_broker_service_content = 0x300a;
		@IdRes
		public static final int ll_content = 0x300b;
		@IdRes
		public static final int ll_homologous_room = 0x300c;
		@IdRes
		public static final int ll_like_room = 0x300d;
		@IdRes
		public static final int ll_loading = 0x300e;
		@IdRes
		public static final int ll_other_room = 0x300f;
		@IdRes
		public static final int ll_room_active = 0x3010;
		@IdRes
		public static final int ll_room_pay_types = 0x3011;
		@IdRes
		public static final int ll_room_renter_title = 0x3012;
		@IdRes
		public static final int ll_star = 0x3013;
		@IdRes
		public static final int ll_top_info = 0x3014;
		@IdRes
		public static final int llwl_lable = 0x3015;
		@IdRes
		public static final int nsv = 0x3016;
		@IdRes
		public static final int nsv_content = 0x3017;
		@IdRes
		public static final int pb_loading = 0x3018;
		@IdRes
		public static final int ratinbar_star = 0x3019;
		/**
		 * The seven rv_room_ entries take 0x301a to 0x3020. rv_room_recommend, declared much
		 * later, has the unrelated value 0xfd0.
		 */
		@IdRes
		public static final int rv_room = 0x301a;
		@IdRes
		public static final int rv_room_brand_promise = 0x301b;
		@IdRes
		public static final int rv_room_homologous = 0x301c;
		@IdRes
		public static final int rv_room_like = 0x301d;
		@IdRes
		public static final int rv_room_price_display = 0x301e;
		@IdRes
		public static final int rv_room_renter = 0x301f;
		@IdRes
		public static final int rv_room_service_protect = 0x3020;
		/**
		 * The nine tv_ entries of this run take 0x3021 to 0x3029. They do not overlap the tv_
		 * entries at 0xb72 onward.
		 */
		@IdRes
		public static final int tv_contact = 0x3021;
		@IdRes
		public static final int tv_key_name = 0x3022;
		@IdRes
		public static final int tv_key_value = 0x3023;
		@IdRes
		public static final int tv_other_room = 0x3024;
		@IdRes
		public static final int tv_pay_type = 0x3025;
		@IdRes
		public static final int tv_rent_price = 0x3026;
		@IdRes
		public static final int tv_room_area = 0x3027;
		@IdRes
		public static final int tv_room_title = 0x3028;
		@IdRes
		public static final int tv_room_type = 0x3029;
		/**
		 * 0x302a (12330) closes the second run.
		 */
		@IdRes
		public static final int view_place_holder = 0x302a;

		/**
		 * A third run starts here at 0xad8 (2776), far below both runs declared above it.
		 */
		@IdRes
		public static final int rr_quick_login = 0xad8;
		@IdRes
		public static final int rv = 0xad9;
		/**
		 * Declared between rv and save_image_matrix, yet its value 0xfd0 (4048) lies well outside
		 * the surrounding 0xad8 to 0xbc2 numbers.
		 */
		@IdRes
		public static final int rv_room_recommend = 0xfd0;
		/**
		 * The long run resumes here at 0xada (2778), right after rv at 0xad9. It holds 233 entries
		 * up to 0xbc2.
		 */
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
		/**
		 * search (0xae8) and searchView (0xae9) are followed by twelve search_ entries, 0xaea to
		 * 0xaf3.
		 */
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
		 * sin takes 0xb00, the step after showTitle at 0xaff.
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
		/**
		 * The fourteen tag_ entries take 0xb24 to 0xb31.
		 */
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
		 * text (0xb32), text2 (0xb33), textView (0xb36) and the textinput_ entries (0xb3a to
		 * 0xb3c) are all distinct constants despite their similar names.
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
		/**
		 * title (0xb48), titleView (0xb4a), title_text (0xb4c), title_view (0xb4d), tv_title
		 * (0xb92) and txt_title (0xb9f) are six separate ids.
		 */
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
		 * tv (0xb66) is followed by the eleven camel-case tv entries (0xb67 to 0xb71) and then the
		 * 36 tv_ entries (0xb72 to 0xb95). Uppercase letters sort before the underscore.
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
		/**
		 * The ten txt_ entries take 0xb96 to 0xb9f.
		 */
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
		/**
		 * The four wrapper_ entries take 0xbbe to 0xbc1.
		 */
		@IdRes
		public static final int wrapper_controls = 0xbbe;
		@IdRes
		public static final int wrapper_reset_rotate = 0xbbf;
		@IdRes
		public static final int wrapper_rotate_by_angle = 0xbc0;
		@IdRes
		public static final int wrapper_states = 0xbc1;
		/**
		 * 0xbc2 (3010) ends the 233-entry run that began at 0xada.
		 */
		@IdRes
		public static final int wvPopwin = 0xbc2;
		/**
		 * The last run continues the first one from 0x3112 (12562), after the final value of the
		 * first run, 0x3111. It holds 13 entries up to 0x311e.
		 */
		@IdRes
		public static final int badge_view = 0x3112;
		@IdRes
		public static final int btn_detail = 0x3113;
		@IdRes
		public static final int item_recycler_ll = 0x3114;
		@IdRes
		public static final int ll_detail = 0x3115;
		@IdRes
		public static final int msg_rentservice_content = 0x3116;
		@IdRes
		public static final int msg_rentservice_img = 0x3117;
		@IdRes
		public static final int msg_rentservice_title = 0x3118;
		@IdRes
		public static final int msgctr_describe = 0x3119;
		@IdRes
		public static final int msgctr_icon = 0x311a;
		@IdRes
		public static final int msgctr_time = 0x311b;
		@IdRes
		public static final int msgctr_title = 0x311c;
		/**
		 * recyclerView (0x311d) is separate from recycle_view (0x310e) and rv (0xad9).
		 */
		@IdRes
		public static final int recyclerView = 0x311d;
		/**
		 * 0x311e is 12574, the largest value in R2.
		 */
		@IdRes
		public static final int swipe_refresh_layout = 0x311e;
  }

  public static final class drawable {

		/**
		 * The abc_ entries hold 89 values, 0x7b2 to 0x80a.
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
		/**
		 * The six abc_ic_star_ entries take 0x7d3 to 0x7d8: three full sizes, then three half
		 * sizes.
		 */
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
		/**
		 * The twelve abc_list_ entries take 0x7dc to 0x7e7.
		 */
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
		/**
		 * The nine abc_text_select_handle_ entries take 0x7fc to 0x804, crossing from 0x7ff to
		 * 0x800 between the left and middle groups.
		 */
		@DrawableRes
		public static final int abc_text_cursor_material = 0x7fb;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_alpha = 0x7fc;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark = 0x7fd;
		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light = 0x7fe;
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
		/**
		 * arrow_up has 0x80b, the first value after the abc_ run.
		 */
		@DrawableRes
		public static final int arrow_up = 0x80b;
		@DrawableRes
		public static final int avd_hide_password = 0x80c;
		@DrawableRes
		public static final int avd_show_password = 0x80d;
		/**
		 * The five banner_ entries take 0x80e to 0x812.
		 */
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
		/**
		 * The eight bg_ entries take 0x813 to 0x81a. 0x81a (2074) is the last drawable value.
		 */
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
		@DrawableRes
		public static final int bg_corner_white_10 = 0x81a;
  }


  public static final class attr {


    /**
     * The one name that starts with an uppercase letter comes first and takes 48, the lowest value
     * in R2.
     */
    @AttrRes
    public static final int MGStatusView_defStyle = 48;

    /**
     * The action entries take 49 to 82. activityChooserViewStyle follows at 83.
     */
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

    /**
     * ajustDrawable (84) shares its spelling with CancelableRadioButton_ajustDrawable (4443) in
     * styleable, but the two values differ.
     */
    @AttrRes
    public static final int ajustDrawable = 84;

    /**
     * The six album_ entries take 85 to 90.
     */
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

    /**
     * The seven alertDialog entries take 91 to 97.
     */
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

    /**
     * alpha has 99 here and 4553 as ColorStateListItem_alpha. The same name under another class is
     * a different constant.
     */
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

    /**
     * The five autoSize entries take 113 to 117. The same suffixes under AppCompatTextView_ in
     * styleable use 4243 to 4247.
     */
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

    /**
     * The five background entries take 118 to 122.
     */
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

    /**
     * The three banner_ entries take 123 to 125. Their styleable counterparts use 4391 to 4393.
     */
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

    /**
     * The six behavior_ entries take 130 to 135. Four of the names also appear under
     * BottomSheetBehavior_Layout_ at 4431 to 4434.
     */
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

    /**
     * The nine box entries take 147 to 155. They match the suffixes of TextInputLayout_ 5381 to
     * 5389.
     */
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

    /**
     * The five buttonBar entries take 157 to 161.
     */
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
     * 165 is the last attr value shown.
     */
    @AttrRes
    public static final int buttonIconDimen = 165;
  }


  public static final class bool {


    /**
     * The five abc_ entries take 1070 to 1074.
     */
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
     * 1075 closes the bool class.
     */
    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1075;
  }


  public static final class color {


    /**
     * The two mdtp_ entries take 1349 and 1350.
     */
    @ColorRes
    public static final int mdtp_transparent_black = 1349;

    @ColorRes
    public static final int mdtp_white = 1350;

    /**
     * The 42 mtrl_ entries take 1351 to 1392.
     */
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

    /**
     * The three notification_ entries take 1393 to 1395.
     */
    @ColorRes
    public static final int notification_action_color_filter = 1393;

    @ColorRes
    public static final int notification_icon_bg_color = 1394;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1395;

    /**
     * The four orange entries take 1396 to 1399.
     */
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

    /**
     * The eight primary_ entries take 1403 to 1410.
     */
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
     * The fourteen sh_metro_line_ entries take 1434 to 1447 in text order, not number order.
     * line_10 (1435) comes before line_2 (1440).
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

    /**
     * The six switch_thumb_ entries take 1449 to 1454.
     */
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

    /**
     * The five sz_metro_line_ entries take 1455 to 1459.
     */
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
     * textColorPrimary (1460) and textcolor_primary (1467) are distinct, because Java names are
     * case-sensitive.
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

    /**
     * The four transparent entries take 1471 to 1474.
     */
    @ColorRes
    public static final int transparent = 1471;

    @ColorRes
    public static final int transparent_dark = 1472;

    @ColorRes
    public static final int transparent_light = 1473;

    @ColorRes
    public static final int transparent_orange = 1474;

    /**
     * The seven tx_color_ entries take 1475 to 1481.
     */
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

    /**
     * The fourteen entries here take 1485 to 1498.
     */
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

    /**
     * The next three entries share a prefix and take 1499 to 1501.
     */
    @ColorRes
    public static final int upsdk_blue_text_007dff = 1499;

    @ColorRes
    public static final int upsdk_category_button_select_pressed = 1500;

    @ColorRes
    public static final int upsdk_white = 1501;

    @ColorRes
    public static final int versionchecklib_theme_color = 1502;

    /**
     * The seven white entries take 1503 to 1509.
     */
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

    /**
     * The last 24 entries share one prefix and take 1515 to 1538. 1538 is the final color value.
     */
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

    @ColorRes
    public static final int zhihu_primary_dark = 1538;
  }
}
