/*
 * Robolectric tests of the IM message tab and chat screen against a stub server whose store holds
 * a fake chat socket: landlordSays, landlordShows, closeNormally and stop drive the server side,
 * and imMessages records what the server received. Before each test the SDKs are started when
 * needed, the IM token is emptied, and renter 9001 is logged in with city 289 saved.
 * openMessageTab opens the home route and switches to tab3; texts lays RecyclerViews out at 1080 x
 * 4000 before reading them, which is why some tests call it alone before picking a row by index;
 * withText finds a view by its exact text; openRoomChat reaches a chat through a room's detail
 * page. Answers arrive asynchronously, so the tests poll with ServerRule.await.
 */
package com.oblabex.renter.business.im;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calroria.messagelist.commons.models.IMessage;
import com.calroria.messagelist.messages.ptr.PullToRefreshLayout;
import com.fenrezo.acn.im.IMManager;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;
import com.fenrezo.acn.im.view.ChatActivity;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.room.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.upload.ImageUploader2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logInAndStartSdks() {
        // Other tests may have registered the routes alone; the chat needs the IM set up too.
        if (RouteTable.match("/home") == null || IMManager.INSTANCE.getMessageImageLoader() == null) {
            SDKInitializer.initAll();
        }
        // A fresh start has no IM token yet.
        IMNetworkAPIFactory.INSTANCE.getConfig().setToken("");
        // City 289 and a shown help dialog are saved, so the home screen opens straight onto its
        // tabs.
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("cityCode", 289);
        SharedPreferencesUtil.newInstance(app).setSharedPreferences("app_config").putInt("CustomDialog", 1);
        GDMapUtil.cityCode = 289;
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        // The user name is set as well as the ids, because the chat screens may show it.
        AppConfig.mUser.userName = "租客小明";
        AppConfig.TOKEN = "token-9001";
    }

    private static Activity openMessageTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RouteTable.from("mogorenter:///home").build().navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, started).setup().get();
        // tab3 is the message tab; idling the main looper runs the fragment switch the click
        // posts.
        home.findViewById(R.id.tab3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static List<String> texts(View view) {
        // Laying the list out is a side effect of reading it: RecyclerView binds no rows until it
        // has a size, and getChildAt depends on this pass.
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        List<String> texts = new ArrayList<>();
        // EditText is a TextView but is skipped, so text typed into the chat input is never taken
        // for a shown message.
        if (view instanceof TextView && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void imTabListsLandlordChatsAndTextGoesBothWaysThroughTheSocket() throws Exception {
        Store store = server.store();
        // Landlords 500 and 501 each send one message; the message from 501 comes later, so its
        // conversation is the newest.
        store.imSocket.landlordSays(9001, 500, "三楼朝南那间还空着");
        store.imSocket.landlordSays(9001, 501, "周末可以看房");

        Activity home = openMessageTab();
        RecyclerView contacts = home.findViewById(R.id.rvContacts);
        ServerRule.await(() -> texts(contacts).contains("李女士") && texts(contacts).contains("王先生"));
        assertTrue(texts(contacts).contains("三楼朝南那间还空着"));
        assertTrue(texts(contacts).contains("周末可以看房"));

        // The newest conversation (李女士) is first; open the other one.
        int wang = texts(contacts.getChildAt(0)).contains("王先生") ? 0 : 1;
        contacts.getChildAt(wang).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        RecyclerView messages = chatScreen.findViewById(R.id.msg_list);
        ServerRule.await(() -> texts(messages).contains("三楼朝南那间还空着"));

        EditText input = chatScreen.findViewById(R.id.aurora_et_chat_input);
        input.setText("明天下午三点可以看房吗");
        chatScreen.findViewById(R.id.aurora_btn_send).performClick();

        // Stored by the server, and the landlord's auto-reply comes back over the socket.
        ServerRule.await(() -> texts(messages).contains("您好，我是王先生，看房请提前一天约时间。"));
        synchronized (store) {
            // The server stores the renter's message and then the auto-reply, so the sent message
            // is the second from last.
            Store.ImMessage sent = store.imMessages.get(store.imMessages.size() - 2);
            assertEquals("明天下午三点可以看房吗", sent.text);
            assertTrue(sent.fromRenter);
            assertEquals(500, sent.friendUserId);
        }
        // A further landlord message must reach the open chat through the same socket.
        store.imSocket.landlordSays(9001, 500, "好的，明天见");
        ServerRule.await(() -> texts(messages).contains("好的，明天见"));
    }

    @Test
    public void afterTheServerClosesTheSocketTheAppReconnectsAndTheChatStillReceives() throws Exception {
        Store store = server.store();
        store.imSocket.landlordSays(9001, 500, "房子还在");
        Activity home = openMessageTab();
        RecyclerView contacts = home.findViewById(R.id.rvContacts);
        ServerRule.await(() -> texts(contacts).contains("王先生"));
        contacts.getChildAt(0).performClick();
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView messages = chatScreen.findViewById(R.id.msg_list);
        // The chat has its first message before the socket is closed, so the later check measures
        // only the reconnection.
        ServerRule.await(() -> texts(messages).contains("房子还在"));

        // A normal close from the server (e.g. a restart): the app answers it and connects again.
        store.imSocket.closeNormally(9001);
        // isOnline turning true shows the app connected again after the normal close.
        ServerRule.await(() -> store.imSocket.isOnline(9001));
        store.imSocket.landlordSays(9001, 500, "重连后也能收到");
        ServerRule.await(() -> texts(messages).contains("重连后也能收到"));
    }

    @Test
    public void loggingInWhileTheChatServerIsDownShowsAnErrorInPlaceOfTheLoginPrompt() throws Exception {
        // The logged-in user is kept so the test can restore it after opening the tab as a guest.
        User renter = AppConfig.mUser;
        AppConfig.mUser = null;
        AppConfig.TOKEN = null;
        Activity home = openMessageTab();
        View status = home.findViewById(R.id.statusView);
        assertTrue(texts(status).contains("您需要先登录，才能查看聊天消息。"));

        // The chat server is down when the renter logs in and comes back to the messages tab.
        server.store().imSocket.stop();
        AppConfig.mUser = renter;
        AppConfig.TOKEN = "token-9001";
        // Tapping tab3 again makes the tab load once more, now logged in, while the socket is
        // stopped.
        home.findViewById(R.id.tab3).performClick();
        ServerRule.await(() -> texts(status).contains("服务器采蘑菇去咯 T_T"));
        // The error replaces the login prompt and does not appear next to it.
        assertFalse(texts(status).contains("您需要先登录，才能查看聊天消息。"));
    }

    @Test
    public void longPressBlocksOneLandlordAndDeletesTheOtherConversation() throws Exception {
        Store store = server.store();
        store.imSocket.landlordSays(9001, 500, "押一付三");
        store.imSocket.landlordSays(9001, 502, "有阳台");
        Activity home = openMessageTab();
        RecyclerView contacts = home.findViewById(R.id.rvContacts);
        ServerRule.await(() -> texts(contacts).contains("张先生") && texts(contacts).contains("王先生"));

        // 张先生 (newest) first: block him.
        texts(contacts);
        // Landlord 502 spoke last, so his conversation is row 0.
        contacts.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_block).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The wait needs the flag in the store and the block icon on the row, so the server and
        // the list both show the block.
        ServerRule.await(() -> store.imDialogue(9001, 502, Store.IM_LANDLORD).blocked
                && texts(contacts).size() > 0 && contacts.getChildAt(0).findViewById(R.id.ivBlock).getVisibility() == View.VISIBLE);

        // A blocked chat sends nothing.
        texts(contacts);
        contacts.getChildAt(0).performClick();
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) chatScreen.findViewById(R.id.aurora_et_chat_input)).setText("还在吗");
        chatScreen.findViewById(R.id.aurora_btn_send).performClick();
        // Sending to a blocked landlord shows this toast instead of sending.
        assertEquals("您已屏蔽对方，无法发送消息", ShadowToast.getTextOfLatestToast());
        chatScreen.finish();

        // The list is laid out again before row 1, the conversation with 王先生, is taken by index.
        texts(contacts);
        contacts.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(() -> !texts(contacts).contains("王先生"));
        assertTrue(texts(contacts).contains("张先生"));
        synchronized (store) {
            // The two landlord messages are still in the store, and the renter sent none, so the
            // blocked send never reached the server.
            assertEquals(2, store.imMessages.stream().filter(m -> !m.fromRenter).count());
            assertTrue(store.imMessages.stream().noneMatch(m -> m.fromRenter));
        }
    }

    @Test
    public void roomDetailChatButtonSendsTheRoomCardToItsLandlord() throws Exception {
        ChatActivity chatScreen = openRoomChat();
        RecyclerView messages = chatScreen.findViewById(R.id.msg_list);
        // The card shows the room's title, so the title read from the store is what the message
        // list should contain.
        String title = server.store().room(10001).title;
        assertTrue(texts(messages).contains(title));

        // Row 0 is the card, which has not been sent; its resend button sends it.
        messages.getChildAt(0).findViewById(R.id.msg_ib_resend).performClick();
        ServerRule.await(() -> texts(messages).contains("您好，我是王先生，看房请提前一天约时间。"));
        synchronized (server.store()) {
            // The card is the first message the server stored; its roomCard map carries the room's
            // title.
            Store.ImMessage card = server.store().imMessages.get(0);
            assertEquals(21, card.contentType);
            assertEquals(500, card.friendUserId);
            assertEquals(title, card.roomCard.get("title"));
        }
    }

    @Test
    public void pullingForHistoryUnderAnUnsentRoomCardLoadsTheFirstPage() throws Exception {
        ChatActivity chatScreen = openRoomChat();
        RecyclerView messages = chatScreen.findViewById(R.id.msg_list);
        String title = server.store().room(10001).title;
        assertTrue(texts(messages).contains(title));

        // The card has no server id yet; pulling the list down asks for history.
        PullToRefreshLayout pull = chatScreen.findViewById(R.id.pull_to_refresh_layout);
        // A down at y 100, a move to y 900 and an up make an 800 px pull; down and move go through
        // the intercept, and the up goes through onTouchEvent.
        long t = SystemClock.uptimeMillis();
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        pull.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500, 900, 0));
        pull.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500, 900, 0));
        assertTrue(pull.isRefreshing());
        ServerRule.await(() -> {
            // Each poll advances the main looper by two seconds, so delayed refresh callbacks get
            // to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return !pull.isRefreshing();
        });
        // Still the one card, the chat open.
        assertEquals(1, messages.getAdapter().getItemCount());
        assertTrue(texts(messages).contains(title));
        assertFalse(chatScreen.isFinishing());
    }

    /** Opens room 10001's detail and taps its chat button, which sends the room card. */
    private static ChatActivity openRoomChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // sourceType=2 and source=test are passed in the route query as the detail page's
        // parameters.
        RouteTable.from("mogorenter:///room/detail?roomId=10001&sourceType=2&source=test").build().navigate(app);
        RoomDetailNewActivity detail = Robolectric.buildActivity(RoomDetailNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View chatButton = detail.findViewById(R.id.btn_room_im);
        // The chat button is shown only once the room's data has loaded.
        ServerRule.await(() -> chatButton.getVisibility() == View.VISIBLE);
        chatButton.performClick();
        // The click starts the chat asynchronously, so the test waits for the intent before
        // building the chat screen.
        ServerRule.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedPhotoIsUploadedAndSentAsAnImageMessage() throws Exception {
        // The static upload base URL is pointed at the stub server, so the upload lands in
        // store.uploads.
        ImageUploader2.baseUrl = server.server().baseUrl() + "upyun/photo-bucket";
        server.store().imSocket.landlordSays(9001, 501, "可以发几张照片吗");
        Activity home = openMessageTab();
        RecyclerView contacts = home.findViewById(R.id.rvContacts);
        ServerRule.await(() -> texts(contacts).contains("李女士"));
        contacts.getChildAt(0).performClick();
        ChatActivity chatScreen = Robolectric.buildActivity(ChatActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // The permissions are granted first so the album opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chatScreen.findViewById(R.id.aurora_btn_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View album = withText(chatScreen.getWindow().getDecorView(), "相册");
        // The label itself has no click listener, so the search climbs to the first parent that
        // has one.
        while (!album.hasOnClickListeners()) {
            album = (View) album.getParent();
        }
        album.performClick();
        // The request recorded for the picker is passed to receiveResult, so the result reaches
        // the chat as a reply to that request.
        Intent picker = shadowOf(chatScreen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("room", ".png");
        // A small temporary file is written and returned to the chat as the picked photo's Uri.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(chatScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ServerRule.await(() -> {
            synchronized (server.store()) {
                // The wait ends once the server has stored a message with content type 3, the kind
                // read below as the image message.
                return !server.store().imMessages.stream().filter(m -> m.contentType == 3).findAny().isEmpty();
            }
        });
        synchronized (server.store()) {
            Store.ImMessage image = server.store().imMessages.stream().filter(m -> m.contentType == 3).findFirst().get();
            assertTrue(image.fromRenter);
            assertEquals(501, image.friendUserId);
            // Exactly one upload shows the photo was sent to the upload URL once.
            assertEquals(1, server.store().uploads.size());
            // The image URL must be the one the stub upload returned, under img/upload- on the
            // stub server.
            assertTrue(image.picUrl.startsWith(server.server().baseUrl() + "img/upload-"));
        }

        // And a photo from the landlord is shown as a received picture.
        RecyclerView messages = chatScreen.findViewById(R.id.msg_list);
        server.store().imSocket.landlordShows(9001, 501, server.store().image("balcony"));
        // The wait is met once the item at position 0 has the received-image view type.
        ServerRule.await(() -> messages.getAdapter().getItemViewType(0) == IMessage.MessageType.RECEIVE_IMAGE.ordinal());
    }
}
