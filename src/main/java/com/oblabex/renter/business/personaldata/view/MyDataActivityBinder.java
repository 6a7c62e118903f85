/*
 * Casts the routing target to MyDataActivity and reads nothing from the arguments Bundle.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MyDataActivityBinder implements Binder2 {

    @Override
    public void bind(Object target, Bundle arguments) {
        MyDataActivity _myDataActivity = (MyDataActivity) target;
    }
}
