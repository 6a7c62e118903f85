/*
 * Shows the user's list of period records and opens the detail screen for a tapped record.
 * onCreate inflates the layout, binds views, sets up the toolbar and the RecyclerView adapter,
 * then init creates the presenter and asks it to load records. The presenter answers through the
 * PeriodRecordView callbacks: showLoading, showContent with the response, or erroLoading with a
 * message. The list on screen lives in periodList, which the adapter's constructor receives and
 * the click handler reads at click time.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.creditrent.adapter.PeriodRecordAdapter;
import com.oblabex.renter.creditrent.contract.PeriodRecordPresenter;
import com.oblabex.renter.creditrent.contract.PeriodRecordView;
import com.oblabex.renter.model.creditrent.PeriodRecord;
import com.oblabex.renter.model.creditrent.RespPeriodRecord;

import java.util.ArrayList;
import java.util.List;

@Route("/creditrent/periodrecord")
public class PeriodRecordActivity extends BaseActivity implements PeriodRecordView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_period_record)
    RecyclerView rvPeriodRecord;
    @BindView(R.id.ll_no_period_record)
    LinearLayout llNoPeriodRecord;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Package visible and assigned only in setPresenter; init needs that assignment before it
     * calls loadPeriodRecords.
     */
    PeriodRecordPresenter presenter;

    private RespPeriodRecord respPeriodRecord;
    private List<PeriodRecord> periodList = new ArrayList<>();
    private PeriodRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView fields in
        // it.
        setContentView(R.layout.activity_period_record);
        RouteTable.inject(this);
        ButterKnife.bind(this);
        initToolBar(getString(R.string.period_record), toolbar);
        // initView runs before init so the adapter is attached before any load result arrives.
        initView();
        init();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPeriodRecord.setLayoutManager(layoutManager);
        adapter = new PeriodRecordAdapter(this, periodList);
        adapter.setItemClickListener(new PeriodRecordAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The field is read at click time, so the position indexes whatever list
                // showContent last stored.
                if (!periodList.isEmpty()) {
                    PeriodRecordDetailRoute.create().setLendId(periodList.get(position).lendId).build().navigate(PeriodRecordActivity.this);
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {
                // do nothing;
            }
        });
        rvPeriodRecord.setAdapter(adapter);
    }

    @Override
    public void init() {
        // the presenter registers itself through setPresenter
        new com.oblabex.renter.creditrent.presenter.PeriodRecordPresenter(this);
        presenter.loadPeriodRecords();
    }

    @Override
    public void showContent(RespPeriodRecord respPeriodRecord) {
        hideLoading();
        llContent.setVisibility(View.VISIBLE);
        this.respPeriodRecord = respPeriodRecord;
        // On the first load this empties the ArrayList that was passed to the adapter's
        // constructor; the field then points at the response's lendList instead.
        periodList.clear();
        periodList = this.respPeriodRecord.lendList;
        // An empty lendList shows the no-record view and leaves the adapter's data untouched; a
        // non-empty one is handed to the adapter through setData.
        if (periodList.isEmpty()) {
            rvPeriodRecord.setVisibility(View.GONE);
            llNoPeriodRecord.setVisibility(View.VISIBLE);
        } else {
            rvPeriodRecord.setVisibility(View.VISIBLE);
            llNoPeriodRecord.setVisibility(View.GONE);
            adapter.setData(periodList);
        }
    }

    @Override
    public void hideContent() {
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Reuses the loading container: the spinner is hidden and the failure image and message are
     * shown. showLoading only makes the container visible and does not bring the spinner back.
     */
    @Override
    public void erroLoading(String message) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if setPresenter was never called, hence the check.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void setPresenter(PeriodRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
