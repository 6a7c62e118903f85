/*
 * Runs one login or share action for a hybrid web page and reports the outcome by posting an
 * MGWebJsEvent on the default EventBus. Injection in onCreate fills actionType and the share
 * extras. actionType "1" ensures login, "2" shares a list of per-platform entries, "3" shares a
 * single title and link, and any other value just finishes. Each handled path posts a status of
 * "1" for success, "0" for failure or "2" for a share click, then finishes. onDestroy releases
 * whichever helpers were created.
 */
package com.oblabex.renter.hybrid;

import android.os.Bundle;
import android.text.TextUtils;

import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.inject.Injector;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.model.event.MGWebJsEvent;
import com.oblabex.renter.util.LoginCallback;
import com.oblabex.renter.util.LoginHelper;
import com.oblabex.renter.util.ShareCallback;
import com.oblabex.renter.util.ShareHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@Route(value = "/js/mgwebkitholder")
public class MGWebKitHolderActivity extends BaseActivity {
    /**
     * Null when the extra is absent; TextUtils.equals then matches no branch in onCreate, so the
     * activity finishes at once.
     */
    String actionType;
    String shareUrl;
    String shareTitle;
    ArrayList<ShareInfoBean> shareList;
    private ShareHelper shareHelper;
    private LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the branch below, because it fills actionType and the share fields that
        // the branch reads.
        Injector.inject(this);
        if (TextUtils.equals(actionType, "1")) {
            ensureLogin();
        } else if (TextUtils.equals(actionType, "2")) {
            shareFromList();
        } else if (TextUtils.equals(actionType, "3")) {
            shareWebPage();
        } else {
            finish();
        }

    }

    private void shareWebPage() {
        // Both title and url are required; if either is null or empty, the method reports failure
        // with status "0" without opening any share UI.
        if (TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareUrl)) {
            EventBus.getDefault().post(new MGWebJsEvent(actionType, "0", "分享失败"));
            finish();
            return;
        }
        // The helper is created lazily and reused, and onDestroy releases it.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.shareLink(shareTitle, shareUrl, new ShareCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "1", "分享成功"));
                finish();
            }

            @Override
            public void onFailure() {
                //分享失败
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "0", "分享失败"));
                finish();

            }

            @Override
            public void onShareClick() {
                // A share click is reported as its own outcome with status "2" and also closes the
                // activity.
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "2", "点击分享"));
                finish();

            }
        });
    }

    private void shareFromList() {
        // A null or empty list is reported as a share failure, in the same way as missing fields
        // in shareWebPage.
        if (shareList == null || shareList.size() == 0) {
            EventBus.getDefault().post(new MGWebJsEvent(actionType, "0", "分享失败"));
            finish();
            return;
        }
        ShareContent shareContent = new ShareContent();
        // Each recognized platform code fills its own title and text fields, but all of them
        // overwrite the shared url and image fields, so the last recognized entry in the list
        // decides those. For example, entries for 22 and then 24 leave the url and image of the 24
        // entry. Entries with other codes are skipped.
        for (int i = 0; i < shareList.size(); i++) {
            ShareInfoBean shareInfoBean = shareList.get(i);
            if (shareInfoBean.getPlatform() == 22) {
                shareContent.shareUrl = shareInfoBean.getUrl();
                shareContent.imageUrl = shareInfoBean.getImageUrl();
                shareContent.wechatTitle = shareInfoBean.getTitle();
                shareContent.wechatText = shareInfoBean.getContent();
            } else if (shareInfoBean.getPlatform() == 23) {
                shareContent.shareUrl = shareInfoBean.getUrl();
                shareContent.imageUrl = shareInfoBean.getImageUrl();
                // Title and content are joined with three spaces into a single title for this
                // platform, with no separate text field.
                shareContent.wechatMomentsTitle = shareInfoBean.getTitle() + "   " + shareInfoBean.getContent();
            } else if (shareInfoBean.getPlatform() == 24) {
                shareContent.shareUrl = shareInfoBean.getUrl();
                shareContent.imageUrl = shareInfoBean.getImageUrl();
                shareContent.qqTitle = shareInfoBean.getTitle();
                shareContent.qqText = shareInfoBean.getContent();
            } else if (shareInfoBean.getPlatform() == 1) {
                shareContent.shareUrl = shareInfoBean.getUrl();
                shareContent.imageUrl = shareInfoBean.getImageUrl();
                // Joined the same way, but stored as the text rather than the title.
                shareContent.sinaWeiboText = shareInfoBean.getTitle() + "   " + shareInfoBean.getContent();
            }

        }
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.share(0, shareContent, new ShareCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "1", "分享成功"));
                finish();
            }

            @Override
            public void onFailure() {
                //分享失败
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "0", "分享失败"));
                finish();

            }

            @Override
            public void onShareClick() {
                EventBus.getDefault().post(new MGWebJsEvent(actionType, "2", "点击分享"));
                finish();

            }
        });
    }

    private void ensureLogin() {
        // A user who is already logged in gets success reported at once, without the login flow
        // being shown.
        if (!UserSession.isLoggedIn()) {
            if (loginHelper == null) {
                loginHelper = new LoginHelper(this);
            }
            // Each login callback posts its result and finishes, so the activity stays open only
            // while the login flow runs.
            loginHelper.login(getString(R.string.login_reg), "", new LoginCallback() {
                @Override
                public void onLoginSuccess(User user) {
                    EventBus.getDefault().post(new MGWebJsEvent(actionType, "1", "登录成功"));
                    finish();
                }

                @Override
                public void onLoginFailure() {
                    EventBus.getDefault().post(new MGWebJsEvent(actionType, "0", "登录失败"));
                    finish();
                }
            });
        } else {
            EventBus.getDefault().post(new MGWebJsEvent(actionType, "1", "登录成功"));
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper exists only if its action ran, which is why both are null-checked before
        // release.
        if (shareHelper != null) {
            shareHelper.release();
        }
        if (loginHelper != null) {
            loginHelper.release();
        }
    }
}
