/*
 * Runs the home page's startup work once the splash view hands over. start() enters the home page
 * first and then launches city-list loading, metadata init, a renter-status refresh and the pop-up
 * ad check. Each network call keeps its Disposable in its own field, and each launcher disposes
 * the previous one before replacing it, so a repeated call cancels the earlier request of the same
 * kind. destroy() disposes all of them and releases the status model. The app-update check is
 * chained after the pop-up decision, and loadData() separately fetches the home skin.
 */
package com.oblabex.renter.home.presenter2;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.garmetor.lib.mgutils.PrefsUtils;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.SimpleTarget;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.quicklogin.RenterStatusModel;
import com.oblabex.renter.common.update.AppUpdate;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.CommonTipDialog;
import com.oblabex.renter.home.api.HomeApi;
import com.oblabex.renter.home.api.SkinApi;
import com.oblabex.renter.home.contract2.HomeDataPresenter;
import com.oblabex.renter.home.contract2.SplashView2;
import com.oblabex.renter.model.homepage.ElasticFrame;

import io.reactivex.disposables.Disposable;

public class HomePresenterImpl implements HomeDataPresenter {


    private Disposable upgradeDisposable;
    private Disposable skinDisposable;
    private Disposable cityDisposable;
    private Disposable configDisposable;
    private Disposable metaDisposable;
    private Disposable elasticDisposable ;//弹窗广告
    private RenterStatusModel statusModel;

    private SplashView2 view;

    public HomePresenterImpl(SplashView2 splashView) {
        this.view = splashView;
        view.setPresenter(this);
        // The status model is bound to the view's context at construction, because
        // refreshRenterStatus and destroy both use it.
        statusModel = new RenterStatusModel(view.getContext());
    }

    @Override
    public void start() {
        // The home page is entered before the requests below are issued; they all return
        // Disposables and run in the background, so the transition does not wait on them.
        view.enterHomePage();
        loadCityInfos();
        initMetaData();
        refreshRenterStatus();
        showElasticFrame();
    }

    public void checkAppUpdate(){
        if (upgradeDisposable != null && !upgradeDisposable.isDisposed()) {
            upgradeDisposable.dispose();
        }
        // The returned Disposable is kept so that destroy() or the next checkAppUpdate call can
        // cancel a check that is still pending.
        upgradeDisposable = AppUpdate.getAppVersionDetail(view.getContext(), AppConfig.VERSION_CODE, AppConfig.FLAVOR, false);
    }

    public void initMetaData(){
        MetaDataStorage.getInstance().init(view.getContext());
    }

    public void refreshRenterStatus(){
        // Status is fetched only for a logged-in user whose view context is an Activity, because
        // getRenterStatus takes an Activity. In every other case the call is skipped without any
        // message.
        if(AppConfig.isLogin() && view != null && view.getContext() != null && view.getContext() instanceof Activity){
            statusModel.getRenterStatus((Activity)view.getContext());
        }
    }

    @Override
    public void destroy() {
        if (cityDisposable != null && !cityDisposable.isDisposed()) {
            cityDisposable.dispose();
        }
        if (configDisposable != null && !configDisposable.isDisposed()) {
            configDisposable.dispose();
        }
        if(metaDisposable != null && !metaDisposable.isDisposed()){
            metaDisposable.dispose();
        }
        if(statusModel != null){
            statusModel.destroy();
        }

        if(upgradeDisposable != null && !upgradeDisposable.isDisposed()){
            upgradeDisposable.dispose();
        }

        if(elasticDisposable != null && !elasticDisposable.isDisposed()){
            elasticDisposable.dispose();
        }

        if(skinDisposable != null && !skinDisposable.isDisposed()){
            skinDisposable.dispose();
        }

    }

    @Override
    public void loadData() {
        if (skinDisposable != null && !skinDisposable.isDisposed()) {
            skinDisposable.dispose();
        }
        skinDisposable = SkinApi.getInstance().getSkinDetail(new SimpleCallBack<SkinInfo>() {

            @Override
            public void onSuccess(SkinInfo res) {
                // Success passes the skin through unchanged.
                view.getHomeSkin(res);
            }

            @Override
            public void onError(ApiException e) {
                // On failure the view is still called, with null, so getHomeSkin must accept a
                // missing skin.
                view.getHomeSkin(null);
            }
        });
    }

    public void showElasticFrame() {

        // The default of 0 makes the 24-hour test below pass on first use, so the ad is requested
        // when no show time has been stored yet.
        long lastShowTime = PrefsUtils.getLong2(view.getContext(), "lastShowTime", 0L);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, and it fits in an int before being added
        // to the long. For example, an ad shown at time T is fetched again only once the clock
        // passes T + 86,400,000.
        if (lastShowTime + 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
            if (elasticDisposable != null && !elasticDisposable.isDisposed()) {
                elasticDisposable.dispose();
            }
            // Concatenating with "" turns cityCode into its string form, whatever its declared
            // type.
            elasticDisposable = HomeApi.getInstance().getElasticFrame(GDMapUtil.cityCode + "", new SimpleCallBack<ElasticFrame>() {
                @Override
                public void onSuccess(final ElasticFrame res) {

                    // checkAppUpdate is called in onSuccess, in onError and in the else branch, so
                    // each showElasticFrame call triggers exactly one update check whatever
                    // happens with the ad.
                    checkAppUpdate();
                    // The dialog needs both a cover image and a jump URL. If either is empty,
                    // nothing is shown and lastShowTime stays unchanged, so the ad is requested
                    // again on the next start.
                    if (res != null && !TextUtils.isEmpty(res.coverImage) && !TextUtils.isEmpty(res.jumpUrl)) {
                        Glide.with(view.getContext()).load(res.coverImage).centerCrop()
                                .into(new SimpleTarget() {
                            @Override
                            public void onReady(Drawable drawable) {
                                // The dialog is built only inside the target callback, after Glide
                                // has delivered the drawable.
                                CommonTipDialog commonTipDialog = new CommonTipDialog(view.getContext(),
                                        drawable, res.jumpUrl);
                                commonTipDialog.show();
                            }
                        });
                        // The timestamp is written as soon as the image load is started, not when
                        // the dialog appears, so a failed image load still begins a new 24-hour
                        // wait.
                        PrefsUtils.putLong2(view.getContext(), "lastShowTime", System.currentTimeMillis());
                    }

                }

                @Override
                public void onError(ApiException e) {
                    checkAppUpdate();
                }
            });
        } else {
            checkAppUpdate();
        }
    }

    public void loadCityInfos() {
        if(cityDisposable != null && !cityDisposable.isDisposed()){
            cityDisposable.dispose();
        }

        cityDisposable = HomeApi.getInstance().getCityList(new SimpleCallBack<CityInfos>() {
            @Override
            public void onSuccess(CityInfos cityInfos) {
                // Only the shared cache is updated. A failure leaves any earlier CacheDB.cityInfos
                // value in place.
                CacheDB.cityInfos = cityInfos;
            }

            @Override
            public void onError(ApiException e) {
                //无需处理
            }
        });
    }
}
