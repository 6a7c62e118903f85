/*
 * Bridges web pages in the hybrid web view to native app features: it routes links, supplies user
 * and location data, loads bitmaps, shows dialogs and toasts, and starts a holder activity for
 * login and sharing. Work that touches the UI or starts activities is posted to the handler rather
 * than done inline. Each bridge call stores its ResponseCallback in one shared field, so a newer
 * call replaces any callback still waiting. Login and share results come back later as
 * MGWebJsEvent posts on the EventBus, which completes and usually clears that stored callback. The
 * EventBus registration lives between onCreate and onDestroy.
 */
package com.oblabex.renter.hybrid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.bumptech.glide.g_2;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.garmetor.hybrid.mgjsservice.MGJSService;
import com.garmetor.hybrid.mgjsservice.model.AlertDialogBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePreviewBean;
import com.garmetor.hybrid.mgjsservice.model.LocationBean;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.garmetor.hybrid.mgwebkit.ResponseCallback;
import com.garmetor.hybrid.mgwebkit.annotation.ServiceConfig;
import com.garmetor.router.core.Router;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.model.JsUserInfo;
import com.oblabex.renter.model.event.MGWebJsEvent;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ServiceConfig(enabled = true)
public class MGWebService extends MGJSService {

    /**
     * Only the latest pending callback is kept; onEventMainThread resolves it and sets it back to
     * null once a flow ends.
     */
    ResponseCallback callback;

    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the service.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("MGWebService", "onCreate");
        // Must be registered before any login or share reply arrives, or onEventMainThread never
        // sees it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Links with the scheme "mogorenter" (any letter case) go to the in-app Router. Any other link
     * is opened by the system as an ACTION_VIEW intent. Returns false only when starting that
     * intent throws.
     */
    @Override
    public boolean onRoute(String url) {
        boolean result = true;
        if ("mogorenter".equalsIgnoreCase(Uri.parse(url).getScheme())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Router.getInstance().build(url).navigate(MGWebService.this);
                }
            });
        } else {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The context here is a service, not an activity, so the new activity needs its
                // own task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                result = false;
            }
        }
        return result;
    }

    @Override
    public UserBean getUserBean() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = MogoApplication.getInstance().getPackageManager().getApplicationInfo(MogoApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads the MARKET value from the manifest meta-data.
        String channel = appInfo.metaData.getString("MARKET");

        JsUserInfo userInfo = new JsUserInfo();
        userInfo.setUuid(UserSession.uuid);
        userInfo.setToken(UserSession.token);
        // Channel is always 1, whichever market the build reports.
        userInfo.setChannel(1);
        userInfo.setMarket(channel);
        userInfo.setUserId(UserSession.userId);
        if (UserSession.user != null) {
            if (!TextUtils.isEmpty(UserSession.user.userLogo)) {
                userInfo.setAvatarUrl(UserSession.user.userLogo);
            }
            // An empty userName falls back to the formatted mobile number. If both are empty, no
            // name is set.
            if (TextUtils.isEmpty(UserSession.user.userName)) {
                if (!TextUtils.isEmpty(UserSession.user.mobile)) {
                    userInfo.setUserName(DisplayUtil.formatMobile(UserSession.user.mobile));
                }
            } else {
                userInfo.setUserName(UserSession.user.userName);
            }
            // Only "2" maps to sex 2; null or any other value maps to 1.
            if (TextUtils.equals(UserSession.user.sex, "2")) {
                userInfo.setSex(2);
            } else {
                userInfo.setSex(1);
            }
        }
        userInfo.setCityId(AppConfig.cityId + "");
        userInfo.setCityName(AppConfig.cityName);
        userInfo.setUserAgent("MGRenter/5.3.0 (Android)");
        return userInfo;
    }

    @Override
    public LocationBean getLocation() {
        if (LocationUtil.locationInfo != null && !TextUtils.isEmpty(LocationUtil.locationInfo.lat) && !TextUtils.isEmpty(LocationUtil.locationInfo.lng)) {
            // Float.valueOf throws NumberFormatException if lat or lng is non-empty but not
            // numeric.
            return new LocationBean(LocationUtil.locationInfo.locCityCode + "", Float.valueOf(LocationUtil.locationInfo.lng), Float.valueOf(LocationUtil.locationInfo.lat));
        } else if (AppConfig.latLng == null) {
            return new LocationBean(AppConfig.cityId + "", 121.4879f, 31.249163f);
        } else {
            return new LocationBean(AppConfig.cityId + "", (float) AppConfig.latLng.longitude, (float) AppConfig.latLng.latitude);
        }
    }

    @Override
    public Bitmap getBitmap(String src) {
        try {
            // The get() call waits for the result, so this runs synchronously on the caller's
            // thread.
            return (Bitmap) g_2.b(MGWebService.this).a(src).h().a().c(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Returned when the wait is interrupted or the load fails.
        return null;
    }

    @Override
    public void login(ResponseCallback callback) {
        // The stored callback is answered later, when the holder activity posts an event of type
        // "1".
        this.callback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Action type "1" asks the holder activity to run the login flow.
                MGWebKitHolderActivity_Router.intent(MGWebService.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setActionType("1").start();
            }
        });
    }

    @Override
    public void logout(String status, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dialog(final Context context, final AlertDialogBean bean, final ResponseCallback callback) {
        this.callback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The dialog cannot be dismissed with the back button or an outside tap, so it
                    // closes only through a button.
                    builder.setCancelable(false);
                    if (!TextUtils.isEmpty(bean.title)) {
                        builder.setTitle(bean.title);
                    }
                    if (!TextUtils.isEmpty(bean.message)) {
                        builder.setMessage(bean.message);
                    }
                    if (bean.negative != null) {
                        builder.setNegativeButton(bean.negative.text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(bean.negative.url)) {
                                    onRoute(bean.negative.url);
                                }
                                // The button listeners answer the callback parameter directly, not
                                // the shared field, so a later bridge call does not redirect these
                                // answers.
                                callback.onResult(bean.negative.text);
                            }
                        });
                    }
                    if (bean.positive != null) {
                        builder.setPositiveButton(bean.positive.text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(bean.positive.url)) {
                                    onRoute(bean.positive.url);
                                }
                                callback.onResult(bean.positive.text);
                            }
                        });
                    }
                    if (bean.neutral != null) {
                        builder.setNeutralButton(bean.neutral.text, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(bean.neutral.url)) {
                                    onRoute(bean.neutral.url);
                                }
                                callback.onResult(bean.neutral.text);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(bean.icon)) {
                        // With an icon, the dialog is created and shown only inside this load
                        // callback, after the icon resource arrives.
                        g_2.b(context).a(bean.icon).a(new com.bumptech.glide.request.b.h<com.bumptech.glide.load.resource.a.b>() {
                            @Override
                            public void a(com.bumptech.glide.load.resource.a.b resource,
                                    com.bumptech.glide.request.a.c<? super com.bumptech.glide.load.resource.a.b> transition) {
                                builder.setIcon(resource);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                                // GrowingIO tracking of the shown dialog
                                boolean tracked = false;
                                if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
                                    VdsAgent.showDialog((Dialog) dialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast((Toast) (Object) dialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
                                    VdsAgent.showDialog((TimePickerDialog) dialog);
                                    tracked = true;
                                }
                                if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
                                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                                }
                            }
                        });
                    } else {
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // GrowingIO tracking of the shown dialog
                        boolean tracked = false;
                        if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
                            VdsAgent.showDialog((Dialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast((Toast) (Object) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
                            VdsAgent.showDialog((TimePickerDialog) dialog);
                            tracked = true;
                        }
                        if (!tracked && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
                            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onError(1000, ex.getMessage());
                }
            }
        });
    }

    @Override
    public void share(final ShareInfoBean[] bean, ResponseCallback callback) {
        this.callback = callback;
        // With a null or empty array, nothing is started, and the callback stored above gets no
        // reply from this call.
        if (bean != null && bean.length != 0) {
            final ArrayList<ShareInfoBean> list = new ArrayList<>();
            // Copies the array into an ArrayList so it can be passed to setShareList.
            Collections.addAll(list, bean);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Action type "2" asks the holder activity to show the share panel for this
                    // list.
                    MGWebKitHolderActivity_Router.intent(MGWebService.this).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setActionType("2").setShareList(list).start();
                }
            });
        }
    }

    @Override
    public void imagePreview(final ImagePreviewBean textBean, ResponseCallback callback) {
        this.callback = callback;
        // Shows the preview request as JSON in a short toast; no preview screen is opened.
        Toast toast = Toast.makeText(this, new Gson().toJson(textBean), Toast.LENGTH_SHORT);
        toast.show();
        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast)toast);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MGWebJsEvent event) {
        if (event != null) {
            if (TextUtils.equals(event.type, "1")) {
                if (callback != null) {
                    if (TextUtils.equals(event.result, "1")) {
                        callback.onSuccess();
                    } else {
                        callback.onError(1000, "login error!");
                    }
                    // Login always ends here, so the callback is cleared whatever the result.
                    callback = null;
                }
            } else if (TextUtils.equals(event.type, "2")) {
                if (callback != null) {
                    if (TextUtils.equals(event.result, "1")) {
                        callback.onSuccess();
                        callback = null;
                    } else if (TextUtils.equals(event.result, "2")) {
                        // Result "2" reports an error but keeps the callback, so the same share
                        // flow can still report its final outcome.
                        callback.onError(1000, "click share!");
                    } else {
                        callback.onError(1000, "share error!");
                        callback = null;
                    }
                }
            } else if (TextUtils.equals(event.type, "3")) {
                if (callback != null) {
                    callback = null;
                }
            }
        }
    }
}
