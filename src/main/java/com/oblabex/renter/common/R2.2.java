package com.oblabex.renter.common;

import androidx.annotation.StyleableRes;

/**
 * All values in this class are int literals in static final fields, so they are compile-time
 * constants. The compiler copies each value into every class that reads it. If a number here
 * changes, classes already compiled against the old number keep using it until they are rebuilt
 * too. Because they are constants, these fields can also be used where Java requires one, such as
 * switch case labels and annotation arguments.
 */
public final class R2 {
  public static final class styleable {
    /**
     * Each name has the form Styleable_attribute. The part before the first underscore names the
     * styleable group, and the rest names one attribute in it. Numbers mostly rise by one in name
     * order, but the order of declarations is not a promise that values are consecutive.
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
     * The same attribute name gets a separate number under each styleable. srlAccentColor is 4410
     * here, 4510 under ClassicsFooter and 4521 under ClassicsHeader. A constant from one group
     * cannot stand in for another group's attribute even when the suffix matches.
     */
    @StyleableRes
    public static final int BezierRadarHeader_srlAccentColor = 4410;

    @StyleableRes
    public static final int BezierRadarHeader_srlEnableHorizontalDrag = 4411;

    @StyleableRes
    public static final int BezierRadarHeader_srlPrimaryColor = 4412;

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

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4431;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4432;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4433;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4434;

    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 4435;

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

    @StyleableRes
    public static final int CancelableRadioButton_ajustDrawable = 4443;

    @StyleableRes
    public static final int CancelableRadioButton_parentLayout = 4444;

    @StyleableRes
    public static final int CancelableRadioButton_topDrawable_height = 4445;

    @StyleableRes
    public static final int CancelableRadioButton_topDrawable_width = 4446;

    @StyleableRes
    public static final int Capability_queryPatterns = 4447;

    @StyleableRes
    public static final int Capability_shortcutMatchRequired = 4448;

    /**
     * CardView_android_minHeight and CardView_android_minWidth are ordinary fields in the same
     * sequence as the CardView fields after them, 4449 and 4450. They follow the same uniqueness
     * rule as every other constant here.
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
     * The Chip group is the largest block before CommonTitleBar. It runs from 4462 to 4499,
     * thirty-eight values, with ChipGroup continuing straight on at 4500.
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

    @StyleableRes
    public static final int CircleImageView_civ_border_color = 4506;

    @StyleableRes
    public static final int CircleImageView_civ_border_overlay = 4507;

    @StyleableRes
    public static final int CircleImageView_civ_border_width = 4508;

    @StyleableRes
    public static final int CircleImageView_civ_fill_color = 4509;

    /**
     * ClassicsFooter and ClassicsHeader share many attribute names but not their numbers. Footer
     * srlPrimaryColor is 4519 and header srlPrimaryColor is 4531. Code that handles both views
     * must use the constant from the matching group.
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
     * ClassicsHeader has attributes with no ClassicsFooter counterpart: srlEnableLastTime,
     * srlTextSizeTime and srlTextTimeMarginTop. Its block is therefore longer, 4521 through 4534,
     * fourteen values against the footer's eleven.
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
     * These two CollapsingToolbarLayout_Layout fields come first in the file but hold 4551 and
     * 4552. Those numbers are above the sixteen CollapsingToolbarLayout fields below, which hold
     * 4535 through 4550. Position in the file does not follow value order here. Do not work out a
     * field's number from its neighbours; read the literal.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4551;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4552;

    /**
     * Numbering drops back to 4535, one past the ClassicsHeader block that ended at 4534. It
     * climbs by one to 4550 at toolbarId. That leaves 4551 and 4552 for the two layout-parameter
     * fields declared above.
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
     * Numbering resumes at 4553, one past the highest CollapsingToolbarLayout_Layout value (4552).
     * No number in 4401 through 4645 is skipped or used twice.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 4553;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 4554;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 4555;

    /**
     * The CommonTitleBar block covers 4556 through 4591, thirty-six values. Its left, center and
     * right fields follow one naming pattern, but each has its own number. Swapping leftTextColor
     * (4576) for rightTextColor (4584) still compiles and reads the wrong slot.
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

    @StyleableRes
    public static final int CompoundButton_android_button = 4592;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 4593;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 4594;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 4595;

    /**
     * The ConstraintLayout_Layout fields continue to the end of this class, from 4596 up to 4645.
     * Several names differ only in a side or direction, such as toLeftOf and toRightOf, or
     * Horizontal_bias and Vertical_bias. A one-word slip picks a valid but different constant, and
     * the compiler cannot catch it.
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
     * This is the highest value in the class, 4645. Any field added here needs a number not
     * already used, or switch statements covering both fields will fail to compile.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 4645;

  }
}
