/*
 * Shows the preferred brands of the current city in a paged list, narrowed by one district and any
 * number of guarantee options picked in two popups. loadData creates the presenter and prepares
 * the list. It then either takes filter options from the incoming PreferredBrand extra or asks the
 * presenter for them; that answer arrives in showFilter. buildRequest rebuilds every request from
 * currentPage, the city code and the selected ids. Results return through showBrandList and
 * failures through onLoadFailed. dataLoaded is cleared when a next page is asked for and set again
 * by either outcome.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.model.RespBody;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.brands.adapter.PreferredBrandAreaFilterAdapter;
import com.oblabex.renter.business.brands.adapter.PreferredBrandListAdapter;
import com.oblabex.renter.business.brands.adapter.PreferredBrandPromiseFilterAdapter;
import com.oblabex.renter.business.brands.contract.PreferredBrandContract;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.business.brands.presenter.PreferredBrandPresenter;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.data.detail.PreferredBrand;
import com.oblabex.renter.room.data.model.PreferredBrandPromise;
import com.oblabex.renter.model.brands.ReqPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.brands.RespPreferredBrandList;
import com.oblabex.renter.model.brands.RespPreferredBrandListFilter;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.PreferredBrandAreaFilterPopup;
import com.oblabex.renter.widget.PreferredBrandPromiseFilterPopup;

import java.util.ArrayList;
import java.util.List;

public class PreferredBrandListActivity extends BaseActivity implements PreferredBrandContract.View2 {
    private Unbinder unbinder;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Assigned only in setPresenter. Every load dereferences it, so it must be set before
     * loadData's first request.
     */
    PreferredBrandContract.Presenter presenter;

    @BindView(R.id.ll_codition_filter)
    LinearLayout llCoditionFilter;
    @BindView(R.id.ll_condition_brand)
    LinearLayout llConditionBrand;
    @BindView(R.id.ll_condition_district)
    LinearLayout llConditionDistrict;
    @BindView(R.id.ll_condition_guarantee)
    LinearLayout llConditionGuarantee;
    @BindView(R.id.recyclerview_preferred_brand)
    RecyclerView recyclerviewPreferredBrand;

    @BindView(R.id.revealLayout)
    FrameLayout revealLayout;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.tv_filter_brand)
    TextView tvFilterBrand;
    @BindView(R.id.tv_filter_ds)
    TextView tvFilterDs;
    @BindView(R.id.tv_filter_guarantee)
    TextView tvFilterGuarantee;
    @BindView(R.id.tv_nobrand)
    TextView tvNobrand;

    /**
     * Filter options passed in by the caller. It may be set before loadData, as
     * PreferredBrandListActivity_Binder does; otherwise loadData reads it from the
     * 'PreferredBrand' extra.
     */
    RespPreferredBrand preferredBrand;
    RespPreferredBrandList brandListResponse;
    /**
     * The list handed to the adapter. Pages are appended to it and filter changes clear it, so it
     * holds every page loaded since the last reset.
     */
    List<PreferredBrand> brands;
    PreferredBrandListAdapter brandAdapter;
    @BindView(R.id.img_loding)
    ContentLoadingProgressBar imgLoding;
    @BindView(R.id.wlanError)
    TextView wlanError;
    /**
     * False until the first response and while a next page is pending. onLoadMore does nothing
     * while it is false.
     */
    boolean dataLoaded;
    ReqPreferredBrand request;
    PreferredBrandPromiseFilterPopup guaranteeFilterPopup;
    PreferredBrandPromiseFilterAdapter guaranteeFilterAdapter;
    List<PreferredBrandPromise> guaranteeFilterItems;
    List<PreferredBrandPromise> brandPromiseFilters;
    List<String> selectedPromiseIds;
    PreferredBrandAreaFilterPopup districtFilterPopup;
    PreferredBrandAreaFilterAdapter areaFilterAdapter;
    List<PreferredBrandPromise> areaFilters;
    /**
     * 1-based page number sent in each request. totalPage comes from the server's page info and
     * starts at 1, so without page info the list is treated as a single page.
     */
    int currentPage = 1;        //当前页
    int totalPage = 1;
    int pageSize = 10;    //分页数
    /**
     * Holds at most one id, because the district click clears it before adding the chosen one.
     */
    List<String> selectedAreaIds;
    String selectedAreaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferred_brand_list);
        unbinder = ButterKnife.bind(this);
        // Runs before loadData, so anything it assigns to the activity is visible when loadData
        // checks preferredBrand.
        cn.bingod.antipyretic.library.AntipyreticInjector.inject(this);
        initToolBar(getString(R.string.all_preferred_brand), toolBar);
        loadData();
    }

    /**
     * Replaces the selection lists and the brand list with new empty lists, so calling it again
     * drops earlier selections.
     */
    private void initRecycler() {
        selectedAreaIds = new ArrayList<>();
        selectedPromiseIds = new ArrayList<>();
        brandListResponse = new RespPreferredBrandList();
        brands = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerviewPreferredBrand.setLayoutManager(linearLayoutManager);
        brandAdapter = new PreferredBrandListAdapter(this, brands);
        // Starts false and is switched on below at the first drag. This class never turns it off
        // again.
        brandAdapter.setScrolling(false);
        recyclerviewPreferredBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the brand at position in brands, the list given to the adapter.
                BrandNavigator.openBrandHome(PreferredBrandListActivity.this.getContext(), brands.get(position).brandId);
            }
        });
        recyclerviewPreferredBrand.addOnScrollListener(new BaseRecyclerAdapter.LoadMoreScrollListener() {
            @Override
            public void onStateChanged(RecyclerView view, int newState) {
                super.onStateChanged(view, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    brandAdapter.setScrolling(true);
                }
            }

            @Override
            public void onLoadMore() {
                // Ignores scroll-to-end while the first response or a previous next-page request
                // is still pending.
                if (!dataLoaded) {
                    return;
                }
                // Example: with currentPage 2 and totalPage 3, the else branch moves to page 3 and
                // requests it. At the next scroll to the end, 3 >= 3 only turns off the adapter's
                // more indicator.
                if (currentPage >= totalPage) {
                    if (brandAdapter.hasMore()) {
                        brandAdapter.setHasMore(false);
                    }
                } else {
                    if (!brandAdapter.hasMore()) {
                        brandAdapter.setHasMore(true);
                    }
                    if (dataLoaded) {
                        currentPage++;
                        // Cleared before the request, so further scroll events wait until
                        // renderBrandList or showLoadFailure sets it again.
                        dataLoaded = false;
                        Logger.log(TAG, "load page " + currentPage + ",total page is " + totalPage);
                        // buildRequest must follow the increment, since it copies currentPage into
                        // the new request.
                        PreferredBrandListActivity.this.buildRequest();
                        presenter.loadMoreBrandList(request);
                    }
                }
            }
        });
    }

    @OnClick
    @Instrumented
    public void onClick(View view) {
        // Reports the click to VdsAgent before handling it. Ids other than the district and
        // guarantee rows do nothing.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_condition_district:
                showDistrictFilter();
                break;
            case R.id.ll_condition_guarantee:
                showGuaranteeFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void showBrandList(RespBody<RespPreferredBrandList> listRespBody) {
        // A null body or missing page info leaves totalPage unchanged. renderBrandList still runs
        // and sets dataLoaded.
        if (listRespBody != null && listRespBody.page != null) {
            totalPage = listRespBody.page.totalPage;
            // The comparison uses the page number in the response, not this activity's
            // currentPage. Example: a response reporting page 4 of 4 turns off the more indicator
            // at once.
            if (listRespBody.page.currentPage == totalPage) {
                brandAdapter.setHasMore(false);
            }
        }
        renderBrandList(listRespBody != null ? listRespBody.content : null);
    }

    /**
     * Appends one page to brands and refreshes the adapter. dataLoaded is set first, so even a
     * null or empty response lets the next page request go ahead.
     */
    protected synchronized void renderBrandList(RespPreferredBrandList brandList) {
        dataLoaded = true;
        if (brandList == null) {
            return;
        }
        if (brands == null) {
            brands = new ArrayList<>();
        }
        List<PreferredBrand> recordList = brandList.brandList;
        // An empty or missing brandList clears every brand shown so far, not only this page. It
        // also shows the no-brand text and a toast, and turns off load-more.
        if (recordList == null || recordList.size() == 0) {
            if (brandAdapter.hasMore()) {
                brandAdapter.setHasMore(false);
            }
            DisplayUtil.showToast(this, getString(R.string.no_preferred_brand_data));
            brands.clear();
            if (brandAdapter != null) {
                brandAdapter.setData(brands);
            }
            tvNobrand.setVisibility(View.VISIBLE);
            return;
        }
        // Non-empty results undo the empty and failure states by showing the list and hiding the
        // no-brand text.
        recyclerviewPreferredBrand.setVisibility(View.VISIBLE);
        tvNobrand.setVisibility(View.GONE);
        brands.addAll(recordList);
        if (brandAdapter != null) {
            brandAdapter.setData(brands);
        } else {
            brandAdapter = new PreferredBrandListAdapter(this, brands);
            recyclerviewPreferredBrand.setAdapter(brandAdapter);
        }
        // Only the first page scrolls back to the top. A filter change thus shows its results from
        // the start, while appended pages keep the current position.
        if (currentPage <= 1) {
            recyclerviewPreferredBrand.smoothScrollToPosition(0);
        }
    }

    /**
     * Hides the list, shows the network error text and resets to an empty first page. Setting
     * dataLoaded unblocks the scroll listener.
     */
    protected synchronized void showLoadFailure() {
        dataLoaded = true;
        tvNobrand.setVisibility(View.GONE);
        if (recyclerviewPreferredBrand.isShown()) {
            recyclerviewPreferredBrand.setVisibility(View.GONE);
        }
        if (!wlanError.isShown()) {
            wlanError.setVisibility(View.VISIBLE);
        }
        if (brands != null) {
            brands.clear();
            // currentPage is reset only when brands exists, so the next request built after a
            // failure starts from page one.
            currentPage = 1;
            if (brandAdapter != null) {
                brandAdapter.setData(brands);
            }
        }
    }

    @Override
    public void setPresenter(PreferredBrandContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        // The new object is not stored here. The presenter field is assigned only through
        // setPresenter, and the calls below rely on that having happened inside this constructor.
        new PreferredBrandPresenter(this);
        initRecycler();
        // Filter options from the caller skip the filter request. Without them, loadFilter fetches
        // the options and showFilter then loads the first page.
        if (preferredBrand == null) {
            preferredBrand = (RespPreferredBrand) getIntent()
                    .getSerializableExtra("PreferredBrand");
        }
        if (preferredBrand != null) {
            brandPromiseFilters = preferredBrand.brandPromiseFilter;
            areaFilters = preferredBrand.areaFilter;
            buildRequest();
            presenter.loadBrandList(request);
            return;
        }
        presenter.loadFilter();

    }

    @Override
    public void showLoading() {
        loading(true);
    }

    @Override
    public void onLoadComplete() {
        // On the first page the more indicator is switched off, whatever totalPage says.
        if (currentPage == 1) {
            if (brandAdapter != null) {
                if (brandAdapter.hasMore()) {
                    brandAdapter.setHasMore(false);
                }
            }
        }
    }

    @Override
    public void showContent() {
        // Hides the spinner and error text only if they are shown. renderBrandList is what makes
        // the list itself visible.
        cancelLoading();
        if (imgLoding.isShown()) {
            imgLoding.setVisibility(View.GONE);
        }
        if (wlanError.isShown()) {
            wlanError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        cancelLoading();
        if (imgLoding.isShown()) {
            imgLoding.setVisibility(View.GONE);
        }
        showLoadFailure();
    }

    @Override
    public void showFilter(RespPreferredBrandListFilter response) {
        // A null response keeps any filter options already present, and the first page is loaded
        // either way.
        if (response != null) {
            brandPromiseFilters = response.brandPromiseFilter;
            areaFilters = response.areaFilter;
        }
        buildRequest();
        presenter.loadBrandList(request);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showDistrictFilter() {
        // No popup is offered when there are no area options.
        if (areaFilters == null || areaFilters.size() <= 0) {
            return;
        }
        if (selectedAreaIds == null) {
            selectedAreaIds = new ArrayList<>();
        }
        if (selectedPromiseIds == null) {
            selectedPromiseIds = new ArrayList<>();
        }
        tvFilterDs.setTextColor(ContextCompat.getColor(PreferredBrandListActivity.this, R.color
                .orange_light));
        if (districtFilterPopup == null) {
            // The popup is sized only when first created, so later changes to areaFilters or to
            // the list height don't resize it. Example: a 1200 px list with 40 dp items at 3 px
            // per dp gives a cap of 800 px. Five areas need 600 px and get 600; ten areas need
            // 1200 and get 800.
            int screenHeigh = recyclerviewPreferredBrand.getHeight();
            int itemHeight = (int) DisplayUtil.dp2px(this, 40);
            //下拉列表的高度最多取可用展示区域的2/3
            int popupHeight = screenHeigh * 2 / 3;
            //如果数据项没有超过限制，则扩展自适应
            if (areaFilters.size() * itemHeight <= popupHeight) {
                popupHeight = areaFilters.size() * itemHeight;
            }
            //偏移量需要加上底部的菜单栏的高度
            int offsetY = screenHeigh + getResources().getDimensionPixelSize(R
                    .dimen.bottombar_h);
            // offsetY is the list height plus the bottom bar height. It is passed to the popup
            // with the full width and the computed height.
            districtFilterPopup = new PreferredBrandAreaFilterPopup(this,
                    ViewGroup.LayoutParams.MATCH_PARENT, offsetY, popupHeight);
        }
        districtFilterPopup.setTextSize(12);
        // A later opening reuses the adapter and refreshes it with the current options and the
        // district chosen before.
        if (areaFilterAdapter != null) {
            areaFilterAdapter.updateData(areaFilters, selectedAreaId);
        } else {
            areaFilterAdapter = new PreferredBrandAreaFilterAdapter(this, "", areaFilters);
            districtFilterPopup.getListView(1)
                    .setAdapter(areaFilterAdapter);
            districtFilterPopup.setOnItemClickListener(new AdapterView
                    .OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long
                        id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Reads areaFilters at click time, so the item comes from the current list of
                    // options.
                    PreferredBrandPromise item = areaFilters
                            .get(position);
                    tvFilterDs.setText(item.itemName);
                    selectedAreaId = item.itemId;
                    districtFilterPopup.dismissPopup();
                    // Choosing a district replaces any earlier one. The list then restarts: brands
                    // cleared, page 1, new request.
                    selectedAreaIds.clear();
                    selectedAreaIds.add(selectedAreaId);
                    brands.clear();
                    currentPage = 1;
                    buildRequest();
                    presenter.loadBrandList(request);
                }
            });
        }
        districtFilterPopup.showAsDropDown(llConditionDistrict);
        if (VdsAgent.isRightClass("com/oblabex/renter/widget/PreferredBrandAreaFilterPopup", "showAsDropDown",
                "(Landroid/view/View;)V", "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown((PopupWindow) (Object) districtFilterPopup, llConditionDistrict);
        }
    }

    private void showGuaranteeFilter() {
        if (brandPromiseFilters == null || brandPromiseFilters.size() <= 0) {
            return;
        }
        if (selectedAreaIds == null) {
            selectedAreaIds = new ArrayList<>();
        }
        if (selectedPromiseIds == null) {
            selectedPromiseIds = new ArrayList<>();
        }
        tvFilterGuarantee.setTextColor(ContextCompat.getColor(PreferredBrandListActivity.this,
                R.color.orange_light));
        if (guaranteeFilterPopup == null) {
            final int screenHeigh = recyclerviewPreferredBrand.getHeight();
            int itemHeight = (int) DisplayUtil.dp2px(this, 80);
            //每行三项，按行数计算下拉列表的高度
            int popupHeight = (int) DisplayUtil.dp2px(this, 96) + ((brandPromiseFilters.size() % 3 == 0) ?
                    itemHeight * (brandPromiseFilters.size() / 3) :
                    itemHeight * (brandPromiseFilters.size() / 3 + 1));
            //偏移量需要加上底部的菜单栏的高度
            int offsetY = screenHeigh + getResources()
                    .getDimensionPixelSize(R.dimen.bottombar_h);
            // popupHeight is 96 dp plus 80 dp per row of three options. Example: 7 options leave a
            // remainder, so 7/3+1 = 3 rows and 96 + 240 = 336 dp; 6 options give 2 rows and 256
            // dp.
            guaranteeFilterPopup = new PreferredBrandPromiseFilterPopup(this,
                    ViewGroup.LayoutParams.MATCH_PARENT, offsetY, popupHeight, brandPromiseFilters.size());
            guaranteeFilterPopup.setTextSize(12);
            // Adapter and confirm listener are set up only inside the first-creation block. Later
            // openings show the same adapter without a call to updateData.
            if (guaranteeFilterAdapter != null) {
                guaranteeFilterAdapter.updateData(guaranteeFilterItems, brandPromiseFilters);
            } else {
                guaranteeFilterItems = new ArrayList<>();
                guaranteeFilterAdapter = new PreferredBrandPromiseFilterAdapter(this,
                        guaranteeFilterItems, brandPromiseFilters);
                guaranteeFilterPopup.setAdapter(guaranteeFilterAdapter);
                guaranteeFilterPopup.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        guaranteeFilterPopup.dismissPopup();
                        // Confirming rebuilds the promise ids from the adapter's selection. An
                        // empty selection leaves the list empty, and buildRequest then omits the
                        // promise filter.
                        selectedPromiseIds.clear();
                        if (guaranteeFilterAdapter.getSelection() != null &&
                                guaranteeFilterAdapter.getSelection().size() > 0) {
                            for (PreferredBrandPromise item : guaranteeFilterAdapter.getSelection()) {
                                selectedPromiseIds.add(item.itemId);
                            }
                        }
                        // As with the district choice, a new guarantee selection restarts the list
                        // from page one.
                        brands.clear();
                        currentPage = 1;
                        buildRequest();
                        presenter.loadBrandList(request);
                    }
                });
            }
        }
        // Anchored under the district row, as the district popup is.
        guaranteeFilterPopup.showAsDropDown(llConditionDistrict);
        if (VdsAgent.isRightClass("com/oblabex/renter/widget/PreferredBrandPromiseFilterPopup", "showAsDropDown",
                "(Landroid/view/View;)V", "android/widget/PopupWindow")) {
            VdsAgent.showAsDropDown((PopupWindow) (Object) guaranteeFilterPopup, llConditionDistrict);
        }
    }


    public void buildRequest() {
        // A fresh request is made each time, so a field left unset here keeps whatever a new
        // ReqPreferredBrand starts with, not a value from an earlier request.
        request = new ReqPreferredBrand();
        request.currentPage = currentPage + "";
        request.cityId = GDMapUtil.cityCode + "";
        if (selectedPromiseIds != null && selectedPromiseIds.size() > 0) {
            // The request holds the selection lists themselves, so later clear and add calls on
            // them also change this request.
            request.brandPromiseFilter = selectedPromiseIds;
        }
        if (selectedAreaIds != null && selectedAreaIds.size() > 0) {
            request.areaFilter = selectedAreaIds;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is set only through setPresenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
