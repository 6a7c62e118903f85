/*
 * Copies title, brief and url from a Bundle into a BrandInfoBriefActivity's fields. A key that is
 * absent leaves its field untouched, and a null bundle changes nothing. Passing any other object
 * type throws ClassCastException.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class BrandInfoBriefActivityBinder implements Binder2 {
    private static final String title = "title";

    private static final String brief = "brief";

    private static final String url = "url";

    @Override
    public void bind(Object object, Bundle bundle) {
        BrandInfoBriefActivity t = (BrandInfoBriefActivity) object;
        if (bundle == null)
            return;
        if (bundle.containsKey(title)) {
            t.title = bundle.getString(title);
        }
        if (bundle.containsKey(brief)) {
            t.brief = bundle.getString(brief);
        }
        if (bundle.containsKey(url)) {
            t.url = bundle.getString(url);
        }
    }
}
