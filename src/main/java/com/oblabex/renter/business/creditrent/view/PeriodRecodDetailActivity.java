/*
 * Shows the repayment details of one installment record identified by the lendId route argument.
 * onCreate binds views, injects lendId and calls init, which creates the presenter and requests
 * the details. showContent fills the header amounts and an expandable list of repayments, and
 * erroLoading turns the loading panel into an error message. The toolbar item opens the record's
 * contract URL as an intent and stays hidden until non-null detail data has arrived.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.creditrent.adapter.PeriodRecordDetailAdapter;
import com.oblabex.renter.creditrent.contract.PeriodDetailPresenter;
import com.oblabex.renter.creditrent.contract.PeriodDetailView;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.creditrent.RepayDetail;
import com.oblabex.renter.model.creditrent.RespPeriodDetail;
import com.oblabex.renter.widget.NestedExpandaleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 芝麻分分期记录详情
 */
@Route(value = "/creditrent/periodrecoddetail")
public class PeriodRecodDetailActivity extends BaseActivity implements PeriodDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_desc)
    TextView tvTitleDesc;
    @BindView(R.id.tv_amout)
    TextView tvAmout;
    @BindView(R.id.imge_has_loan)
    ImageView imgeHasLoan;
    @BindView(R.id.tv_period_total_amount)
    TextView tvPeriodTotalAmount;
    @BindView(R.id.tv_period_count)
    TextView tvPeriodCount;
    @BindView(R.id.elv_period)
    NestedExpandaleListView elvPeriod;
    @BindView(R.id.ll_period)
    LinearLayout llPeriod;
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

    @Arg(value = "lendId")
    String lendId;

    /**
     * Set through setPresenter; init depends on it being assigned while the presenter is
     * constructed.
     */
    PeriodDetailPresenter presenter;

    private PeriodRecordDetailAdapter adapter;

    /**
     * Null until showContent receives data; the menu setup and the contract action both check it.
     */
    private RespPeriodDetail periodDetail;

    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_recod_detail);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.period_detail), toolbar);
        init();
    }

    @Override
    public void init() {
        // lendId stays null if the route carried no such extra, and it is passed on unchanged.
        new com.oblabex.renter.creditrent.presenter.PeriodDetailPresenter(this);
        presenter.loadPeriodDetail(lendId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle(getString(R.string.period_contract));

        this.menu = menu;

        // When the menu is created before data arrives, the contract item starts hidden and
        // showContent reveals it later.
        if (periodDetail == null) {
            this.menu.getItem(0).setEnabled(false);
            this.menu.getItem(0).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_operate) {
            // With no detail or an empty contract URL, the tap falls through to the base handling.
            if (periodDetail != null && !TextUtils.isEmpty(periodDetail.contractUrl)) {
                openContract(periodDetail.contractUrl);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.destroy is skipped if setPresenter was never called.
        if (presenter != null) presenter.destroy();
    }

    private void openContract(String uri) {
        try {
            // Parsed with intent-scheme rules, so the URI may carry its own action, data and
            // extras.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory("android.intent.category.BROWSABLE");
            // With BROWSABLE added and the component and selector cleared, the system resolves the
            // intent by its action, data and categories instead of an explicit target.
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        } catch (Exception e) {
            toast("查看合同需安装支付宝APP");
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        llContent.setVisibility(View.GONE);
    }

    /**
     * Null data hides both the menu item and the content; the loading panel is left as it was.
     */
    @Override
    public void showContent(RespPeriodDetail data) {

        this.periodDetail = data;

        if (data != null) {
            hideLoading();

            llContent.setVisibility(View.VISIBLE);

            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).setEnabled(true);
                menu.getItem(0).setVisible(true);
            }

            // hasLoan true shows the settled title and image and hides the amount; otherwise the
            // remaining-amount title shows, and the amount shows when it is non-empty.
            if (periodDetail.hasLoan) {
                tvTitleDesc.setText("已还清");
                tvAmout.setVisibility(View.GONE);
                imgeHasLoan.setVisibility(View.VISIBLE);
            } else {
                tvTitleDesc.setText("剩余应还（元）");
                imgeHasLoan.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(periodDetail.amount)) {
                    tvAmout.setText(periodDetail.amount);
                }
            }

            // Empty strings skip setText and leave the layout's existing text in place.
            if (!TextUtils.isEmpty(periodDetail.lendAmount)) {
                tvPeriodTotalAmount.setText(periodDetail.lendAmount);
            }
            if (!TextUtils.isEmpty(periodDetail.period)) {
                tvPeriodCount.setText(periodDetail.period);
            }

            List<RepayDetail> repayList = periodDetail.repayList;
            // Builds child lists parallel to repayList: entry i's items become group i's children,
            // e.g. three repayments give three child lists for the adapter.
            if (repayList != null && !repayList.isEmpty()) {

                elvPeriod.setVisibility(View.VISIBLE);
                List<List<ItemVo>> subList = new ArrayList<>();
                for (int i = 0; i < periodDetail.repayList.size(); i++) {
                    subList.add(i, periodDetail.repayList.get(i).items);
                }
                adapter = new PeriodRecordDetailAdapter(this, periodDetail.repayList, subList);
                elvPeriod.setAdapter(adapter);

            } else {
                // A null or empty repayment list hides the list view.
                elvPeriod.setVisibility(View.GONE);

            }

        } else {
            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).setEnabled(false);
                menu.getItem(0).setVisible(false);
            }
            hideContent();
        }
    }

    @Override
    public void erroLoading(String err) {
        // Spinner off, failure image and message on, inside the otherwise reused loading panel.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(err);
    }

    @Override
    public void setPresenter(PeriodDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
