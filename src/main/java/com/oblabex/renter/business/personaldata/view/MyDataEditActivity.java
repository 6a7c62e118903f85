/*
 * Presents and edits a renter's profile (name, sex, birthday, zodiac sign, career, hobby and
 * avatar) and shows ID number and nationality read-only. onCreate binds views and injects route
 * arguments, then initView wires the listeners and fillViews copies the passed RenterInfo into the
 * widgets. collectRenterInfo reads the widgets back into a new RenterInfo, which the save button
 * posts and which hasUnsavedChanges compares with the original when the close icon is tapped. The
 * hasIdentity flag "1" decides which of two name/sex layouts is shown and whether name and sex are
 * read back at all. A picked avatar returns through onActivityResult, is uploaded, and its URL is
 * then reported to the server and stored locally.
 */
package com.oblabex.renter.business.personaldata.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.db.CountiesVo;
import com.oblabex.renter.common.db.UserOptionsVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.utils.DateAndTimeUtils;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.spinner.ConstellationAdapter;
import com.oblabex.renter.spinner.SexAdapter;
import com.oblabex.renter.userinfo.UserInfoApi;
import com.oblabex.renter.helper.IdCardHelper;
import com.oblabex.renter.model.event.MyDataRefreshEvent;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.mydata.ReqUserLogo;
import com.oblabex.renter.room.interfaces.AppBarStateChangeListener;
import com.oblabex.renter.upload.ImageUploader2;
import com.oblabex.renter.upload.model.ImageInfo;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.oblabex.renter.widget.layout.KeyboardListener;
import com.oblabex.renter.widget.layout.VisibilityListener;
import com.oblabex.renter.widget.launcher.util.ActivityLauncher;
import com.oblabex.renter.widget.picselector.model.PhotoModel;
import com.oblabex.renter.widget.picselector.ui.PhotoSelectorActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route("/x_47")
public class MyDataEditActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Mirrors the keyboard visibility reported by the KeyboardListener registered in initView.
     */
    boolean showKeyboard;
    /**
     * True while the hobby input holds focus; when the keyboard then opens, the scroll view is
     * moved to its end so that field stays in view.
     */
    boolean hobbyHasFoucus;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_spinner_layout_birthday)
    EditTextSpinnerLayout editSpinnerLayoutBirthday;
    @BindView(R.id.edit_spinner_layout_constellation)
    EditTextSpinnerLayout editSpinnerLayoutConstellation;
    @BindView(R.id.edit_spinner_layout_profession)
    EditTextSpinnerLayout editSpinnerLayoutProfession;
    @BindView(R.id.edit_spinner_layout_hobby)
    EditTextSpinnerLayout editSpinnerLayoutHobby;
    @BindView(R.id.layout_image_logo)
    RelativeLayout layoutImageLogo;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.img_camera)
    ImageView imgCamera;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;
    @BindView(R.id.edit_spinner_layout_name)
    EditTextSpinnerLayout editSpinnerLayoutName;
    @BindView(R.id.edit_spinner_layout_sex)
    EditTextSpinnerLayout editSpinnerLayoutSex;

    /**
     * Route arguments filled by RouteTable.inject in onCreate; initView falls back to
     * AppConfig.mUser when no User is passed.
     */
    @Arg("User")
    User user;
    /**
     * The profile as it was before editing. fillViews shows it and hasUnsavedChanges compares the
     * form against it; when it is null the save button is hidden and closing never asks for
     * confirmation.
     */
    @Arg("RenterInfo")
    RenterInfo renterInfo;
    /**
     * Handles of the avatar and save requests in flight; each new request disposes the previous
     * one of its kind, and onDestroy disposes both.
     */
    io.reactivex.disposables.Disposable dispUserLogo;
    io.reactivex.disposables.Disposable dispPostRenterInfo;

    @BindView(R.id.edit_spinner_id_number)
    EditTextSpinnerLayout editSpinnerIdNumber;
    @BindView(R.id.layout_identity_card_info)
    LinearLayout layoutIdentityCardInfo;
    @BindView(R.id.edit_spinner_nationality)
    EditTextSpinnerLayout editSpinnerNationality;
    @BindView(R.id.view_identity_card_place_holder)
    View viewIdentityCardPlaceHolder;

    @BindView(R.id.layout_has_identity)
    LinearLayout layoutHasIdentity;
    @BindView(R.id.layout_has_no_identity)
    LinearLayout layoutHasNoIdentity;
    @BindView(R.id.edit_spinner_layout_name_identity)
    EditTextSpinnerLayout editSpinnerLayoutNameIdentity;
    @BindView(R.id.edit_spinner_layout_sex_identity)
    EditTextSpinnerLayout editSpinnerLayoutSexIdentity;
    /**
     * Position 0 of the sex and constellation spinners is the unselected entry; a position above 0
     * means the user picked a value.
     */
    private final int initialIndex = 0;
    /**
     * sexIndex doubles as the sex code: fillViews maps "2" to position 2 and any other non-empty
     * code to 1, and collectRenterInfo sends the position itself as the code.
     */
    private int sexIndex = initialIndex;
    private int constellationIndex = initialIndex;
    private ReqUserLogo reqUserLogo;
    private SexAdapter sexAdapter;
    private ConstellationAdapter constellationAdapter;
    private ImageUploader2 imageUploader;
    /**
     * Only one avatar image may be chosen. The logo click subtracts the images already in
     * selectedImages from this, so after one pick the selector no longer opens.
     */
    private int maxImageCount = 1;
    /**
     * Images picked so far; entries are only ever appended, in onActivityResult.
     */
    private ArrayList<ImageVo> selectedImages;
    /**
     * Local paths of the files handed to the uploader, rebuilt from selectedImages on each upload.
     */
    public ArrayList<String> localImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        setContentView(R.layout.activity_edit_my_data);
        // Views must be bound and route arguments injected before initView and fillViews, which
        // read both the bound widgets and user/renterInfo.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        // initView runs first so the user fallback and the spinner listeners are in place before
        // fillViews populates the widgets.
        initView();
        fillViews();
    }

    /**
     * Builds a fresh RenterInfo from the current widget contents and sets only non-empty fields,
     * so untouched fields stay null. Name and sex are read only when renterInfo exists and
     * hasIdentity is not "1"; birthday, constellation, career and hobby are always read. As a side
     * effect it overwrites sexIndex and constellationIndex with the current spinner positions.
     */
    private RenterInfo collectRenterInfo() {
        RenterInfo info = new RenterInfo();
        /**  有身份证时，不提交姓名和性别 */
        if (renterInfo != null && !TextUtils.equals("1", renterInfo.hasIdentity)) {
            String name = editSpinnerLayoutName.getEt().getText().toString().trim();
            if (!TextUtils.isEmpty(name)) {
                info.realName = name;
            }
            // The spinner position is sent as the sex code, and position 0 leaves sex null. For
            // example, position 2 becomes "2", which fillViews shows as woman.
            sexIndex = editSpinnerLayoutSex.getSpSelect().getSelectedItemPosition();
            if (sexIndex > 0) {
                info.sex = String.valueOf(sexIndex);
            }
        }
        // The birthday comes from the read-only text that fillViews or onDateSet filled, for
        // example 1990/5/7 after a picker choice.
        String birthday = editSpinnerLayoutBirthday.getTvSpUnableContent().getText().toString().trim();
        if (!TextUtils.isEmpty(birthday)) {
            info.birthday = birthday;
        }
        constellationIndex = editSpinnerLayoutConstellation.getSpSelect().getSelectedItemPosition();
        if (constellationIndex > 0) {
            // The selected item is the adapter's ConstellationBean, and its code, not the spinner
            // position, is what gets sent.
            UserOptionsVo.ConstellationBean constellationBean = (UserOptionsVo.ConstellationBean)
                    editSpinnerLayoutConstellation.getSpSelect().getSelectedItem();
            if (constellationBean != null) {
                info.constellationId = constellationBean.getCode();
            }

        }
        String career = editSpinnerLayoutProfession.getEt().getText().toString().trim();
        if (!TextUtils.isEmpty(career)) {
            info.career = career;
        }
        String hobby = editSpinnerLayoutHobby.getEt().getText().toString().trim();
        if (!TextUtils.isEmpty(hobby)) {
            info.hobby = hobby;
        }
        return info;
    }

    /**
     * Compares the form, read via collectRenterInfo, with the original renterInfo field by field
     * and returns true at the first difference. Name and sex are compared only for users whose
     * hasIdentity is not "1", matching what collectRenterInfo reads. An empty stored name is
     * compared with the value fillViews put in its place, so an untouched field counts as
     * unchanged.
     */
    private boolean hasUnsavedChanges(){
        // The local variable shadows the field: this.renterInfo is the original and renterInfo is
        // the snapshot of the form.
        RenterInfo renterInfo = collectRenterInfo();
        if(this.renterInfo == null){
            return false;//无信息时，无需保存
        }
        if (!TextUtils.equals("1", this.renterInfo.hasIdentity)) {
            if(TextUtils.isEmpty(this.renterInfo.realName)){
                // Example: the stored realName is empty, so fillViews showed
                // AppUtil.hiddenPhoneNumber of the mobile; if the user left that text alone, both
                // strings match and no change is reported.
                if(!TextUtils.equals(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile), renterInfo.realName)){
                    return true;
                }
            }else {
                if(!TextUtils.equals(this.renterInfo.realName, renterInfo.realName)){
                    return true;
                }
            }
            if(!TextUtils.equals(this.renterInfo.sex, renterInfo.sex)){
                return true;
            }

        }
        // Each remaining field counts as equal when both sides are empty or both strings are
        // equal, so null and "" match. False is returned only when birthday, constellation, career
        // and hobby all match.
        if((TextUtils.isEmpty(this.renterInfo.birthday)&& TextUtils.isEmpty(renterInfo.birthday))||TextUtils.equals(this.renterInfo.birthday, renterInfo.birthday)){
            if((TextUtils.isEmpty(this.renterInfo.constellationId)&& TextUtils.isEmpty(renterInfo.constellationId))||TextUtils.equals(this.renterInfo.constellationId, renterInfo.constellationId)){
                if((TextUtils.isEmpty(this.renterInfo.career)&& TextUtils.isEmpty(renterInfo.career))||TextUtils.equals(this.renterInfo.career, renterInfo.career)){
                    if((TextUtils.isEmpty(this.renterInfo.hobby)&& TextUtils.isEmpty(renterInfo.hobby))||TextUtils.equals(this.renterInfo.hobby, renterInfo.hobby)){
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Opens the date dialog at the shown birthday, or at today when none is shown, and does
     * nothing when renterInfo is null. The month is 1-based here: 1 is added to the 0-based
     * Calendar.MONTH, and a shown date such as 1990/5/7 splits on "/" into year 1990, month 5 and
     * day 7.
     */
    private void showBirthdayPicker() {
        if (renterInfo != null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String birthday = editSpinnerLayoutBirthday.getTvSpUnableContent().getText().toString().trim();
            if (!TextUtils.isEmpty(birthday)) {
                String[] dateArr = birthday.split("/");
                // Expects three numeric parts separated by slashes, the form onDateSet and the
                // ID-derived birthday in fillViews both write.
                year = Integer.valueOf(dateArr[0]);
                month = Integer.valueOf(dateArr[1]);
                day = Integer.valueOf(dateArr[2]);
            }
            DateAndTimeUtils.showDateDialogByDefaultDate(this, this, year, month, day, calendar, true);
        }
    }

    /**
     * Sends a new avatar URL to the server and ignores an empty one. Any earlier avatar request
     * still running is disposed first, so only the latest upload is reported. The success callback
     * does nothing here because the caller updates the image view, AppConfig.mUser and the
     * preferences itself; an error that carries a message is shown as a toast.
     */
    private void updateUserLogo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reqUserLogo = new ReqUserLogo();
        reqUserLogo.userLogo = url;
        if (dispUserLogo != null && !dispUserLogo.isDisposed()) {
            dispUserLogo.dispose();
        }
        dispUserLogo = UserInfoApi.getInstance().uploadUserLogo(reqUserLogo, new SimpleCallBack<User>() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }
        });
    }

    /**
     * Selects the spinner entry whose name equals the sign that
     * DateAndTimeUtils.date2Constellation computes for the date. If the adapter or its list is
     * missing or empty, nothing changes; if no name matches, position 0, the unselected entry, is
     * chosen. The month argument is the 0-based picker month, which is what Calendar.MONTH
     * expects, so it is set as given.
     */
    private void selectConstellationForDate(int year, int month, int day) {
        if (editSpinnerLayoutConstellation != null && editSpinnerLayoutConstellation.getSpSelect() != null && constellationAdapter != null && constellationAdapter.getConstellations() != null && constellationAdapter.getConstellations().size() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            List<UserOptionsVo.ConstellationBean> constellationBeans = constellationAdapter.getConstellations();
            String sign = DateAndTimeUtils.date2Constellation(calendar);
            int select = 0;

            for (int i = 0; i < constellationBeans.size(); i++) {
                if (TextUtils.equals(sign, constellationBeans.get(i).getName())) {
                    select = i;
                }
            }
            editSpinnerLayoutConstellation.getSpSelect().setSelection(select);//选中项使用其在列表中的位置
        }
    }


    /**
     * Posts the collected info after disposing a previous save that is still running, so repeated
     * taps leave at most one request. onStart shows the loading indicator, and onCompleted or
     * onError hide it. On success a MyDataRefreshEvent tagged "MyDataEditActivity" is posted on
     * the default EventBus for its subscribers, and then the screen closes.
     */
    private void saveRenterInfo(final RenterInfo saveRenterInfo) {
        if (dispPostRenterInfo != null && !dispPostRenterInfo.isDisposed()) {
            dispPostRenterInfo.dispose();
        }
        dispPostRenterInfo = UserInfoApi.getInstance().updateRenterInfo(saveRenterInfo, new SimpleCallBack<RenterInfo>() {
            @Override
            public void onSuccess(RenterInfo info) {
                MyDataRefreshEvent event = new MyDataRefreshEvent("MyDataEditActivity", true);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                cancelLoading();
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }
        });
    }

    /**
     * Copies renterInfo into the widgets; when it is null, only the save button is hidden. Users
     * with hasIdentity "1" see name and sex as read-only text, and the others get an editable name
     * and a sex spinner. An empty birthday or constellation is then derived from the ID number
     * when one exists.
     */
    private void fillViews() {
        if (renterInfo != null) {
            llSave.setVisibility(View.VISIBLE);
            if (TextUtils.equals("1", renterInfo.hasIdentity)) {
                layoutHasIdentity.setVisibility(View.VISIBLE);
                layoutHasNoIdentity.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(renterInfo.realName)) {
                    editSpinnerLayoutNameIdentity.getTvContent().setText(renterInfo.realName);
                } else {
                    // An empty real name is replaced by AppUtil.hiddenPhoneNumber of the logged-in
                    // mobile; hasUnsavedChanges compares against this same value.
                    editSpinnerLayoutNameIdentity.getTvContent().setText(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile));
                }
                if (!TextUtils.isEmpty(renterInfo.sex)) {
                    // Sex "2" shows as woman; any other non-empty code shows as man.
                    if (TextUtils.equals(renterInfo.sex, "2")) {
                        editSpinnerLayoutSexIdentity.getTvContent().setText(getString(R.string.woman));
                    } else {
                        editSpinnerLayoutSexIdentity.getTvContent().setText(getString(R.string.man));
                    }
                }
            } else {
                layoutHasIdentity.setVisibility(View.GONE);
                layoutHasNoIdentity.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(renterInfo.realName)) {
                    editSpinnerLayoutName.getEt().setText(renterInfo.realName);
                } else {
                    editSpinnerLayoutName.getEt().setText(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile));
                }
                if (!TextUtils.isEmpty(renterInfo.sex)) {
                    editSpinnerLayoutSex.setTvSpTitleVisiable(true);
                    if (TextUtils.equals(renterInfo.sex, "2")) {
                        sexIndex = 2;
                    } else {
                        sexIndex = 1;
                    }
                } else {
                    editSpinnerLayoutSex.setTvSpTitleVisiable(false);
                    sexIndex = 0;
                }
                // The adapter is set before setSelection so that the index refers to its entries.
                sexAdapter = new SexAdapter(this);
                editSpinnerLayoutSex.getSpSelect().setAdapter(sexAdapter);
                editSpinnerLayoutSex.getSpSelect().setSelection(sexIndex);
            }
            if (!TextUtils.isEmpty(renterInfo.birthday)) {
                editSpinnerLayoutBirthday.setTvSpUnableTitleVisiable(true);
                editSpinnerLayoutBirthday.getTvSpUnableContent().setText(renterInfo.birthday);
            }
            // The stored constellationId is a code. The bean with that code in the cached user
            // options supplies getId(), which is used directly as the spinner position. If no bean
            // matches, constellationIndex keeps its previous value, 0 on the first fill.
            if (!TextUtils.isEmpty(renterInfo.constellationId)) {
                editSpinnerLayoutConstellation.setTvSpTitleVisiable(true);
                UserOptionsVo userOptionsVo = MetaDataStorage.getUserOptionsVo(this);
                UserOptionsVo.ConstellationBean findConstellationBean = null;
                if (userOptionsVo != null) {
                    List<UserOptionsVo.ConstellationBean> constellationBeans = userOptionsVo.getConstellation();
                    if (constellationBeans != null && !constellationBeans.isEmpty()) {
                        for (UserOptionsVo.ConstellationBean constellationBean : constellationBeans) {
                            if (!TextUtils.isEmpty(constellationBean.getCode()) && constellationBean.getCode().equals(renterInfo.constellationId)) {
                                findConstellationBean = constellationBean;
                                break;
                            }
                        }
                    }
                }
                if (findConstellationBean != null) {
                    constellationIndex = findConstellationBean.getId();
                }

            } else {
                editSpinnerLayoutConstellation.setTvSpTitleVisiable(false);
            }
            // The adapter is created in both branches, so the spinner is always populated and an
            // empty constellationId leaves position 0 selected.
            constellationAdapter = new ConstellationAdapter(this);
            editSpinnerLayoutConstellation.getSpSelect().setAdapter(constellationAdapter);
            editSpinnerLayoutConstellation.getSpSelect().setSelection(constellationIndex);
            if (!TextUtils.isEmpty(renterInfo.career)) {
                editSpinnerLayoutProfession.getEt().setText(renterInfo.career);
            }
            if (!TextUtils.isEmpty(renterInfo.hobby)) {
                editSpinnerLayoutHobby.getEt().setText(renterInfo.hobby);
            }
            // The ID block becomes INVISIBLE rather than GONE when both ID number and nationality
            // are empty, so it still occupies its space in the layout.
            if (TextUtils.isEmpty(renterInfo.idCard) && TextUtils.isEmpty(renterInfo.nationalityId)) {
                layoutIdentityCardInfo.setVisibility(View.INVISIBLE);
            } else {
                layoutIdentityCardInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(renterInfo.idCard)) {
                    editSpinnerIdNumber.setVisibility(View.VISIBLE);
                    // The ID number is displayed through AppUtil.hiddenNumber, not as stored.
                    editSpinnerIdNumber.getTvContent().setText(AppUtil.hiddenNumber(renterInfo.idCard));


                    if (TextUtils.isEmpty(renterInfo.birthday)) {//如果此用户的生日为空，则使用其身份证中的信息计算得到生日
                        // Any part that IdCardHelper returns as null becomes 0, so an unreadable
                        // number shows as 0/0/0. The date is unpadded year/month/day, the same
                        // form onDateSet writes and showBirthdayPicker splits.
                        Short year = IdCardHelper.getYear(renterInfo.idCard);
                        if (year == null) {
                            year = 0;
                        }
                        Short month = IdCardHelper.getMonth(renterInfo.idCard);
                        if (month == null) {
                            month = 0;
                        }
                        Short day = IdCardHelper.getDay(renterInfo.idCard);
                        if (day == null) {
                            day = 0;
                        }
                        String date = year + "/" + month + "/" + day;
                        editSpinnerLayoutBirthday.setTvSpUnableTitleVisiable(true);
                        editSpinnerLayoutBirthday.getTvSpUnableContent().setText(date);
                    }

                    if (TextUtils.isEmpty(renterInfo.constellationId)) {//如果此用户星座为空，则使用其身份证中的信息计算得到星座
                        // The helper's result is used directly as a spinner position and replaces
                        // the constellationIndex selection made above.
                        int index = IdCardHelper.getConstellationIndex(renterInfo.idCard);
                        editSpinnerLayoutConstellation.getSpSelect().setSelection(index);
                    }

                } else {
                    editSpinnerIdNumber.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(renterInfo.nationalityId)) {
                    viewIdentityCardPlaceHolder.setVisibility(View.VISIBLE);
                    editSpinnerNationality.setVisibility(View.VISIBLE);
                    // Nationality is looked up by id in cached metadata; if no country is found,
                    // the field stays visible with no text.
                    CountiesVo.CountryVo countryVo = MetaDataStorage.getCountry(this, renterInfo.nationalityId);
                    if (countryVo != null) {
                        editSpinnerNationality.getTvContent().setText(countryVo.getName());
                    }
                } else {
                    viewIdentityCardPlaceHolder.setVisibility(View.GONE);
                    editSpinnerNationality.setVisibility(View.GONE);
                }
            }
        } else {
            llSave.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads every image in selectedImages and rebuilds localImageUrls from their paths. The
     * uploader is created once and reused, and its callbacks drive the loading indicator. On
     * success the first returned image becomes the avatar: it is sent through updateUserLogo,
     * shown in imgLogo, and stored in AppConfig.mUser and under "userLogo" in the "UserInfo"
     * preferences.
     */
    private void uploadSelectedImages() {
        if (selectedImages != null && selectedImages.size() > 0) {
            ArrayList<File> uploadImgs = new ArrayList<>();
            localImageUrls = new ArrayList<>();
            for (ImageVo imageItem : selectedImages) {
                uploadImgs.add(new File(imageItem.imageUrl));
                localImageUrls.add(imageItem.imageUrl);
            }

            if (uploadImgs.size() > 0) {
                if (imageUploader == null) {
                    imageUploader = new ImageUploader2() {
                        @Override
                        protected void onUploadStart() {
                            loading(false);
                        }

                        @Override
                        protected void onUploadCancel() {
                            cancelLoading();
                        }

                        @Override
                        protected void onUploadError(String message) {
                            cancelLoading();
                            if (!TextUtils.isEmpty(message)) {
                                toast(message);
                            }
                        }

                        @Override
                        protected void onUploadSuccess(List<ImageInfo> imageInfoList) {
                            cancelLoading();
                            if (imageInfoList != null && imageInfoList.size() > 0) {
                                // Only the first result is used, which fits the single image
                                // allowed by maxImageCount.
                                ImageInfo image = imageInfoList.get(0);
                                updateUserLogo(image.displayUrl);
                                Glide.with(MyDataEditActivity.this).load(image.displayUrl).placeholder(R.mipmap.ic_head).into(imgLogo);
                                AppConfig.mUser.userLogo = image.displayUrl;
                                SharedPreferencesUtil.newInstance(MyDataEditActivity.this).setSharedPreferences("UserInfo").putString("userLogo", image.displayUrl);
                            }
                        }
                    };
                }
                imageUploader.upload(this, localImageUrls);
            }
        }
    }

    /**
     * Wires the close icon, avatar, keyboard, spinner, scroll and save listeners. It reads user,
     * so it must run after RouteTable.inject.
     */
    private void initView() {
        initToolBar("", toolBar, ContextCompat.getDrawable(this, R.drawable.ic_clear_mtrl_alpha), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing asks for confirmation only when hasUnsavedChanges finds a difference,
                // and only the discard button's listener finishes the activity.
                if(hasUnsavedChanges()){
                    DialogUtils.showConfirmDialog(mActivity, "", getString(R.string.discard_change_information),
                            false, getString(R.string.cancel), null, getString(R.string.discard),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, null, null);
                }else {
                    finish();
                }
            }
        });
        // Without a User argument, the logged-in AppConfig.mUser supplies the avatar URL.
        if (user == null) {
            user = AppConfig.mUser;
        }
        if (user != null && !TextUtils.isEmpty(user.userLogo)) {
            Glide.with(this).load(user.userLogo).placeholder(R.mipmap.ic_head).into(imgLogo);
        }
        viewPlaceHolder.setVisibility(View.GONE);

        // When the keyboard opens, the header collapses and the placeholder view appears; when it
        // closes, both are reversed. If the hobby field has focus, the scroll to the bottom is
        // posted 100 ms later, after the collapse has been requested, and is skipped if nsv is
        // gone by then.
        KeyboardListener.register(this, new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    showKeyboard = true;
                    appBarLayout.setExpanded(false, true);
                    viewPlaceHolder.setVisibility(View.VISIBLE);
                    nsv.setFocusable(true);
                    if (hobbyHasFoucus) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (nsv != null) {
                                    nsv.smoothScrollTo(0, nsv.getMaxScrollAmount());
                                }
                            }
                        }, 100L);
                    }
                } else {
                    showKeyboard = false;
                    appBarLayout.setExpanded(true, true);
                    viewPlaceHolder.setVisibility(View.GONE);
                }
            }
        });

        // Position 0 is the unselected entry, so the floating title shows only for a real choice;
        // the constellation spinner below follows the same rule.
        editSpinnerLayoutSex.getSpSelect().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    editSpinnerLayoutSex.setTvSpTitleVisiable(false);
                } else {
                    editSpinnerLayoutSex.setTvSpTitleVisiable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        editSpinnerLayoutConstellation.getSpSelect().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    editSpinnerLayoutConstellation.setTvSpTitleVisiable(false);
                } else {
                    editSpinnerLayoutConstellation.setTvSpTitleVisiable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The toolbar title is hidden with alpha 0 when the header is EXPANDED, shown with alpha 1
        // in any state other than EXPANDED or IDLE, and left unchanged while IDLE.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tvTitle.setAlpha(0.0f);
                } else if (state == State.IDLE) {

                } else {
                    tvTitle.setAlpha(1.0f);
                }
            }
        });
        editSpinnerLayoutHobby.getEt().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hobbyHasFoucus = hasFocus;
            }
        });
        layoutImageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxCount is the remaining room. With maxImageCount 1 and one image already
                // chosen it is 0, so a toast reports the limit instead of opening the selector.
                // Request code 0 is the code onActivityResult checks for.
                Intent intent = new Intent(MyDataEditActivity.this, PhotoSelectorActivity.class);
                int maxCount = maxImageCount;
                if (selectedImages != null) {
                    maxCount -= selectedImages.size();
                }
                if (maxCount <= 0) {
                    toast(String.format(getString(R.string.max_number_select_picture), maxImageCount));
                } else {
                    intent.putExtra("maxcount", maxCount);
                    ActivityLauncher.startForResult(MyDataEditActivity.this, intent, 0);
                }
            }
        });
        editSpinnerLayoutBirthday.getBtnSpUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayPicker();
            }
        });
        // Save sends whatever collectRenterInfo gathers, without comparing it to renterInfo first.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RenterInfo collecttRenterInfo = collectRenterInfo();
                saveRenterInfo(collecttRenterInfo);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                List<PhotoModel> selected = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (selected != null && !selected.isEmpty()) {
                    if (selectedImages == null) {
                        selectedImages = new ArrayList<>();
                    }

                    for (PhotoModel photoModel : selected) {
                        ImageVo imageVo = new ImageVo();
                        imageVo.imageUrl = photoModel.getOriginalPath();
                        selectedImages.add(imageVo);
                        uploadSelectedImages();
                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dispUserLogo != null && !dispUserLogo.isDisposed()) {
            dispUserLogo.dispose();
        }
        if (dispPostRenterInfo != null && !dispPostRenterInfo.isDisposed()) {
            dispPostRenterInfo.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        editSpinnerLayoutBirthday.setTvSpUnableTitleVisiable(true);
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(year).append("/").append(monthOfYear + 1).append("/").append(dayOfMonth);
        editSpinnerLayoutBirthday.getTvSpUnableContent().setText(strBuilder.toString());
        selectConstellationForDate(year, monthOfYear, dayOfMonth);
    }
}
