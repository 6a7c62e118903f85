/*
 * Shows the outcome of credit-rent authorization from the RespCreditRentStatus passed in the route
 * arguments. onCreate injects mStatus, and renderResult then picks one of two layouts. The success
 * layout shows the credit limit, an optional scratch card and posts refresh events; the failure
 * layout shows the cause and a tappable phone number. Only after that does init create the
 * ScratchPresenter. scratchState is shared by renderResult, the scratch listener and confirmExit:
 * the first scratch across the card asks the presenter for the prize, updateScratchView writes the
 * prize onto the card, and confirmExit decides whether leaving needs a confirmation.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.model.event.PersonalFragmentEvent;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.creditrent.contract.ScratchPresenter;
import com.oblabex.renter.creditrent.contract.ScratchView2;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.model.creditrent.RespScratchInfo;
import com.oblabex.renter.model.event.PayRefreshEvent;
import com.oblabex.renter.widget.ScratchView;

import org.greenrobot.eventbus.EventBus;

@Route("/creditrent/authorizeresult")
public class CreditRentAuthorizeResultActivity extends BaseActivity implements ScratchView2, View.OnClickListener {


    /**
     * Filled by CreditRentAuthorizeResultActivityBinder under the same key; it stays null when the
     * route carries no status, and renderResult then changes nothing.
     */
    @Arg("RespCreditRentStatus")
    RespCreditRentStatus mStatus;
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private ScratchView scratchView;
    private FrameLayout scratchContainer;
    private CommonTitleBar titleBar;
    private TextView failCauseView;
    private TextView totalAmountView;
    private TextView tipContentView;
    private Button failFinishButton;
    private Button successFinishButton;

    ScratchPresenter presenter;

    private CallUtil callUtil;
    private String telephone;

    /**
     * null means no scratch card is shown, false means the card is shown but not yet scratched,
     * and true means it was scratched and the prize request was sent.
     */
    private Boolean scratchState = null;//刮卡状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_authorize_result);
        RouteTable.inject(this);
        initView();
        // renderResult runs before init, so presenter is still unset here; the presenter is used
        // only inside the scratch listener, which fires on user input after onCreate returns.
        renderResult();
        init();
    }

    /**
     * 根据对应的状态渲染显示界面
     */
    private void renderResult() {
        if (mStatus != null) {
            //认证成功
            if (TextUtils.equals(mStatus.hasError, "0")) {
                successLayout.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                // An empty credit limit leaves whatever text the layout already holds.
                if (!TextUtils.isEmpty(mStatus.creditLimit)) {
                    totalAmountView.setText(mStatus.creditLimit);
                }

                //根据拿到的值判断是否需要弹出刮刮卡//true表示已刮过 false表示未刮
                if (mStatus.canJoinActv) {
                    scratchContainer.setVisibility(View.VISIBLE);
                    scratchState = false;
                    // Starting at false makes confirmExit ask for confirmation before the user
                    // leaves an unscratched card.
                    scratchView.enableAcrossMonitor(scratchContainer, new ScratchView.OnAcrossMonitorListener() {
                        @Override
                        public void onAcross(View parent) {
                            //第一次刮开时请求刮奖结果
                            if (!scratchState) {
                                // Flipped before the request, so later across callbacks skip it
                                // and loadScratchInfo is sent at most once.
                                scratchState = true;
                                presenter.loadScratchInfo();
                            }
                        }
                    });
                } else {
                    // With no scratch card, null lets confirmExit finish without asking.
                    scratchState = null;
                    scratchContainer.setVisibility(View.GONE);
                }


                //刷新我的tab的状态
                EventBus.getDefault().post(new PersonalFragmentEvent("LoginActivity", true));
                // These refresh events are posted on every successful render, before the user does
                // anything on this screen.
                EventBus.getDefault().post(new PayRefreshEvent(TAG, false, true));
                EventBus.getDefault().post(new BillListRefreshEvent(TAG, false, true, false, 0, null));
                //信用租赁完成后刷新web页面
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.key = "CreditRentWebRrefresh";
                EventBus.getDefault().post(keyAndValue);

            } else {
                successLayout.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                // Each failure text is set only when it is non-empty; telephone is read only when
                // errorComment has text, so a number without a comment is never shown.
                if (!TextUtils.isEmpty(mStatus.errorTitle)) {
                    failCauseView.setText(mStatus.errorTitle);
                }
                if (!TextUtils.isEmpty(mStatus.errorComment)) {
                    telephone = mStatus.telephone;
                    if (!TextUtils.isEmpty(telephone)) {

                        // The number is appended to the comment and found again with indexOf, so
                        // the blue clickable span lines up with the appended digits.
                        String phoneStr = mStatus.errorComment + telephone;
                        SpannableStringBuilder concactS = new SpannableStringBuilder(phoneStr);
                        int concactStart = phoneStr.indexOf(telephone);
                        concactS.setSpan(new ForegroundColorSpan(
                                        getResources().getColor(R.color.type_font_blue)),
                                concactStart,
                                concactStart + telephone.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipContentView.setMovementMethod(LinkMovementMethod.getInstance());
                        concactS.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // Tapping the number opens the call dialog with the service-hours
                                // text from resources.
                                showCallDialog(telephone, getString(R.string.setting_time), telephone);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(getResources().getColor(R.color.type_font_blue));
                                ds.setUnderlineText(false);
                            }

                        }, concactStart,
                                concactStart + telephone.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        tipContentView.setText(concactS);
                    } else {
                        // Without a telephone the comment is shown as plain text, with no
                        // clickable span.
                        tipContentView.setText(mStatus.errorComment);
                    }
                }
            }
        }
    }


    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        failCauseView = (TextView) findViewById(R.id.tv_fail_cause);
        tipContentView = (TextView) findViewById(R.id.tv_tip_content);
        failFinishButton = (Button) findViewById(R.id.btn_fail_finish);
        failFinishButton.setOnClickListener(this);
        failLayout = (LinearLayout) findViewById(R.id.ll_fail);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);
        successFinishButton = (Button) findViewById(R.id.btn_success_finish);
        successFinishButton.setOnClickListener(this);
        scratchView = (ScratchView) findViewById(R.id.sv);
        scratchContainer = (FrameLayout) findViewById(R.id.fl_sv);
        successLayout = (LinearLayout) findViewById(R.id.ll_success);
    }


    private void onTitleBarAction(View view, int action, String extra) {
        // Title-bar action 2 goes through the same exit check as the back key and both finish
        // buttons; other actions are ignored.
        if (action == 2) {
            confirmExit();
        }
    }


    @Override
    public void init() {
        // As on the form screen, presenter must have been set through setPresenter by the next
        // line, or start throws NullPointerException.
        new com.oblabex.renter.creditrent.presenter.ScratchPresenter(this);
        presenter.start();
    }

    /**
     * Does something only when there is a description to show; a null info or an empty
     * useCouponDesc leaves the card unchanged.
     */
    @Override
    public void updateScratchView(RespScratchInfo info) {
        //对刮刮中奖或者没中奖进行处理
        if (info != null && !TextUtils.isEmpty(info.useCouponDesc)) {


            if (scratchView != null) {

                // A win sets both the top and bottom texts, a loss sets only the top text, and the
                // centre always shows useCouponDesc.
                if (info.useCoupon) {
                    scratchView.setTopTextStr("恭喜您获得");
                    scratchView.setBottomTextStr("请去： 我-信用租，领取奖品");
                } else {
                    //没中奖状态下不需要显示领取奖品
                    scratchView.setTopTextStr("很遗憾");
                }
                scratchView.setCenterTextStr(info.useCouponDesc);
            }
        }
    }


    @Override
    public void setPresenter(ScratchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The back key does not finish directly; it goes through the same confirmExit check.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // Asks only when a card is shown but not yet scratched: 放弃 finishes the screen, and 去刮奖
        // closes the dialog and stays. With scratchState true or null the screen finishes at once.
        if (scratchState != null) {
            if (!scratchState) {
                DialogUtils.showConfirmDialog(this, "", "您还没有刮奖呢，真的要放弃机会么？", true, "放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, "去刮奖", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, null);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fail_finish:
                confirmExit();
                break;

            case R.id.btn_success_finish:
                confirmExit();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Released together with the screen; showCallDialog creates it again if it is needed.
        callUtil = null;

    }

    /**
     * Reuses one CallUtil per screen, creates it on the first tap, and passes it the service-hours
     * text.
     */
    public void showCallDialog(String content, String operateTime, String
            hintDialog) {
        if (callUtil == null) {
            callUtil = new CallUtil(this);
        }

        callUtil.commonCall(2, "", operateTime, "", null, null, null, null);
    }


}
