/*
 * Implemented by generated binders that fill the given object's fields from a Bundle.
 */
package com.garmetor.android.aladdin;

import android.os.Bundle;

/**
 * 绑定成员变量
 */
public interface Binder2 {
    void bind(Object targetFragment, Bundle bundle);
}
