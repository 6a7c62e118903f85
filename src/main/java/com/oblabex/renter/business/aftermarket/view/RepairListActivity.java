/*
 * Shows the renter's repairs in a RecyclerView and starts the repair form. loadList fetches the
 * list on create and again whenever an AftermarketListRefreshEvent asks for it; a row tap passes
 * its RepairVo to the detail screen. The add button first fetches the form groups and opens
 * AddRepairActivity only if there are any. Both requests keep their observer in a field, so a
 * repeated request disposes the earlier one and onDestroy disposes both.
 */
package com.oblabex.renter.business.aftermarket.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.aftermarket.api.RepairApi;
import com.oblabex.renter.model.aftermarket.RepairVo;
import com.oblabex.renter.model.aftermarket.RespAddRepairForm;
import com.oblabex.renter.model.aftermarket.RespRepairList;
import com.oblabex.renter.model.event.AftermarketListRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * 售后列表: the renter's repairs; a row opens its detail, the add button the form of a new repair.
 */
public class RepairListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible only when the loaded list is empty.
     */
    private TextView tvEmpty;
    /**
     * A row binds title, state, type and time from RepairVo, and the same adapter data serves the
     * row clicks.
     */
    private BaseQuickAdapter<RepairVo, BaseViewHolder> adapter;
    private ApiObserver<RespRepairList> listObserver;
    private ApiObserver<RespAddRepairForm> formObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        initToolBar(getString(R.string.repair_list), (Toolbar) findViewById(R.id.tool_bar));
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.btn_add).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Here convert only sets texts, so the rows carry no click handling of their own; clicks
        // go through setOnItemClickListener.
        adapter = new BaseQuickAdapter<RepairVo, BaseViewHolder>(R.layout.item_repair_list) {
            @Override
            protected void convert(BaseViewHolder helper, RepairVo item) {
                helper.setText(R.id.tv_title, item.aftermarketTitle)
                        .setText(R.id.tv_state, item.aftermarketStateDesc)
                        .setText(R.id.tv_type, item.aftermarketTypeName)
                        .setText(R.id.tv_time, item.addTime);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, RepairDetailActivity.class);
            // The RepairVo goes to the detail screen as an extra, under the key that screen reads.
            intent.putExtra("bundle_key_intent_aftermarket", adapter.getItem(position));
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        // Registered before the first load so refresh events are handled from the start; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        loadList();
    }

    private void loadList() {
        // Dropping the earlier request means an older, slower response cannot overwrite a newer
        // list.
        if (listObserver != null && !listObserver.isDisposed()) {
            listObserver.dispose();
        }
        listObserver = new ApiObserver<RespRepairList>() {
            @Override
            public void onSuccess(RespRepairList result) {
                // A null list becomes empty, so the adapter never holds null and the empty-state
                // check below works.
                adapter.setNewData(result.queryInfoList == null ? new ArrayList<RepairVo>() : result.queryInfoList);
                tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable e) {
                toast(getString(R.string.toast_service_busy));
            }
        };
        // ConfirmResponseTransformer unwraps RespBase<RespRepairList> to the bare payload, which
        // is what listObserver takes.
        ApiClient.create(RepairApi.class)
                .getRepairList(new ReqBase())
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(listObserver);
    }

    /**
     * A new repair needs at least one form; without any the server's message says why.
     */
    @Override
    public void onClick(View v) {
        // A second tap disposes the first form request, so at most one form screen opens from a
        // response.
        if (formObserver != null && !formObserver.isDisposed()) {
            formObserver.dispose();
        }
        formObserver = new ApiObserver<RespAddRepairForm>() {
            @Override
            public void onSuccess(RespAddRepairForm result) {
                if (result.repairInitInfoList != null && result.repairInitInfoList.size() > 0) {
                    Intent intent = new Intent(RepairListActivity.this, AddRepairActivity.class);
                    // Passed under the key AddRepairActivity reads its form groups from.
                    intent.putExtra("bundle_key_intent_aftermarketformdata", result.repairInitInfoList);
                    startActivity(intent);
                } else {
                    // Uses the server's explanation when there is one, otherwise the generic
                    // no-data text.
                    toast(TextUtils.isEmpty(result.repairInitShowMsg) ? getString(R.string.toast_no_data) : result.repairInitShowMsg);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                toast(getString(R.string.toast_service_busy));
            }
        };
        ApiClient.create(RepairApi.class)
                .getAddRepairForm(new ReqBase())
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(formObserver);
    }

    /**
     * MAIN thread mode makes finish and loadList run on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(AftermarketListRefreshEvent event) {
        // When an event asks both to finish and to refresh, finishing wins and no reload starts.
        if (event.isNeedFinish) {
            finish();
        } else if (event.isNeedRefresh) {
            loadList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it EventBus would keep delivering events to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (listObserver != null) {
            listObserver.dispose();
        }
        if (formObserver != null) {
            formObserver.dispose();
        }
    }
}
