/*
 * Fetches a room's landlord contact from the server and, on success, passes the number to
 * CallUtil.commonCall, which asks for confirmation and places the call. The activity given to the
 * constructor is used to show and hide the loading state and to build the CallUtil. Each new
 * doCallLandLord disposes the previous request, so only one contact request is live at a time.
 * Call destroy when the screen goes away so that a pending request is cancelled.
 */
package com.oblabex.renter.common.call;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;

import io.reactivex.disposables.Disposable;

public class CallLandLordHelper {

    private BaseActivity mActivity;
    private CallUtil callUtil;
    /**
     * Handle of the pending contact request. It is replaced on each doCallLandLord and disposed
     * either by the next call or by destroy.
     */
    private Disposable dispCallLandLord;

    public CallLandLordHelper(BaseActivity mActivity) {
        this.mActivity = mActivity;

        callUtil = new CallUtil(mActivity);
    }

    /**
     * Cancels any pending contact request so its callbacks stop, and drops the CallUtil. A later
     * successful doCallLandLord builds a new one.
     */
    public void destroy() {
        if (dispCallLandLord != null && !dispCallLandLord.isDisposed()) {
            dispCallLandLord.dispose();
        }

        callUtil = null;
    }


    /**
     * 拨打房东电话
     *
     * @param roomId            房间id
     * @param sourceType        来源
     * @param landlordId        房东id
     * @param fromActivity      用来标记来自的上级页面，为了统计
     * @param buriedPointUrl    打标对应url
     * @param buriedPointPn     打标对应pn
     */
    public void doCallLandLord(String roomId, String sourceType, String landlordId,
                               final String fromActivity,
                               final String buriedPointUrl, final String buriedPointPn) {

        // The earlier request is disposed before the new one starts, so its callbacks are dropped.
        if (dispCallLandLord != null && !dispCallLandLord.isDisposed()) {
            dispCallLandLord.dispose();
        }

        dispCallLandLord = CallDataSource.getInstance().getContanctLandlord(roomId, sourceType, landlordId, new SimpleCallBack<LandLord>() {
            @Override
            public void onStart() {
                super.onStart();
                // Every UI step checks that the activity is still alive, because the response may
                // arrive after the screen has finished.
                if (mActivity != null
                        && !mActivity.isFinishing()
                        && !mActivity.isDestroyed()) {
                    mActivity.loading(true);
                }
            }

            @Override
            public void onCompleted() {
                if (mActivity != null
                        && !mActivity.isFinishing()
                        && !mActivity.isDestroyed()) {
                    mActivity.cancelLoading();
                }
            }

            @Override
            public void onError(ApiException e) {
                if (mActivity != null
                        && !mActivity.isFinishing()
                        && !mActivity.isDestroyed()) {
                    mActivity.cancelLoading();

                    if (e != null) {
                        ToastUtils.showShort(e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(LandLord data) {
                if (data != null) {

                    // 如果来自上级页面 fromActivity不写 就不传ReqCallRecord
                    ReqCallRecord recordReq = null;
                    // The behavior record is built only when fromActivity is non-empty. If
                    // fromActivity is null or empty, recordReq stays null and commonCall uploads
                    // nothing. lastSource and currentSource both take fromActivity.
                    if (!TextUtils.isEmpty(fromActivity)) {
                        recordReq = new ReqCallRecord();
                        //商品ID
                        recordReq.goodsId = roomId;
                        recordReq.goodsIdType = "2";
                        recordReq.behaviorType = "2";
                        recordReq.sourceType = sourceType;
                        recordReq.functionId = "2";

                        recordReq.lastSource = fromActivity;
                        recordReq.currentSource = recordReq.lastSource;
                    }

                    // 这个PointExtension 是为了打标 来规定的
                    PointExtension pointExtension = null;
                    // Tracking needs both the url and the pn. If either is empty, pointExtension
                    // stays null and commonCall records no point.
                    if (!TextUtils.isEmpty(buriedPointUrl)
                            && !TextUtils.isEmpty(buriedPointPn)) {
                        pointExtension = new PointExtension();
                        pointExtension.roomId = roomId;
                        pointExtension.renterId = AppConfig.renterId;
                        pointExtension.landlordId = data.landlordId;

                        pointExtension.goodsId = roomId;
                        pointExtension.goodsIdType = "2";
                        pointExtension.sourceType = sourceType;

                        pointExtension.teleNum = data.landlordPhoneNum;
                    }

                    // destroy may have cleared callUtil, so it is rebuilt here with the same
                    // activity before dialing.
                    if (callUtil == null) {
                        callUtil = new CallUtil(mActivity);
                    }

                    // dataType 1 takes commonCall's non-company branch. The landlord number is
                    // passed both as the text the dialog shows and as the number to dial.
                    callUtil.commonCall(1, data.landlordName,
                            data.landlordPhoneNum, data.landlordPhoneNum,
                            pointExtension, buriedPointUrl, buriedPointPn, recordReq);
                } else {
                    // A null body means there is no contact. This toast is shown without the
                    // activity liveness check.
                    ToastUtils.showShort("暂无联系方式");
                }
            }
        });
    }
}
