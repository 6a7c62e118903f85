/*
 * Shows the credit rent home screen. onCreate inflates the layout, injects route data, binds views
 * and calls init, which sets up the toolbar, creates the presenter and asks it to load data. The
 * presenter reports back through the view callbacks: showContent fills in the amounts, status
 * colours, tip line, header banner and a row of action buttons; erroLoading turns the loading area
 * into a failure message; hideContent hides the content area. The last response is kept in
 * creditRentHome, and the click handlers read it and do nothing until it is set. onDestroy
 * releases the presenter.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.creditrent.contract.CreditRentHomePresenter;
import com.oblabex.renter.creditrent.contract.CreditRentHomeView;
import com.oblabex.renter.creditrent.presenter.CreditHomePresenter;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.ButtonStyle;
import com.oblabex.renter.model.creditrent.RespCreditRentHome;
import com.oblabex.renter.room.view.activity.RoomListRequest;

import java.util.List;

@Route("/creditrent/creditrenthome")
public class CreditRentHomeActivity extends BaseActivity implements CreditRentHomeView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imge_top_bg)
    ImageView imgeTopBg;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;
    @BindView(R.id.imge_bottom_bg)
    ImageView imgeBottomBg;
    @BindView(R.id.bg_xyz_top_txt)
    ImageView bgXyzTopTxt;
    @BindView(R.id.imge_use_help)
    ImageView imgeUseHelp;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.tv_amout)
    TextView tvAmout;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_period_record)
    TextView tvPeriodRecord;
    @BindView(R.id.tv_unable_tip)
    TextView tvUnableTip;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_head_ad)
    TextView tvHeadAd;
    @BindView(R.id.ll_head_ad)
    LinearLayout llHeadAd;
    /**
     * Set through setPresenter. init relies on it being set while the presenter is constructed,
     * and onDestroy checks it for null.
     */
    CreditRentHomePresenter presenter;
    /**
     * Latest response passed to showContent. It is null before any load or after a null response,
     * and either case makes both click handlers return early.
     */
    private RespCreditRentHome creditRentHome;

    @Override
    public void setPresenter(CreditRentHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Only called from showContent, once a non-null response arrives.
     */
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        clContent.setVisibility(View.GONE);
    }

    @Override
    public void showContent(RespCreditRentHome rentHome) {

        // Stored before the null check, so a null response also clears the field and disables the
        // click handlers.
        creditRentHome = rentHome;

        if (creditRentHome!=null){

            hideLoading();
            clContent.setVisibility(View.VISIBLE);

            // An empty amount leaves the previous text in place rather than blanking it.
            if (!TextUtils.isEmpty(creditRentHome.creditLimit)) {
                tvTotalAmount.setText("总额度:  " + creditRentHome.creditLimit);
            }

            if(!TextUtils.isEmpty(creditRentHome.remainAmount)){
                tvAmout.setText(creditRentHome.remainAmount);
            }

            renderButtons(creditRentHome.buttonList);

            imgeBottomBg.setVisibility(View.VISIBLE);
            // Both colours are resolved here so that either status branch below can apply them.
            int normalColor=androidx.core.content.ContextCompat.getColor(this, R.color.tx_color_black_light);
            int disableColor =androidx.core.content.ContextCompat.getColor(this, R.color.tx_color_gray_dark);

            // A creditStatus of "2" greys out the title and both amounts. The tip line shows
            // creditStatusDesc when it is present, and the placeholder then grows from 90 to 110
            // dp to make room for it.
            if(TextUtils.equals("2",creditRentHome.creditStatus)){
                tvTitleDesc.setTextColor(disableColor);
                tvAmout.setTextColor(disableColor);
                tvTotalAmount.setTextColor(disableColor);

                if(!TextUtils.isEmpty(creditRentHome.creditStatusDesc)){
                    setViewHeight(this,viewPlaceHolder,110);
                    tvUnableTip.setVisibility(View.VISIBLE);
                    tvUnableTip.setText(creditRentHome.creditStatusDesc);
                }else{
                    setViewHeight(this,viewPlaceHolder,90);
                    tvUnableTip.setVisibility(View.GONE);
                }

            }else {

                // Otherwise the tip appears only when repayStatus is "2" and a description exists;
                // the text keeps the normal colour either way.
                if(TextUtils.equals(creditRentHome.repayStatus,"2")) {
                    if(!TextUtils.isEmpty(creditRentHome.creditStatusDesc)){
                        setViewHeight(this,viewPlaceHolder,110);
                        tvUnableTip.setVisibility(View.VISIBLE);
                        tvUnableTip.setText(creditRentHome.creditStatusDesc);
                    }else{
                        setViewHeight(this,viewPlaceHolder,90);
                        tvUnableTip.setVisibility(View.GONE);
                    }
                }else {
                    setViewHeight(this,viewPlaceHolder,90);
                    tvUnableTip.setVisibility(View.GONE);
                }
                tvTitleDesc.setTextColor(normalColor);
                tvAmout.setTextColor(normalColor);
                tvTotalAmount.setTextColor(normalColor);

            }


            // The header banner needs a non-empty headerName. A click route is attached only when
            // headerValue is also non-empty.
            if (creditRentHome.headerAreaDTO!=null&&!TextUtils.isEmpty(creditRentHome.headerAreaDTO.headerName)){
                llHeadAd.setVisibility(View.VISIBLE);
                tvHeadAd.setText(creditRentHome.headerAreaDTO.headerName);

                if (!TextUtils.isEmpty(creditRentHome.headerAreaDTO.headerValue)){
                    llHeadAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field at click time, so it follows the latest response
                            // rather than the one present when the listener was set.
                            RouterUtil.commonRouter(CreditRentHomeActivity.this, creditRentHome.headerAreaDTO.headerValue,"");
                        }
                    });
                }
            }else{
                llHeadAd.setVisibility(View.GONE);
            }

        }else{

            // A null response hides the content area but leaves the loading area as it was.
            hideContent();
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_home);

        // Route injection and view binding must come before init, because init uses toolbar and
        // the presenter's callbacks use the bound views.
        RouteTable.inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        initToolBar(getString(R.string.credit_rent), toolbar);
        // The new presenter is not stored here. The next line depends on it having been passed
        // back through setPresenter during construction; otherwise presenter would be null.
        new CreditHomePresenter(this);
        presenter.loadCreditRentHome();
    }

    @Override
    public void erroLoading(String msg) {
        // Reuses the loading area as an error panel: the spinner is hidden, the failure image is
        // shown and msg is placed in the tips text.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked so that destruction does not fail if no presenter was registered.
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @OnClick(R.id.tv_period_record)
    void clickPeriodRecord(){
        // Ignored until a response has been shown.
        if (creditRentHome==null)return;
        PeriodRecordRoute.create().build().navigate(this);

    }


    @OnClick(R.id.imge_use_help)
    void clickHelp(){
        // Needs both a loaded response and a non-empty help link before routing.
        if(creditRentHome==null||TextUtils.isEmpty(creditRentHome.helpUrl)){
            return;
        }
        RouterUtil.commonRouter(this, creditRentHome.helpUrl,"");
    }


    /**
     * Rebuilds the action row from the response, one button per list entry in list order.
     */
    private void renderButtons(List<ButtonStyle> buttonStyles) {
        // A null or empty list returns before removeAllViews, so buttons from an earlier response
        // stay visible.
        if (buttonStyles == null || buttonStyles.isEmpty()) {
            return;
        }
        llButton.removeAllViews();

        for (int i = 0; i < buttonStyles.size(); i++) {

            final ButtonStyle style = buttonStyles.get(i);

            // A WRAP_CONTENT width with weight 1 makes the buttons share the row's spare space
            // equally. The MATCH_PARENT height is overridden by a fixed 44 dp, with 5 dp side
            // margins and 2 dp top and bottom margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.height = AppUtil.dpToPx(this, 44);
            layoutParams.setMargins(AppUtil.dpToPx(this, 5), AppUtil.dpToPx(this, 2), AppUtil.dpToPx(this, 5), AppUtil.dpToPx(this, 2));

            Button button = new Button(this);
            // A buttonStyle of "0" uses the outlined rect drawable with the fixed accent text
            // colour. Any other value, null included, uses the filled drawable with white text.
            if (TextUtils.equals(style.buttonStyle, "0")) {
                button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_corner_rect_green));
                button.setTextColor(Color.parseColor("#01C7CF"));
            } else {
                button.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.btn_corner_green));
                button.setTextColor(Color.parseColor("#ffffff"));
            }
            button.setText(style.buttonTitle);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dispatches on the type string: "1" opens the room list with pay types "[3]",
                    // "5" refreshes the bill list for the current orderId, and "10" opens the
                    // repayment list. Any other type does nothing.
                    if (TextUtils.equals(style.type, "1")) {
                        RoomListRequest.newBuilder().setPayTypes("[3]").build().navigate(CreditRentHomeActivity.this);
                    } else if (TextUtils.equals(style.type, "5")) {
                        RefreshNavigator.refreshBillList(CreditRentHomeActivity.this,"CreditRentHomeActivity",true,0,creditRentHome.orderId);
                    }else if(TextUtils.equals(style.type,"10")){
                        RepaymentListRoute.create().build().navigate(CreditRentHomeActivity.this);
                    }

                }
            });
            llButton.addView(button);
        }

    }


    /**
     * Converts the height from dp to pixels and reapplies the params so the layout picks up the
     * change. It relies on the view already having layout params from inflation.
     */
    private void setViewHeight(Context context, View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = AppUtil.dpToPx(context, height);
        view.setLayoutParams(layoutParams);
    }
}
