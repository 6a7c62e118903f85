/*
 * Binds BillDetailActivity's view fields to the views of its inflated layout and clears them
 * again. bind looks up twenty-one views by resource id and assigns each one to the matching field
 * of the target. unbind sets the same twenty-one fields back to null. bind has to run after the
 * layout exists. The activity's null checks on tvCountDown after destruction depend on unbind
 * having cleared that field.
 */
package com.oblabex.renter.component.activity.billpay;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

/**
 * The type bound T lets one binder serve BillDetailActivity or any subclass of it. The fields can
 * be assigned directly only because they are package-private and this class sits in the same
 * package.
 */
public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line finds a required view in source by id and then casts it to the field's
        // declared type. The quoted text names the field in the error ButterKnife raises when the
        // id is absent from the layout or the view has the wrong type.
        target.mTvBillStateDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_billStateDesc, "field 'mTvBillStateDesc'"), R.id.tv_billStateDesc, "field 'mTvBillStateDesc'");
        target.mTvBillPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_billPrice, "field 'mTvBillPrice'"), R.id.tv_billPrice, "field 'mTvBillPrice'");
        target.mTvBillPriceUnit = finder.castView((View) finder.findRequiredView(source, R.id.tv_billPriceUnit, "field 'mTvBillPriceUnit'"), R.id.tv_billPriceUnit, "field 'mTvBillPriceUnit'");
        target.mTvBillTimeDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_billTimeDesc, "field 'mTvBillTimeDesc'"), R.id.tv_billTimeDesc, "field 'mTvBillTimeDesc'");
        target.mLlTop = finder.castView((View) finder.findRequiredView(source, R.id.ll_Top, "field 'mLlTop'"), R.id.ll_Top, "field 'mLlTop'");
        target.mIvBillState = finder.castView((View) finder.findRequiredView(source, R.id.iv_bill_state, "field 'mIvBillState'"), R.id.iv_bill_state, "field 'mIvBillState'");
        target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mToolBar = finder.castView((View) finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'"), R.id.tool_bar, "field 'mToolBar'");
        target.mCollapsingToolbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'"), R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        target.mHeader = finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'mHeader'"), R.id.header, "field 'mHeader'");
        target.mLlBillInfo = finder.castView((View) finder.findRequiredView(source, R.id.ll_billInfo, "field 'mLlBillInfo'"), R.id.ll_billInfo, "field 'mLlBillInfo'");
        target.mTvTips = finder.castView((View) finder.findRequiredView(source, R.id.tvTips, "field 'mTvTips'"), R.id.tvTips, "field 'mTvTips'");
        target.mLlContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'");
        target.mPbLoading = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'"), R.id.pb_loading, "field 'mPbLoading'");
        target.mImageLoadingFail = finder.castView((View) finder.findRequiredView(source, R.id.image_loading_fail, "field 'mImageLoadingFail'"), R.id.image_loading_fail, "field 'mImageLoadingFail'");
        target.mTvLoadingTips = finder.castView((View) finder.findRequiredView(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'"), R.id.tv_loading_tips, "field 'mTvLoadingTips'");
        target.mLlLoading = finder.castView((View) finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'"), R.id.ll_loading, "field 'mLlLoading'");
        // The field names do not follow the layout order of the two buttons. mBtnTwo is the
        // minimum-payment button and mBtnOne the full or default payment button, both handled by
        // id in the activity's onClick.
        target.mBtnTwo = finder.castView((View) finder.findRequiredView(source, R.id.btn_two, "field 'mBtnTwo'"), R.id.btn_two, "field 'mBtnTwo'");
        target.mBtnOne = finder.castView((View) finder.findRequiredView(source, R.id.btn_one, "field 'mBtnOne'"), R.id.btn_one, "field 'mBtnOne'");
        target.mLlBottom = finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
        // tvCountDown is looked up as a required view like every other field here, so the layout
        // must contain tv_count_down even for bills that never show a count-down.
        target.tvCountDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'"), R.id.tv_count_down, "field 'tvCountDown'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the detached views be collected along with the activity,
        // and any later access sees null. The activity's count-down callback checks tvCountDown
        // for exactly this.
        target.mTvBillStateDesc = null;
        target.mTvBillPrice = null;
        target.mTvBillPriceUnit = null;
        target.mTvBillTimeDesc = null;
        target.mLlTop = null;
        target.mIvBillState = null;
        target.mTitle = null;
        target.mToolBar = null;
        target.mCollapsingToolbarLayout = null;
        target.mHeader = null;
        target.mLlBillInfo = null;
        target.mTvTips = null;
        target.mLlContent = null;
        target.mPbLoading = null;
        target.mImageLoadingFail = null;
        target.mTvLoadingTips = null;
        target.mLlLoading = null;
        target.mBtnTwo = null;
        target.mBtnOne = null;
        target.mLlBottom = null;
        target.tvCountDown = null;
    }
}
