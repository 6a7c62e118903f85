/*
 * Shows a brand theme as swipeable pages. After the views are bound and injected, start() creates
 * the presenter, which registers itself through setPresenter. fetchTheme then asks the presenter
 * for the theme of brandId. The presenter answers through showTheme, showError and the loading
 * methods, which switch one shared loading overlay against the content layout. showTheme expands
 * the theme into pager pages and hooks the circle indicator to the pager, and onDestroy releases
 * the Glide request manager and the presenter.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.brands.adapter.BrandThemePagerAdapter;
import com.oblabex.renter.business.brands.contract.BrandThemeContract;
import com.oblabex.renter.business.brands.presenter.BrandThemePresenter;
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.model.brands.RespPreferredBrandTheme;
import com.oblabex.renter.widget.CircleIndicator;
import com.oblabex.renter.common.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class PreferredBrandThemeActivity extends BaseActivity implements BrandThemeContract.View2 {
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imge_bg)
    ImageView imgeBg;
    @BindView(R.id.view_pager_theme)
    MyViewPager viewPagerTheme;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar mPbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView mImageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView mTvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.rr_content)
    RelativeLayout mRrContent;

    BrandThemePagerAdapter pagerAdapter;
    BrandThemeContract.Presenter presenter;

    /**
     * brandId may already be set by injection before fetchTheme runs; a non-empty value then takes
     * precedence over the "id" intent extra.
     */
    String brandId;
    PreferredBrandTheme brandTheme;
    /**
     * brandList holds the theme's brands; themeList is the per-page model handed to the adapter
     * and is always one entry longer than brandList.
     */
    List<PreferredBrand> brandList;
    List<RespPreferredBrandTheme> themeList;
    //图片加载工具类
    RequestManager imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_theme);
        unbinder = ButterKnife.bind(this);
        // Injection runs before start(), so any field it fills is already set when fetchTheme
        // reads brandId.
        cn.bingod.antipyretic.library.AntipyreticInjector.inject(this);
        initToolBar(getString(R.string.brand_recommend), toolbar);
        // The request manager is tied to this activity and is released explicitly in onDestroy.
        imageLoader = Glide.with(this);
        start();
    }

    private void fetchTheme() {
        if (TextUtils.isEmpty(brandId)) {
            brandId = getIntent().getStringExtra("id");
        }

        // Neither the injected value nor the "id" extra supplied an id, so the user is told the
        // request parameter is wrong and the screen is closed.
        if (TextUtils.isEmpty(brandId)) {
            toast(getString(R.string.request_parameter_error));
            finish();
        }
        presenter.loadBrandTheme(brandId);
    }

    @Override
    public void showTheme(PreferredBrandTheme theme) {
        if (theme != null) {//有数据, 显示主题信息
            brandTheme = theme;
            brandList = brandTheme.brandListUndertheme;
            themeList = new ArrayList<>();
            // Builds brandList.size() + 1 pages: page 0 carries only the theme (preferredBrand
            // null), and page i pairs the theme with brandList.get(i - 1). With 3 brands, pages 0
            // to 3 are made and page 2 shows brandList.get(1).
            for (int i = 0; i < brandList.size() + 1; i++) {
                RespPreferredBrandTheme respTheme = new RespPreferredBrandTheme();
                if (i == 0) {
                    respTheme.preferredBrandTheme = brandTheme;
                    respTheme.preferredBrand = null;
                } else {
                    respTheme.preferredBrandTheme = brandTheme;
                    respTheme.preferredBrand = brandList.get(i - 1);
                }
                themeList.add(respTheme);
                pagerAdapter = new BrandThemePagerAdapter(this, themeList);
                viewPagerTheme.setAdapter(pagerAdapter);
                circleIndicator.setViewPager(viewPagerTheme);
            }
            // The content becomes visible only after the pager is filled; a null theme instead
            // leaves the overlay in its empty state.
            hideLoading();
            mRrContent.setVisibility(View.VISIBLE);
        } else { //主题为空，显示Empty
            showEmpty();
        }
    }

    @Override
    public void setPresenter(BrandThemeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // the presenter registers itself through setPresenter
        new BrandThemePresenter(this);
        // This call must follow the presenter construction, since fetchTheme calls
        // presenter.loadBrandTheme.
        fetchTheme();
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mImageLoadingFail.setVisibility(View.GONE);
        mTvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * The error and empty states share the overlay layout: both hide the progress bar and show the
     * failure image, and only the tip text differs.
     */
    @Override
    public void showError() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    public void showEmpty() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(getString(R.string.txt_ldata_loading_no_data));
    }

    public void hideLoading() {
        mLlLoading.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Stops the Glide requests tied to this activity before the presenter is destroyed and the
        // activity is torn down.
        imageLoader.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
