/*
 * Queries two renter-status endpoints and copies the results into global AppConfig flags.
 * getRenterStatus starts both: the customization-flag request, which posts the city code from
 * GDMapUtil, and the effective-order check. Each request handle is kept in its own field, so a
 * repeated call disposes the earlier one before starting again, and destroy disposes both.
 */
package com.oblabex.renter.common.quicklogin;

import android.app.Activity;
import android.content.Context;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.common.model.BaseModel;
import com.oblabex.renter.common.utils.GDMapUtil;

import io.reactivex.disposables.Disposable;

public class RenterStatusModel implements BaseModel {
    private Context mContext;

    private Disposable dispCustomFlag;
    private Disposable dispRenterFlag;

    public RenterStatusModel(Context context) {
        this.mContext = context;
    }

    @Override
    public void destroy() {
        if (dispRenterFlag != null && !dispRenterFlag.isDisposed()) {
            dispRenterFlag.dispose();
        }
        if (dispCustomFlag != null && !dispCustomFlag.isDisposed()) {
            dispCustomFlag.dispose();
        }
    }

    /**
     * Sends a GET with no parameters. The returned Disposable lets the caller cancel the request.
     */
    public Disposable existEffectiveOrderByRenterId(SimpleCallBack<RenterFlag> callBack) {
        return MGSimpleHttp.get("renter-operation/rentercenter/v1/leasehold/existEffectiveOrderByRenterId")
                .execute(callBack);
    }

    public Disposable getRenterCustomRequireFlag(SimpleCallBack<RenterFlag> callBack) {
        // Concatenating with an empty string turns the city code into its decimal text for the
        // cityId parameter.
        return MGSimpleHttp.post("room-find-web/customization/getRenterCustomizationFlag")
                .params("cityId", "" + GDMapUtil.cityCode)
                .execute(callBack);
    }

    public void getRenterStatus(final Activity activity) {
        getCustomFlag();
        if (dispRenterFlag != null && !dispRenterFlag.isDisposed()) {
            dispRenterFlag.dispose();
        }
        dispRenterFlag = existEffectiveOrderByRenterId(new SimpleCallBack<RenterFlag>() {
            @Override
            public void onError(ApiException e) {
                AppConfig.isRenter = null;
            }

            @Override
            public void onSuccess(RenterFlag data) {
                // isRenter ends up with three states: the server's true or false, or null when the
                // request fails or the value is missing. The GIO call runs only when the value is
                // known.
                if (data != null && data.existEffectiveOrder != null) {
                    AppConfig.isRenter = data.existEffectiveOrder;
                    GIOUtil.getIntance().addGIO(activity);
                } else {
                    AppConfig.isRenter = null;
                }
            }
        });
    }

    public void getCustomFlag() {
        if (dispCustomFlag != null && !dispCustomFlag.isDisposed()) {
            dispCustomFlag.dispose();
        }
        dispCustomFlag = getRenterCustomRequireFlag(new SimpleCallBack<RenterFlag>() {
            @Override
            public void onError(ApiException e) {
                // On failure, customization is switched off and needRecommend is set to 1.
                AppConfig.customizationFlag = false;
                AppConfig.needRecommend = 1;
            }

            @Override
            public void onSuccess(RenterFlag data) {
                // Only non-null fields overwrite the globals, so a missing field keeps its
                // previous value. A null body resets only customizationFlag and leaves
                // needRecommend unchanged.
                if (data != null) {
                    if (data.customizationFlag != null) {
                        AppConfig.customizationFlag = data.customizationFlag;
                    }
                    if (data.needRecommend != null) {
                        AppConfig.needRecommend = data.needRecommend;
                    }
                } else {
                    AppConfig.customizationFlag = false;
                }
            }
        });
    }
}
