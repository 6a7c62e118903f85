/*
 * Full-screen city picker that opens with a circular reveal, then either reuses a stored city or
 * asks its presenter for the list. onCreate binds the views, sets a close-icon toolbar and calls
 * setupView, which builds a CitySelectPresenterImpl with this view when no presenter is assigned,
 * then starts the reveal once the reveal view is measured. When the animation ends, a non-null
 * AppState.cityInfo is selected at once; otherwise presenter.loadCities runs, and showCities
 * builds or refreshes the two-column grid. Choosing a city saves it, posts any pending
 * AppState.cityEvent, tracks the choice and finishes with a fade.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.adapter.home.CityAdapter;
import com.oblabex.renter.contract.home.CitySelectContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.home.CitySelectPresenterImpl;
import com.oblabex.renter.presenter.common.tracking.CityTracker;
import com.oblabex.renter.model.homepage.CityInfo;
import com.oblabex.renter.model.homepage.CityInfos;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.circlereveal.animation.CircleRevealAnimator;
import com.oblabex.renter.widget.circlereveal.animation.RevealAnimatorFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 切换城市页面.
 */
public class CitySelectActivity extends BaseActivity implements CitySelectContract.CitySelectView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.list)
    RecyclerView mRecyclerView;

    @Bind(R.id.revealView)
    View revealView;

    @BindColor(R.color.cyan)
    int colorCyan;
    @BindColor(R.color.window_bg)
    int colorWindow;

    /**
     * Assigned only in setPresenter. setupView constructs a presenter but never stores it here,
     * and onCitySelected and the animation-end callback dereference this field.
     */
    CitySelectContract.CitySelectPresenter presenter;

    //动画
    private CircleRevealAnimator revealAnimator;
    //背景色
    private int backgroundColor;
    /**
     * Created on the first showCities call and reused afterwards, so later results only swap its
     * data.
     */
    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        enableTransition(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        // Views must be bound before setupToolbar and setupView, because both use toolbar,
        // mRecyclerView and revealView.
        ButterKnife.bind(this);

        setupToolbar("", toolbar, ContextCompat.getDrawable(this, R.drawable.ic_clear_mtrl_alpha));
        setupView();
    }

    @Override
    public void showCities(CityInfos cityInfos) {
        // The first delivery builds the adapter and its listeners. Later deliveries only replace
        // the city data.
        if (cityAdapter == null) {
            final List<CityInfo> cities = cityInfos.citys;
            cityAdapter = new CityAdapter(this, cities);
            // The flag starts false. The listener registered below sets it to true each time its
            // callback runs, and nothing in this class sets it back.
            cityAdapter.setScrolling(false);
            cityAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked adapter position indexes the list captured when the adapter was
                    // built.
                    CityInfo cityInfo = cities.get(position);
                    onCitySelected(cityInfo);
                }
            });
            mRecyclerView.setAdapter(cityAdapter);
            mRecyclerView.a(new RecyclerView.m() {
                @Override
                public void a(RecyclerView recyclerView, int dx, int dy) {
                    super.a(recyclerView, dx, dy);
                    cityAdapter.setScrolling(true);
                }
            });
        } else {
            cityAdapter.setCities(cityInfos.citys);
        }
    }

    /**
     * Called from item clicks and from the end of the reveal when a city is already stored. The
     * steps run in this order: save through the presenter, broadcast, track, then finish.
     */
    public void onCitySelected(CityInfo cityInfo) {
        // 保存选择的城市
        presenter.selectCity(cityInfo);
        // The shared event is posted only when present. This class does not reset it after
        // posting.
        if (AppState.cityEvent != null) {
            EventBus.getDefault().post(AppState.cityEvent);
        }
        trackSelection();

        //关闭选择城市界面
        closeScreen();
    }

    /**
     * Every exit, including closeScreen, replaces the default exit animation with the platform
     * fade in and fade out.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void trackSelection() {
        CityTracker cityTracker = new CityTracker();
        cityTracker.track(this);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void setPresenter(CitySelectContract.CitySelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupView() {
        if (presenter == null) {
            new CitySelectPresenterImpl(this);
        }
        // The reveal starts even if no presenter is assigned yet. The presenter is first needed
        // when the animation ends.
        startRevealAnimation();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void startRevealAnimation() {
        // Two columns. The layout manager is set here so the grid exists before any adapter
        // arrives.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);

        // The same color fills the reveal view and the status bar, so the two match while the
        // reveal plays.
        backgroundColor = Color.parseColor("#444444");
        revealView.setBackgroundColor(backgroundColor);
        setStatusBarColor(backgroundColor);
        // Width and height are zero until layout, so the sizes are read in a pre-draw listener.
        revealView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the animator is built once, even though
                // pre-draw can fire on later frames.
                revealView.getViewTreeObserver().removeOnPreDrawListener(this);
                int realw = revealView.getWidth();
                int realh = revealView.getHeight();
                // The measured diagonal, rounded up. For example, 1080 by 1920 gives hypot ≈
                // 2202.9, so the value is 2203.
                int endRadius = (int) Math.ceil(Math.hypot(
                        realw,
                        realh));
                // 28dp converted to pixels for this device, passed twice to the factory.
                int startRadius = CommonUtils.dpToPx(getContext(), 28);
                revealAnimator = RevealAnimatorFactory.create(
                        revealView,
                        startRadius,
                        startRadius,
                        0,
                        endRadius);
                revealAnimator.setInterpolator(new android.support.v4.view.b.b());
                revealAnimator.setDuration(400);
                revealAnimator.setAnimationEndListener(new CircleRevealAnimator.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        super.onAnimationEnd();
                        // A city already stored in AppState skips the list and closes the screen
                        // straight away. Otherwise loadCities is called, which needs presenter to
                        // have been assigned through setPresenter by then.
                        if (AppState.cityInfo != null) {
                            onCitySelected(AppState.cityInfo);
                        } else {
                            presenter.loadCities();
                        }
                    }
                });
                revealAnimator.start();
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }
}
