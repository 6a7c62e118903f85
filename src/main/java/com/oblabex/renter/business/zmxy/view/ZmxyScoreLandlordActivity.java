/*
 * Shows a landlord's credit score on a ring panel, together with the landlord's name and a
 * sentence that highlights the score's percent text. It also offers buttons for a benefits page
 * and for the user's own score. Score, name and time keep any value already set and otherwise fall
 * back to intent extras, and they are drawn once in onCreate. On each resume, a logged-in user's
 * own score is requested and the loaded data goes to ZhimaScoreUtils.handleScore. An EventBus
 * event can close the screen, and registration lasts from onCreate to onDestroy.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.login.navigation.LoginNavigator;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.model.event.ZmxyScoreLandlordEvent;
import com.oblabex.renter.model.roomorder.ReqZhimaScore;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.widget.view.RingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZmxyScoreLandlordActivity extends BaseActivity
        implements ZmxyScorePresenter.ZmxyScoreCallback<RespFindZhimaScore> {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.panel)
    RingView panel;
    @BindView(R.id.tv_landlordName)
    TextView tvLandlordName;
    @BindView(R.id.parentPanel)
    FrameLayout parentPanel;
    @BindView(R.id.tv_zminfo)
    TextView tvZminfo;
    @BindView(R.id.btn_zm_benefit)
    Button btnZmBenefit;
    @BindView(R.id.btn_zm_me)
    Button btnZmMe;
    @BindColor(R.color.green_zmxy)
    int color;

    /**
     * onResume passes this activity to it as the callback.
     */
    ZmxyScorePresenter presenter = new ZmxyScorePresenter();

    /**
     * Zero or empty means not yet set; readIntentExtras fills a field from the intent only while
     * it still holds that value.
     */
    int score = 0;
    String landlordName;
    String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy_score_landlord);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        initToolBar(getString(R.string.credit_rent), toolBar);
        // Must follow ButterKnife.bind, because it ends in refreshPanel, which writes to the bound
        // views.
        readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users see only the intent-supplied values, and no request is made.
        if (UserSession.isLoggedIn()) {
            requestScore();
        }
    }

    private void requestScore() {
        ReqZhimaScore reqZhimaScore = new ReqZhimaScore();
        reqZhimaScore.userId = UserSession.userId;
        presenter.findZhimaScore(true, reqZhimaScore, this);
    }

    private void readIntentExtras() {

        // A score of 85 already present stays even if the "score" extra differs, while a score of
        // 0 is replaced by the extra, which is itself 0 when the extra is absent.
        if(score == 0){
          score =  getIntent().getIntExtra("score",0);
        }

        if(TextUtils.isEmpty(time)){
           time = getIntent().getStringExtra("time");
        }

        if(TextUtils.isEmpty(landlordName)){
          landlordName =   getIntent().getStringExtra("name");
        }
        refreshPanel();
    }

    private void refreshPanel() {
        if (TextUtils.isEmpty(landlordName)) {
            tvLandlordName.setVisibility(View.GONE);
        } else {
            tvLandlordName.setVisibility(View.VISIBLE);
            tvLandlordName.setText(getString(R.string.landlord)+": "+landlordName);
        }

        panel.setSubText(time).setScore(score, false).setUseGradient(true);
        // The ring appears 300 ms later; the null checks skip it if the bound fields have been
        // cleared by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (panel != null && parentPanel != null) {
                    panel.show(parentPanel);
                }
            }
        }, 300);

        // With a score of 0, tvZminfo keeps its layout text.
        if (score > 0) {
            String sub = panel.getPercentText(score);
            String result = String.format(getString(R.string.zmxy_landlord_score), sub);

            SpannableStringBuilder builder = new SpannableStringBuilder(result);

            // Span to set text color to some RGB value
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(color);

            int len = sub.length();
            // The highlight starts at character 12 of the formatted sentence and spans the percent
            // text. It lines up only when the resource places the inserted value at index 12; for
            // example, a 3-character sub colors characters 12 to 15.
            builder.setSpan(greenSpan, 12, 12 + len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvZminfo.setText(builder);
        }
    }


    @OnClick(R.id.btn_zm_benefit)
    void clickBenefit() {
        Intent intent = new Intent(this, ZmxyWebActivity.class);
        intent.putExtra("url", ZhimaScoreUtils.getBenefitUrl(ZmxyScoreLandlordActivity.this));
        startActivity(intent);
    }

    @OnClick(R.id.btn_zm_me)
    void clickMe() {
        // Logged-in users open their own score page with score, name and time read through
        // ZhimaScoreUtils; others go to login with this screen's TAG.
        if (UserSession.isLoggedIn()) {
            cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                    .create(ZhimaScorePage.class, this)
                    .openScore(ZhimaScoreUtils.getScore(this),
                            ZhimaScoreUtils.getName(this),
                            ZhimaScoreUtils.getTime(this));
        } else {
            LoginNavigator.toLogin(this, TAG);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZmxyScoreLandlordEvent zmxyScoreLandlordEvent) {
        if (zmxyScoreLandlordEvent != null) {
            // Only an event with isNeedFinish set closes the screen, and null events are ignored.
            if (zmxyScoreLandlordEvent.isNeedFinish) {
                ZmxyScoreLandlordActivity.this.finish();
            }
        }
    }

    @Override
    public void onScoreLoaded(ZmxyScorePresenter p, RespFindZhimaScore data) {
        ZhimaScoreUtils.handleScore(ZmxyScoreLandlordActivity.this, data);

    }

    @Override
    public boolean onScoreResponse(ZmxyScorePresenter p, RespBody<RespFindZhimaScore> response) {
        return false;
    }

    @Override
    public void onScoreError(ZmxyScorePresenter p, Throwable e) {

    }
}
