/*
 * Base of request callbacks: onStart and onCompleted do nothing unless overridden, and getType
 * reads T by reflection.
 */
package com.garmetor.sdk.mghttp.callback;

import com.garmetor.sdk.mghttp.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a request; every method runs on the main thread. T is the type the envelope's
 * content is parsed into; for String the raw response body is handed over as it came.
 */
public abstract class SimpleCallBack<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    /**
     * The T this callback's class was declared with.
     */
    public Type getType() {
        Class<?> cls = getClass();
        // Walks up to the class that extends SimpleCallBack directly, since only its declaration
        // names T; e.g. an anonymous subclass of a class extending SimpleCallBack<User> gives
        // User.
        while (cls.getSuperclass() != SimpleCallBack.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        // A subclass that extends the raw type, without a type argument, gives Object.
        return Object.class;
    }
}
