/*
 * Shows one recommended brand theme as a paged carousel with a dot indicator. onCreate inflates
 * and binds the layout, sets the toolbar and a Glide request manager, then calls initPresenter.
 * initPresenter builds the presenter and reads the theme id from the intent, and the presenter is
 * asked to load that theme. Results return through showBrandTheme or the loading, error and empty
 * views. All three states share one loading panel that stays over the content until a theme
 * arrives.
 */
package com.oblabex.renter.component.activity.brands;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.brands.PreferredBrandThemeAdapter2;
import com.oblabex.renter.contract.brands.BrandThemeContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.brands.BrandThemePresenterImpl;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.model.brands.RespPreferredBrandTheme;
import com.oblabex.renter.widget.CircleIndicator;
import com.oblabex.renter.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌推荐专题Activity
 */
public class PreferredBrandThemeActivity extends BaseActivity implements BrandThemeContract.BrandThemeView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imge_bg)
    ImageView imgeBg;
    @Bind(R.id.view_pager_theme)
    MyViewPager viewPagerTheme;
    @Bind(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar mPbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView mImageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView mTvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout mLlLoading;
    @Bind(R.id.rr_content)
    RelativeLayout mRrContent;

    /**
     * Page models for the pager, rebuilt on each showBrandTheme call and sized to one more than
     * the number of brands.
     */
    List<RespPreferredBrandTheme> themes;
    List<PreferredBrand> brands;
    PreferredBrandThemeAdapter2 adapter;

    PreferredBrandTheme preferredBrandTheme;

    /**
     * Only assigned through setPresenter, so the presenter constructor must call setPresenter
     * before loadThemeId uses this field.
     */
    BrandThemeContract.BrandThemePresenter presenter;

    /**
     * Read from the intent extra "id" and passed unchanged to the presenter.
     */
    String brandThemeId;

    RequestManager glideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_theme);
        ButterKnife.bind(this);
        setupToolbar("品牌推荐", toolbar);
        glideManager = Glide.with(this);
        initPresenter();
    }

    private void loadThemeId() {
        brandThemeId = getIntent().getStringExtra("id");
        // A null or empty id shows a toast and closes the screen, and the early return means no
        // load request is made.
        if (TextUtils.isEmpty(brandThemeId)) {
            showToast("请求参数非法");
            finish();
            return;
        }
        presenter.loadTheme(brandThemeId);
    }

    @Override
    public void showBrandTheme(PreferredBrandTheme preferredBrandTheme) {
        // A null theme leaves the loading panel up and switches it to the empty state through
        // showEmpty.
        if (preferredBrandTheme != null) {
            this.preferredBrandTheme = preferredBrandTheme;

            brands = this.preferredBrandTheme.brandListUndertheme;
            themes = new ArrayList<>();

            RespPreferredBrandTheme theme = null;

            // the first page shows the theme itself, the following pages show one brand each
            for (int i = 0; i < (brands.size() + 1); i++) {
                theme = new RespPreferredBrandTheme();
                if (i == 0) {
                    theme.preferredBrandTheme = this.preferredBrandTheme;
                    theme.preferredBrand = null;
                } else {
                    theme.preferredBrandTheme = this.preferredBrandTheme;
                    theme.preferredBrand = brands.get(i - 1);
                }

                themes.add(theme);
                adapter = new PreferredBrandThemeAdapter2(this, themes);

                viewPagerTheme.setAdapter(adapter);
                circleIndicator.setViewPager(viewPagerTheme);
            }
            // Hides the loading panel and then reveals the content, which stays invisible until
            // this point.
            hideLoading();
            mRrContent.setVisibility(View.VISIBLE);
        } else {
            showEmpty();
        }
    }

    @Override
    public void setPresenter(BrandThemeContract.BrandThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The order matters: the presenter is created first so that setPresenter has run before
     * loadThemeId calls presenter.loadTheme.
     */
    @Override
    public void initPresenter() {
        new BrandThemePresenterImpl(this);
        loadThemeId();
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mImageLoadingFail.setVisibility(View.GONE);
        mTvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Uses the same panel as showLoading but swaps the spinner for the failure image and shows the
     * connection-failure text.
     */
    @Override
    public void showLoadError() {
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
        glideManager.f();
        // The null check covers the case where setPresenter was never called.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
