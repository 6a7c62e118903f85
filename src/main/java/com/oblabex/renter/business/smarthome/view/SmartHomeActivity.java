/*
 * Shows smart-home device pages for one of the renter's leases, driven by a presenter that calls
 * back into this activity. init asks for the lease list; updateLeaseInfo reads the showPage value
 * and either shows a message screen or selects a lease and calls setupTabs. setupTabs turns the
 * lease's labels into lock ("0") and electricity ("1") tabs and requests data; updateContent then
 * fills a ViewPager with one fragment per device and a dot indicator. LeasePageListener tracks the
 * visible device and posts it on EventBus. selectedTabIndex, tabItems, currentPageIndex and
 * pointSpacing are shared, and every lease or tab switch resets them before reloading.
 */
package com.oblabex.renter.business.smarthome.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.MyFragmentPagerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.event.SmartHomeElectricityRefreshEvent;
import com.oblabex.renter.model.event.SmartHomeLockRefreshEvent;
import com.oblabex.renter.model.event.SmartHomeRefreshEvent;
import com.oblabex.renter.model.smarthome.RespSmartHomeElectricity;
import com.oblabex.renter.model.smarthome.RespSmartHomeLock;
import com.oblabex.renter.model.smarthome.RespSmartHomeTopLease;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeLock;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;
import com.oblabex.renter.model.smarthome.TabItemVo;
import com.oblabex.renter.smarthome.contract.SmartHomePresenter;
import com.oblabex.renter.smarthome.contract.SmartHomeView;
import com.oblabex.renter.smarthome.presenter.SmartHomePresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the refresh callback target for both kinds of device
 * fragment.
 */
@Route("/x_64")
public class SmartHomeActivity extends BaseActivity
        implements SmartHomeView, SmartHomeLockStatusFragment.SmartHomeLockRefreshListener,
        SmartHomeElectricityStatusFragment.OnRefreshRequestListener {

    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.rr_content)
    RelativeLayout rrContent;
    /**
     * Assigned only in setPresenter; the refresh callbacks and onDestroy skip their presenter
     * calls while it is null.
     */
    SmartHomePresenter presenter;
    /**
     * Index into the rooms list, parsed from chooseIdx, or 0 when chooseIdx is empty.
     */
    private int currentLeaseIndex = 0;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Pixel distance between the left edges of two neighbouring indicator dots. It is 0 until
     * PointLayoutListener measures it and is set back to 0 on every tab switch.
     */
    private int pointSpacing;
    private ArrayList<SmartHomeLockStatusFragment> lockFragments;
    private ArrayList<SmartHomeElectricityStatusFragment> electricityFragments;
    private LeasePageListener pageListener;
    @BindView(R.id.btn_confirm_lease)
    Button btnConfirmLease;
    private MyFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.iv_white_point)
    ImageView ivWhitePoint;
    @BindView(R.id.ll_point_group)
    LinearLayout llPointGroup;
    @BindView(R.id.tv_lease_info)
    TextView tvLeaseInfo;
    @BindView(R.id.ll_top_lease)
    LinearLayout llTopLease;
    @BindView(R.id.img_top_lease_arrow)
    ImageView imgTopLeaseArrow;
    @BindView(R.id.view_place_holder)
    View viewPlaceHolder;
    @BindView(R.id.rr_bottom_pointer)
    RelativeLayout rrBottomPointer;
    private String currentOrderId;
    /**
     * Replaced by the response's rooms list in updateLeaseInfo, so it can be null afterwards.
     */
    public List<SmartHomeTopLease> smartHomeTopLeaseList = new ArrayList<>();
    private RespSmartHomeTopLease respTopLease;
    private TopLeasePickerDialog leaseDialog;
    private SmartHomeTopLease currentLease;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.ll_top_tab)
    LinearLayout llTopTab;
    private List<TabItemVo> tabItems = new ArrayList<>();
    public List<SmartHomeLock> smartHomeLockList = new ArrayList<>();
    private RespSmartHomeLock lockResp;
    private SmartHomeLock currentLock;
    private String currentLockKeyId;
    private String currentRoomId;
    private String lockDescUrl;
    public List<SmartHomeElectricity> smartHomeElectricityList = new ArrayList<>();
    private RespSmartHomeElectricity electricityResp;
    private SmartHomeElectricity currentElectricity;
    private String currentHwKeyId;
    private String electricityDescUrl;
    // -2: no supported tab, -1: a single tab without tab bar, otherwise the selected tab position
    private int selectedTabIndex = -2;
    private String showPage;
    private String showPageText;
    /**
     * Last selected pager page. It survives reloads of the same tab, where it is clamped to the
     * new list size, and is reset to 0 on a tab or lease switch.
     */
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_smart_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.me_smart_home), toolBar);
        init();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and unregisters from EventBus, balancing the registration in
        // onCreate.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmartHomeRefreshEvent event) {
        if (event != null && event.isNeedFinish) {
            finish();
        }
    }

    @Override
    public void smartHomeLockRefresh() {
        if (presenter != null) {
            presenter.loadLockInfo(false, currentRoomId);
        }
    }

    @Override
    public void smartHomeElectricityRefresh() {
        if (presenter != null) {
            presenter.loadElectricity(false, currentRoomId);
        }
    }

    /**
     * One-shot listener: it removes itself first, so each registration measures only once. It
     * needs at least two dots; with 8dp dots and a 12dp gap the spacing is 20dp, e.g. 60px at
     * density 3.
     */
    private class PointLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            ivWhitePoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (llPointGroup.getChildCount() > 1) {
                pointSpacing = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
            }

        }
    }

    @Override
    public void init() {
        // The presenter field is assigned only in setPresenter, so the call below depends on that
        // having happened while the presenter was being built.
        new SmartHomePresenterImpl(this);
        presenter.loadTopLease();
    }

    @Override
    public void updateLeaseInfo(RespSmartHomeTopLease lease) {
        respTopLease = lease;
        if (lease != null) {
            // For example, chooseIdx "2" selects the third room, and an empty value selects the
            // first.
            currentLeaseIndex = TextUtils.isEmpty(lease.chooseIdx) ? 0 : Integer.valueOf(respTopLease.chooseIdx);
            lockDescUrl = respTopLease.smrtDescUrl;
            electricityDescUrl = respTopLease.smrtElemDescUrl;
            showPage = respTopLease.showPage;
            showPageText = respTopLease.showPageText;
            smartHomeTopLeaseList = respTopLease.rooms;
            // Mode "2" hides the lease bar and the content and shows the message with the confirm
            // button.
            if (TextUtils.equals(showPage, "2")) {
                hideTopLease();
                hideContent();
                showConfirmBtn(showPageText);
            } else if (TextUtils.equals(showPage, "3")) {
                if (smartHomeTopLeaseList != null && !smartHomeTopLeaseList.isEmpty()) {
                    currentLease = smartHomeTopLeaseList.get(currentLeaseIndex);
                    currentRoomId = currentLease.roomId;
                    currentOrderId = currentLease.orderId;
                    showTopLease();
                    updateLeaseAddress();
                    setupTabs(false);
                } else {
                    hideTopLease();
                    hideContent();
                    erroLoading(showPageText);
                }
            } else {
                // Any other mode, including null, shows the error view with showPageText or the
                // no-data text.
                hideTopLease();
                hideContent();
                erroLoading(showPageText);
            }

        }
    }

    /**
     * Keeps only labels of tab type "0" (lock) or "1" (electricity), in their order. For example,
     * labels of types [1, 5, 0] give tabItems [1, 0]: two tabs, and the first one loads
     * electricity data.
     */
    private void setupTabs(final boolean isManualChange) {
        tabItems.clear();
        if (currentLease != null) {
            if (currentLease.labelList != null && !currentLease.labelList.isEmpty()) {
                for (TabItemVo vo : currentLease.labelList) {
                    if (TextUtils.equals("0", vo.tabType) || TextUtils.equals("1", vo.tabType)) {
                        tabItems.add(vo);
                    }
                }
                if (tabItems.size() >= 2) {
                    llTopTab.setVisibility(View.VISIBLE);
                    // Listeners are cleared before the tabs are rebuilt and reattached only at the
                    // end. TabLayout's automatic selection of the first added tab therefore
                    // triggers no load; that first load is requested explicitly below.
                    tabLayout.clearOnTabSelectedListeners();
                    tabLayout.removeAllTabs();
                    // subList(0, 2) has size 2 here, so only the first two filtered items get
                    // tabs. tabItems still holds all of them.
                    for (int i = 0; i < tabItems.subList(0, 2).size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView(tabItems.get(i))));
                    }
                    TabItemVo selectedTabItem = tabItems.get(0);
                    if (TextUtils.equals("0", selectedTabItem.tabType)) {
                        presenter.loadLockInfo(isManualChange, currentLease.roomId);
                    } else if (TextUtils.equals("1", selectedTabItem.tabType)) {
                        presenter.loadElectricity(isManualChange, currentLease.roomId);
                    }
                    selectedTabIndex = 0;
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab positions match tabItems indices because the tabs were added in
                            // list order.
                            selectedTabIndex = tab.getPosition();
                            TabItemVo selectedTabItem = tabItems.get(selectedTabIndex);
                            if (TextUtils.equals("0", selectedTabItem.tabType)) {
                                // Resetting pointSpacing keeps the white dot at the left until the
                                // new dot row is measured, and the new tab opens on its first
                                // device.
                                pointSpacing = 0;
                                currentPageIndex = 0;
                                hideContent();
                                presenter.loadLockInfo(true, currentLease.roomId);
                            } else if (TextUtils.equals("1", selectedTabItem.tabType)) {
                                pointSpacing = 0;
                                currentPageIndex = 0;
                                hideContent();
                                presenter.loadElectricity(true, currentLease.roomId);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                } else if (tabItems.size() == 1) {
                    // With a single tab there is no tab bar; -1 tells updateContent and
                    // onPageSelected to read tabItems.get(0).
                    selectedTabIndex = -1;
                    llTopTab.setVisibility(View.GONE);
                    TabItemVo selectedTabItem = tabItems.get(0);
                    if (TextUtils.equals("0", selectedTabItem.tabType)) {
                        presenter.loadLockInfo(isManualChange, currentLease.roomId);
                    } else if (TextUtils.equals("1", selectedTabItem.tabType)) {
                        presenter.loadElectricity(isManualChange, currentLease.roomId);
                    }
                } else {
                    // No supported tab means nothing is loaded. A later updateContent call only
                    // clears the loading and content views.
                    selectedTabIndex = -2;
                    llTopTab.setVisibility(View.GONE);
                }
            } else {
                selectedTabIndex = -2;
                llTopTab.setVisibility(View.GONE);
            }
        } else {
            selectedTabIndex = -2;
            llTopTab.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the shared tab layout, hides its icon and shows only the tab name.
     */
    public View getTabView(TabItemVo tabItem) {
        View view = View.inflate(this, R.layout.layout_room_detail_periphery_tab_fixed, null);
        ImageView icon = view.findViewById(R.id.tab_icon);
        TextView text = view.findViewById(R.id.tab_text);
        icon.setVisibility(View.GONE);
        text.setText(tabItem.tabName);
        return view;
    }

    @Override
    public void erroLoading(String showPageText) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(showPageText)) {
            tvLoadingTips.setText(showPageText);
        } else {
            tvLoadingTips.setText(getString(R.string.no_data));
        }
        btnConfirmLease.setVisibility(View.GONE);
    }

    /**
     * Same message screen as erroLoading, but the confirm-lease button is visible.
     */
    public void showConfirmBtn(String showPageText) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(showPageText)) {
            tvLoadingTips.setText(showPageText);
        } else {
            tvLoadingTips.setText(getString(R.string.no_data));
        }
        btnConfirmLease.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateContent(RespSmartHomeLock lockResp, RespSmartHomeElectricity electricityResp) {
        // With no supported tab there is nothing to show, so only the loading and content views
        // are cleared.
        if (selectedTabIndex == -2) {
            hideLoading();
            hideContent();
            return;
        }
        TabItemVo currentTab;
        if (selectedTabIndex == -1) {
            currentTab = tabItems.get(0);
        } else {
            currentTab = tabItems.get(selectedTabIndex);
        }
        if (TextUtils.equals("0", currentTab.tabType)) {
            this.lockResp = lockResp;
            if (this.lockResp != null) {
                hideLoading();
                smartHomeLockList = this.lockResp.locks;
                // A null or empty device list hides the content; the loading view is already
                // hidden.
                if (smartHomeLockList != null && !smartHomeLockList.isEmpty()) {
                    showContent();
                    if (pageListener == null) {
                        pageListener = new LeasePageListener();
                    }
                    // The adapter is created once and reused; clear() is called on it before the
                    // new pages are added.
                    if (pagerAdapter == null) {
                        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                    } else {
                        pagerAdapter.clear();
                    }
                    lockFragments = new ArrayList<>();
                    for (SmartHomeLock lock : smartHomeLockList) {
                        // Each lock page gets the lock, the current order id and the lock
                        // description URL, and is titled by lockKeyId.
                        SmartHomeLockStatusFragment fragment = SmartHomeLockStatusFragment.newInstance(lock, currentOrderId, lockDescUrl);
                        pagerAdapter.add(fragment, lock.lockKeyId);
                        lockFragments.add(fragment);
                    }
                    // The dot indicator appears only for two or more devices.
                    if (smartHomeLockList.size() > 1) {
                        rrBottomPointer.setVisibility(View.VISIBLE);
                        buildLockPoints();
                    } else {
                        rrBottomPointer.setVisibility(View.GONE);
                    }
                    vp.setAdapter(pagerAdapter);
                    // The limit equals the page count, so all pages are kept; for 4 locks all 4
                    // fragments stay alive.
                    vp.setOffscreenPageLimit(smartHomeLockList.size());
                    // A fresh one-shot listener measures the new dot row's spacing after the next
                    // layout pass.
                    ivWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(new PointLayoutListener());
                    // The same pageListener instance is reused across reloads. Removing it first
                    // keeps it registered only once, so page events are not handled twice.
                    vp.removeOnPageChangeListener(pageListener);
                    vp.addOnPageChangeListener(pageListener);
                    // Clamps to the last page: if the previous list had 3 pages and the user was
                    // on index 2, a reload with 2 devices shows index 1.
                    if (currentPageIndex >= smartHomeLockList.size()) {
                        currentPageIndex = smartHomeLockList.size() - 1;
                    }
                    vp.setCurrentItem(currentPageIndex);
                    // Called directly so that the current device is recorded and its refresh event
                    // posted for the starting page, whatever the ViewPager dispatches itself.
                    pageListener.onPageSelected(currentPageIndex);
                    if (smartHomeLockList.size() > 1) {
                        // Uses pointSpacing as it is stored now, which is 0 before the first
                        // measurement after a tab switch.
                        setWhitePointOffset(currentPageIndex);
                    }
                } else {
                    hideContent();
                }
            }
        } else if (TextUtils.equals("1", currentTab.tabType)) {
            this.electricityResp = electricityResp;
            if (this.electricityResp != null) {
                hideLoading();
                smartHomeElectricityList = this.electricityResp.elems;
                if (smartHomeElectricityList != null && !smartHomeElectricityList.isEmpty()) {
                    showContent();
                    if (pageListener == null) {
                        pageListener = new LeasePageListener();
                    }
                    if (pagerAdapter == null) {
                        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
                    } else {
                        pagerAdapter.clear();
                    }
                    electricityFragments = new ArrayList<>();
                    for (SmartHomeElectricity electricity : smartHomeElectricityList) {
                        // Electricity pages receive the current lease instead of the order id,
                        // together with the electricity description URL, and are titled by
                        // hwKeyId.
                        SmartHomeElectricityStatusFragment fragment = SmartHomeElectricityStatusFragment.newInstance(currentLease, electricity, electricityDescUrl);
                        pagerAdapter.add(fragment, electricity.hwKeyId);
                        electricityFragments.add(fragment);
                    }
                    if (smartHomeElectricityList.size() > 1) {
                        rrBottomPointer.setVisibility(View.VISIBLE);
                        buildElectricityPoints();
                    } else {
                        rrBottomPointer.setVisibility(View.GONE);
                    }
                    vp.setAdapter(pagerAdapter);
                    vp.setOffscreenPageLimit(smartHomeElectricityList.size());
                    ivWhitePoint.getViewTreeObserver().addOnGlobalLayoutListener(new PointLayoutListener());
                    vp.removeOnPageChangeListener(pageListener);
                    vp.addOnPageChangeListener(pageListener);
                    if (currentPageIndex >= smartHomeElectricityList.size()) {
                        currentPageIndex = smartHomeElectricityList.size() - 1;
                    }
                    vp.setCurrentItem(currentPageIndex);
                    pageListener.onPageSelected(currentPageIndex);
                    if (smartHomeElectricityList.size() > 1) {
                        setWhitePointOffset(currentPageIndex);
                    }

                } else {
                    hideContent();
                }
            }
        }

    }

    /**
     * Builds one 8dp dot per electricity fragment at 20% alpha, with a 12dp gap before each dot
     * after the first, then moves the white marker back to the left edge.
     */
    private void buildElectricityPoints() {
        int pointSize = AppUtil.dpToPx(this, 8);
        llPointGroup.removeAllViews();
        for (int i = 0; i < electricityFragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.oval_8x8);
            imageView.setAlpha(0.2f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            if (i != 0) {
                params.leftMargin = AppUtil.dpToPx(this, 12);
            }
            imageView.setLayoutParams(params);
            llPointGroup.addView(imageView);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
        layoutParams.leftMargin = 0;
        ivWhitePoint.setLayoutParams(layoutParams);
    }

    /**
     * Same dot construction as buildElectricityPoints, sized by the lock fragment list.
     */
    private void buildLockPoints() {
        int pointSize = AppUtil.dpToPx(this, 8);
        llPointGroup.removeAllViews();
        for (int i = 0; i < lockFragments.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.oval_8x8);
            imageView.setAlpha(0.2f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            if (i != 0) {
                params.leftMargin = AppUtil.dpToPx(this, 12);
            }
            imageView.setLayoutParams(params);
            llPointGroup.addView(imageView);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
        layoutParams.leftMargin = 0;
        ivWhitePoint.setLayoutParams(layoutParams);
    }

    private class LeasePageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            // The marker follows the swipe. For example, with 60px spacing, position 1 and offset
            // 0.5 give a left margin of 90px.
            int leftMargin = (int) (position * pointSpacing + positionOffset * pointSpacing);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            ivWhitePoint.setLayoutParams(layoutParams);
        }

        @Override
        public void onPageSelected(int position) {
            // Without a supported tab there is no list to index into.
            if (selectedTabIndex == -2) {
                return;
            }
            currentPageIndex = position;
            TabItemVo currentTab;
            if (selectedTabIndex == -1) {
                currentTab = tabItems.get(0);
            } else {
                currentTab = tabItems.get(selectedTabIndex);
            }
            if (TextUtils.equals("0", currentTab.tabType)) {
                currentLock = smartHomeLockList.get(position);
                currentLockKeyId = currentLock.lockKeyId;
                EventBus.getDefault().post(new SmartHomeLockRefreshEvent(true, currentLock, smartHomeLockList.size()));
            } else if (TextUtils.equals("1", currentTab.tabType)) {
                currentElectricity = smartHomeElectricityList.get(position);
                currentHwKeyId = currentElectricity.hwKeyId;
                EventBus.getDefault().post(new SmartHomeElectricityRefreshEvent(true, currentElectricity, smartHomeElectricityList.size()));

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
        btnConfirmLease.setVisibility(View.GONE);
    }

    /**
     * Hides the whole loading block, including any error or confirm message.
     */
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    public void showContent() {
        rrContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        rrContent.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(SmartHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The current lease's order id; null until a lease has been selected.
     */
    public String getOrderId() {
        return currentOrderId;
    }

    @Override
    public void hideTopLease() {
        llTopLease.setVisibility(View.GONE);
        viewPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * The dialog is built once with the lease list and the current lease. Later calls only reset
     * its selection to currentLease, and a choice takes effect when the dialog is cancelled.
     */
    private TopLeasePickerDialog getLeaseDialog() {
        if (leaseDialog == null) {
            leaseDialog = new TopLeasePickerDialog(this, smartHomeTopLeaseList, currentLease, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Only a selection of a different room acts; no selection or the same room
                    // leaves all state unchanged.
                    if (leaseDialog.getSelectedLease() != null && !TextUtils.equals(currentRoomId, leaseDialog.getSelectedLease().roomId)) {
                        currentLease = leaseDialog.getSelectedLease();
                        currentRoomId = leaseDialog.getSelectedLease().roomId;
                        currentOrderId = leaseDialog.getSelectedLease().orderId;
                        // Tab and page state are reset before setupTabs rebuilds the tabs for the
                        // new lease, which loads its data with the flag true.
                        selectedTabIndex = -2;
                        currentPageIndex = 0;
                        updateLeaseAddress();
                        hideContent();
                        setupTabs(true);
                    }
                }
            });
        } else {
            leaseDialog.setSelectedLease(currentLease);
        }
        return leaseDialog;
    }

    @OnClick({R.id.ll_top_lease})
    public void changeOtherLease() {
        if (smartHomeTopLeaseList != null && smartHomeTopLeaseList.size() > 1) {
            getLeaseDialog().show();
        }
    }

    private void updateLeaseAddress() {
        // The arrow is hidden for exactly one lease; this method never shows it again. An empty
        // address leaves the previous text in place.
        if (smartHomeTopLeaseList.size() == 1) {
            imgTopLeaseArrow.setVisibility(View.GONE);
        }
        if (currentLease != null && !TextUtils.isEmpty(currentLease.address)) {
            tvLeaseInfo.setText(currentLease.address);
        }
    }

    public void showTopLease() {
        llTopLease.setVisibility(View.VISIBLE);
        viewPlaceHolder.setVisibility(View.VISIBLE);
    }

    private void setWhitePointOffset(int position) {
        // Places the marker on a dot without animation; for example, position 2 with 60px spacing
        // gives 120px.
        final int leftMargin = position * pointSpacing;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivWhitePoint.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        ivWhitePoint.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.btn_confirm_lease})
    public void confirmLease() {
        // Hands off to RefreshNavigator with this screen's name as the source and the flag true.
        RefreshNavigator.refreshOrderList(getContext(), "SmartHomeActivity", true);
    }

}
