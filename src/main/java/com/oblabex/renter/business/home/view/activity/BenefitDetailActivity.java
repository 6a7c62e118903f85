/*
 * Shows the details of one benefit topic, reached through the /home/topic route. The topic id
 * arrives either by router injection into contextId or in a sticky Benefit event. Whichever source
 * first supplies a positive id sets up the list and asks the presenter to load that id. Once
 * contextId is positive, later events are ignored. The presenter fills the list through setAdapter
 * and can replace the toolbar title through showTitle.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Router;
import com.garmetor.router.core.RouterManager;
import com.garmetor.lib.mgutils.DensityUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.presenter.BenefitDetailPresenterImpl;
import com.oblabex.renter.model.homepage.Benefit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("/home/topic")
public class BenefitDetailActivity extends BaseActivity implements HomeContract.BenefitDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    HomeContract.BenefitDetailPresenter presenter;

    /**
     * Id of the topic being shown; 0 means none has been received yet.
     */
    int contextId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_detail);
        ButterKnife.bind(this);
        // Injection must run before the check below; unless it sets contextId, the field stays at
        // its default 0.
        RouterManager.inject(this);
        initToolBar(getString(R.string.details_topic), toolbar);
        // With a routed id the detail is loaded here. Otherwise loading waits for a Benefit event.
        if (contextId > 0) {
            initView();
            presenter.loadDetail(contextId);
        }
        // Registering last means a sticky Benefit event posted earlier is delivered only after the
        // views are bound. The check in the handler keeps a routed load from starting twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Benefit benefit) {
        // A positive id means loading already began, either from the route or from an earlier
        // event, so this event is dropped.
        if (contextId > 0) {
            return;
        }
        initView();
        // The id is stored before loading so that any later sticky delivery returns early.
        contextId = benefit.contextId;
        presenter.loadDetail(benefit.contextId);
    }

    @Override
    public void setPresenter(HomeContract.BenefitDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        if (presenter == null)
            new BenefitDetailPresenterImpl(this).start();
        rvDetail.setLayoutManager(new LinearLayoutManager(this));
        rvDetail.setHasFixedSize(true);
        rvDetail.addItemDecoration(new BlankItemDecoration(DensityUtil.dp2px(this, 16.0f)));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter benefitDetailListAdapter) {
        // A null adapter is ignored rather than clearing the current list.
        if (benefitDetailListAdapter != null && rvDetail != null) {
            rvDetail.setAdapter(benefitDetailListAdapter);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvDetail;
    }

    @Override
    public void showTitle(String title) {
        // An empty title keeps the one set in onCreate.
        if (!TextUtils.isEmpty(title)) {
            initToolBar(title, toolbar);
        }
    }
}
