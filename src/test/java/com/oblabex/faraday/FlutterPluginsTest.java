/*
 * Robolectric tests that start the app from its splash screen into the Flutter container, then act
 * as the Dart side: they call the registered plug-ins over method channels and check their replies
 * and what they draw. openContainer repeats the startup each test needs, and call or reply sends
 * one method call and waits on the main looper for its answer. The map tests build the map
 * platform views through the engine's view registry and count the overlays on the resulting map.
 * The chat test feeds received messages to the chat client, then reads conversations and sends a
 * reply.
 */
package com.oblabex.faraday;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.brarato.flutter.g_faraday.Faraday;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.SplashActivity;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import standin.maps.Places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The plug-ins the Flutter module registers answer Dart's method-channel calls with the
 * map search's places and the chat client's conversations and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Starts like the program: consent accepted on the splash, which opens the Flutter container. */
    private FlutterContainerActivity openContainer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FaradayUtil.setChangeApp(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Tapping the dialog's confirm button accepts the consent, which is the step that lets the
        // splash go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The splash moves on once its ad request is answered.
        ServerRule.await(() -> {
            // Each check advances the main looper by one second, so the splash's delayed work and
            // callbacks can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // get rather than peek takes the intent off the queue; it is then used to open the
        // container.
        Intent started = shadowOf(splash).getNextStartedActivity();
        // Faraday is set up before the container is built from the splash's intent; the tests then
        // reach the engine through Faraday.engine.
        FaradayLauncher.INSTANCE.initFaraday(app);
        return Robolectric.buildActivity(FlutterContainerActivity.class, started).setup().get();
    }

    /** Dart calls the method; replies are collected while the main thread runs for up to five seconds. */
    static List<Object> call(String channel, String method, Object arguments) {
        // Every kind of answer is collected, an error as its code and notImplemented as that word,
        // so tests can compare them with assertEquals.
        final List<Object> replies = new ArrayList<>();
        Faraday.engine.getDartExecutor().callFromDart(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add(result);
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        replies.add(errorCode);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("notImplemented");
                    }
                });
        // Runs up to 50 rounds of 100 ms of looper time, with a short real sleep that gives
        // background threads a chance to post their answer. The loop stops after the round in
        // which the first reply appears.
        for (int i = 0; i < 50 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return replies;
    }

    private static Object reply(String channel, String method, Object arguments) {
        List<Object> replies = call(channel, method, arguments);
        // Exactly one answer is required; no answer within the wait fails here rather than as a
        // null later.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * Keys and values alternate, so args("a", 1, "b", 2) maps a to 1 and b to 2; an odd count
     * throws on the missing value.
     */
    private static HashMap<String, Object> args(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePoiMapViewSearchesPlacesAroundItsCentre() throws InterruptedException {
        FlutterContainerActivity container = openContainer();
        // The plugin answers getPlatformVersion and leaves methods it doesn't handle to
        // notImplemented.
        assertTrue(((String) reply("yxr_baidu_map", "getPlatformVersion", null)).startsWith("Android"));
        assertEquals("notImplemented", reply("yxr_baidu_map", "zoomIn", null));

        // The converted point is passed as the view's centre, as strings, the way the Dart side
        // sends them.
        double[] peoplesSquare = Places.gcjToBd(31.233290, 121.475440);
        // The view id 7 given to create becomes the suffix of the view's own channel,
        // yxr_bd_map_poi_7.
        PlatformView view = Faraday.engine.getPlatformViewRegistry().getFactory("YXRMapPoiView").create(container, 7,
                args("fLevel", 16.0, "selectColor", "FF553F", "normalColor", "3072F6",
                        "latitude", String.valueOf(peoplesSquare[0]), "longitude", String.valueOf(peoplesSquare[1])));

        List<Map<String, Object>> found = (List<Map<String, Object>>) reply("yxr_bd_map_poi_7", "search",
                args("keyWord", "地铁", "radius", 1500));
        // Two places come back in this order, and each gets a marker on the map.
        assertEquals(2, found.size());
        assertEquals("人民广场", found.get(0).get("title"));
        assertEquals("南京东路", found.get(1).get("title"));
        BaiduMap map = ((TextureMapView) view.getView()).getMap();
        assertEquals(2, count(map, Marker.class));
        // Choosing the second place draws the walk to it.
        call("yxr_bd_map_poi_7", "select", 1);
        // select takes the place's index, so 1 is the second place; the test checks only the added
        // line, not a reply.
        assertEquals(1, count(map, Polyline.class));
        assertEquals("notImplemented", reply("yxr_bd_map_poi_7", "zoomIn", null));

        // A keyword that finds no places gives an empty list rather than an error.
        assertTrue(((List<Object>) reply("yxr_bd_map_poi_7", "search", args("keyWord", "火锅", "radius", 1500))).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePoiMapViewAnswersASearchWithThePlacesOnceTheyArrive() throws InterruptedException {
        FlutterContainerActivity container = openContainer();
        double[] peoplesSquare = Places.gcjToBd(31.233290, 121.475440);
        Faraday.engine.getPlatformViewRegistry().getFactory("YXRMapPoiView").create(container, 9,
                args("fLevel", 16.0, "selectColor", "FF553F", "normalColor", "3072F6",
                        "latitude", String.valueOf(peoplesSquare[0]), "longitude", String.valueOf(peoplesSquare[1])));
        final List<Object> replies = new ArrayList<>();
        // Called directly instead of through call, so the test controls exactly how much looper
        // time passes before the answer.
        Faraday.engine.getDartExecutor().callFromDart("yxr_bd_map_poi_9",
                new MethodCall("search", args("keyWord", "地铁", "radius", 1500)), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        // The list is copied as it was when answered.
                        replies.add(new ArrayList<>((List<Object>) result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        // The search's places arrive; the answer is not held back for a fixed time.
        shadowOf(Looper.getMainLooper()).idle();
        // A single idle of the main looper, with no time advanced, is enough for the answer.
        assertEquals(1, replies.size());
        assertEquals(2, ((List<Object>) replies.get(0)).size());
    }

    @Test
    public void theMapHouseViewDrawsTheChosenSubwayLine() throws InterruptedException {
        FlutterContainerActivity container = openContainer();
        PlatformView view = Faraday.engine.getPlatformViewRegistry().getFactory("YXRMapHouseView").create(container, 8,
                args("lineWidth", 20.0, "lineColor", "3072F6", "selectColor", "FF553F", "normalColor", "3072F6",
                        "fLevel", 14.0, "latitude", "31.23", "longitude", "121.47"));
        // show_subway for lineUid L2 draws the line as one polyline plus five markers.
        call("yxr_bd_map_house_8", "show_subway", args("city", "上海", "lineUid", "L2", "fLevel", 14.0));
        BaiduMap map = ((TextureMapView) view.getView()).getMap();
        assertEquals(1, count(map, Polyline.class));
        assertEquals(5, count(map, Marker.class));
        // show_metro is not handled by this view.
        assertEquals("notImplemented", reply("yxr_bd_map_house_8", "show_metro", null));
    }

    @Test
    public void theMapViewsAreMadeForTheContainerThatReplacedTheFirst() throws InterruptedException {
        FlutterContainerActivity first = openContainer();
        // A second container takes the engine's plug-ins over from the first.
        FlutterContainerActivity second = Robolectric.buildActivity(FlutterContainerActivity.class, first.getIntent()).setup().get();
        PlatformView house = Faraday.engine.getPlatformViewRegistry().getFactory("YXRMapHouseView").create(second, 10,
                args("lineWidth", 20.0, "lineColor", "3072F6", "selectColor", "FF553F", "normalColor", "3072F6",
                        "fLevel", 14.0, "latitude", "31.23", "longitude", "121.47"));
        // The views are built in the second container's context, not the first's.
        assertSame(second, house.getView().getContext());
        PlatformView poi = Faraday.engine.getPlatformViewRegistry().getFactory("YXRMapPoiView").create(second, 11,
                args("fLevel", 16.0, "selectColor", "FF553F", "normalColor", "3072F6", "latitude", "31.23", "longitude", "121.47"));
        assertSame(second, poi.getView().getContext());
    }

    /**
     * Counts overlays of one class, which tells markers and lines drawn together apart.
     */
    private static int count(BaiduMap map, Class<? extends Overlay> type) {
        int n = 0;
        for (Overlay o : map.getOverlays()) {
            if (type.isInstance(o)) n++;
        }
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theChatPluginListsConversationsAndSendsMessages() throws InterruptedException {
        openContainer();
        // init takes the app key and the auto-login flag; its reply is not checked.
        call("yxr_im", "init", args("appKey", "test#renter", "isAutoLogin", true));
        Map<String, Object> refused = (Map<String, Object>) reply("yxr_im", "login", args("name", "9001", "password", ""));
        // An empty password is refused with a nonzero code and leaves the client logged out.
        assertTrue((Integer) refused.get("code") != 0);
        assertEquals(false, reply("yxr_im", "isLoggedIn", null));
        assertEquals(0, ((Map<String, Object>) reply("yxr_im", "login", args("name", "9001", "password", "pw"))).get("code"));

        // Three texts from two senders give one conversation per sender, with two unread in the
        // second.
        receive("landlord-1", "还有房吗");
        receive("landlord-2", "明天看房");
        receive("landlord-2", "十点可以吗");
        List<Map<String, Object>> list = (List<Map<String, Object>>) reply("yxr_im_conversation", "getAllConversations", null);
        // Conversations come back with landlord-2 second, and its latest message is the last text
        // it sent.
        assertEquals(2, list.size());
        Map<String, Object> second = list.get(1);
        assertEquals("landlord-2", second.get("conversationId"));
        assertEquals(2, second.get("unreadCount"));
        assertEquals("十点可以吗", ((Map<String, Object>) ((Map<String, Object>) second.get("latestMessage")).get("body")).get("text"));

        // Opening the chat marks the conversation read; after the looper runs, the plugin has sent
        // Dart a loadData page with both messages.
        Map<String, Object> opened = (Map<String, Object>) reply("yxr_im_chat", "start", args("conversationId", "landlord-2"));
        assertEquals(0, opened.get("unreadCount"));
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> page = null;
        // The last loadData sent on the chat channel is the one checked.
        for (MethodCall m : Faraday.engine.getDartExecutor().sentToDart("yxr_im_chat")) {
            if (m.method.equals("loadData")) page = (Map<String, Object>) m.arguments;
        }
        assertEquals(2, ((List<Object>) page.get("data")).size());

        // The reply echoes the uuid and reports INPROGRESS, while the message stored in the
        // conversation has already reached SUCCESS.
        Map<String, Object> sent = (Map<String, Object>) reply("yxr_im_chat", "send", args("type", 1, "conversationId", "landlord-2",
                "to", "landlord-2", "direction", 0, "uuid", "u-1", "body", args("text", "可以")));
        assertEquals("u-1", sent.get("uuid"));
        assertEquals("INPROGRESS", sent.get("status"));
        EMMessage last = EMClient.getInstance().chatManager().getConversation("landlord-2", EMConversation.EMConversationType.Chat, false).getLastMessage();
        assertEquals("可以", ((EMTextMessageBody) last.getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, last.status());
        // read answers with null.
        assertNull(reply("yxr_im_chat", "read", args("conversationId", "landlord-2", "to", "landlord-2", "msgId", last.getMsgId())));
        // Deleting a conversation that doesn't exist answers false.
        assertFalse((Boolean) reply("yxr_im_conversation", "deleteConversation",
                args("conversationId", "nobody", "isDeleteMessages", true)));
    }

    /** The chat server hands user 9001 a text from a landlord. */
    private static void receive(String from, String text) {
        // Built as a message sent from the given sender to 9001, then handed to the chat manager
        // as if received; the idle lets listeners run before the next step.
        EMAMessage message = EMAMessage.createSendMessage(from, "9001", new EMATextMessageBody(text), EMMessage.ChatType.Chat.ordinal());
        message.setConversationId(from);
        EMClient.getInstance().chatManager().receive(new EMMessage(message));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
