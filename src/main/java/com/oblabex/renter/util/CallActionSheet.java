package com.oblabex.renter.util;

import android.app.Activity;

import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.call.model.ReqCallRecord;

/**
 * Asks to call a number and calls it, through the app's call helper (CallUtil).
 */
public class CallActionSheet {

    private final CallUtil callUtil;

    public CallActionSheet(Activity activity) {
        callUtil = new CallUtil(activity);
    }

    /** The room detail's "call the landlord"; see CallUtil.roomDetailCall. */
    public void show(LandLord landlord, ReqCallRecord record, PointExtension pointExtension, PointCallback callback) {
        callUtil.roomDetailCall(landlord, record, pointExtension, callback);
    }

    /** dataType 2 calls the company's number, any other telNum; see CallUtil.commonCall. */
    public void show(int dataType, String name, String telStr, String telNum, PointExtension pointExtension,
                     String buriedPointUrl, String buriedPointPn, ReqCallRecord record) {
        callUtil.commonCall(dataType, name, telStr, telNum, pointExtension, buriedPointUrl, buriedPointPn, record);
    }
}
