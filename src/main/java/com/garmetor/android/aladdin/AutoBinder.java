/*
 * Fills an object's fields from a Bundle by loading a companion class named after the object's
 * class plus "Binder", creating it reflectively and handing the work to its Binder2.bind. Binders
 * are cached by class name, and class names that failed once are skipped on later calls.
 */
package com.garmetor.android.aladdin;

import android.os.Bundle;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过生成的 {类名}Binder 类绑定参数
 */
class AutoBinder {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile AutoBinder instance;
    private LruCache<String, Binder2> cache;
    private List<String> failedClasses;

    static AutoBinder getInstance() {
        if (instance == null) {
            synchronized (AutoBinder.class) {
                if (instance == null) {
                    instance = new AutoBinder();
                }
            }
        }
        return instance;
    }

    private AutoBinder() {
        cache = new LruCache<>(50);
        failedClasses = new ArrayList<>();
    }

    /**
     * 绑定成员变量
     *
     * @param targetFragment 成员变量所在的类
     * @param bundle         bundle
     */
    public void bind(Object targetFragment, Bundle bundle) {
        String clsName = targetFragment.getClass().getName();
        try {
            if (!failedClasses.contains(clsName)) {
                Binder2 binder = cache.get(clsName);
                if (binder == null) {
                    // An object of class a.b.Foo loads a.b.FooBinder, which needs a public
                    // no-argument constructor and must implement Binder2.
                    Class<?> cls = Class.forName(targetFragment.getClass().getName() + "Binder");
                    binder = (Binder2) cls.getConstructor().newInstance();
                }
                binder.bind(targetFragment, bundle);
                // Putting after each bind also marks the entry as recently used in the 50-entry
                // cache.
                cache.put(clsName, binder);
            }
        } catch (Exception e) {
            // 不直接抛出异常，但是会重新添加到 failedClasses 中
            e.printStackTrace();
            // Any exception, including one thrown inside binder.bind, blocks the class for the
            // rest of the process, so later bind calls for it do nothing.
            failedClasses.add(clsName);
        }
    }
}
