/*
 * Answers the calls that web pages make through the hybrid JavaScript bridge, turning each request
 * into native app behaviour and reporting back through a RequestCallback or a return value. Login
 * and share open app dialogs, dialog builds an Android alert whose buttons may route a URL, and
 * getLocation and getUserBean assemble data from app-wide static state such as AppConfig, CacheDB
 * and GDMapUtil. onRoute is the single navigation path: custom-scheme links go to the in-app route
 * table and everything else to a system view intent, and dialog buttons reuse it. ShareUtil and
 * QuickLoginUtil are created lazily on first use and released in onDestroy.
 */
package com.oblabex.renter.common.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.hybrid.mgjsservice.MGJSService;
import com.garmetor.hybrid.mgjsservice.model.AlertDialogBean;
import com.garmetor.hybrid.mgjsservice.model.ImagePreviewBean;
import com.garmetor.hybrid.mgjsservice.model.LocationBean;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.hybrid.mgjsservice.model.UserBean;
import com.garmetor.hybrid.mgwebkit.RequestCallback;
import com.garmetor.partner.PartnerApp;
import com.oblabex.renter.base.SimpleTarget;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.model.ShareCallBack;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.ShareUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutionException;

public class MGWebService extends MGJSService
{
    /**
     * Created on the thread that constructs the service, so tasks posted to it run on that
     * thread's looper; onRoute uses it to defer in-app navigation.
     */
    private Handler handler = new Handler();
    /**
     * Both helpers are built only when first needed and released in onDestroy; each stays null if
     * its bridge call never happens.
     */
    private ShareUtil shareUtil;
    private QuickLoginUtil quickLoginUtil;

    /**
     * Completes at once when AppConfig already reports a login; otherwise shows the quick-login
     * dialog and maps its outcome to onComplete on success or onError with code 1000 on failure.
     */
    @Override
    public void login(final RequestCallback callback)
    {
        if(AppConfig.isLogin())
        {
            callback.onComplete();
        }
        else
        {
            if(quickLoginUtil==null)
                quickLoginUtil=new QuickLoginUtil(getContext());
            quickLoginUtil.showQuickLoginDialog(getContext().getString(R.string.login_reg), "", new QuickLoginCallBack()
            {
                @Override
                public void loginFail()
                {
                    callback.onError(1000,"登录失败");
                }

                @Override
                public void loginSuccess(User user)
                {
                    callback.onComplete();
                }
            });
        }
    }

    /**
     * Builds a non-cancelable alert from the bean, adding only the parts that are present: title
     * and message when non-empty and each of the three buttons when its bean is non-null. Any
     * exception while building is reported as onError 1000 with the exception's message.
     */
    @Override
    public void dialog(final AlertDialogBean bean, final RequestCallback callback)
    {
        try
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Back presses and outside taps don't close the dialog, so it ends only through one of
            // its buttons.
            builder.setCancelable(false);
            if(!TextUtils.isEmpty(bean.title))
            {
                builder.setTitle(bean.title);
            }

            if(!TextUtils.isEmpty(bean.message))
            {
                builder.setMessage(bean.message);
            }

            if(bean.negative != null)
            {
                // Each button first routes its URL through onRoute, if one is set, and then
                // reports its own text via onSuccess, so the page tells the buttons apart by that
                // text; two buttons with the same text give the same result.
                builder.setNegativeButton(bean.negative.text, (dialog, which) ->
                {
                    if(!TextUtils.isEmpty(bean.negative.url))
                        onRoute(bean.negative.url);
                    callback.onSuccess(bean.negative.text);
                });
            }


            if(bean.positive != null)
            {
                builder.setPositiveButton(bean.positive.text, (dialog, which) ->
                {
                    if(!TextUtils.isEmpty(bean.positive.url))
                        onRoute(bean.positive.url);
                    callback.onSuccess(bean.positive.text);
                });
            }

            if(bean.neutral != null)
            {
                builder.setNeutralButton(bean.neutral.text, (dialog, which) ->
                {
                    if(!TextUtils.isEmpty(bean.neutral.url))
                        onRoute(bean.neutral.url);
                    callback.onSuccess(bean.neutral.text);
                });
            }

            //Dialog Icon
            if(!TextUtils.isEmpty(bean.icon))
            {
                // With an icon, the dialog is shown only from onReady after the image has loaded,
                // so its appearance waits on the download; without an icon it is shown at once.
                Glide.with(getContext())
                        .load(bean.icon)
                        .into(new SimpleTarget()
                        {
                            @Override
                            public void onReady(Drawable drawable)
                            {
                                builder.setIcon(drawable);
                                builder.create().show();
                            }
                        });
            }
            else
            {
                builder.create().show();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
            callback.onError(1000, e.getMessage());
        }
    }

    /**
     * Image preview is not handled here; a non-null callback always gets error 1002.
     */
    @Override
    public void imagePreview(final ImagePreviewBean bean, final RequestCallback callback)
    {
        if(callback != null)
            callback.onError(1002, "服务暂不支持！");
    }

    /**
     * Merges the per-platform beans into one ShareContent and opens the app share sheet. A null or
     * empty array fails with 1003 before anything is shown.
     */
    @Override
    public void share(ShareInfoBean[] beans, final RequestCallback callback)
    {
        if(beans == null || beans.length == 0)
        {
            callback.onError(1003, "参数错误！");
            return;
        }
        final ShareContent content = new ShareContent();
        // Every branch except the mini-program one writes shareUrl and imageUrl, so the last
        // matching bean wins: a platform 22 bean with url A followed by a platform 23 bean with
        // url B leaves shareUrl as B. Beans with a platform code not listed here are ignored.
        for(ShareInfoBean bean : beans)
        {
            //微信好友
            if(bean.getPlatform() == 22)
            {
                // The user name and path are stored only when both are non-empty; otherwise only
                // the common title, text, url and image are kept.
                if(!TextUtils.isEmpty(bean.getWxUserName()) && !TextUtils.isEmpty(bean.getWxPath()))
                {
                    content.wxUserName = bean.getWxUserName();
                    content.wxPath = bean.getWxPath();
                    content.wechatText = bean.getContent();
                    content.wechatTitle = bean.getTitle();
                    content.shareUrl = bean.getUrl();
                    content.imageUrl = bean.getImageUrl();
                }
                else
                {

                    content.shareUrl = bean.getUrl();
                    content.imageUrl = bean.getImageUrl();
                    content.wechatTitle = bean.getTitle();
                    content.wechatText = bean.getContent();
                }


            }
            // 微信朋友圈
            else if(bean.getPlatform() == 23)
            {
                content.shareUrl = bean.getUrl();
                content.imageUrl = bean.getImageUrl();
                // Title and content are joined with three spaces, so title "T" and content "C"
                // give "T   C"; sinaWeiboText below is built the same way.
                content.wechatMomentsTitle = bean.getTitle() + "   " + bean.getContent();
            }
            //QQ好友
            else if(bean.getPlatform() == 24)
            {
                content.shareUrl = bean.getUrl();
                content.imageUrl = bean.getImageUrl();
                content.qqTitle = bean.getTitle();
                content.qqText = bean.getContent();
            }
            //sina wei bo
            else if(bean.getPlatform() == 1)
            {
                content.shareUrl = bean.getUrl();
                content.imageUrl = bean.getImageUrl();
                content.sinaWeiboText = bean.getTitle() + "   " + bean.getContent();
            }
            //微信小程序
            else if(bean.getPlatform() == 100)
            {
                // A platform 100 bean launches the mini program directly through the WeChat SDK
                // and returns at once, so no share sheet is shown, beans after it are not read and
                // the callback is not invoked.
                IWXAPI api = WXAPIFactory.createWXAPI(PartnerApp.getContext(), AppConfig.WX_AppId, false);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = bean.getWxUserName(); // 填小程序原始id
                req.path = bean.getWxPath(); // 拉起小程序页面的路径
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                return;
            }
        }


        // ShareUtil is built with getContext() cast to Activity, so this path requires the
        // service's context to be an Activity or it throws ClassCastException.
        if(shareUtil == null)
            shareUtil = new ShareUtil((Activity) getContext());


        // The page gets onComplete when a share item is tapped, not when the share itself
        // finishes; share success and failure are not reported back.
        shareUtil.showShare(0, content, new ShareCallBack()
        {
            @Override
            public void shareItemClick()
            {
                callback.onComplete();
            }

            @Override
            public void shareFail()
            {

            }

            @Override
            public void shareSuccess()
            {

            }
        });

    }

    /**
     * Prefers the cached location in CacheDB when both its latitude and longitude strings are
     * non-empty; otherwise uses GDMapUtil's current city, and when that is null too, fixed
     * fallback coordinates with GDMapUtil's city code.
     */
    @Override
    public LocationBean getLocation()
    {
        CurrentLatLon currentLatLon = CacheDB.mLocationLatLon;
        LocationBean bean;
        if(currentLatLon != null && !TextUtils.isEmpty(currentLatLon.lat) && !TextUtils.isEmpty(CacheDB.mLocationLatLon.lng))
        {
            // The cached coordinates are strings parsed with Float.valueOf, so a non-numeric value
            // throws NumberFormatException; the constructor takes longitude before latitude.
            bean = new LocationBean("" + CacheDB.mLocationLatLon
                    .locCityCode, Float.valueOf(CacheDB.mLocationLatLon.lng), Float
                    .valueOf(CacheDB.mLocationLatLon.lat));
        }
        else
        {
            if(GDMapUtil.CurrentCity == null)
            {
                bean = new LocationBean("" + GDMapUtil.cityCode, 121.48790f, 31.249163f);
            }
            else
            {
                bean = new LocationBean("" + GDMapUtil.cityCode, (float) GDMapUtil.CurrentCity
                        .longitude, (float) GDMapUtil.CurrentCity.latitude);
            }
        }

        return bean;
    }

    /**
     * Assembles the page's view of the user from AppConfig, the app manifest and GDMapUtil;
     * profile fields are filled only when AppConfig.mUser is non-null, while session, city and
     * user-agent fields are always set.
     */
    @Override
    public UserBean getUserBean()
    {
        ApplicationInfo applicationInfo = null;
        try
        {
            // GET_META_DATA is needed for metaData to be populated; the market value is read from
            // the manifest's "MARKET" meta-data entry.
            applicationInfo = BaseApplication.getContext().getPackageManager().getApplicationInfo(BaseApplication
                    .getContext().getPackageName(), PackageManager.GET_META_DATA);
        }
        catch(PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String market = applicationInfo.metaData.getString("MARKET");
        UserBean userBean = new UserBean();
        userBean.setUuid(AppConfig.UUID);
        userBean.setToken(AppConfig.TOKEN);
        userBean.setChannel(1);
        userBean.setMarket(market);
        userBean.setUserId(AppConfig.renterId);
        if(AppConfig.mUser != null)
        {
            if(!TextUtils.isEmpty(AppConfig.mUser.userLogo))
                userBean.setAvatarUrl(AppConfig.mUser.userLogo);

            // The display name prefers userName; when that is empty the mobile number is passed
            // through AppUtil.hiddenPhoneNumber instead, and with neither the name is left unset.
            if(!TextUtils.isEmpty(AppConfig.mUser.userName))
            {
                userBean.setUserName(AppConfig.mUser.userName);
            }
            else if(!TextUtils.isEmpty(AppConfig.mUser.mobile))
            {
                userBean.setUserName(AppUtil.hiddenPhoneNumber(AppConfig.mUser.mobile));
            }

            // Only the exact string "2" maps to 2; any other value, including null or empty,
            // becomes 1.
            if(TextUtils.equals(AppConfig.mUser.sex, "2"))
            {
                userBean.setSex(2);
            }
            else
            {
                userBean.setSex(1);
            }
        }
        userBean.setCityId("" + GDMapUtil.cityCode);
        userBean.setCityName(GDMapUtil.cityName);
        // Uses the same format as the bridge name set in MGWebkitHelper.init, so pages see one
        // identifier from both places.
        userBean.setUserAgent("MGRenter/" + AppConfig.VERSION_NAME + " (Android)");
        return userBean;
    }


    /**
     * Releases the lazily built helpers after the base cleanup; each is touched only if it was
     * created.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(shareUtil != null)
            shareUtil.destroyShare();

        if(quickLoginUtil!=null)
            quickLoginUtil.destroyBaseSubscriber();
    }

    /**
     * The base class always sees the URL first. URLs whose scheme is mogorenter, in any letter
     * case, go to the in-app route table and return true; any other URL is opened with an
     * ACTION_VIEW intent, returning true if the activity starts and false if starting it throws.
     */
    @Override
    public boolean onRoute(String url)
    {
        super.onRoute(url);
        if("mogorenter".equalsIgnoreCase(Uri.parse(url).getScheme()))
        {
            // Navigation is posted to the handler rather than run inline, so it happens on the
            // handler's thread after this call has returned.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    RouteTable.from(url).build().navigate(getContext());
                }
            });
            return true;
        }
        else
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the intent start even when getContext() is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return true;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                try
                {
                    Thread.sleep(100);
                }
                catch(InterruptedException e1)
                {
                    e1.printStackTrace();
                }
                return false;
            }

        }
    }

    /**
     * Loads the image through Glide and waits on the result with get(), so the calling thread
     * blocks until loading ends; an interruption or a load failure is printed and null is
     * returned.
     */
    @Override
    public Bitmap getBitmap(String url)
    {
        Bitmap bitmap = null;
        try
        {
            // Integer.MIN_VALUE requests the original image size
            bitmap = Glide.with(getContext()).asBitmap().load(url).centerCrop().submit(Integer.MIN_VALUE, Integer
                    .MIN_VALUE)
                    .get();
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        catch(ExecutionException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void clearTop(int jumpTabIndex, RequestCallback callBack)
    {

    }

    /**
     * Logout is not handled here; a non-null callback always gets error 1002, the same reply as
     * imagePreview.
     */
    @Override
    public void logout(String message, RequestCallback callback)
    {
        if(callback != null)
            callback.onError(1002, "服务暂不支持！");
    }
}
