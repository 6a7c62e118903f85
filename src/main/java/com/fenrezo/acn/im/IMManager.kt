/*
 * Holds the IM module's process-wide settings and pluggable hooks in one singleton. Each setter
 * returns the same object, so calls can be chained. initConfig passes the network config to
 * IMNetworkAPIFactory, which ConstantHelper.Intent and IMRepository later read and fix on first
 * use. For that reason it should be called before either is touched. The other setters only store
 * references for later readers.
 */
package com.fenrezo.acn.im

import com.calroria.chatinput.emoji.listener.OnExtraOperateListener
import com.calroria.messagelist.commons.ImageLoader
import com.fenrezo.acn.im.listener.ImageUploader
import com.fenrezo.acn.im.listener.OnMessageItemClickListener
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory
import com.fenrezo.acn.im.socket.core.IMNetworkAPIConfig
import com.zhihu.matisse.engine.ImageEngine

/**
 *@ClassName: IMManager
 *@Description: 聊天管理类
 */
object IMManager {
    /**
     * This is lateinit, so reading it before fileProviderAuthority(...) has been called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileProviderAuthority: String//图片选择器FileProvider地址前缀
    /**
     * This and the hooks below stay null until their setter runs, so every reader has to handle
     * the unset case.
     */
    var matisseImageEngine: ImageEngine? = null
    var messageItemClickListener: OnMessageItemClickListener? = null
    var messageImageLoader: ImageLoader? = null
    var messageImageUploader: ImageUploader? = null
    var extraOperateListener: OnExtraOperateListener? = null

    /**
     * 配置聊天
     */
    fun initConfig(config: IMNetworkAPIConfig): IMManager {
        // Call this before the first access to ConstantHelper.Intent or any IMRepository method,
        // because both capture the config only once.
        IMNetworkAPIFactory.init(config)
        return this
    }

    /**
     * 图片选择器FileProvider地址前缀
     */
    fun fileProviderAuthority(fileProviderStr: String): IMManager {
        this.fileProviderAuthority = fileProviderStr
        return this
    }

    /**
     * 图片选择器Engine
     */
    fun matisseImageEngine(imageEngine: ImageEngine): IMManager {
        this.matisseImageEngine = imageEngine
        return this
    }

    /**
     * imageLoader 消息列表图片加载器
     */
    fun messageImageLoader(imageLoader: ImageLoader): IMManager {
        this.messageImageLoader = imageLoader
        return this
    }

    /**
     * imageUploader 消息图片上传Http
     */
    fun messageImageUploader(imageUploader: ImageUploader): IMManager {
        this.messageImageUploader = imageUploader
        return this
    }

    /**
     * messageItemClickListener 消息Item点击监听
     */
    fun messageItemClickListener(onMessageItemClickListener: OnMessageItemClickListener): IMManager {
        messageItemClickListener = onMessageItemClickListener
        return this
    }

    /**
     * extraOperate 聊天+号操作
     */
    fun extraOperate(operate: OnExtraOperateListener): IMManager {
        extraOperateListener = operate
        return this
    }

}
