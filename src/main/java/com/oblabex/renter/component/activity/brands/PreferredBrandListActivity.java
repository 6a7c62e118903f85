/*
 * Shows a paged, filterable list of preferred brands and acts as the view side of a presenter
 * contract. loadData creates the presenter and the list. It then either takes filter options
 * passed in the launch intent and requests page 1, or first asks the presenter for filter options
 * and requests page 1 in onFilterLoaded. Results arrive through onBrandListLoaded, which updates
 * the page count and appends items via bindBrandList; reaching the end of the list requests the
 * next page until currentPage reaches totalPage. Picking an area or confirming service filters
 * clears the list, resets to page 1 and rebuilds the request from the selected ids.
 */
package com.oblabex.renter.component.activity.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandAreaAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandListAdapter;
import com.oblabex.renter.adapter.brands.PreferredBrandPromiseFilterAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.config.AppConfig;
import com.oblabex.renter.contract.brands.PreferredBrandContract2;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.model.brands.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrandList;
import com.oblabex.renter.model.brands.RespPreferredBrandListFilter;
import com.oblabex.renter.presenter.brands.PreferredBrandPresenter;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.widget.FilterPopupWindow;
import com.oblabex.renter.widget.popup.DropdownListPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 所有优选品牌列表
 */
public class PreferredBrandListActivity extends BaseActivity implements PreferredBrandContract2.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolBar;
    @Bind(R.id.tv_filter_ds)
    TextView tvFilterDs;
    @Bind(R.id.ll_condition_district)
    LinearLayout llConditionDistrict;
    @Bind(R.id.tv_filter_brand)
    TextView tvFilterBrand;
    @Bind(R.id.ll_condition_brand)
    LinearLayout llConditionBrand;
    @Bind(R.id.tv_filter_guarantee)
    TextView tvFilterGuarantee;
    @Bind(R.id.ll_condition_guarantee)
    LinearLayout llConditionGuarantee;
    @Bind(R.id.ll_codition_filter)
    LinearLayout llCoditionFilter;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.recyclerview_preferred_brand)
    RecyclerView recyclerviewPreferredBrand;
    @Bind(R.id.revealLayout)
    FrameLayout revealLayout;
    @Bind(R.id.wlanError)
    TextView wlanError;
    @Bind(R.id.tv_nobrand)
    TextView tvNobrand;
    @Bind(R.id.img_loding)
    ContentLoadingProgressBar imgLoding;

    RespPreferredBrandList brandListResponse;
    /**
     * Backing list handed to the adapter. Each page is appended to it, and filter changes and load
     * errors clear it.
     */
    List<PreferredBrand> brandList;
    PreferredBrandListAdapter adapter;
    /**
     * Rebuilt by buildRequest before each load, so it carries the current page and filters.
     */
    ReqPreferredBrand request;

    /**
     * Filter options taken from the intent or from onFilterLoaded. Each popup opens only when its
     * list is non-empty.
     */
    List<PreferredBrandPromise> areaFilter;
    List<PreferredBrandPromise> brandPromiseFilter;
    DropdownListPopup areaPopup;
    FilterPopupWindow guaranteePopup;
    PreferredBrandAreaAdapter areaAdapter;
    /**
     * Selected ids copied into each request. The area list holds at most one id, because picking
     * an area clears it and then adds one.
     */
    List<String> selectedAreaIds;
    List<String> selectedPromiseIds;
    List<PreferredBrandPromise> promiseFilterItems;
    PreferredBrandPromiseFilterAdapter promiseFilterAdapter;

    /**
     * Pages are counted from 1. currentPage is the last page requested, totalPage comes from the
     * response, and next-page loads stop once currentPage reaches totalPage.
     */
    int currentPage = 1;
    int totalPage = 1;
    int pageSize = 10;

    PreferredBrandContract2.Presenter presenter;

    /**
     * Set by bindBrandList or showLoadError once a load has finished. Until then onLoadMore does
     * nothing.
     */
    boolean loaded;
    /**
     * The last picked area id, passed to the area adapter when the popup is reopened.
     */
    String selectedAreaId;

    /**
     * Views must be bound before loadData runs, because loadData configures the RecyclerView and
     * the load callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_list);
        ButterKnife.bind(this);
        initToolbar("所有优选品牌", toolBar);
        loadData();
    }

    /**
     * Creates empty selection lists, the backing list and the adapter. loadData calls this before
     * any request is built, because buildRequest and bindBrandList read these fields.
     */
    private void initRecyclerView() {
        selectedAreaIds = new ArrayList<>();
        selectedPromiseIds = new ArrayList<>();
        brandListResponse = new RespPreferredBrandList();
        brandList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerviewPreferredBrand.setLayoutManager(layoutManager);
        adapter = new PreferredBrandListAdapter(this, brandList);
        adapter.setUserScrolled(false);
        recyclerviewPreferredBrand.setAdapter(adapter);
        // Opens the brand home screen through an implicit intent action, passing the id of the
        // clicked brand taken from brandList at that position.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                intent.putExtra("brandId", brandList.get(position).brandId);
                startActivity(intent);
            }
        });
        recyclerviewPreferredBrand.a(new RecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                super.a(recyclerView, newState);
                // The adapter starts with user-scrolled set to false at setup. It is switched on
                // the first time this callback sees state 1, and nothing here switches it back.
                if (newState == 1) {
                    adapter.setUserScrolled(true);
                }
            }

            // Example with totalPage 3: after page 1 loads, the next two calls request pages 2 and
            // 3. A further call finds 3 >= 3 and only disables load-more. currentPage is advanced
            // before the request is sent, and a failed load resets it to 1 through showLoadError.
            @Override
            public void onLoadMore() {
                if (!loaded) {
                    return;
                }
                if (currentPage >= totalPage) {
                    if (adapter.isLoadMoreEnabled()) {
                        adapter.setLoadMoreEnabled(false);
                    }
                } else {
                    if (!adapter.isLoadMoreEnabled()) {
                        adapter.setLoadMoreEnabled(true);
                    }
                    //加载下一页
                    if (loaded) {
                        currentPage++;
                        Logger.debug(TAG, "load page " + currentPage + ",total page is " + totalPage);
                        buildRequest();
                        presenter.loadMoreBrandList(request);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_condition_district, R.id.ll_condition_brand, R.id.ll_condition_guarantee})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_condition_district:
                showAreaFilter();
                break;
            case R.id.ll_condition_guarantee:
                showGuaranteeFilter();
                break;
            default:
                break;
        }
    }

    /**
     * A page whose currentPage equals totalPage, such as page 1 of 1, disables load-more at once.
     * A null body or missing page info leaves totalPage unchanged, and the content is still passed
     * to bindBrandList.
     */
    @Override
    public void onBrandListLoaded(RespBody<RespPreferredBrandList> responseData) {
        if (responseData != null && responseData.page != null) {
            totalPage = responseData.page.totalPage;
            if (responseData.page.currentPage == totalPage) {
                adapter.setLoadMoreEnabled(false);
            }
        }
        bindBrandList(responseData != null ? responseData.content : null);
    }

    /**
     * Appends to the list rather than replacing it, so callers that switch filters clear brandList
     * and reset currentPage first. A null response only marks the load as finished. An empty page
     * clears the whole list and shows the no-brand text, even when earlier pages were on screen.
     */
    protected synchronized void bindBrandList(final RespPreferredBrandList brandListResponse) {
        loaded = true;
        if (brandListResponse != null) {
            if (brandList == null)
                brandList = new ArrayList<>();
            List<PreferredBrand> list = brandListResponse.brandList;
            if (list == null || list.size() == 0) {
                if (adapter.isLoadMoreEnabled()) {
                    adapter.setLoadMoreEnabled(false);
                }
                CommonUtils.showToast(PreferredBrandListActivity.this, "没有品牌数据");
                brandList.clear();
                if (adapter != null)
                    adapter.setData(brandList);
                tvNobrand.setVisibility(View.VISIBLE);
            } else {
                recyclerviewPreferredBrand.setVisibility(View.VISIBLE);
                tvNobrand.setVisibility(View.GONE);
                brandList.addAll(list);
                if (adapter != null)
                    adapter.setData(brandList);
                else {
                    adapter = new PreferredBrandListAdapter(this, brandList);
                    recyclerviewPreferredBrand.setAdapter(adapter);
                }
                // Only a first-page load makes this call on the list view.
                if (currentPage <= 1)
                    recyclerviewPreferredBrand.c(0);
            }
        }
    }

    /**
     * The list is cleared and currentPage is reset to 1, so the next request starts again from the
     * first page.
     */
    protected synchronized void showLoadError() {
        loaded = true;
        tvNobrand.setVisibility(View.GONE);
        if (recyclerviewPreferredBrand.isShown()) recyclerviewPreferredBrand.setVisibility(View.GONE);
        if (!wlanError.isShown()) wlanError.setVisibility(View.VISIBLE);
        if (brandList != null) {
            brandList.clear();
            currentPage = 1;
            if (adapter != null)
                adapter.setData(brandList);
        }
    }

    @Override
    public void setPresenter(PreferredBrandContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        // The created presenter is not kept here. The presenter field is filled only through
        // setPresenter, and the calls below need it to be set.
        new PreferredBrandPresenter(this);
        initRecyclerView();
        // Filter options passed in by the launching screen let the first page load skip the
        // separate filter request.
        RespPreferredBrand dsList = (RespPreferredBrand) getIntent().getSerializableExtra("PreferredBrand");
        if (dsList != null) {
            brandPromiseFilter = dsList.brandPromiseFilter;
            areaFilter = dsList.areaFilter;
            buildRequest();
            presenter.loadBrandList(request);
        } else {
            presenter.loadFilter();
        }
    }

    @Override
    public void showLoading() {
        showProgress(true);
    }

    @Override
    public void hideLoadMore() {
        // Acts only while on the first page, so a load-more footer is left alone while later pages
        // are being fetched.
        if (currentPage == 1 && adapter != null && adapter.isLoadMoreEnabled()) {
            adapter.setLoadMoreEnabled(false);
        }
    }

    @Override
    public void showNetworkError() {
        hideProgress();
        if (imgLoding.isShown()) imgLoding.setVisibility(View.GONE);
        if (wlanError.isShown()) wlanError.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailed() {
        hideProgress();
        if (imgLoding.isShown()) imgLoding.setVisibility(View.GONE);
        showLoadError();
    }

    /**
     * Page 1 is requested even when the filter is null. In that case the option lists stay unset
     * and neither filter popup will open.
     */
    @Override
    public void onFilterLoaded(RespPreferredBrandListFilter filter) {
        if (filter != null) {
            brandPromiseFilter = filter.brandPromiseFilter;
            areaFilter = filter.areaFilter;
        }
        buildRequest();
        presenter.loadBrandList(request);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The popup and its adapter are built on the first open and reused afterwards. Their sizes are
     * therefore fixed by the list height and the number of options at that moment.
     */
    private void showAreaFilter() {
        if (areaFilter != null && areaFilter.size() > 0) {
            //行政区点击事件统计
            EventTracker.trackEvent(TAG + "_AreaEvent", null);
            if (selectedAreaIds == null) {
                selectedAreaIds = new ArrayList<>();
            }
            if (selectedPromiseIds == null) {
                selectedPromiseIds = new ArrayList<>();
            }
            //把当前文本显示改成橙色
            tvFilterDs.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
            if (areaPopup == null) {
                int listHeight = recyclerviewPreferredBrand.getHeight();
                int itemHeight = CommonUtils.dp2px(this, 40f);
                int maxListHeight = listHeight * 2 / 3;
                // The height is one 40 dp row per area, capped at two thirds of the list height.
                // With a 900 px list and 80 px rows, 5 areas give 400 px, while 10 areas would
                // need 800 and are capped at 600.
                int popupHeight = areaFilter.size() * itemHeight <= maxListHeight ? areaFilter.size() * itemHeight : maxListHeight;
                areaPopup = new DropdownListPopup(this, -1,
                        listHeight + getResources().getDimensionPixelSize(R.dimen.bottombar_h), popupHeight);
            }
            areaPopup.setTextSize(12);
            if (areaAdapter == null) {
                areaAdapter = new PreferredBrandAreaAdapter(this, "", areaFilter);
                areaPopup.getListView(1).setAdapter(areaAdapter);
                areaPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // Picking an area replaces any earlier area, clears the shown brands and
                        // reloads from page 1 with the new filter.
                        PreferredBrandPromise areaItem = areaFilter.get(position);
                        tvFilterDs.setText(areaItem.itemName);
                        selectedAreaId = areaItem.itemId;
                        areaPopup.hide();
                        selectedAreaIds.clear();
                        selectedAreaIds.add(selectedAreaId);
                        brandList.clear();//清空数据源
                        currentPage = 1;
                        buildRequest();
                        presenter.loadBrandList(request);
                    }
                });
            } else {
                // On reopening, the remembered selectedAreaId is passed along with the options.
                areaAdapter.updateData(areaFilter, selectedAreaId);
            }
            areaPopup.show(llConditionDistrict);
        }
    }

    private void showGuaranteeFilter() {
        if (brandPromiseFilter != null && brandPromiseFilter.size() > 0) {
            //品牌服务／保障点击统计
            EventTracker.trackEvent(TAG + "_ServiceEvent", null);
            if (selectedAreaIds == null) {
                selectedAreaIds = new ArrayList<>();
            }
            if (selectedPromiseIds == null) {
                selectedPromiseIds = new ArrayList<>();
            }
            //把当前文本显示改成橙色
            tvFilterGuarantee.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
            if (guaranteePopup == null) {
                int listHeight = recyclerviewPreferredBrand.getHeight();
                int itemHeight = CommonUtils.dp2px(this, 80f);
                // Options are laid out three per row, so the row count is the option count divided
                // by 3, rounded up. For example, 7 options give 7 / 3 + 1 = 3 rows, and 6 options
                // give exactly 2. The height is then rows times 80 dp, plus 96 dp.
                int rowSize = brandPromiseFilter.size() % 3 == 0 ? brandPromiseFilter.size() / 3 : brandPromiseFilter.size() / 3 + 1;
                int popupHeight = rowSize * itemHeight + CommonUtils.dp2px(this, 96f);
                guaranteePopup = new FilterPopupWindow(this, -1, getResources().getDimensionPixelSize(R.dimen.bottombar_h) + listHeight, popupHeight, brandPromiseFilter.size());
                guaranteePopup.setTextSize(12);
                // The adapter and the confirm listener are created only together with the popup,
                // so later opens reuse both.
                if (promiseFilterAdapter == null) {
                    promiseFilterItems = new ArrayList<>();
                    promiseFilterAdapter = new PreferredBrandPromiseFilterAdapter(this, promiseFilterItems, brandPromiseFilter);
                    guaranteePopup.setAdapter(promiseFilterAdapter);
                    guaranteePopup.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            guaranteePopup.hide();
                            // Replaces the whole service selection with the adapter's current
                            // picks. Confirming with nothing picked leaves the list empty, and
                            // buildRequest then leaves that filter off the request.
                            selectedPromiseIds.clear();
                            if (promiseFilterAdapter.getSelectedPromises() != null && promiseFilterAdapter.getSelectedPromises().size() > 0) {
                                for (PreferredBrandPromise promise : promiseFilterAdapter.getSelectedPromises()) {
                                    selectedPromiseIds.add(promise.itemId);
                                }
                            }
                            //改变查询条件，清空当前数据
                            brandList.clear();
                            currentPage = 1;
                            buildRequest();
                            presenter.loadBrandList(request);
                        }
                    });
                } else {
                    promiseFilterAdapter.updateLists(promiseFilterItems, brandPromiseFilter);
                }
            }
            guaranteePopup.show(llConditionDistrict);
        }
    }

    /**
     * Builds a fresh request each time from currentPage, the global city id and any non-empty
     * selection lists. The request holds these list objects themselves, so later clear or add
     * calls on them show through it.
     */
    public void buildRequest() {
        request = new ReqPreferredBrand();
        request.currentPage = "" + currentPage;
        request.cityId = AppConfig.cityId + "";
        if (selectedPromiseIds != null && selectedPromiseIds.size() > 0) {
            request.brandPromiseFilter = selectedPromiseIds;
        }
        if (selectedAreaIds != null && selectedAreaIds.size() > 0) {
            request.areaFilter = selectedAreaIds;
        }
    }

    /**
     * presenter.destroy is called only if setPresenter has assigned a presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.destroy();
    }
}
