package com.oblabex.renter.common;

import androidx.annotation.StyleableRes;

/**
 * Holds the styleable values as static final int fields with constant initialisers, so each one is
 * a compile-time constant. Java copies such constants into every class that reads them. After a
 * value here changes, every user must be recompiled, or it keeps the old number.
 */
public final class R2 {
	/**
	 * Each field name joins a styleable group and an attribute name with an underscore, such as
	 * RangeBar plus rangeBar. Fields can be listed in any order, because a lookup goes by the
	 * field's value. Changing a number makes the field point at a different entry, while moving a
	 * line changes nothing.
	 */
	public static final class styleable {
		/**
		 * The annotation lets lint flag these ints when they are passed where a different kind of
		 * resource int is expected. It adds no check at run time, so a wrong int of the right type
		 * still compiles.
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
		 * Groups sit back to back. RecycleListView starts at 5172, right after RangeBar ends at
		 * 5171, so inserting a field inside a group shifts every later group unless all values are
		 * reassigned together.
		 */
		@StyleableRes
		public static final int RecycleListView_paddingBottomNoButtons = 5172;
		@StyleableRes
		public static final int RecycleListView_paddingTopNoTitle = 5173;
		/**
		 * Attributes that belong to the platform keep their android_ part, as with
		 * RecyclerView_android_orientation. Dropping it would make the name clash with, or read
		 * as, an attribute of the same name declared by the app or a library.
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
		@StyleableRes
		public static final int RoomFilterLayout_rfl_span_count = 5185;
		@StyleableRes
		public static final int ScrimInsetsFrameLayout_insetForeground = 5186;
		@StyleableRes
		public static final int ScrollColumnLayout_item_layout = 5187;
		@StyleableRes
		public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5188;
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
		 * These two fields are declared before the SmartRefreshLayout group, but their values 5268
		 * and 5269 come after it. The SmartRefreshLayout fields cover 5234 to 5267, which is 34
		 * entries. So the numbering does not follow the order of lines in this file.
		 */
		@StyleableRes
		public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 5268;
		@StyleableRes
		public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 5269;
		/**
		 * This field opens the SmartRefreshLayout range at 5234, directly after SimpleMarqueeView
		 * ends at 5233.
		 */
		@StyleableRes
		public static final int SmartRefreshLayout_srlAccentColor = 5234;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 5235;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 5236;
		@StyleableRes
		public static final int SmartRefreshLayout_srlDragRate = 5237;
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
		 * snackbarStyle is 5271 and snackbarButtonStyle, declared below it, is 5270. Code that
		 * reads these fields must use the names and never count on their position in the file.
		 */
		@StyleableRes
		public static final int Snackbar_snackbarStyle = 5271;
		@StyleableRes
		public static final int Snackbar_snackbarButtonStyle = 5270;
		@StyleableRes
		public static final int SnackbarLayout_actionTextColorAlpha = 5272;
		/**
		 * The values here also run out of declaration order: animationMode is 5274 and
		 * android_maxWidth is 5273.
		 */
		@StyleableRes
		public static final int SnackbarLayout_animationMode = 5274;
		@StyleableRes
		public static final int SnackbarLayout_android_maxWidth = 5273;
		@StyleableRes
		public static final int SnackbarLayout_elevation = 5275;
		@StyleableRes
		public static final int SnackbarLayout_maxActionInlineWidth = 5276;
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
		@StyleableRes
		public static final int SpinnerForm_sHint = 5282;
		@StyleableRes
		public static final int State_android_id = 5283;
		@StyleableRes
		public static final int State_constraints = 5284;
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
		@StyleableRes
		public static final int StateListDrawableItem_android_drawable = 5291;
		@StyleableRes
		public static final int StateSet_defaultState = 5292;
		/**
		 * textOn is 5294 and textOff is 5293. Swapping the two lines is harmless, but swapping the
		 * two numbers would exchange which attribute each name reads.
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
		 * This group has one field, so it takes a single value, 5307, between SwitchCompat ending
		 * at 5306 and TabItem starting at 5308.
		 */
		@StyleableRes
		public static final int SwitchMaterial_useMaterialThemeColors = 5307;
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
		@StyleableRes
		public static final int TagFlowLayout_max_select = 5337;
		@StyleableRes
		public static final int TagFlowLayout_tag_gravity = 5338;
		/**
		 * The TextAppearance fields are listed in a mixed order, but their values fill 5339 to
		 * 5354 with no gaps. That is sixteen fields, from android_fontFamily at 5339 to textLocale
		 * at 5354.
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
		 * This field and TextAppearance_android_fontFamily differ only by the android_ part and
		 * carry different values, 5351 and 5339. They are two separate attributes, and one cannot
		 * stand in for the other.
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
		@StyleableRes
		public static final int TextAppearance_android_shadowDx = 5341;
		@StyleableRes
		public static final int TextAppearance_textLocale = 5354;
		/**
		 * Names such as tei_bottom_line_visiable must match the declared attribute names exactly.
		 * Correcting the spelling here alone would leave a field that no longer matches its
		 * attribute.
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
		 * TextForm, TextInputForm and TextSpinnerForm are separate groups with separate ranges,
		 * 5364 to 5366, 5367 to 5378, and 5407 to 5415. Their similar attribute names, such as
		 * textTitle, inputTitle and spinnerTitle, never share a value.
		 */
		@StyleableRes
		public static final int TextForm_textTitle = 5364;
		@StyleableRes
		public static final int TextForm_textTitleWidth = 5365;
		@StyleableRes
		public static final int TextForm_textValue = 5366;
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
		/**
		 * TextInputForm_inputType belongs to TextInputForm and is not
		 * SearchView_android_inputType, which is 5191. Passing one in place of the other still
		 * compiles, because both are int fields with the same annotation.
		 */
		@StyleableRes
		public static final int TextInputForm_inputType = 5376;
		@StyleableRes
		public static final int TextInputForm_inputUnit = 5377;
		@StyleableRes
		public static final int TextInputForm_valueGravity = 5378;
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
		 * TextSpinnerForm closes the listing at 5415. No field in this class has a larger value,
		 * so a new group added after it would start at 5416.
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
	}
}
