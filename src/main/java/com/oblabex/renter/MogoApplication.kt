/*
 * Sets up the app in onCreate. It fills AppConfig, restores the chosen city from preferences, runs
 * the base setup and publishes itself as instance. Then, unless AppUtil.isFirstDo(this, "InitSDK")
 * returns true, it starts SDKs through SDKInitializer.initAll. The companion holds status keys and
 * a shared room search request. Instance methods reach the AppState district cache, an in-memory
 * search history and a copy of the open activities.
 */
package com.oblabex.renter

import android.content.Context
import android.text.TextUtils

import com.garmetor.lib.mgutils.UuidUtils
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.constants.Constants
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.base.utils.SharedPreferencesUtil
import com.oblabex.renter.base.utils.Utils
import com.oblabex.renter.common.BaseApplication
import com.oblabex.renter.common.metadata.HttpAction
import com.oblabex.renter.common.utils.BDMapUtil
import com.oblabex.renter.common.utils.GDMapUtil
import com.tencent.smtt.sdk.QbSdk

class MogoApplication : BaseApplication() {
    companion object {
        /**
         * Keys under which SDKInitializer.initStatusViews registers the empty, loading and error
         * views with StatusManager.
         */
        const val STATUS_EMPTY = 2
        const val STATUS_LOADING = 1
        const val STATUS_EXCEPTION = 3

        @JvmStatic
        lateinit var instance: MogoApplication

        /** The room search request the map search shares between its modes, its filters and the room list. */
        @JvmField
        var reqRoomInfo: com.oblabex.renter.common.model.ReqRoomInfo = com.oblabex.renter.common.model.ReqRoomInfo()
    }

    /** The districts and subways the app keeps under the key (AppState.cache), if loaded. */
    fun getDistrictsSubways(key: String?): com.oblabex.renter.common.model.DistrictsSubways? =
        com.oblabex.renter.util.AppState.cache?.get(key)

    /** The same, for a city by its id. */
    fun getDistrictsSubways(cityId: Int): com.oblabex.renter.common.model.DistrictsSubways? =
        getDistrictsSubways(cityId.toString())

    /**
     * Keyed by the city id as a string so getDistrictsSubways(Int) finds it. Nothing is stored
     * while AppState.cache is null.
     */
    fun putDistrictsSubways(cityId: Int, districtsSubways: com.oblabex.renter.common.model.DistrictsSubways) {
        com.oblabex.renter.util.AppState.cache?.put(cityId.toString(), districtsSubways)
    }

    /** The places the oldest search was asked for while the app runs, newest last. */
    private val searchHistory = ArrayList<com.oblabex.renter.common.model.PlaceSuggestionResult>()

    /**
     * Returns the live list, not a copy, so callers that change it change the history. The list
     * grows without limit.
     */
    fun getSearchHistory(): ArrayList<com.oblabex.renter.common.model.PlaceSuggestionResult> = searchHistory

    fun addSearchHistory(place: com.oblabex.renter.common.model.PlaceSuggestionResult) {
        searchHistory.add(place)
    }

    /** The open activities, oldest first. */
    fun getActivities(): List<android.app.Activity> =
        ArrayList(com.oblabex.renter.common.lifecycle.AppManager.getInstance().activityStack)

    private fun restoreCityInfo(context: Context) {
        val setting = SharedPreferencesUtil.newInstance(context).setSharedPreferences("HomeData")
        val cityBgSaved = setting.getString("cityBg", null)
        // Without saved values the code falls back to 289 and the name to the built-in default. A
        // missing or empty background URL leaves Constants.CityBgUrl as it was.
        val cityCodeSaved = setting.getInt("cityCode", 289)
        val cityNameSaved = setting.getString("cityName", "上海")

        if (!TextUtils.isEmpty(cityBgSaved)) {
            Constants.CityBgUrl = cityBgSaved
        }

        // The saved code and name are assigned after this call, so they replace whatever it may
        // set on GDMapUtil.cityCode and cityName.
        GDMapUtil.initCityCode(context)

        AppConfig.cityName = cityNameSaved

        BDMapUtil.cityCode = cityCodeSaved
        BDMapUtil.cityName = cityNameSaved

        GDMapUtil.cityCode = cityCodeSaved
        GDMapUtil.cityName = cityNameSaved
    }

    private fun initConfig() {
        AppConfig.DEBUG = false
        AppConfig.APPLICATION_ID = "com.oblabex.renter"
        AppConfig.BUILD_TYPE = "release"
        AppConfig.FLAVOR = "mogo"
        AppConfig.VERSION_CODE = 6810
        AppConfig.VERSION_NAME = "8.0.3"
        AppConfig.HOST = "api.rental.example"
        AppConfig.init(this, AppConfig.DEBUG, false, AppConfig.HOST)
        AppConfig.setServerList(HttpAction.getServerList())
        Utils.init(this)
        restoreCityInfo(this)
        // Device id and UUID are read only when isFirstDo returns false. Otherwise both are empty
        // strings, under the same gate onCreate uses for SDK setup.
        if (!AppUtil.isFirstDo(this, "InitSDK")) {
            AppConfig.DEVICEID = AppUtil.getDeviceUniqueId(this)
            AppConfig.UUID = UuidUtils.getUuid(this)
        } else {
            AppConfig.DEVICEID = ""
            AppConfig.UUID = ""
        }
    }

    override fun onCreate() {
        QbSdk.disableSensitiveApi()

        // initConfig runs before super.onCreate so AppConfig and Utils are ready for the base
        // class. instance is set before initAll because SDKInitializer reads it lazily, and
        // reading a lateinit before assignment throws.
        initConfig()
        super.onCreate()
        MogoApplication.instance = this
        if (!AppUtil.isFirstDo(this, "InitSDK")) SDKInitializer.initAll()
    }
}
