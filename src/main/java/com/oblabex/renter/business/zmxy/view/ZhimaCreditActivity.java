/*
 * Hosts the Zhima credit flow in one fragment container. onCreate binds the toolbar, registers for
 * sticky ZmxyViewEvent posts and asks RenterInfoLoader for the current user's score. Loader
 * results come back through the ScoreCallback methods: onSuccess hands the data to
 * ZmxyHelper.handleScore, and onResult clears the authorization flag and saves a help URL when the
 * result code is "2". Each ZmxyViewEvent stores its score through ZmxyHelper and then swaps in one
 * fragment: the score view, an authorization step, or the landlord view. The registration in
 * onCreate is paired with unregistering and destroying the loader in onDestroy.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.zmxy.core.RenterInfoLoader;
import com.oblabex.renter.business.zmxy.core.ZmxyHelper;
import com.oblabex.renter.base.UserSession;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Enter relative page depends on different type of users.
 */

public class ZhimaCreditActivity extends BaseActivity implements RenterInfoLoader.ScoreCallback<RespFindZhimaScore> {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Loader for the score request, with this activity as its callback; the request made in
     * onCreate is paired with destroy in onDestroy.
     */
    RenterInfoLoader presenter = new RenterInfoLoader();
    /**
     * Public, and only read and cleared in this class; once a back press uses it, it resets to
     * false so the next press takes the default path.
     */
    public boolean exitConfirmed; // when set, the next back press finishes the activity directly

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_credit);

        unbinder = ButterKnife.bind(this);
        // Because the subscriber is sticky, an event posted earlier with postSticky is delivered
        // right here during register. This must therefore follow setContentView, since the handler
        // replaces fragment_container.
        EventBus.getDefault().register(this);
        initToolBar(getString(R.string.zmxy_title), toolbar);

        requestScore();
    }

    private void requestScore() {
        ReqZhimaScore req = new ReqZhimaScore();
        req.userId = UserSession.userId;
        presenter.loadZhimaScore(true, req, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }

    /**
     * A confirmed exit finishes the activity directly instead of letting the default handling pop
     * a fragment from the back stack. For example, with exitConfirmed true, the press resets the
     * flag and closes the activity.
     */
    public void onBackPressed() {
        if (exitConfirmed) {
            exitConfirmed = false;
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Runs on the main thread because it commits fragment transactions. The event's score is saved
     * first, so the authorized renter branch reads it back through ZmxyHelper.getScore and
     * getUpdateTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ZmxyViewEvent evt) {
        ZmxyHelper.saveScore(this, evt.zhimaScore);
        if (evt.isRenter) {
            if (isAuthorized()) {
                showFragment(ZmxyScoreFragment.newInstance(ZmxyHelper.getScore(this), ZmxyHelper.getUpdateTime(this)));
            } else {
                // Unauthorized renters go to step two only when step is exactly 2; step 1 and any
                // other value, such as 0, fall back to step one.
                if (evt.step == 1) {
                    showFragment(new ZmxyStepOneFragment());
                } else if (evt.step == 2) {
                    showFragment(new ZmxyStepTwoFragment());
                } else {
                    showFragment(new ZmxyStepOneFragment());
                }
            }
        } else {
            // Landlord branch: a missing score is replaced by an empty response, so the field
            // reads below cannot throw.
            if (evt.zhimaScore == null) {
                evt.zhimaScore = new RespFindZhimaScore();
            }
            if (evt.zhimaScore.displayStatus == 0) {
                //处于未信用认证状态，直接是未授权状态
                evt.zhimaScore.score = 0;
                evt.zhimaScore.updateTime = null;
            }
            // A displayStatus of 0 reaches the landlord fragment with score 0, which leaves its
            // info line unset there.
            showFragment(ZmxyScore4LandlordFragment.newInstance(evt.zhimaScore.score, evt.zhimaScore.landlordName, evt.zhimaScore.updateTime));
        }
    }

    private boolean isAuthorized() {
        return ZmxyHelper.isAuthorized();
    }

    /**
     * Replaces whatever fills fragment_container without adding to the back stack, so each event
     * swaps content in place. A null fragment is ignored and nothing is committed.
     */
    private synchronized void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (fragment != null) {
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
        }

    }

    @Override
    public void onSuccess(RenterInfoLoader loader, RespFindZhimaScore data) {
        // The loaded score goes to ZmxyHelper.handleScore; nothing here picks a fragment, which
        // happens only when a ZmxyViewEvent arrives.
        ZmxyHelper.handleScore(this, data);
    }

    @Override
    public void onError(RenterInfoLoader loader, Throwable e) {

    }

    @Override
    public boolean onResult(RenterInfoLoader loader, RespBody<RespFindZhimaScore> resp) {
        // Comparing from the constant side keeps a null resultCode from throwing. Any code other
        // than "2" leaves the stored authorization untouched.
        if ("2".equals(resp.result.resultCode)) {
            //当状态为zhima换authToken时，应该重新获取授权链接
            ZmxyHelper.setAuthorized(false);
            ZmxyHelper.saveHelpUrl(this, resp.content.zhimaHelpUrl);
        }

        return false;
    }


}
