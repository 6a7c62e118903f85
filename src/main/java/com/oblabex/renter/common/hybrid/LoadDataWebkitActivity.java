/*
 * Shows an HTML string passed in the intent's "data" extra by loading it into the inherited web
 * view with no base URL, UTF-8 encoding and no history URL.
 */
package com.oblabex.renter.common.hybrid;

import android.os.Bundle;

import com.garmetor.hybrid.mgwebkit.MGWebActivity;

public class LoadDataWebkitActivity extends MGWebActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        getWebView().loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
