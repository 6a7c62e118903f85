/*
 * Shares a web link into a WeChat chat, with a thumbnail fetched from a URL. On first use the
 * singleton builds the API client from the application context, registers the app id, and listens
 * for a refresh broadcast to register it again. shareLink first checks that WeChat is installed,
 * then on the main scope loads the thumbnail, shrinks it to fit 32 KB as PNG bytes, and sends the
 * message request.
 */
package com.oblabex.renter.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.oblabex.renter.base.utils.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Wechat {

    private const val WX_OPEN_ID = "YOUR_WX_APP_ID"
    private const val WX_APP_ID = "YOUR_WX_APP_ID"

    private val context: Context by lazy {
        BaseApplication.getContext()
    }

    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, WX_OPEN_ID, true)
    }

    // Register the app now and again whenever WeChat asks for a refresh
    init {
        wxApi.registerApp(WX_APP_ID)
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                wxApi.registerApp(WX_APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * Glide's blocking get runs on the IO dispatcher and any throwable becomes null; each null
     * recurses with one fewer retry, so the default of 3 allows up to four attempts before
     * returning null.
     */
    private suspend fun Context.loadBitmap(url: String?, retry: Int = 3): Bitmap? {
        val bitmap = withContext(Dispatchers.IO) {
            try {
                Glide.with(this@loadBitmap).asBitmap().load(url).submit().get()
            } catch (e: Throwable) {
                null
            }
        }

        return if (bitmap == null) {
            if (retry > 0) loadBitmap(url, retry - 1) else null
        } else {
            bitmap
        }
    }

    /**
     * Sizes are measured as encoded PNG bytes, not in-memory pixels; PNG is lossless, so the
     * quality of 100 has no effect.
     */
    fun Bitmap.getBytes(): ByteArray {
        val outStream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.PNG, 100, outStream)
        return outStream.toByteArray().apply {
            outStream.reset()
            outStream.close()
        }
    }

    fun Bitmap.getSize() = getBytes().size

    /**
     * The size is in kilobytes: reSize(32) gives a target of 32768 bytes. A 163840-byte image
     * gives a scale of exactly 0.2, the floor, so each side becomes a fifth and the pixel count a
     * twenty-fifth.
     */
    suspend fun Bitmap.reSize(size: Long): Bitmap {
        val target = size * 1024
        val currentSize = getSize()
        if (currentSize <= target) {
            return this
        }
        var scale = target * 1f / currentSize
        if (scale < 0.2f) {
            scale = 0.2f
        }
        val changeSize = Bitmap.createScaledBitmap(this, (width * scale).toInt(), (height * scale).toInt(), true)
        if (changeSize.getSize() <= target) {
            return changeSize
        }
        // Only if one proportional scale is not enough does it repeatedly re-encode and shrink on
        // the IO dispatcher.
        return withContext(Dispatchers.IO) {
            var temp = changeSize
            while (true) {
                if (temp.getSize() <= target) {
                    break
                }
                temp = Bitmap.createScaledBitmap(temp, (temp.width * 0.9f).toInt(), (temp.height * 0.9f).toInt(), true)
            }
            return@withContext temp
        }  // shrink by 10% each time
    }

    fun shareLink(link: String, thumbUrl: String?, title: String?, desc: String?) {
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.showShort("\u60a8\u672a\u5b89\u88c5\u5fae\u4fe1\u5e94\u7528\uff0c\u65e0\u6cd5\u5206\u4eab\u5230\u5fae\u4fe1")
            return
        }

        MainScope().launch {
            val bitmap = context.loadBitmap(thumbUrl)

            val wxWebPage = WXWebpageObject().apply { webpageUrl = link }

            val msg = WXMediaMessage(wxWebPage).apply {
                // If loading failed, the thumbnail stays null and the link is sent without one.
                thumbData = bitmap?.reSize(32)?.getBytes()
                this.title = title ?: ""
                this.description = desc ?: ""
            }

            val req = SendMessageToWX.Req().apply {
                message = msg
                userOpenId = WX_OPEN_ID
                // This scene sends to a chat session.
                scene = SendMessageToWX.Req.WXSceneSession
            }

            wxApi.sendReq(req)
        }
    }
}
