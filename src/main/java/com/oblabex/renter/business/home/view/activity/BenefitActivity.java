package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.presenter.BenefitPresenterImpl;

/**
 * Benefit topic list screen; its content arrives through setAdapter from the view contract.
 */
public class BenefitActivity extends BaseActivity implements HomeContract.BenefitListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_benefit)
    RecyclerView rvBenefit;

    HomeContract.BenefitListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the setting is in place while BaseActivity's own onCreate
        // runs.
        setSwipeBackEnable(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setPresenter(HomeContract.BenefitListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        // The new instance is discarded here, so presenter is set only through setPresenter;
        // onResume uses it without a null check.
        if (presenter == null)
            new BenefitPresenterImpl(this);
        rvBenefit.setLayoutManager(new LinearLayoutManager(this));
        rvBenefit.addItemDecoration(new BlankItemDecoration(DensityUtil.dp2px(this, 16.0f)));
        initToolbar(getString(R.string.discount_topic), toolbar);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }


    @Override
    public void setAdapter(RecyclerView.Adapter benefitListAdapter) {
        rvBenefit.setAdapter(benefitListAdapter);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvBenefit;
    }

}
