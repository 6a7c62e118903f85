/*
 * Hosts a routed web page and adds a share button to its navigation bar that shares whatever page
 * is currently showing. The url and title arguments are injected from the launch bundle before the
 * base activity starts, and the ShareUtil made in onCreate is reused by the share button and
 * released in onDestroy.
 */
package com.oblabex.renter.common.hybrid;

import android.os.Bundle;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.hybrid.mgwebkit.MGWebActivity;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.utils.ShareUtil;

@Route("/MGWebkit")
public class MGWebkitActivity extends MGWebActivity {

    @Arg("title")
    String title;
    @Arg(value = "url")
    String url;

    ShareUtil shareUtil;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        NavMenu menu = new NavMenu();
        menu.text = "分享";
        // Title and URL are read from the web view at tap time, so after in-page navigation the
        // current page is shared, not the launch url. Title and description are joined with no
        // separator, so "A" and "B" give "AB".
        menu.setOnMenuItemListener((webView, navMenu) -> {
            String shareTitle = webView.getTitle();
            String shareUrl = webView.getUrl();
            String shareContent = getShareDescription();
            String shareImage = getShareImage();

            ShareContent content = new ShareContent();
            content.shareUrl = shareUrl;
            content.imageUrl = shareImage;
            content.wechatTitle = shareTitle;
            content.wechatText = shareContent;
            content.wechatMomentsTitle = shareTitle + shareContent;
            content.qqTitle = shareTitle;
            content.qqText = shareContent;
            content.sinaWeiboText = shareTitle + shareContent;
            if (shareUtil == null)
                shareUtil = new ShareUtil(this);
            shareUtil.showShare(0, content, null);
        });
        setNavRightButton(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the @Arg fields are already set when the base
        // activity sets itself up.
        RouteTable.inject(this);
        super.onCreate(savedInstanceState);
        shareUtil = new ShareUtil(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareUtil != null)
            shareUtil.destroyShare();
    }
}
