package com.oblabex.renter.component.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.auth.AuthState;
import com.oblabex.renter.component.fragment.ScrollFragment;
import com.oblabex.renter.contract.home.personal.PersonalPresenter;
import com.oblabex.renter.contract.home.personal.PersonalView;
import com.oblabex.renter.presenter.home.PersonalPresenterImpl;
import com.oblabex.renter.model.event.ZmxyViewEvent;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.model.message.WhetherUnreadMessageVO;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.widget.view.CircleImageView;

/**
 * 首页-个人
 */
public class PersonalFragment extends ScrollFragment implements PersonalView {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.layout_head)
    LinearLayout layoutHead;
    @Bind(R.id.ns_personal)
    NestedScrollView nsPersonal;
    @Bind(R.id.layout_devsetting)
    LinearLayout layoutDevsetting;
    @BindString(R.string.login_reg)
    String loginRegString;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tv_unpay_bill)
    TextView tvUnpayBill;
    @Bind(R.id.tv_undo_order)
    TextView tvUndoOrder;
    @Bind(R.id.tv_zhima)
    TextView tvZhima;
    @Bind(R.id.tv_repair)
    TextView tvRepair;

    PersonalPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, null);

        ButterKnife.bind(this, view);
        Logger.log(tag, "onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (UserSession.devMode) {
            layoutDevsetting.setVisibility(View.VISIBLE);//开发者模式开放设置界面
        }

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.start();
        updateUserInfo();
        resetLoggedOutViews();
    }

    @Override
    public void setPresenter(PersonalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        if (presenter == null) {
            new PersonalPresenterImpl(this);
        }
        adjustHeadLayout();

        updateUserInfo();
    }

    private void adjustHeadLayout() {

        if (CommonUtils.isTranslucentStatusBar() && layoutHead != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutHead.getLayoutParams();
            params.topMargin = CommonUtils.getStatusBarHeight(getContext());
            layoutHead.setLayoutParams(params);
        }

        if (!CommonUtils.isTranslucentStatusBar() && layoutHead != null) {
            layoutHead.getViewTreeObserver().addOnPreDrawListener(new
                                                                          ViewTreeObserver
                                                                                  .OnPreDrawListener() {

                                                                              @Override
                                                                              public boolean onPreDraw() {
                                                                                  boolean back = false;
                                                                                  if (layoutHead != null) {

                                                                                      layoutHead.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                      int width = layoutHead.getWidth();
                                                                                      int height = layoutHead.getHeight();
                                                                                      LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) layoutHead.getLayoutParams();
                                                                                      if (width > height) {
                                                                                          lParam.height = width;
                                                                                      } else if (width < height) {
                                                                                          lParam.width = height;
                                                                                      }
                                                                                      layoutHead.setLayoutParams(lParam);

                                                                                      back = true;
                                                                                  }
                                                                                  return back;
                                                                              }
                                                                          });

        }
    }

    private void updateUserInfo() {
        if (CommonUtils.isLogin()) {
            if (UserSession.user != null) {

                if (TextUtils.isEmpty(UserSession.user.userLogo)) {
                    Glide.clear(ivHead);
                    Glide.with(this).load(R.mipmap.ic_head).into(ivHead);
                } else {
                    Glide.clear(ivHead);
                    Glide.with(this).load(UserSession.user.userLogo).b(R.mipmap.ic_head).into(ivHead);
                }

                if (TextUtils.isEmpty(UserSession.user.userName)) {
                    if (!TextUtils.isEmpty(UserSession.user.cellphone)) {
                        tvPhone.setText(CommonUtils.formatPhone(UserSession.user.cellphone));
                    }
                } else {
                    tvPhone.setText(UserSession.user.userName);
                }
            } else {
                Glide.clear(ivHead);
                ivHead.setBackgroundResource(R.mipmap.ic_head);
                tvPhone.setText(loginRegString);
            }
        } else {
            Glide.clear(ivHead);
            ivHead.setBackgroundResource(R.mipmap.ic_head);
            tvPhone.setText(loginRegString);
        }
    }

    private void resetLoggedOutViews() {
        if (!CommonUtils.isLogin()) {
            tvZhima.setText("");
            tvMessage.setText("消息");
            tvUnpayBill.setText("");
            tvUndoOrder.setText("");
            tvRepair.setText("");
        }
    }

    @Override
    public void showUnreadCount(WhetherUnreadMessageVO vo) {
        if (tvMessage != null) {

            if (vo != null && vo.unreadNum > 0) {
                tvMessage.setText("消息 " + vo.unreadNum);
            } else {
                tvMessage.setText("消息");
            }
        } else {
            tvMessage.setText("消息");
        }
    }

    @Override
    public void showZhimaScore(String zmxyScore, RespFindZhimaScore zhimaScore) {
        if (tvZhima != null) {
            if (!TextUtils.isEmpty(zmxyScore)) {
                tvZhima.setText(zmxyScore);
            } else if (zhimaScore != null) {
                if (zhimaScore.score > 0) {
                    AuthState.saveZhimaScore(getContext(), zhimaScore);
                    AuthState.cacheZhimaScore(getContext(), zhimaScore);
                    tvZhima.setText(zhimaScore.score + "分");
                }

            }
        }
    }

    @Override
    public void showRepairStatus(RespPersonalItem desc) {
        if (desc != null) {
            if (tvRepair != null && !TextUtils.isEmpty(desc.nonRepairDesc)) {
                tvRepair.setText(desc.nonRepairDesc);
            } else {
                tvRepair.setText("");
            }
        } else {
            tvRepair.setText("");
        }
    }

    @Override
    public void showBillStatus(RespPersonalItem desc) {
        if (desc != null) {
            if (tvUnpayBill != null && !TextUtils.isEmpty(desc.nonBillDesc)) {
                tvUnpayBill.setText(desc.nonBillDesc);
            } else {
                tvUnpayBill.setText("");
            }
            if (tvUndoOrder != null && !TextUtils.isEmpty(desc.nonOrderDesc)) {
                tvUndoOrder.setText(desc.nonOrderDesc);
            } else {
                tvUndoOrder.setText("");
            }
        } else {
            tvUnpayBill.setText("");
            tvUndoOrder.setText("");
        }
    }

    @Override
    public void scrollToTop() {
        if (nsPersonal != null) {
            nsPersonal.b(0, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @OnClick(R.id.layout_head)
    void clickHead() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.mydata"));
        EventTracker.trackEvent(tag + "_InfoEvent", "MyDataActivity");
    }

    @OnClick(R.id.ll_wallet)
    void clickWallet() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.mywallent"));
        EventTracker.trackEvent(tag + "_WalletEvent", "MyWallentActivity");
    }

    @OnClick(R.id.ll_message)
    void clickMsg() {
        if (UserSession.user == null) {
            UserSession.loadUser(getContext());
        }
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.messagelist"));
        EventTracker.trackEvent(tag + "_MessageEvent", "MessageListActivity");
    }

    @OnClick(R.id.layout_pay_rent)
    void clickPayRent() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.billlistjoinpay"));
        EventTracker.trackEvent(tag + "_BillEvent", "BillListJoinPayActivity");
    }

    @OnClick(R.id.layout_rent_order)
    void clickRentOrder() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.orderlist"));
        EventTracker.trackEvent(tag + "_OrderEvent", "OrderListActivity");
    }

    @OnClick(R.id.layout_aftermarket)
    void clickAftermarket() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.aftermarketlist"));
        EventTracker.trackEvent(tag + "_AftermarketEvent", "AftermarketListActivity");

    }

    @OnClick(R.id.layout_setting)
    void clickSetting() {
        startForResult(4097, new Intent("com.oblabex.renter.intent.action.setting"));
        EventTracker.trackEvent(tag + "_SettingEvent", "SettingActivity");

    }

    @OnClick(R.id.layout_devsetting)
    void clickDevSetting() {
        startActivity(new Intent("com.oblabex.renter.intent.action.devmode"));

    }

    @OnClick(R.id.layout_zmxy)
    void clickZmxy() {
        if (CommonUtils.isLogin()) {

            startActivity(new Intent("com.oblabex.renter.intent.action.zhimacredit"));
            de.greenrobot.event.EventBus.getDefault().f(new ZmxyViewEvent(true));
        } else {
            startActivity(new Intent("com.oblabex.renter.intent.action.login"));

        }
    }

}
