/*
 * Entry point that receives the Application to initialize the library.
 */
package com.garmetor.android.aladdin;

import android.app.Application;

/**
 * Aladdin 对外初始化接口
 */
public interface Initializer {
    void init(Application context);
}
