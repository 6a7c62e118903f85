/*
 * Web page activity reached through the "/MGWebkit" route. It adds a share button that sends the
 * current page's title and URL back through the router to WebPageShare, which opens the holder
 * activity in share mode.
 */
package com.oblabex.renter.hybrid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garmetor.hybrid.mgwebkit.MGWebActivity;
import com.garmetor.hybrid.mgwebkit.MGWebView;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;

@Route(path = "/MGWebkit")
public class MGWebkitActivity extends MGWebActivity {

    String url;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills the injected url and title fields before the base onCreate runs.
        Router.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NavMenu navMenu = new NavMenu();
        navMenu.text = "分享";
        navMenu.setOnMenuItemListener((view, menu) -> {
                    // Uri.encode keeps the query intact; for example, a title "A&B" becomes
                    // "A%26B" and does not split into an extra parameter.
                    String route = "mogorenter:///WebPageShare?title=" + Uri.encode(view.getTitle()) + "&url=" + Uri.encode(view.getUrl());
                    view.route(route);
                }
        );
        MGWebView view = WebViewHolder.getWebView();
        // If no web view is held yet, the share button is not added.
        if (view != null) {
            view.setNavRightButton(navMenu);
        }
    }

    @Route(path = "/WebPageShare")
    public static void WebPageShare(Context context, String title, String url) {
        // Action type "3" tells the holder activity to share a single page by title and URL.
        MGWebKitHolderActivity_Router.intent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setActionType("3").setShareTitle(title).setShareUrl(url).start();
    }
}
