/*
 * Shows the thank-you screen after an evaluation, taking orderId, evaluationDesc and prizeUrl as
 * route arguments. onCreate inflates the layout, injects those arguments and builds the views,
 * which depend on the injected values, before creating the presenter. A non-empty prizeUrl
 * switches the my-evaluation button to its alternate style and shows the prize button; otherwise
 * only the first button is shown. Clicks open the prize URL or the evaluation list for the same
 * order, and the menu's complete action finishes the screen.
 */
package com.oblabex.renter.business.evaluate.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.evaluation.contract.EvaluationPresenter;
import com.oblabex.renter.evaluation.contract.EvaluationView;
import com.oblabex.renter.evaluation.presenter.EvaluationPresenterImpl;

@Route("/evaluation/success")
public class EvaluationSuccessActivity extends BaseActivity implements EvaluationView, View.OnClickListener {
    /**
     * All three arguments are set by RouteTable.inject and stay null when the caller omits them.
     */
    @Arg("orderId")
    String orderId;


    @Arg("evaluationDesc")
    String evaluationDesc;

    @Arg("prizeUrl")
    String prizeUrl;

    private Toolbar toolBar;
    private TextView tvEvaluationSuccessDesc;
    private Button btnMyEvaluate, btnGoPrize;

    EvaluationPresenter presenter;

    /**
     * Must run after RouteTable.inject, since it reads evaluationDesc and prizeUrl. With no
     * description, the layout's own text stays.
     */
    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolbar);
        tvEvaluationSuccessDesc = (TextView) findViewById(R.id.tv_evluation_success_desc);
        btnMyEvaluate = (Button) findViewById(R.id.btn_my_evaluate);
        btnMyEvaluate.setOnClickListener(this);
        btnGoPrize = (Button) findViewById(R.id.btn_go_prize);
        btnGoPrize.setOnClickListener(this);
        initToolBar("感谢评价", toolBar);
        if (!TextUtils.isEmpty(evaluationDesc)) {
            tvEvaluationSuccessDesc.setText(evaluationDesc);
        }
        //有奖金
        if(!TextUtils.isEmpty(prizeUrl) ){
            btnMyEvaluate.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_evaluation_btn_orange_one));
            btnMyEvaluate.setTextColor(ContextCompat.getColor(this,R.color.order_btn_orange));
            btnGoPrize.setVisibility(View.VISIBLE);
            btnGoPrize.setOnClickListener(this);
        }
        //无奖金
        else{
            btnMyEvaluate.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_evaluation_btn_orange_two));
            btnMyEvaluate.setTextColor(ContextCompat.getColor(this,R.color.white));
            btnGoPrize.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        // the presenter registers itself through setPresenter
        new EvaluationPresenterImpl(this);
        presenter.start();

    }

    /**
     * Injection must come before initView, because initView picks the button style from prizeUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_success);
        RouteTable.inject(this);
        initView();
        init();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pay_success, menu);
        return true;
    }

    /**
     * The complete item closes this screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_complete) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void setPresenter(EvaluationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Both buttons share this listener and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_prize:
                // Guarded again here, so an empty prizeUrl never reaches RouterUtil.
                if(!TextUtils.isEmpty(prizeUrl)){
                    RouterUtil.commonRouter(this, prizeUrl,"");
                }
                break;
            case R.id.btn_my_evaluate:
                // Opens the evaluation list for the same orderId without finishing this screen.
                EvaluationListRouter.newBuilder().setOrderId(orderId).build().navigate(this);
                break;
        }
    }
}
