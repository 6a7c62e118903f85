/*
 * Builds a multi-step form from a JSON asset, shows each step as a ViewPager page with a tab, and
 * stores the answers in mogoBaoInfo. The form metadata (StepFormGroupVo, FormGroupVo, FormItemVo,
 * FormItemOptionVo) is the shared model. Widgets write user input back into item.value, validation
 * reads item.value, and reflection copies values to and from the public fields of mogoBaoInfo and
 * signRoom. onCreate must run loadFormData before setupToolbarAndPager, because view ids and
 * prefilled values have to exist before any widget is inflated. Saving validates the form, caches
 * the info as JSON under a per-user key, and for channel 3 first runs a bank-card binding request
 * with an SMS code dialog.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.util.LoadingDialogUtil;
import com.oblabex.renter.business.roomorder.api.BankCardApi;
import com.oblabex.renter.business.roomorder.router.BankCardPickerTarget;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.form.FormGroupVo;
import com.oblabex.renter.model.form.FormItemOptionVo;
import com.oblabex.renter.model.form.FormItemVo;
import com.oblabex.renter.model.form.RespFormVo;
import com.oblabex.renter.model.form.StepFormGroupVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.MorePersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqBindBankCard;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.AssetJsonLoader;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.StorageUtils;
import com.oblabex.renter.widget.form.FormItem;
import com.oblabex.renter.widget.form.FormItemInputLayout;
import com.oblabex.renter.widget.form.FormItemSpinnerLayout;
import com.oblabex.renter.widget.form.FormItemTelInputLayout;
import com.oblabex.renter.widget.form.ImageUploadLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写蘑菇宝信息
 */
public class DynamicStepAddMogobaoInfoActivity extends BaseActivity {

	/**
	 * Item type codes compared against FormItemVo.type. createItemView and validateItem both
	 * switch on them. A type with no case there, such as 5, gets no view (createItemView returns
	 * null and nothing is added) and always passes validation.
	 */
	private final        int    itemTypeDisabledInput = 1;
	private final        int    itemTypeInput         = 2;
	private final        int    itemTypeSpinner       = 3;
	private final        int    itemTypeImages        = 4;
	private final        int    itemTypeReserved      = 5;
	private final        int    itemTypeTel           = 6;
	/**
	 * Keys that need special handling. The region and company-phone items are rebuilt from the
	 * province/city/district and companyTel fields instead of being copied as plain strings. The
	 * two photo keys decide which morePersonalInfo field a taken picture is written to.
	 */
	private final        String keyRegionField        = "province_city_district";
	private final        String keyCompanyTelField    = "company_tel_code_phone";
	private final        String keyIdPhoto            = "photo_id";
	private final        String keyTwoPartiesPhoto    = "photo_parties";
	//蘑菇宝绑卡字段
	private final String keyRenterName      = "renterName";
	/**
	 * Together with keyRenterName, these keys are looked up with findFormItemByKey to build the
	 * bank-card requests, so the form used for those calls must contain an item for each. When
	 * readOnly is set, account and cellphone inputs and the bank-branch spinner are disabled.
	 */
	private final String keyRenterIdCard   = "renterIdCard";
	private final String keyBankBranch     = "bankBranch";
	private final String keyAccount        = "account";
	private final String keyCellphone      = "cellphone";
	@BindView(R.id.tool_bar)
	Toolbar  toolBar;
	@BindView(R.id.tabs)
	TabLayout tabs;
	@BindView(R.id.vp_view)
	ViewPager vpView;
	/**
	 * Filled inside setupTabs after FormPagerAdapter has been built with this same list. The
	 * adapter's titles therefore see the names through the shared reference.
	 */
	private List<String> stepNames      = new ArrayList<>();
	private Unbinder            unbinder;
	/**
	 * Screen width in pixels, used for the two-per-row image layout. pageGapPx is 10dp and is the
	 * right margin of every image tile.
	 */
	private int                 screenWidth;
	private int                 pageGapPx;
	/**
	 * One entry per distinct stepNum, in the order each step first appears in the asset.
	 * tabIconRes and validateForm index by stepNum - 1, so steps must be numbered 1..N with no
	 * gaps.
	 */
	private List<StepFormGroupVo> stepGroups = new ArrayList<>();
	/**
	 * Current region selection. It is set from saved info or from a picker result, handed to the
	 * region picker on click, and written back as ids by collectFormValues.
	 */
	private CityProvince        province;
	private City                city;
	private CityDistrict        district;
	/**
	 * Mirrors the phone widget's parts. The tel item's value only holds the area code and number
	 * joined together, and collectFormValues needs all three parts for the company object.
	 */
	private String              companyTel;
	private String              companyTelAreaCode;
	private String              companyTelFixedPhone;
	/**
	 * Validation state shared by validateForm, markFirstInvalidView and onPageSelected. After a
	 * failed validateForm, allValid stays false, so every page switch re-validates the shown step
	 * with alerts until a later validateForm passes.
	 */
	private int                 firstInvalidStep;
	private int                 firstInvalidViewId;
	private boolean             allValid          = true;
	private PhotoPicker         photoPicker;
	/**
	 * Timestamp pattern for photo file names, producing names like photo_id plus yyyyMMdd-HHmmss
	 * plus .png.
	 */
	private SimpleDateFormat    fileNameFormat    = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
	/**
	 * Option id of the image tile that was tapped last; 0 until a tile is tapped. It is kept in
	 * the saved instance state so that a photo event arriving after the activity is recreated
	 * still finds its tile.
	 */
	private int                 takePhotoViewId   = 0;
	@BindDimen(R.dimen.divider_size)
	int mItemDividerHeight;
	@BindDimen(R.dimen.divider_width)
	int mItemDividerWidth;
	@BindDimen(R.dimen.page_right_padding)
	int mItemPaddingRight;
	@BindDimen(R.dimen.page_left_padding)
	int mItemPaddingLeft;
	@BindDimen(R.dimen.item_h)
	int mItemHeight;
	/**
	 * Assigned only for channel 1, on the last page. saveMogobaoInfo reads it only under that same
	 * channel check.
	 */
	CheckBox           contractCheckBox;
	// 1：lkl 表单，3：jyc 表单
	int                channelType;
	/**
	 * signRoom supplies prefill values, readOnly locks the bank fields, and userKey is appended to
	 * the cache key used for reading and writing the info JSON.
	 */
	MogobaoSignRoomVo  signRoom;
	boolean            readOnly;
	String             userKey;
	MogoBaoInfoVo      mogoBaoInfo;
	//蘑菇宝绑卡
	ApiObserver<RespBody<Object>> cardValidateSub;
	ApiObserver<RespBody<Object>> smsBindSub;
	ApiObserver<RespBody<Object>> bindCardSub;
	/**
	 * Photo picker size in pixels; getPhotoPicker computes these on its first call.
	 */
	int              pickerWidth;
	int              pickerHeight;
	BankSmsDialog    smsVerifier;
	/**
	 * One drawable id per step, either tab_icon or tab_icon_completed. validateForm updates it and
	 * setTabIconRes pushes it into the tab views.
	 */
	private int[]    tabIconRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_mogobao_info_dynamic_step);
		unbinder = ButterKnife.bind(this);

		// Registration is paired with the unregister in onDestroy. Photo results arrive through
		// this bus as PhotoEvent.
		EventBus.getDefault()
		 .register(this);
		cn.bingod.antipyretic.library.AntipyreticInjector.inject(this);
		screenWidth = CommonUtils.getScreenWidth(this);
		pageGapPx = CommonUtils.dp2px(this,
				10.0F);

		// A channelType still 0 at this point falls back to 1, which selects the lkl asset and
		// enables the footer and contract views.
		if (channelType == 0) {
			channelType = 1;
		}

		// On recreation the restored info is non-null, so loadFormData skips the cache and fills
		// the form from the values collected in onSaveInstanceState.
		if (savedInstanceState != null) {
			Logger.debug(TAG, "restoreInstanceState");
			takePhotoViewId = savedInstanceState.getInt("TakeImageViewId");
			mogoBaoInfo = savedInstanceState.getParcelable("mogoBaoInfoVo");
		}

		// Must come before the UI setup. createItemView reads item.value, viewId and the company
		// phone fields that loadFormData prepares.
		loadFormData();

		setupToolbarAndPager();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// collectFormValues runs first so that unsaved typed values reach mogoBaoInfo before it is
		// parceled.
		super.onSaveInstanceState(outState);
		Logger.debug(TAG, "onSaveInstanceState");
		outState.putInt("TakeImageViewId", takePhotoViewId);
		collectFormValues(stepGroups);
		outState.putParcelable("mogoBaoInfoVo", mogoBaoInfo);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save_mogobao_info,
				menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.action_save_mogobao_info:
			// The current channelType is passed as the loan channel. Channel 3 then takes the
			// bank-card path inside saveMogobaoInfo.
			saveMogobaoInfo(channelType);
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Picks the asset by channel, builds steps and view ids, then prefills. signRoom is applied
	 * first and saved info second, so info values overwrite matching keys. If the asset fails to
	 * load, stepGroups stays empty and no tabs are built.
	 */
	private void loadFormData() {
		RespFormVo form;
		if (channelType == 3) {
			form = AssetJsonLoader.loadJson(this,
					RespFormVo.class,
					"client_data_form_mogobao_info_jyc.json");
		} else {
			form = AssetJsonLoader.loadJson(this,
					RespFormVo.class,
					"client_data_form_mogobao_info_lkl.json");
		}
		if (form != null) {
			buildStepGroups(form.formGroups);
			fillFromSignRoom(signRoom);
			// The cache is read only when no restored info exists, using the same key that
			// saveMogobaoInfo writes.
			if (mogoBaoInfo == null) {
				mogoBaoInfo = JSON.parseObject(CommonUtils.readCache(this,
						UserSession.CACHE_PREFIX + "mogobao_info" + userKey),
						MogoBaoInfoVo.class);
			}
			fillFromInfo(mogoBaoInfo);
		}
	}

	/**
	 * Groups FormGroupVo entries into steps by stepNum and assigns view ids: groups count up from
	 * 100 and items from 10000. An image item's options take the ids right after the item's own
	 * id. For example, input, images with 2 options, then spinner gives the ids 10000, 10001,
	 * 10002 and 10003 for the options, and 10004. Item ids above 10000 also keep spinner request
	 * codes clear of the fixed codes 291, 296 and 297.
	 */
	private void buildStepGroups(ArrayList<FormGroupVo> formGroups) {
		if (formGroups != null) {
			stepGroups.clear();
			int groupViewId = 100;
			int itemViewId = 10000;
			for (FormGroupVo formGroupVo : formGroups) {
				boolean found = false;
				for (StepFormGroupVo stepFormGroupVo : stepGroups) {
					if (stepFormGroupVo.stepNum == formGroupVo.stepNum) {
						stepFormGroupVo.formGroupVos.add(formGroupVo);
						found = true;
						break;
					}
				}
				if (!found) {
					StepFormGroupVo stepFormGroupVo = new StepFormGroupVo();
					stepFormGroupVo.stepNum = formGroupVo.stepNum;
					stepFormGroupVo.stepName = formGroupVo.stepName;
					stepFormGroupVo.formGroupVos.add(formGroupVo);
					stepGroups.add(stepFormGroupVo);
				}
				formGroupVo.viewId = groupViewId;
				++groupViewId;

				for (FormItemVo formItemVo : formGroupVo.formItems) {
					formItemVo.viewId = itemViewId;
					++itemViewId;
					if (formItemVo.type == itemTypeImages) {
						// An image item with no options still uses one id but reserves none for
						// options, matching fillFormGroups, which skips showing it.
						if (formItemVo.options == null) {
							continue;
						}
						if (formItemVo.options.size() <= 0) {
							continue;
						}

						int optionViewId = itemViewId;
						for (FormItemOptionVo optionVo : formItemVo.options) {
							optionVo.id = optionViewId;
							++optionViewId;
						}
						itemViewId = optionViewId;
					}
				}
			}
		}
	}

	/**
	 * Returns the first item whose key matches, searching in step, group and item order. Image
	 * options are not searched. Returns null when no item has the key.
	 */
	private FormItemVo findFormItemByKey(String key) {
		for (StepFormGroupVo stepFormGroupVo : stepGroups) {
			for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
				for (FormItemVo item : formGroupVo.formItems) {
					if (TextUtils.equals(item.key,
							key)) {
						return item;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Matches only item view ids, not image option ids. Falls back to step 1 when nothing matches.
	 */
	private int findStepNumByViewId(int viewId) {
		for (StepFormGroupVo stepFormGroupVo : stepGroups) {
			for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
				for (FormItemVo item : formGroupVo.formItems) {
					if (item.viewId == viewId) {
						return formGroupVo.stepNum;
					}
				}
			}
		}

		return 1;
	}

	private void setupToolbarAndPager() {
		initToolBar(getString(R.string.roomorder_mgb_info),
				toolBar,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Navigation clicks ask for confirmation instead of closing right away.
						confirmLeave();
					}
				});

		setupTabs();

		vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0,
						  float arg1,
						  int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Clears any loading dialog on every page change. The validation replay below runs
				// only after a failed validateForm.
				LoadingDialogUtil.dismiss(mContext);
				if (!allValid) {
					firstInvalidViewId = 0;
					List<FormGroupVo> groups = null;
					for (StepFormGroupVo stepFormGroupVo : stepGroups) {
						// Page positions are 0-based and stepNum is 1-based, so page 0 shows step
						// 1.
						if (stepFormGroupVo.stepNum == (arg0 + 1)) {
							groups = stepFormGroupVo.formGroupVos;
						}
					}
					validateGroups(groups,
							true);
					// Only the first invalid field of the shown step is shaken and focused. Image
					// tiles also scroll the page's ScrollView to the tile's scroll offset.
					if (firstInvalidViewId > 0) {
						FormItem formItem = (FormItem) findViewById(firstInvalidViewId);
						formItem.shakeAndFocus();
						if (formItem instanceof ImageUploadLayout) {
							ScrollView sv = (ScrollView) findViewById(R.id.sv);
							if (sv != null) {
								sv.scrollTo(0,
										((ImageUploadLayout) formItem).getScrollY());
							}
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
	}

	/**
	 * Inflates one page per step up front, fills it with form groups, and collects step names. It
	 * then binds the adapter and replaces each tab with a custom icon-and-text view.
	 */
	private void setupTabs() {
		List<View> views = new ArrayList<>();
		tabIconRes = new int[stepGroups.size()];
		FormPagerAdapter pagerAdapter = new FormPagerAdapter(views,
				stepNames,
				tabIconRes);

		for (int i = 0; i < stepGroups.size(); i++) {
			// A tab starts as completed when saved info exists. With no info, only the first tab
			// of channel 1 starts as completed; every other tab starts plain.
			if (mogoBaoInfo == null && (i != 0 || channelType != 1)) {
				tabIconRes[i] = R.drawable.tab_icon;
			} else {
				tabIconRes[i] = R.drawable.tab_icon_completed;
			}
			View contentView = View.inflate(this,
					R.layout.layout_mogobao_info_forms,
					null);

			ViewGroup llContainer = (ViewGroup) contentView.findViewById(R.id.ll_container);
			fillFormGroups(stepGroups.get(i).formGroupVos,
					llContainer);

			views.add(contentView);
			stepNames.add(stepGroups.get(i).stepName);

			// Channel 1 shows an info footer on the first page and the contract checkbox with its
			// link on the last page. With a single step, both appear on that one page.
			if (i == 0 && channelType == 1) {
				contentView.findViewById(R.id.ll_footer_info)
						   .setVisibility(View.VISIBLE);
			}

			if (i == stepGroups.size() - 1 && channelType == 1) {
				contentView.findViewById(R.id.ll_contract)
						   .setVisibility(View.VISIBLE);
				contractCheckBox = (CheckBox) contentView.findViewById(R.id.cb_contract);
				contentView.findViewById(R.id.tv_contract_link)
						   .setOnClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View v) {
								   // Opens the agreement through an implicit action, passing a
								   // title, a relative url and an id.
								   Intent browserIntent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
								   browserIntent.putExtra("title",
										   "蘑菇宝分期协议");
								   browserIntent.putExtra("url",
										   "oblabex-renter/securityH5/installment");
								   browserIntent.putExtra("id",
										   String.valueOf(1));
								   startActivity(browserIntent);
							   }
						   });
			}
		}

		vpView.setAdapter(pagerAdapter);
		// The tabs are created from the adapter's page titles, so the custom views can only be
		// attached after this call.
		tabs.setupWithViewPager(vpView);
		// Channel 3 uses fixed-width tabs and other channels use scrollable tabs. createTabView
		// separately chooses its layout by step count.
		if (channelType == 3) {
			tabs.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		}

		for (int i = 0; i < tabs.getTabCount(); i++) {
			tabs.getTabAt(i)
				.setCustomView(createTabView(i));
		}
	}

	/**
	 * Rebuilds the container with one group view per FormGroupVo, setting the group's id and name.
	 * Each item view is followed by a divider, except the one at the last index.
	 */
	private void fillFormGroups(List<FormGroupVo> formGroups,
								ViewGroup llContainer) {
		if (formGroups != null && formGroups.size() > 0) {
			llContainer.removeAllViews();
			for (int i = 0; i < formGroups.size(); i++) {
				FormGroupVo formGroup = formGroups.get(i);
				View groupView = View.inflate(this,
						R.layout.layout_form_group,
						null);
				groupView.setId(formGroup.viewId);
				TextView tvGroupName = (TextView) groupView.findViewById(R.id.tv_groupName);
				tvGroupName.setText(formGroup.groupName);
				ImageView ivRequired = (ImageView) groupView.findViewById(R.id.iv_required);
				ivRequired.setVisibility(View.GONE);
				LinearLayout llItems = (LinearLayout) groupView.findViewById(R.id.ll_items);

				// isNull means the item may be left empty: validateItem skips spinner and image
				// checks when it is true. A single optional item therefore hides the group's
				// required marker.
				boolean groupNotNull = true;
				if (formGroup.formItems != null && formGroup.formItems.size() > 0) {
					for (int j = 0; j < formGroup.formItems.size(); j++) {
						FormItemVo item = formGroup.formItems.get(j);
						if (item.isNull) {
							groupNotNull = false;
						}
						if (item.type == itemTypeImages) {
							// 没有图片选项的图片项不显示
							if (item.options == null || item.options.size() <= 0) {
								continue;
							}
							// Each image item gets its label as a title line above its tiles,
							// padded 7dp top and bottom.
							TextView tvSubGroupName = new TextView(this);
							tvSubGroupName.setPadding(mItemPaddingLeft,
									CommonUtils.dp2px(this,
											7.0F),
									0,
									CommonUtils.dp2px(this,
											7.0F));
							tvSubGroupName.setText(item.label);
							tvSubGroupName.setTextAppearance(this,
									R.style.item_text_style_for_title);
							llItems.addView(tvSubGroupName);
						}

						View itemView = createItemView(item);
						if (itemView != null) {
							llItems.addView(itemView);

							if (j < formGroup.formItems.size() - 1) {
								// The divider fills the width with a left inset of divider_width
								// and a height of divider_size.
								View divider = new View(this);
								LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
										mItemDividerHeight);
								dividerLp.leftMargin = mItemDividerWidth;
								divider.setLayoutParams(dividerLp);
								divider.setBackgroundResource(R.color.divider_light_boundary);
								llItems.addView(divider);
							}
						}
					}
				}
				// 组内均为必填项时显示必填标记
				if (groupNotNull) {
					ivRequired.setVisibility(View.VISIBLE);
				}

				llContainer.addView(groupView);
			}
		}
	}

	/**
	 * Creates the widget for one item by type, gives it item.viewId so later findViewById calls
	 * can reach it, and wires its listeners to write back into the model. Returns null for unknown
	 * types, and the caller then adds nothing.
	 */
	private View createItemView(final FormItemVo item) {
		View itemView = null;

		switch (item.type) {
		case itemTypeDisabledInput:
			itemView = View.inflate(this,
					R.layout.layout_form_oblabex_item_input_disable,
					null);
			itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			itemView.setId(item.viewId);
			((TextView) itemView.findViewById(R.id.tv_name)).setText(item.label);
			((TextView) itemView.findViewById(R.id.tv_value)).setText(item.value);
			break;

		case itemTypeInput:
			final FormItemInputLayout fili = new FormItemInputLayout(this,
					item.label,
					item.hints,
					item.errorTips,
					item.inputType,
					item.maxLength);
			itemView = fili;
			itemView.setId(item.viewId);
			fili.setPadding(mItemPaddingLeft,
					0,
					mItemPaddingRight,
					0);
			fili.setEditText(item.value);
			// Keeps item.value in step with the typed text. This is why validateItem can check
			// item.value without reading the widget.
			fili.setOnTextChangedListener(new FormItemInputLayout.TextChangeListener() {
				@Override
				public void onTextChange(String text) {
					item.value = text;
				}
			});

			// In read-only mode the account and cellphone inputs are locked, but their values are
			// still shown.
			if (readOnly && (TextUtils.equals(keyAccount, item.key) || TextUtils.equals(keyCellphone, item.key))) {
				fili.setEnabled(false);
			}
			break;

		case itemTypeTel:
			final FormItemTelInputLayout fitli = new FormItemTelInputLayout(this,
					item.label,
					null);
			itemView = fitli;
			itemView.setId(item.viewId);
			fitli.setPadding(mItemPaddingLeft,
					0,
					mItemPaddingRight,
					0);
			// The widget is seeded from the mirrored parts that fillFromInfo loaded.
			fitli.setPhoneAreaCode(companyTelAreaCode);
			fitli.setPhoneFixedCode(companyTelFixedPhone);
			fitli.setOnTextChangedListener(new FormItemTelInputLayout.TextChangeListener() {
				@Override
				public void onTextEdited(String text) {
					companyTel = fitli.getPhoneContent();
					companyTelAreaCode = fitli.getPhoneAreaCode();
					companyTelFixedPhone = fitli.getPhoneFixedCode();

					// item.value changes only when both parts are non-empty, for example area 0755
					// and number 1234567 give 07551234567.
					if (!TextUtils.isEmpty(companyTelAreaCode) && !TextUtils.isEmpty(companyTelFixedPhone)) {
						item.value = companyTelAreaCode + companyTelFixedPhone;
					}
				}
			});

			break;

		case itemTypeSpinner:
			final FormItemSpinnerLayout fisl = new FormItemSpinnerLayout(this,
					item.label,
					item.hints);
			itemView = fisl;
			itemView.setId(item.viewId);

			// The region item shows its stored text and, on click, passes the current province,
			// city and district to the picker target.
			if (TextUtils.equals(keyRegionField,
					item.key)) {
				//地址信息
				fisl.setItem(null,
						item.value);
				fisl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
										   .create(BankCardPickerTarget.class,
												   DynamicStepAddMogobaoInfoActivity.this)
										   .setData(province,
												   city,
												   district);
					}
				});
			} else {
				// A non-empty optionType means the choices come from the common dictionary.
				// Otherwise the item's own options list is used, and an item with neither gets no
				// click handler.
				boolean isCommonDict = false;
				if (!TextUtils.isEmpty(item.optionType)) {
					isCommonDict = true;
				}

				if (isCommonDict) {
					CommDictionary commDict = null;
					if (!TextUtils.isEmpty(item.value)) {
						commDict = CityDictDao.findDictionary(item.optionType,
								item.value);
						if (commDict != null) {
							fisl.setItem(commDict.keyPro,
									commDict.value);
						}
					}

					// The click listener captures the selection as it was at build time.
					// bindSpinnerValue replaces this listener after each pick, so the picker opens
					// with the new choice.
					final CommDictionary finalCommDict = commDict;
					fisl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent("com.oblabex.renter.intent.action.commondictinfopicker");
							intent.putExtra("bundle_key_intent_common_picker_dict_flag",
									item.optionType);
							intent.putExtra("bundle_key_intent_common_picker_dict_data",
									finalCommDict);
							// The request code is the item's viewId, and the default branch of
							// onActivityResult uses it to find the item again.
							startActivityForResult(intent,
									item.viewId);
						}
					});

				} else if (item.options != null) {
					// Only the option whose key equals item.value is shown as selected. If no
					// option matches, the spinner stays empty.
					FormItemOptionVo selected = null;
					if (!TextUtils.isEmpty(item.value)) {
						for (FormItemOptionVo option : item.options) {
							if (TextUtils.equals(item.value,
									option.key)) {
								fisl.setItem(option.key,
										option.value);
								selected = option;
								break;
							}
						}
					}

					final FormItemOptionVo finalSelected = selected;
					fisl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(DynamicStepAddMogobaoInfoActivity.this,
									FormItemOptionsPickerActivity.class);
							intent.putExtra("bundle_key_intent_picker_title",
									"选择" + item.label);
							intent.putExtra("bundle_key_intent_picker_data_selected",
									finalSelected);
							intent.putExtra("bundle_key_intent_picker_data",
									item.options);
							startActivityForResult(intent,
									item.viewId);
						}
					});
				}
			}
			// In read-only mode the bank-branch spinner is disabled, whichever kind of spinner it
			// is.
			if (readOnly && TextUtils.equals(keyBankBranch, item.key)) {
				fisl.setIsEnabledSpinner(false);
			}
			break;

		case itemTypeImages:
			LinearLayout layoutImages = new LinearLayout(this);
			itemView = layoutImages;
			layoutImages.setOrientation(LinearLayout.HORIZONTAL);
			// The right padding is reduced by pageGapPx because each tile carries a pageGapPx
			// right margin. The last tile's gap then lines up with the page padding.
			layoutImages.setPadding(mItemPaddingLeft,
					0,
					mItemPaddingRight - pageGapPx,
					0);
			LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					CommonUtils.dp2px(this,
							100.0F));
			llLp.topMargin = CommonUtils.dp2px(this,
					5.0F);
			llLp.bottomMargin = CommonUtils.dp2px(this,
					15.0F);
			layoutImages.setLayoutParams(llLp);
			fillOptionRows(layoutImages,
					item.options);
			itemView.setId(item.viewId);
			break;

		default:
			break;
		}

		return itemView;
	}

	/**
	 * Lays out image options two per row. One or two options stay in this horizontal container and
	 * share the width by weight. More options switch it to vertical with one 100dp row per pair,
	 * 5dp apart. For example, 3 options give 2 rows: row 0 holds options 0 and 1, and row 1 holds
	 * option 2, because end is capped at size.
	 */
	private void fillOptionRows(LinearLayout imageContainer,
								ArrayList<FormItemOptionVo> options) {
		if (imageContainer != null) {
			imageContainer.removeAllViews();
			int rowGapPx = CommonUtils.dp2px(this,
					5.0F);
			// Row width is the screen width minus both page paddings, converted to whole pixels.
			int rowWidth = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(
					R.dimen.page_right_padding));
			if (options != null && options.size() > 0) {
				int size = options.size();
				int rowCount = 1;
				if (size % 2 > 0) {
					rowCount = (size / 2) + 1;
				} else {
					rowCount = size / 2;
				}
				if (rowCount == 1) {
					for (int i = 0; i < options.size(); i++) {
						FormItemOptionVo option = options.get(i);
						View imageUploadItem = createImageUploadItem(option);
						imageContainer.addView(imageUploadItem);
					}
				} else {
					imageContainer.setOrientation(LinearLayout.VERTICAL);
					imageContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					int end = 0;
					for (int row = 0; row < rowCount; row 	++) {
						LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(rowWidth,
								CommonUtils.dp2px(this,
										100.0F));
						if (row > 0) {
							rowLp.setMargins(0,
									rowGapPx,
									0,
									0);
						}
						LinearLayout rowView = new LinearLayout(this);
						rowView.setLayoutParams(rowLp);
						rowView.setOrientation(LinearLayout.HORIZONTAL);
						imageContainer.addView(rowView);
						if ((row + 1) * (2) >= size) {
							end = size;
						} else {
							end = (row + 1) * (2);
						}
						for (int j = row * (2); j < end; j 	++) {
							View item2Row = createImageUploadItem(options.get(j));
							rowView.addView(item2Row);
						}
					}
				}
			}
		}
	}

	/**
	 * Creates one equal-weight tile per option, using the option id as view id so validation and
	 * photo handling can find it. The photo keys get a gray default background, and any saved
	 * picture is loaded right away.
	 */
	private View createImageUploadItem(final FormItemOptionVo option) {
		final ImageUploadLayout itemView = new ImageUploadLayout(this,
				option.hints,
				"请上传" + option.hints);
		itemView.setId(option.id);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lp.setMargins(0,
				0,
				pageGapPx,
				0);
		lp.weight = 1;
		itemView.setLayoutParams(lp);
		if (keyIdPhoto.equals(option.key)) {
			itemView.setDefBackground(R.color.bg_photo_gray);
		}

		if (keyTwoPartiesPhoto.equals(option.key)) {
			itemView.setDefBackground(R.color.bg_photo_gray);
		}

		itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tile id is remembered before the picker opens because the picture comes back
				// later as an event that carries no tile reference.
				takePhotoViewId = itemView.getId();
				// getPhotoPicker runs before the arguments are read, so pickerWidth and
				// pickerHeight are already set on the first tap.
				getPhotoPicker().showPicker(DynamicStepAddMogobaoInfoActivity.this,
						pickerWidth,
						pickerHeight);
			}
		});

		loadSavedPhoto(itemView);

		return itemView;
	}

	/**
	 * Keeps only the first invalid id reported since the caller last reset firstInvalidViewId to
	 * 0.
	 */
	private void markFirstInvalidView(int itemViewId) {
		if (firstInvalidViewId == 0) {
			firstInvalidViewId = itemViewId;
		}
	}

	/**
	 * Checks every step without alerts, updates each tab icon, and records the first invalid step.
	 * If all steps pass, it runs the channel's cross-field checks. On failure it jumps to the
	 * first invalid field after 300ms. The result is also stored in allValid.
	 */
	private boolean validateForm() {
		allValid = true;
		boolean stepGroupsValid;
		firstInvalidStep = -1;
		firstInvalidViewId = 0;
		for (StepFormGroupVo stepFormGroupVo : stepGroups) {
			stepGroupsValid = validateGroups(stepFormGroupVo.formGroupVos,
					false);
			if (!stepGroupsValid && allValid) {
				allValid = false;
				firstInvalidStep = stepFormGroupVo.stepNum;
			}
			// tabIconRes is null before setupTabs runs, so icons are only updated once the tabs
			// exist.
			if (tabIconRes != null) {
				if (stepGroupsValid) {
					tabIconRes[stepFormGroupVo.stepNum - 1] = R.drawable.tab_icon_completed;
				} else {
					tabIconRes[stepFormGroupVo.stepNum - 1] = R.drawable.tab_icon;
				}
				setTabIconRes(tabs.getTabAt(stepFormGroupVo.stepNum - 1),
						stepFormGroupVo.stepNum - 1);
			}
		}

		if (allValid) {
			if (channelType == 1) {
				// The cross-field checks look items up by key, so a form without these keys skips
				// them.
				FormItemVo iliRelativesMobile = findFormItemByKey("relativesreMobile");
				FormItemVo iliContactMobile = findFormItemByKey("contactMobile");
				FormItemVo iliRelativesName = findFormItemByKey("relativesreName");
				FormItemVo iliContactName = findFormItemByKey("contactName");
				if (iliRelativesMobile != null && iliContactMobile != null) {
					if (!TextUtils.isEmpty(iliRelativesMobile.value) &&
							TextUtils.equals(iliRelativesMobile.value,
									iliContactMobile.value)) {
						showToast(getString(R.string.roomorder_different_tel));
						firstInvalidStep = findStepNumByViewId(iliContactMobile.viewId);
						firstInvalidViewId = iliContactMobile.viewId;
						allValid = false;
					}
				} else if (iliRelativesName != null && iliContactName != null) {
					if (!TextUtils.isEmpty(iliRelativesName.value) &&
							TextUtils.equals(iliRelativesName.value,
									iliContactName.value)) {
						showToast(getString(R.string.roomorder_different_name));
						firstInvalidStep = findStepNumByViewId(iliContactName.viewId);
						firstInvalidViewId = iliContactName.viewId;
						allValid = false;
					}
				}
			} else if (channelType == 3) {
				FormItemVo iliPerson = findFormItemByKey(keyCellphone);
				FormItemVo iliRenter = findFormItemByKey("contactMobile");

				// Channel 3 requires the contact mobile to differ from both signRoom.renterPhone
				// and the bank cellphone item. The renter-phone check is done first, and only one
				// toast is shown.
				if (signRoom != null && signRoom.renterPhone != null && iliRenter != null && iliPerson != null) {
					if (TextUtils.equals(iliRenter.value, signRoom.renterPhone)) {
						showToast(getString(R.string.roomorder_different_person_tel));
						firstInvalidStep = findStepNumByViewId(iliRenter.viewId);
						firstInvalidViewId = iliRenter.viewId;
						allValid = false;
					} else if (TextUtils.equals(iliRenter.value, iliPerson.value)) {
						showToast(getString(R.string.roomorder_different_bank_tel));
						firstInvalidStep = findStepNumByViewId(iliRenter.viewId);
						firstInvalidViewId = iliRenter.viewId;
						allValid = false;
					}
				}
			}

		} else {
			showToast("信息未完成");
		}

		if (!allValid) {
			if (firstInvalidViewId > 0) {
				// Moving to another page lets onPageSelected show the alerts, since allValid is
				// false. If the invalid step is already shown, no page change event fires, so the
				// alerts and shake are run here directly.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if (vpView.getCurrentItem() != firstInvalidStep - 1) {
							vpView.setCurrentItem(firstInvalidStep - 1);
						} else {
							List<FormGroupVo> groups = null;
							for (StepFormGroupVo stepFormGroupVo : stepGroups) {
								if (stepFormGroupVo.stepNum == firstInvalidStep) {
									groups = stepFormGroupVo.formGroupVos;
								}
							}
							validateGroups(groups,
									true);
							FormItem formItem = (FormItem) findViewById(firstInvalidViewId);
							formItem.shakeAndFocus();
							if (formItem instanceof ImageUploadLayout) {
								ScrollView sv = (ScrollView) findViewById(R.id.sv);
								if (sv != null) {
									sv.scrollTo(0,
											((ImageUploadLayout) formItem).getScrollY());
								}
							}
						}
					}
				},
						300);
			}
		}

		return allValid;
	}

	/**
	 * Checks every item instead of stopping at the first failure, so every invalid field is
	 * highlighted when showAlert is set. The caller must pass a non-null list.
	 */
	private boolean validateGroups(List<FormGroupVo> formGroups,
								   boolean showAlert) {
		boolean valid = true;
		for (FormGroupVo formGroup : formGroups) {
			for (FormItemVo item : formGroup.formItems) {
				if (!validateItem(item,
						showAlert)) {
					if (valid) {
						valid = false;
					}
				}
			}
		}

		return valid;
	}

	/**
	 * With showAlert, the widget validates itself and shows its error state, which requires the
	 * view to be present. Without it, static checks run on item.value alone. Failures are reported
	 * through markFirstInvalidView.
	 */
	private boolean validateItem(FormItemVo item,
								 boolean showAlert) {
		boolean valid = true;
		switch (item.type) {
		case itemTypeInput:
			if (showAlert) {
				FormItemInputLayout fili = (FormItemInputLayout) findViewById(item.viewId);
                valid = fili.validate(true,
                        item.isNull,
                        item.regExp);
            } else {
				valid = FormItemInputLayout.checkInput(item.isNull,
						item.regExp,
						item.inputType,
						item.value);
			}
			break;

		case itemTypeTel:
			if (showAlert) {
				FormItemTelInputLayout fitli = (FormItemTelInputLayout) findViewById(item.viewId);
				valid = fitli.validate(true,
						item.isNull);
			} else {
				valid = FormItemTelInputLayout.hasValue(item.isNull,
						item.value);
			}
			break;

		case itemTypeSpinner:
			// Spinners fail only when they are required and have no value. The red hint is applied
			// only in alert mode.
			if (!item.isNull) {
				if (TextUtils.isEmpty(item.value)) {
					if (showAlert) {
						FormItemSpinnerLayout fisl = (FormItemSpinnerLayout) findViewById(item.viewId);
						fisl.setHintRed();
					}
					valid = false;
				}
			}
			break;

		// Image items return early, so the item's own viewId is never marked. Each empty option's
		// id is marked instead, and every empty tile shows its placeholder in alert mode.
		case itemTypeImages:
			if (!item.isNull) {
				for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
					if (TextUtils.isEmpty(option.value)) {
						markFirstInvalidView(option.id);
						if (showAlert) {
							ImageUploadLayout iul = (ImageUploadLayout) findViewById(option.id);
							iul.showPlaceholder();
						}
						valid = false;
					}
				}
			}
			return valid;

		default:
			break;
		}

		if (!valid) {
			markFirstInvalidView(item.viewId);
		}

		return valid;
	}

	/**
	 * For image items only option ids match, and for other items only the item viewId matches. The
	 * result is either a FormItemVo or a FormItemOptionVo, and callers cast it to the type they
	 * expect.
	 */
	private Object findItemByViewId(int viewId) {
		for (StepFormGroupVo stepFormGroupVo : stepGroups) {
			for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
				for (FormItemVo item : formGroupVo.formItems) {
					if (item.type == itemTypeImages) {
						for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
							if (viewId == option.id) {
								return option;
							}
						}
					} else {
						if (viewId == item.viewId) {
							return item;
						}
					}
				}
			}
		}

		return null;
	}

	@Override
	protected void onActivityResult(int requestCode,
									int resultCode,
									Intent data) {
		super.onActivityResult(requestCode,
				resultCode,
				data);
		// Results without data are ignored, including a cancelled picker.
		if (data != null) {
			switch (requestCode) {

			// 省市区选择结果
			case 291:
				// Builds the display text by joining the non-empty names in order, province then
				// city then district. The selection fields are replaced even when the province is
				// null.
				province = data.getParcelableExtra("bundle_key_intent_province_picker_data");
				city = data.getParcelableExtra("bundle_key_intent_city_picker_data");
				district = data.getParcelableExtra("bundle_key_intent_city_district_picker_data");
				if (province != null) {
					StringBuilder sb = new StringBuilder();
					if (!TextUtils.isEmpty(province.proName)) {
						sb.append(province.proName);
					}
					if (city != null && !TextUtils.isEmpty(city.name)) {
						sb.append(city.name);
					}
					if (district != null && !TextUtils.isEmpty(district.name)) {
						sb.append(district.name);
					}
					FormItemVo fiv = findFormItemByKey(keyRegionField);
					if (fiv != null) {
						FormItemSpinnerLayout fisl = (FormItemSpinnerLayout) findViewById(fiv.viewId);
						fiv.value = sb.toString();
						fisl.setItem(null,
								sb.toString());
					}
				}
				break;

			// 选图、拍照结果
			case 296:
			case 297:
				Intent intent = new Intent(this,
						PictureImgActivity.class);
				// The picked or taken image extras are forwarded to PictureImgActivity. The final
				// bitmap then arrives through the PhotoEvent subscription.
				intent.putExtras(data);
				startActivity(intent);
				break;

			default:
				// Any other request code is treated as a spinner's viewId. The matching item's
				// value becomes the picked key, and the spinner shows the picked key and value.
				for (StepFormGroupVo stepFormGroupVo : stepGroups) {
					for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
						for (FormItemVo item : formGroupVo.formItems) {
							if (requestCode == item.viewId && item.type == itemTypeSpinner) {
								FormItemSpinnerLayout fisl = (FormItemSpinnerLayout) findViewById(item.viewId);
								boolean isCommonDict = false;
								if (!TextUtils.isEmpty(item.optionType)) {
									isCommonDict = true;
								}

								if (isCommonDict) {
									CommDictionary commDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
									if (commDict != null) {
										item.value = commDict.keyPro;
										fisl.setItem(commDict.keyPro,
												commDict.value);
									}
								} else if (item.options != null) {
									FormItemOptionVo option = (FormItemOptionVo) data.getSerializableExtra("bundle_key_intent_picker_data_selected");
									if (option != null) {
										item.value = option.key;
										fisl.setItem(option.key,
												option.value);
									}
								}
								// Re-attaches the click listener so the next picker opens with the
								// value just picked.
								bindSpinnerValue(fisl,
										item);
							}
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Shows the spinner's current value and installs the matching picker listener. This uses the
	 * same dictionary-or-options rule as createItemView, but with the item's latest value.
	 */
	private void bindSpinnerValue(FormItemSpinnerLayout fisl,
								  final FormItemVo fiv) {
		boolean isCommonDict = false;
		if (!TextUtils.isEmpty(fiv.optionType)) {
			isCommonDict = true;
		}

		if (isCommonDict) {
			CommDictionary commDict = null;
			if (!TextUtils.isEmpty(fiv.value)) {
				commDict = CityDictDao.findDictionary(fiv.optionType,
						fiv.value);
				if (commDict != null) {
					fisl.setItem(commDict.keyPro,
							commDict.value);
				}
			}

			final CommDictionary finalCommDict = commDict;
			fisl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent("com.oblabex.renter.intent.action.commondictinfopicker");
					intent.putExtra("bundle_key_intent_common_picker_dict_flag",
							fiv.optionType);
					intent.putExtra("bundle_key_intent_common_picker_dict_data",
							finalCommDict);
					startActivityForResult(intent,
							fiv.viewId);
				}
			});

		} else if (fiv.options != null) {
			FormItemOptionVo selected = null;
			if (!TextUtils.isEmpty(fiv.value)) {
				for (FormItemOptionVo option : fiv.options) {
					if (TextUtils.equals(fiv.value,
							option.key)) {
						fisl.setItem(option.key,
								option.value);
						selected = option;
						break;
					}
				}
			}

			final FormItemOptionVo finalSelected = selected;
			fisl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DynamicStepAddMogobaoInfoActivity.this,
							FormItemOptionsPickerActivity.class);
					intent.putExtra("bundle_key_intent_picker_title",
							"选择" + fiv.label);
					intent.putExtra("bundle_key_intent_picker_data_selected",
							finalSelected);
					intent.putExtra("bundle_key_intent_picker_data",
							fiv.options);
					startActivityForResult(intent,
							fiv.viewId);
				}
			});
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The loading dialog is dismissed after finishing so no dialog outlives the activity.
		LoadingDialogUtil.dismiss(this);
	}

	private void confirmLeave() {
		// On confirm, the activity closes with RESULT_CANCELED and nothing is saved. The cancel
		// button has no listener.
		DialogUtils.showDialog(mContext,
				getString(R.string.tips),
				getString(R.string.roomorder_save_info),
				true,
				getString(R.string.cancel),
				null,
				getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						setResult(RESULT_CANCELED);
						finish();
					}
				},
				null,
				null);
	}

	////////////////
	//图片选择相关//
	////////////////
	private PhotoPicker getPhotoPicker() {
		// Created on first use. The picker is the screen width minus 30dp wide and 300dp tall; at
		// density 3 on a 1080px screen that is 990 by 900 px.
		if (photoPicker == null) {
			photoPicker = PhotoPicker.getInstance();
			pickerWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(this,
					30.0F);
			pickerHeight = CommonUtils.dp2px(this,
					300.0F);
		}
		return photoPicker;
	}

	//拍照成功后的消息通知和处理
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PhotoEvent photoEvent) {
		// The event type is passed along, but the target tile is chosen by takePhotoViewId.
		saveTakenPhoto(photoEvent.bitmap,
				photoEvent.type);
	}

	/**
	 * 保存拍摄的照片，并写入对应的表单项
	 */
	private void saveTakenPhoto(Bitmap bitmap,
								int refValue) {
		// Shows the bitmap in the tapped tile, writes it to disk in the background, and records
		// the file path in the option and in morePersonalInfo. A null bitmap is ignored.
		if (bitmap != null) {
			String timeStamp = fileNameFormat.format(new Date());
			String filePath = null;
			// When external storage is mounted, a thumbnails folder under the app files directory
			// is used and created if missing. Otherwise StorageUtils supplies the folder.
			if (Environment.getExternalStorageState()
						   .equals(Environment.MEDIA_MOUNTED)) {
				filePath = getFilesDir()
									  .getPath() + UserSession.IMAGE_DIR + "thumbnails" + File.separator;
				File dir = new File(filePath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			} else {
				filePath = StorageUtils.getStoragePath(this);
			}

			// takePhotoViewId must refer to a tile on screen and to an image option id. Both
			// lookups depend on it.
			ImageUploadLayout takenImage = (ImageUploadLayout) findViewById(takePhotoViewId);
			takenImage.setImage(bitmap);

			FormItemOptionVo option = (FormItemOptionVo) findItemByViewId(takePhotoViewId);
			String photoName = (option).key + timeStamp + ".png";
			filePath = filePath + photoName;
			// The path is recorded in the option right away, while the file is still being written
			// on a background thread.
			new SaveBitmapTask(bitmap).execute(filePath);

			// Ensures both the info object and its morePersonalInfo exist before the photo path is
			// stored.
			if (mogoBaoInfo == null) {
				mogoBaoInfo = new MogoBaoInfoVo();
				mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
			} else if (mogoBaoInfo.morePersonalInfo == null) {
				mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
			}
			option.value = filePath;
			if (TextUtils.equals(keyIdPhoto, option.key)) {
				mogoBaoInfo.morePersonalInfo.idPhoto = option.value;
			} else if (TextUtils.equals(keyTwoPartiesPhoto, option.key)) {
				mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = option.value;
			}
			Logger.debug(TAG, "mTakeImageViewId：" + takePhotoViewId);
			Logger.debug(TAG, "idPhoto：" + mogoBaoInfo.morePersonalInfo.idPhoto);
			Logger.debug(TAG, "twoPartiesPhoto：" + mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
		}
	}

	/**
	 * Restores a tile's picture from saved info. A local file path is preferred and decoded in the
	 * background. Otherwise the URL field is loaded by the tile. Tiles with other keys, or with no
	 * saved info, are left as they are.
	 */
	public void loadSavedPhoto(final ImageUploadLayout takenImage) {
		if (mogoBaoInfo != null && mogoBaoInfo.morePersonalInfo != null && takenImage != null) {


			FormItemOptionVo option = (FormItemOptionVo) findItemByViewId(takenImage.getId());
			if (TextUtils.equals(keyIdPhoto,
					option.key)) {
				if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)) {
					option.value = mogoBaoInfo.morePersonalInfo.idPhoto;
					// The anonymous subclass also hands the bitmap to the tile, besides setting
					// the image view through the weak reference.
					new LoadBitmapTask(takenImage.getImageView()) {
						@Override
						protected void onPostExecute(Bitmap bitmap) {
							showBitmap(bitmap);
						}

						@Override
						protected void showBitmap(Bitmap bitmap) {
							super.showBitmap(bitmap);
							takenImage.setImage(bitmap);
						}
					}.execute(option.value);
				} else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)) {
					option.value = mogoBaoInfo.morePersonalInfo.idPhotoURL;
					takenImage.loadImage(option.value);
				}
			} else if (TextUtils.equals(keyTwoPartiesPhoto,
					option.key)) {
				if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)) {
					option.value = mogoBaoInfo.morePersonalInfo.twoPartiesPhoto;
					new LoadBitmapTask(takenImage.getImageView()) {
						@Override
						protected void onPostExecute(Bitmap bitmap) {
							showBitmap(bitmap);
						}

						@Override
						protected void showBitmap(Bitmap bitmap) {
							super.showBitmap(bitmap);
							takenImage.setImage(bitmap);
						}
					}.execute(option.value);
				} else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
					option.value = mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl;
					takenImage.loadImage(option.value);
				}
			}
		}
	}

	/**
	 * Writes one bitmap to the path given as the first parameter, at quality 100. An IOException
	 * is only printed, and the caller is not told.
	 */
	private class SaveBitmapTask extends AsyncTask<String, Void, Void> {
		private Bitmap bitmap;
		private String savedPath;

		public SaveBitmapTask(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		protected Void doInBackground(String... strings) {
			return writeBitmapFile(strings);
		}

		protected Void writeBitmapFile(String... params) {
			savedPath = params[0];
			try {
				BitmapUtil.save(MogoApplication.getInstance(),
						savedPath,
						bitmap,
						100);
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			onBitmapSaved(aVoid);
		}

		protected void onBitmapSaved(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}

	/**
	 * Decodes the first parameter, turned into a string, as an image path. The ImageView is held
	 * weakly so the task does not keep a closed screen alive, and a null bitmap or a collected
	 * view is skipped.
	 */
	class LoadBitmapTask extends AsyncTask<Object, Void, Bitmap> {
		private final WeakReference<ImageView> imageRef;
		private       Object                   source;

		public LoadBitmapTask(ImageView subSampledImageView) {
			imageRef = new WeakReference<>(subSampledImageView);
		}

		@Override
		protected Bitmap doInBackground(Object... strings) {
			return decodeSource(strings);
		}

		protected Bitmap decodeSource(Object... params) {
			source = params[0];
			return BitmapUtil.decode(String.valueOf(source));
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showBitmap(bitmap);
		}

		protected void showBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				final ImageView imageViewView = imageRef.get();
				if (imageViewView != null) {
					imageViewView.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * All page views are created in setupTabs and held in the list. Pages are added to and removed
	 * from the container on demand, and a page object is its own view, so isViewFromObject
	 * compares by identity.
	 */
	class FormPagerAdapter extends PagerAdapter {
		private List<View>   views;
		private List<String> titles;
		private int[]        iconIds;

		public FormPagerAdapter(List<View> views,
								List<String> titles,
								int[] iconIds) {
			this.views = views;
			this.titles = titles;
			this.iconIds = iconIds;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0,
										Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container,
									  int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container,
								int position,
								Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

	}


	/**
	 * Hides the keyboard, then validates. Channel 1 must have the contract box ticked, or the last
	 * page is shown. The collected info is cached as JSON for the next visit. Channel 3 then
	 * validates the bank card, and other channels return the result right away.
	 */
	public void saveMogobaoInfo(int loanRenterChannel) {
		if (getCurrentFocus() != null) {
			CommonUtils.hideKeyboard(getCurrentFocus());
		}
		if (validateForm()) {
			if (channelType == 1 && !contractCheckBox.isChecked()) {
				showToast("请勾选底部我同意蘑菇宝服务协议");
				vpView.setCurrentItem(vpView.getAdapter()
											.getCount() - 1);
			} else {
				collectFormValues(stepGroups);
				// The channel is stored on the info before serializing, so both the cache and the
				// result carry it.
				mogoBaoInfo.loanRenterChannel = loanRenterChannel;
				String infoStr = JSON.toJSONString(mogoBaoInfo);
				Logger.debug(TAG, "save mogobao info");
				CommonUtils.writeCache(this,
						UserSession.CACHE_PREFIX + "mogobao_info" + userKey,
						infoStr);
				if (loanRenterChannel == 3) {
					requestCardValidation();
				} else {
					finishWithResult();
				}
			}
		}
	}

	/**
	 * Returns the info to the caller as a Parcelable under bundle_key_intent_mogobao_info with
	 * RESULT_OK.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		Bundle bd = new Bundle();
		bd.putParcelable("bundle_key_intent_mogobao_info",
				mogoBaoInfo);
		data.putExtras(bd);
		setResult(RESULT_OK,
				data);
		finish();
	}

	//相同字段，如果有内容，默认填充
	private void fillFromSignRoom(MogobaoSignRoomVo signRoom) {
		if (signRoom != null) {
			// Copies every non-null public field of signRoom into items or image options with the
			// same key, as a string. Every matching item receives the value, not just the first.
			Field[] fields = signRoom.getClass()
									 .getFields();
			for (Field f : fields) {
				f.setAccessible(true);
				String key = f.getName();
				// Fields whose names contain & or $ are skipped, and those names are never matched
				// against form keys.
				if (!key.contains("&") && !key.contains("$")) {
					try {
						Object value = f.get(signRoom);
						if (value != null) {
							for (StepFormGroupVo stepFormGroupVo : stepGroups) {
								for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
									for (FormItemVo item : formGroupVo.formItems) {
										if (item.type == itemTypeImages) {
											for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
												if (TextUtils.equals(option.key,
														key)) {
													option.value = String.valueOf(f.get(signRoom));
												}
											}
										} else if (TextUtils.equals(item.key,
												key)) {
											item.value = String.valueOf(f.get(signRoom));
										}
									}
								}
							}
						}
					} catch (IllegalAccessException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}
		}
	}

	/**
	 * Walks two levels: each non-null, non-primitive public field of the info is treated as a
	 * sub-object, and that sub-object's public fields are matched by name to item and option keys.
	 * Afterwards the region and company phone are rebuilt from the company object.
	 */
	private void fillFromInfo(MogoBaoInfoVo mogoBaoInfo) {
		if (mogoBaoInfo != null) {
			Field[] fields = mogoBaoInfo.getClass()
										.getFields();
			for (Field f : fields) {
				f.setAccessible(true);
				String key = f.getName();
				if (!key.contains("&") && !key.contains("$") && !f.getType()
																  .isPrimitive()) {
					try {
						Object value = f.get(mogoBaoInfo);
						if (value != null) {
							Object obj = f.get(mogoBaoInfo);

							Field[] objFields = obj.getClass()
												   .getFields();
							for (Field objField : objFields) {
								String objFieldKey = objField.getName();
								if (!objFieldKey.contains("&") && !objFieldKey.contains("$")) {
									Object objFieldValue = objField.get(obj);
									if (objFieldValue != null) {
										for (StepFormGroupVo stepFormGroupVo : stepGroups) {
											for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
												for (FormItemVo item : formGroupVo.formItems) {
													if (item.type == itemTypeImages) {
														for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
															if (TextUtils.equals(option.key,
																	objFieldKey)) {
																option.value = String.valueOf(objField.get(obj));
															}
														}
													} else if (TextUtils.equals(item.key,
															objFieldKey)) {
														item.value = String.valueOf(objField.get(obj));
													}
												}
											}
										}
									}
								}
							}
						}
					} catch (IllegalAccessException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}

			//地址
			FormItemVo region = findFormItemByKey(keyRegionField);
			if (region != null) {
				if (mogoBaoInfo.company != null && mogoBaoInfo.company.province != null) {
					// Region ids are stored as decimal strings, and Integer.parseInt throws on
					// anything else. City is looked up only when province is present, and district
					// only when city is present.
					province = CityDictDao.findProvince(Integer.parseInt(mogoBaoInfo.company.province));
					if (mogoBaoInfo.company.city != null) {
						city = CityDictDao.findCity(Integer.parseInt(mogoBaoInfo.company.city));
						if (mogoBaoInfo.company.district != null) {
							district = CityDictDao.findDistrict(Integer.parseInt(mogoBaoInfo.company.district));
						}
					}

					StringBuilder sb = new StringBuilder();
					// The region text is set only when both province and city resolve with names;
					// the district name is appended when available.
					if (province != null && !TextUtils.isEmpty(province.proName) && city != null && !TextUtils.isEmpty(city.name)) {
						sb.append(province.proName);
						sb.append(city.name);
						if (district != null && !TextUtils.isEmpty(district.name)) {
							sb.append(district.name);
						}

						region.value = sb.toString();
					}
				}
			}

			//电话
			FormItemVo companyTel = findFormItemByKey(keyCompanyTelField);
			if (companyTel != null) {
				if (mogoBaoInfo.company != null) {
					this.companyTel = mogoBaoInfo.company.companyTel;
					this.companyTelAreaCode = mogoBaoInfo.company.companyTelAreaCode;
					this.companyTelFixedPhone = mogoBaoInfo.company.companyTelFixedPhone;
					// The mirrored parts are always copied, but item.value is set only when both
					// area code and number are non-empty.
					if(!TextUtils.isEmpty(companyTelAreaCode) && !TextUtils.isEmpty(companyTelFixedPhone)) {
						companyTel.value = companyTelAreaCode + companyTelFixedPhone;
					}
				}
			}
		}
	}

	/**
	 * The inverse of fillFromInfo: each non-primitive public field of the info gets a sub-object,
	 * and every sub-field whose name matches a non-empty item or option value is set. Empty values
	 * never overwrite existing ones. The region ids and phone parts are written into company
	 * afterwards.
	 */
	private void collectFormValues(List<StepFormGroupVo> stepFormGroupVos) {
		if (stepFormGroupVos != null) {
			if (mogoBaoInfo == null) {
				mogoBaoInfo = new MogoBaoInfoVo();
			}
			// 通过反射把表单值写回 mogoBaoInfo 的各个子对象
			Field[] fields = mogoBaoInfo.getClass()
										.getFields();
			Object obj;
			for (Field f : fields) {
				f.setAccessible(true);
				String key = f.getName();
				if (!key.contains("&") && !key.contains("$") && !f.getType()
																  .isPrimitive()) {
					try {
						obj = f.get(mogoBaoInfo);
						if (obj == null) {
							// A missing sub-object is created through its no-argument constructor.
							obj = f.getType()
								   .newInstance();
						}
						f.set(mogoBaoInfo,
								obj);

						Field[] objFields = obj.getClass()
											   .getFields();
						for (Field objField : objFields) {
							String objFieldKey = objField.getName();
							if (!objFieldKey.contains("&") && !objFieldKey.contains("$")) {
								for (StepFormGroupVo stepFormGroupVo : stepFormGroupVos) {
									for (FormGroupVo formGroupVo : stepFormGroupVo.formGroupVos) {
										for (FormItemVo item : formGroupVo.formItems) {
											if (item.type == itemTypeImages) {
												for (FormItemOptionVo option : item.options != null ? item.options : new ArrayList<FormItemOptionVo>()) {
													if (TextUtils.equals(option.key,
															objFieldKey)) {
														if (!TextUtils.isEmpty(option.value)) {
															// The value is a String, so any matched field must
															// accept a String. cast throws ClassCastException
															// for other types, and that exception is not caught.
															objField.set(obj,
																	objField.getType()
																			.cast(option.value));
														}
													}
												}
											} else if (TextUtils.equals(item.key,
													objFieldKey)) {
												if (!TextUtils.isEmpty(item.value)) {
													objField.set(obj,
															objField.getType()
																	.cast(item.value));
												}
											}
										}
									}
								}
							}
						}
					} catch (InstantiationException e) {
						ThrowableExtension.printStackTrace(e);
					} catch (IllegalAccessException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}
		}

		// This relies on company having been created by the loop above, once a region or company
		// phone item exists.
		FormItemVo region = findFormItemByKey(keyRegionField);
		if (region != null) {
			mogoBaoInfo.company.province = (province == null ? null : String.valueOf(province.id));
			mogoBaoInfo.company.city = (city == null ? null : String.valueOf(city.id));
			mogoBaoInfo.company.district = (district == null ? null : String.valueOf(district.id));
		}

		FormItemVo companyTel = findFormItemByKey(keyCompanyTelField);
		if (companyTel != null) {
			mogoBaoInfo.company.companyTel = this.companyTel;
			mogoBaoInfo.company.companyTelAreaCode = this.companyTelAreaCode;
			mogoBaoInfo.company.companyTelFixedPhone = this.companyTelFixedPhone;
		}
	}

	/**
	 * Uses the scrollable tab layout for more than two steps and the fixed layout otherwise. Fills
	 * the icon from tabIconRes and the text from stepNames, and marks tab 0 selected.
	 */
	public View createTabView(int position) {
		View tabView = null;
		if(stepGroups.size() > 2) {
			tabView = View.inflate(this,
					R.layout.layout_coutom_tab,
					null);
		} else {
			tabView = View.inflate(this,
					R.layout.layout_coutom_tab_fixed,
					null);
		}
		ImageView tabIcon = (ImageView) tabView.findViewById(R.id.tab_icon);
		tabIcon.setImageResource(tabIconRes[position]);
		TextView tabName = (TextView) tabView.findViewById(R.id.tab_text);
		tabName.setText(stepNames.get(position));
		if (position == 0) {
			tabView.setSelected(true);
		}
		return tabView;
	}

	/**
	 * The tab must already have the custom view from createTabView, since the icon is found inside
	 * it.
	 */
	public void setTabIconRes(TabLayout.Tab tab,
							  int position) {
		ImageView tabIcon = (ImageView) tab.getCustomView()
										   .findViewById(R.id.tab_icon);
		tabIcon.setImageResource(tabIconRes[position]);
	}


	//蘑菇宝绑卡相关
	private BankSmsDialog getSmsVerifier() {
		// Created once. Resend goes back to the dialog, confirm triggers the final binding with
		// the code, and submit sends the SMS verification request.
		if (smsVerifier == null) {
			smsVerifier = new BankSmsDialog(this,
					new BankSmsDialog.SmsDialogListener() {
						@Override
						public void onResend() {
							smsVerifier.resend();
						}

						@Override
						public void onConfirm(String code) {
							bindCardWithCode(code);
						}

						@Override
						public void onSubmit(String code) {
							submitVerifyCode(code);
						}
					});
		}
		return smsVerifier;
	}

	/**
	 * Sends a binding request with validate set to 1, built from the form values. On success the
	 * result is returned. On failure the SMS dialog opens for the entered cellphone, continuing
	 * the flow through getSmsVerifier.
	 */
	private void requestCardValidation() {
		final ReqBindBankCard req = new ReqBindBankCard();
		req.validate = 1;
		req.cellphone = findFormItemByKey(keyCellphone).value;
		req.realName = findFormItemByKey(keyRenterName).value;
		req.idCard = findFormItemByKey(keyRenterIdCard).value;
		req.bankBranch = findFormItemByKey(keyBankBranch).value;
		req.account = findFormItemByKey(keyAccount).value;
		// Any earlier validation request is disposed, so at most one of its kind is pending.
		if (cardValidateSub != null && !cardValidateSub.isDisposed()) {
			cardValidateSub.dispose();
		}
		cardValidateSub = new ApiObserver<RespBody<Object>>() {

			@Override
			public void onSuccess(RespBody<Object> respBody) {
				finishWithResult();
			}

			@Override
			public void onFailure(Throwable e) {
				cancelLoading();
				getSmsVerifier().show(req.cellphone);
			}

			@Override
			protected void onStart() {
				super.onStart();
				loading(true);
			}

			@Override
			public void onComplete() {
				super.onComplete();
				cancelLoading();
			}
		};
		ApiClient.create(BankCardApi.class)
				 .bindCard(req)
				 .compose(new ResponseTransformer<>())
				 .subscribe(cardValidateSub);
	}

	/**
	 * Sends the bank fields together with the code typed in the dialog. On success the dialog
	 * closes, and on failure its submit button is enabled again.
	 */
	private void submitVerifyCode(String code) {
		final ReqBindBankCard req = new ReqBindBankCard(code);
		req.realName = findFormItemByKey(keyRenterName).value;
		req.idCard = findFormItemByKey(keyRenterIdCard).value;
		req.bankBranch = findFormItemByKey(keyBankBranch).value;
		req.account = findFormItemByKey(keyAccount).value;
		req.sms = smsVerifier.getVerifyCode();
		if (smsBindSub != null && !smsBindSub.isDisposed()) {
			smsBindSub.dispose();
		}
		smsBindSub = new ApiObserver<RespBody<Object>>() {

			@Override
			public void onSuccess(RespBody<Object> respBody) {
				smsVerifier.dismiss();
			}

			@Override
			public void onFailure(Throwable e) {
				smsVerifier.resetSubmit(true);
			}
		};
		ApiClient.create(BankCardApi.class)
				 .bindSms(req)
				 .compose(new ResponseTransformer<>())
				 .subscribe(smsBindSub);
	}

	/**
	 * Final binding with validate set to 0 and the dialog's code. On success a toast is shown and
	 * the result returned. On failure the loading state is cleared and submit is enabled again.
	 */
	private void bindCardWithCode(String code) {
		final ReqBindBankCard req = new ReqBindBankCard(code);
		req.validate = 0;
		req.realName = findFormItemByKey(keyRenterName).value;
		req.idCard = findFormItemByKey(keyRenterIdCard).value;
		req.bankBranch = findFormItemByKey(keyBankBranch).value;
		req.account = findFormItemByKey(keyAccount).value;
		req.sms = smsVerifier.getVerifyCode();
		if (bindCardSub != null && !bindCardSub.isDisposed()) {
			bindCardSub.dispose();
		}
		bindCardSub = new ApiObserver<RespBody<Object>>() {

			@Override
			public void onSuccess(RespBody<Object> respBody) {
				showToast("银行卡号码绑定成功！");
				finishWithResult();
				smsVerifier.resend();
			}

			@Override
			public void onFailure(Throwable e) {
				cancelLoading();
				smsVerifier.resetSubmit(true);
			}

			@Override
			protected void onStart() {
				super.onStart();
				loading(true);
			}

			@Override
			public void onComplete() {
				cancelLoading();
			}
		};
		ApiClient.create(BankCardApi.class)
				 .bindCard(req)
				 .compose(new ResponseTransformer<>())
				 .subscribe(bindCardSub);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops PhotoEvent delivery to this destroyed instance. Disposing the
		// observers keeps their callbacks from running after destruction.
		EventBus.getDefault()
		 .unregister(this);
		// dispose all subscriptions
		if (cardValidateSub != null && !cardValidateSub.isDisposed()) {
			cardValidateSub.dispose();
		}
		if (smsBindSub != null && !smsBindSub.isDisposed()) {
			smsBindSub.dispose();
		}
		if (bindCardSub != null && !bindCardSub.isDisposed()) {
			bindCardSub.dispose();
		}
	}
}
