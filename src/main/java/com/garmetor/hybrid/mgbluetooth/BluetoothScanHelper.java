/*
 * Runs a Bluetooth LE scan and hands the devices it finds to a ScanBluetoothCallBack in timed
 * batches. The constructor gets the adapter, asks for Bluetooth to be switched on if it is off,
 * and builds the handlers, the scan callback for the running API level and the scan settings; a
 * missing adapter leaves all of these unset. Callers set options with initTimer and a listener
 * with setScanListener before calling startScanBle. That call starts the scan on a background
 * thread, starts a repeating flush of sendDeviceList every interval milliseconds and schedules
 * stopScanBle after autoStopTime seconds. Each result is moved to the main thread and recorded in
 * the per-scan and all-time lists there.
 */
package com.garmetor.hybrid.mgbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.ScanBluetoothCallBack;
import com.garmetor.hybrid.mgbluetooth.model.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothScanHelper {

    private Context context;
    private String serviceId;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mBleScanner;
    private ScanCallback mScanCallback;
    private ScanSettings mScanSettings;
    private BluetoothAdapter.LeScanCallback mLeScanCallback;
    /**
     * Every distinct address seen since construction, holding the latest reading for each address;
     * getmBleDeviceList returns this list.
     */
    public ArrayList<BleDevice> mBleDeviceList = new ArrayList<>();
    /**
     * Devices waiting for the next flush. sendDeviceRun passes this same list to onFound and then
     * clears it, so a listener that needs the devices later must copy them.
     */
    public ArrayList<BleDevice> sendDeviceList = new ArrayList<>();
    /**
     * Devices already queued during the current scan, used only to drop repeats when
     * allowDuplicatesKey is false.
     */
    private ArrayList<BleDevice> scanDeviceList = new ArrayList<>();
    private ScanBluetoothCallBack mListener;
    private Handler mHandler;
    private Handler mMainHandler;
    private Handler sendDeviceHandler;
    private Runnable sendDeviceRun;
    private boolean mScanning;

    /**
     * Defaults that apply when initTimer is never called: no repeats, a zero-delay flush and an
     * auto-stop after 60 seconds. interval is in milliseconds and autoStopTime in seconds, so 60
     * becomes a delay of 60 * 1000 = 60000 ms.
     */
    private Boolean allowDuplicatesKey = false;
    private Long interval = 0L;
    private Long autoStopTime = (long)(60);

    public BluetoothScanHelper(Context mContext) {
        this.context = mContext;
        init();
    }

    /**
     * 过滤蓝牙设备
     */
    private ArrayList<ScanFilter> getScanFilter(String serviceuuid) {
        // Returns null when there is no service UUID or the platform is older than Lollipop;
        // startScan treats null filters as no filtering. A serviceuuid that is not in standard
        // UUID form makes ParcelUuid.fromString throw.
        if (!TextUtils.isEmpty(serviceuuid) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArrayList<ScanFilter> allFilters = new ArrayList<>();
            ScanFilter.Builder builder = new ScanFilter.Builder();
            builder.setServiceUuid(ParcelUuid.fromString(serviceuuid));
            allFilters.add(builder.build());
            return allFilters;
        }
        return null;
    }

    /**
     * 通过蓝牙地址判断设备是否已经添加
     */
    private boolean hasFoundDevice(List<BleDevice> bleDevices, BleDevice bleDevice) {
        // Matches by address only, using a linear search. Entries without a device never match, so
        // such a BleDevice is always treated as new.
        if (bleDevices != null && bleDevices.size() > 0) {
            for (int i = 0; i < bleDevices.size(); i++) {
                BleDevice bleDev = bleDevices.get(i);
                if (bleDevice != null && bleDevice.device != null && bleDev != null && bleDev.device != null && TextUtils.equals(bleDev.device.getAddress(), bleDevice.device.getAddress())) {
                    bleDevices.set(i, bleDevice);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 初始化
     */

    private void init() {
        BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();

        /*判断蓝牙是否可用*/
        if (mBluetoothAdapter == null) {
            // Returning here leaves the handlers, callbacks and settings null; startScanBle checks
            // the adapter before anything else, so it returns before it would use them.
            return;
        }
        /*打开蓝牙*/
        if (!mBluetoothAdapter.isEnabled()) {
            // enable only requests the switch and returns before the radio is on.
            mBluetoothAdapter.enable();
        }

        initHandler(context);
        initBluetoothCallBack();
        initmScanSettings();

    }

    /**
     * 初始化蓝牙回调
     */

    private void initBluetoothCallBack() {

        // Only one of mScanCallback and mLeScanCallback is created, matching the API-level branch
        // that startScanBle and stopScanBle take.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mScanCallback = new ScanCallback() {

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    // With the report delay set to 0, results arrive through onScanResult; this
                    // method only calls super, so batched results do not reach the lists.
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // A failed start is not passed on to the listener, and mScanning stays true
                    // until stopScanBle or the auto-stop runs.
                    super.onScanFailed(errorCode);
                }

                @Override
                public void onScanResult(int callbackType, final ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Results that arrive while no listener is set, or without a scan record (as
                    // in the legacy callback), are dropped, not stored.
                    if (result == null || result.getScanRecord() == null || mListener == null) {
                        return;
                    }
                    // The BleDevice is built and all three lists are changed on the main looper,
                    // so updates that come from scan results all happen on one thread.
                    mMainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            BleDevice bleDevice = new BleDevice();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                bleDevice.device = result.getDevice();
                                bleDevice.rssi = result.getRssi();
                                bleDevice.scanRecordBytes = result.getScanRecord().getBytes();
                                bleDevice.isConnectable = result.isConnectable();
                                bleDevice.scanRecord = result.getScanRecord();
                            } else {
                                bleDevice.device = result.getDevice();
                                bleDevice.rssi = result.getRssi();
                                bleDevice.scanRecordBytes = result.getScanRecord().getBytes();
                                bleDevice.scanRecord = result.getScanRecord();
                            }
                            //自己添加判断防止相同设备重复发送
                            if (allowDuplicatesKey) {//是否支持重复发送相同Device
                                sendDeviceList.add(bleDevice);
                            } else {
                                // Otherwise, only addresses not yet seen in this scan are queued.
                                // hasFoundDevice also swaps in the newer entry for an address
                                // already seen.
                                if (!hasFoundDevice(scanDeviceList, bleDevice)) {
                                    scanDeviceList.add(bleDevice);
                                    sendDeviceList.add(bleDevice);
                                }
                            }

                            // Nothing here clears mBleDeviceList, so it keeps every address seen
                            // across scans.
                            if (!hasFoundDevice(mBleDeviceList, bleDevice)) {
                                mBleDeviceList.add(bleDevice);
                            }
                        }
                    });


                }
            };

        } else {

            // The legacy callback supplies only the device, the rssi and the raw record bytes, so
            // scanRecord and isConnectable stay unset on these entries.
            mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    if (device == null || scanRecord == null) {
                        return;
                    }
                    if (mListener == null) {
                        return;
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleDevice bleDevice = new BleDevice();
                            bleDevice.device = device;
                            bleDevice.rssi = rssi;
                            bleDevice.scanRecordBytes = scanRecord;
                            //自己添加判断防止相同设备重复发送
                            if (allowDuplicatesKey) {//是否支持重复发送相同Device
                                sendDeviceList.add(bleDevice);
                            } else {
                                if (!hasFoundDevice(scanDeviceList, bleDevice)) {
                                    scanDeviceList.add(bleDevice);
                                    sendDeviceList.add(bleDevice);
                                }
                            }
                            if (!hasFoundDevice(mBleDeviceList, bleDevice)) {
                                mBleDeviceList.add(bleDevice);
                            }
                        }
                    });

                }
            };

        }
    }


    /**
     * 初始化Handler
     */

    private void initHandler(Context context) {
        /*独立的线程作扫描*/
        HandlerThread mHandlerThread = new HandlerThread("ScanThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mMainHandler = new Handler(context.getMainLooper());
        /*按 interval 间隔批量发送扫描到的结果*/
        sendDeviceHandler = new Handler();
        sendDeviceRun = new Runnable() {
            @Override
            public void run() {
                if (!sendDeviceList.isEmpty() && mListener != null) {
                    mListener.onFound(sendDeviceList);
                    sendDeviceList.clear();
                }
                // An empty batch is skipped, but the runnable still reposts itself until
                // stopSendDevices removes it. With an interval of 0 it reruns on every pass of the
                // looper; with 500 it runs every half second.
                sendDeviceHandler.postDelayed(this, interval);
            }
        };
    }


    /**
     * 初始化Scan
     */

    private void initmScanSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // ALL_MATCHES reports every advertisement, so one device arrives many times; the
                // address checks in the callback thin these out when allowDuplicatesKey is false.
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
            }
            if (mBluetoothAdapter.isOffloadedScanBatchingSupported()) {
                builder.setReportDelay(0);
            }
            mScanSettings = builder.build();
        }
    }

    /**
     * 启动延迟发送扫描到的设备
     */
    private void startSendDevices() {
        // Drops anything left over from a previous scan before the first flush, which runs on the
        // next looper pass, and forgets what that scan reported.
        sendDeviceList.clear();
        scanDeviceList.clear();
        sendDeviceHandler.postDelayed(sendDeviceRun, 0);
    }

    /**
     * 停掉延迟发送扫描到的设备
     */
    private void stopSendDevices() {
        // Devices found since the last flush are dropped rather than delivered, and the repeating
        // flush is removed.
        sendDeviceList.clear();
        sendDeviceHandler.removeCallbacks(sendDeviceRun);
    }

    /*=============== 共有 ===================*/


    /**
     * 获取已配对的设备
     */
    public ArrayList<BluetoothDevice> getConnectedBleDeviceList() {
        // Builds a new list on each call; the local name hides the mBleDeviceList field. The list
        // holds the bonded devices from getBondedDevices and stays empty when there is no adapter.
        ArrayList<BluetoothDevice> mBleDeviceList = new ArrayList<>();
        if (mBluetoothAdapter != null) {
            /*获取设备集合*/
            Set<BluetoothDevice> mDevice = mBluetoothAdapter.getBondedDevices();
            if (!mDevice.isEmpty()) {
                mBleDeviceList.addAll(mDevice);
            }
        }
        return mBleDeviceList;
    }

    /**
     * 获取所有搜索到的设备
     */
    public ArrayList<BleDevice> getmBleDeviceList() {
        // Returns the live field, not a copy; scan results keep changing it on the main thread
        // while a scan runs.
        return mBleDeviceList;
    }


    /**
     * 设置扫描过滤
     */
    public void initTimer(String serviceId,Boolean allowDuplicatesKey, Long interval,Long autoStopTime) {
        // Takes effect at the next startScanBle: a scan already running keeps its filter and its
        // auto-stop delay, but interval is read on each flush and allowDuplicatesKey on each
        // result. A null value fails when it is unboxed at one of those points.
        this.serviceId = serviceId;
        this.allowDuplicatesKey = allowDuplicatesKey;
        this.interval = interval;
        this.autoStopTime = autoStopTime;
    }

    /**
     * 设置扫描回调接口
     */
    public void setScanListener(ScanBluetoothCallBack listener) {
        mListener = listener;
    }


    /**
     * 开始扫描
     */
    public void startScanBle() {
        // Also returns while Bluetooth is still off, for example right after init requested
        // enable, so a call at that point starts nothing and schedules no auto-stop.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return;
        }
        if (!mScanning) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // mScanning is set before the start is posted, so a second call that arrives
                // before the background thread runs is ignored.
                mScanning = true;

                if (mBleScanner == null) {
                    mBleScanner = mBluetoothAdapter.getBluetoothLeScanner();
                }
                /*独立线程扫描*/
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onDiscoveryStarted();
                        }
                        // getScanFilter runs on the scan thread here, so a malformed serviceId
                        // throws on that thread rather than in the caller.
                        mBleScanner.startScan(getScanFilter(serviceId), mScanSettings, mScanCallback);
                    }
                });

            } else
                /*低版本手机*/ {

                mScanning = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onDiscoveryStarted();
                        }
                        // The pre-Lollipop path filters with a UUID array instead of a ScanFilter;
                        // an empty serviceId scans for all devices.
                        if (TextUtils.isEmpty(serviceId)) {
                            mBluetoothAdapter.startLeScan(mLeScanCallback);
                        } else {
                            UUID[] uuids = new UUID[1];
                            uuids[0] = UUID.fromString(serviceId);
                            mBluetoothAdapter.startLeScan(uuids, mLeScanCallback);
                        }
                    }
                });


            }

            /*启动延迟发送扫描到的设备*/
            startSendDevices();

            // The auto-stop is posted to the scan thread's handler, so
            // removeCallbacksAndMessages(null) in stopScanBle cancels it. With the default of 60
            // the delay is 60000 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScanBle();
                }
            }, autoStopTime * 1000);

        }

    }


    public void stopScanBle() {

        if (mScanning) {

            // Clears the pending auto-stop and any start runnable that has not run yet, so an old
            // timer cannot end a later scan.
            mHandler.removeCallbacksAndMessages(null);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mScanning = false;
                mBleScanner.stopScan(mScanCallback);
            } else {
                mScanning = false;
                mBluetoothAdapter.stopLeScan(mLeScanCallback);
            }
            // onDiscoveryFinished is delivered on the main looper whichever thread called
            // stopScanBle, including the scan thread when the auto-stop fires.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onDiscoveryFinished();
                    }
                }
            });
            /*停掉延迟发送扫描到的设备*/
            stopSendDevices();

        }

    }

}
