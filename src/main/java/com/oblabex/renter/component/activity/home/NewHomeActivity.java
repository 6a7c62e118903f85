/*
 * Hosts the main screen: a pager of three fragments (home, wish list, personal) driven by a bottom
 * navigation bar. initViews reads push extras, sets up fullscreen mode, the navigation bar and the
 * pager, and creates the presenter. onResume asks the presenter to load data once per activity
 * instance and wipes the shared AppConfig fields on every resume. onEventMainThread forwards a
 * HomeEvent with freshZmxy set to presenter.refreshZmxy, and back presses offer an exit action in
 * a snackbar.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.home.HomePagerAdapter;
import com.oblabex.renter.contract.home.main.NewHomePresenter;
import com.oblabex.renter.contract.home.main.NewHomeView;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.fragment.ScrollFragment;
import com.oblabex.renter.component.fragment.home.HomeFragment;
import com.oblabex.renter.component.fragment.home.PersonalFragment;
import com.oblabex.renter.component.fragment.home.WishFragment;
import com.oblabex.renter.presenter.home.NewHomePresenterImpl;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.model.event.HomeEvent;
import com.oblabex.renter.widget.MyViewPager;
import com.oblabex.renter.widget.view.BottomNavigationBehavior;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public class NewHomeActivity extends BaseActivity implements NewHomeView {
  @BindColor(R.color.colorPrimaryDark)
  int colorPrimaryDark;
  @BindColor(R.color.colorPrimary)
  int colorPrimary;
  @BindColor(R.color.transparent_light)
  int transparentLightColor;
  @Bind(R.id.parent)
  CoordinatorLayout parent;
  @Bind(R.id.navigation)
  BottomNavigationView bottomNavigationView;
  @Bind(R.id.homePager)
  MyViewPager homePager;

  Snackbar exitSnackbar;
  BottomNavigationBehavior<BottomNavigationView> navBehavior;
  HomePagerAdapter pagerAdapter;
  NewHomePresenter presenter;
  /**
   * The tab and page to open, taken from the "push_index" extra; it defaults to 0, the home tab.
   */
  int pushIndex;
  /**
   * Passed to WishFragment.newInstance when the pager is built; it stays -1 when the
   * "push_wish_index" extra is absent.
   */
  int pushWishIndex = -1;
  /**
   * Makes presenter.loadData run only on the first resume, not on each return to this screen.
   */
  boolean loaded;
  /**
   * Set by setupPager; applyColorTheme rebuilds the pager only while this is still false.
   */
  boolean fragmentsReady;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setSwipeBackEnabled(false);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_home);
    ButterKnife.bind(this);
    EventBus.getDefault().a(this);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!loaded) {
      presenter.loadData();
      loaded = true;
    }

    // Runs on every resume, so any value stored in AppConfig other than cityId lasts only until
    // this screen is resumed again.
    clearStaticCache();
  }

  /**
   * Resets every public field of the shared config except cityId.
   */
  public void clearStaticCache() {

    if (null == AppConfig.instance) {
      return;
    }
    Field[] fields = AppConfig.instance.getClass().getFields();
    for (Field field : fields) {
      // A primitive field rejects null with IllegalArgumentException, which is caught per field so
      // the remaining fields are still reset.
      try {
        field.setAccessible(true);
        if (!field.getName().equals("cityId")) {
          field.set(AppConfig.instance, null);
        }
      } catch (IllegalAccessException | IllegalArgumentException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Back never reaches super.onBackPressed, so back alone does not finish this screen; only the
   * snackbar's exit action ends the app through ActivityStack.exitApp.
   */
  @Override
  public void onBackPressed() {
    if (exitSnackbar != null && exitSnackbar.b()) return;
    exitSnackbar = Snackbar.make(parent, "确定退出应用吗？", Snackbar.LENGTH_SHORT)
            .setAction("退出", new View.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ActivityStack.getInstance().exitApp();
              }
            });
    exitSnackbar.a();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().d(this);
    if (presenter != null) {
      presenter.detach();
    }
  }

  public void onEventMainThread(HomeEvent event) {
    if (event.freshZmxy) {
      presenter.refreshZmxy();
    }
  }

  public void setNavigationVisible(boolean visible) {
    if (navBehavior == null) return;

    navBehavior.setVisible(bottomNavigationView, true);
  }

  @Override
  public void applyColorTheme() {
    // initViews has already built the pager and set fragmentsReady, so in the usual order this
    // only changes the status bar color.
    if (!fragmentsReady) {
      setupPager();
    }

    setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(),
                                                       R.color.colorPrimaryDark));
  }

  @Override
  public void showAlertDialog(CharSequence title
      , CharSequence[] items
      , boolean cancelable, CharSequence positiveText, DialogInterface.OnClickListener clickListener, CharSequence alphaText, DialogInterface.OnClickListener clickListener1) {
    showAlertDialog(title, items, cancelable, positiveText, clickListener, alphaText, clickListener1, null, null);
  }


  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setPresenter(NewHomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initViews() {
    // Extras are read first because setupBottomNav and setupPager both use pushIndex and
    // pushWishIndex.
    handleIntent(getIntent());
    setupFullscreen();
    setupBottomNav();
    setupPager();
    // The null check stops a repeated initViews call from creating a second presenter; onResume
    // needs presenter set by the time it runs.
    if (presenter == null) {
      new NewHomePresenterImpl(this);
    }
  }

  @Override
  @Instrumented
  public void onNewIntent(Intent intent) {
    VdsAgent.onNewIntent(this, intent);
    super.onNewIntent(intent);
    // Only the two index fields change here; the pager and navigation bar, already built, are not
    // moved by the new values.
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {
    if (intent != null) {
      pushIndex = intent.getIntExtra("push_index", 0);
      pushWishIndex = intent.getIntExtra("push_wish_index", -1);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Logger.log(pageTag, "onConfigurationChanged" + newConfig.toString());
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      setNavigationVisible(true);
    }
  }

  private void setupFullscreen() {
    if (!isFullScreen()) return;

    // Lets content lay out behind the status bar and paints that bar itself with the light
    // transparent color instead of using the translucent flag.
    parent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this,
                                                       R.color.transparent_light));
  }

  private void setupPager() {
    pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
    pagerAdapter.addFragment(new HomeFragment(), "首页")
            .addFragment(WishFragment.newInstance(pushWishIndex), "心愿单")
            .addFragment(new PersonalFragment(), "我");
    fragmentsReady = true;
    // A limit of 2 with three pages keeps every fragment alive beside the current one, so
    // switching tabs does not recreate them.
    homePager.setOffscreenPageLimit(2);
    homePager.setScrollable(false);
    homePager.setAdapter(pagerAdapter);
    // The jump has no animation; for example, push_index 1 opens the wish list page directly.
    homePager.setCurrentItem(pushIndex, false);
  }

  private void setupBottomNav() {
    navBehavior = BottomNavigationBehavior.from(bottomNavigationView);
    bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        int index = 0;
        switch (item.getItemId()) {
          case R.id.action_home: {
            index = 0;
            setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            EventTracker.trackEvent(pageTag + "_TabHomeEvent", "HomeFragment");
            break;
          }
          case R.id.action_wish: {
            index = 1;
            setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            EventTracker.trackEvent(pageTag + "_TabWishEvent", "WishFragment");
            break;
          }
          case R.id.action_me: {
            index = 2;
            // Only the personal tab uses the light transparent status bar color, which matches the
            // fullscreen setup; the other two tabs use colorPrimaryDark.
            setStatusBarColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.transparent_light));
            EventTracker.trackEvent(pageTag + "_TabCenterEvent", "PersonalFragment");
            break;
          }
        }

        // Tapping the tab that is already checked scrolls its page to the top instead of switching
        // pages; returning true lets the bar mark the item as selected.
        if (item.isChecked()) {
          refreshTab(index);
        } else {
          homePager.setCurrentItem(index, false);
        }

        return true;
      }
    });

    // Checks the menu item for the page that setupPager will open; for example, push_index 2
    // checks the third item.
    if (pushIndex >= 0) {
      bottomNavigationView.getMenu().getItem(pushIndex).setChecked(true);
    }
  }

  private void refreshTab(int index) {
    if (pagerAdapter == null) return;

    ScrollFragment fragment = pagerAdapter.getFragment(index);
    if (fragment != null) {
      fragment.scrollToTop();
    }
  }

  public void showWishTab() {
    // Unlike the tab taps, this switch animates. The wish list is moved to its tab 3, and the
    // navigation item is checked, only if page 1 really holds a WishFragment.
    homePager.setCurrentItem(1);

    ScrollFragment fragment = pagerAdapter.getFragment(1);
    if (fragment instanceof WishFragment) {
      ((WishFragment) fragment).selectTab(3);
      bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

  }
}
