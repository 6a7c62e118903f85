/*
 * Shows the Zhima credit screen. On creation it requests the current user's score from
 * RenterInfoPresenter, whose callbacks save the score and authorization state to AuthState. The
 * fragment that fills fragment_container is chosen later, when a ZmxyViewEvent arrives, from the
 * event and that stored state. The presenter is destroyed in onDestroy together with the activity.
 */
package com.oblabex.renter.component.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.data.AuthState;
import com.oblabex.renter.presenter.credit.RenterInfoPresenter;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import de.greenrobot.event.EventBus;

/**
 * 芝麻信用页
 */
public class ZhimaCreditActivity extends BaseActivity implements RenterInfoPresenter.ZhimaScoreCallback<RespFindZhimaScore> {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    RenterInfoPresenter requestHelper = new RenterInfoPresenter();
    /**
     * When true, the next back press only clears the flag and finishes, skipping the default back
     * handling; it is public so other code can set it.
     */
    public boolean exitPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_credit);
        ButterKnife.bind(this);

        EventBus.a().b(this);

        initToolbar("芝麻信用", toolbar);

        loadCredit();
    }

    /**
     * Builds the request from the static UserSession.userId and passes this activity as the
     * callback, so the answer comes back through the score callbacks below.
     */
    private void loadCredit() {
        ReqZhimaScore req = new ReqZhimaScore();
        req.userId = UserSession.userId;
        requestHelper.findZhimaScore(true, req, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().d(this);
        requestHelper.destroy();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            exitPending = false;
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Follows EventBus's onEventMainThread naming, so posted ZmxyViewEvents are delivered here on
     * the main thread. The event's score is stored first. A renter who is authorized always sees
     * the score; otherwise step 1 or 2 picks its step fragment, and any other step, such as 3,
     * falls back to step one.
     */
    public void onEventMainThread(ZmxyViewEvent event) {
        AuthState.applyScore(this, event.zhimaScore);

        if (event.isRenter) {
            if (isZmxyAuthorized()) {
                replaceFragment(ZmxyScoreFragment.newInstance(AuthState.getScore(this), AuthState.getUpdateTime(this)));
            } else if (event.step == 1) {
                replaceFragment(new ZmxyStepOneFragment());
            } else if (event.step == 2) {
                replaceFragment(new ZmxyStepTwoFragment());
            } else {
                replaceFragment(new ZmxyStepOneFragment());
            }
        } else {
            // A landlord event may carry no score, and an empty one keeps the field reads below
            // from failing. A displayStatus of 0 zeroes the score and drops the update time before
            // the fragment is built.
            if (event.zhimaScore == null) {
                event.zhimaScore = new RespFindZhimaScore();
            }
            if (event.zhimaScore.displayStatus == 0) {
                event.zhimaScore.score = 0;
                event.zhimaScore.updateTime = null;
            }
            replaceFragment(
                    ZmxyScore4LandlordFragment.newInstance(event.zhimaScore.score, event.zhimaScore.landlordName, event.zhimaScore.updateTime));
        }
    }

    private boolean isZmxyAuthorized() {
        return AuthState.isAuthorized();
    }

    private synchronized void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().a();
        if (fragment != null) {
            transaction.b(R.id.fragment_container, fragment);
            transaction.b();
        }
    }

    @Override
    public void onScoreLoaded(RenterInfoPresenter instance, RespFindZhimaScore body) {
        AuthState.saveScore(this, body);
    }

    @Override
    public void onScoreError(RenterInfoPresenter instance, Throwable e) {
    }

    /**
     * Only resultCode "2" changes state: it marks the user unauthorized and saves the help URL.
     * The method returns false in every case.
     */
    @Override
    public boolean onScoreResult(RenterInfoPresenter instance, RespBody<RespFindZhimaScore> resp) {
        if ("2".equals(resp.result.resultCode)) {
            //芝麻信用未授权
            AuthState.setAuthorized(false);
            AuthState.saveHelpUrl(this, resp.content.zhimaHelpUrl);
        }
        return false;
    }
}
