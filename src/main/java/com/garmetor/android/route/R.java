package com.garmetor.android.route;

public final class R {
    private R() {}
}
