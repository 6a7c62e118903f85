/*
 * Shows the repayment plan as an expandable list that loads further pages as the user scrolls to
 * the bottom. init asks the presenter for the first page; showContent builds a new adapter from
 * that result, and onScrollBottomListener requests the next page, which loadMoreSuccess appends.
 * Both result callbacks take totalPage and pageNum from the response and call updateLoadState,
 * which sets hasMore, and hasMore gates every further request. Tapping a child opens the period
 * detail for its group's lendId, and an optional tip banner with a colored span sits above the
 * list.
 */
package com.oblabex.renter.business.creditrent.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.creditrent.adapter.CreditRentRepayAdapter;
import com.oblabex.renter.common.model.PageNew;
import com.oblabex.renter.creditrent.contract.RepayListPresenter;
import com.oblabex.renter.creditrent.contract.RepayListView;
import com.oblabex.renter.model.ItemVo;
import com.oblabex.renter.model.creditrent.RepayDetail;
import com.oblabex.renter.model.creditrent.ReqRepayList;
import com.oblabex.renter.model.creditrent.RespRepayList;
import com.oblabex.renter.widget.NestedExpandaleListScrollView;
import com.oblabex.renter.widget.NestedExpandaleListView;

import java.util.ArrayList;
import java.util.List;

@Route("/creditrent/repaymentlist")
public class RepaymentListActivity extends BaseActivity implements RepayListView, NestedExpandaleListScrollView.OnScrollToBottomListener {
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.elv_repayment)
    NestedExpandaleListView elvRepayment;
    @BindView(R.id.ll_no_repayment)
    LinearLayout llNoRepayment;
    @BindView(R.id.nsv)
    NestedExpandaleListScrollView nsv;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.img_head_tip_close)
    ImageView imgHeadTipClose;
    @BindView(R.id.ll_head_tip)
    LinearLayout llHeadTip;

    /**
     * Package visible and assigned only in setPresenter; every request in this class goes through
     * it.
     */
    RepayListPresenter presenter;

    private CreditRentRepayAdapter adapter;

    /**
     * Page of the last request or response: incremented before each load-more request and
     * overwritten by the pageNum of each response.
     */
    private int currentPage = 1;

    private int totalPage = 1;

    private int pageSize = 20;
    /**
     * False until a response reports pages beyond currentPage, so no load-more request is sent
     * before the first page arrives.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_list);
        RouteTable.inject(this);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        initToolBar(getString(R.string.repayment_plan), toolBar);
        nsv.setOnScrollToBottomListener(this);
        // the presenter registers itself through setPresenter
        new com.oblabex.renter.creditrent.presenter.RepayListPresenter(this);
        ReqRepayList reqRepayList = new ReqRepayList();
        // Uses the current field values, which are 1 and 20 on a fresh activity.
        reqRepayList.currentPage = currentPage;
        reqRepayList.pageSize = pageSize;
        presenter.refreshRepayList(reqRepayList);
    }

    @Override
    public void onScrollBottomListener(boolean isBottom) {
        // All four must hold: more pages exist, the scroll reached the bottom, the list view is
        // bound and it is not already loading.
        if (hasMore && isBottom && elvRepayment != null && !elvRepayment.isLoading()) {
            ReqRepayList reqRepayList = new ReqRepayList();
            // currentPage moves forward before the request; for example, from 1 the request asks
            // for page 2, and the response's pageNum later overwrites it. resetCurrentPage lets a
            // caller set it back.
            currentPage++;
            reqRepayList.currentPage = currentPage;
            reqRepayList.pageSize = pageSize;
            presenter.loadMoreRepayList(reqRepayList);
        }
    }

    @Override
    public void setLoadingMoreVisable(boolean visable) {
        if (elvRepayment != null) {
            // Starts the footer only if it is not already running; every other case, including
            // true while already loading, calls loadComplete.
            if (visable && !elvRepayment.isLoading()) {
                elvRepayment.startLoading();
            } else {
                elvRepayment.loadComplete();
            }
        }
    }

    public void resetCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public void showContent(final RespRepayList respRepayList) {
        hideLoading();
        PageNew page = respRepayList.page;
        // Without page data the screen shows the empty view, the same as a page with no
        // repayments.
        if (page != null) {
            this.totalPage = page.totalPage;
            this.currentPage = page.pageNum;
            updateLoadState();
            List<RepayDetail> repayList = respRepayList.repayList;
            if (repayList != null && !repayList.isEmpty()) {
                nsv.setVisibility(View.VISIBLE);
                elvRepayment.setVisibility(View.VISIBLE);
                llNoRepayment.setVisibility(View.GONE);
                // mData holds one child list per group, in the same order as repayList, so group i
                // shows the items of repayList entry i.
                List<List<ItemVo>> mData = new ArrayList<>();
                for (int i = 0; i < respRepayList.repayList.size(); i++) {
                    List<ItemVo> list = respRepayList.repayList.get(i).items;
                    mData.add(i, list);
                }
                // A fresh adapter replaces any earlier one, so a refresh drops the pages added by
                // loadMoreSuccess.
                adapter = new CreditRentRepayAdapter(this, respRepayList.repayList, mData);
                elvRepayment.setAdapter(adapter);
                elvRepayment.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        // Looks up lendId by groupPosition in this response's repayList; returning
                        // true marks the click as handled.
                        PeriodRecordDetailRoute.create().setLendId(respRepayList.repayList.get(groupPosition).lendId).build().navigate(RepaymentListActivity.this);
                        return true;
                    }
                });
                // The list is non-empty here, so group 0 exists and the first repayment opens
                // expanded.
                elvRepayment.expandGroup(0);

                if (TextUtils.isEmpty(respRepayList.repayTips)) {
                    llHeadTip.setVisibility(View.GONE);
                } else {
                    llHeadTip.setVisibility(View.VISIBLE);
                    String tip = respRepayList.repayTips;
                    SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                    // Colors the text between "绑定的支付宝" and "自动扣款". 6 is the length of the first
                    // phrase. Example: "A绑定的支付宝BC自动扣款" gives start 1+6=7 and end 9, so "BC" is
                    // colored. Without a "自动扣款" after the first phrase nothing is colored.
                    if (tip.contains("绑定的支付宝") && tip.contains("自动扣款")) {
                        int start = tip.indexOf("绑定的支付宝") + 6;
                        int end = tip.indexOf("自动扣款", start);
                        if (end >= start) {
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.credit_head_tip_alipay));
                            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tvHeadTip.setText(builder);
                    // Closing hides the banner only until the next showContent with a non-empty
                    // tip makes it visible again.
                    imgHeadTipClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llHeadTip.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                nsv.setVisibility(View.GONE);
                elvRepayment.setVisibility(View.GONE);
                llNoRepayment.setVisibility(View.VISIBLE);
            }
        } else {
            nsv.setVisibility(View.GONE);
            elvRepayment.setVisibility(View.GONE);
            llNoRepayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMoreSuccess(RespRepayList respRepayList) {
        // Unlike showContent, a missing page or an empty list never switches to the empty view;
        // groups already shown stay.
        PageNew page = respRepayList.page;
        if (page != null) {
            this.totalPage = page.totalPage;
            this.currentPage = page.pageNum;
            updateLoadState();

            List<RepayDetail> repayList = respRepayList.repayList;
            if (repayList != null && !repayList.isEmpty()) {
                List<List<ItemVo>> mData = new ArrayList<>();
                for (int i = 0; i < respRepayList.repayList.size(); i++) {
                    List<ItemVo> list = respRepayList.repayList.get(i).items;
                    mData.add(i, list);
                }
                // Appends the new groups and their child lists to the adapter built by
                // showContent.
                adapter.addData(respRepayList.repayList, mData);
            }
        }
    }

    /**
     * hasMore is true only while currentPage is below totalPage. Example: totalPage 3 with pageNum
     * 2 gives true; pageNum 3 gives false and stops the footer. totalPage 1 ends paging whatever
     * pageNum says.
     */
    private void updateLoadState() {
        if (totalPage == 1 || currentPage >= totalPage) {
            hasMore = false;
            if (elvRepayment != null) {
                elvRepayment.loadComplete();
            }
        } else {
            hasMore = true;
        }
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Reuses the loading container, swapping the spinner for the failure image and message;
     * showLoading does not bring the spinner back.
     */
    @Override
    public void erroLoading(String message) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    /**
     * Hides only the scroll view; the empty view keeps its current state.
     */
    @Override
    public void hideContent() {
        nsv.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(RepayListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if setPresenter was never called.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
