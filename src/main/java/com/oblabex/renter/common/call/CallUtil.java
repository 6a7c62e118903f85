/*
 * Places phone calls after a confirmation dialog and the CALL_PHONE runtime permission, optionally
 * uploading a behavior record and a tracking point before dialing. commonCall chooses the title,
 * the shown number and the dialed number from dataType, then shows an AlertDialog whose dial
 * button requests the permission. roomDetailCall does the same through the custom call-confirm
 * dialog and reports the outcome to a CallPhoneCallBack. Both rely on the stored activity for
 * dialogs, permission requests and starting the dial intent. Behavior uploads share one Disposable
 * field, so a newer upload disposes an older one still in flight.
 */
package com.oblabex.renter.common.call;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.call.interfaces.CallPhoneCallBack;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;
import com.oblabex.renter.common.metadata.MetaDataStorage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 封装打电话功能
 */

public class CallUtil {
    /**
     * 记录用户点击行为
     */
    Disposable dispUserBehavior;

    private Activity activity;

    /**
     * The activity is kept for the life of this object and used for every dialog, toast,
     * permission request and intent.
     */
    public CallUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * The method is static so callers can show the confirm dialog without a CallUtil. context must
     * be an Activity because of the cast used for inflating. The dialog is not cancelable, so only
     * the close icon or the confirm button closes it.
     */
    public static void showCallConfirmDialog(final Context context,
                                             final View.OnClickListener confirmOnClickListener) {
        final Dialog dialogInfo = new Dialog(context, R.style.AlertDialogStyle);
        View viewDialogInfo = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_call_confirm, null);
        ImageView ivClose = viewDialogInfo.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInfo.dismiss();
            }
        });
        Button btSure = viewDialogInfo.findViewById(R.id.btn_sure);
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener finds it
                // already closed.
                dialogInfo.dismiss();

                if (null != confirmOnClickListener) {
                    confirmOnClickListener.onClick(v);
                }
            }
        });

        dialogInfo.setContentView(viewDialogInfo);
        dialogInfo.setCancelable(false);
        dialogInfo.show();
    }

    /**
     * show dialog
     */
    private void showConfirmDialog(CharSequence title,
                                   CharSequence content,
                                   boolean canCancel,
                                   CharSequence leftText,
                                   DialogInterface.OnClickListener leftClickListener,
                                   CharSequence rightText,
                                   DialogInterface.OnClickListener rightClickListener,
                                   DialogInterface.OnCancelListener cancelListener,
                                   DialogInterface.OnDismissListener dismissListener) {
        // Builds the dialog only from the parts that are given. A null or empty title, message or
        // button text leaves that part out, and null listeners are not set.
        androidx.appcompat.app.AlertDialog.Builder dbuilder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialogStyle);

        if (!TextUtils.isEmpty(title)) {
            dbuilder.setTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            dbuilder.setMessage(content);
        }
        dbuilder.setCancelable(canCancel);

        if (!TextUtils.isEmpty(leftText)) {
            dbuilder.setNegativeButton(leftText, leftClickListener);
        }

        if (!TextUtils.isEmpty(rightText)) {
            dbuilder.setPositiveButton(rightText, rightClickListener);
        }

        if (cancelListener != null) {
            dbuilder.setOnCancelListener(cancelListener);
        }

        if (dismissListener != null) {
            dbuilder.setOnDismissListener(dismissListener);
        }

        androidx.appcompat.app.AlertDialog sexAlert = dbuilder.create();
        sexAlert.show();
    }

    /**
     * 拨打电话(common)
     *
     * @param dataType         类型：2 时拨打公司电话，其余拨打传入的号码
     * @param landlordName     昵称
     * @param telStr           要显示的电话号码
     * @param telNum           拨打的电话号码
     * @param pointExtension   打标相应数据
     * @param buriedPointUrl   打标相应数据
     * @param buriedPointPn    打标相应数据
     * @param reqCallRecordObj 给业务提供的数据，如果不需要上传数据 传null
     */
    public void commonCall(int dataType, String landlordName, String telStr, final String telNum,
                           final PointExtension pointExtension,
                           final String buriedPointUrl,
                           final String buriedPointPn, final ReqCallRecord reqCallRecordObj) {
        String nickName;
        String telephoneNum;
        String callNum;

        // 拨打公司电话
        if (dataType == 2) {
            // dataType 2 ignores telNum and landlordName and always dials the company number from
            // MetaDataStorage with its hyphens removed; for example, a stored 010-1234 is dialed
            // as 0101234. telStr only changes what the dialog shows.
            if (TextUtils.isEmpty(telStr)) {
                nickName = "示例公寓";
                telephoneNum = MetaDataStorage.getCorpInfo().corpTele;
            } else {
                // When telStr is given, the company number becomes the dialog title and telStr
                // becomes its message.
                nickName = MetaDataStorage.getCorpInfo().corpTele;
                telephoneNum = telStr;
            }
            callNum = MetaDataStorage.getCorpInfo().corpTele.replace("-", "");
        } else {
            // For any other dataType, an empty landlordName gets a default title. An empty telNum
            // stops with a toast before any dialog is shown.
            nickName = TextUtils.isEmpty(landlordName) ? "暂无标题" : landlordName;
            if (TextUtils.isEmpty(telNum)) {
                AppUtil.toast(activity, "暂无联系方式");
                return;
            }
            // The shown text is telStr passed through AppUtil.filterCallConent, while the dial
            // uses telNum unchanged.
            telephoneNum = AppUtil.filterCallConent(telStr);
            callNum = telNum;
        }
        // These values are copied into final locals so the anonymous listener can capture them.
        final String finalTel = telephoneNum;
        final String finalCallNum = callNum;
        // The left button only closes the dialog, since it has no listener. Only the right button
        // goes on to the permission request.
        showConfirmDialog(nickName, finalTel, true, "取消", null, "拨号", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean hasPermission) throws Exception {
                                        if (hasPermission) {
                                            // For the company number, the record upload and the
                                            // tracking point are skipped even if their data is
                                            // given.
                                            if (dataType != 2 && reqCallRecordObj != null) {
                                                requestCallRecord(reqCallRecordObj);
                                            }
                                            // 进行打点
                                            if (dataType != 2 && pointExtension != null) {
                                                BuriedPointUtil.genPoint(pointExtension, buriedPointUrl, buriedPointPn);
                                            }
                                            // ACTION_CALL dials at once without the dialer asking
                                            // first, which is why CALL_PHONE must be granted
                                            // before this point.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + finalCallNum));
                                            androidx.core.content.ContextCompat.startActivity(activity, intent, null);
                                        } else {
                                            AppUtil.toast(activity, "拨号权限被禁止");
                                        }
                                    }
                                });

                    }
                }
                , null, null);
    }

    /**
     * 房间详情“联系房东”按钮
     */
    public void roomDetailCall(final LandLord landlord,
                               final ReqCallRecord recordReq,
                               final PointExtension pointExtension,
                               final CallPhoneCallBack callBack) {

        TextUtils.isEmpty(landlord.landlordName);

        // landlord must be non-null. An empty phone number ends with a toast, the dialog is never
        // shown and the callback is never called.
        if (TextUtils.isEmpty(landlord.landlordPhoneNum)) {
            AppUtil.toast(activity, "暂无联系方式");
            return;
        }

        showCallConfirmDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean hasPermission) throws Exception {
                                        if (hasPermission) {
                                            // 在详情上的打电话；
                                            if (recordReq != null) {
                                                requestCallRecord(recordReq);
                                            }
                                            // 进行打点
                                            if (pointExtension != null) {
                                                // Tracking here always uses the room-detail url and
                                                // the call-landlord pn.
                                                BuriedPointUtil.genPoint(pointExtension, BuriedPointConfig.RoomDetail_URL, BuriedPointConfig.RoomDetail_CALL_LANDLORD_PN);
                                            }
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + landlord.landlordPhoneNum));
                                            androidx.core.content.ContextCompat.startActivity(activity, intent, null);

                                            // success is reported after the dial intent has been
                                            // started. fail is reported when permission is denied,
                                            // before the toast.
                                            if (null != callBack) {
                                                callBack.success();
                                            }
                                        } else {
                                            if (null != callBack) {
                                                callBack.fail();
                                            }
                                            AppUtil.toast(activity, "拨号权限被禁止");
                                        }
                                    }
                                });
                    }
                }
        );
    }

    /**
     * 记录用户行为记录
     */
    private void requestCallRecord(ReqCallRecord obj) {
        // A null record sends nothing. Otherwise any upload still pending from this instance is
        // disposed and replaced.
        if (obj == null) {
            return;
        }

        if (dispUserBehavior != null && !dispUserBehavior.isDisposed()) {
            dispUserBehavior.dispose();
        }

        // Both callbacks are empty, so the result of the upload is never used. Dialing does not
        // wait for the upload.
        dispUserBehavior = CallDataSource.getInstance().addUserBehaviorRecord(obj, new SimpleCallBack<Object>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onSuccess(Object data) {

            }
        });
    }

}
