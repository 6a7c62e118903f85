/*
 * Shows the signed-in renter's profile (name, sex, birthday, constellation, profession, hobby, ID
 * number and nationality) and opens a RenterInfoRouter route for editing it. onCreate binds views,
 * registers with EventBus, wires the toolbar and edit row in initView, then fetches RenterInfo
 * through UserInfoApi. A successful response goes to showRenterInfo, which fills each row, writes
 * name and sex back to the "UserInfo" preferences and AppConfig.mUser, and derives birthday and
 * constellation from the ID number when the server sent none. A MyDataRefreshEvent starts a new
 * fetch, and only one fetch is live at a time because the previous Disposable is disposed first;
 * onResume reloads the avatar.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.db.CountiesVo;
import com.oblabex.renter.common.db.UserOptionsVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.userinfo.UserInfoApi;
import com.oblabex.renter.helper.IdCardHelper;
import com.oblabex.renter.model.event.MyDataRefreshEvent;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.room.interfaces.AppBarStateChangeListener;
import com.oblabex.renter.widget.EditTextSpinnerLayout;

import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/x_46")
public class MyDataActivity extends BaseActivity {

    /**
     * Holds the AppConfig.mUser reference read in initView; onResume reads its userLogo for the
     * avatar.
     */
    private User user;

    /**
     * Last non-null RenterInfo shown by showRenterInfo; it stays null until the first successful
     * load, and the edit row ignores clicks until then.
     */
    private RenterInfo renterInfo;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.edit_spinner_id_number)
    EditTextSpinnerLayout editSpinnerIdNumber;
    @BindView(R.id.edit_spinner_layout_birthday)
    EditTextSpinnerLayout editSpinnerLayoutBirthday;
    @BindView(R.id.edit_spinner_layout_constellation)
    EditTextSpinnerLayout editSpinnerLayoutConstellation;
    @BindView(R.id.edit_spinner_layout_hobby)
    EditTextSpinnerLayout editSpinnerLayoutHobby;
    @BindView(R.id.edit_spinner_layout_name_identity)
    EditTextSpinnerLayout editSpinnerLayoutNameIdentity;
    @BindView(R.id.edit_spinner_layout_profession)
    EditTextSpinnerLayout editSpinnerLayoutProfession;
    @BindView(R.id.edit_spinner_layout_sex_identity)
    EditTextSpinnerLayout editSpinnerLayoutSexIdentity;
    @BindView(R.id.edit_spinner_nationality)
    EditTextSpinnerLayout editSpinnerNationality;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.layout_identity_card_info)
    LinearLayout layoutIdentityCardInfo;
    @BindView(R.id.layout_image_logo)
    RelativeLayout layoutImageLogo;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_identity_card_place_holder)
    View viewIdentityCardPlaceHolder;

    /**
     * Handle of the current getRenterInfo request, disposed before each new load and in onDestroy
     * so no callback reaches the views after teardown.
     */
    Disposable dipGetRenterInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        // setContentView must come before ButterKnife.bind, since binding looks the views up in
        // the inflated layout; initView and loadRenterInfo use those views, so they run last.
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        // Registration is paired with the unregister in onDestroy; without it the activity would
        // keep receiving refresh events after it is gone.
        EventBus.getDefault().register(this);
        initView();
        loadRenterInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and disposing before super.onDestroy stops both event-driven reloads and
        // in-flight responses from touching destroyed views.
        EventBus.getDefault().unregister(this);
        if (dipGetRenterInfo != null && !dipGetRenterInfo.isDisposed()) {
            dipGetRenterInfo.dispose();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it ends up changing views; a null event or one with
     * isNeedRefresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyDataRefreshEvent event) {
        if (event != null && event.isNeedRefresh) {
            loadRenterInfo();
        }
    }

    private void loadRenterInfo() {
        // Disposing the older request first keeps two responses from racing, where a slower, older
        // one could overwrite newer data.
        if (dipGetRenterInfo != null && !dipGetRenterInfo.isDisposed()) {
            dipGetRenterInfo.dispose();
        }

        dipGetRenterInfo = UserInfoApi.getInstance().getRenterInfo(new SimpleCallBack<RenterInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // loading(true) shows the indicator; onCompleted, onError and onSuccess each call
                // cancelLoading to hide it.
                loading(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                cancelLoading();
            }

            @Override
            public void onError(ApiException e) {
                // On error nothing is cleared, so the rows keep whatever the last successful load
                // showed.
                cancelLoading();
            }

            @Override
            public void onSuccess(RenterInfo renterInfo) {
                cancelLoading();
                showRenterInfo(renterInfo);
            }
        });
    }

    /**
     * A null result hides the edit row; otherwise each row is set or cleared so a reload leaves no
     * stale text, except birthday, which is only written when the server or the ID number supplies
     * one.
     */
    private void showRenterInfo(RenterInfo renterInfo) {
        if (renterInfo != null) {
            llEdit.setVisibility(View.VISIBLE);

            this.renterInfo = renterInfo;

            //姓名
            if (!TextUtils.isEmpty(renterInfo.realName)) {
                // The real name is saved to the "UserInfo" preferences and to AppConfig.mUser, so
                // later reads of either see the server value.
                SharedPreferencesUtil.newInstance(this).setSharedPreferences("UserInfo").putString("userName", renterInfo.realName);
                AppConfig.mUser.userName = renterInfo.realName;
                editSpinnerLayoutNameIdentity.getTvContent().setText(renterInfo.realName);
            } else {
                // With no real name, the row shows the account mobile number masked by
                // AppUtil.hiddenPhoneNumber.
                editSpinnerLayoutNameIdentity.getTvContent().setText(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile));
            }

            //性别
            if (!TextUtils.isEmpty(renterInfo.sex)) {
                SharedPreferencesUtil.newInstance(this).setSharedPreferences("UserInfo").putString("sex", renterInfo.sex);
                AppConfig.mUser.sex = renterInfo.sex;
                // Sex code "2" shows the woman string; any other non-empty code, for example "1",
                // shows the man string.
                if (TextUtils.equals(AppConfig.mUser.sex, "2")) {
                    editSpinnerLayoutSexIdentity.getTvContent().setText(getString(R.string.woman));
                } else {
                    editSpinnerLayoutSexIdentity.getTvContent().setText(getString(R.string.man));
                }
            } else {
                editSpinnerLayoutSexIdentity.getTvContent().setText("");
            }

            //出生年月
            if (!TextUtils.isEmpty(renterInfo.birthday)) {
                // An empty birthday is not cleared here, because the ID-number branch below may
                // fill it.
                editSpinnerLayoutBirthday.getTvContent().setText(renterInfo.birthday);
            }

            //星座
            if (!TextUtils.isEmpty(renterInfo.constellationId)) {
                // The constellation code is turned into a display name by a linear search of the
                // stored metadata list; e.g. constellationId "3" shows the name of the first bean
                // whose code is "3". Missing metadata, no match or an empty name all clear the
                // row.
                UserOptionsVo userOptionsVo = MetaDataStorage.getUserOptionsVo(this);
                if (userOptionsVo != null) {
                    List<UserOptionsVo.ConstellationBean> constellationBeans = userOptionsVo.getConstellation();
                    UserOptionsVo.ConstellationBean constellationBeanTemp = null;
                    if (constellationBeans != null && !constellationBeans.isEmpty()) {
                        for (UserOptionsVo.ConstellationBean constellationBean : constellationBeans) {
                            if (!TextUtils.isEmpty(constellationBean.getCode()) && constellationBean.getCode().equals(renterInfo.constellationId)) {
                                constellationBeanTemp = constellationBean;
                                break;
                            }
                        }
                    }
                    if (constellationBeanTemp != null && !TextUtils.isEmpty(constellationBeanTemp.getName())) {
                        editSpinnerLayoutConstellation.getTvContent().setText(constellationBeanTemp.getName());
                    } else {
                        editSpinnerLayoutConstellation.getTvContent().setText("");
                    }
                } else {
                    editSpinnerLayoutConstellation.getTvContent().setText("");
                }
            } else {
                editSpinnerLayoutConstellation.getTvContent().setText("");
            }

            //职业
            if (!TextUtils.isEmpty(renterInfo.career)) {
                editSpinnerLayoutProfession.getTvContent().setText(renterInfo.career);
            } else {
                editSpinnerLayoutProfession.getTvContent().setText("");
            }

            //爱好
            if (!TextUtils.isEmpty(renterInfo.hobby)) {
                editSpinnerLayoutHobby.getTvContent().setText(renterInfo.hobby);
            } else {
                editSpinnerLayoutHobby.getTvContent().setText("");
            }

            // The identity block is hidden only when both idCard and nationalityId are empty;
            // either one alone shows it, with the other row hidden.
            if (TextUtils.isEmpty(renterInfo.idCard) && TextUtils.isEmpty(renterInfo.nationalityId)) {
                layoutIdentityCardInfo.setVisibility(View.GONE);
            } else {
                layoutIdentityCardInfo.setVisibility(View.VISIBLE);

                //身份证号
                if (!TextUtils.isEmpty(renterInfo.idCard)) {
                    editSpinnerIdNumber.setVisibility(View.VISIBLE);
                    // The ID number is shown masked through AppUtil.hiddenNumber, never in full.
                    editSpinnerIdNumber.getTvContent().setText(AppUtil.hiddenNumber(renterInfo.idCard));

                    //出生年月
                    if (TextUtils.isEmpty(renterInfo.birthday)) {
                        // Without a server birthday, one is built from the ID number as
                        // year/month/day. A part that IdCardHelper returns as null is dropped, and
                        // numbers are not zero-padded, so year 1990, month 5 and no day give
                        // "1990/5/".
                        StringBuilder date = new StringBuilder();
                        Short year = IdCardHelper.getYear(renterInfo.idCard);
                        date.append(year == null ? "" : year + "/");
                        Short month = IdCardHelper.getMonth(renterInfo.idCard);
                        date.append(month == null ? "" : month + "/");
                        Short day = IdCardHelper.getDay(renterInfo.idCard);
                        date.append(day == null ? "" : day + "");
                        editSpinnerLayoutBirthday.getTvContent().setText(date.toString());
                    }

                    //星座
                    if (TextUtils.isEmpty(renterInfo.constellationId)) {
                        // The server constellation wins; only when it is empty is one derived from
                        // the ID number, replacing the empty text set above.
                        editSpinnerLayoutConstellation.getTvContent().setText(IdCardHelper.getConstellation(renterInfo.idCard));
                    }
                } else {
                    editSpinnerIdNumber.setVisibility(View.GONE);
                }

                //国籍
                if (!TextUtils.isEmpty(renterInfo.nationalityId)) {
                        viewIdentityCardPlaceHolder.setVisibility(View.VISIBLE);
                        editSpinnerNationality.setVisibility(View.VISIBLE);
                        // If the nationality id is not found in the country metadata, the row
                        // stays visible with its previous text.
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
            llEdit.setVisibility(View.GONE);
        }
    }

    private void initView() {
        initToolBar("", toolBar);
        // Read once here, so onResume keeps using this object even if AppConfig.mUser is later
        // pointed elsewhere.
        user = AppConfig.mUser;

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded hides the title (alpha 0), any state other than expanded or IDLE shows
                // it, and IDLE leaves the alpha unchanged.
                if (state == State.EXPANDED) {
                    tvTitle.setAlpha(0);
                } else if (state != State.IDLE) {
                    tvTitle.setAlpha(1);
                }
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (renterInfo != null) {
                    // Passes the last loaded RenterInfo to the RenterInfoRouter route started from
                    // this activity.
                    RenterInfoRouter.create().withRenterInfo(renterInfo).build().navigate(MyDataActivity.this);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation; an empty userLogo leaves the current image
        // in place.
        if (user != null && !TextUtils.isEmpty(user.userLogo)) {
            GlideX.clear(imgLogo);
            ((RequestBuilder) Glide.with(this).load(user.userLogo).placeholder(R.mipmap.ic_head)).into(imgLogo);
        }
    }
}
