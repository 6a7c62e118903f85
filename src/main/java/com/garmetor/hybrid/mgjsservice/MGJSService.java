/*
 * Bridges web-page calls to native Android features: named bridge methods open URLs, run HTTP
 * requests on the page's behalf, drive Bluetooth LE through the BluetoothService singleton and
 * save images, while subclasses supply login, dialogs, sharing, user and location data. Each
 * bridge method receives the page's parameter string and parses it, mostly into JSBluetooth, which
 * also carries the page's callback ids. It then calls the native layer and uses Gson to serialise
 * a reply object back through the supplied callback. One-shot operations answer with a
 * StatusCallBack that holds either a success id or a fail id. Listener-style events answer with a
 * NonStatusCallBack and a complete id, and may fire many times. The constructor subscribes to a
 * shared event bus and starts a two-thread pool, and onDestroy must be called to dispose both and
 * release Bluetooth state.
 */
package com.garmetor.hybrid.mgjsservice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmetor.hybrid.mgbluetooth.BluetoothService;
import com.garmetor.hybrid.mgbluetooth.BluetoothUtils;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicChangeListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicNotifyListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDisConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDiscoveredServiceListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothOnOffStateCallBack;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.ScanBluetoothCallBack;
import com.garmetor.hybrid.mgbluetooth.model.BaseStatus;
import com.garmetor.hybrid.mgbluetooth.model.BleCharacteristic;
import com.garmetor.hybrid.mgbluetooth.model.BleDevice;
import com.garmetor.hybrid.mgbluetooth.model.BleProperties;
import com.garmetor.hybrid.mgbluetooth.model.BluetoothStatus;
import com.garmetor.hybrid.mgbluetooth.model.NonStatusCallBack;
import com.garmetor.hybrid.mgbluetooth.model.RespCharacteristics;
import com.garmetor.hybrid.mgbluetooth.model.RespDevice;
import com.garmetor.hybrid.mgbluetooth.model.RespDevices;
import com.garmetor.hybrid.mgbluetooth.model.RespService;
import com.garmetor.hybrid.mgbluetooth.model.RespServices;
import com.garmetor.hybrid.mgbluetooth.model.StatusCallBack;
import com.garmetor.hybrid.mgjsservice.model.AlertDialogBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePreviewBean;
import com.garmetor.hybrid.mgjsservice.model.LocationBean;
import com.garmetor.hybrid.mgjsservice.model.ScanResultBean;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.garmetor.hybrid.mgscancode.ScanCodeManager;
import com.garmetor.hybrid.mgscancode.tools.callback.ScanCallback2;
import com.garmetor.hybrid.mgwebkit.JsBridge;
import com.garmetor.hybrid.mgwebkit.RequestCallback;
import com.garmetor.hybrid.mgwebkit.ServiceCallback;
import com.garmetor.hybrid.mgwebkit.annotation.JsMethod;
import com.garmetor.hybrid.mgwebkit.annotation.JsPermission;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MGJSService extends JsBridge {

    /**
     * Subscription opened in the constructor; kept so onDestroy can dispose it and stop forwarding
     * bus events to a bridge that has been torn down.
     */
    private Disposable disposable;

    /**
     * Two-thread pool used only by imageSave, so bitmap loading and file writing run off the
     * caller's thread; it is shut down in onDestroy, after which execute rejects further saves
     * with an exception.
     */
    private ExecutorService mCachedThreadPool;

    public MGJSService() {
        // Every JSEvent posted on the bus is handed to callJsEvent, including the ones this
        // instance posts itself through postJSEvent; the empty error consumer swallows a failed
        // delivery instead of letting it surface as an unhandled error.
        disposable = RxEventBus.getInstance().subscribe(JSEvent.class, new Consumer<JSEvent>() {
            @Override
            public void accept(JSEvent jsEvent) throws Exception {
                callJsEvent(jsEvent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        mCachedThreadPool = Executors.newFixedThreadPool(2);
    }


    /**
     * 清除UI层级方法, 页面返回上级
     */
    @JsMethod("wkClearTop")
    public abstract void clearTop(final int count, RequestCallback callback);


    /**
     * 调用系统浏览器打开Url
     */
    @JsMethod("wkOpeWebBrowser")
    protected void opeWebBrowser(String params, RequestCallback callback) {
        // params is the raw URL string itself, not JSON; it is handed straight to Uri.parse.
        Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(params));
        // getContext need not be an Activity, and starting an activity from a non-activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If no installed app can handle the URI, startActivity throws before any reply is sent;
        // on success the page receives an empty string.
        getContext().startActivity(action);
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    /**
     * 通知原生页面事件操作
     */
    @Override
    protected void postJSEvent(JSEvent event) {
        // The parent's handling runs first, then the event is rebroadcast on the bus, so every
        // subscribed MGJSService, this one included, receives it through callJsEvent.
        super.postJSEvent(event);
        RxEventBus.getInstance().post(event);
    }

    /**********************
     * 扫码
     ***************************/

    /**
     * 扫码
     */
    @JsMethod("wkGetQRInfo")
    @JsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void getQRInfo(final String params, final RequestCallback callback) {

        ScanCodeManager.getInstance().startScanner(getContext(), new ScanCallback2() {
            @Override
            public void onResult(String qrcode, String faceValue) {
                if (callback == null) return;

                callback.onError(1003, "扫码失败！");
            }

            @Override
            public void onError(String code, String msg, String qrcode) {
                if (callback == null) return;

                if (!TextUtils.isEmpty(qrcode)) {
                    ScanResultBean bean = new ScanResultBean();
                    bean.qrinfo = qrcode;
                    callback.onSuccess(new Gson().toJson(bean));
                }
            }
        });
    }

    /**********************APIREQUEST*****************************/

    @JsMethod("wkApiRequest")
    public void apiRequest(String params, RequestCallback callback) {

        // Expected shape is {"url": ..., "method": "get" or "post", "params": {...}}; a missing
        // url or method, or a params value that is not an object, throws JSONException and is
        // answered with error 1003 below.
        try {
            JSONObject jsonObject = new JSONObject(params);
            String api = jsonObject.getString("url");
            String method = jsonObject.getString("method");

            JSONObject jsonParamsObject = null;
            JSONArray jsonArray = null;
            // params is optional, and names() returns null for an empty object, so in both cases
            // the parameter loops below are skipped.
            if (jsonObject.has("params")) {
                jsonParamsObject = jsonObject.getJSONObject("params");
                jsonArray = jsonParamsObject.names();
            }

            //invoke
            if (method.equalsIgnoreCase("get")) {
                // Method matching ignores case, so "GET" and "Post" both work; any other method
                // value sends no request and no reply.
                GetRequest getRequest = MGSimpleHttp.get(api);
                getRequest.headers("Janus-Platform", "Mobile_H5");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each top-level key becomes one request parameter with its value read
                        // through getString, so {"page":2} is sent as page=2; keys are visited in
                        // the order names() returns them.
                        String key = jsonArray.getString(i);
                        String value = jsonParamsObject.getString(key);
                        getRequest.params(key, value);
                    }
                }
                getRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Network and HTTP failures do not go to the bridge's onError; they are
                        // wrapped as HttpResponse JSON with the exception code and message and
                        // delivered through onSuccess, so the page must inspect the body to tell
                        // failure from data.
                        if (callback != null) {
                            callback.onSuccess(new HttpResponse(e.getCode(), e.getMessage()).toJson());
                        }

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });

            } else if (method.equalsIgnoreCase("post")) {
                // The post branch mirrors get: the same fixed header, the same flattening of
                // params into request parameters and the same wrapping of failures into a
                // successful reply.
                PostRequest postRequest = MGSimpleHttp.post(api);
                postRequest.headers("Janus-Platform", "Mobile_H5");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.getString(i);
                        String value = jsonParamsObject.getString(key);
                        postRequest.params(key, value);
                    }
                }

                postRequest.execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onSuccess(new HttpResponse(e.getCode(), e.getMessage()).toJson());
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }
                });
            }

        } catch (JSONException e) {
            // Only parsing errors reach the bridge error channel, with code 1003; request failures
            // come back through the callbacks above.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(1003, "参数错误！");
            }
        }
    }

    /************************以下关于蓝牙的API*******************************************************/

    /**
     * 打开蓝牙模块
     */
    @JsMethod("wkOpenBluetoothAdapter")
    protected void opeBluetoothAdapter(String params, ServiceCallback callback) {

        // The adapter is opened even when no callback was given; the callback only decides whether
        // a reply is built.
        boolean result = BluetoothService.getInstance()._openBluetoothAdapter(getContext());

        if (callback != null) {
            // JSBluetooth carries the page's callback ids; exactly one of successCallBackId or
            // failCallBackId is copied into the reply, which tells the page which of its handlers
            // to invoke.
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
            StatusCallBack statusCallBack = new StatusCallBack();
            BluetoothStatus bleStatus = new BluetoothStatus();
            bleStatus.isSupportBLE = result;
            if (result) {
                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                statusCallBack.success = bleStatus;
            } else {
                statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                // Error 10001 with isSupportBLE false marks an unusable adapter, the same code
                // getBluetoothAdapterState sends for state 0.
                bleStatus.error = 10001;
                bleStatus.errorMessage = "当前蓝牙适配器不可用";
                statusCallBack.fail = bleStatus;
            }

            callback.onResult(new Gson().toJson(statusCallBack));
        }
    }

    /**
     * 关闭蓝牙模块
     */
    @JsMethod("wkCloseBluetoothAdapter")
    protected void closeBluetoothAdapter(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._closeBluetoothAdapter();
    }

    /**
     * 开始蓝牙扫描
     */
    @JsMethod("wkStartBluetoothDevicesDiscovery")
    @JsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    protected void startBluetoothDevicesDiscovery(String params, ServiceCallback callback) {

        // The defaults (no duplicates, interval 0, auto stop 60) apply only when parsing yields
        // null; otherwise all four values are taken from the page exactly as parsed, replacing the
        // defaults.
        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        Boolean allowDuplicatesKey = Boolean.FALSE;
        Long interval = 0L;
        Long autoStopTime = 60L;
        String serviceId;
        if (jsBluetooth != null) {
            serviceId = jsBluetooth.serviceId;
            allowDuplicatesKey = jsBluetooth.allowDuplicatesKey;
            interval = jsBluetooth.interval;
            autoStopTime = jsBluetooth.autoStopTime;
        } else {
            serviceId = "";
        }

        // Each onFound call becomes one reply built from the list it receives; the started and
        // finished notifications send nothing to the page.
        BluetoothService.getInstance()._startBluetoothDevicesDiscovery(getContext(), serviceId, allowDuplicatesKey,
                interval, autoStopTime, new ScanBluetoothCallBack() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onFound(ArrayList<BleDevice> devices) {

                        if (callback != null) {

                            // Scan results use the listener-style NonStatusCallBack with
                            // completeCallBackId and a callback payload, a reply that can be sent
                            // more than once, unlike the single success or fail replies.
                            NonStatusCallBack statusCallBack = new NonStatusCallBack();

                            RespDevices respDevices = new RespDevices();
                            ArrayList<RespDevice> respDeviceItems = new ArrayList<>();
                            for (int i = 0; i < devices.size(); i++) {
                                RespDevice respDevice = new RespDevice();
                                BleDevice bleDevice = devices.get(i);
                                respDevice.deviceName = bleDevice.device.getName();
                                // ScanRecord exists only from API 21, so older systems fall back
                                // to the device name for localName; deviceId is the hardware
                                // address reported by the BluetoothDevice.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    respDevice.localName = bleDevice.scanRecord.getDeviceName();
                                } else {
                                    respDevice.localName = bleDevice.device.getName();
                                }
                                respDevice.RSSI = bleDevice.rssi;
                                respDevice.deviceId = bleDevice.device.getAddress();
                                respDeviceItems.add(respDevice);
                            }

                            respDevices.devices = respDeviceItems;

                            statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                            statusCallBack.callback = respDevices;
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }

                    @Override
                    public void onDiscoveryFinished() {
                    }

                    @Override
                    public void onDiscoveryStarted() {
                    }
                });
    }

    /**
     * 停止蓝牙扫描
     */
    @JsMethod("wkStopBluetoothDevicesDiscovery")
    protected void stopBluetoothDevicesDiscovery(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._stopBluetoothDevicesDiscovery(getContext());
    }

    /**
     * 获取蓝牙适配器状态
     */
    @JsMethod("wkGetBluetoothAdapterState")
    protected void getBluetoothAdapterState(String params, ServiceCallback callback) {
        // State codes from the service: 0 means unsupported, 1 available and idle, 2 unavailable,
        // 3 available and discovering.
        int result = BluetoothService.getInstance()._getBluetoothAdapterState();

        if (callback != null) {
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
            StatusCallBack statusCallBack = new StatusCallBack();
            BluetoothStatus bleStatus = new BluetoothStatus();
            if (result == 0) {//不支持蓝牙
                bleStatus.isSupportBLE = false;
                bleStatus.error = 10001;
                bleStatus.errorMessage = "当前蓝牙适配器不可用";

            } else if (result == 1) {
                bleStatus.discovering = false;
                bleStatus.available = true;
            } else if (result == 2) {
                bleStatus.discovering = false;
                bleStatus.available = false;
            } else if (result == 3) {
                bleStatus.discovering = true;
                bleStatus.available = true;
            }

            // Any non-zero code is a success reply, including one above 3, which leaves the status
            // fields at their defaults; for example, result 2 gives success with available false
            // and discovering false.
            if (result != 0) {
                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                statusCallBack.success = bleStatus;
            } else {
                statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                statusCallBack.fail = bleStatus;
            }

            callback.onResult(new Gson().toJson(statusCallBack));
        }
    }

    /**
     * 获取蓝牙列表
     */
    @SuppressLint("MissingPermission")
    @JsMethod("wkGetBluetoothDevices")
    protected void getBluetoothDevices(String params, ServiceCallback callback) {

        // Returns the devices the service already holds; when no callback is supplied, the list is
        // fetched but nothing is sent.
        ArrayList<BleDevice> devices = BluetoothService.getInstance()._getBluetoothDevices();

        if (callback != null) {
            JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
            StatusCallBack statusCallBack = new StatusCallBack();
            RespDevices respDevices = new RespDevices();
            ArrayList<RespDevice> respDeviceItems = new ArrayList<>();
            for (int i = 0; i < devices.size(); i++) {
                RespDevice respDevice = new RespDevice();
                BleDevice bleDevice = devices.get(i);
                respDevice.deviceName = bleDevice.device.getName();
                if (Build.VERSION.SDK_INT >= 21) {
                    respDevice.localName = bleDevice.scanRecord.getDeviceName();
                } else {
                    respDevice.localName = bleDevice.device.getName();
                }
                respDevice.RSSI = bleDevice.rssi;
                respDevice.deviceId = bleDevice.device.getAddress();
                respDeviceItems.add(respDevice);
            }

            respDevices.devices = respDeviceItems;

            // Only a success reply is ever built here; an empty device list still gives success
            // with an empty devices array.
            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
            statusCallBack.success = respDevices;

            callback.onResult(new Gson().toJson(statusCallBack));
        }
    }

    /**
     * 获取已经连接的蓝牙信息
     */
    @JsMethod("wkGetConnectedBluetoothDevices")
    protected void getConnectedBluetoothDevices(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._getConnectedBluetoothDevices();
    }



    /**
     * 连接低功耗蓝牙设备
     */
    @JsMethod("wkConnectBLEDevice")
    protected void connectBLEDevice(String params, ServiceCallback callback) {

        //先停止搜索
        BluetoothService.getInstance()._stopBluetoothDevicesDiscovery(getContext());

        // An empty deviceId returns silently without a reply, even though discovery has already
        // been stopped by the call above.
        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;

        BluetoothService.getInstance()._connectBLEDevice(getContext(), jsBluetooth.deviceId, new BleConnectListener() {
            @Override
            public void onConnectionFail(int code, String message) {
                if (callback != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    BaseStatus bleStatus = new BluetoothStatus();
                    // 10003 is the connect-failure code shared with onBLEConnectionStateChanged;
                    // the service's own code and message are not forwarded to the page.
                    bleStatus.error = 10003;
                    bleStatus.errorMessage = "连接失败";
                    statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                    statusCallBack.fail = bleStatus;

                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }

            @Override
            public void onConnectionSuccess() {

                if (callback != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();

                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    // A plain Object serialises to {}, giving the page a success payload with no
                    // fields.
                    statusCallBack.success = new Object();

                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }
        });
    }

    /**
     * 断开中央与外围设备连接
     */
    @JsMethod("wkDisconnectBLEDevice")
    protected void disconnectBLEDevice(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        // A missing deviceId returns without a reply; only the service's disconnection callback
        // produces a reply, and that reply is always a success.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;

        BluetoothService.getInstance()._disconnectBLEDevice(jsBluetooth.deviceId, new BleDisConnectListener() {
            @Override
            public void disConnection() {

                if (callback != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();

                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    statusCallBack.success = new Object();

                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }
        });
    }

    /**
     * 查看蓝牙的服务列表
     */
    @JsMethod("wkGetBLEDeviceServices")
    protected void getBLEDeviceServices(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        // Only deviceId is required here; serviceId is passed on as parsed and may be empty.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;

        BluetoothService.getInstance()._getBLEDeviceServices(jsBluetooth.deviceId, jsBluetooth.serviceId,
                new BleDiscoveredServiceListener() {
                    @Override
                    public void onDescoveredSuccess(ArrayList<BluetoothGattService> gattServices) {

                        if (callback != null) {
                            // A null or empty service list sends no reply at all, neither success
                            // nor fail.
                            if (gattServices != null && gattServices.size() > 0) {
                                StatusCallBack statusCallBack = new StatusCallBack();
                                RespServices respServices = new RespServices();
                                ArrayList<RespService> respServicesList = new ArrayList<>();

                                for (int i = 0; i < gattServices.size(); i++) {
                                    BluetoothGattService service = gattServices.get(i);
                                    RespService respService = new RespService();
                                    respService.serviceId = service.getUuid().toString();
                                    // Only SERVICE_TYPE_PRIMARY counts as primary; every other
                                    // service type reports isPrimary false.
                                    if (service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY) {
                                        respService.isPrimary = true;
                                    } else {
                                        respService.isPrimary = false;
                                    }
                                    respServicesList.add(respService);
                                }

                                respServices.services = respServicesList;

                                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                                statusCallBack.success = respServices;

                                callback.onResult(new Gson().toJson(statusCallBack));
                            }
                        }
                    }

                    @Override
                    public void onDescoveredFail(int code, String message) {
                        if (callback != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            // The failure reply carries an empty object; the service's code and
                            // message are dropped.
                            final Object respServices = new Object();

                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            statusCallBack.fail = respServices;

                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }
                });
    }

    /**
     * 获取蓝牙的特征值列表
     */
    @JsMethod("wkGetBLEDeviceCharacteristics")
    protected void getBLEDeviceCharacteristics(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        // Both ids are required, and a missing one returns silently without a reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.serviceId)) return;

        if (callback != null) {
            // The lookup is synchronous and is skipped entirely when no callback is supplied; a
            // null or empty result sends no reply.
            ArrayList<BluetoothGattCharacteristic> characteristics = BluetoothService.getInstance()
                    ._getBLEDeviceCharacteristics(jsBluetooth.deviceId, jsBluetooth.serviceId);

            if (characteristics != null && characteristics.size() > 0) {
                StatusCallBack statusCallBack = new StatusCallBack();
                RespCharacteristics respCharacteristics = new RespCharacteristics();
                ArrayList<BleCharacteristic> respCharacteristicList = new ArrayList<>();

                for (int i = 0; i < characteristics.size(); i++) {
                    BluetoothGattCharacteristic characteristic = characteristics.get(i);
                    BleCharacteristic bleCharacteristic = new BleCharacteristic();

                    // serviceId is read from the service that owns each characteristic, so every
                    // returned entry names its own parent.
                    bleCharacteristic.serviceId = characteristic.getService().getUuid().toString();
                    bleCharacteristic.characteristicId = characteristic.getUuid().toString();

                    BleProperties properties = new BleProperties();
                    // The properties bitmask is decoded flag by flag, with write set for either
                    // WRITE or WRITE_NO_RESPONSE; for example, 0x1A (READ 0x02, WRITE 0x08, NOTIFY
                    // 0x10) gives read, write and notify true and indicate false.
                    properties.write = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 ||
                            (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                    properties.read = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                    properties.notify = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                    properties.indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    bleCharacteristic.properties = properties;

                    respCharacteristicList.add(bleCharacteristic);
                }


                respCharacteristics.characteristics = respCharacteristicList;

                statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                statusCallBack.success = respCharacteristics;

                callback.onResult(new Gson().toJson(statusCallBack));
            }
        }
    }

    /**
     * 读取蓝牙特征信息的值
     */
    @JsMethod("wkReadBLECharacteristicValue")
    protected void readBLECharacteristicValue(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        // All three ids are required; any empty one returns without a reply.
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.serviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.characteristicId)) return;

        BluetoothService.getInstance()._readBLECharacteristicValue(jsBluetooth.deviceId, jsBluetooth.serviceId,
                jsBluetooth.characteristicId, new BleCharacteristicReadListener() {
                    @Override
                    public void onReadSuccess() {
                        if (callback != null) {

                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            // The success reply only signals that the read completed; its payload
                            // is an empty object, not the characteristic value.
                            statusCallBack.success = new Object();

                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }

                    @Override
                    public void onReadFail(int code, String message) {
                        if (callback != null) {
                            StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            statusCallBack.fail = new Object();
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }
                });
    }

    /**
     * 向低功耗蓝牙设备特征值中写入二进制数据
     */
    @JsMethod("wkWriteBLECharacteristicValue")
    protected void writeBLECharacteristicValue(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.serviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.characteristicId)) return;
        // The value string is passed to the service exactly as the page sent it; an empty value
        // returns silently like the missing ids above.
        if (TextUtils.isEmpty(jsBluetooth.value)) return;


        BluetoothService.getInstance()._writeBLECharacteristicValue(jsBluetooth.deviceId, jsBluetooth.serviceId,
                jsBluetooth.characteristicId, jsBluetooth.value, new BleCharacteristicWriteListener() {
                    @Override
                    public void onWriteSuccess() {
                        if (callback != null) {
                            final StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            statusCallBack.success = new Object();
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }

                    @Override
                    public void onWriteFail(int code, String message) {
                        if (callback != null) {
                            final StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            statusCallBack.fail = new Object();
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }
                });
    }

    /**
     * 启用低功耗蓝牙设备特征值变化时的 notify 功能
     */
    @JsMethod("wkNotifyBLECharacteristicValueChange")
    protected void notifyBLECharacteristicValueChange(String params, ServiceCallback callback) {

        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);
        if (TextUtils.isEmpty(jsBluetooth.deviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.serviceId)) return;
        if (TextUtils.isEmpty(jsBluetooth.characteristicId)) return;
        // state arrives as a string, and only the exact lowercase "true" enables notification;
        // "TRUE", "1" or "false" all pass false to the service.
        if (TextUtils.isEmpty(jsBluetooth.state)) return;

        boolean state = false;
        if (TextUtils.equals("true", jsBluetooth.state)) {
            state = true;
        }
        BluetoothService.getInstance()._notifyBLECharacteristicValueChange(jsBluetooth.deviceId, jsBluetooth.serviceId,
                jsBluetooth.characteristicId, state, new BleCharacteristicNotifyListener() {
                    @Override
                    public void onNotifySuccess() {
                        if (callback != null) {
                            final StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                            statusCallBack.success = new Object();
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }

                    @Override
                    public void onNotifyFail() {
                        if (callback != null) {
                            final StatusCallBack statusCallBack = new StatusCallBack();
                            statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                            statusCallBack.fail = new Object();
                            callback.onResult(new Gson().toJson(statusCallBack));
                        }
                    }
                });
    }

    /************************************以下是事件监听类*****************************************/

    /**
     * 监听蓝牙适配器状态变化事件
     */
    @JsMethod("wkOnBluetoothAdapterStateChange")
    protected void onBluetoothAdapterStateChange(String params, ServiceCallback callback) {

        // The listener is registered with the page context, the same context
        // offBluetoothAdapterStateChange passes to unregister it; this method sends no reply to
        // the page.
        BluetoothService.getInstance()._onBluetoothAdapterStateChange(getContext(), new BluetoothOnOffStateCallBack() {
            @Override
            public void onStateOn() {
            }

            @Override
            public void onStateOff() {
            }
        });

    }

    /**
     * 取消监听蓝牙适配器状态变化事件
     */
    @JsMethod("wkOffBluetoothAdapterStateChange")
    protected void offBluetoothAdapterStateChange(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._offBluetoothAdapterStateChange(getContext());
    }


    /**
     * 监听寻找到新设备的事件
     */
    @JsMethod("wkOnBluetoothDeviceFound")
    protected void onBluetoothDeviceFound(String params, ServiceCallback callback) {

        // Receives devices found by the service's discovery and replies through completeCallBackId
        // in the same shape startBluetoothDevicesDiscovery uses, once per onFound call.
        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);

        BluetoothService.getInstance()._onBluetoothAdapterDiscovery(new ScanBluetoothCallBack() {
            @Override
            @SuppressLint("MissingPermission")
            public void onFound(ArrayList<BleDevice> devices) {

                if (callback != null) {

                    NonStatusCallBack statusCallBack = new NonStatusCallBack();

                    RespDevices respDevices = new RespDevices();
                    ArrayList<RespDevice> respDeviceItems = new ArrayList<>();
                    for (int i = 0; i < devices.size(); i++) {
                        RespDevice respDevice = new RespDevice();
                        BleDevice bleDevice = devices.get(i);
                        respDevice.deviceName = bleDevice.device.getName();
                        if (Build.VERSION.SDK_INT >= 21) {
                            respDevice.localName = bleDevice.scanRecord.getDeviceName();
                        } else {
                            respDevice.localName = bleDevice.device.getName();
                        }
                        respDevice.RSSI = bleDevice.rssi;
                        respDevice.deviceId = bleDevice.device.getAddress();
                        respDeviceItems.add(respDevice);
                    }

                    respDevices.devices = respDeviceItems;

                    statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                    statusCallBack.callback = respDevices;
                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }

            @Override
            public void onDiscoveryStarted() {
            }

            @Override
            public void onDiscoveryFinished() {
            }
        });
    }

    /**
     * 取消监听寻找新设备的事件
     */
    @JsMethod("wkOffBluetoothDeviceFound")
    protected void offBluetoothDeviceFound(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._offBluetoothAdapterDiscovery();
    }

    /**
     * 监听连接变化事件
     */
    @JsMethod("wkOnBLEConnectionStateChanged")
    protected void onBLEConnectionStateChanged(String params, ServiceCallback callback) {

        // This listener is not tied to a deviceId; every connection outcome the service reports is
        // replied with the same callback ids parsed here, using the same 10003 failure shape as
        // connectBLEDevice.
        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);

        BluetoothService.getInstance()._onBluetoothAdapterConnect(new BleConnectListener() {
            @Override
            public void onConnectionFail(int code, String message) {
                if (callback != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    BaseStatus bleStatus = new BluetoothStatus();
                    bleStatus.error = 10003;
                    bleStatus.errorMessage = "连接失败";
                    statusCallBack.failCallBackId = jsBluetooth.failCallBackId;
                    statusCallBack.fail = bleStatus;
                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }

            @Override
            public void onConnectionSuccess() {
                if (callback != null) {
                    StatusCallBack statusCallBack = new StatusCallBack();
                    statusCallBack.successCallBackId = jsBluetooth.successCallBackId;
                    statusCallBack.success = new Object();
                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }
        });
    }

    /**
     * 取消监听连接变化事件
     */
    @JsMethod("wkOffBLEConnectionStateChanged")
    protected void offBLEConnectionStateChanged(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._offBluetoothAdapterConnect();
    }

    /**
     * 监听读取特征值变化事件
     */
    @JsMethod("wkOnBLECharacteristicValueChange")
    protected void onBLECharacteristicValueChange(String params, ServiceCallback callback) {
        final JSBluetooth jsBluetooth = new JSBluetooth().parseJSBluetooth(params);

        BluetoothService.getInstance()._onBLECharacteristicValueChange(new BleCharacteristicChangeListener() {
            @Override
            public void characteristicChange(BluetoothGattCharacteristic characteristic) {
                if (callback != null) {
                    NonStatusCallBack statusCallBack = new NonStatusCallBack();
                    BleCharacteristic bleCharacteristic = new BleCharacteristic();
                    // When the characteristic has no owning service, its own UUID is used as
                    // serviceId instead, so the field is never left null.
                    bleCharacteristic.serviceId = characteristic.getService() != null
                            ? characteristic.getService().getUuid().toString()
                            : characteristic.getUuid().toString();
                    bleCharacteristic.characteristicId = characteristic.getUuid().toString();
                    // The raw value bytes are sent as a hex string produced by BluetoothUtils, so
                    // the page receives text rather than a byte array.
                    bleCharacteristic.value = BluetoothUtils.bytesToHexString(characteristic.getValue());

                    BleProperties properties = new BleProperties();
                    properties.write = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 ||
                            (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0;
                    properties.read = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                    properties.notify = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                    properties.indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
                    bleCharacteristic.properties = properties;

                    // One listener-style reply is sent per change event, keyed by
                    // completeCallBackId, so the page handler can be called many times.
                    statusCallBack.completeCallBackId = jsBluetooth.completeCallBackId;
                    statusCallBack.callback = bleCharacteristic;

                    callback.onResult(new Gson().toJson(statusCallBack));
                }
            }
        });
    }

    /**
     * 取消监听读取特征值变化事件
     */
    @JsMethod("wkOffBLECharacteristicValueChange")
    protected void offBLECharacteristicValueChange(String params, ServiceCallback callback) {
        BluetoothService.getInstance()._offBLECharacteristicValueChange();
    }

    /**
     * 用户信息API
     */
    @JsMethod("wkUserInfo")
    public void getUserInfo(String params, RequestCallback callback) {

        // Without a callback nothing is done, not even the getUserBean call.
        if (callback == null) return;

        UserBean user = getUserBean();
        // A null bean from the subclass means the feature is unsupported and is reported as error
        // 1003.
        if (user == null) {
            callback.onError(1003, "暂不支持获取用户信息！");
            return;
        }

        callback.onSuccess(new Gson().toJson(user));
    }

    /**
     * Subclass hook called synchronously by getUserInfo; returning null makes wkUserInfo answer
     * with error 1003.
     */
    public abstract UserBean getUserBean();

    /**
     * 获取定位信息API
     */
    @JsMethod("wkLocation")
    @JsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.CHANGE_NETWORK_STATE})
    public void getLocation(String params, RequestCallback callback) {
        // Same pattern as getUserInfo: no callback means no work, and a null bean becomes error
        // 1003.
        if (callback == null) return;

        LocationBean location = getLocation();
        if (location == null) {
            callback.onError(1003, "暂不支持获取位置信息！");
            return;
        }
        callback.onSuccess(new Gson().toJson(location));
    }

    /**
     * Subclass hook called directly on the thread that runs wkLocation; returning null means
     * location is unsupported.
     */
    public abstract LocationBean getLocation();

    /**
     * 登录API
     */
    @JsMethod("wkLogin")
    public abstract void login(RequestCallback callback);

    /**
     * 登出API
     */
    @JsMethod("wkLogout")
    public abstract void logout(String params, RequestCallback callback);

    /**
     * 弹框API
     */
    @JsMethod("wkDialog")
    public abstract void dialog(AlertDialogBean alertDialogBean, RequestCallback callback);

    /**
     * 分享API
     */
    @JsMethod("wkShare")
    public abstract void share(ShareInfoBean[] shareInfos, RequestCallback callback);

    /**
     * 图片预览API
     */
    @JsMethod("wkImagePreview")
    public abstract void imagePreview(ImagePreviewBean previewBean, RequestCallback callback);

    /**
     * Called on a pool thread by imageSave with the page's path string; a null return is reported
     * as error 1000.
     */
    public abstract Bitmap getBitmap(String path);

    /**
     * 保存图片到相册
     */
    @JsMethod(sync = true, value = "wkImageSave")
    @JsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void imageSave(final String path, final RequestCallback callback) {

        // All work runs on the pool, so the callback is invoked from a worker thread rather than
        // from the thread that called imageSave.
        mCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    Bitmap bitmap = getBitmap(path);

                    if (bitmap == null) {
                        callback.onError(1000, "图片下载失败！");
                        return;
                    }

                    File fileDir;
                    // Files go into the public Pictures directory under a subfolder named by the
                    // app_name string; at 1234567890 ms the file is Pictures/<app
                    // name>/1234567890.jpg, so two saves in the same millisecond produce the same
                    // name.
                    fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    StringBuilder storagePath = new StringBuilder();
                    // 获取文件路径
                    storagePath.append(fileDir.getAbsolutePath());
                    storagePath.append(File.separator);
                    // 以应用名作为相册目录
                    storagePath.append(getContext().getString(R.string.app_name));
                    storagePath.append(File.separator);
                    storagePath.append(System.currentTimeMillis());
                    storagePath.append(".jpg");

                    File file = new File(storagePath.toString());
                    // 判断文件目录是否存在
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    out = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG quality setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    // The media scanner is told about the new file so gallery apps can list it;
                    // the reply is {"path": ...} with the absolute file path.
                    MediaScannerConnection.scanFile(getContext(), new String[]{storagePath.toString()}, null, null);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("path", storagePath.toString());
                    callback.onSuccess(jsonObject.toString());

                } catch (Exception e) {
                    // Any exception, such as a storage or permission failure, is reported as error
                    // 1000 carrying the exception's message.
                    e.printStackTrace();
                    callback.onError(1000, e.getMessage());
                } finally {
                    // Once opened, the stream is closed on every path, including early failures;
                    // an error while closing is only logged, and a reply may already have been
                    // sent.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Parent cleanup runs first. Then the bus subscription is disposed and nulled so no
        // further events reach this instance. The pool is shut down, which lets queued saves
        // finish while refusing new ones. Finally, Bluetooth resources are released through the
        // shared service.
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.shutdown();
        }

        //释放蓝牙资源
        BluetoothService.getInstance()._onDestroyBluetooth();
    }
}
