/*
 * First screen of the authorization flow. It loads the renter's stored profile through
 * ZmxyScorePresenter, keeps it, and on the authorize button opens step two with the name, ID
 * number and identity flag taken from that profile. onCreate injects the from and to activity
 * values, binds the views and registers with EventBus before starting the load; onDestroy undoes
 * the registration and destroys the presenter. The screen closes when an event asks it to finish.
 * On back, it reports an exit without authorization unless a score is already stored.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter.ZmxyScoreListener;
import com.oblabex.renter.model.event.ZmxyAuthorizeStepOneEvent;
import com.oblabex.renter.model.event.ZmxyScoreRenterEvent;
import com.oblabex.renter.model.mydata.RenterInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.bingod.antipyretic.library.AntipyreticInjector;

/**
 * 芝麻信用授权第一步
 */
public class ZmxyAuthorizeStepOneActivity extends BaseActivity implements ZmxyScoreListener {

    /**
     * Null until the presenter's load callback arrives; clickAuthorize copes with that by sending
     * empty strings.
     */
    RenterInfo renterInfo;
    ZmxyScorePresenter presenter = new ZmxyScorePresenter();


    @Override
    public void onRenterInfoLoaded(ZmxyScorePresenter scorePresenter, Object object) {
        setRenterInfo(scorePresenter, (RenterInfo) object);
    }


    /**
     * Filled from the launch bundle by ZmxyAuthorizeStepOneActivity_Binder, and passed on
     * unchanged to step two.
     */
    String fromActivity;
    String toActivity;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.layout_step_one)
    LinearLayout layoutStepOne;
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindView(R.id.zm_benefit)
    LinearLayout zmBenefit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy_authorize_step_one);
        AntipyreticInjector.bind(this);
        ButterKnife.bind(this);
        // Registered so that a ZmxyAuthorizeStepOneEvent posted after a successful step two can
        // close this screen.
        EventBus.getDefault().register(this);
        initToolBar(getString(R.string.credit_rent), toolBar);

        presenter.loadRenterInfo(this);
    }


    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        String name = "";
        String id = "";
        String hasIdentity = "";
        // If the profile has not loaded, step two receives empty values and, finding them empty,
        // loads the profile itself.
        if (renterInfo != null) {
            name = renterInfo.realName;
            id = renterInfo.idCard;
            hasIdentity = renterInfo.hasIdentity;
        }
        AntipyreticInjector.getInstance().create(ZhimaScorePage.class, this).toAuthorizeStepTwo(fromActivity, toActivity, name, id, hasIdentity);
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(this, ZmxyWebActivity.class);
        intent.putExtra("url", ZhimaScoreUtils.getHelpUrl(this));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZmxyAuthorizeStepOneEvent event) {
        // Only an event with isNeedFinish set closes the screen; a null event is ignored.
        if (event != null && event.isNeedFinish) {
            finish();
        }
    }


    public void setRenterInfo(ZmxyScorePresenter scorePresenter, RenterInfo renterInfo) {
        this.renterInfo = renterInfo;
    }



    @Override
    public void onRenterInfoError(ZmxyScorePresenter scorePresenter, Throwable e) {

    }

    @Override
    public void onRenterInfoComplete(ZmxyScorePresenter scorePresenter) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The ZmxyScoreRenterEvent with flags true and false and no result is posted only when no
        // score is stored, so listeners learn that the flow ended without authorization.
        if (!isAuthorized()) {
            //未授权成功返回
            EventBus.getDefault().post(new ZmxyScoreRenterEvent(TAG, true, false, null));
        }
        finish();
    }

    /**
     * 判断是否已经通过芝麻分授权
     */
    private boolean isAuthorized() {
        boolean hasZmxyScore = ZhimaScoreUtils.hasZhimaScore(this);
        if (hasZmxyScore) {
            return true;
        } else {
            return false;
        }
    }
}
