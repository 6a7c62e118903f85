/*
 * Contract for an object that fills itself from the values in a Bundle.
 */
package com.garmetor.android.aladdin;

import android.os.Bundle;

/**
 * 参数绑定接口
 */
public interface ArgsInjector {
    void injectArgs(Bundle bundle);
}
