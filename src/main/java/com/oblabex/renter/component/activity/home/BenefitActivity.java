/*
 * Shows the benefit topics in a vertical list whose adapter is supplied through setAdapter.
 * Otherwise the activity mostly forwards lifecycle calls to its presenter: start on every resume,
 * loadBenefits from loadData, and destroy in onDestroy.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.mvp.contract.home.BenefitPresenter;
import com.oblabex.renter.mvp.contract.home.BenefitView;
import com.oblabex.renter.presenter.home.BenefitPresenterImpl;

/**
 * "优惠专题"页面
 */
public class BenefitActivity extends BaseActivity implements BenefitView {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.rv_benefit) RecyclerView rvBenefit;

  BenefitPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This is set before super.onCreate so the flag is already in place while BaseActivity's own
    // onCreate runs.
    setDefaultSetupEnabled(false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_benefit);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  public void setPresenter(BenefitPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initView() {
    if (presenter == null) {
     // The instance is not kept here; presenter is only assigned through setPresenter.
     new BenefitPresenterImpl(this);
    }
    rvBenefit.setLayoutManager(new LinearLayoutManager(this));
    initToolbar("优惠专题", toolbar);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on each resume, not just the first, so returning to the screen starts the
    // presenter again.
    presenter.start();
  }

  @Override
  public void loadData() {
    // Does nothing until a presenter is set.
    if (presenter != null) {
      presenter.loadBenefits();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.destroy();
    }
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    rvBenefit.setAdapter(adapter);
  }

  @Override
  public RecyclerView getRecyclerView() {
    return rvBenefit;
  }
}
