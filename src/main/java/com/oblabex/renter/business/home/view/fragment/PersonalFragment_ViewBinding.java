/*
 * Connects PersonalFragment's layout to its fields and click handlers. Plain views are looked up
 * by id and stored on the fragment. Each clickable view is also kept in a private field here and
 * given a listener that calls the matching fragment method. The login_reg string is read from
 * resources once, at bind time. unbind nulls the fragment's view fields, then detaches every
 * listener and drops the stored views, so no later tap reaches the fragment; it can succeed only
 * once.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.widget.mgbanner.Banner;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.TextSpinnerItem;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View notificationFrameView;

  private View layoutHeadView;

  private View myPrizeView;

  private View smartHomeView;

  private View feedBackView;

  private View callLandlordView;

  private View settingView;

  private View pushSettingView;

  private View yxrSettingView;

  private View devSettingView;

  /**
   * ll_schedule has a click handler but no fragment field, so this is the only reference kept to
   * it.
   */
  private View scheduleView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'realNameTv'", TextView.class);
    target.notificationIv = Utils.findRequiredViewAsType(source, R.id.notification_iv, "field 'notificationIv'", ImageView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
    // Reused for each clickable view: it is looked up once, cast into the fragment field,
    // remembered in this class and given its listener.
    View view;
    // A missing id or a wrong view type throws, and the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.notification_frame, "field 'notificationFrame' and method 'clickMsg'");
    target.notificationFrame = Utils.castView(view, R.id.notification_frame, "field 'notificationFrame'", FrameLayout.class);
    notificationFrameView = view;
    // DebouncingOnClickListener suppresses taps that arrive back to back, so one quick double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'clickHead'");
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", ConstraintLayout.class);
    layoutHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    // Plain lookups with no listener; unbind only nulls these fields.
    target.tvEvluationTip = Utils.findRequiredViewAsType(source, R.id.tv_evluation_tip, "field 'tvEvluationTip'", TextView.class);
    target.llEvaluationTip = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_tip, "field 'llEvaluationTip'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_my_prize, "field 'llMyPrize' and method 'clickMyPrize'");
    target.llMyPrize = Utils.castView(view, R.id.ll_my_prize, "field 'llMyPrize'", TextSpinnerItem.class);
    myPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyPrize();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_smart_home, "field 'layoutSmartHome' and method 'clickSmartHome'");
    target.layoutSmartHome = Utils.castView(view, R.id.layout_smart_home, "field 'layoutSmartHome'", TextSpinnerItem.class);
    smartHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSmartHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feed_back, "field 'layoutFeedBack' and method 'clickFeedBack'");
    target.layoutFeedBack = Utils.castView(view, R.id.layout_feed_back, "field 'layoutFeedBack'", TextSpinnerItem.class);
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call_landlord, "field 'llCallLandlord' and method 'clickLandLord'");
    target.llCallLandlord = Utils.castView(view, R.id.ll_call_landlord, "field 'llCallLandlord'", TextSpinnerItem.class);
    callLandlordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLandLord();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'clickSetting'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", TextSpinnerItem.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push_setting, "field 'llPushSetting' and method 'clickPushSetting'");
    target.llPushSetting = Utils.castView(view, R.id.ll_push_setting, "field 'llPushSetting'", TextSpinnerItem.class);
    pushSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPushSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.yxr_setting, "field 'yxrSetting' and method 'clickYxrSetting'");
    target.yxrSetting = Utils.castView(view, R.id.yxr_setting, "field 'yxrSetting'", TextSpinnerItem.class);
    yxrSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYxrSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devsetting, "field 'llDevsetting' and method 'clickDevSetting'");
    target.llDevsetting = Utils.castView(view, R.id.ll_devsetting, "field 'llDevsetting'", TextSpinnerItem.class);
    devSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDevSetting();
      }
    });
    target.nsPersonal = Utils.findRequiredViewAsType(source, R.id.ns_personal, "field 'nsPersonal'", NestedScrollView.class);
    // Looked up only to attach its listener; with no fragment field to fill, no cast is made.
    view = Utils.findRequiredView(source, R.id.ll_schedule, "method 'clickSchedule'");
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSchedule();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved through the source view's resources; unbind leaves this string set.
    target.loginRegString = res.getString(R.string.login_reg);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Clearing target first means a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvPhone = null;
    target.realNameTv = null;
    target.notificationIv = null;
    target.ivBadge = null;
    target.notificationFrame = null;
    target.layoutHead = null;
    target.tvEvluationTip = null;
    target.llEvaluationTip = null;
    target.recyclerView = null;
    target.banner = null;
    target.llMyPrize = null;
    target.layoutSmartHome = null;
    target.layoutFeedBack = null;
    target.llCallLandlord = null;
    target.llSetting = null;
    target.llPushSetting = null;
    target.yxrSetting = null;
    target.llDevsetting = null;
    target.nsPersonal = null;

    // Listeners are removed as well as nulled, because a listener left on a view would still hold
    // the fragment and call its handlers on later taps.
    notificationFrameView.setOnClickListener(null);
    notificationFrameView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    myPrizeView.setOnClickListener(null);
    myPrizeView = null;
    smartHomeView.setOnClickListener(null);
    smartHomeView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    callLandlordView.setOnClickListener(null);
    callLandlordView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    pushSettingView.setOnClickListener(null);
    pushSettingView = null;
    yxrSettingView.setOnClickListener(null);
    yxrSettingView = null;
    devSettingView.setOnClickListener(null);
    devSettingView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
  }
}
