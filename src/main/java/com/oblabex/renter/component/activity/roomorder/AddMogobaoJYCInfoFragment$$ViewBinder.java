/*
 * Connects each view field of the fragment to its view in the inflated layout, and later drops
 * those references again. bind looks up each id through the finder and casts the result to the
 * field's declared type; Butter Knife's findRequiredView fails with an error naming the field when
 * a required view is absent. unbind sets the same thirty fields back to null. The two methods must
 * stay in step, so a field added to one needs the matching line in the other.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.view.View;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class AddMogobaoJYCInfoFragment$$ViewBinder<T extends com.oblabex.renter.component.activity.roomorder.AddMogobaoJYCInfoFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Runs after the fragment's layout has been inflated; source is the root the finder searches.
   * The order of the lookups does not change the result, but each cast has to match the type the
   * fragment declares for that field, or castView fails for that field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused as a scratch variable for every lookup. The quoted text is only the label
    // that appears in the error when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.title_realNameAuth, "field 'titleRealNameAuth'");
    target.titleRealNameAuth = finder.castView(view, R.id.title_realNameAuth, "field 'titleRealNameAuth'");
    view = finder.findRequiredView(source, R.id.title_photoAuth, "field 'titlePhotoAuth'");
    target.titlePhotoAuth = finder.castView(view, R.id.title_photoAuth, "field 'titlePhotoAuth'");
    view = finder.findRequiredView(source, R.id.title_idInfo, "field 'titleIdInfo'");
    target.titleIdInfo = finder.castView(view, R.id.title_idInfo, "field 'titleIdInfo'");
    view = finder.findRequiredView(source, R.id.tv_renter_name, "field 'tvRenterName'");
    target.tvRenterName = finder.castView(view, R.id.tv_renter_name, "field 'tvRenterName'");
    view = finder.findRequiredView(source, R.id.tv_renter_idCard, "field 'tvRenterIdCard'");
    target.tvRenterIdCard = finder.castView(view, R.id.tv_renter_idCard, "field 'tvRenterIdCard'");
    view = finder.findRequiredView(source, R.id.ts_bank, "field 'tsBank'");
    target.tsBank = finder.castView(view, R.id.ts_bank, "field 'tsBank'");
    view = finder.findRequiredView(source, R.id.ti_bank_card_number, "field 'tiBankCardNumber'");
    target.tiBankCardNumber = finder.castView(view, R.id.ti_bank_card_number, "field 'tiBankCardNumber'");
    view = finder.findRequiredView(source, R.id.ti_bank_card_phone, "field 'tiBankCardPhone'");
    target.tiBankCardPhone = finder.castView(view, R.id.ti_bank_card_phone, "field 'tiBankCardPhone'");
    view = finder.findRequiredView(source, R.id.iv_photo_one, "field 'ivPhotoOne'");
    target.ivPhotoOne = finder.castView(view, R.id.iv_photo_one, "field 'ivPhotoOne'");
    view = finder.findRequiredView(source, R.id.tv_photo_one_tip, "field 'tvPhotoOneTip'");
    target.tvPhotoOneTip = finder.castView(view, R.id.tv_photo_one_tip, "field 'tvPhotoOneTip'");
    view = finder.findRequiredView(source, R.id.ll_photo_one_indicator, "field 'llPhotoOneIndicator'");
    target.llPhotoOneIndicator = finder.castView(view, R.id.ll_photo_one_indicator, "field 'llPhotoOneIndicator'");
    view = finder.findRequiredView(source, R.id.rl_photo_one, "field 'rlPhotoOne'");
    target.rlPhotoOne = finder.castView(view, R.id.rl_photo_one, "field 'rlPhotoOne'");
    view = finder.findRequiredView(source, R.id.iv_photo_two, "field 'ivPhotoTwo'");
    target.ivPhotoTwo = finder.castView(view, R.id.iv_photo_two, "field 'ivPhotoTwo'");
    view = finder.findRequiredView(source, R.id.tv_photo_two_tip, "field 'tvPhotoTwoTip'");
    target.tvPhotoTwoTip = finder.castView(view, R.id.tv_photo_two_tip, "field 'tvPhotoTwoTip'");
    view = finder.findRequiredView(source, R.id.ll_photo_two_indicator, "field 'llPhotoTwoIndicator'");
    target.llPhotoTwoIndicator = finder.castView(view, R.id.ll_photo_two_indicator, "field 'llPhotoTwoIndicator'");
    view = finder.findRequiredView(source, R.id.rl_photo_two, "field 'rlPhotoTwo'");
    target.rlPhotoTwo = finder.castView(view, R.id.rl_photo_two, "field 'rlPhotoTwo'");
    view = finder.findRequiredView(source, R.id.ts_education, "field 'tsEducation'");
    target.tsEducation = finder.castView(view, R.id.ts_education, "field 'tsEducation'");
    view = finder.findRequiredView(source, R.id.ts_marital_status, "field 'tsMaritalStatus'");
    target.tsMaritalStatus = finder.castView(view, R.id.ts_marital_status, "field 'tsMaritalStatus'");
    view = finder.findRequiredView(source, R.id.ti_email, "field 'tiEmail'");
    target.tiEmail = finder.castView(view, R.id.ti_email, "field 'tiEmail'");
    view = finder.findRequiredView(source, R.id.ti_contact_name, "field 'tiContactName'");
    target.tiContactName = finder.castView(view, R.id.ti_contact_name, "field 'tiContactName'");
    view = finder.findRequiredView(source, R.id.ti_contact_phone, "field 'tiContactPhone'");
    target.tiContactPhone = finder.castView(view, R.id.ti_contact_phone, "field 'tiContactPhone'");
    view = finder.findRequiredView(source, R.id.ti_company_name, "field 'tiCompanyName'");
    target.tiCompanyName = finder.castView(view, R.id.ti_company_name, "field 'tiCompanyName'");
    // The office phone widget is cast like the other fields; its class comes from the declared
    // type of opiCompanyPhone, not from anything in this call.
    view = finder.findRequiredView(source, R.id.opi_company_phone, "field 'opiCompanyPhone'");
    target.opiCompanyPhone = finder.castView(view, R.id.opi_company_phone, "field 'opiCompanyPhone'");
    view = finder.findRequiredView(source, R.id.ti_company_address, "field 'tiCompanyAddress'");
    target.tiCompanyAddress = finder.castView(view, R.id.ti_company_address, "field 'tiCompanyAddress'");
    view = finder.findRequiredView(source, R.id.ts_company_profession, "field 'tsCompanyProfession'");
    target.tsCompanyProfession = finder.castView(view, R.id.ts_company_profession, "field 'tsCompanyProfession'");
    view = finder.findRequiredView(source, R.id.ts_company_monthly, "field 'tsCompanyMonthly'");
    target.tsCompanyMonthly = finder.castView(view, R.id.ts_company_monthly, "field 'tsCompanyMonthly'");
    view = finder.findRequiredView(source, R.id.ts_company_position, "field 'tsCompanyPosition'");
    target.tsCompanyPosition = finder.castView(view, R.id.ts_company_position, "field 'tsCompanyPosition'");
    // The agreement checkbox bound here is read by the fragment before it submits, and the link
    // text next to it opens the agreement page.
    view = finder.findRequiredView(source, R.id.checkbox_mobogao_contract, "field 'checkboxMobogaoContract'");
    target.checkboxMobogaoContract = finder.castView(view, R.id.checkbox_mobogao_contract, "field 'checkboxMobogaoContract'");
    view = finder.findRequiredView(source, R.id.tv_mogobao_contract_link, "field 'tvMogobaoContractLink'");
    target.tvMogobaoContractLink = finder.castView(view, R.id.tv_mogobao_contract_link, "field 'tvMogobaoContractLink'");
  }

  /**
   * Clears every reference bind assigned, so the fragment no longer holds the views once they are
   * discarded. After this call each of these fields is null, and code that touches them would
   * throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.titleRealNameAuth = null;
    target.titlePhotoAuth = null;
    target.titleIdInfo = null;
    target.tvRenterName = null;
    target.tvRenterIdCard = null;
    target.tsBank = null;
    target.tiBankCardNumber = null;
    target.tiBankCardPhone = null;
    target.ivPhotoOne = null;
    target.tvPhotoOneTip = null;
    target.llPhotoOneIndicator = null;
    target.rlPhotoOne = null;
    target.ivPhotoTwo = null;
    target.tvPhotoTwoTip = null;
    target.llPhotoTwoIndicator = null;
    target.rlPhotoTwo = null;
    target.tsEducation = null;
    target.tsMaritalStatus = null;
    target.tiEmail = null;
    target.tiContactName = null;
    target.tiContactPhone = null;
    target.tiCompanyName = null;
    target.opiCompanyPhone = null;
    target.tiCompanyAddress = null;
    target.tsCompanyProfession = null;
    target.tsCompanyMonthly = null;
    target.tsCompanyPosition = null;
    target.checkboxMobogaoContract = null;
    target.tvMogobaoContractLink = null;
  }
}
