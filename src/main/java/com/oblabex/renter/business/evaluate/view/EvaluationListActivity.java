/*
 * Shows a room summary and the list of evaluations for one order, reached through the
 * "/evaluation/evaluationList" route. onCreate inflates the layout, binds views with ButterKnife,
 * injects the orderId argument with RouteTable, sets up the RecyclerView and then creates the
 * presenter. The presenter drives the screen through showLoading, hideLoading, erroLoading,
 * updateRoomInfo and updateEvaluationList. Both data requests use the same orderId, and the
 * presenter is destroyed with the activity.
 */
package com.oblabex.renter.business.evaluate.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.business.evaluate.adapter.EvaluationListAdapter;
import com.oblabex.renter.model.evaluation.EvaluationRoomInfo;
import com.oblabex.renter.model.evaluation.RespEvaluationList;
import com.oblabex.renter.evaluation.contract.EvaluationListPresenter;
import com.oblabex.renter.evaluation.contract.EvaluationListView;
import com.oblabex.renter.evaluation.presenter.EvaluationListPresenterImpl;

@Route("/evaluation/evaluationList")
public class EvaluationListActivity extends BaseActivity implements EvaluationListView {

    /**
     * Filled by RouteTable.inject from the launch extras; it stays null if the "orderId" key was
     * not passed.
     */
    @Arg("orderId")
    String orderId;

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.iv_room_detail)
    RoundImageView ivRoomDetail;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.tv_room_sub_title)
    TextView tvRoomSubTitle;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.rr_room_info)
    RelativeLayout rrRoomInfo;
    @BindView(R.id.rv_evaluation)
    RecyclerView rvEvaluation;
    @BindView(R.id.tv_errro_empty)
    TextView tvErrroEmpty;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Assigned only by setPresenter. init reads it right after creating the presenter, so it must
     * be set by then.
     */
    EvaluationListPresenter presenter;
    EvaluationListAdapter evaluationListAdapter;


    /**
     * Sets up a vertical list with load-more switched off, so updateEvaluationList replaces the
     * data rather than appending pages. It must run after ButterKnife.bind, because rvEvaluation
     * is null before that.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list does not take part in nested scrolling with an enclosing scrolling parent.
        rvEvaluation.setNestedScrollingEnabled(false);
        rvEvaluation.setLayoutManager(linearLayoutManager);
        // Starts with no data; rows arrive through setNewData in updateEvaluationList.
        evaluationListAdapter = new EvaluationListAdapter(this, null);
        evaluationListAdapter.bindToRecyclerView(rvEvaluation);
        evaluationListAdapter.openLoadAnimation(3);
        // Limits the entry animation to the first time each row appears.
        evaluationListAdapter.isFirstOnly(true);
        evaluationListAdapter.setEnableLoadMore(false);
        evaluationListAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * Order matters here: start runs before either load, and both loads use the orderId injected
     * earlier in onCreate.
     */
    @Override
    public void init() {
        // the presenter registers itself through setPresenter
        new EvaluationListPresenterImpl(this);
        presenter.start();
        presenter.loadRoomInfo(orderId);
        presenter.loadEvaluationList(orderId);
    }

    /**
     * The steps depend on their order. Views exist only after setContentView, fields are filled by
     * ButterKnife.bind, and orderId is set by RouteTable.inject; init needs all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_list);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar("我的评价", toolBar);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        // The check covers a destroy that happens before init assigned the presenter.
        if (null != presenter) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Turns the loading area into an error state: the spinner is hidden and the failure image
     * shown. The tips text gets the given message, or the default connection-failure string when
     * the message is null or empty.
     */
    @Override
    public void erroLoading(String s) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(s)) {
            tvLoadingTips.setVisibility(View.VISIBLE);
            tvLoadingTips.setText(s);
        } else {
            tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
        }
    }

    /**
     * These two use BaseActivity's loading and cancelLoading rather than the in-page loading
     * views.
     */
    public void showBaseLoading() {
        loading(true);
    }

    public void hideBaseLoading() {
        cancelLoading();
    }

    /**
     * A null info hides the room block. Otherwise the image, titles and price are filled, and the
     * price row is hidden when rentPrice is null or empty.
     */
    @Override
    public void updateRoomInfo(EvaluationRoomInfo evaluationRoomInfo) {
        if (null != evaluationRoomInfo) {
            rrRoomInfo.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(this).load(evaluationRoomInfo.roomPicUrl).placeholder(R.mipmap.ic_no_img)).into(ivRoomDetail);
            tvRoomTitle.setText(evaluationRoomInfo.title);
            tvRoomSubTitle.setText(evaluationRoomInfo.subTitle);
            if (!TextUtils.isEmpty(evaluationRoomInfo.rentPrice)) {
                tvRoomPrice.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(evaluationRoomInfo.rentPrice).append("元/月");
                // For rentPrice "2500", the text is "2500" plus the three-character unit suffix, 7
                // chars in all. Bold covers 0 to 4 and the 0.75 size covers 4 to 7, so the suffix
                // is drawn smaller than the amount.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, evaluationRoomInfo.rentPrice.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.75f), evaluationRoomInfo.rentPrice.length(),
                        spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvRoomPrice.setText(spannableString);
            } else {
                tvRoomPrice.setVisibility(View.GONE);
            }
        } else {
            rrRoomInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateEvaluationList(RespEvaluationList respEvaluationList) {
        // A null response, a null list and an empty list all show the empty message in place of
        // the list.
        if (null == respEvaluationList || null == respEvaluationList.evaluateResult ||
                respEvaluationList.evaluateResult.size() <= 0) {
            tvErrroEmpty.setVisibility(View.VISIBLE);
            rvEvaluation.setVisibility(View.GONE);
        } else {
            tvErrroEmpty.setVisibility(View.GONE);
            rvEvaluation.setVisibility(View.VISIBLE);
            // setNewData replaces any earlier rows rather than adding to them.
            evaluationListAdapter.setNewData(respEvaluationList.evaluateResult);
        }
    }

    @Override
    public void setPresenter(EvaluationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
