/*
 * Hosts the renter app's main screen: a four-page pager of home, wish, message and personal
 * fragments that cannot be swiped and is switched through a custom bottom navigation bar. onCreate
 * inflates the layout and binds views and route arguments, then init() applies the requested tab,
 * sets up the status bar, navigation and pager, attaches a presenter and asks it to load data. The
 * presenter answers through the SplashView2 methods; for example, getHomeSkin reskins the bottom
 * bar and the home fragment. Tab selection, back presses and status bar styling all use the same
 * index order: 0 home, 1 wish, 2 message, 3 personal.
 */
package com.oblabex.renter.business.home.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.oblabex.renter.GlobalDataCache;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BackPressAction;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.base.titlebar.statusbar.StatusBarUtils;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.business.home.adapter.HomeTabAdapter;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.business.home.view.fragment.HomeFragment;
import com.oblabex.renter.business.home.view.fragment.PersonalFragment;
import com.oblabex.renter.business.home.view.fragment.ScheduleFragment;
import com.oblabex.renter.business.home.view.fragment.WishFragment;
import com.oblabex.renter.business.home.view.widget.MGBottomNavigation;
import com.oblabex.renter.business.im.MessageFragment;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.MyViewPager;
import com.oblabex.renter.home.contract2.HomeDataPresenter;
import com.oblabex.renter.home.contract2.SplashView2;
import com.oblabex.renter.home.presenter2.HomePresenterImpl;
import com.oblabex.renter.maps.geo.CityInfoHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route(export = true, value = "/home")
public class NewHomeActivity extends BaseActivity implements SplashView2, ScheduleFragment.ScheduleHost, CityInfoHolder.CityInfo2 {
    /**
     * Built in setupPager; it also supplies the fragments for back handling, scrolling to top and
     * message reloads.
     */
    HomeTabAdapter adapter;

    @Arg("push_index")
    int bottomIndex;

    @BindView(R.id.navigation)
    MGBottomNavigation bottomNavigationView;
    private CallUtil callUtil;

    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;
    private HomeFragment homeFragment;

    @BindView(R.id.homePager)
    MyViewPager homePager;
    /**
     * Set once setupPager has built the adapter, so enterHomePage does not build it a second time.
     */
    boolean isInitPager;
    /**
     * Guards presenter.start() so that it runs on the first onResume only, not on every return to
     * the screen.
     */
    boolean isStart;

    @BindView(R.id.parent)
    CoordinatorLayout parent;
    HomeDataPresenter presenter;
    /**
     * Last skin received in getHomeSkin; it decides between light and dark status bar icons when
     * tab 0 is selected.
     */
    private SkinInfo skinInfo;
    Snackbar snackbar;

    @Arg("extra_tab_index")
    int tabIndex;

    @BindColor(R.color.transparent_light)
    int transparentLightColor;
    /**
     * Time in milliseconds of the press that last showed the exit hint; 0 means no press yet.
     */
    private long lastBackPressTime = 0;

    @Arg("push_wish_index")
    int wishIndex = -1;

    /**
     * Set in onCreate to the most recently created instance, so other code can reach this screen
     * statically.
     */
    public static NewHomeActivity instance = null;

    /**
     * Re-reads route arguments from the intent and moves both pager and navigation to tabIndex;
     * the null checks let it run when views are not bound.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            RouteTable.injectIntent(this, intent);
            MyViewPager myViewPager = this.homePager;
            if (myViewPager != null) {
                myViewPager.setCurrentItem(this.tabIndex, false);
            }
            MGBottomNavigation mGBottomNavigation = this.bottomNavigationView;
            if (mGBottomNavigation != null) {
                mGBottomNavigation.setChecked(this.tabIndex);
            }
        }
    }

    /**
     * bottomIndex is 0 by default, so tab 0 is checked unless a negative index was passed, in
     * which case no tab is checked here.
     */
    private void setupBottomNavigation() {
        this.bottomNavigationView.setOnNavigationItemSelectedListener((i, tabItem) -> onBottomTabSelected(i, tabItem));
        int i = this.bottomIndex;
        if (i >= 0) {
            this.bottomNavigationView.setChecked(i);
        }
    }

    private void setupPager() {
        this.homeFragment = new HomeFragment();
        HomeTabAdapter homeTabAdapter = new HomeTabAdapter(getSupportFragmentManager());
        this.adapter = homeTabAdapter;
        // This order fixes the indices the rest of the class relies on: home 0, wish 1, message 2,
        // personal 3.
        homeTabAdapter.addFragment(this.homeFragment, getString(R.string.tabhome)).addFragment(new WishFragment(), getString(R.string.tabwish)).addFragment(new MessageFragment(), getString(R.string.tabIM)).addFragment(new PersonalFragment(), getString(R.string.tabme));
        this.isInitPager = true;
        // A limit of 4 covers the three other pages from any selected one, so all four fragments
        // stay created while switching tabs.
        this.homePager.setOffscreenPageLimit(4);
        // With swiping off, pages change only through the bottom navigation, which keeps tabIndex
        // and the checked tab in step.
        this.homePager.setScrollable(false);
        this.homePager.setAdapter(this.adapter);
        this.homePager.setCurrentItem(this.bottomIndex, false);
    }

    // Draws content behind a transparent status bar, or adds a colored status bar view on older systems
    private void setupStatusBar() {
        if (isAndroid5()) {
            this.parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            return;
        }
        // Older path: translucent status bar plus a full-width view as tall as the system
        // status_bar_height dimension, colored colorPrimaryDark and added to the decor view to
        // paint the bar's background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(identifier)));
        view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        ((ViewGroup) getWindow().getDecorView()).addView(view);
        ViewGroup viewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Makes the layout root pad itself below the status bar, so the added view does not cover
        // content.
        viewGroup.setFitsSystemWindows(true);
        viewGroup.setClipToPadding(true);
    }

    /**
     * Applies the status bar color and icon mode for tab i, stores i in tabIndex, then switches
     * page or, if the tab was already checked, scrolls it to the top. For tab 0, a skin with a
     * non-empty search background image gives light mode, and no skin or an empty image gives dark
     * mode.
     */
    private boolean onBottomTabSelected(int i, MGBottomNavigation.TabItem tabItem) {
        if (i == 0) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
            SkinInfo skinInfo = this.skinInfo;
            if (skinInfo == null || TextUtils.isEmpty(skinInfo.getAndroidSearchBgImage())) {
                StatusBarUtils.setDarkMode(getWindow());
            } else {
                StatusBarUtils.setLightMode(getWindow());
            }
        } else if (i == 1) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
            StatusBarUtils.setDarkMode(getWindow());
        } else if (i == 2) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
            StatusBarUtils.setDarkMode(getWindow());
            // The message tab refreshes its contacts every time it is selected.
            if (this.adapter.getItem(i) instanceof MessageFragment) {
                ((MessageFragment) this.adapter.getItem(i)).reloadContacts();
            }
        } else if (i == 3) {
            setStatusBarColor(ContextCompat.getColor(getContext(), R.color.transparent));
            StatusBarUtils.setDarkMode(getWindow());
        }
        this.tabIndex = i;
        // Tapping the already selected tab scrolls it to the top
        if (tabItem.isChecked()) {
            scrollTabToTop(i);
        } else {
            this.homePager.setCurrentItem(i, false);
        }
        return true;
    }

    /**
     * Does nothing when the pager has no adapter yet or the adapter returns no scroll fragment for
     * i.
     */
    private void scrollTabToTop(int i) {
        HomeTabAdapter homeTabAdapter = this.adapter;
        if (homeTabAdapter != null) {
            ScrollFragment scrollFragment = homeTabAdapter.getScrollFragment(i);
            if (scrollFragment != null) {
                scrollFragment.scroll2Top();
            }
        }
    }

    // A second press within 1.8 seconds exits the app
    private void handleBackPress() {
        // Example: lastBackPressTime starts at 0, so a press at t=50000 passes the check, records
        // 50000 and shows the hint. A press at t=51000 differs by 1000, which is not over 1800, so
        // it exits; a press at t=52000 would show the hint again instead.
        if (System.currentTimeMillis() - this.lastBackPressTime > 1800) {
            this.lastBackPressTime = System.currentTimeMillis();
            toast("再按一次退出程序");
            return;
        }
        AppManager.exit();
    }

    // Resets every public field of the shared room query except the city
    public void clearReq() {
        // Fields are read by reflection, so any public field of ReqRoomInfo, inherited ones
        // included, is cleared too unless its name is exactly cityId.
        ReqRoomInfo reqRoomInfo = GlobalDataCache.reqRoomInfo;
        if (reqRoomInfo != null) {
            Field[] fields = reqRoomInfo.getClass().getFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    if (!field.getName().equals("cityId")) {
                        // A primitive field cannot hold null, so set throws
                        // IllegalArgumentException; the catch prints it and the loop goes on,
                        // leaving that field unchanged.
                        field.set(GlobalDataCache.reqRoomInfo, null);
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void enterHomePage() {
        // setupPager already runs in init, so this call normally only recolors the status bar.
        if (!this.isInitPager) {
            setupPager();
        }
        setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    @Override
    public int getCityCode() {
        return GDMapUtil.cityCode;
    }

    @Override
    public LatLng getCityLocation() {
        // With no cached location, returns a new LatLng with GEO_SH's coordinates.
        if (CacheDB.mLocationLatLon == null) {
            LatLng latLng = GDMapUtil.GEO_SH;
            return new LatLng(latLng.latitude, latLng.longitude);
        }
        // Otherwise the cached location is converted with toBDLatLng and its coordinates are
        // copied into a new LatLng.
        return new LatLng(CacheDB.mLocationLatLon.toBDLatLng().latitude, CacheDB.mLocationLatLon.toBDLatLng().longitude);
    }

    @Override
    public String getCityName() {
        return GDMapUtil.cityName;
    }

    @Override
    public void getHomeSkin(SkinInfo skinInfo) {
        // Stored even when null, so a later selection of tab 0 falls back to dark status bar
        // icons.
        this.skinInfo = skinInfo;
        if (skinInfo != null && skinInfo.getFestivalSkinDetailDTOS() != null && !skinInfo.getFestivalSkinDetailDTOS().isEmpty()) {
            // Keeps only skin items whose location is 4. The first item's background image is
            // loaded into the navigation container and the whole filtered list becomes the tabs;
            // when items exist but none has location 4, the tabs stay as they were.
            List<SkinInfo.SkinItem> arrayList = new ArrayList<>();
            for (SkinInfo.SkinItem skinItem : skinInfo.getFestivalSkinDetailDTOS()) {
                if (skinItem.getLocation() == 4) {
                    arrayList.add(skinItem);
                }
            }
            if (!arrayList.isEmpty()) {
                String bgImage = arrayList.get(0).getBgImage();
                ImageLoader2.getInstance().showImage(ImageLoader2.load(this.bottomNavigationView.getContainer(), bgImage));
                this.bottomNavigationView.setTabs(arrayList);
            }
        } else {
            // No skin, or a skin with no items, resets the bottom bar with null tabs.
            this.bottomNavigationView.setTabs(null);
        }
        // Runs in every case, so homeFragment must already exist; setupPager creates it in init
        // before the presenter is asked to load data.
        this.homeFragment.setSkinInfo(skinInfo);
    }

    @Override
    public void init() {
        // handleIntent runs before setupPager, so the pager has no adapter yet when tabIndex is
        // first applied; setupPager then moves it to bottomIndex.
        handleIntent(getIntent());
        setupStatusBar();
        setupBottomNavigation();
        setupPager();
        // presenter is assigned only through setPresenter, so loadData below needs that call to
        // have happened by this point.
        if (this.presenter == null) {
            new HomePresenterImpl(this);
        }
        // Registers this activity as the provider of city code, name and location through its
        // CityInfo2 methods.
        CityInfoHolder.getInstance().setCityInfo(this);
        this.presenter.loadData();
    }

    @Override
    public void onBackPressed() {
        // On tab 0 a back press goes straight to the exit logic; on other tabs the current
        // fragment handles it first, and nothing else happens if it consumes the press.
        if (this.bottomNavigationView.getSelectIndex() != 0) {
            Fragment item = this.adapter.getItem(this.tabIndex);
            if ((item instanceof BackPressAction) && ((BackPressAction) item).onBackPressed()) {
                return;
            }
        }
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setLoadingPager(false);
        super.onCreate(bundle);
        // Shows the help dialog only on the first run; the preference is written before the dialog
        // appears.
        if (AppUtil.isFirstDo(this, "CustomDialog")) {
            SharedPreferencesUtil.newInstance(this).setSharedPreferences("app_config").putInt("CustomDialog", 1);
            showRoomFindHelpMeDialog();
        }
        if (!TextUtils.isEmpty(AppConfig.startupAd)) {
            // A pending startup ad route is opened once, then cleared, so later creations of this
            // screen do not open it again.
            RouteTable.from(AppConfig.startupAd).build().navigate(getContext());
            AppConfig.startupAd = "";
        }
        // The layout must be set before ButterKnife.bind looks up views, and init runs last
        // because it uses the bound views and arguments.
        setContentView(R.layout.activity_new_home);
        RouteTable.inject(this);
        ButterKnife.bind(this);
        instance = this;
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.destroy();
        }
        // Drops the call helper that was created on demand; showCallLandLordDialog makes a new one
        // if needed.
        this.callUtil = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a new intent reaching this existing instance change the visible tab.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() runs once per instance, but clearReq below runs on every resume, so the shared
        // room query loses every field except cityId whenever this screen comes back to the front.
        if (!this.isStart) {
            this.isStart = true;
            this.presenter.start();
        }
        clearReq();
    }

    public void setMessageUnReadMark(boolean hasUnRead) {
        // Index 2 is the message tab in the pager order.
        this.bottomNavigationView.showMark(2, hasUnRead);
    }

    public void showCallLandLordDialog(LandLord landLord) {
        // Skipped while the activity is finishing; the call helper is created on first use and
        // reused afterwards.
        if (!isFinishing()) {
            String landlordName = landLord.landlordName;
            String landlordPhoneNum = landLord.landlordPhoneNum;
            if (this.callUtil == null) {
                this.callUtil = new CallUtil(this);
            }
            this.callUtil.commonCall(1, landlordName, landlordPhoneNum, landlordPhoneNum, null, null, null, null);
        }
    }

    public void showForbidPermissionDialog() {
        DialogUtils.showConfirmDialog(this, "权限提示", "您需要开启相关权限，才能正常使用应用", false, "暂不使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Goes through the double-press logic, so this tap exits only if a back press came
                // shortly before; otherwise it just shows the exit hint.
                NewHomeActivity.this.handleBackPress();
            }
        }, "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, null, null);
    }

    public void showRoomFindHelpMeDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_room_find_help, (ViewGroup) null);
        final TextView textView = (TextView) inflate.findViewById(R.id.tv_skip);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_room_find_help);
        final ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_room_find_help_bill);
        final Dialog dialog = new Dialog(this, R.style.CornerDialog);
        dialog.setContentView(inflate);
        // Not cancelable, so the dialog closes only through one of the three clickable views
        // below, each of which dismisses it and logs its own event.
        dialog.setCancelable(false);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                JSONObject eventJson = new GrowingIOEvent().keyValue("gongnengyindaotanchuang", "gongnengyindaotanchuang_tiaoguo").click().toJson();
                GIOUtil.getIntance().addGIOEvent(NewHomeActivity.this, "gongnengyindaotanchuang_tiaoguo", 1, eventJson);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MGRouerConstants.toCustomRequireOne(NewHomeActivity.this);
                JSONObject eventJson = new GrowingIOEvent().keyValue("gongnengyindaotanchuang", "gongnengyindaotanchuang_bangwozhaofang").click().toJson();
                GIOUtil.getIntance().addGIOEvent(NewHomeActivity.this, "gongnengyindaotanchuang_bangwozhaofang", 1, eventJson);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NewHomeActivity newHomeActivity = NewHomeActivity.this;
                if (newHomeActivity.homePager != null && newHomeActivity.bottomNavigationView != null) {
                    // Pager and navigation move together to keep them in step; unlike openMenu,
                    // the page change is animated.
                    NewHomeActivity.this.homePager.setCurrentItem(3, true);
                    NewHomeActivity.this.bottomNavigationView.setChecked(3);
                }
                JSONObject eventJson = new GrowingIOEvent().keyValue("gongnengyindaotanchuang", "gongnengyindaotanchuang_jiaozu").click().toJson();
                GIOUtil.getIntance().addGIOEvent(NewHomeActivity.this, "gongnengyindaotanchuang_jiaozu", 1, eventJson);
            }
        });
        dialog.show();
        // The size is applied after show(), using 295 by 367 dp converted to pixels.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = AppUtil.dpToPx(this, 295.0f);
        attributes.height = AppUtil.dpToPx(this, 367.0f);
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * The older renter home's menu button. This home has no side menu: the entries of the older
     * menu (profile, settings, account) are on the personal tab (3).
     */
    public void openMenu() {
        // Both views are checked, so the call does nothing harmful before binding or after
        // unbinding.
        if (this.homePager != null && this.bottomNavigationView != null) {
            this.homePager.setCurrentItem(3, false);
            this.bottomNavigationView.setChecked(3);
        }
    }

    public void toHomeTab() {
        if (this.homePager != null && this.bottomNavigationView != null) {
            this.homePager.setCurrentItem(0, false);
            this.bottomNavigationView.setChecked(0);
        }
    }

    @Override
    public Context getContext() {
        // Answers the SplashView2 context request with the activity itself.
        return this;
    }

    @Override
    public void setPresenter(HomeDataPresenter homeDataPresenter) {
        // The only place presenter is assigned; init, onResume and onDestroy all read it.
        this.presenter = homeDataPresenter;
    }
}
