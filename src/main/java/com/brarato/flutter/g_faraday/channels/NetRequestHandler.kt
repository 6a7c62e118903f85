package com.brarato.flutter.g_faraday.channels

/**
 * 网络请求处理
 */
interface NetRequestHandler {
    /**
     * 网络请求
     * @param method 请求方法
     * @param url 请求地址
     * @param params 请求参数
     * @param headers 请求头
     * @param onResult 请求结果回调
     */
    fun request(
        method: String,
        url: String,
        params: HashMap<String, Any?>?,
        headers: HashMap<String, String>?,
        onResult: (Any?) -> Unit
    )
}
