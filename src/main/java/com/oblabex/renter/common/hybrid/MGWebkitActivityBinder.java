/*
 * Copies the "url" and "title" strings from a launch bundle into a MGWebkitActivity's fields; an
 * absent key leaves its field untouched, and a null bundle changes nothing.
 */
package com.oblabex.renter.common.hybrid;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MGWebkitActivityBinder implements Binder2 {

    private final static String url = "url";
    private final static String title = "title";

    @Override
    public void bind(Object host, Bundle arg) {

        MGWebkitActivity androidHostInst = (MGWebkitActivity) host;

        if (arg != null) {


            if (arg.containsKey(url)) {
                androidHostInst.url = arg.getString(url);
            }
            if (arg.containsKey(title)) {
                androidHostInst.title = arg.getString(title);
            }

        }
    }
}
