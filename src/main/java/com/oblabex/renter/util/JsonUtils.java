package com.oblabex.renter.util;

import com.oblabex.renter.helper.GsonHelper;

/**
 * The older screens' JSON helper: the app's shared GsonHelper.
 */
public class JsonUtils {

    public static GsonHelper getInstance() {
        return GsonHelper.getInstance();
    }
}
