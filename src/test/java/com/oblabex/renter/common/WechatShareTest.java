/*
 * Checks the app's WeChat hooks through WeChatApp, which records the requests sent and the answer
 * intent. The tests cover sharing a web page from the hybrid screen, opening a mini program by
 * route, and WXEntryActivity closing itself on those answers. The setup initialises the routes and
 * the hybrid helper and resets WeChatApp, so each test starts with no recorded requests.
 */
package com.oblabex.renter.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.common.hybrid.MGWebkitActivity;
import com.oblabex.renter.common.hybrid.MGWebkitHelper;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.wechat.WeChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Application app;

    @Before
    public void startTheBridge() {
        app = RuntimeEnvironment.getApplication();
        // Init runs every time here, unlike the other tests, which first check whether a route is
        // registered.
        RouteTable.init(app);
        MGWebkitHelper.init(app);
        WeChatApp.reset();
    }

    @Test
    public void sharingAPageSendsItsLinkToWechatAndTheCancelClosesTheEntryScreen() throws Exception {
        String page = server.server().baseUrl() + "h5/myLeases.html";
        // The url and title are URI-encoded because the page URL holds its own colon and slashes
        // and the title is not ASCII.
        RouteTable.from("mogorenter:///mgwebkit?url=" + Uri.encode(page) + "&title=" + Uri.encode("我的租约")).build().navigate(app);
        MGWebkitActivity web = Robolectric.buildActivity(MGWebkitActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The right-hand title button starts the share.
        web.findViewById(com.garmetor.hybrid.mgwebkit.R.id.tvRightButton).performClick();
        ServerRule.await(() -> !WeChatApp.requests().isEmpty());

        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatApp.requests().get(0);
        // WXSceneSession sends the share to a chat.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(page, ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The WeChat answer arrives as a started-activity intent, and the entry screen is built
        // from it.
        Intent answer = shadowOf(app).getNextStartedActivity();
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theMiniProgramLinkAsksWechatToOpenThatProgramAndPage() {
        RouteTable.from("mogorenter:///call/wechatprogram?userName=gh_rent01&path=" + Uri.encode("pages/room?id=10003")).build().navigate(app);
        // The request is recorded during navigate itself, so no wait is needed before reading it.
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WeChatApp.requests().get(0);
        assertEquals("gh_rent01", req.userName);
        assertEquals("pages/room?id=10003", req.path);
        assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, req.miniprogramType);
    }

    @Test
    public void aMiniProgramAnswerWithoutAMessageClosesTheEntryScreen() {
        RouteTable.from("mogorenter:///call/wechatprogram?userName=gh_rent01&path=" + Uri.encode("pages/room")).build().navigate(app);
        // The recorded answer is rewritten with an empty extMsg: it is read into a Resp, changed,
        // written back to the bundle, and the bundle replaces the extras.
        Intent answer = WeChatApp.lastAnswer();
        Bundle extras = answer.getExtras();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp(extras);
        resp.extMsg = "";
        resp.toBundle(extras);
        answer.replaceExtras(extras);

        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // An answer with an empty extMsg still closes the entry screen.
        assertTrue(entry.isFinishing());
    }
}
