/*
 * Copies the User stored under key "User" and the RenterInfo stored under key "RenterInfo" in the
 * routing Bundle into MyDataEditActivity's fields.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.model.mydata.RenterInfo;

public class MyDataEditActivityBinder implements Binder2 {
    private static final String KEY_USER = "User";
    private static final String KEY_RENTER_INFO = "RenterInfo";

    @Override
    public void bind(Object target, Bundle arguments) {
        MyDataEditActivity _myDataEditActivity = (MyDataEditActivity) target;
        // A null Bundle or an absent key leaves that field unchanged; a value of another type
        // under a present key makes the cast throw ClassCastException.
        if (arguments != null) {
            if (arguments.containsKey(KEY_USER)) {
                _myDataEditActivity.user = (User) arguments.getSerializable(KEY_USER);
            }
            if (arguments.containsKey(KEY_RENTER_INFO)) {
                _myDataEditActivity.renterInfo = (RenterInfo) arguments.getSerializable(KEY_RENTER_INFO);
            }
        }
    }
}
