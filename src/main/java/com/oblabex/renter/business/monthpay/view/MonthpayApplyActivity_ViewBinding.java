/*
 * Connects 29 fields of MonthpayApplyActivity to views of its layout and routes six clickable
 * views to its handler methods, then reverses all of it in unbind. The constructor does one lookup
 * per field, and each lookup throws if the view is missing or of the wrong type. Each clickable
 * view gets a debouncing listener that calls the matching activity method and is kept in a field
 * of its own. unbind first clears the target, then nulls every bound field on the activity, then
 * detaches the six listeners.
 */
package com.oblabex.renter.business.monthpay.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.foregroundview.ForegroundImageView;

public class MonthpayApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that to refuse a second call.
   */
  private MonthpayApplyActivity target;

  /**
   * These six View fields keep the clickable views only so that unbind can remove their listeners.
   */
  private View selectBankCardView;

  private View idcardFrontView;

  private View idcardBackView;

  private View agreementView;

  private View uniView;

  private View payView;

  /**
   * Every lookup is required: a missing ID or a view of another type throws here, before the
   * activity can use any field.
   */
  public MonthpayApplyActivity_ViewBinding(final MonthpayApplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // For a clickable view, the plain View is found first, then cast for the field, saved for
    // unbind and given a listener; other fields use a single typed lookup.
    view = Utils.findRequiredView(source, R.id.layout_selectBankCard, "field 'layoutSelectBankCard' and method 'selectBankCard'");
    target.layoutSelectBankCard = Utils.castView(view, R.id.layout_selectBankCard, "field 'layoutSelectBankCard'", RelativeLayout.class);
    selectBankCardView = view;
    // Debounced: further clicks are ignored until the listener's posted reset runs, so a double
    // tap calls selectBankCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBankCard();
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.layoutContractPic = Utils.findRequiredViewAsType(source, R.id.layout_contractPic, "field 'layoutContractPic'", FlexboxLayout.class);
    target.layoutUniExtra = Utils.findRequiredViewAsType(source, R.id.layout_uni_extra, "field 'layoutUniExtra'", LinearLayout.class);
    // Unlike the other et_ fields, which are cast to EditText, et_name is cast to TextView, so the
    // layout view must be a TextView or a subclass.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    // The image and its surrounding FrameLayout are separate fields; only the frame receives
    // clicks.
    target.imgIdcardFront = Utils.findRequiredViewAsType(source, R.id.img_idcard_front, "field 'imgIdcardFront'", ForegroundImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_idcard_front, "field 'layoutIdcardFront' and method 'selectIdcardFront'");
    target.layoutIdcardFront = Utils.castView(view, R.id.layout_idcard_front, "field 'layoutIdcardFront'", FrameLayout.class);
    idcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIdcardFront();
      }
    });
    target.imgIdcardBack = Utils.findRequiredViewAsType(source, R.id.img_idcard_back, "field 'imgIdcardBack'", ForegroundImageView.class);
    // Calls the activity's selectIdcardBackt, so that method name and this call must change
    // together.
    view = Utils.findRequiredView(source, R.id.layout_idcard_back, "field 'layoutIdcardBack' and method 'selectIdcardBackt'");
    target.layoutIdcardBack = Utils.castView(view, R.id.layout_idcard_back, "field 'layoutIdcardBack'", FrameLayout.class);
    idcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectIdcardBackt();
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'etIdCard'", EditText.class);
    target.etBankcard = Utils.findRequiredViewAsType(source, R.id.et_bankcard, "field 'etBankcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.switchAutopay = Utils.findRequiredViewAsType(source, R.id.switch_autopay, "field 'switchAutopay'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layout_uni, "field 'layoutUni' and method 'clickUni'");
    target.layoutUni = Utils.castView(view, R.id.layout_uni, "field 'layoutUni'", RelativeLayout.class);
    uniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUni();
      }
    });
    target.etUniName = Utils.findRequiredViewAsType(source, R.id.et_uni_name, "field 'etUniName'", EditText.class);
    target.etUniTel = Utils.findRequiredViewAsType(source, R.id.et_uni_tel, "field 'etUniTel'", EditText.class);
    target.etUniAddr = Utils.findRequiredViewAsType(source, R.id.et_uni_addr, "field 'etUniAddr'", EditText.class);
    // cbAgreement gets no listener here; tapping the tvAgreement text calls checkAgreement
    // instead.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'checkAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkAgreement();
      }
    });
    // btnPay is routed to pay(); like the other listeners it is debounced, so a fast double tap
    // calls pay() once.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    // The remaining containers and fields are bound with no listeners attached.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ScrollView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.layoutContractPicDesc = Utils.findRequiredViewAsType(source, R.id.layout_contractPic_desc, "field 'layoutContractPicDesc'", LinearLayout.class);
    target.etUniTelCode = Utils.findRequiredViewAsType(source, R.id.et_uni_tel_code, "field 'etUniTelCode'", EditText.class);
    target.layoutFrontIdcard = Utils.findRequiredViewAsType(source, R.id.layout_frontIdcard, "field 'layoutFrontIdcard'", LinearLayout.class);
    target.layoutBackIdcard = Utils.findRequiredViewAsType(source, R.id.layout_backIdcard, "field 'layoutBackIdcard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MonthpayApplyActivity target = this.target;
    // A second call throws here instead of failing later on the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 29 view fields on the activity is set back to null, so any code that runs after
    // unbind must null-check them.
    target.toolbar = null;
    target.appBar = null;
    target.layoutSelectBankCard = null;
    target.tvBankName = null;
    target.layoutContractPic = null;
    target.layoutUniExtra = null;
    target.etName = null;
    target.imgIdcardFront = null;
    target.layoutIdcardFront = null;
    target.imgIdcardBack = null;
    target.layoutIdcardBack = null;
    target.etIdCard = null;
    target.etBankcard = null;
    target.etPhone = null;
    target.switchAutopay = null;
    target.layoutUni = null;
    target.etUniName = null;
    target.etUniTel = null;
    target.etUniAddr = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnPay = null;
    target.layoutContent = null;
    target.layoutPay = null;
    target.layoutError = null;
    target.layoutContractPicDesc = null;
    target.etUniTelCode = null;
    target.layoutFrontIdcard = null;
    target.layoutBackIdcard = null;

    // Listeners are removed last, so the views no longer hold the activity through the anonymous
    // listener classes.
    selectBankCardView.setOnClickListener(null);
    selectBankCardView = null;
    idcardFrontView.setOnClickListener(null);
    idcardFrontView = null;
    idcardBackView.setOnClickListener(null);
    idcardBackView = null;
    uniView.setOnClickListener(null);
    uniView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
