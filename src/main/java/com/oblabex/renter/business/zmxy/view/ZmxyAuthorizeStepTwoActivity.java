/*
 * Second authorization screen: the user enters or confirms a name and ID number, and a presenter
 * set through setAuthPresenter runs the authorization. Start values come from the Antipyretic
 * bundle, then from plain intent extras, then from a profile load if any value is still empty;
 * fillInput shows them and locks the fields when hasIdentity is "1". A web result with info 1
 * starts a score query for the user, and onScoreLoaded caches a score and finishes through
 * onAuthorizeSuccess. Success saves the score, posts events to other screens, and may open the
 * next screen.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AnalyticsTracker;
import com.oblabex.renter.business.creditrent.navigator.CreditRentNavigator;
import com.oblabex.renter.business.zmxy.contract.ZmxyAuthContract.ZmxyAuthPresenter;
import com.oblabex.renter.business.zmxy.contract.ZmxyAuthContract.ZmxyAuthView;
import com.oblabex.renter.business.zmxy.presenter.ZmxyScoreLoader;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter.ZmxyScoreCallback;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter.ZmxyScoreListener;
import com.oblabex.renter.model.event.CreditRentEvent;
import com.oblabex.renter.common.model.event.CreditRentWebEvent;
import com.oblabex.renter.model.event.ZmxyAuthorizeStepOneEvent;
import com.oblabex.renter.model.event.ZmxyAuthorizeStepTwoEvent;
import com.oblabex.renter.model.event.ZmxyScoreRenterEvent;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import cn.bingod.antipyretic.library.AntipyreticInjector;

/**
 * 芝麻信用授权第二步：填写姓名和身份证
 */
public class ZmxyAuthorizeStepTwoActivity extends BaseActivity implements ZmxyAuthView, ZmxyScoreListener, ZmxyScoreCallback<RespFindZhimaScore> {

    /**
     * Set only through setAuthPresenter; clickAuthorize and onDestroy call it directly, so it must
     * be set before either of them runs.
     */
    ZmxyAuthPresenter authPresenter;
    ZmxyScorePresenter scorePresenter = new ZmxyScorePresenter();


    @Override
    public void onRenterInfoLoaded(ZmxyScorePresenter scorePresenter, Object object) {
        fillRenterInfo(scorePresenter, (RenterInfo) object);
    }


    String fromActivity;
    String toActivity;
    /**
     * Filled first by the Binder from the Antipyretic bundle; initData then falls back to intent
     * extras and after that to the profile load.
     */
    String realName;
    String idCard;
    String hasIdentity;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_authorize)
    AppCompatButton btnAuthorize;
    @BindView(R.id.zm_benefit)
    LinearLayout zmBenefit;

    /**
     * Ties the web authorization result in onActivityResult to the request made in
     * openAuthorizeWeb.
     */
    private final int requestCode = 0x46;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy_authorize_step_two);
        AntipyreticInjector.bind(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initToolBar(getString(R.string.credit_rent), toolBar);
        initData();
    }

    private void initData() {
        // Each value is read from a plain extra only when the bundle left it empty, so a value
        // from the bundle wins.
        if(TextUtils.isEmpty(realName)){
            realName = getIntent().getStringExtra("name");
        }
        if(TextUtils.isEmpty(idCard)){
            idCard = getIntent().getStringExtra("id");
        }
        if(TextUtils.isEmpty(hasIdentity)){
            hasIdentity = getIntent().getStringExtra("hasIdentity");
        }


        // 构造时会把自身设置到此界面
        new ZmxyScoreLoader(this);
        // The profile is loaded if any one of the three values is missing; its callback then
        // overwrites all three and fills the fields again.
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(hasIdentity)) {
            scorePresenter.loadRenterInfo(this);
        }
        // Shows whatever is known at this point; fields stay blank until the profile arrives.
        fillInput();
        JSONObject extraData = AnalyticsTracker.getInstance().buildParams("", "");
        AnalyticsTracker.getInstance().track(this, "xyz_authzhima_start", Integer.valueOf(1), extraData);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        authPresenter.destroy();
        scorePresenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZmxyAuthorizeStepTwoEvent event) {
        if (event != null && event.isNeedFinish) {
            finish();
        }
    }

    @OnClick(R.id.btn_authorize)
    void clickAuthorize() {
        boolean valid = true;
        // Both fields must be non-empty: a typed name with an empty ID number gives valid false,
        // and the user only gets a toast.
        valid &= TextUtils.isEmpty(getName()) == false;
        valid &= TextUtils.isEmpty(getIdCard()) == false;
        if (valid) {
            authPresenter.authorize();
        } else {
            toast("请输入姓名和身份证");
        }
    }

    @OnClick(R.id.zm_benefit)
    void clickHelp() {
        Intent intent = new Intent(getContext(), ZmxyWebActivity.class);
        intent.putExtra("url", ZhimaScoreUtils.getHelpUrl(getContext()));
        startActivity(intent);
    }


    public void setAuthPresenter(ZmxyAuthPresenter authPresenter) {
        this.authPresenter = authPresenter;
    }

    @Override
    public void fillInput() {
        if (!TextUtils.isEmpty(realName)) {
            etName.setText(realName);
        }
        if (!TextUtils.isEmpty(idCard)) {
            etIdcard.setText(idCard);
        }

        // Only the exact string "1" locks both fields; any other value, or null, leaves them
        // editable.
        if ("1".equals(hasIdentity)) {
            etName.setEnabled(false);
            etIdcard.setEnabled(false);
        }
    }

    @Override
    public String getName() {
        return etName.getText().toString();
    }

    @Override
    public String getIdCard() {
        return etIdcard.getText().toString();
    }

    @Override
    public void showLoading(String str) {
        loading(false, str);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void onAuthorizeSuccess(RespFindZhimaScore result) {
        ZhimaScoreUtils.saveScore(this, result);
        // A ZmxyAuthorizeStepOneEvent with true makes step one finish through its event handler;
        // the renter event that follows carries the new score.
        EventBus.getDefault().post(new ZmxyAuthorizeStepOneEvent(TAG, true));
        EventBus.getDefault().post(new ZmxyScoreRenterEvent(TAG, false, true, result));


        // Routing needs both names to be present. When they match, only CreditRentActivity and
        // CreditRentWebActivity receive an event, and the other listed names do nothing. When they
        // differ, only a target of CreditRentWebActivity opens a screen. In every case the screen
        // then finishes.
        if (!TextUtils.isEmpty(fromActivity) && !TextUtils.isEmpty(toActivity)) {
            if (TextUtils.equals(fromActivity, toActivity)) {
                if (TextUtils.equals(toActivity, "CreditRentActivity")) {
                    EventBus.getDefault().post(new CreditRentEvent(TAG, false, true));
                } else if (TextUtils.equals(toActivity, "CreditRentWebActivity")) {
                  EventBus.getDefault().post(new CreditRentWebEvent(TAG, false, true, true));
                } else if (TextUtils.equals(toActivity, "PayStatusActivity")) {

                } else if (TextUtils.equals(toActivity, "CreditPayStatusActivity")) {

                } else if (TextUtils.equals(toActivity, "ZmxyScoreRenterActivity")) {

                } else if (TextUtils.equals(toActivity, "ZmxyWebActivity")) {

                } else if (TextUtils.equals(toActivity, "NewHomeActivity")) {


                }
            } else {
                if (TextUtils.equals(toActivity, "CreditRentWebActivity")) {
                    AntipyreticInjector.getInstance().create(CreditRentNavigator.class, this).toCreditRentWeb(TAG);
                }
            }
        }
        finish();
    }

    @Override
    public void openAuthorizeWeb(String url) {
        // The web screen is found by this action string rather than by a class, and it has to
        // return its result under the ZmxyAuthorizeString extra.
        Intent intent = new Intent("com.oblabex.renter.intent.action.web.zmxyAuthorize");
        intent.putExtra("url", url);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onScoreError(ZmxyScorePresenter scorePresenter, Throwable t) {

    }

    @Override
    public boolean onScoreResponse(ZmxyScorePresenter scorePresenter, RespBody<RespFindZhimaScore> result) {
        return false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a missing intent and an extra that is not a
        // RespFindZhimaScore are all ignored.
        if (requestCode == this.requestCode) {
            if (data != null) {
                Serializable ser = data.getSerializableExtra("ZmxyAuthorizeString");
                if (null != ser && ser instanceof RespFindZhimaScore) {
                    RespFindZhimaScore result = (RespFindZhimaScore) ser;
                    // The result's message is shown for every outcome, whether or not
                    // authorization succeeded.
                    toast(result.errorMessage);

                    // Only info 1 counts as authorized: the score is then queried for the current
                    // user id and the success is tracked; any other value leaves the screen open.
                    if (result.info == 1) {
                        ReqZhimaScore req = new ReqZhimaScore();
                        req.userId = UserSession.userId;
                        scorePresenter.findZhimaScore(true, req, this);
                        JSONObject extraData = AnalyticsTracker.getInstance().buildParams("", "");
                        AnalyticsTracker.getInstance().track(this, "xyz_authzhima_success", Integer.valueOf(1), extraData);
                    }
                }
            }
        }
    }

    /**
     * renterInfo must not be null. All three values are overwritten, even ones already set from
     * the bundle or the extras, and the fields are filled and possibly locked again.
     */
    public void fillRenterInfo(ZmxyScorePresenter scorePresenter, RenterInfo renterInfo) {
        this.realName = renterInfo.realName;
        this.idCard = renterInfo.idCard;
        this.hasIdentity = renterInfo.hasIdentity;
        fillInput();
    }


    @Override
    public void onRenterInfoError(ZmxyScorePresenter scorePresenter, Throwable e) {

    }

    @Override
    public void onRenterInfoComplete(ZmxyScorePresenter scorePresenter) {

    }


    /**
     * Caches the score and then runs the same success path as a direct authorization, so
     * onAuthorizeSuccess saves it as well.
     */
    public void onScoreLoaded(ZmxyScorePresenter scorePresenter, RespFindZhimaScore result) {
        ZhimaScoreUtils.cacheScore(getContext(), result);
        onAuthorizeSuccess(result);
    }
}
