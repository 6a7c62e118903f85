/*
 * Collects a renter's identity details for an order (name, ID number, both sides of an ID photo,
 * and optional career, birthday, constellation and hobby) and sends them back to the calling
 * screen as a PersonalInfoVo. The form starts from intent extras, then from a submit-time draft in
 * preferences, or, after the activity is recreated, from a separate auto-saved draft that onPause
 * writes on every pause. Photos come either from a PhotoEvent on the EventBus or from a result
 * that forwards to PictureImgActivity after a delay. A PhotoEvent is routed to the front or back
 * slot by selectedPhotoIndex, which is kept across recreation. Saving runs validateInput, then
 * collectFormData, then either a server identity check or a direct RESULT_OK finish.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.api.order.SignedOrderApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomorder.view.CommonDictInfoPickerActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqPersonalInfoAuthenticate;
import com.oblabex.renter.model.roomorder.Resp.RespPersonalInfoAuthenticate;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.AppFileUtil;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.ConstantsOld;
import com.oblabex.renter.util.DatePickerUtil;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPersonInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Produces the timestamp part of saved photo file names. It is only used from
     * handlePhotoResult on the main thread, which matters because SimpleDateFormat is not
     * thread-safe.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);

    /**
     * Set true once restoreLocalData starts, or when fillPersonalInfo or the restore task manages
     * to parse a stored draft.
     */
    boolean localDataLoaded = false;
    /**
     * Set in onCreate when a saved instance state is present.
     */
    boolean restoredFromState = false;
    private boolean mogobaoPayType;
    private TextInputTitleWithTipLayout nameLayout;
    private TextInputTitleWithTipLayout idNumberLayout;
    private TextInputTitleWithTipLayout occupationLayout;
    private TextInputTitleWithTipLayout hobbyLayout;
    private RelativeLayout photoOneLayout;
    private RelativeLayout photoTwoLayout;
    private ImageView frontPhotoView;
    private LinearLayout photoOneIndicator;
    private TextView photoOneTip;
    private ImageView backPhotoView;
    private LinearLayout photoTwoIndicator;
    private TextView photoTwoTip;
    private TextSpinnerItemLayout birthdayLayout;
    private TextSpinnerItemLayout constellationLayout;
    private PhotoPicker takePhotoHelper;
    // 0正面,1背面
    private int selectedPhotoIndex = 0;
    /**
     * Target size in pixels passed to both photo pickers. Width is the screen width minus 30dp and
     * height is a fixed 300dp. On a 1080px-wide screen at density 3 that gives 1080 - 90 = 990 by
     * 900.
     */
    int photoWidth;
    int photoHeight;
    /**
     * Main-thread handler that posts the delayed PhotoResultRunnable. Only the last posted
     * runnable is removed in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * The most recent delayed photo-result runnable, kept so onDestroy can cancel it before it
     * starts an activity from a destroyed context.
     */
    PhotoResultRunnable pendingResult = null;
    /**
     * The in-flight authentication request. It is replaced in authenticate, and unsubscribed both
     * there and in onDestroy, so a late response cannot finish or update a dead activity.
     */
    private ApiSubscriber<RespPersonalInfoAuthenticate> authSubscriber;
    /**
     * Birthday text used to seed the date picker. The picker writes it as year-MM-dd;
     * fillPersonalInfo copies it as-is from the loaded info.
     */
    String birthday = "";
    /**
     * Constellation entry chosen in the picker or found for the loaded info. It is sent back to
     * the picker as the current selection, and collectFormData copies only its code.
     */
    private CommDictionary constellationDict;
    private PersonalInfoVo personalInfo;
    String orderId;
    /**
     * Mode passed in the intent; it only changes the toolbar title.
     */
    private int personalInfoMode;// 2 表示修改资料
    private ImageView promptIcon;
    /**
     * Glide targets reused across loads of the front and back photo URLs. They are created lazily
     * with Integer.MIN_VALUE sizes, which Glide treats as the original image size.
     */
    private Target<Bitmap> frontPhotoTarget, backPhotoTarget;

    /**
     * Intent extras are read before initViews and before the form is filled, because the toolbar
     * title depends on personalInfoMode and filling depends on personalInfo and orderId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "AddPersonInfoActivity ... onCreate");
        // Computed before any picker call uses them. Example: 1080px screen, density 3, gives 990
        // by 900 pixels.
        photoWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 30.0F);
        photoHeight = CommonUtils.dip2px(this, 300.0F);

        // The layout must be inflated before initViews looks up views. The EventBus registration
        // that follows is what lets onEventMainThread receive PhotoEvents, and onDestroy
        // unregisters it.
        setContentView(R.layout.activity_add_person_info);
        // 注册事件
        EventBus.getDefault().register(this);
        takePhotoHelper = PhotoPicker.getInstance();
        // 获取传入的订单号与个人资料数据
        Intent intent = getIntent();
        // Each extra keeps its default when absent: orderId and personalInfo stay null, the
        // pay-type flag false and the mode 0.
        if (intent != null) {
            orderId = intent.getStringExtra("bundle_key_order_id");
            personalInfo = (PersonalInfoVo) intent.getSerializableExtra("bundle_key_intent_personal_info");
            mogobaoPayType = intent.getBooleanExtra("bundle_key_intent_is_mogobao_pay_type", false);
            personalInfoMode = intent.getIntExtra("bundle_key_intent_add_personal_info", 0);
        }
        // Views must exist before either branch below, since both end up in fillPersonalInfo,
        // which writes into them.
        initViews();
        // On recreation the auto-saved draft from onPause is used instead of the intent data. The
        // photo slot index is restored so that a camera result arriving after recreation still
        // lands on the right side.
        if (savedInstanceState != null) {
            Logger.d(TAG, "data recovered from oncreate");
            restoredFromState = true;
            selectedPhotoIndex = savedInstanceState.getInt("selectPhotoPos");
            // Asynchronous: the form is filled later in the task's onPostExecute, so fields stay
            // empty until the background read finishes.
            restoreLocalData();
        } else {
            // Fresh start: uses the intent's info, or falls back to the submit-time draft for this
            // order.
            fillPersonalInfo();
        }

    }

    /**
     * Only the selected photo slot is saved here; form text is persisted separately in preferences
     * by onPause.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(TAG, "AddPersonInfoActivity ... onSaveInstanceState");
        // Read back in onCreate under the same key.
        outState.putInt("selectPhotoPos", selectedPhotoIndex);

    }

    /**
     * Intentionally does not call through; all restoration is done from onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.d(TAG, "AddPersonInfoActivity ... onRestoreInstanceState");

    }

    /**
     * Looks up every form view and wires the photo slots, birthday, constellation and prompt icon
     * to this activity's onClick. The toolbar's navigation click goes to the same exit
     * confirmation as the back key.
     */
    private void initViews() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar);
        // Mode 2 selects the first title string and any other mode the second; the navigation
        // click never finishes directly but asks first.
        initToolBar(personalInfoMode == 2 ? "\u4fee\u6539\u8eab\u4efd\u8d44\u6599" : "\u6dfb\u52a0\u8eab\u4efd\u8d44\u6599", toolBar, new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showExitDialog();
            }
        });

        // The prompt icon opens the fill-in notes dialog.
        promptIcon = (ImageView) findViewById(R.id.iv_prompt_icon);

        nameLayout = (TextInputTitleWithTipLayout) findViewById(R.id.ti_name);
        idNumberLayout = (TextInputTitleWithTipLayout) findViewById(R.id.ti_id_number);
        occupationLayout = (TextInputTitleWithTipLayout) findViewById(R.id.ti_occupation);
        hobbyLayout = (TextInputTitleWithTipLayout) findViewById(R.id.ti_hobby);
        birthdayLayout = (TextSpinnerItemLayout) findViewById(R.id.ts_birthday);
        constellationLayout = (TextSpinnerItemLayout) findViewById(R.id.ts_constellation);
        photoOneLayout = (RelativeLayout) findViewById(R.id.rl_photo_one);
        photoTwoLayout = (RelativeLayout) findViewById(R.id.rl_photo_two);
        photoOneIndicator = (LinearLayout) findViewById(R.id.ll_photo_one_indicator);
        photoTwoIndicator = (LinearLayout) findViewById(R.id.ll_photo_two_indicator);
        frontPhotoView = (ImageView) findViewById(R.id.iv_photo_one);
        backPhotoView = (ImageView) findViewById(R.id.iv_photo_two);
        photoOneTip = (TextView) findViewById(R.id.tv_photo_one_tip);
        photoTwoTip = (TextView) findViewById(R.id.tv_photo_two_tip);


        // Five views share one listener; onClick tells them apart by view id.
        photoOneLayout.setOnClickListener(this);
        photoTwoLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        constellationLayout.setOnClickListener(this);
        promptIcon.setOnClickListener(this);
    }

    /**
     * Copies personalInfo into the form. When no info was passed in, it first tries the draft
     * stored under the submit key for this order. If both are missing the form is left untouched.
     * Photos load asynchronously through loadFrontPhoto and loadBackPhoto.
     */
    private void fillPersonalInfo() {
        // Also reached after restoreLocalData; there personalInfo may already be set from the
        // auto-saved draft, so this lookup is skipped.
        if (personalInfo == null) {
            // 未传入资料时读取本地缓存
            PersonalInfoVo pvo = null;
            try {
                // Key is the preference prefix plus "person_info" plus the order id, so a null
                // orderId yields a key ending in "null". Any read or parse exception is swallowed
                // and treated as no draft.
                String localjsondata = CommonUtils.getStringPreference(this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId);
                Logger.d(TAG, "localjsondata--->" + localjsondata);
                pvo = JSON.parseObject(localjsondata, PersonalInfoVo.class);
            } catch (Exception e) {
            }
            // A draft is only adopted when parsing produced an object.
            if (pvo != null) {
                personalInfo = pvo;
                localDataLoaded = true;
            }

        }

        // Every field below is written only when some info was found.
        if (personalInfo != null) {
            // 姓名
            nameLayout.setEditText(personalInfo.realName);
            // A hasIdentity value of "1" means the identity has already been verified, so name and
            // ID number are shown read-only with the verified icon. Any other value, including
            // null, keeps them editable.
            if (TextUtils.equals("1", personalInfo.hasIdentity)) {
                nameLayout.setViewEditable(false);
                nameLayout.showTitleIcon(true, R.mipmap.ic_real_name_author);

                idNumberLayout.setViewEditable(false);
                idNumberLayout.setEditText(personalInfo.idCard);
            } else {
                // 姓名,身份证
                nameLayout.setViewEditable(true);
                nameLayout.showTitleIcon(false, R.mipmap.ic_real_name_author);
                idNumberLayout.setViewEditable(true);
                idNumberLayout.setEditText(personalInfo.idCard);
            }
            // 星座
            if (personalInfo.constellation != null) {

                // Looks up the dictionary entry of type "constellation" for the stored code. When
                // no entry matches, the spinner stays empty and constellationDict keeps its
                // previous value.
                CommDictionary dict = CommDictionaryHelper.getDictionary(AddPersonInfoActivity.this, "constellation", personalInfo.constellation);
                if (dict != null) {
                    constellationDict = dict;
                    constellationLayout.setTvSpinnerContent(dict.value);
                }
            }
            // 身份证正面照
            loadFrontPhoto();
            // 身份证背面照
            loadBackPhoto();
            // 职业
            occupationLayout.setEditText(personalInfo.career);
            // 生日
            birthdayLayout.setTvSpinnerContent(personalInfo.birthday);
            // Keeps the picker seed in step with the displayed birthday, so reopening the picker
            // starts from it.
            birthday = personalInfo.birthday;
            // 梦想/爱好
            hobbyLayout.setEditText(personalInfo.hobby);

        }
    }

    /**
     * Shows the front ID photo. A local file path in frontPhoto wins over frontPhotoURL. The file
     * is decoded off the main thread by LoadImageTask, while the URL is fetched by Glide into a
     * reusable preload target. Either way a missing image leaves the add-photo indicator visible.
     * The caller must ensure personalInfo is non-null.
     */
    public void loadFrontPhoto() {
        // frontPhoto is a local path, set by handlePhotoResult or restored from a draft.
        if (!TextUtils.isEmpty(personalInfo.frontPhoto)) {
            LoadImageTask task = new LoadImageTask(frontPhotoView) {
                @Override
                protected void onPostExecute(Object b) {
                    showBitmap((Bitmap) b);
                }

                @Override
                protected void showBitmap(Bitmap bitmap) {
                    super.showBitmap(bitmap);
                    if (bitmap != null) {
                        frontPhotoView.setVisibility(View.VISIBLE);
                        photoOneIndicator.setVisibility(View.GONE);
                        frontPhotoView.setImageBitmap(bitmap);
                    } else {
                        frontPhotoView.setVisibility(View.GONE);
                        photoOneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            };
            // The path is passed as the task's single parameter; loadBitmap decodes it with
            // BitmapUtil.
            task.execute(personalInfo.frontPhoto.toString());
        } else if (!TextUtils.isEmpty(personalInfo.frontPhotoURL)) {
            // Created once and reused for later loads of this slot.
            if (frontPhotoTarget == null) {
                frontPhotoTarget = PreloadTarget.obtain(Glide.with(AddPersonInfoActivity.this), Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            // The listener does the display work itself instead of relying on the target, which
            // only preloads.
            Glide.with(AddPersonInfoActivity.this).asBitmap().load(personalInfo.frontPhotoURL).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false lets Glide also notify the target of the failure; the view
                    // falls back to the indicator.
                    showToast("\u52a0\u8f7d\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u5931\u8d25");
                    frontPhotoView.setVisibility(View.GONE);
                    photoOneIndicator.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // A mutable copy is wrapped in a drawable for the view, so the view does not
                    // share the bitmap instance Glide handed to the request.
                    if (resource != null) {
                        BitmapDrawable bitmap = new BitmapDrawable(getResources(), resource.copy(resource.getConfig(), true));
                        frontPhotoView.setVisibility(View.VISIBLE);
                        photoOneIndicator.setVisibility(View.GONE);
                        frontPhotoView.setImageDrawable(bitmap);
                    }
                    // Returning true marks the result as handled, so Glide does not pass it on to
                    // frontPhotoTarget.
                    return true;
                }
            }).into(frontPhotoTarget);

        }
    }

    /**
     * Same flow as loadFrontPhoto for the back photo: a local path wins over backPhotoURL, and
     * failures bring back the indicator.
     */
    public void loadBackPhoto() {
        if (!TextUtils.isEmpty(personalInfo.backPhoto)) {

            LoadImageTask task = new LoadImageTask(backPhotoView) {
                @Override
                protected void onPostExecute(Object b) {
                    showBitmap((Bitmap) b);
                }

                @Override
                protected void showBitmap(Bitmap bitmap) {
                    super.showBitmap(bitmap);
                    if (bitmap != null) {
                        backPhotoView.setVisibility(View.VISIBLE);
                        photoTwoIndicator.setVisibility(View.GONE);
                        backPhotoView.setImageBitmap(bitmap);
                    } else {
                        backPhotoView.setVisibility(View.GONE);
                        photoTwoIndicator.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Decodes the saved back-photo path in the background.
            task.execute(personalInfo.backPhoto.toString());
        } else if (!TextUtils.isEmpty(personalInfo.backPhotoURL)) {
            // Lazily created and then reused for the back slot.
            if (backPhotoTarget == null) {
                backPhotoTarget = PreloadTarget.obtain(Glide.with(AddPersonInfoActivity.this), Integer.MIN_VALUE, Integer.MIN_VALUE);
            }
            Glide.with(AddPersonInfoActivity.this).asBitmap().load(personalInfo.backPhotoURL).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    showToast("\u52a0\u8f7d\u8eab\u4efd\u8bc1\u80cc\u9762\u7167\u5931\u8d25");
                    backPhotoView.setVisibility(View.GONE);
                    photoTwoIndicator.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null) {
                        BitmapDrawable bitmap = new BitmapDrawable(getResources(), resource.copy(resource.getConfig(), true));
                        backPhotoView.setVisibility(View.VISIBLE);
                        photoTwoIndicator.setVisibility(View.GONE);
                        backPhotoView.setImageDrawable(bitmap);
                    }
                    // Unlike the front listener, this returns false, so the preload target also
                    // receives the bitmap after the view has been set.
                    return false;
                }
            }).into(backPhotoTarget);

        }
    }

    /**
     * Runs every check without stopping at the first failure, so each invalid field can show its
     * own error at once. Only name and ID number are validated by their layouts. Photos count as
     * present when their image view holds any drawable, whether it came from a file, a URL or a
     * new capture. Occupation, hobby, birthday and constellation are never checked.
     */
    public boolean validateInput(boolean showError) {
        boolean valid = true;
        // 姓名
        if (!nameLayout.checkInput(showError)) {
            valid = false;
        }
        // 身份证号码
        if (!idNumberLayout.checkInput(showError)) {
            valid = false;
        }
        // A missing photo reveals its tip; handlePhotoResult hides it again once a photo is set.
        if (frontPhotoView.getDrawable() == null) {
            photoOneTip.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (backPhotoView.getDrawable() == null) {
            photoTwoTip.setVisibility(View.VISIBLE);
            valid = false;
        }
        return valid;
    }

    /**
     * Routes clicks by view id. The photo slots record which side the next picture belongs to
     * before the source dialog opens, because the later PhotoEvent is placed by
     * selectedPhotoIndex.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Front slot gets index 0 and back slot index 1, matching the branches in
            // handlePhotoResult.
            case R.id.rl_photo_one:
                selectedPhotoIndex = 0;
                showPhotoSourceDialog();
                break;
            case R.id.rl_photo_two:
                selectedPhotoIndex = 1;
                showPhotoSourceDialog();
                break;
            case R.id.iv_prompt_icon:
                showFillTipDialog();
                break;
            case R.id.ts_birthday:
                showBirthdayPicker();
                break;
            // Opens the shared dictionary picker for the "constellation" type, passing the current
            // choice so it can be pre-selected.
            case R.id.ts_constellation:
                Intent intent = new Intent(AddPersonInfoActivity.this, CommonDictInfoPickerActivity.class);
                intent.putExtra("bundle_key_intent_common_picker_dict_flag", "constellation");
                intent.putExtra("bundle_key_intent_common_picker_dict_data", constellationDict);
                // The result comes back in onActivityResult under request code 295.
                startActivityForResult(intent, 295);
                break;

        }
    }

    /**
     * Shows the fill-in notes from a string resource with a single button that only dismisses.
     */
    private void showFillTipDialog() {

        showDialog("\u586b\u5199\u987b\u77e5", getString(R.string.dialog_add_personal_info_text_tip), "\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
    }

    /**
     * The form is auto-saved before super.onPause, so a draft exists even if the process is killed
     * afterwards. The soft keyboard is hidden only when a view still holds focus.
     */
    @Override
    protected void onPause() {
        // Also creates personalInfo through collectFormData if it was still null.
        saveLocalData();
        super.onPause();
        // Without a focused view there is nothing to pass to hideSoftInput.
        if (getWindow().getCurrentFocus() != null) {
            CommonUtils.hideSoftInput(getWindow().getCurrentFocus());
        }
    }
    /**
     * Delivered on the main thread by EventBus because of ThreadMode.MAIN, so the views can be
     * updated directly. The event's type is only logged; the side used is decided by
     * selectedPhotoIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        Logger.log(TAG, "eventtype" + event.type);
        Logger.d(TAG, "onEventMainThread:........");
        // A null bitmap is ignored inside handlePhotoResult.
        handlePhotoResult(event.bitmap, event.type);
    }

    /**
     * Handles results carrying data only; a cancelled pick usually returns null data and changes
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onRequestCode=" + requestCode);
        // Every branch needs the returned extras, so nothing is done without them.
        if (data != null) {

            // 接受照相或选择图片结果
            switch (requestCode) {
                // Both photo request codes take the same path: the extras are forwarded to
                // PictureImgActivity two seconds later rather than handled inline.
                case 296:
                case 297:
                    // Stored so onDestroy can remove it. A second result within the delay replaces
                    // the reference, so only the newer one can be cancelled.
                    pendingResult = new PhotoResultRunnable(data);
                    // The delay is 2000 ms on the main-thread handler.
                    handler.postDelayed(pendingResult, 2000);
                    break;
                // 星座
                case 295:
                    // The picker returns the chosen entry under the same key used to send it; a
                    // null entry keeps the old display text.
                    constellationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (constellationDict != null) {
                        constellationLayout.setTvSpinnerContent(constellationDict.value);
                    }

                    break;
            }
        }
    }

    /**
     * Inflates the save action; it is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_personal_info, menu);
        return true;
    }

    /**
     * Save flow: validate with visible errors, copy the form into personalInfo, then verify
     * unverified identities with the server, or store and return verified ones directly. The click
     * result is reported to VdsAgent on both return paths.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Any other item falls through to the base class.
        int id = item.getItemId();
        if (id == R.id.action_save_person_info) {
            // validate input
            if (!validateInput(true)) {
                showToast("\u4fe1\u606f\u672a\u5b8c\u6210");
            } else {
                // Must run before the hasIdentity check and before building the request, since
                // both read personalInfo, and this also creates it when it was null.
                collectFormData();
                // 未实名认证
                if (!TextUtils.equals("1", personalInfo.hasIdentity)) {
                    showDialog("\u4fdd\u5b58\u8d44\u6599",

                            "\u8bf7\u786e\u8ba4\u662f\u672c\u4eba\u7684\u771f\u5b9e\u59d3\u540d\u548c\u8eab\u4efd\u8bc1\u53f7\u7801\uff0c\u5b9e\u540d\u8ba4\u8bc1\u540e\u5c06\u4e0d\u53ef\u66f4\u6539\u3002",
                            false,
                            getString(R.string.dialog_button_text_look_again), null,
                            getString(R.string.dialog_button_text_sure),
                            new DialogInterface.OnClickListener() {

                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    // Only name and ID number are sent; the other fields stay
                                    // local until the identity is verified.
                                    ReqPersonalInfoAuthenticate req = new ReqPersonalInfoAuthenticate();
                                    req.realName = personalInfo.realName;
                                    req.idCard = personalInfo.idCard;
                                    // Success or refusal is handled in the subscriber built by
                                    // authenticate.
                                    authenticate(req);
                                }
                            }, null, null);
                } else {
                    // 保存当前草稿
                    try {
                        // Saved under the submit key without the "persistentdata" suffix, which is
                        // the key fillPersonalInfo reads on a fresh start. Serialization or
                        // storage errors are ignored.
                        String personinfo = JSON.toJSONString(personalInfo);
                        Logger.d(TAG, "" + personinfo);
                        CommonUtils.saveStringPreference(this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId, personinfo);
                    } catch (Exception e) {
                    }
                    // The info goes both as a top-level extra and inside a nested bundle extra, so
                    // callers can read it either way.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_key_intent_personal_info", personalInfo);
                    intent.putExtras(bundle);
                    // Same bundle, stored again under its own key.
                    intent.putExtra("bundle_key_intent_personal_info_bundle", bundle);
                    this.setResult(RESULT_OK, intent);
                    finish();
                }
            }

            // The save item always counts as consumed, whether or not validation passed.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        // The base class may handle items such as home navigation.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Never calls super, so the back key only ever closes the screen through the confirmation
     * dialog.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();
    }

    /**
     * Undoes the EventBus registration, cancels any pending delayed photo forward, and drops an
     * active authentication subscription so no callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestory");
        // Must match the register call in onCreate, or EventBus keeps a reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        // Only the most recently posted runnable is tracked here.
        if (pendingResult != null) {
            handler.removeCallbacks(pendingResult);
        }
        // A completed subscriber is already unsubscribed and is left as is.
        if (authSubscriber != null && !authSubscriber.isUnsubscribed()) {
            authSubscriber.unsubscribe();
        }
    }

    /**
     * Opens a date picker seeded from the current birthday text, with today as the latest
     * selectable date. The chosen date is written as year-MM-dd to both the birthday field and the
     * spinner.
     */
    private void showBirthdayPicker() {
        Calendar now = Calendar.getInstance();
        // Parses the stored birthday string into the picker's starting date.
        Calendar calendar = DatePickerUtil.parseDate(birthday);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                StringBuilder sb = new StringBuilder();
                // The picker month is zero-based, so it is incremented and padded when below 9.
                // Example: year 1990, monthOfYear 2, day 5 gives "1990-03-05"; monthOfYear 9, day
                // 12 gives "1990-10-12".
                sb.append(year).append("-").append(monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-")
                        .append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                birthday = sb.toString();
                birthdayLayout.setTvSpinnerContent(birthday);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.vibrate(true);
        // Prevents choosing a future birthday.
        datePickerDialog.setMaxDate(now);
        datePickerDialog.setArguments(null);

        FragmentManager fragmentManager = getFragmentManager();
        // Either branch shows the picker under the same "DatePickerDialog" tag; the second goes
        // through VdsAgent when the picker is a DialogFragment.
        if(!(datePickerDialog instanceof DialogFragment)){
            datePickerDialog.show(fragmentManager, "DatePickerDialog");
        }else{
            VdsAgent.showDialogFragment((DialogFragment)datePickerDialog, fragmentManager, "DatePickerDialog");
        }
    }

    /**
     * Puts a new photo into the slot chosen by selectedPhotoIndex (0 front, 1 back), hides that
     * slot's indicator and tip, and writes the bitmap to a time-stamped PNG on a background task.
     * The file path is stored in personalInfo right away, before the write finishes. Any index
     * other than 0 or 1 does nothing.
     */
    private void handlePhotoResult(Bitmap photo, int mode) {

        // A null bitmap leaves the form unchanged.
        if (photo == null) return;
        // Second-resolution stamp such as yyyyMMdd-HHmmss, so two photos for the same side within
        // one second get the same file name.
        String idPhotoDateStamp = dateFormat.format(new Date());
        // 以下可将该bitmap存为.png文件并存至本地
        String filePath;
        File folder;
        String folderPath;
        // Uses the app's private files folder when external storage is mounted, creating it if
        // needed; otherwise uses the app image cache path.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            // Under the app's private files directory; the folder path ends with a separator so
            // the file name can be appended directly.
            folderPath = getFilesDir().getPath() + ConstantsOld.PICTURE_STORAGE_PATH + "thumbnails" + File.separator;
            folder = new File(folderPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        } else {
            folderPath = AppFileUtil.getImageCachePath(this);
        }

        // The slot comes from the last photo-area click, not from the event, which is why it is
        // kept in the saved instance state.
        if (selectedPhotoIndex == 0) {
            String fileName = "frontidphoto" + idPhotoDateStamp + ".png";
            filePath = folderPath + fileName;
            // 身份证正面照
            frontPhotoView.setVisibility(View.VISIBLE);
            frontPhotoView.setImageBitmap(photo);
            photoOneIndicator.setVisibility(View.GONE);
            photoOneTip.setVisibility(View.GONE);
            // Saving runs off the main thread; the view already shows the in-memory bitmap.
            new SaveBitmapTask(photo).execute(filePath);
            // Later loads and drafts use this path, which loadFrontPhoto prefers over a URL.
            personalInfo.frontPhoto = filePath;
        } else if (selectedPhotoIndex == 1) {
            String fileName = "backidphoto" + idPhotoDateStamp + ".png";
            filePath = folderPath + fileName;
            // 身份证背面照
            backPhotoView.setVisibility(View.VISIBLE);
            backPhotoView.setImageBitmap(photo);
            photoTwoIndicator.setVisibility(View.GONE);
            photoTwoTip.setVisibility(View.GONE);
            new SaveBitmapTask(photo).execute(filePath);
            personalInfo.backPhoto = filePath;
        }

    }

    /**
     * Lets the user pick the photo source and forwards the choice to onPhotoSourceSelected.
     */
    private void showPhotoSourceDialog() {
        PhotoSourceDialog dialog = new PhotoSourceDialog(AddPersonInfoActivity.this);
        dialog.setOnSourceSelectedListener(new PhotoSourceDialog.OnSourceSelectedListener() {

            @Override
            public void onSourceSelected(int which) {
                onPhotoSourceSelected(which);
            }
        });
        dialog.show();
    }

    /**
     * Choice 0 opens the camera and 1 opens the album; any other value is ignored.
     */
    private void onPhotoSourceSelected(int which) {
        switch (which) {
            case 0:
                takePhotoByCamera();
                break;
            case 1:
                pickPhotoFromAlbum();
                break;
        }
    }

    /**
     * Asks the picker helper to capture at the precomputed width and height.
     */
    private void takePhotoByCamera() {
        takePhotoHelper.takePhoto(null, this, true, photoWidth, photoHeight);
    }

    /**
     * The album pick works in the app image cache directory and is sized like the camera capture.
     */
    private void pickPhotoFromAlbum() {
        takePhotoHelper.pickPhoto(null, this, AppFileUtil.getImageCachePath(this), true, photoWidth, photoHeight);
    }

    /**
     * Copies the editable fields from the views into personalInfo, creating it if needed. Photo
     * paths are not touched here; handlePhotoResult sets them. The hasIdentity value is kept as
     * loaded.
     */
    private void collectFormData() {
        // Reached with null when no info was passed and no draft was found, for example from
        // onPause on a blank form.
        if (personalInfo == null) {
            personalInfo = new PersonalInfoVo();
        }
        // 姓名
        personalInfo.realName = nameLayout.getEditTextString();
        // 身份证号码
        personalInfo.idCard = idNumberLayout.getEditTextString();
        // Without a chosen entry, any constellation code already in personalInfo is kept.
        if (constellationDict != null) {
            // 星座
            personalInfo.constellation = String.valueOf(constellationDict.code);
        }
        // 职业
        personalInfo.career = occupationLayout.getEditTextString();
        // 生日
        personalInfo.birthday = birthdayLayout.getTvSpinnerContent();
        // 爱好
        personalInfo.hobby = hobbyLayout.getEditTextString();

    }

    /**
     * Sends name and ID number for identity verification, cancelling any earlier request first so
     * only one response is handled. The request runs on the io scheduler and its callbacks on the
     * main thread, with a loading indicator shown between onBegin and onFinish or onFailure.
     */
    private void authenticate(ReqPersonalInfoAuthenticate reqAuth) {
        // Keeps only the latest subscriber alive, so repeated confirms do not stack up callbacks.
        if (authSubscriber != null && !authSubscriber.isUnsubscribed()) {
            authSubscriber.unsubscribe();
        }
        // A fresh subscriber for each request, stored so it can be cancelled here and in
        // onDestroy.
        authSubscriber = new ApiSubscriber<RespPersonalInfoAuthenticate>() {

            @Override
            public void onBegin() {
                super.onBegin();
                // Loading starts from onBegin and is cancelled in both onFinish and onFailure.
                loading(true);
            }

            @Override
            public void onFinish() {
                cancelLoading();
            }

            @Override
            public void onFailure(Throwable e) {

                cancelLoading();
            }

            @Override
            public void onSuccess(RespPersonalInfoAuthenticate data) {
                // A null response or an empty hasIdentity leaves the screen as it is, with no
                // message shown.
                if (data != null && !TextUtils.isEmpty(data.hasIdentity)) {
                    // "1" means verified: the flag is copied into personalInfo, so the stored
                    // draft and the returned data show the locked state next time.
                    if (TextUtils.equals("1", data.hasIdentity)) {
                        personalInfo.hasIdentity = data.hasIdentity;
                        // 保存当前草稿
                        try {
                            // Same submit-key save and double bundle result as the verified branch
                            // in onOptionsItemSelected.
                            String personinfo = JSON.toJSONString(personalInfo);
                            Logger.d(AddPersonInfoActivity.this.TAG, "" + personinfo);
                            CommonUtils.saveStringPreference(AddPersonInfoActivity.this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId, personinfo);
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_key_intent_personal_info", personalInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("bundle_key_intent_personal_info_bundle", bundle);
                        AddPersonInfoActivity.this.setResult(RESULT_OK, intent);
                        AddPersonInfoActivity.this.finish();
                    } else {
                        // Any other value shows the server's hasIdentityDesc text in a
                        // single-button dialog, and the user stays on the form.
                        showDialog("\u6e29\u99a8\u63d0\u793a", data.hasIdentityDesc, "\u786e\u5b9a",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        dialog.dismiss();
                                    }
                                });
                    }
                }

            }
        };
        // ResponseTransformer2 maps the API response to the payload before it reaches the
        // subscriber's callbacks.
        ServiceFactory.create(SignedOrderApi.class).authenticatePersonalInfo(reqAuth)
                .map(new ResponseTransformer2<RespPersonalInfoAuthenticate>()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(authSubscriber);
    }

    /**
     * Auto-save run from onPause. It collects the form and stores it as JSON under the submit key
     * plus the "persistentdata" suffix, so it never overwrites the submit-time draft. Errors are
     * ignored.
     */
    private void saveLocalData() {

        // Ensures personalInfo exists and reflects the views before it is serialized.
        collectFormData();

        try {
            String personinfo = JSON.toJSONString(personalInfo);
            Logger.d(TAG, "saveLocaldata--->personinfo" + personinfo);
            Logger.d(TAG, "saveLocaldata--->preference_key=" + ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata");
            // This is the key restoreLocalData reads after recreation.
            CommonUtils.saveStringPreference(this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata", personinfo);
        } catch (Exception e) {
        }

    }

    /**
     * Used after recreation. It reads the auto-saved draft on a background thread, then fills the
     * form on the main thread. The form stays blank until the task completes, and if nothing
     * parses, whatever personalInfo came from the intent is used.
     */
    private void restoreLocalData() {
        // Set before the read starts, whether or not a draft is found.
        localDataLoaded = true;

        // 查询本地草稿
        AsyncTask async = new AsyncTask() {
            // personalInfo is replaced from the background thread only when parsing gave an
            // object; exceptions count as no draft.
            @Override
            protected Object doInBackground(Object[] objects) {
                PersonalInfoVo pvo = null;
                try {
                    String localjsondata = CommonUtils.getStringPreference(AddPersonInfoActivity.this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata");
                    Logger.d(TAG, "getLocaldata--->personinfo" + localjsondata);
                    Logger.d(TAG, "getLocaldata--->preference_key=" + ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata");
                    pvo = JSON.parseObject(localjsondata, PersonalInfoVo.class);
                } catch (Exception e) {
                }
                // Leaves the intent-supplied info in place when no draft exists.
                if (pvo != null) {
                    personalInfo = pvo;
                    localDataLoaded = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Runs on the main thread after the read, so fillPersonalInfo can touch views and,
                // if personalInfo is still null, fall back to the submit-key draft.
                fillPersonalInfo();
                // Passes the same auto-save key as both arguments to the preference sync helper.
                CommonUtils.syncPreference(AddPersonInfoActivity.this, ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata", ConstantsOld.PREFERENCE_KEY + "person_info" + orderId + "persistentdata");
            }
        };

        async.execute();

    }

    /**
     * Confirmation before leaving without saving. Only the confirm button finishes, with
     * RESULT_CANCELED; cancel just closes the dialog.
     */
    private void showExitDialog() {
        showDialog("\u63d0\u793a", "\u60a8\u8fd8\u6ca1\u6709\u4fdd\u5b58\u5f53\u524d\u5185\u5bb9,\u786e\u5b9a\u9000\u51fa\u5417\uff1f", true, "\u53d6\u6d88", null, "\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // The caller gets no data, so nothing from this visit is returned, though onPause
                // still writes the auto-save draft.
                AddPersonInfoActivity.this.setResult(RESULT_CANCELED);
                AddPersonInfoActivity.this.finish();
            }
        }, null, null);
    }

    /**
     * Delayed step for photo results: copies the returned extras into an intent for
     * PictureImgActivity. Any further image handling then reaches this screen as a PhotoEvent.
     */
    class PhotoResultRunnable implements Runnable {
        Intent intent;

        public PhotoResultRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            // Extras come from the result intent kept at construction.
            Bundle extras = intent.getExtras();
            Intent picintent = new Intent(AddPersonInfoActivity.this, PictureImgActivity.class);
            picintent.putExtras(extras);
            startActivity(picintent);
        }
    }

    /**
     * Decodes a bitmap from a file path in the background and sets it on the image view if the
     * view is still alive. Being static with a weak reference, the task does not keep the activity
     * or view from being collected while it runs.
     */
    private static class LoadImageTask extends AsyncTask {
        /**
         * Cleared by the garbage collector once the view is gone, and then showBitmap skips the
         * update.
         */
        private final WeakReference<ImageView> imageViewRef;
        private Object source;

        @Override
        protected Object doInBackground(Object[] params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Object b) {
            showBitmap((Bitmap) b);
        }

        public LoadImageTask(ImageView imageView) {
            imageViewRef = new WeakReference<ImageView>(imageView);
        }

        /**
         * The first parameter is turned into a string and decoded as a file path.
         */
        protected Bitmap loadBitmap(Object... params) {
            source = params[0];
            return BitmapUtil.decodeBitmap(String.valueOf(source));
        }

        /**
         * Does nothing when decoding failed or the view has been collected. Subclasses in this
         * activity call it and then adjust the indicator themselves.
         */
        protected void showBitmap(Bitmap bitmap) {
            ImageView view = imageViewRef.get();
            if (bitmap != null && view != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Writes a bitmap to the given path on a background thread. It keeps a reference to the bitmap
     * until the task finishes.
     */
    private static class SaveBitmapTask extends AsyncTask {

        private Bitmap bitmap = null;
        private String filePath;

        @Override
        protected Object doInBackground(Object[] params) {
            return saveBitmap((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object b) {
            handleSaveResult((Void) b);
        }

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /**
         * Saves with quality 100 through BitmapUtil. An IOException is only printed, and the task
         * always returns null, so callers are never told about failure.
         */
        protected Void saveBitmap(String... params) {
            filePath = params[0];
            try {
                // Uses the application context, so the task holds no reference to the activity.
                BitmapUtil.saveBitmapToFile(MogoApplication.getInstance(), filePath, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Just delegates to AsyncTask's default onPostExecute.
         */
        protected void handleSaveResult(Void v) {
            super.onPostExecute(v);
        }
    }

}
