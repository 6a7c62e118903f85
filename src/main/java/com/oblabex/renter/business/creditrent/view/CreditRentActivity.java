/*
 * Shows a credit-rent screen. On creation it binds views, registers on the EventBus and asks a
 * presenter to load credit pay details, which come back through showLoading, showError,
 * hideLoading and showCreditPayDetail. The last response is cached in creditPayDetail and
 * zhimaScore so the click handlers can choose where to navigate. A CreditRentEvent either closes
 * the screen or triggers a reload. onDestroy undoes the bus registration and destroys the
 * presenter.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.creditrent.contract.CreditRentContract.CreditRentPresenter;
import com.oblabex.renter.business.creditrent.contract.CreditRentContract.CreditRentView;
import com.oblabex.renter.business.creditrent.presenter.CreditRentPresenterImpl;
import com.oblabex.renter.business.creditrent.navigator.CreditRentNavigator;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.room.data.model.CreditPayDetail;
import com.oblabex.renter.room.data.model.RespCreditPayDetail;
import com.oblabex.renter.model.event.CreditRentEvent;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditRentActivity extends BaseActivity implements CreditRentView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    @BindView(R.id.tv_credit_rent_desc)
    TextView tvCreditRentDesc;
    @BindView(R.id.ll_credit_rent)
    LinearLayout llCreditRent;
    @BindView(R.id.tv_credit_footprint_desc)
    TextView tvCreditFootprintDesc;
    @BindView(R.id.ll_credit_footprint)
    LinearLayout llCreditFootprint;

    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.btn_zmxy_authorize)
    Button btnZmxyAuthorize;

    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.card_credit_rent)
    CardView cardCreditRent;

    /**
     * Assigned only through setPresenter and may be null until then, which is why onDestroy and
     * the event handler check it before use.
     */
    CreditRentPresenter presenter;
    /**
     * Taken from the last non-null response and null until one arrives; while it is null a tap on
     * the credit-rent row does nothing.
     */
    CreditPayDetail creditPayDetail;
    RespFindZhimaScore zhimaScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent);
        // Views must be bound before initToolBar and any presenter callback touches them.
        ButterKnife.bind(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        // Paired with the unregister in onDestroy; without that the bus would keep delivering
        // events to, and holding, a closed activity.
        EventBus.getDefault().register(this);

        initToolBar(getString(R.string.credit_rent), toolbar);
        loadCreditData();
    }

    @Override
    public void loadCreditData() {
        // The created presenter is not stored here, so presenter must already have been assigned
        // through setPresenter when the next line runs, or that call throws NullPointerException.
        new CreditRentPresenterImpl(this);
        presenter.loadCreditPayDetail();
    }

    @Override
    public void setPresenter(CreditRentPresenter creditRentPresenter) {
        this.presenter = creditRentPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        // The tip text is not reset, so it still shows any message left by an earlier showError.
        tvLoadingTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Reuses the loading panel: the spinner is swapped for the failure image and the message
        // replaces the tip text.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showCreditPayDetail(RespCreditPayDetail respCreditPayDetail) {
        // A null response leaves the screen unchanged.
        if (respCreditPayDetail != null) {
            nsv.setVisibility(View.VISIBLE);
            zhimaScore = respCreditPayDetail.zhima;
            creditPayDetail = respCreditPayDetail.creditPay;
            // The authorize button is visible only while ZhimaScoreUtils reports no authorization.
            if (isZmxyAuthorized()) {
                btnZmxyAuthorize.setVisibility(View.GONE);
            } else {
                btnZmxyAuthorize.setVisibility(View.VISIBLE);
            }
            if(creditPayDetail!=null) {
                // The card shows when the user already has credit or is eligible for it. A null
                // creditPayDetail leaves the card's visibility as it was.
                if (creditPayDetail.hasCredit || creditPayDetail.canCredit) {
                    cardCreditRent.setVisibility(View.VISIBLE);
                    // An empty description keeps whatever text the label already had.
                    if (!TextUtils.isEmpty(creditPayDetail.creditDesc)) {
                        tvCreditRentDesc.setText(creditPayDetail.creditDesc);
                    }
                } else {
                    cardCreditRent.setVisibility(View.GONE);
                }
            }
            if(zhimaScore!=null&&!TextUtils.isEmpty(zhimaScore.label)){
                tvCreditFootprintDesc.setText(zhimaScore.label);
            }
        }

    }

    @OnClick
    void goToZmxyAuthorize() {
        cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class, this).toZmxyAuthorize(TAG, "CreditRentWebActivity");
    }

    @OnClick
    void goToCreditFootPrint() {
        // Authorized users go to the footprint page with score, label and update time read through
        // ZhimaScoreUtils, not from the cached zhimaScore. Everyone else is sent to authorize
        // first.
        if (isZmxyAuthorized()) {
            cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                    .create(ZhimaScorePage.class, this)
                    .toCreditFootprint(ZhimaScoreUtils.getZhimaScore(this),
                            ZhimaScoreUtils.getZhimaLabel(this),
                            ZhimaScoreUtils.getZhimaUpdateTime(this));
        } else {
            cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class, this).toZmxyAuthorize(TAG, TAG);
        }
    }

    @OnClick
    void goToCreditRent() {
        if(creditPayDetail!=null){
            // When both flags are true, hasCredit wins and the record list opens. With only
            // canCredit the web flow opens; with neither, the tap does nothing.
            if(creditPayDetail.hasCredit){
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(CreditRentNavigator.class,this).toCreditRentRecord();
            }else if(creditPayDetail.canCredit){
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(CreditRentNavigator.class,this).toCreditRentWeb(TAG);
            }
        }
    }

    private boolean isZmxyAuthorized() {
        return ZhimaScoreUtils.isAuthorized(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreditRentEvent event) {
        if (event != null) {
            // If both flags are set, finishing takes priority over refreshing.
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                if (presenter != null) {
                    // Hidden ahead of the reload. showCreditPayDetail sets it again from the
                    // authorization state once the response arrives.
                    if (btnZmxyAuthorize != null) {
                        btnZmxyAuthorize.setVisibility(View.GONE);
                    }
                    presenter.loadCreditPayDetail();
                }
            }
        }
    }

}
