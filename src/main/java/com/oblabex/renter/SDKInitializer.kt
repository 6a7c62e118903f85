/*
 * Starts the third-party libraries the app uses, in one fixed sequence from initAll: Faraday, the
 * activity manager, Baidu maps, location, file download, tracking, push, routing, status views,
 * JSON loading, the require cache, refresh layouts, images, IM and the web helper. Every step uses
 * the application that MogoApplication publishes as instance. The routing step adds a login check
 * that sends logged-out users to login before protected routes.
 */
package com.oblabex.renter

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.liulishuo.filedownloader.FileDownloader
import com.garmetor.android.aladdin.RouteTable
import com.garmetor.android.aladdin.navigator.RouteRequest
import com.garmetor.sdk.mgimageloader.ImageLoader2
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager
import com.garmetor.sdk.mgmetadata.MetaDataManager
import com.garmetor.widget.mgmultistatus.StatusManager
import com.garmetor.widget.mgmultistatus.StatusSettings
import com.oblabex.faraday.FaradayLauncher
import com.oblabex.renter.MogoApplication.Companion.STATUS_EMPTY
import com.oblabex.renter.MogoApplication.Companion.STATUS_EXCEPTION
import com.oblabex.renter.MogoApplication.Companion.STATUS_LOADING
import com.oblabex.renter.appconfig.AmapLocationAdapter
import com.oblabex.renter.base.config.AppConfig
import com.oblabex.renter.base.loader.GsonFormatLoader
import com.oblabex.renter.base.utils.AppUtil
import com.oblabex.renter.business.im.loader.ImMessageImageLoader
import com.oblabex.renter.business.im.loader.ImMessageImageUploader
import com.oblabex.renter.business.im.loader.ImMessageItemClickListener
import com.oblabex.renter.business.im.loader.MatisseGlideEngine
import com.oblabex.renter.common.BaseApplication
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig
import com.oblabex.renter.common.hybrid.MGWebkitHelper
import com.oblabex.renter.common.image.GlideImageLoaderStrategy
import com.oblabex.renter.common.lifecycle.AppManager
import com.oblabex.renter.common.utils.LocationService
import com.oblabex.renter.custom.data.CustomRequireCache
import com.oblabex.renter.renter_api.LoginRouteFactory
import com.oblabex.renter.widget.MGRefreshFooter
import com.oblabex.renter.widget.MGRefreshHeader
import com.fenrezo.acn.im.IMManager
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlin.jvm.JvmStatic

object SDKInitializer {
    /**
     * Resolved on first use from MogoApplication.instance, so no initializer may run before
     * onCreate assigns it.
     */
    private val context: MogoApplication by lazy { MogoApplication.instance }

    private fun initCustomRequireCache() {
        CustomRequireCache.init(context)
    }

    private fun initImageLoader() {
        ImageLoader2.getInstance().setStrategy(GlideImageLoaderStrategy(), context)
    }

    private fun initIM() {
        // Builds the socket settings (app id, platform 1, socket URL, heartbeat period 3000)
        // before IMManager receives the image loader, uploader, click handler and picker engine.
        val mConfig = IMNetworkAPIConfig.build()
            .appId("com.oblabex.renter")
            .platform(1)
            .serverUrl("wss://api.rental.example/qmt-pyramid/websocket")
            .heartbeatTimePeriod(3000)
            .create()

        IMManager.initConfig(mConfig)
            .fileProviderAuthority("com.oblabex.renter.fileProvider")
            .messageImageLoader(ImMessageImageLoader(context))
            .messageImageUploader(ImMessageImageUploader())
            .messageItemClickListener(ImMessageItemClickListener())
            .matisseImageEngine(MatisseGlideEngine())
    }

    private fun initJPush() {
        // Debug logging follows AppConfig.isDebugMode. The registration id goes into
        // AppConfig.JREGID, and push is stopped right after init when AppUtil.isPushOpen is false.
        JPushInterface.setDebugMode(AppConfig.isDebugMode)
        JPushInterface.init(context)
        AppConfig.JREGID = JPushInterface.getRegistrationID(context)
        if (!AppUtil.isPushOpen(context)) {
            JPushInterface.stopPush(context)
        }
    }

    private fun initJsonFormatLoader() {
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(GsonFormatLoader())
        // Sets the credentials a second time, with the version from AppUtil. This is the call
        // followed by syncFiles.
        MetaDataManager.getInstance().setCredentials(
                "renterFiles",
                AppUtil.getVersionName(BaseApplication.getContext())
        ).syncFiles(context)
    }

    private fun initAladdin() {
        RouteTable.init(context)
        // Registers interceptUnlogged as a route interceptor.
        RouteTable.addInterceptor({ context, request -> interceptUnlogged(context, request) })
    }

    private fun interceptUnlogged(context: Context?, request: RouteRequest<*>): Boolean {
        // Routes with a positive priority need login. With priority 1 while logged out, the user
        // goes to the login route with the original path as redirect, and the function returns
        // true. Priority 0 returns false. Navigation uses the application context, not the context
        // argument.
        if (request.routePriority > 0 && !AppConfig.isLogin()) {
            LoginRouteFactory.newRequest().withRedirect(request.routePath).build().navigate(this.context)
            return true
        }
        return false
    }

    @JvmStatic
    fun initAll() {
        // Order matters for values read later. initJPush reads AppConfig.isDebugMode, which
        // initConfig sets, and initJsonFormatLoader sets the credentials below a second time
        // before syncing files.
        FaradayLauncher.initFaraday(context)
        AppManager.init(context)
        com.baidu.mapapi.SDKInitializer.initialize(context)
        LocationService.getInstance().init(AmapLocationAdapter.create(context))
        MetaDataManager.getInstance().setCredentials(
                "renterFiles", AppConfig.VERSION_NAME
        )
        FileDownloader.setup(context)
        BuriedPointConfig.init()
        initJPush()
        initAladdin()
        initStatusViews()
        initJsonFormatLoader()
        initCustomRequireCache()
        initRefreshLayout()
        initImageLoader()
        initIM()
        MGWebkitHelper.init(context)
    }

    /**
     * 刷新那块的信息在这里改
     */
    private fun initRefreshLayout() {
        // Installs a no-op default initializer and registers MGRefreshHeader and MGRefreshFooter
        // as the default header and footer creators.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, _ -> }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            MGRefreshHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            MGRefreshFooter(context)
        }
    }

    /**
     * 设置所有页面默认页面
     */
    private fun initStatusViews() {
        // Each status key from MogoApplication gets an icon and a message. The loading view's
        // message is empty.
        val statusManager = StatusManager.getInstance()

        statusManager.putSettings(
            STATUS_LOADING,
            StatusSettings.StatusSettingsBuilder()
                .setIconResId(R.drawable.status_view_loading)
                .setMessage("")
                .build()
        )

        statusManager.putSettings(
            STATUS_EMPTY,
            StatusSettings.StatusSettingsBuilder()
                .setIconResId(R.mipmap.ic_empty_default)
                .setMessage("没有找到符合条件的房源哦")
                .build()
        )

        statusManager.putSettings(
            STATUS_EXCEPTION,
            StatusSettings.StatusSettingsBuilder()
                .setIconResId(R.mipmap.ic_erro_default)
                .setMessage("服务器采蘑菇去咯 T_T")
                .build()
        )
    }
}
