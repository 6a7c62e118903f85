/*
 * Static entry point that forwards configuration and requests to a single WebViewHost2 created by
 * init. The setters install the app's FileChooser factory, image loader, event listener,
 * permission requester and handler class. The bridge code reads these back through the getters and
 * calls requestPermissions, dispatchEvent and loadImage. init must be called first: before it,
 * every setter and action is silently ignored and every getter returns null.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;

public final class BridgeFacade {
    /**
     * Reassigned on every init call; shared by every bridge and client in the process.
     */
    private static WebViewHost2 manager;

    public static FileChooser getPageHelper(Activity activity) {
        if (manager != null) {
            return manager.getNavigator(activity);
        }
        return null;
    }

    public static Class<? extends JsBridge> getBridgeClass() {
        if (manager != null) {
            return manager.getHandlerClass();
        }
        return null;
    }

    public static String getBridgeName() {
        if (manager != null) {
            return manager.getCurrentUrl();
        }
        return null;
    }

    static void loadImage(Context context, ImageView imageView, String url) {
        if (manager != null) {
            manager.loadImage(context, imageView, url);
        }
    }

    public static void init(Context context) {
        // Uses the application context, so the static field never holds an Activity.
        manager = new WebViewHost2(context.getApplicationContext());
    }

    /**
     * Without init this does nothing, so the permission callback is never invoked and a
     * permission-guarded handler never answers the page.
     */
    static void requestPermissions(Activity activity, PermissionRequester.PermissionCallback callback, String... permissions) {
        if (manager != null) {
            manager.requestPermissions(activity, callback, permissions);
        }
    }

    public static void dispatchEvent(JSEvent event) {
        if (manager != null) {
            manager.dispatchEvent(event);
        }
    }

    public static void setNavListener(FileChooser.Factory factory) {
        if (manager != null) {
            manager.setNavigatorProvider(factory);
        }
    }

    public static void setWebListener(ImageLoader2 loader) {
        if (manager != null) {
            manager.setImageLoader(loader);
        }
    }

    public static void setEventListener(EventListener handler) {
        if (manager != null) {
            manager.setEventHandler(handler);
        }
    }

    public static void setPermissionRequester(PermissionRequester permissionRequester) {
        if (manager != null) {
            manager.setPermissionRequester(permissionRequester);
        }
    }


    public static void setBridgeClass(Class<? extends JsBridge> bridgeClass) {
        if (manager != null) {
            manager.setHandlerClass(bridgeClass);
        }
    }

    public static void setBridgeName(String name) {
        if (manager != null) {
            manager.setCurrentUrl(name);
        }
    }

}
