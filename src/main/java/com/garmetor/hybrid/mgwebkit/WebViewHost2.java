/*
 * Holds the pluggable collaborators a web container needs: a file-chooser factory, an image
 * loader, a permission requester and an event listener. It also holds the bridge class and the
 * current URL. The constructor starts X5 environment initialisation. Each delegating method reads
 * its collaborator at call time, so a setter can run before or after construction. When a
 * collaborator is unset, the delegate does nothing or returns null.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.tencent.smtt.sdk.QbSdk;

class WebViewHost2 {

    private FileChooser.Factory navigatorProvider;
    private ImageLoader2 imageLoader;
    private PermissionRequester permissionRequester;
    private EventListener eventHandler;
    private Class<? extends JsBridge> handlerClass;
    private String currentUrl;

    WebViewHost2(Context context){

        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                String info = " onViewInitFinished is " + arg0;
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // Passes the application context, so initialisation is not bound to the lifetime of
        // whatever context was handed in.
        QbSdk.initX5Environment(context.getApplicationContext(), callback);
    }

    /**
     * A new chooser comes from the factory on every call. Callers must handle null when no factory
     * has been set.
     */
    FileChooser getNavigator(Activity activity) {
        if (this.navigatorProvider != null) {
            return this.navigatorProvider.create(activity);
        }
        return null;
    }

    Class<? extends JsBridge> getHandlerClass() {
        return handlerClass;
    }

    String getCurrentUrl(){
        return currentUrl;
    }

    /**
     * Without a loader the image view is left untouched.
     */
    void loadImage(Context context, ImageView imageView, String imageUrl) {
        if (this.imageLoader != null) {
            this.imageLoader.load(context, imageView, imageUrl);
        }
    }

    /**
     * With no requester set, the callback is never invoked, so callers cannot wait on it.
     */
    void requestPermissions(Activity context, PermissionRequester.PermissionCallback callback, String... permissions) {
        if (this.permissionRequester != null) {
            this.permissionRequester.requestPermissions(context, callback, permissions);
        }
    }

    /**
     * Events are dropped when no listener is registered.
     */
    void dispatchEvent(JSEvent event) {
        if (this.eventHandler != null) {
            this.eventHandler.onEvent(event);
        }
    }

    void setNavigatorProvider(FileChooser.Factory navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    void setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    void setPermissionRequester(PermissionRequester requester) {
        this.permissionRequester = requester;
    }

    void setEventHandler(EventListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    void setHandlerClass(Class<? extends JsBridge> handlerClass){
        this.handlerClass=handlerClass;
    }

    void setCurrentUrl(String url){
        this.currentUrl=url;
    }
}
