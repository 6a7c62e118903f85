/*
 * Fills the view fields of an AddMogobaoJYCInfoFragment from an inflated layout, and later clears
 * them again. The constructor looks up each view by resource id under a given root and stores it
 * in the fragment's package-visible fields. unbind() reverses this by setting the same fields to
 * null. The binder keeps its own reference to the fragment, and unbind() uses that reference to
 * tell whether it has already run, so the two calls must come in order: construct once, unbind
 * once.
 */
package com.oblabex.renter.business.roomorder.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.EditInfoStatusLayout;
import com.oblabex.renter.widget.OfficePhoneInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;

public class AddMogobaoJYCInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind() runs. unbind() tests it for null to detect a
     * second call.
     */
    private AddMogobaoJYCInfoFragment fragment;

    /**
     * source is the root view that every id is searched under. The constructor fills all fields
     * before it returns, so the fragment can use them right afterwards.
     */
    public AddMogobaoJYCInfoFragment_ViewBinding(AddMogobaoJYCInfoFragment fragment, View source) {
        this.fragment = fragment;
        // Butterknife's findRequiredViewAsType finds the view by id under source and casts it to
        // the given class. If the id is absent or the view is of another type, it fails with an
        // error that quotes the string, such as "field 'scrollView'". A layout missing any of
        // these ids therefore stops construction instead of leaving a null field.
        fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        fragment.titleRealNameAuth = Utils.findRequiredViewAsType(source, R.id.title_realNameAuth, "field 'titleRealNameAuth'", EditInfoStatusLayout.class);
        fragment.titlePhotoAuth = Utils.findRequiredViewAsType(source, R.id.title_photoAuth, "field 'titlePhotoAuth'", EditInfoStatusLayout.class);
        fragment.titleIdInfo = Utils.findRequiredViewAsType(source, R.id.title_idInfo, "field 'titleIdInfo'", EditInfoStatusLayout.class);
        fragment.tvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'tvRenterName'", TextView.class);
        fragment.tvRenterIdCard = Utils.findRequiredViewAsType(source, R.id.tv_renter_idCard, "field 'tvRenterIdCard'", TextView.class);
        // Spinner and input rows are cast to the app's own widget classes, so the layout must
        // declare these exact classes or subclasses of them at these ids.
        fragment.tsBank = Utils.findRequiredViewAsType(source, R.id.ts_bank, "field 'tsBank'", TextSpinnerItemLayout.class);
        fragment.tiBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ti_bank_card_number, "field 'tiBankCardNumber'", TextInputTitleWithTipLayout.class);
        fragment.tiBankCardPhone = Utils.findRequiredViewAsType(source, R.id.ti_bank_card_phone, "field 'tiBankCardPhone'", TextInputTitleWithTipLayout.class);
        // The two photo blocks each bind the same four kinds of view under parallel ids: image,
        // tip text, indicator row and enclosing container.
        fragment.ivPhotoOne = Utils.findRequiredViewAsType(source, R.id.iv_photo_one, "field 'ivPhotoOne'", ImageView.class);
        fragment.tvPhotoOneTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_one_tip, "field 'tvPhotoOneTip'", TextView.class);
        fragment.llPhotoOneIndicator = Utils.findRequiredViewAsType(source, R.id.ll_photo_one_indicator, "field 'llPhotoOneIndicator'", LinearLayout.class);
        fragment.rlPhotoOne = Utils.findRequiredViewAsType(source, R.id.rl_photo_one, "field 'rlPhotoOne'", RelativeLayout.class);
        fragment.ivPhotoTwo = Utils.findRequiredViewAsType(source, R.id.iv_photo_two, "field 'ivPhotoTwo'", ImageView.class);
        fragment.tvPhotoTwoTip = Utils.findRequiredViewAsType(source, R.id.tv_photo_two_tip, "field 'tvPhotoTwoTip'", TextView.class);
        fragment.llPhotoTwoIndicator = Utils.findRequiredViewAsType(source, R.id.ll_photo_two_indicator, "field 'llPhotoTwoIndicator'", LinearLayout.class);
        fragment.rlPhotoTwo = Utils.findRequiredViewAsType(source, R.id.rl_photo_two, "field 'rlPhotoTwo'", RelativeLayout.class);
        fragment.tsEducation = Utils.findRequiredViewAsType(source, R.id.ts_education, "field 'tsEducation'", TextSpinnerItemLayout.class);
        fragment.tsMaritalStatus = Utils.findRequiredViewAsType(source, R.id.ts_marital_status, "field 'tsMaritalStatus'", TextSpinnerItemLayout.class);
        fragment.tiEmail = Utils.findRequiredViewAsType(source, R.id.ti_email, "field 'tiEmail'", TextInputTitleWithTipLayout.class);
        fragment.tiContactName = Utils.findRequiredViewAsType(source, R.id.ti_contact_name, "field 'tiContactName'", TextInputTitleWithTipLayout.class);
        fragment.tiContactPhone = Utils.findRequiredViewAsType(source, R.id.ti_contact_phone, "field 'tiContactPhone'", TextInputTitleWithTipLayout.class);
        fragment.tiCompanyName = Utils.findRequiredViewAsType(source, R.id.ti_company_name, "field 'tiCompanyName'", TextInputTitleWithTipLayout.class);
        // This company-phone field is the only one cast to OfficePhoneInputTitleWithTipLayout
        // rather than the plain text-input layout.
        fragment.opiCompanyPhone = Utils.findRequiredViewAsType(source, R.id.opi_company_phone, "field 'opiCompanyPhone'", OfficePhoneInputTitleWithTipLayout.class);
        fragment.tiCompanyAddress = Utils.findRequiredViewAsType(source, R.id.ti_company_address, "field 'tiCompanyAddress'", TextInputTitleWithTipLayout.class);
        fragment.tsCompanyProfession = Utils.findRequiredViewAsType(source, R.id.ts_company_profession, "field 'tsCompanyProfession'", TextSpinnerItemLayout.class);
        fragment.tsCompanyMonthly = Utils.findRequiredViewAsType(source, R.id.ts_company_monthly, "field 'tsCompanyMonthly'", TextSpinnerItemLayout.class);
        fragment.tsCompanyPosition = Utils.findRequiredViewAsType(source, R.id.ts_company_position, "field 'tsCompanyPosition'", TextSpinnerItemLayout.class);
        fragment.checkboxMobogaoContract = Utils.findRequiredViewAsType(source, R.id.checkbox_mobogao_contract, "field 'checkboxMobogaoContract'", CheckBox.class);
        fragment.tvMogobaoContractLink = Utils.findRequiredViewAsType(source, R.id.tv_mogobao_contract_link, "field 'tvMogobaoContractLink'", TextView.class);
    }

    @Override
    public void unbind() {
        // The fragment is read into a local and the binder's own reference is cleared first. If
        // the clearing below fails partway, a later call still reports that the bindings are
        // already cleared.
        AddMogobaoJYCInfoFragment fragment = this.fragment;
        // A second unbind(), or one on a binder whose reference is already gone, fails here
        // instead of silently doing nothing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Views
        fragment.scrollView = null;
        // The fields are cleared in the same order they were bound. Once they are null, the
        // fragment no longer holds references to these views, so any later access to a field sees
        // null.
        fragment.titleRealNameAuth = null;
        fragment.titlePhotoAuth = null;
        fragment.titleIdInfo = null;
        fragment.tvRenterName = null;
        fragment.tvRenterIdCard = null;
        fragment.tsBank = null;
        fragment.tiBankCardNumber = null;
        fragment.tiBankCardPhone = null;
        fragment.ivPhotoOne = null;
        fragment.tvPhotoOneTip = null;
        fragment.llPhotoOneIndicator = null;
        fragment.rlPhotoOne = null;
        fragment.ivPhotoTwo = null;
        fragment.tvPhotoTwoTip = null;
        fragment.llPhotoTwoIndicator = null;
        fragment.rlPhotoTwo = null;
        fragment.tsEducation = null;
        fragment.tsMaritalStatus = null;
        fragment.tiEmail = null;
        fragment.tiContactName = null;
        fragment.tiContactPhone = null;
        fragment.tiCompanyName = null;
        fragment.opiCompanyPhone = null;
        fragment.tiCompanyAddress = null;
        fragment.tsCompanyProfession = null;
        fragment.tsCompanyMonthly = null;
        fragment.tsCompanyPosition = null;
        fragment.checkboxMobogaoContract = null;
        fragment.tvMogobaoContractLink = null;
    }
}
