/*
 * Wraps one Android BLE GATT link at a time and reports its results to listeners on the main
 * thread. The constructor starts a private "BleConnection" thread, and every GATT callback is
 * handed from MGBluetoothGattCallback to that thread before any state changes, so callback
 * processing runs in order there. connection() opens a link to mMacAddress, which initLocalVar
 * must set first. On connect, discoverServices() finds the services and switches on notification
 * for a notifying characteristic. The descriptor writes for that notification are queued in
 * mPendingDescriptors and started one at a time from the read and descriptor-write callbacks.
 * bleConnects caches one BleConnect per MAC address, so initLocalVar can switch the helper's
 * fields to another device.
 */
package com.garmetor.hybrid.mgbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicChangeListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicNotifyListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDescriptorReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDescriptorWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDisConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDiscoveredServiceListener;
import com.garmetor.hybrid.mgbluetooth.model.BleConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Description: 蓝牙连接操作帮助类
 */

public class BluetoothConnectionHelper {

    //连接状态
    private boolean isConnected;

    //重连次数
    private int retryCount;
    //蓝牙子线程
    private Handler mHandler;
    //主线程
    private Handler mMainHandler;
    //上下文
    private Context mContext;
    //蓝牙连接状态集合
    private ArrayList<BleConnect> bleConnects = new ArrayList<>();

    //蓝牙适配器对象
    private BluetoothAdapter mBluetoothAdapter;

    //蓝牙连接管理对象
    private BluetoothManager mBluetoothManager;
    //蓝牙连接Gatt对象
    private BluetoothGatt mBluetoothGatt;

    //蓝牙连接回调事件
    private MGBluetoothGattCallback mGattCallback;

    //设备对象
    private BluetoothDevice mBluetoothDevice;
    //服务对象
    private ArrayList<BluetoothGattService> mGattServiceList = new ArrayList<>();
    //待写入描述队列
    private ArrayList<BluetoothGattDescriptor> mPendingDescriptors = new ArrayList<>();

    //蓝牙连接地址
    private String mMacAddress;

    //Server对象
    private String serverUUId;

    //连接监听者
    private BleConnectListener mBleConnectListener;
    //断开连接监听者
    private BleDisConnectListener mBleDisConnectListener;
    //服务发现监听者
    private BleDiscoveredServiceListener mBleDiscoveredServiceListener;
    //特征读取监听者
    private BleCharacteristicReadListener mBleCharacteristicReadListener;
    //特征写入监听者
    private BleCharacteristicWriteListener mBleCharacteristicWriteListener;
    //特征改变监听者
    private BleCharacteristicChangeListener mCharacteristicChangeListener;
    //描述读取监听者
    private BleDescriptorReadListener mBleDescriptorReadListener;
    //描述写入监听者
    private BleDescriptorWriteListener mBleDescriptorWriteListener;
    //特征通知监听者
    private BleCharacteristicNotifyListener mBleCharacteristicNotifyListener;

    /***
     * 构造方法
     * @param context
     */
    public BluetoothConnectionHelper(Context context) {
        // The application context is kept rather than the given one, because this object outlives
        // screens and passes the context to connectGatt.
        mContext = context.getApplicationContext();
        //创建蓝牙连接子线程
        HandlerThread mBleThread = new HandlerThread("BleConnection");
        // The thread must be started before getLooper(); the looper is what lets mHandler queue
        // GATT work and callback processing on this one background thread.
        mBleThread.start();
        mHandler = new Handler(mBleThread.getLooper());
        // Listener calls are posted through this handler, so UI code in listeners can run
        // directly.
        mMainHandler = new Handler(mContext.getMainLooper());
        //初始化蓝牙
        initBluetooth();
    }

    /***
     * 特征改变
     * @param characteristic
     */
    private void characteristicChanged(final BluetoothGattCharacteristic characteristic) {
        // Runs on the BLE thread. The characteristic object itself is handed to the listener on
        // the main thread, so the listener reads the value from it through getValue().
        if (characteristic != null) {
            String content = "特征改变 CharacteristicUUID = " + characteristic.getUuid().toString() + " ,改变值 = " + BluetoothUtils.bytesToHexString(characteristic.getValue());
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCharacteristicChangeListener != null) {
                        mCharacteristicChangeListener.characteristicChange(characteristic);
                    }
                }
            });
        }
    }

    /***
     * 特征读取
     * @param status
     * @param characteristic
     */
    private void characteristicRead(final int status, final BluetoothGattCharacteristic characteristic) {
        // The descriptor queue is advanced first because enableNotification issues a
        // characteristic read before any descriptor write, and this read's completion is the
        // signal that the GATT link is free for the next operation. Reads started by
        // readCharacteristic also pass through here; with an empty queue the call does nothing.
        writeNextPendingDescriptor();

        // GATT_SUCCESS with a null characteristic reports nothing at all. Permission denial and
        // every other status reach onReadFail with the raw status code.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                if (characteristic != null) {
                    String hexString = BluetoothUtils.bytesToHexString(characteristic.getValue());
                    String content = "特征读取 CharacteristicUUID = " + characteristic.getUuid().toString() + " ,特征值 = {" + hexString + "}";
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleCharacteristicReadListener != null) {
                                // Success carries no data, so a listener that needs the value must
                                // keep the characteristic it asked to read.
                                mBleCharacteristicReadListener.onReadSuccess();
                            }
                        }
                    });
                }
                break;
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleCharacteristicReadListener != null) {
                            mBleCharacteristicReadListener.onReadFail(status, "无读取权限");
                        }
                    }
                });
                break;
            default:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleCharacteristicReadListener != null) {
                            mBleCharacteristicReadListener.onReadFail(status, "特征读取失败");
                        }
                    }
                });
                break;
        }
    }

    /***
     * 特征写入
     * @param status
     * @param characteristic
     */
    private void characteristicWrite(final int status, final BluetoothGattCharacteristic characteristic) {

        // Every status other than GATT_SUCCESS, write-not-permitted included, is reported as one
        // generic write failure with the raw status code.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                if (characteristic != null) {
                    String content = "特征写入 CharacteristicUUID = " + characteristic.getUuid().toString() + " ,写入值 = " + BluetoothUtils.bytesToHexString(characteristic.getValue());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleCharacteristicWriteListener != null) {
                                mBleCharacteristicWriteListener.onWriteSuccess();
                            }
                        }
                    });
                }
                break;
            default:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleCharacteristicWriteListener != null) {
                            mBleCharacteristicWriteListener.onWriteFail(status, "特征写入失败");
                        }
                    }
                });
                break;
        }

    }

    /***
     * 关闭连接
     */
    private void closeConnection() {
        // disconnect() is only called while a link is up. Clearing isConnected first means
        // callbacks that arrive later see the helper as not connected.
        if (isConnected) {
            isConnected = false;
            mBluetoothGatt.disconnect();
        }
        // close() runs in both cases, which gives up this GATT client object. A new connectGatt
        // call is needed after it.
        mBluetoothGatt.close();
    }

    /***
     * 连接状态改变
     * @param status
     * @param newState
     */
    private void connectionStateChange(final int status, final int newState) {
        // Only status GATT_SUCCESS is taken as a real state change. Any other status is treated as
        // a failed or dropped link and goes to the retry branch.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isConnected = true;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleConnectListener != null) {
                                mBleConnectListener.onConnectionSuccess();
                            }
                        }
                    });
                    // The cache entry written at connect time has no service UUID and no service
                    // list yet; servicesDiscovered writes a fuller entry for the same MAC address
                    // later.
                    BleConnect mBleConnect = new BleConnect(mBluetoothGatt, true, retryCount, mMacAddress, null, null);
                    addBleConnect(mBleConnect);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    isConnected = false;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleDisConnectListener != null) {
                                mBleDisConnectListener.disConnection();
                            }
                        }
                    });
                    // On a clean disconnect the cache entry is dropped and the GATT object is
                    // closed. This is the step that ends the link started by disConnection(),
                    // which itself only calls disconnect().
                    removeBleConnect(mMacAddress);
                    mBluetoothGatt.close();
                }
                break;
            default:
                // At most one automatic retry follows each connection() call, because connection()
                // resets retryCount to 0 and tryReConnection raises it. Example: the first error
                // status while not connected gives retryCount 0 < 1, so a retry runs and
                // retryCount becomes 1; a second error gives 1 < 1 false, so the failure is
                // reported. An error on a link that was up is never retried.
                if (retryCount < 1 && !isConnected) {
                    tryReConnection();
                } else {
                    // The flag is copied before closeConnection() clears isConnected. The runnable
                    // runs later on the main thread, so it must see the value from before this
                    // failure to choose between disconnect and connect-failed.
                    final boolean wasConnected = isConnected;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (wasConnected) {
                                if (mBleDisConnectListener != null) {
                                    mBleDisConnectListener.disConnection();
                                }
                            } else {
                                if (mBleConnectListener != null) {
                                    mBleConnectListener.onConnectionFail(status, "");
                                }
                            }
                        }
                    });
                    removeBleConnect(mMacAddress);
                    // Closes the failed GATT object so that it does not stay registered with the
                    // system.
                    closeConnection();
                }
                break;
        }
    }

    /***
     * 描述读取
     * @param status
     * @param descriptor
     */
    private void descriptorRead(final int status, final BluetoothGattDescriptor descriptor) {
        // Mirrors characteristicRead, but it does not advance the descriptor queue, because only
        // characteristic reads and descriptor writes are used as signals that the queue may move
        // on.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                if (descriptor != null) {
                    String content = "描述读取 CharacteristicUUID = " + descriptor.getUuid().toString() + " ,描述值 = " + BluetoothUtils.bytesToHexString(descriptor.getValue());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleDescriptorReadListener != null) {
                                mBleDescriptorReadListener.onReadSuccess();
                            }
                        }
                    });
                }
                break;
            case BluetoothGatt.GATT_READ_NOT_PERMITTED:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleDescriptorReadListener != null) {
                            mBleDescriptorReadListener.onReadFail(status, "无读取权限");
                        }
                    }
                });
                break;
            default:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleDescriptorReadListener != null) {
                            mBleDescriptorReadListener.onReadFail(status, "描述写入失败");
                        }
                    }
                });
                break;
        }
    }

    /***
     * 描述写入
     * @param status
     * @param descriptor
     */
    private void descriptorWrite(final int status, final BluetoothGattDescriptor descriptor) {
        // Each completed descriptor write, failed or not, starts the next queued descriptor. This
        // is how the writes for one notification setup are chained one after another.
        writeNextPendingDescriptor();
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                if (descriptor != null) {
                    String content = "描述写入 CharacteristicUUID = " + descriptor.getUuid().toString() + " ,写入值 = " + BluetoothUtils.bytesToHexString(descriptor.getValue());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBleDescriptorWriteListener != null) {
                                mBleDescriptorWriteListener.onReadSuccess();
                            }
                        }
                    });
                }
                break;
            default:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleDescriptorWriteListener != null) {
                            mBleDescriptorWriteListener.onReadFail(status, "描述写入失败");
                        }
                    }
                });
                break;
        }
    }

    /***
     * 过滤特殊服务
     * @param mServiceList
     * @return
     */
    private List<BluetoothGattService> filterServices(List<BluetoothGattService> mServiceList) {
        // Builds a new list and leaves the input untouched. An empty input gives an empty list.
        List<BluetoothGattService> services = new ArrayList<>();
        if (!mServiceList.isEmpty()) {
            //循环所有服务列表
            for (int i = 0; i < mServiceList.size(); i++) {
                //取出其中一个服务的UUID
                String serviceUUID = mServiceList.get(i).getUuid().toString();
                // These are the standard Bluetooth Generic Attribute (0x1801) and Generic Access
                // (0x1800) services, which a device normally exposes. Dropping them leaves the
                // device's own services.
                if (!TextUtils.equals(serviceUUID, "00001801-0000-1000-8000-00805f9b34fb")
                        && !TextUtils.equals(serviceUUID, "00001800-0000-1000-8000-00805f9b34fb")) {
                    services.add(mServiceList.get(i));
                }
            }
        }
        return services;
    }

    /***
     * 初始化蓝牙
     */
    private void initBluetooth() {

        //获取蓝牙管理类单例
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取本手机适配器
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        //事件回调
        mGattCallback = new MGBluetoothGattCallback();

    }

    /***
     * 服务发现
     * @param status
     */
    private void servicesDiscovered(final int status) {
        // Runs after discoverServices() on the BLE thread. serverUUId, set by discoverServices,
        // decides whether one service is kept or all non-standard ones.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                //先清空所有服务集合
                mGattServiceList = new ArrayList<>();
                BluetoothGattService bleService = null;
                // When the named service is absent, or no name was given, the code falls back to
                // every service that filterServices keeps.
                if (!TextUtils.isEmpty(serverUUId)) {
                    //获得服务对象
                    bleService = mBluetoothGatt.getService(UUID.fromString(serverUUId));
                }
                //总会发现superServerUUID，过滤掉，取得我们真正需要的Service
                if (bleService != null) {
                    mGattServiceList.add(bleService);
                } else {
                    mGattServiceList.addAll(filterServices(mBluetoothGatt.getServices()));
                }

                // Only one characteristic gets notification enabled: the inner loop keeps
                // overwriting the choice, so the last characteristic with PROPERTY_NOTIFY, in
                // service order and then characteristic order, wins. Example: services S1{A
                // notify} and S2{B notify, C read} end with B.
                BluetoothGattCharacteristic characteristic = null;
                //查找含有通知属性的特征
                for (BluetoothGattService mvService : mGattServiceList) {
                    List<BluetoothGattCharacteristic> characteristicList = mvService.getCharacteristics();
                    for (BluetoothGattCharacteristic cha : characteristicList) {
                        int charaProp = cha.getProperties();
                        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            characteristic = cha;
                        }
                    }
                }
                //开始接收回调
                if (characteristic != null) {
                    // If no characteristic can notify, nothing is enabled and no descriptor writes
                    // are queued.
                    enableNotification(mBluetoothGatt, characteristic);
                }

                // The listener receives the mGattServiceList object itself; a later discovery
                // builds a new list instead of refilling this one.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleDiscoveredServiceListener != null) {
                            mBleDiscoveredServiceListener.onDescoveredSuccess(mGattServiceList);
                        }
                    }
                });
                // Replaces the entry from connect time for this MAC address, adding the service
                // UUID and the list that initLocalVar can later restore.
                BleConnect mBleConnect = new BleConnect(mBluetoothGatt, true, retryCount, mMacAddress, serverUUId, mGattServiceList);
                addBleConnect(mBleConnect);
                break;
            default:
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mBleDiscoveredServiceListener != null) {
                            mBleDiscoveredServiceListener.onDescoveredFail(status, "");
                        }
                    }
                });
                // A failed discovery drops the cached entry, but it leaves the GATT link and
                // isConnected as they are.
                removeBleConnect(mMacAddress);
                break;
        }
    }

    /***
     * 尝试重连
     */
    private void tryReConnection() {
        // The count goes up before the reconnect is scheduled, so a failure of the retried attempt
        // finds retryCount at 1 and reports instead of retrying again.
        retryCount++;
        // The old GATT object is closed first. When its disconnect callback comes later,
        // onConnectionStateChange sees that it is no longer mBluetoothGatt and only cleans it up.
        closeConnection();
        //说明服务已经断开，同时为在连接成功前
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The device is looked up again from mMacAddress after the 500 ms pause, so it
                // uses whatever address the fields hold at that moment.
                mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mMacAddress);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // From API 23 the LE transport is requested explicitly. Earlier versions
                        // have no transport parameter and use the three-argument connectGatt.
                        if (Build.VERSION.SDK_INT >= 23) {
                            //TRANSPORT_LE指定低功耗
                            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
                        } else {
                            mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
                        }
                    }
                });
            }
        }, 500L);

    }

    /***
     * 添加一个连接状态
     * @param mBleConnect
     */
    public void addBleConnect(BleConnect mBleConnect) {
        // Inserts or replaces by MAC address, so the list holds at most one entry per address. A
        // null argument is ignored.
        if (mBleConnect == null) {
            return;
        }
        if (!bleConnects.isEmpty()) {
            boolean isExist = false;
            for (int i = 0; i < bleConnects.size(); i++) {
                BleConnect bleConnect = bleConnects.get(i);
                // TextUtils.equals treats two null addresses as equal, so entries with no address
                // replace each other as well.
                if (TextUtils.equals(bleConnect.macAddress, mBleConnect.macAddress)) {
                    bleConnects.set(i, mBleConnect);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                bleConnects.add(mBleConnect);
            }
        } else {
            bleConnects.add(mBleConnect);
        }

    }

    /***
     * 通知特征打开或者关闭
     * @param serviceUUID
     * @param ccUUID
     * @param isStart
     */
    public void changeCharacteristicNotification(String serviceUUID, String ccUUID, boolean isStart) {
        // Changes only the local notification flag through setCharacteristicNotification. It
        // writes no descriptor, unlike enableNotification.
        if (mBluetoothGatt == null) {
            return;
        }
        if (isConnected) {
            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
            if (gattService != null) {
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(ccUUID));
                // The listener is called at once on the caller's thread, not posted to the main
                // thread. It gets no call at all when not connected or when the service is
                // missing.
                boolean success = mBluetoothGatt.setCharacteristicNotification(characteristic, isStart);
                if (mBleCharacteristicNotifyListener != null) {
                    if (success) {
                        mBleCharacteristicNotifyListener.onNotifySuccess();
                    } else {
                        mBleCharacteristicNotifyListener.onNotifyFail();
                    }
                }
            }
        }
    }

    /***
     * 建立连接
     */
    void connection() {

        // Requires initLocalVar to have set mMacAddress first. The device lookup runs on the
        // caller's thread, while connectGatt runs on the BLE thread.
        if (!isConnected) {
            mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(mMacAddress);
            // Resetting here gives each explicit connect one fresh automatic retry; see
            // connectionStateChange.
            retryCount = 0;//初始化重试连接次数
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // autoConnect is false, so the system makes one direct connection attempt
                    // instead of waiting in the background for the device.
                    if (Build.VERSION.SDK_INT >= 23) {
                        //TRANSPORT_LE指定低功耗
                        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, false, mGattCallback);
                    }
                }
            });
        }
    }

    /***
     * 断开连接
     */
    public void disConnection() {
        // Only asks the link to drop. close() and the disconnect listener come later, from the
        // STATE_DISCONNECTED callback in connectionStateChange.
        if (isConnected) {
            isConnected = false;
            mBluetoothGatt.disconnect();
        }
    }

    /***
     * 服务发现
     */
    void discoverServices(String sUUID) {
        // Does nothing unless connected. The service UUID is stored before the delay so that
        // servicesDiscovered can read it. Discovery starts 500 ms later on the BLE thread.
        if (isConnected) {
            serverUUId = sUUID;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //发现所有服务
                    mBluetoothGatt.discoverServices();
                }
            }, 500L);
        }
    }

    /***
     * 开启接收回调机制，有些是特征，有些是描述（Descriptor），所以要分开来弄。
     * @return
     */
    public boolean enableNotification(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic readCharacteristic) {
        // Returns the result of setCharacteristicNotification. Descriptor writes are only queued
        // here and run later, one per completed GATT operation, through
        // writeNextPendingDescriptor.
        boolean success = false;
        if (readCharacteristic != null) {
            success = mBluetoothGatt.setCharacteristicNotification(readCharacteristic, true);
            // The queue is cleared even when setCharacteristicNotification fails, so descriptors
            // left from an earlier setup are not written.
            mPendingDescriptors.clear();
            if (success) {
                List<BluetoothGattDescriptor> descriptorList = readCharacteristic.getDescriptors();
                for (BluetoothGattDescriptor descriptor : descriptorList) {
                    if (descriptor != null) {
                        byte[] val = null;
                        int properties = readCharacteristic.getProperties();
                        // ENABLE_NOTIFICATION_VALUE is set only when the characteristic can
                        // notify. Otherwise the descriptor is queued with the value it already
                        // holds.
                        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            val = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                            descriptor.setValue(val);
                        }
                        mPendingDescriptors.add(descriptor);
                    }
                }
            }
            // The read result arrives later through characteristicRead. Android runs one GATT
            // operation at a time, so the queued descriptors are written one by one after it.
            if (!mBluetoothGatt.readCharacteristic(readCharacteristic)) {
                // If the read cannot be started, no read callback will arrive to start the queue,
                // so the first descriptor write is started here instead.
                writeNextPendingDescriptor();
            }
        }
        return success;
    }

    /***
     * 依次写入待写描述
     */
    private void writeNextPendingDescriptor() {
        // Takes descriptors from the head and stops at the first write that Android accepts, since
        // only one GATT operation may run at a time. Rejected writes are dropped and the next one
        // is tried. Example: the queue [A, B] with A accepted leaves [B], and A's write callback
        // then starts B.
        while (!mPendingDescriptors.isEmpty()) {
            if (mBluetoothGatt.writeDescriptor(mPendingDescriptors.remove(0))) {
                return;
            }
        }
    }

    /***
     * 查询一个连接
     * @param macAddress
     * @return
     */
    public BleConnect getBleConnect(String macAddress) {
        // Linear search by MAC address. Returns null for a null or empty address or when no entry
        // matches.
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        if (!bleConnects.isEmpty()) {
            for (int i = 0; i < bleConnects.size(); i++) {
                BleConnect bleConnect = bleConnects.get(i);
                if (TextUtils.equals(bleConnect.macAddress, macAddress)) {
                    return bleConnect;
                }
            }
        }
        return null;
    }

    /***
     * 获取特征集合
     * @param serviceUUID
     * @return
     */
    public ArrayList<BluetoothGattCharacteristic> getCharacteristicList(String serviceUUID) {

        // Always returns a new list, which is empty when there is no GATT object, no link, or no
        // such service. UUID.fromString throws IllegalArgumentException for a malformed UUID
        // string.
        ArrayList<BluetoothGattCharacteristic> mCharacteristicList = new ArrayList<>();
        if (mBluetoothGatt == null) {
            return mCharacteristicList;
        }
        if (isConnected) {
            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
            if (gattService != null) {
                if (gattService.getCharacteristics() != null && gattService.getCharacteristics().size() > 0) {
                    mCharacteristicList.addAll(gattService.getCharacteristics());
                }
            }
        }

        return mCharacteristicList;
    }

    /***
     * 初始化变量操作
     * @param macAddress
     */
    public void initLocalVar(String macAddress) {
        // Points the helper at one device before connecting or sending. A cached entry restores
        // its link fields. The stored service UUID and service list replace the current ones only
        // when present.
        BleConnect mBleConnect = getBleConnect(macAddress);
        if (mBleConnect != null) {
            mMacAddress = mBleConnect.macAddress;
            isConnected = mBleConnect.isConnected;
            retryCount = mBleConnect.retryCount;
            mBluetoothGatt = mBleConnect.bluetoothGatt;
            if (!TextUtils.isEmpty(mBleConnect.serverUUId)) {
                serverUUId = mBleConnect.serverUUId;
            }
            if (mBleConnect.gattServiceList != null) {
                mGattServiceList = mBleConnect.gattServiceList;
            }
        } else {
            // With no cached entry only the address changes. isConnected, retryCount and
            // mBluetoothGatt keep their values from the previous device.
            mMacAddress = macAddress;
        }
    }

    /***
     * 销毁
     */
    void onDestroy() {
        // Queued work is removed before the looper quits, so no posted GATT call or listener call
        // runs after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        if (!bleConnects.isEmpty()) {
            for (BleConnect mBleConnect : bleConnects) {
                // Only entries marked connected are disconnected and closed, and each is marked
                // not connected first.
                if (mBleConnect.isConnected) {
                    mBleConnect.isConnected = false;
                    mBleConnect.bluetoothGatt.disconnect();
                    mBleConnect.bluetoothGatt.close();
                }
            }
        }
        mGattServiceList.clear();
        bleConnects.clear();
    }

    /***
     * 读取特征
     */
    void readCharacteristic(final BluetoothGattCharacteristic characteristic) {
        // Dropped silently when not connected. The result returns through onCharacteristicRead and
        // characteristicRead on the main thread.
        if (isConnected) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //读取设备数据，结果在onCharacteristicRead中回调
                    mBluetoothGatt.readCharacteristic(characteristic);
                }
            });
        }

    }

    /***
     * 读取特征
     */
    public void readCharacteristic(String serviceUUID, String characteristicUUID) {

        // Looks up the characteristic by UUID strings and passes it to the overload above. A
        // missing service means no read and no callback.
        if (mBluetoothGatt == null) {
            return;
        }
        if (isConnected) {
            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
            if (gattService != null) {
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
                readCharacteristic(characteristic);
            }
        }

    }

    /***
     * 读取描述
     */
    void readDescriptor(final BluetoothGattDescriptor descriptor) {
        // The result returns through onDescriptorRead and descriptorRead. Nothing is posted when
        // not connected.
        if (isConnected) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //读取设备数据，结果在onDescriptorRead中回调
                    mBluetoothGatt.readDescriptor(descriptor);
                }
            });
        }
    }

    /***
     * 移除一个连接
     */
    public void removeBleConnect(String macAddress) {
        // Removes the entries whose address matches. A null or empty address is ignored.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (!bleConnects.isEmpty()) {
            for (int i = 0; i < bleConnects.size(); i++) {
                BleConnect bleConnect = bleConnects.get(i);
                if (TextUtils.equals(macAddress, bleConnect.macAddress)) {
                    bleConnects.remove(bleConnect);
                }
            }
        }
    }

    /**
     * The listeners below are read when a result is delivered, not when an operation starts, so
     * changing one affects results already in flight.
     */
    public void setBleCharacteristicChangeListener(BleCharacteristicChangeListener mCharacteristicChangeListener) {
        this.mCharacteristicChangeListener = mCharacteristicChangeListener;
    }

    /**
     * Unlike the other listeners, this one is called on whichever thread calls
     * changeCharacteristicNotification.
     */
    public void setBleCharacteristicNotifyListener(BleCharacteristicNotifyListener mBleCharacteristicNotifyListener) {
        this.mBleCharacteristicNotifyListener = mBleCharacteristicNotifyListener;
    }

    public void setBleCharacteristicReadListener(BleCharacteristicReadListener mBleCharacteristicReadListener) {
        this.mBleCharacteristicReadListener = mBleCharacteristicReadListener;
    }

    public void setBleCharacteristicWriteListener(BleCharacteristicWriteListener mBleCharacteristicWriteListener) {
        this.mBleCharacteristicWriteListener = mBleCharacteristicWriteListener;
    }

    public void setBleConnectListener(BleConnectListener mBleConnectListener) {
        this.mBleConnectListener = mBleConnectListener;
    }

    public void setBleDescriptorReadListener(BleDescriptorReadListener mBleDescriptorReadListener) {
        this.mBleDescriptorReadListener = mBleDescriptorReadListener;
    }

    public void setBleDescriptorWriteListener(BleDescriptorWriteListener mBleDescriptorWriteListener) {
        this.mBleDescriptorWriteListener = mBleDescriptorWriteListener;
    }

    public void setBleDisConnectListener(BleDisConnectListener mBleDisConnectListener) {
        this.mBleDisConnectListener = mBleDisConnectListener;
    }

    public void setBleDiscoveredServiceListener(BleDiscoveredServiceListener mBleDiscoveredServiceListener) {
        this.mBleDiscoveredServiceListener = mBleDiscoveredServiceListener;
    }

    /***
     * 发送数据
     */
    void writeCharacteristic(final BluetoothGattCharacteristic characteristic, String writeData) {
        // The hex string is turned into bytes and written at once on the caller's thread, not
        // through mHandler. The result comes back through onCharacteristicWrite and
        // characteristicWrite.
        if (characteristic == null) {
            return;
        }
        //将十六进制字符串转为字节后写入
        final byte[] data = BluetoothUtils.hexStringToBytes(writeData);
        characteristic.setValue(data);
        // The boolean from writeCharacteristic is not checked, so a write that Android refuses to
        // start produces no listener call.
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /***
     * 写入特征
     */
    public void writeCharacteristic(String serviceUUID, String characteristicUUID, String writeData) {
        // Unlike the overload above, this one checks mBluetoothGatt and isConnected first.
        // UUID.fromString throws for malformed UUID strings.
        if (mBluetoothGatt == null) {
            return;
        }
        if (isConnected) {
            BluetoothGattService gattService = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
            if (gattService != null) {
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(UUID.fromString(characteristicUUID));
                writeCharacteristic(characteristic, writeData);
            }
        }
    }

    /***
     * 写入描述
     */
    void writeDescriptor(final BluetoothGattDescriptor descriptor, String writeData) {

        //将十六进制字符串转为字节后写入
        byte[] data = BluetoothUtils.hexStringToBytes(writeData);
        // Sets the hex-decoded bytes on the descriptor and writes it directly on the caller's
        // thread. The result arrives in descriptorWrite, which also advances the
        // pending-descriptor queue.
        descriptor.setValue(data);
        mBluetoothGatt.writeDescriptor(descriptor);
    }

    /**
     * 蓝牙连接回调
     */
    class MGBluetoothGattCallback extends BluetoothGattCallback {
        /**
         * Android delivers GATT callbacks on its own thread. Each handler here only forwards its
         * arguments to mHandler, so all state changes run one after another on the BleConnection
         * thread.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    characteristicChanged(characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    characteristicRead(status, characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    characteristicWrite(status, characteristic);
                }
            });
        }

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A disconnect from a GATT object that is no longer current, such as the one
                    // replaced by tryReConnection, is cleaned up here on its own. It must not
                    // reach connectionStateChange, which would reset the current link's state or
                    // start another retry.
                    if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt != mBluetoothGatt) {
                        removeBleConnect(gatt.getDevice().getAddress());
                        gatt.close();
                        return;
                    }
                    // Callbacks from the current GATT object, and non-disconnect states from any
                    // object, go through the full state handling.
                    connectionStateChange(status, newState);
                }
            });

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    descriptorRead(status, descriptor);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    descriptorWrite(status, descriptor);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            super.onServicesDiscovered(gatt, status);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Discovery results are handled on the BLE thread so that mGattServiceList and
                    // the descriptor queue are only changed there.
                    servicesDiscovered(status);
                }
            });

        }

    }

}
