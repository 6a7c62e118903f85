/*
 * Wraps the platform Bluetooth adapter behind one process-wide object whose methods take device,
 * service and characteristic ids and pass them on to a scan helper and a connection helper.
 * _openBluetoothAdapter must run first, because it is what fills in the adapter that the state,
 * close and on/off listener methods check for. _startBluetoothDevicesDiscovery creates the scan
 * helper and _connectBLEDevice creates the connection helper. Until those run, the matching
 * discovery, device, service and characteristic methods do nothing or return null or an empty
 * list. _onDestroyBluetooth drops both helpers, so they must be created again by those two calls.
 */
package com.garmetor.hybrid.mgbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.IntentFilter;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicChangeListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicNotifyListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDisConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDiscoveredServiceListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothOnOffStateCallBack;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.ScanBluetoothCallBack;
import com.garmetor.hybrid.mgbluetooth.bluetoothreceive.BluetoothOnOffStateReceiver;
import com.garmetor.hybrid.mgbluetooth.model.BleDevice;

import java.util.ArrayList;

public class BluetoothService {

    /**
     * Stays null until the first discovery start, and is null again after _onDestroyBluetooth.
     */
    BluetoothScanHelper scanHelper;

    /**
     * Stays null until the first _connectBLEDevice, and is null again after _onDestroyBluetooth.
     */
    BluetoothConnectionHelper connectionHelper;

    BluetoothOnOffStateReceiver mOnOffReceiver;

    /**
     * Set only by _openBluetoothAdapter, and null if the device has no Bluetooth adapter.
     */
    BluetoothAdapter mBluetoothAdapter;

    private static BluetoothService instance;

    /**
     * Creates the instance lazily on the first call, with a second null check inside the lock so
     * that racing first callers still share one object.
     */
    public static BluetoothService getInstance(){
        if(instance == null) {
            synchronized (BluetoothService.class) {
                if (instance == null){
                    instance = new BluetoothService();
                }
            }
        }

        return instance;
    }

    /**
     * Cancels any running discovery before switching the adapter off. It does nothing if
     * _openBluetoothAdapter has not found an adapter.
     */
    public void _closeBluetoothAdapter(){
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            if(mBluetoothAdapter.isEnabled()){
                mBluetoothAdapter.disable();
            }
        }
    }

    /**
     * The helper keeps the context and listener from the call that created it, so later calls with
     * another callback do not replace it. Use _onBluetoothAdapterConnect to change the listener.
     */
    public void _connectBLEDevice(Context context, String deviceId, BleConnectListener bleConnectCallBack){
        if (connectionHelper == null){
            connectionHelper = new BluetoothConnectionHelper(context);
            connectionHelper.setBleConnectListener(bleConnectCallBack);
        }

        // As in every device-level method here, the device id is handed to initLocalVar right
        // before the action call.
        connectionHelper.initLocalVar(deviceId);
        connectionHelper.connection();
    }

    /**
     * The listener is set before initLocalVar and the action, so it is already in place when the
     * helper reports a result.
     */
    public void _disconnectBLEDevice(String deviceId, BleDisConnectListener bleDisConnectListener) {
        if(connectionHelper!=null){
            connectionHelper.setBleDisConnectListener(bleDisConnectListener);
            connectionHelper.initLocalVar(deviceId);
            connectionHelper.disConnection();
        }
    }

    /**
     * Returns null, rather than an empty list, when no connection has ever been started.
     */
    public ArrayList<BluetoothGattCharacteristic> _getBLEDeviceCharacteristics(String deviceId, String serviceId) {
        if (connectionHelper != null) {
            connectionHelper.initLocalVar(deviceId);
            return connectionHelper.getCharacteristicList(serviceId);
        }
        return null;
    }

    public void _getBLEDeviceServices(String deviceId, String serviceId, BleDiscoveredServiceListener bleDiscoveredServiceListener){
        if (connectionHelper != null){
            connectionHelper.setBleDiscoveredServiceListener(bleDiscoveredServiceListener);
            connectionHelper.initLocalVar(deviceId);
            connectionHelper.discoverServices(serviceId);
        }
    }

    /**
     * Codes: 0 means no adapter, 1 enabled, 2 disabled, 3 discovering. The discovering check runs
     * last and overrides the others, so an adapter that is disabled but still reports discovery
     * gives 3, not 2.
     */
    public int _getBluetoothAdapterState() {
        int bluetoothState = 0;
        if(mBluetoothAdapter!=null){
            bluetoothState = 1;
            if (!mBluetoothAdapter.isEnabled()){
                bluetoothState = 2;
            }
            if (mBluetoothAdapter.isDiscovering()){
                bluetoothState = 3;
            }
        }
        return bluetoothState;
    }

    /**
     * Falls back to a new empty list when scanning has never started, so callers do not get null.
     */
    public ArrayList<BleDevice> _getBluetoothDevices(){
        if (scanHelper!=null){
            return scanHelper.getmBleDeviceList();
        }
        return new ArrayList<>();
    }

    public ArrayList<BluetoothDevice> _getConnectedBluetoothDevices() {
        if(scanHelper!=null){
            return scanHelper.getConnectedBleDeviceList();
        }
        return new ArrayList<>();
    }

    public void _notifyBLECharacteristicValueChange(String deviceId, String serviceId, String characteristicId, boolean isReady, BleCharacteristicNotifyListener bleCharacteristicNotifyListener) {
        if(connectionHelper!=null){
            connectionHelper.setBleCharacteristicNotifyListener(bleCharacteristicNotifyListener);
            connectionHelper.initLocalVar(deviceId);
            connectionHelper.changeCharacteristicNotification(serviceId, characteristicId, isReady);
        }
    }

    /**
     * Setting the listener to null stops change callbacks, but the helper and its connection stay
     * in place.
     */
    public void _offBLECharacteristicValueChange() {
        if (connectionHelper!=null){
            connectionHelper.setBleCharacteristicChangeListener(null);
        }
    }

    public void _offBluetoothAdapterConnect(){
        if (connectionHelper!=null){
            connectionHelper.setBleConnectListener(null);
        }
    }

    public void _offBluetoothAdapterDiscovery() {
        if(scanHelper !=null){
            scanHelper.setScanListener(null);
        }
    }

    /**
     * Clears the field after unregistering, so the next _onBluetoothAdapterStateChange builds a
     * fresh receiver with its new callback.
     */
    public void _offBluetoothAdapterStateChange(Context context) {
        if (mBluetoothAdapter!=null && mOnOffReceiver!=null){
            context.unregisterReceiver(mOnOffReceiver);
            mOnOffReceiver = null;
        }
    }

    public void _onBLECharacteristicValueChange(BleCharacteristicChangeListener bleCharacteristicChangeListener) {
        if(connectionHelper!=null){
            connectionHelper.setBleCharacteristicChangeListener(bleCharacteristicChangeListener);
        }
    }

    public void _onBluetoothAdapterConnect(BleConnectListener ble) {
        if (connectionHelper!=null){
            connectionHelper.setBleConnectListener(ble);
        }
    }

    public void _onBluetoothAdapterDiscovery(ScanBluetoothCallBack scanBluetoothCallBack) {
        if (scanHelper != null){
            scanHelper.setScanListener(scanBluetoothCallBack);
        }
    }

    /**
     * An existing receiver is reused, which means the callback passed here is used only when no
     * receiver exists yet. It does nothing until _openBluetoothAdapter has set the adapter.
     */
    public void _onBluetoothAdapterStateChange(Context context, BluetoothOnOffStateCallBack bluetoothOnOffStateCallBack) {
        if (mBluetoothAdapter != null){
            if (mOnOffReceiver==null){
                mOnOffReceiver = new BluetoothOnOffStateReceiver(bluetoothOnOffStateCallBack);
            }

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(mOnOffReceiver,intentFilter);
        }
    }

    /**
     * Stops scanning before dropping the scan helper. It leaves the adapter and the on/off
     * receiver untouched, so those must be handled separately.
     */
    public void _onDestroyBluetooth(){
        if (scanHelper!=null){
           scanHelper.stopScanBle();
           scanHelper = null;
        }
        if (connectionHelper!=null){
            connectionHelper.onDestroy();
            connectionHelper = null;
        }
    }

    /**
     * Returns true once enable() has been requested, but the adapter may not be on yet when this
     * returns. Track that through _onBluetoothAdapterStateChange.
     */
    public boolean _openBluetoothAdapter(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter==null){
            return false;
        }
        if(!mBluetoothAdapter.isEnabled()){
            mBluetoothAdapter.enable();
        }
        return true;
    }

    public void _readBLECharacteristicValue(String deviceId, String serviceId, String characteristicId, BleCharacteristicReadListener bleCharacteristicReadListener) {
        if(connectionHelper!=null){
            connectionHelper.setBleCharacteristicReadListener(bleCharacteristicReadListener);
            connectionHelper.initLocalVar(deviceId);
            connectionHelper.readCharacteristic(serviceId,characteristicId);
        }
    }

    /**
     * Null arguments are replaced with defaults, so initTimer always receives non-null values.
     */
    public void _startBluetoothDevicesDiscovery(Context context, String name, Boolean allowDuplicate, Long interval, Long timeout, ScanBluetoothCallBack callBack) {

            if (allowDuplicate == null) {
                allowDuplicate = false;
            }
            if (interval == null) {
                //默认间隔为0
                interval = 0L;
            }
            if (timeout == null) {
                //默认超时为60
                timeout = 60L;
            }

        // As with connections, the callback is applied only when the helper is first created.
        // Later calls keep the first listener unless _onBluetoothAdapterDiscovery replaces it.
        if (scanHelper == null){
            scanHelper = new BluetoothScanHelper(context);
            scanHelper.setScanListener(callBack);
        }

        // initTimer runs before startScanBle, so each start uses the name filter, duplicate flag,
        // interval and timeout from this call.
        scanHelper.initTimer(name,allowDuplicate, interval, timeout);
        scanHelper.startScanBle();
    }

    public void _stopBluetoothDevicesDiscovery(Context context) {
        if(scanHelper!=null){
            scanHelper.stopScanBle();
        }
    }

    /**
     * The value is passed through as a String, and any conversion into characteristic bytes
     * happens inside the connection helper.
     */
    public void _writeBLECharacteristicValue(String deviceId, String serviceId, String characteristicId, String value, BleCharacteristicWriteListener bleCharacteristicWriteListener) {
        if(connectionHelper!=null){
            connectionHelper.setBleCharacteristicWriteListener(bleCharacteristicWriteListener);
            connectionHelper.initLocalVar(deviceId);
            connectionHelper.writeCharacteristic(serviceId,characteristicId,value);
        }
    }


}
