// Stand-in for Antipyretic AntipyreticInjector: runs a screen's <Host>_Binder on its launch intent, and builds navigator proxies that start screens with their extras.
package cn.bingod.antipyretic.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Path;
import cn.bingod.antipyretic.library.annotation.Route;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public final class AntipyreticInjector {

    /** The intent extra holding the navigator's bundle, as the _Binder classes read it. */
    public static final String BUNDLE = "Antipyretic_Bundle";

    private static final AntipyreticInjector INSTANCE = new AntipyreticInjector();

    private AntipyreticInjector() {
    }

    public static AntipyreticInjector getInstance() {
        return INSTANCE;
    }

    public static void bind(Object host) {
        inject(host);
    }

    /** Runs the nearest <Class>_Binder of the host's class or a superclass; does nothing when there is none. */
    public static void inject(Object host) {
        for (Class<?> type = host.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(type.getName() + "_Binder", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                for (Constructor<?> constructor : binder.getDeclaredConstructors()) {
                    if (constructor.getParameterTypes().length == 1
                            && constructor.getParameterTypes()[0].isInstance(host)) {
                        constructor.setAccessible(true);
                        constructor.newInstance(host);
                        return;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot run " + binder.getName(), e);
            }
            return;
        }
    }

    /**
     * A navigator whose @Route methods start their screen from host (an Activity, a Fragment of
     * any kind, or a Context), with @Extra parameters in the "Antipyretic_Bundle" extra.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> navigator, final Object host) {
        return (T) Proxy.newProxyInstance(navigator.getClassLoader(), new Class<?>[]{navigator},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                                : navigator.getName() + " navigator";
                    }
                    Route route = method.getAnnotation(Route.class);
                    if (route == null) {
                        throw new IllegalStateException(method + " has no @Route");
                    }
                    start(host, buildIntent(host, route, method, args), route.requestCode());
                    return null;
                });
    }

    private static Intent buildIntent(Object host, Route route, Method method, Object[] args) {
        Intent intent = new Intent(contextOf(host), route.value());
        Bundle bundle = new Bundle();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Extra) {
                    put(bundle, "extra_" + ((Extra) annotation).value(), args[i]);
                } else if (annotation instanceof Path) {
                    intent.putExtra("path_" + ((Path) annotation).value(), args[i] == null ? null : String.valueOf(args[i]));
                }
            }
        }
        intent.putExtra(BUNDLE, bundle);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static void put(Bundle bundle, String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty()
                && ((ArrayList<?>) value).get(0) instanceof String) {
            bundle.putStringArrayList(key, (ArrayList<String>) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("cannot put " + value.getClass().getName() + " as " + key);
        }
    }

    private static Context contextOf(Object host) {
        if (host instanceof Context) {
            return (Context) host;
        }
        try {
            return (Context) host.getClass().getMethod("getActivity").invoke(host);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("host is neither a Context nor a Fragment: " + host, e);
        }
    }

    private static void start(Object host, Intent intent, int requestCode) {
        if (host instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else {
                ((Activity) host).startActivity(intent);
            }
        } else if (host instanceof Context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((Context) host).startActivity(intent);
        } else {
            try {
                if (requestCode >= 0) {
                    host.getClass().getMethod("startActivityForResult", Intent.class, int.class).invoke(host, intent, requestCode);
                } else {
                    host.getClass().getMethod("startActivity", Intent.class).invoke(host, intent);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot start from " + host, e);
            }
        }
    }
}
