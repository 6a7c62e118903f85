/*
 * Lists the user's repair records page by page from AftermarketApiService, with swipe-to-refresh,
 * a load-more footer and a LoadingPager for loading, error and success states. A refresh response
 * also brings the repair and complaint form templates. The add button hands the repair templates
 * to the add-repair screen, or toasts emptyMessage when there are none. Each item's tip box either
 * opens a dial dialog, with runtime CALL_PHONE handling, or a confirm dialog that posts the box's
 * action and may reload the list. Each new list or action request cancels the previous one of its
 * kind. EventBus events can force a refresh or close the screen.
 */
package com.oblabex.renter.component.activity.aftermarket;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.aftermarket.AftermarketAdapter;
import com.oblabex.renter.api.service.AftermarketApiService;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.ButtonAction;
import com.oblabex.api.model.ReqBase;
import com.oblabex.renter.model.ReqDataList;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.TipBox;
import com.oblabex.renter.model.aftermarket.RepairVo;
import com.oblabex.renter.model.aftermarket.ComplaintFormInfoVo;
import com.oblabex.renter.model.aftermarket.RepairFormInfoVo;
import com.oblabex.renter.model.aftermarket.RespAftermarkets;
import com.oblabex.renter.model.event.AftermarketListRefreshEvent;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.widget.LoadingPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AftermarketListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    TextView tipsView;

    Button addButton;
    RelativeLayout addLayout;

    ApiSubscriber<RespBody<Object>> submitSubscriber;
    ApiSubscriber<RespBody<RespAftermarkets>> listSubscriber;
    ApiSubscriber<RespBody<Object>> actionSubscriber;

    private ViewFlipper contentFlipper;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AftermarketAdapter adapter;
    /**
     * False from the moment a list request is sent until one of its finish, fail or business-error
     * callbacks runs. Load-more is ignored while it is false, so only one page request is in
     * flight.
     */
    private boolean loaded;

    ArrayList<RepairVo> listItems = new ArrayList<>();
    ArrayList<RepairFormInfoVo> repairForms;
    ArrayList<ComplaintFormInfoVo> complaintForms;

    /**
     * Pages are 1-based. A refresh resets currentPage to 1, and totalPages is overwritten from
     * each response's page info.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int totalPages = 1;
    /**
     * The default message is replaced by the server's repairInitShowMsg when the repair template
     * list comes back empty. It is reused by the add button's toast.
     */
    private String emptyMessage = "暂时无法使用该服务";
    /**
     * Kept in a field because the number is needed again later, in onRequestPermissionsResult,
     * after the dial dialog has closed.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftermarket_list);
        // Registration pairs with the unregister in onDestroy; events are delivered to
        // onEventMainThread while the screen exists.
        EventBus.getDefault().register(this);
        initViews();

        // The retry listener on the error page restarts loading from page 1, the same way as the
        // first load below.
        loadingPager.attach(findViewById(R.id.vf), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
                loadList(true);
            }
        });
        loadingPager.setState(LoadingPager.LoadingState.LOADING);
        loadList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled on destroy so their callbacks don't update views of a
        // finished activity.
        if (submitSubscriber != null && !submitSubscriber.isUnsubscribed()) {
            submitSubscriber.unsubscribe();
        }
        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }
        if (actionSubscriber != null && !actionSubscriber.isUnsubscribed()) {
            actionSubscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        initToolBar("报修服务", (Toolbar) findView(R.id.tool_bar));
        contentFlipper = (ViewFlipper) findView(R.id.vf);
        addLayout = (RelativeLayout) findView(R.id.rr_add);
        addButton = (Button) findView(R.id.btn_add);
        addButton.setOnClickListener(this);
        tipsView = (TextView) findView(R.id.tv_tips);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_content_list);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Converts 24dp to pixels for the spinner's end offset; at density 2.0 this is 48px.
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AftermarketAdapter(this, listItems);
        adapter.setOnItemActionListener(new AftermarketAdapter.OnItemActionListener() {
            @Override
            public void onTipAction(RepairVo item, TipBox tipBox) {
                handleTip(item, tipBox);
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onLoadMore() {
                // A next page is requested only after the previous request has completed. For
                // example, with currentPage 2 and totalPages 3, it moves to page 3 and appends.
                // Once currentPage reaches totalPages, the footer is turned off instead.
                if (loaded) {
                    if (currentPage < totalPages) {
                        if (!adapter.isLoadMoreEnabled()) {
                            adapter.setLoadMoreEnabled(true);
                        }
                        if (loaded) {
                            currentPage++;
                            loadList(false);
                        }
                    } else if (adapter.isLoadMoreEnabled()) {
                        adapter.setLoadMoreEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * A refresh starts from page 1 and shows the spinner. A load-more call uses currentPage as
     * already advanced by onLoadMore, with a page size of 10.
     */
    private void loadList(final boolean refresh) {
        if (refresh) {
            refreshLayout.setRefreshing(true);
            currentPage = 1;
        }

        if (refresh) {
            currentPage = 1;
        }

        ReqDataList req = new ReqDataList();
        req.currentPage = currentPage;
        req.showCount = pageSize;

        // Only the newest list request may deliver results, so an older page can't land after a
        // refresh.
        if (listSubscriber != null && !listSubscriber.isUnsubscribed()) {
            listSubscriber.unsubscribe();
        }
        loaded = false;
        listSubscriber = new ApiSubscriber<RespBody<RespAftermarkets>>() {
            @Override
            public void onFinished() {
                // The spinner is cleared only for a refresh, since only a refresh turned it on.
                loaded = true;
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failure switches the whole screen to the error state, whether it was a refresh
                // or a later page.
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
                loaded = true;
                if (refresh) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResult(RespBody<RespAftermarkets> body) {
                if (body != null && body.page != null) {
                    totalPages = body.page.totalPage;
                    // The footer is off when the page just loaded equals the reported total, e.g.
                    // page 3 of 3. A body without page info changes nothing on screen.
                    if (currentPage == totalPages) {
                        adapter.setLoadMoreEnabled(false);
                    } else {
                        adapter.setLoadMoreEnabled(true);
                    }
                    showList(refresh, body.content);
                }
            }

            @Override
            public boolean onBusinessError(RespBody respBody) {
                // A business error with a message shows that message in the tips view on the index
                // layout. The loading pager is set to success so that layout is visible. The
                // method returns true in every case.
                if (respBody != null && respBody.result != null && !TextUtils.isEmpty(respBody.result.resultMsg)) {
                    loaded = true;
                    if (refresh) {
                        refreshLayout.setRefreshing(false);
                    }
                    tipsView.setText(respBody.result.resultMsg);
                    showLayout(R.id.layout_index);
                    loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                }
                return true;
            }
        };
        // The request runs on the io scheduler and callbacks run on the main thread, which the
        // view updates in the subscriber need.
        ServiceFactory.create(AftermarketApiService.class).getAftermarketList(req)
                .map(new ResponseTransformer())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }

    private void showList(boolean refresh, RespAftermarkets content) {
        // A refresh replaces the list; a later page appends to it.
        if (refresh) {
            listItems.clear();
        }

        if (content != null) {
            addLayout.setVisibility(View.VISIBLE);
            // The server message is shown only when the repair template list is present and empty.
            // A null list or a non-empty one shows the fixed text instead.
            if (content.repairInitInfoList != null && content.repairInitInfoList.isEmpty()) {
                if (!TextUtils.isEmpty(content.repairInitShowMsg)) {
                    emptyMessage = content.repairInitShowMsg;
                }
                tipsView.setText(emptyMessage);
            } else {
                tipsView.setText("暂无报修服务");
            }

            listItems.addAll(content.queryInfoList);

            // Only refresh responses replace the templates, so appending later pages keeps the
            // ones from the first page.
            if (refresh) {
                this.repairForms = content.repairInitInfoList;
                this.complaintForms = content.complainInitInfoList;
            }

            // With no records, the index layout is shown so the tips text is visible instead of an
            // empty list.
            if (listItems.size() > 0) {
                showLayout(R.id.layout_content_list);
                adapter.notifyDataSetChanged();
            } else {
                showLayout(R.id.layout_index);
            }

            loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
        } else {
            // A success without content hides the add area and shows the error page.
            addLayout.setVisibility(View.GONE);
            loadingPager.setState(LoadingPager.LoadingState.ERROR);
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_add:
                // The templates travel as a serializable extra, and only a non-empty list opens
                // the form.
                if (repairForms != null && repairForms.size() > 0) {
                    Intent intent = new Intent();
                    intent.setAction("com.oblabex.renter.intent.action.addrepair");
                    intent.putExtra("bundle_key_intent_aftermarketformdata", repairForms);
                    startActivity(intent);
                } else {
                    toast((CharSequence) emptyMessage);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 0 reloads the list from page 1 behind the loading
        // state.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            loadingPager.setState(LoadingPager.LoadingState.LOADING);
            loadList(true);
        }
    }

    @Override
    public void onRefresh() {
        loadList(true);
    }

    /**
     * Looks the view up anywhere under the flipper, but indexOfChild finds only direct children.
     * For any other id the index is -1 and the shown child stays as it was.
     */
    public void showLayout(int layoutId) {
        View view = contentFlipper.findViewById(layoutId);
        int index = contentFlipper.indexOfChild(view);
        if (index != -1) {
            contentFlipper.setDisplayedChild(index);
        }
    }

    private void handleTip(RepairVo item, final TipBox tipBox) {
        // Type 0 opens the dial dialog for the item's landlord. Any other non-null type opens a
        // confirm dialog whose positive button posts tipBox.action. A null type does nothing.
        if (item != null && tipBox != null && tipBox.tipBoxType != null) {
            if (tipBox.tipBoxType == 0) {
                showCallDialog(tipBox.alertName, item.landlordName, item.landlordPhoneNum);
            } else {
                showDialog(tipBox.alertName, tipBox.alertContent, true, "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        performAction(tipBox.action);
                    }
                }, null, null);
            }
        }
    }

    private void performAction(final ButtonAction action) {
        if (action != null) {
            // The action's param map becomes the request body, or an empty ReqBase when it has
            // none.
            ReqBase req = action.paramMap == null ? new ReqBase() : new ReqBase(action.paramMap);
            if (actionSubscriber != null && !actionSubscriber.isUnsubscribed()) {
                actionSubscriber.unsubscribe();
            }
            // The loading dialog is shown on start and cleared on finish or failure. A reloadList
            // of null counts as false.
            actionSubscriber = new ApiSubscriber<RespBody<Object>>() {
                @Override
                public void onStarted() {
                    super.onStarted();
                    loading(true);
                }

                @Override
                public void onFinished() {
                    cancelLoading();
                }

                @Override
                public void onFailed(Throwable e) {
                    cancelLoading();
                }

                @Override
                public void onResult(RespBody<Object> body) {
                    if (action.reloadList != null && action.reloadList) {
                        loadList(true);
                    }
                }
            };

            ServiceFactory.create(AftermarketApiService.class).submitAction(req)
                    .map(new ResponseTransformer())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(actionSubscriber);
        }
    }

    public void showCallDialog(String action, String name, final String phone) {
        // A missing number toasts instead of showing the dialog.
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast((Context) this, (CharSequence) getString(R.string.toast_no_contact));
        } else {
            AftermarketListActivity.this.phoneNumber = phone;
            showDialog(action, CommonUtils.formatName(name), true,
                    getString(R.string.dailog_cancel_str), null,
                    getString(R.string.dailog_call_str), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // 判断是否开启了拨打的权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestCallPermission();
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AftermarketListActivity.this.phoneNumber));
                                ActivityCompat.startActivity(AftermarketListActivity.this, intent, null);
                            }
                        }
                    }, null, null);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CALL_PHONE);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 10001);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AftermarketListActivity.this.phoneNumber));
                ActivityCompat.startActivity(AftermarketListActivity.this, intent, null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        return checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length - 1 && hasCallPermission()) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AftermarketListActivity.this.phoneNumber));
                    ActivityCompat.startActivity(AftermarketListActivity.this, intent, null);
                }

            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    toast((CharSequence) "拨号权限被禁止");
                }
            }
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread. When both
     * flags are set, finishing wins over refreshing.
     */
    public void onEventMainThread(AftermarketListRefreshEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                onRefresh();
            }
        }
    }

}
