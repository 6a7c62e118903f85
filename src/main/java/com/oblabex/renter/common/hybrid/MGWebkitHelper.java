/*
 * Wires the hybrid web kit to the app and opens web pages in MGWebkitActivity. init registers
 * MGWebService as the bridge class and supplies permission requests, Glide image loading, the file
 * chooser, the bridge name and EventBus forwarding of bridge events; the showWebkit methods build
 * the launch intent.
 */
package com.oblabex.renter.common.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.hybrid.mgfilechooser.FileChooserFactory;
import com.garmetor.hybrid.mgwebkit.BridgeFacade;
import com.garmetor.sdk.mgpermission.PermissionRequest;
import com.oblabex.renter.base.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class MGWebkitHelper
{

    public static void init(Context context)
    {
        // The application context is passed so that what the facade keeps is not tied to whichever
        // activity called init.
        BridgeFacade.init(context.getApplicationContext());
        BridgeFacade.setBridgeClass(MGWebService.class);
        BridgeFacade.setPermissionRequester((activity, callback, permissions) ->
        {
            // Each request subscribes once and answers onGranted when the emitted value is true,
            // otherwise onDenied.
            new PermissionRequest(activity).request(permissions).subscribe(hasPermission ->
            {
                if(hasPermission)
                {
                    callback.onGranted();
                }
                else
                {
                    callback.onDenied();
                }
            });
        });
        BridgeFacade.setWebListener((context1, imageView, url) ->
        {
            Glide.with(context1)
                    .load(url)
                    .into(imageView);
        });

        BridgeFacade.setNavListener(new FileChooserFactory());
        BridgeFacade.setBridgeName("MGRenter/" + AppConfig.VERSION_NAME + " (Android)");

        // Every bridge event is posted unchanged to the default EventBus, so app subscribers
        // receive it.
        BridgeFacade.setEventListener(event -> EventBus
                .getDefault().post(event));
    }

    /**
     * Both routes build the same intent: url is always put, title only when non-empty, and
     * NEW_TASK is added when the context is not an Activity, since Android needs it to start an
     * activity from such a context.
     */
    @Route("/js/webView")
    public static void showWebkit(@Arg Context context, @Arg("url") String url, @Arg("title") String
            title)
    {
        Intent intent = new Intent(context, MGWebkitActivity.class);
        intent.putExtra("url", url);
        if(!TextUtils.isEmpty(title))
        {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A web page with no title of its own. */
    public static void showWebkit(Context context, String url) {
        showWebkit(context, url, null);
    }

    /**
     * Behaves exactly like showWebkit, reached under a different route path.
     */
    @Route("/home/webView")
    public static void showWebkitForHistory(@Arg Context context, @Arg("url") String url, @Arg("title") String
            title)
    {
        Intent intent = new Intent(context, MGWebkitActivity.class);
        intent.putExtra("url", url);
        if(!TextUtils.isEmpty(title))
        {
            intent.putExtra("title", title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
