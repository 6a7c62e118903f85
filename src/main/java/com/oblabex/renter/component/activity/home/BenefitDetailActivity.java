/*
 * Shows the details of one benefit topic in a list. Setup beyond the toolbar waits for a Benefit
 * event: onEventMainThread creates the presenter, records the event's contextId and asks for that
 * detail. loadData later repeats the request with the stored id.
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
import com.oblabex.renter.mvp.contract.home.BenefitDetailPresenter;
import com.oblabex.renter.mvp.contract.home.BenefitDetailView;
import com.oblabex.renter.presenter.home.BenefitDetailPresenterImpl;
import com.oblabex.renter.model.homepage.Benefit;

import de.greenrobot.event.EventBus;

/**
 * "优惠专题"详情页面
 */
public class BenefitDetailActivity extends BaseActivity implements BenefitDetailView {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.rv_detail) RecyclerView rvDetail;

  BenefitDetailPresenter presenter;
  private int benefitId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // This is set ahead of super.onCreate so it is in place during BaseActivity's onCreate.
    setDefaultSetupEnabled(false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_benefit_detail);
    ButterKnife.bind(this);
    initToolbar("专题详情", toolbar);
    EventBus.getDefault().b(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().d(this);
    if (presenter != null) {
      presenter.destroy();
    }
  }

  public void onEventMainThread(Benefit event) {
    // initView runs here rather than in onCreate, so the list has no layout manager until an event
    // arrives.
    initView();
    // The id is stored so loadData can reload the same topic; until an event arrives, benefitId
    // stays 0.
    benefitId = event.contextId;
    presenter.loadDetail(event.contextId);
  }

  @Override
  public void setPresenter(BenefitDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initView() {
    if (presenter == null) {
      // Starts the new instance right away; the presenter field is only set through setPresenter.
      new BenefitDetailPresenterImpl(this).start();
    }
    rvDetail.setLayoutManager(new LinearLayoutManager(this));
    rvDetail.setHasFixedSize(true);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setAdapter(RecyclerView.Adapter adapter) {
    // If the adapter or the list is null, the call is ignored and any earlier adapter stays.
    if (adapter != null && rvDetail != null) {
      rvDetail.setAdapter(adapter);
    }
  }

  @Override
  public void loadData() {
    if (presenter != null) {
      presenter.loadDetail(benefitId);
    }
  }

  @Override
  public RecyclerView getRecyclerView() {
    return rvDetail;
  }
}
