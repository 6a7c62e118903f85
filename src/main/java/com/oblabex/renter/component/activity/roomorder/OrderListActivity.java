/*
 * Hosts the order list: it adds a pager fragment opened at the tab named in the launching intent,
 * checks with a booking API that a room can be reserved before opening the reserve screen, and
 * dials a landlord or a corporate number after a confirm dialog and, on API 23+, the CALL_PHONE
 * permission. phoneNum and callRecord are set by callLandlord and read later by the dialog, the
 * permission request and the permission result, so callLandlord must run first. Order list refresh
 * events select a tab and notify registered RefreshListener fragments. Both the toolbar click and
 * back start the homepage action and finish.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.booking.BookAvailableApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqIsBooKAvailable;
import com.oblabex.renter.model.roomorder.Resp.OrderListRoomDetail;
import com.oblabex.renter.model.roomorder.RoomOrderVo;
import com.oblabex.renter.model.roomsearch.ReqCallRecord;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListActivity extends BaseActivity {
    /**
     * Tab index handed to the pager fragment at creation; refresh events later overwrite it, with
     * -1 meaning keep the current tab.
     */
    private int tabPos = 0;
    private String phoneNum;
    private ReqCallRecord callRecord;
    /**
     * Holds the pending availability request so a new reserveRoom call or onDestroy can
     * unsubscribe it first.
     */
    ApiSubscriber<RespBody<Object>> subscriber;
    OrdersViewPagerFragmentNew ordersPagerFragment;
    /**
     * Fragments to notify after a refresh event; addRefreshListener keeps the list free of
     * duplicates.
     */
    ArrayList<RefreshListener> refreshListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().a(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to tab 0 when the extra is absent.
            tabPos = intent.getIntExtra("bundle_key_intent_order_list_tab_pos", 0);
        }
        setContentView(R.layout.activity_order_list);
        setupToolbar();

        final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The fragment is added under the tag "order_list" so onEventMainThread can look it up
        // again through the fragment manager.
        ordersPagerFragment = new OrdersViewPagerFragmentNew();
        Bundle args = new Bundle();
        args.putInt("bundle_key_tab_selected_tab_pos", tabPos);
        ordersPagerFragment.setArguments(args);
        fm.a(R.id.layout_order_list, ordersPagerFragment, "order_list");
        fm.b();
    }

    private void setupToolbar() {
        Toolbar tool_bar_id = (Toolbar) findViewById(R.id.tool_bar);
        initToolbar("租约", tool_bar_id, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                goToHomepage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending availability check so its callbacks do not start an activity or touch
        // the loading UI after the activity is destroyed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }

        EventBus.getDefault().d(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the homepage action is still launched before
        // finishing.
        super.onBackPressed();
        goToHomepage();
    }

    private void goToHomepage() {
        startActivity(new Intent("com.oblabex.renter.intent.action.homepage"));
        finish();
    }

    /**
     * Asks the booking API whether roomId can be booked; only a successful response opens the
     * reserve-room screen with both roomId and orderId. An earlier check that is still pending is
     * unsubscribed first, so only the latest request can open the screen.
     */
    public void reserveRoom(final String roomId, final String orderId) {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }

        ReqIsBooKAvailable requestParams = new ReqIsBooKAvailable();
        requestParams.roomId = roomId;

        subscriber = new ApiSubscriber() {

            @Override
            public void onPrepare() {
                super.onPrepare();
                OrderListActivity.this.showLoading(true);
            }

            @Override
            public void onFinish() {
                OrderListActivity.this.hideLoading();
            }

            // A failure only hides the loading indicator here; no message is shown and nothing is
            // opened.
            @Override
            public void onFailure(Throwable e) {
                OrderListActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                openReserveRoom((RespBody) o);
            }

            // The response body is not inspected; reaching onSuccess is enough to open the screen.
            public void openReserveRoom(RespBody<Object> respBody) {
                Intent intent = new Intent("com.oblabex.renter.intent.action.reserveroom");
                intent.putExtra("bundle_key_room_id", roomId);
                intent.putExtra("bundle_key_order_id", orderId);
                OrderListActivity.this.startActivity(intent);
            }
        };

        ServiceFactory.create(BookAvailableApi.class).isBookAvailable(requestParams)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }

    /**
     * from == 1 dials the landlord of orderVo.roomInfo and prepares a call record for upload; any
     * other value dials the corporate number from the app config without a record. Example: from 2
     * leaves callRecord null, so the call is placed and nothing is uploaded. An empty number shows
     * a no-contact toast and stops before the dialog.
     */
    public void callLandlord(RoomOrderVo orderVo, int from) {
        String name = "";
        if (from == 1) {
            // The record carries the room id, fixed type codes, and the simple class names of the
            // current and previous activities on the activity stack as its sources.
            callRecord = new ReqCallRecord();
            callRecord.goodsId = orderVo.roomInfo.roomId;
            callRecord.goodsIdType = "2";
            callRecord.behaviorType = "2";
            callRecord.functionId = "2";
            callRecord.currentSource = ActivityStack.getInstance().currentActivity().getClass().getSimpleName();
            callRecord.lastSource = ActivityStack.getInstance().previousActivity().getClass().getSimpleName();
            Logger.d(TAG, "当前页面==" + callRecord.currentSource);
            Logger.d(TAG, "上一个页面==" + callRecord.lastSource);
            name = orderVo.roomInfo.landlordName;
            // The landlord number is read from roomInfo cast to OrderListRoomDetail.
            phoneNum = ((OrderListRoomDetail) orderVo.roomInfo).landlordPhoneNum;
            phoneNum = ((OrderListRoomDetail) orderVo.roomInfo).landlordPhoneNum;
        } else {
            // Cleared so a record left from an earlier landlord call is not uploaded with this
            // corporate call.
            callRecord = null;
            phoneNum = UserSession.appConfig.corpTele;
            phoneNum = UserSession.appConfig.corpTele;
            name = "星辰公寓";
        }
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtils.showToast(OrderListActivity.this, OrderListActivity.this.getString(R.string.toast_no_contact));
            return;
        }
        // The dialog shows the formatted number, while the dial intent uses the raw phoneNum.
        showAlertDialog(name, CommonUtils.formatPhoneNumber(phoneNum), true, getString(R.string.dailog_cancel_str), null, getString(R.string.dailog_call_str), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                // On API 23 and up the call goes through the runtime permission check; below that
                // the record is uploaded and the number dialed at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestCallPermission();
                } else {
                    if (callRecord != null) {
                        CommonUtils.uploadCallRecord(callRecord);
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                    ActivityCompat.startActivity(OrderListActivity.this, intent, null);
                }
            }
        }, null, null);
    }

    @TargetApi(23)
    private void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissionsList = new ArrayList<>();

            // Only CALL_PHONE is checked, so the list holds zero or one entry.
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.CALL_PHONE);

            if (permissionsList.size() > 0) {
                // The answer arrives in onRequestPermissionsResult, which uploads and dials once
                // the permission is granted.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 10001);
            } else {
                // Permission already held: upload and dial immediately, as in the pre-23 branch.
                if (callRecord != null) {
                    CommonUtils.uploadCallRecord(callRecord);
                }
                ActivityCompat.startActivity(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)), null);
            }
        }
    }

    @TargetApi(23)
    public boolean hasCallPermission() {
        return (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are walked in step with permissions; the call is placed only when the last entry
        // is granted and CALL_PHONE is held, so for the single CALL_PHONE request a grant dials
        // once and a denial shows a toast.
        for (int i= 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length-1 && hasCallPermission()) {
                    if (callRecord != null) {
                        CommonUtils.uploadCallRecord(callRecord);
                    }
                    ActivityCompat.startActivity(this, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)), null);
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(Manifest.permission.CALL_PHONE))
                    showToast("拨号权限被禁止");
            }
        }
    }


    /**
     * isNeedFinish wins over refresh. For a refresh, tabStatus "0" and "1" select tabs 0 and 1;
     * any other value, null included, gives -1 and keeps the current tab. Listeners are notified
     * only when the tagged fragment is found.
     */
    public void onEventMainThread(OrderListRefreshEvent event) {
        if (event != null) {
            Logger.d(TAG, "来自==" + event.fromActivity);
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                if (TextUtils.equals(event.tabStatus, "0")) {
                    tabPos = 0;
                } else if (TextUtils.equals(event.tabStatus, "1")) {
                    tabPos = 1;
                } else {
                    tabPos = -1;
                }
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("order_list");
                if (fragment != null) {
                    OrdersViewPagerFragmentNew ovpfn = (OrdersViewPagerFragmentNew) fragment;
                    if (tabPos != -1) {
                        ovpfn.selectTab(tabPos);
                    }

                    // Each registered OrderListFragment answers by reloading its first page.
                    for(RefreshListener listener : refreshListeners) {
                        listener.onViewRefreshed();
                    }
                }
            }
        }
    }

    /**
     * Duplicates are ignored, so a fragment registered twice still refreshes once per event.
     */
    void addRefreshListener(RefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added does nothing.
     */
    void removeRefreshListener(RefreshListener listener) {
        if (refreshListeners.contains(listener)) {
            refreshListeners.remove(listener);
        }
    }

    /**
     * Implemented by child fragments that must reload when this activity receives a refresh event.
     */
    public interface RefreshListener {
        void onViewRefreshed();
    }

}
