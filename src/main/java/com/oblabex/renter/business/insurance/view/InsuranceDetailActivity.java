/*
 * Shows the details of one insurance policy. onCreate binds the views and injects insuId, then
 * initData creates the presenter and asks it to load that id. The presenter answers through the
 * view methods: showLoading, showLoadFailed, showDetail or hideContent. showDetail fills the
 * header texts, builds one row per base item inside a linear container, and hands the grouped
 * other items to an expandable list. It also keeps headerInfo so that a click on the protocol row
 * can open its help URL, and onDestroy passes cleanup to the presenter.
 */
package com.oblabex.renter.business.insurance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingod.antipyretic.library.AntipyreticInjector;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.insurance.adapter.InsuranceDetailInfoAdapter;
import com.oblabex.renter.business.insurance.contract.detail.InsuranceDetailPresenter;
import com.oblabex.renter.business.insurance.contract.detail.InsuranceDetailView;
import com.oblabex.renter.business.insurance.presenter.InsuranceDetailPresenterImpl;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.insurance.DetailHeaderInfo;
import com.oblabex.renter.model.insurance.RespInsuranceDetail;
import com.oblabex.renter.widget.NestedExpandaleListView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailActivity extends BaseActivity implements InsuranceDetailView {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_number)
    TextView tvInsuranceNumber;
    @BindView(R.id.tv_insurance_company)
    TextView tvInsuranceCompany;
    @BindView(R.id.image_status)
    ImageView imageStatus;
    @BindView(R.id.ll_insurance_group)
    LinearLayout llInsuranceGroup;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.elv_insurance_detail)
    NestedExpandaleListView elvInsuranceDetail;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Replaced with a new adapter on each showDetail call that brings a non-empty otherInfos.
     */
    private InsuranceDetailInfoAdapter adapter;

    InsuranceDetailPresenter presenter;
    /**
     * Holds the last header received. It stays null until showDetail gets one, and gotoProtocal
     * does nothing while it is null.
     */
    private DetailHeaderInfo headerInfo;

    /**
     * Filled from the insuId query parameter of the launch URI during injection. It stays null
     * when the intent has no data URI, and is then passed to loadDetail as null.
     */
    String insuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_detail);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. inject must come before initData so that insuId is set before the load starts.
        ButterKnife.bind(this);
        AntipyreticInjector.inject(this);
        initData();
    }

    @Override
    public void initData() {
        initToolBar(getString(R.string.insurance_detail), toolBar);
        // the presenter hands itself back through setPresenter
        new InsuranceDetailPresenterImpl(this);
        // presenter is non-null here only if the constructor above has already called
        // setPresenter.
        presenter.loadDetail(insuId);
    }

    @Override
    public void setPresenter(InsuranceDetailPresenter presenter) {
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
     * Reuses the loading overlay to show the failure: the spinner is hidden, the failure icon is
     * shown and the reason becomes the tips text.
     */
    @Override
    public void showLoadFailed(String reason) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(reason);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showDetail(RespInsuranceDetail data) {
        // A null response hides the scroll content instead of showing empty sections.
        if (data != null) {
            hideLoading();
            nsv.setVisibility(View.VISIBLE);
            if (data.headerInfo != null) {
                headerInfo = data.headerInfo;
                // Each header field is shown only when it is non-empty. For example, a blank
                // policyNo hides tvInsuranceNumber rather than leaving an empty line, and an empty
                // icon URL leaves imageStatus unchanged.
                if (!TextUtils.isEmpty(headerInfo.insuStatusIconURL)) {
                    Glide.with(this).load(headerInfo.insuStatusIconURL).into(imageStatus);
                }
                if (!TextUtils.isEmpty(headerInfo.insuTitle)) {
                    tvInsuranceName.setVisibility(View.VISIBLE);
                    tvInsuranceName.setText(headerInfo.insuTitle);
                } else {
                    tvInsuranceName.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(headerInfo.policyNo)) {
                    tvInsuranceNumber.setVisibility(View.VISIBLE);
                    tvInsuranceNumber.setText(headerInfo.policyNo);
                } else {
                    tvInsuranceNumber.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(headerInfo.insuCompany)) {
                    tvInsuranceCompany.setVisibility(View.VISIBLE);
                    tvInsuranceCompany.setText(headerInfo.insuCompany);
                } else {
                    tvInsuranceCompany.setVisibility(View.GONE);
                }
            }

            if (data.baseInfos != null && data.baseInfos.size() > 0) {
                // Cleared first so that a repeated showDetail does not append duplicate rows. Each
                // ItemVo becomes one inflated name/value row.
                llInsuranceGroup.removeAllViews();
                for (ItemVo itemVo : data.baseInfos) {
                    View item = View.inflate(this, R.layout.item_insurance_detail, null);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                    TextView tvValue = (TextView) item.findViewById(R.id.tv_value);

                    tvName.setText(itemVo.itemName);
                    tvValue.setText(itemVo.itemValue);
                    llInsuranceGroup.addView(item);
                }
            } else {
                llInsuranceGroup.setVisibility(View.GONE);
            }

            if (data.otherInfos == null || data.otherInfos.isEmpty()) {
                elvInsuranceDetail.setVisibility(View.GONE);
            } else {
                elvInsuranceDetail.setVisibility(View.VISIBLE);
                // Children are collected in group order, so index i holds the items of otherInfos
                // group i. For example, groups with 3 and 1 items give a list of two lists sized 3
                // and 1.
                List<List<ItemVo>> list = new ArrayList<>();
                for (int i = 0; i < data.otherInfos.size(); i++) {
                    list.add(i, data.otherInfos.get(i).items);
                }
                adapter = new InsuranceDetailInfoAdapter(this, data.otherInfos, list);
                elvInsuranceDetail.setAdapter(adapter);
            }

        } else {
            hideContent();
        }
    }

    @OnClick(R.id.ll_protocol)
    public void gotoProtocal() {
        // Acts only after a header with a non-empty helpURL has arrived. The URL is sent as the
        // "url" extra to whichever activity handles the custom browser action.
        if (headerInfo != null && !TextUtils.isEmpty(headerInfo.helpURL)) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
            intent.putExtra("url", headerInfo.helpURL);
            startActivity(intent);
        }

    }

    @Override
    public void hideContent() {
        nsv.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because presenter is set only through setPresenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
