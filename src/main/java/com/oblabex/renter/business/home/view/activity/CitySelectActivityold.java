/*
 * Full-screen city picker that opens with a circular reveal and then lists cities in a four-column
 * grid. When the reveal finishes, a city already held in AppState is selected at once. Otherwise
 * the presenter loads the cities and calls showCities. Choosing a city saves it through the
 * presenter, posts the stored city event if there is one, launches room search and closes the
 * screen with a fade. The presenter field is filled only through setPresenter, which the reveal
 * callback and the selection path both rely on.
 */
package com.oblabex.renter.business.home.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.home.adapter.CityAdapter;
import com.oblabex.renter.business.home.contract.CitySelectContract;
import com.oblabex.renter.business.home.presenter.CitySelectPresenterImpl;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomSearchLauncher;
import com.oblabex.renter.engine.DistrictDataProcessor;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.circularreveal.animation.CircularRevealAnimator;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CitySelectActivityold extends BaseActivity implements CitySelectContract.CitySelectView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.revealView)
    View revealView;

    private Unbinder unbinder;

    CitySelectContract.CitySelectPresenter presenter;

    private CityAdapter adapter;

    @BindColor(R.color.colorWindow)
    int colorWindow;
    @BindColor(R.color.cyan)
    int colorCyan;
    private Animator revealAnimator;
    private int revealColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        unbinder = ButterKnife.bind(this);
        // The title is empty and the navigation icon is replaced with a clear icon.
        initToolBar("", toolbar, ContextCompat.getDrawable(this, R.drawable.ic_clear_mtrl_alpha));
        initView();
    }

    @Override
    public void showCities(CityInfos cities) {
        // The first call builds the adapter and its click and scroll listeners. Every later call
        // only replaces the adapter's data.
        if (adapter == null) {
            final List<CityInfo> temp = cities.cityList;
            adapter = new CityAdapter(this, cities.cityList);
            // The scrolled flag starts false and is set to true on each scroll callback; nothing
            // here sets it back.
            adapter.setScrolled(false);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CityInfo city = temp.get(position);
                    selectCity(city);
                }
            });
            // The adapter is given the current city from DistrictDataProcessor's static field at
            // creation time only.
            adapter.setCurrentCity(DistrictDataProcessor.currentCity);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    adapter.setScrolled(true);
                }
            });
        } else {
            adapter.setData(cities.cityList);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void selectCity(CityInfo city) {
        // The steps run in a fixed order: save, broadcast, open search, then finish. The search
        // screen is started from this activity before the activity closes.
        presenter.saveCity(city);
        // The event is posted only when AppState already holds one; otherwise no broadcast is
        // sent.
        if (AppState.cityEvent != null) {
            EventBus.getDefault().post(AppState.cityEvent);
        }
        openSearch();
        closeSelector();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one after selecting a city, replaces the default exit
        // animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openSearch() {
        new RoomSearchLauncher().launch(this);
    }

    public void closeSelector() {
        finish();
    }

    @Override
    public void setPresenter(CitySelectContract.CitySelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        if (presenter == null)
            new CitySelectPresenterImpl(this);
        // 初始化RecyclerView
        setupRevealView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void setupRevealView() {
        // Four cities per grid row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // The same dark colour is used for the reveal layer and the status bar, so the two match
        // during the animation.
        revealColor = Color.parseColor("#444444");
        revealView.setBackgroundColor(revealColor);
        setStatusBarColor(revealColor);

        revealView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the reveal start only once, on the first draw,
                // when the view already has its size.
                revealView.getViewTreeObserver().removeOnPreDrawListener(this);

                // The radius is the full diagonal, so the circle covers the view from any centre
                // inside it. For a 1080 by 1920 px view, hypot gives about 2202.9, which rounds up
                // to 2203.
                int finalRadius = (int) Math.ceil(Math.hypot(revealView.getWidth(), revealView.getHeight()));
                // The circle grows from a point 28dp right of and 28dp below the view's top-left
                // corner.
                int triggerViewX = DisplayUtil.dip2px(getContext(), 28.0f);
                int triggerViewY = DisplayUtil.dip2px(getContext(), 28.0f);

                revealAnimator = CircularRevealAnimator.createCircularReveal(revealView, triggerViewX, triggerViewY, 0,
                        finalRadius);
                revealAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
                // The reveal lasts 400 ms, and the city list is requested only after it ends.
                revealAnimator.setDuration(400);
                revealAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A city already held in AppState skips the list: selectCity runs at once,
                        // which opens search and closes this screen.
                        if (AppState.cityInfo != null) {
                            selectCity(AppState.cityInfo);
                        } else {
                            presenter.loadCities();
                        }
                    }
                });
                revealAnimator.start();
                // Returning true lets this first frame draw with the animation already started.
                return true;
            }
        });
    }

}
