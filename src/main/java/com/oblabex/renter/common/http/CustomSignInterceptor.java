/*
 * Signs outgoing GET requests and form-encoded POST requests. Each method builds one header map
 * per request and joins the method name, the sorted header lines and the normalized path with its
 * sorted parameters into a text block. That block goes to MGAPISecurity.sign, and the same header
 * map, plus Signature, UserId and a platform header, is then added to the request. Example: with
 * headers {OS: Android, Channel: 1}, a path /p and the query b=&a=1, the signed text is
 * GET\nChannel:1\nOS:Android\n\n/p?a=1&b.
 */
package com.oblabex.renter.common.http;

import android.text.TextUtils;

import com.garmetor.android.security.MGAPISecurity;
import com.garmetor.sdk.mghttp.interceptor.BaseDynamicInterceptor;
import com.garmetor.sdk.mghttp.utils.HttpLog;
import com.oblabex.renter.base.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description：<自定义加签拦截器><br>
 */

public class CustomSignInterceptor extends BaseDynamicInterceptor<CustomSignInterceptor> {

    /**
     * 获取头部加签参数
     *
     * @param request
     * @return
     */
    private Map<String, String> getHeadParameter(Request request) {
        // HeaderEngine.getHeader stamps a new Timestamp on every call, so it is called once per
        // request. That way the headers attached later are exactly the ones that were signed.
        return sortMapByKey(HeaderEngine.getHeader());
    }

    @Override
    public Request addGetParamsSign(Request request) throws UnsupportedEncodingException {
        Request orginRequest = request;
        HttpUrl httpUrl = orginRequest.url();
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        // --------------------------------------- 获取头部参数
        // 头部所有需要加签内容的参数
        Map<String, String> headParameter = getHeadParameter(request);
        // Each header line ends in a newline, so with the newline appended below, the header block
        // ends in a blank line before the parameter block.
        String headStoreStr = getHeadsStoreStr(headParameter);
        // --------------------------------------- 获取头部参数 end

        // 要加签的参数
        StringBuilder fieldParameterStr = new StringBuilder();

        // 发起请求方法
        fieldParameterStr.append("GET");
        fieldParameterStr.append("\n");

        // 加签头部
        fieldParameterStr.append(headStoreStr);
        fieldParameterStr.append("\n");

        Set<String> parameterNames = httpUrl.queryParameterNames();

        List<String> parameterStrList = new ArrayList<>();
        parameterStrList.addAll(parameterNames);
        Collections.sort(parameterStrList);

        TreeMap<String, String> paramsMap = new TreeMap<>();

        // Only the first value of a repeated query name is signed. For ?a=1&a=2&b= the map becomes
        // {a:1, b:""}.
        for (int i = 0; i < parameterStrList.size(); i++) {
            String paramValue = "";
            if (httpUrl.queryParameterValues(parameterStrList.get(i)) != null &&
                    httpUrl.queryParameterValues(parameterStrList.get(i)).size() > 0) {
                paramValue = httpUrl.queryParameterValues(parameterStrList.get(i)).get(0);
            }
            paramsMap.put(parameterStrList.get(i), paramValue);
        }
        // 收集参数存储
        String incubatorPathStr = parseUrl(request.url().url().toString());
        // getUrl rewrites the parseUrl result to start at a configured server entry, and that path
        // prefixes the parameter string, so the path is part of the signed text.
        String newIncubatorPathStr = getUrl(incubatorPathStr);
        String parameterStoreStr = getParameterStoreStr(paramsMap, newIncubatorPathStr);
        if (!TextUtils.isEmpty(parameterStoreStr)) {

            fieldParameterStr.append(parameterStoreStr);
        }

        // Everything appended to fieldParameterStr is the input to the signature. The same
        // headParameter values are added below, so they are sent exactly as signed.
        String signStr = MGAPISecurity.sign(fieldParameterStr.toString());
        Request.Builder builder = request.newBuilder();
        // 重新构造头部
        request = builder.removeHeader("User-Agent").build();
        Iterator<Map.Entry<String, String>> headIt = headParameter.entrySet().iterator();
        while (headIt.hasNext()) {
            Map.Entry<String, String> headMap = headIt.next();
            String headkey = headMap.getKey();
            String headValue = headMap.getValue();
            // Null or empty header values are sent as empty strings. This matches
            // getHeadsStoreStr, which signs them as the key and a colon with nothing after it.
            if (!TextUtils.isEmpty(headValue)) {
                builder.addHeader(headkey, headValue);
            } else {
                builder.addHeader(headkey, "");
            }
        }

        String userId = AppConfig.renterId;

        // urlBuilder was made from the unchanged URL, so the query is sent as it was read. UserId
        // falls back to an empty string when no renter id is set.
        Request signedRequest = builder.url(urlBuilder.build())
                .addHeader("Signature", signStr)
                .addHeader("UserId", userId != null ? userId : "")
                .addHeader("Janus-Platform", "Android")
                .build();

        return signedRequest;
    }

    @Override
    public Request addPostParamsSign(Request request) throws UnsupportedEncodingException {
        Request orginRequest = request;
        RequestBody body = orginRequest.body();
        // Only FormBody bodies are signed. Multipart bodies, any other body type and a missing
        // body all return the request untouched.
        if (body instanceof FormBody) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody postFormBody = (FormBody) body;

            // --------------------------------------- 获取头部参数
            // 头部所有需要加签内容的参数
            Map<String, String> headParameter = getHeadParameter(request);
            String headStoreStr = getHeadsStoreStr(headParameter);
            // --------------------------------------- 获取头部参数 end

            StringBuilder fieldParameterStr = new StringBuilder();
            // 发起请求方法
            fieldParameterStr.append("POST");
            fieldParameterStr.append("\n");

            // 加签头部
            fieldParameterStr.append(headStoreStr);
            fieldParameterStr.append("\n");

            // Form fields are keyed by name, so for a repeated name the later value replaces the
            // earlier one. The GET path keeps the first value instead.
            Map<String, String> paramsMap = new TreeMap<>();

            for (int i = 0; i < postFormBody.size(); i++) {
                paramsMap.put(postFormBody.name(i), postFormBody.value(i));
            }
            // 收集参数存储
            paramsMap = sortMapByKey(paramsMap);
            String incubatorPathStr = parseUrl(request.url().url().toString());
            String newIncubatorPathStr = getUrl(incubatorPathStr);
            String parameterStoreStr = getParameterStoreStr(paramsMap, newIncubatorPathStr);

            if (!TextUtils.isEmpty(parameterStoreStr)) {
                fieldParameterStr.append(parameterStoreStr);
            }

            String signStr = MGAPISecurity.sign(fieldParameterStr.toString());

            Request.Builder builder = request.newBuilder();
            // 重新构造头部
            request = builder.removeHeader("User-Agent").build();
            Iterator<Map.Entry<String, String>> headIt = headParameter.entrySet().iterator();
            while (headIt.hasNext()) {
                Map.Entry<String, String> headMap = headIt.next();
                String headkey = headMap.getKey();
                String headValue = headMap.getValue();
                if (!TextUtils.isEmpty(headValue)) {
                    builder.addHeader(headkey, headValue);
                } else {
                    builder.addHeader(headkey, "");
                }
            }

            HttpLog.i(parameterStoreStr);

            String userId = AppConfig.renterId;

            // The original FormBody is reattached, so the body sent holds the same fields that
            // were signed.
            request = builder.post(postFormBody)
                    .addHeader("Signature", signStr)
                    .addHeader("UserId", userId != null ? userId : "")
                    .addHeader("Janus-Platform", "Android")
                    .build();
        } else if (body instanceof MultipartBody) {
            // 上传文件的请求不加签，原样返回
        }

        return request;
    }

    /**
     * 获取参数存储串
     *
     * @param parameters
     * @param request
     * @return
     */
    private String getParameterStoreStr(Map<String, String> parameters, String request) {
        if (parameters == null || parameters.size() == 0) {
            return request;
        }

        // 根据ASCII码进行排序
        Set<String> parameterSet = parameters.keySet();
        List list = new ArrayList(parameterSet);
        Collections.sort(list);

        // Builds path?key=value&... in sorted key order. A key whose value is null or empty is
        // written alone, without an equals sign.
        StringBuilder parameterStoreStr = new StringBuilder(request);

        parameterStoreStr.append("?");

        //获得map的所有key，再根据所有的key获取对应的value
        //map.get是通过对应的key获取value的
        for (int i = 0; i < list.size(); i++) {
            String value = parameters.get(list.get(i));
            if (value == null) {
                parameterStoreStr.append(list.get(i));
                parameterStoreStr.append("&");
            } else {
                if (TextUtils.isEmpty(value)) {
                    parameterStoreStr.append(list.get(i));
                    parameterStoreStr.append("&");
                } else {
                    parameterStoreStr.append(list.get(i));
                    parameterStoreStr.append("=");
                    parameterStoreStr.append(value);
                    parameterStoreStr.append("&");
                }
            }
        }

        String parameterStr = parameterStoreStr.toString();
        if (parameterStr.endsWith("&")) {
            parameterStr = parameterStr.substring(0, parameterStr.length() - 1);
        }
        // If no equals sign appears anywhere in the string, path included, then only keys without
        // values were written, and everything from the question mark on is dropped. Example: /p
        // with {b:""} gives /p?b, then /p.
        if (!(parameterStr.indexOf("=") >= 0)) {
            parameterStr = parameterStr.split("\\?")[0];
        }

        return parameterStr;
    }

    /**
     * 获取头部存储串
     *
     * @param parameters
     * @return
     */
    private String getHeadsStoreStr(Map<String, String> parameters) {
        if (parameters == null || parameters.size() == 0) {
            return "";
        }
        StringBuilder parameterStoreStr = new StringBuilder();
        Iterator it = parameters.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            // Null values are signed as empty, so each entry becomes key:value and a newline.
            // Entries follow the map's iteration order, which is key order when the map comes from
            // sortMapByKey.
            String value = entry.getValue() != null ? (String) entry.getValue() : "";
            if (value == null) {
                parameterStoreStr.append(key);
                parameterStoreStr.append(":");
                parameterStoreStr.append("\n");
            } else {
                parameterStoreStr.append(key);
                parameterStoreStr.append(":");
                parameterStoreStr.append(value);
                parameterStoreStr.append("\n");
            }
        }
        return parameterStoreStr.toString();
    }

    private String getUrl(String incubatorPathStr) {
        List<String> strings = AppConfig.getServerList();
        for (String string : strings) {
            if (incubatorPathStr.contains(string)) {
                String remainingPath = incubatorPathStr.split(string)[1];
                incubatorPathStr = "/" + string + remainingPath;
                break;
            }
        }
        return incubatorPathStr;
    }

    /**
     * 使用 Map按key进行排序
     *
     * @param map
     * @return
     */
    private Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys are ordered by String.compareTo on UTF-16 code units, so upper case sorts before
        // lower case. Example: UUID sorts before User-Agent because U is below s. Null or empty
        // input returns null rather than an empty map.
        Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}
