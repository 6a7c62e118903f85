/*
 * Shows the user's credit score on an animated ring and, when creditStatus is 3, a list of signed
 * orders fetched through ZmxyScorePresenter. onCreate binds views and registers for EventBus. It
 * then runs initScoreData, which fills score, updateTime and creditStatus from the launching
 * Intent. A status of 0 or 1 sends the user to the authorize page instead of drawing anything.
 * refreshScore always rebuilds the view before asking the presenter for orders, so orderAdapter
 * exists by the time onOrdersLoaded swaps in the list, and a later ZmxyScoreRenterEvent can either
 * close the screen or replace all three values and redraw.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.zmxy.adapter.ZmxyOrderAdapter;
import com.oblabex.renter.business.zmxy.util.ZhimaScoreUtils;
import com.oblabex.renter.business.zmxy.score.ZmxyScorePresenter;
import com.oblabex.renter.business.zmxy.router.ZhimaScorePage;
import com.oblabex.renter.model.event.ZmxyScoreRenterEvent;
import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaDetail;
import com.oblabex.renter.model.roomorder.Resp.SignedOrder;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.view.RingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZmxyScoreRenterActivity extends BaseActivity implements ZmxyScorePresenter.ZmxyScoreView<RespFindZhimaDetail> {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.panel)
    RingView panel;
    @BindView(R.id.tv_levelInfo)
    TextView tvLevelInfo;
    @BindView(R.id.parentPanel)
    FrameLayout parentPanel;
    @BindView(R.id.tv_zmxy_desc)
    TextView tvZmxyDesc;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.zm_benefit)
    LinearLayout zmBenefit;
    /**
     * score, updateTime and creditStatus are the shared state read by refreshView; they come from
     * Intent extras at start and from ZmxyScoreRenterEvent afterwards.
     */
    int score;
    String updateTime;
    int creditStatus;

    /**
     * Opens ZmxyWebActivity on the address from ZhimaScoreUtils.getAuthUrl, passed under the "url"
     * extra that ZmxyWebActivity.readIntentExtras reads.
     */
    @OnClick(R.id.zm_benefit) void click(){
        Intent intent = new Intent(this,ZmxyWebActivity.class);
        intent.putExtra("url",ZhimaScoreUtils.getAuthUrl(this));
        startActivity(intent);
    }

    private ZmxyOrderAdapter orderAdapter;

    private ZmxyScorePresenter presenter = new ZmxyScorePresenter();

    /**
     * Starts empty so the adapter built in refreshView always has a list; onOrdersLoaded replaces
     * the reference, and the item click handler reads whichever list is current.
     */
    private List<SignedOrder> signedOrders = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy_score_renter);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without this registration onEventMainThread never
        // fires.
        EventBus.getDefault().register(this);
        initToolBar(getString(R.string.credit_rent),toolBar);
        initScoreData();
    }

    private void initScoreData(){

        // Each extra is read only while its field still holds the default (0 or empty), so values
        // already set are not overwritten; a missing extra leaves 0 or null.
        if(0 == score){
            score = getIntent().getIntExtra("score",0);
        }
        if(TextUtils.isEmpty(updateTime)){
            updateTime = getIntent().getStringExtra("time");
        }
        if(0 == creditStatus){
            creditStatus = getIntent().getIntExtra("creditStatus",0);
        }
        // With status 0 or 1 the score is never drawn here; only other values reach refreshScore.
        if(creditStatus == 0 || creditStatus == 1){
            cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(ZhimaScorePage.class,this).openAuthorize(TAG,TAG);
        }else {
            refreshScore();
        }
    }

    private void refreshScore(){
        refreshView();
        // Orders are requested only for status 3, the same value that gets the green description
        // text in refreshView; other statuses make no request.
        if(creditStatus == 3){
            presenter.loadOrders(this);
        }
    }

    private void refreshView(){
        tvLevelInfo.setText(panel.formatScoreText(true,score));
        panel.setSubText(updateTime).setScore(score, true).setUseGradient(true);

        rvOrder.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(manager);
        // A new adapter is built on every refresh, seeded with the current signedOrders, so a
        // refresh after orders have arrived still shows them.
        orderAdapter = new ZmxyOrderAdapter(this,signedOrders);
        rvOrder.setAdapter(orderAdapter);

        orderAdapter.setListener(new ZmxyOrderAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // position indexes signedOrders, the same list onOrdersLoaded passes to the
                // adapter.
                if(null != signedOrders && signedOrders.size()>0){
                    String orderId = signedOrders.get(position).orderId;
                    OrderNavigator.openOrderDetail(ZmxyScoreRenterActivity.this,"ZmxyScoreRenterActivity",true,1,orderId);
                }
            }

            @Override public void onItemLongClick(View view, int position) {

            }
        });

        // The ring animation starts 300 ms later on the main thread, after refreshView has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                panel.show(parentPanel, new RingView.ColorListener() {
                    @Override public void onColorChanged(int color) {

                    }
                });
            }
        }, 300);
        if(creditStatus == 3){
            tvZmxyDesc.setText(getString(R.string.zhima_desc_tip5));
            tvZmxyDesc.setTextColor(ContextCompat.getColor(this,R.color.green_zmxy));
        }else {
            tvZmxyDesc.setText(getString(R.string.zhima_desc_tip7));
            tvZmxyDesc.setTextColor(ContextCompat.getColor(this,R.color.tx_color_gray_dark));
        }
    }
    @Override public void onOrdersLoaded(ZmxyScorePresenter presenter, RespFindZhimaDetail respData) {
        // A null response, a null list or an empty list all hide the order section; only a
        // non-empty list shows it and replaces signedOrders.
        if(null != respData && null != respData.signedOrders && respData.signedOrders.size() > 0){
            layoutOrder.setVisibility(View.VISIBLE);
            signedOrders = respData.signedOrders;
            orderAdapter.setOrders(signedOrders);
        }else {
            layoutOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Both failure paths only hide the order section and leave the score display as drawn.
     */
    @Override public void onLoadError(ZmxyScorePresenter presenter, Throwable e) {
        layoutOrder.setVisibility(View.GONE);
    }

    @Override public boolean onLoadResponseError(ZmxyScorePresenter presenter, RespBody<RespFindZhimaDetail> respData) {
        layoutOrder.setVisibility(View.GONE);
        return false;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZmxyScoreRenterEvent event) {
        if(null != event){
            // isNeedFinish wins over isNeedRefresh; a refresh needs respFindZhimaScore to be
            // non-null, then overwrites all three fields and redraws, reloading orders if the new
            // status is 3.
            if(event.isNeedFinish){
                finish();
            }else if(event.isNeedRefresh && null != event.respFindZhimaScore){
                score = event.respFindZhimaScore.score;
                updateTime = event.respFindZhimaScore.updateTime;
                creditStatus = event.respFindZhimaScore.creditStatus;
                refreshScore();
            }
        }
    }
}
