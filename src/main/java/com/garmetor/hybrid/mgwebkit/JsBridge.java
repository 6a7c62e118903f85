/*
 * Receives JSON messages from page JavaScript, maps each handlerName to a method on this class or
 * a subclass, and calls it with arguments built from the method's parameter types. onMessage and
 * onBluetoothMessage are the entry points. dealMessage and dealBluetoothMessage pick the method
 * and, when it carries JsPermission, defer the call through a permission task. invokeBridge and
 * invokeBridgeBluetooth build the arguments and run the method. Replies and events go back as
 * javascript: URLs posted on the shared Handler. init must supply the WebViewHost before any
 * message arrives, since nearly every path reads it.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garmetor.hybrid.mgwebkit.annotation.JsMethod;
import com.garmetor.hybrid.mgwebkit.annotation.JsPermission;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.hybrid.mgwebkit.model.NavBack;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.NavStyle;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class JsBridge {
    private static String TAG = JsBridge.class.getSimpleName();

    /**
     * Set by init. It is read here, by the permission tasks to get their Activity, and it is
     * injected into handlers that declare a WebViewHost parameter.
     */
    WebViewHost webView;
    /**
     * Bound to the looper of the thread that constructs the bridge. Every reply to the page, every
     * permission request and every non-sync handler is posted here.
     */
    private Handler handler = new Handler();

    public JsBridge() {
    }

    /**
     * Stores text pushed from page script on the host; the script BridgeWebViewClient injects
     * after each load calls a method of this name with the share-description meta content.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @JavascriptInterface
    public void setShareDescription(String description) {
        this.webView.setShareDescription(description);
    }

    @JavascriptInterface
    public void setShareImage(String image) {
        this.webView.setShareImage(image);
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    @JavascriptInterface
    public void onMessage(final String request) {
        String message = "onMessage,json = " + request;
        try {
            JSONObject json = new JSONObject(request);
            // A message without handlerName is dropped, and nothing is sent back even if a
            // callbackId is present.
            if (!json.has("handlerName")) {
                return;
            }
            String handlerName = json.getString("handlerName");
            // callbackId and data are both optional. Without callbackId, sendSucceed and
            // sendFailed return early, so the page gets no reply. data is passed unchanged as the
            // raw string from which the handler's arguments are built.
            final String callbackId = json.has("callbackId") ? json.getString("callbackId") : null;
            String data = json.has("data") ? json.getString("data") : null;
            // Handlers receive this callback, which turns their outcome into a reply keyed by
            // callbackId: onComplete and onSuccess send code 0, and onError sends the given code.
            dealMessage(handlerName, data, new RequestCallback() {
                @Override
                public void onComplete() {
                    sendSucceed(callbackId);
                }

                @Override
                public void onSuccess(String data) {
                    sendSucceed(callbackId, data);
                }

                @Override
                public void onError(int code, String msg) {
                    sendFailed(callbackId, code, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void onBluetoothMessage(final String request) {
        String message = "onBluetoothMessage,json = " + request;
        JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(request);
        if (TextUtils.isEmpty(jsBluetooth.handlerName)) {
            return;
        }
        // Bluetooth replies carry no callbackId; every result a handler passes to the
        // ServiceCallback goes to the page's single bluetoothCallBackFromNative function.
        dealBluetoothMessage(jsBluetooth, new ServiceCallback() {
            @Override
            public void onResult(String data) {
                sendBluetoothJS(data);
            }
        });
    }

    public Context getContext() {
        return webView.getContext();
    }

    /**
     * Posts rather than loading directly, because callers may run on the thread that delivered the
     * JavaScript call rather than the one owning the WebView. The payload is escaped by JsUtils
     * before it is placed inside the single-quoted argument.
     */
    void send(final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String sd = JsUtils.toUnicodeEscape(data);
                webView.getWebView().loadUrl("javascript:window.MGWebkit._responseBackFromNative('" + sd + "')");
            }
        });
    }

    /**
     * Same posting and escaping as send, but it targets the page's Bluetooth callback function.
     */
    void sendBluetoothJS(final String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String sd = JsUtils.toUnicodeEscape(data);
                webView.getWebView().loadUrl("javascript:window.MGBluetooth.bluetoothCallBackFromNative('" + sd + "')");
            }
        });
    }

    private void sendSucceed(String id) {
        sendSucceed(id, null);
    }

    /**
     * Builds {responseId, responseData:{code:0, message:"Succeed", data}}, leaving out data when
     * it is null. An empty id means the page asked for no reply, so nothing is sent.
     */
    private void sendSucceed(String id, String data) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("responseId", id);
            JSONObject responseData = new JSONObject();
            responseData.put("code", 0);
            responseData.put("message", "Succeed");
            if (data != null) {
                // Text wrapped in braces is embedded as a nested object and anything else as a
                // plain string; for example {"a":1} becomes an object, while [1] or 42 stay
                // strings. If brace-wrapped text fails to parse, the exception is printed and no
                // reply is sent.
                if (data.startsWith("{") && data.endsWith("}")) {
                    responseData.put("data", new JSONObject(data));
                } else {
                    responseData.put("data", data);
                }
            }
            json.put("responseData", responseData);
            send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same envelope as sendSucceed, carrying the caller's code and message with no data field; it
     * is likewise skipped when id is empty.
     */
    private void sendFailed(String id, int code, String message) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            json.put("responseId", id);
            JSONObject responseData = new JSONObject();
            responseData.put("code", code);
            responseData.put("message", message);
            json.put("responseData", responseData);
            send(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles wkEvent. It parses the event, offers it first to this bridge's postJSEvent hook,
     * then to the listener registered through BridgeFacade, and then completes the request.
     */
    @JsMethod("wkEvent")
    protected void sendEvent(WebViewHost webView, String request, RequestCallback callback) {
        JSEvent jsEvent = JSEvent.createJSEventByJson(request);
        this.postJSEvent(jsEvent);
        BridgeFacade.dispatchEvent(jsEvent);
        callback.onComplete();
    }

    /**
     * Pushes a native event to the page's _sendEvent. eventName is escaped by escapeJsString and
     * eventData by JsUtils; a null or empty eventData is sent as ''.
     */
    protected void callJsEvent(final JSEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String json = "";
                if (!TextUtils.isEmpty(event.eventData)) {
                    json = JsUtils.toUnicodeEscape(event.eventData);
                }
                webView.getWebView().loadUrl("javascript:window.MGWebkit._sendEvent('" + escapeJsString(event.eventName) + "','" + json + "')");
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }



    /**
     * Looks up the handler by name; a name with no match ends the call silently. The whole parsed
     * JSBluetooth object is serialized again with Gson and becomes the JSON the handler's
     * arguments are built from.
     */
    private void dealBluetoothMessage(final JSBluetooth jsBluetooth, ServiceCallback callback) {
        Method method = JsUtils.findJsMethod(getClass(), jsBluetooth.handlerName);
        if (method == null) {
            String message = "handlerName:" + jsBluetooth.handlerName + " no support!";
            return;
        }
        String json = new Gson().toJson(jsBluetooth);
        JsPermission permission = method.getAnnotation(JsPermission.class);
        // Annotated handlers are queued as a BluetoothPermissionTask and run only from the grant
        // callback; all other handlers run at once on the calling thread.
        if (permission != null) {
            //先检查权限
            handler.post(new BluetoothPermissionTask(this, method, json, callback, permission, jsBluetooth));
        } else {
            invokeBridgeBluetooth(method, json, callback);
        }
    }

    /**
     * Unknown handler names are answered with code 1002. A handler with JsPermission is posted as
     * a PermissionInvokeTask, whose result callback either invokes it or answers with 1004; other
     * handlers go straight to invokeBridge.
     */
    private void dealMessage(String handlerName, String request, RequestCallback callback) {
        Method method = JsUtils.findJsMethod(getClass(), handlerName);
        if (method == null) {
            String message = "handlerName:" + handlerName + " no support!";
            callback.onError(1002, message);
            return;
        }

        JsPermission permission = method.getAnnotation(JsPermission.class);

        if (permission != null) {
            //先检查权限
            handler.post(new PermissionInvokeTask(this, method, request, callback, permission, handlerName));
        } else {
            invokeBridge(method, request, callback);
        }
    }

    /**
     * Fills each parameter according to its declared type. WebViewHost gets the host and Context
     * gets the host's context. Boolean, String, Integer and Long are read from the raw request
     * string, RequestCallback gets the reply callback, and any other type is decoded from the
     * string with Gson. For example, setLandscape(WebViewHost, Integer, RequestCallback) with
     * request "1" receives [host, 1, callback].
     */
    final void invokeBridge(final Method method, final String json, final RequestCallback callback) {
        JsMethod jsMethod = method.getAnnotation(JsMethod.class);
        Class<?>[] parameterTypes = method.getParameterTypes();
        final Object[] params = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            Class<?> classType = parameterTypes[i];
            if (classType == WebViewHost.class) {
                params[i] = webView;
            } else if (classType == Context.class) {
                if (webView != null) {
                    params[i] = webView.getContext();
                }
            } else if (classType == Boolean.class || classType == boolean.class) {
                // Boolean.valueOf gives true only for "true" in any letter case; anything else,
                // including null, gives false.
                params[i] = Boolean.valueOf(json);
            } else if (classType == String.class) {
                params[i] = json;
            } else if (classType == Integer.class) {
                try {
                    params[i] = Integer.valueOf(json);
                } catch (NumberFormatException e) {
                    // A non-numeric request such as "abc" for an Integer parameter is answered
                    // with 1003, and the handler is not invoked.
                    callback.onError(1003, "参数错误：" + e.getMessage());
                    return;
                }
            } else if (classType == Long.class) {
                params[i] = Long.valueOf(json);
            } else if (classType == RequestCallback.class) {
                params[i] = callback;
            } else {
                try {
                    params[i] = new Gson().fromJson(json, classType);
                } catch (Exception e) {
                    callback.onError(1003, "参数错误：" + e.getMessage());
                }
            }
        }
        // Needed because the handlers in this class are private.
        method.setAccessible(true);
        // Handlers not marked sync are posted to the Handler, and any exception, including one
        // thrown inside the handler, is answered with code 1000. Sync handlers run on the calling
        // thread, and their exceptions are only printed.
        if (!jsMethod.sync()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(JsBridge.this, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(1000, e.getMessage());
                    }
                }
            });
        } else {
            try {
                method.invoke(this, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same type-driven argument building and sync/async dispatch as invokeBridge, with
     * ServiceCallback in place of RequestCallback; results reach the page through whatever the
     * handler passes to that callback.
     */
    final void invokeBridgeBluetooth(final Method method, final String json, final ServiceCallback callback) {
        JsMethod jsMethod = method.getAnnotation(JsMethod.class);
        Class<?>[] parameterTypes = method.getParameterTypes();
        final Object[] params = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            Class<?> classType = parameterTypes[i];
            if (classType == WebViewHost.class) {
                params[i] = webView;
            } else if (classType == Context.class) {
                if (webView != null) {
                    params[i] = webView.getContext();
                }
            } else if (classType == Boolean.class || classType == boolean.class) {
                params[i] = Boolean.valueOf(json);
            } else if (classType == String.class) {
                params[i] = json;
            } else if (classType == Integer.class) {
                params[i] = Integer.valueOf(json);
            } else if (classType == Long.class) {
                params[i] = Long.valueOf(json);
            } else if (classType == ServiceCallback.class) {
                params[i] = callback;
            } else {
                try {
                    params[i] = new Gson().fromJson(json, classType);
                } catch (Exception e) {
                    String message = "参数错误：" + e.getMessage();
                }
            }
        }
        method.setAccessible(true);
        if (!jsMethod.sync()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        method.invoke(JsBridge.this, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = "参数错误：" + e.getMessage();
                    }
                }
            });
        } else {
            try {
                method.invoke(this, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @JsMethod("wkStatusBarStyle")
    private void setStatusBarStyle(WebViewHost webView, StatusStyle statusStyle, RequestCallback callback) {
        webView.setStatusStyle(statusStyle);
        callback.onComplete();
    }

    /**
     * Each colour is applied only when present. Color.parseColor accepts forms such as #RRGGBB or
     * #AARRGGBB (for example "#FF0000") and throws for others, which a non-sync call reports as
     * code 1000.
     */
    @JsMethod("wkNavStyle")
    private void setNavStyle(WebViewHost webView, NavStyle navStyle, RequestCallback callback) {
        if (!TextUtils.isEmpty(navStyle.backgroundColor)) {
            webView.setNavBackGroundColor(Color.parseColor(navStyle.backgroundColor));
        }
        if (!TextUtils.isEmpty(navStyle.textColor)) {
            webView.setNavTextColor(Color.parseColor(navStyle.textColor));
        }
        callback.onComplete();
    }

    @JsMethod("wkNavMenu")
    private void setNavMenu(WebViewHost webView, NavMenu menu, RequestCallback callback) {
        webView.setNavMenu(menu);
        callback.onComplete();
    }

    @JsMethod("wkNavRightButton")
    private void setNavRightButton(WebViewHost webView, NavMenu menu, RequestCallback callback) {
        webView.setNavRightButton(menu);
        callback.onComplete();
    }

    /**
     * Handles wkNavBack. It shares the Java name setNavMenu with the wkNavMenu handler but takes a
     * NavBack, so its argument is decoded by Gson as a NavBack.
     */
    @JsMethod("wkNavBack")
    private void setNavMenu(WebViewHost webView, NavBack navBack, RequestCallback callback) {
        webView.setNavBack(navBack);
        callback.onComplete();
    }

    /**
     * The raw request goes through Boolean.valueOf, so only "true" in any case passes true.
     */
    @JsMethod("wkNavVisible")
    private void setNavVisible(WebViewHost webView, Boolean visible, RequestCallback callback) {
        webView.setNavVisibility(visible);
        callback.onComplete();
    }

    @JsMethod("wkTitle")
    private void setTitle(WebViewHost webView, String title, RequestCallback callback) {
        webView.setTitle(title);
        callback.onComplete();
    }

    @JsMethod("wkClose")
    private void close(WebViewHost webView, RequestCallback callback) {
        webView.onClose();
        callback.onComplete();
    }

    @JsMethod("wkGoBack")
    private void goBack(WebViewHost webView, RequestCallback callback) {
        webView.onBack();
        callback.onComplete();
    }

    @JsMethod("wkToast")
    private void toast(WebViewHost webView, String message, RequestCallback callback) {
        Toast.makeText(webView.getContext(), message, Toast.LENGTH_SHORT).show();
        callback.onComplete();
    }

    @JsMethod("wkRefresh")
    private void refresh(WebViewHost webView, RequestCallback callback) {
        webView.refresh();
        callback.onComplete();
    }

    /**
     * Only 0 and 1 are accepted and passed to setOrientation; for example, 2 or -1 is answered
     * with error 1003.
     */
    @JsMethod("wkLandscape")
    private void setLandscape(WebViewHost webView, Integer orientation, RequestCallback callback) {
        if (orientation >= 0 && orientation <= 1) {
            webView.setOrientation(orientation);
            callback.onComplete();
        } else {
            callback.onError(1003, "参数错误！");
        }
    }

    /**
     * Expects a JSON object such as {"resultCode":-1,"resultData":"x"}. resultData, when present,
     * is read as a string and carried in the "resultData" Intent extra. A missing resultCode is
     * answered with 1003, while unparsable JSON is only printed and leaves the request unanswered.
     */
    @JsMethod("wkSetResult")
    private void setResult(WebViewHost webView, String data, RequestCallback callback) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.has("resultCode")) {
                int resultCode = json.getInt("resultCode");
                if (json.has("resultData")) {
                    String resultData = json.getString("resultData");
                    Intent intent = new Intent();
                    intent.putExtra("resultData", resultData);
                    webView.onSetResult(resultCode, intent);
                } else {
                    webView.onSetResult(resultCode);
                }

                callback.onComplete();
            } else {
                callback.onError(1003, "参数错误，缺少resultCode参数！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void init(WebViewHost webViewHost) {
        this.webView = webViewHost;
    }


    /**
     * postJSEvent receives each wkEvent before BridgeFacade dispatches it; this method and the
     * empty ones below do nothing here and exist to be overridden.
     */
    protected void postJSEvent(JSEvent jsEvent) {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    protected void onResume() {

    }

    protected void onPause() {

    }

    protected void onDestroy() {

    }

    /**
     * override this to process route request from H5+ , can process some url address , and choice process url request
     *
     * @param url request url address
     * @return true if has process request , otherwise false
     */
    public boolean onRoute(String url) {
        // Consumes URLs that begin with mogoevent: by cutting the 10-character prefix and firing
        // the trimmed remainder as an event with no data; for example, "mogoevent: refresh" calls
        // _sendEvent('refresh'). Any other URL returns false.
        if (!TextUtils.isEmpty(url) && url.indexOf("mogoevent:") == 0) {
            String eventName = url.substring(10).trim();
            webView.getWebView().loadUrl("javascript:window.MGWebkit._sendEvent('" + escapeJsString(eventName) + "')");
            return true;
        }
        return false;
    }
}
