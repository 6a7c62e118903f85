/*
 * Presenter for the custom-requirement screen: it loads the filter options, loads the renter's own
 * filter values, and saves the requirement, sending results to the view. Each kind of request
 * keeps its own Disposable, and the earlier one is disposed before a new request of that kind
 * starts, so only the latest response reaches the view. A successful general filter load starts
 * the renter-value load, but only for a logged-in user. destroy disposes all three requests.
 */
package com.oblabex.renter.custom.presenter

import com.garmetor.sdk.mghttp.callback.SimpleCallBack
import com.garmetor.sdk.mghttp.exception.ApiException
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.utils.ToastUtils
import com.oblabex.renter.common.model.FilterItemsVo
import com.oblabex.renter.custom.contract.CustomRequirePresenter
import com.oblabex.renter.custom.contract.CustomRequireView
import com.oblabex.renter.custom.data.CustomDataSource
import com.oblabex.renter.custom.data.CustomRequireParam
import io.reactivex.disposables.Disposable

class CustomizationPresenterImpl(view: CustomRequireView) : CustomRequirePresenter {
    /**
     * Readable from outside so the nested save callback can reach the view through its presenter
     * reference.
     */
    var view: CustomRequireView? = view
        private set
    private var filterItemsDisposable: Disposable? = null
    private var renterItemsDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    /**
     * Called from loadFilterItems after it succeeds; a null payload is ignored, and the view hears
     * of an error only when the exception has a message.
     */
    fun loadRenterFilterItems(cityId: String) {
        // 取消上一次未完成的请求
        if (renterItemsDisposable != null && !renterItemsDisposable!!.isDisposed) {
            renterItemsDisposable!!.dispose()
        }
        renterItemsDisposable = CustomDataSource.getInstance().getRenterCustomizationItemValues(cityId, object : SimpleCallBack<FilterItemsVo>() {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(data: FilterItemsVo?) {
                data?.let {
                    view?.getRenterFiterItemsSuccess(it)
                }
            }

            override fun onError(err: ApiException) {
                err.message?.let {
                    ToastUtils.showShort(it)
                    view?.getRentFiterItemsErro(it)
                }
            }
        })
    }

    override fun saveCustomRequire(customRequireParam: CustomRequireParam) {
        if (saveDisposable != null && !saveDisposable!!.isDisposed) {
            saveDisposable!!.dispose()
        }
        // A fresh callback takes the param so that, on success, it can copy needRecommend into
        // AppConfig.
        saveDisposable = CustomDataSource.getInstance().saveRentCustomRequire(customRequireParam, SaveRequireCallback(customRequireParam, this))
    }


    /**
     * A nested class rather than inner, so it reaches the view only through the presenter passed
     * in.
     */
    class SaveRequireCallback(val param: CustomRequireParam?, val presenter: CustomizationPresenterImpl?) : SimpleCallBack<Any>() {

        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(data: Any?) {
            // Records in AppConfig that a requirement was saved before telling the view, so a view
            // reacting to the success finds the flag already set.
            AppConfig.customizationFlag = true
            param?.needRecommend?.let {
                AppConfig.needRecommend = it.toInt()
            }
            presenter?.view?.saveCustomRequireSuccess()
        }

        override fun onError(err: ApiException) {
            // A failed save only shows a toast; the view gets no error callback.
            err.message?.let {
                ToastUtils.showShort(it)
            }
        }
    }


    override fun loadFilterItems(cityId: String) {
        // 取消上一次未完成的请求
        if (filterItemsDisposable != null && !filterItemsDisposable!!.isDisposed) {
            filterItemsDisposable!!.dispose()
        }
        filterItemsDisposable = CustomDataSource.getInstance().getCustomizationFilterItems(cityId, "4", object : SimpleCallBack<FilterItemsVo>() {
            override fun onStart() {
                super.onStart()
                view?.loadStart()
            }

            override fun onSuccess(data: FilterItemsVo?) {
                // Passes even a null payload to the view, unlike the renter load, which drops
                // null.
                view?.getFiterItemsSuccess(data)
                if (AppConfig.isLogin()) {
                    loadRenterFilterItems(cityId)
                }
            }

            override fun onError(err: ApiException) {
                err.message?.let {
                    ToastUtils.showShort(it)
                    view?.getFiterItemsErro(it)
                }
            }
        })
    }

    override fun start() {

    }

    /**
     * Disposes whatever requests are still running, so no callback arrives after the screen is
     * gone.
     */
    override fun destroy() {
        if (filterItemsDisposable != null && !filterItemsDisposable!!.isDisposed)
            filterItemsDisposable!!.dispose()
        if (renterItemsDisposable != null && !renterItemsDisposable!!.isDisposed)
            renterItemsDisposable!!.dispose()
        if (saveDisposable != null && !saveDisposable!!.isDisposed)
            saveDisposable!!.dispose()
    }
}
