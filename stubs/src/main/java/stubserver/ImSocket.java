// Stand-in for the app's IM server: the chat WebSocket. Packets are the app's SocketDataPacket
// JSON (type 0 heartbeat, 1 login, 2 chat message, 17 receipt, 22 read); answers carry errCode.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ImSocket extends WebSocketServer {
    /** No or an unknown IM token: the app fetches a new one and logs in again. */
    static final int TOKEN_INVALID = 10001;
    static final int REFUSED = 10003;

    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    /** Logged-in connections by renter id. */
    private final Map<Integer, WebSocket> online = new ConcurrentHashMap<>();

    public ImSocket(Store store) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    /** Where the HTTP server sends the app's socket request on to. */
    String url() {
        return "http://127.0.0.1:" + getPort() + "/qmt-pyramid/websocket";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        online.values().remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject packet = JsonParser.parseString(text).getAsJsonObject();
        int type = packet.get("type").getAsInt();
        synchronized (store) {
            if (type == 0) {
                conn.send(answer(packet, 0, 0, null).toString());
            } else if (type == 1) {
                Integer renterId = store.imTokens.get(string(packet, "senderToken"));
                if (renterId == null) {
                    conn.send(answer(packet, 1, TOKEN_INVALID, "IM token 无效").toString());
                } else {
                    online.put(renterId, conn);
                    conn.send(answer(packet, 1, 0, null).toString());
                }
            } else {
                Integer renterId = renterOf(conn);
                if (renterId == null) {
                    conn.send(answer(packet, type, TOKEN_INVALID, "请先登录").toString());
                } else if (type == 2) {
                    chat(conn, renterId, packet);
                } else if (type == 22) {
                    read(renterId, packet.getAsJsonObject("content").getAsJsonObject("readWho"));
                }
            }
        }
    }

    /** A landlord writes to a renter: stored, and delivered at once while the renter is online. */
    public void landlordSays(int renterId, int landlordId, String text) {
        synchronized (store) {
            Store.ImMessage message = ImRoutes.add(store, renterId, landlordId, Store.IM_LANDLORD, false, text(text));
            if (message != null) {
                deliver(message, 2);
            }
        }
    }

    /** The server ends the renter's connection normally (code 1000), as on a restart. */
    public void closeNormally(int renterId) {
        WebSocket conn = online.get(renterId);
        if (conn != null) {
            conn.close(1000);
        }
    }

    /** Whether the renter has an open, logged-in connection. */
    public boolean isOnline(int renterId) {
        WebSocket conn = online.get(renterId);
        return conn != null && conn.isOpen();
    }

    /** A landlord sends a picture (as uploaded, its address) to a renter. */
    public void landlordShows(int renterId, int landlordId, String picUrl) {
        JsonObject content = new JsonObject();
        content.addProperty("contentType", 3);
        content.addProperty("picUrl", picUrl);
        synchronized (store) {
            Store.ImMessage message = ImRoutes.add(store, renterId, landlordId, Store.IM_LANDLORD, false, content);
            if (message != null) {
                deliver(message, 2);
            }
        }
    }

    private void chat(WebSocket conn, int renterId, JsonObject packet) {
        JsonObject receiver = packet.getAsJsonObject("receiver");
        int friendUserId = receiver.get("userId").getAsInt();
        int friendType = receiver.get("type").getAsInt();
        Store.Landlord landlord = friendType == Store.IM_LANDLORD ? store.landlord(friendUserId) : null;
        if (landlord == null) {
            conn.send(answer(packet, 7, REFUSED, "没有这个联系人").toString());
            return;
        }
        Store.ImMessage message = ImRoutes.add(store, renterId, friendUserId, friendType, true, packet.getAsJsonObject("content"));
        if (message == null) {
            conn.send(answer(packet, 7, REFUSED, "您已屏蔽对方，无法发送消息").toString());
            return;
        }
        JsonObject ack = answer(packet, 7, 0, null);
        ack.addProperty("id", message.id);
        conn.send(ack.toString());
        Store.ImDialogue dialogue = store.imDialogue(renterId, friendUserId, friendType);
        if (!dialogue.autoReplied && landlord.imAutoReply != null) {
            dialogue.autoReplied = true;
            deliver(ImRoutes.add(store, renterId, friendUserId, friendType, false, text(landlord.imAutoReply)), 24);
        }
    }

    /** The renter read what the friend wrote. */
    private void read(int renterId, JsonObject readWho) {
        int friendUserId = readWho.get("userId").getAsInt();
        for (Store.ImMessage message : store.imMessages) {
            if (message.renterId == renterId && message.friendUserId == friendUserId && !message.fromRenter) {
                message.toAck = 1;
            }
        }
    }

    private void deliver(Store.ImMessage message, int type) {
        WebSocket conn = online.get(message.renterId);
        if (conn == null || !conn.isOpen()) {
            return;
        }
        Store.Landlord landlord = store.landlord(message.friendUserId);
        JsonObject packet = new JsonObject();
        packet.addProperty("id", message.id);
        packet.addProperty("msgId", UUID.randomUUID().toString());
        packet.addProperty("type", type);
        packet.addProperty("sendTime", message.sendTime);
        packet.add("content", Envelope.GSON.toJsonTree(ImRoutes.content(message)));
        JsonObject sender = new JsonObject();
        sender.addProperty("userId", message.friendUserId);
        sender.addProperty("type", message.friendType);
        sender.addProperty("name", landlord.name);
        sender.addProperty("avatar", landlord.avatar);
        packet.add("sender", sender);
        JsonObject receiver = new JsonObject();
        receiver.addProperty("userId", message.renterId);
        packet.add("receiver", receiver);
        packet.addProperty("errCode", 0);
        conn.send(packet.toString());
    }

    private Integer renterOf(WebSocket conn) {
        for (Map.Entry<Integer, WebSocket> entry : online.entrySet()) {
            if (entry.getValue() == conn) {
                return entry.getKey();
            }
        }
        return null;
    }

    private static JsonObject text(String text) {
        JsonObject content = new JsonObject();
        content.addProperty("contentType", 2);
        content.addProperty("text", text);
        return content;
    }

    /** The answer to a packet: same msgId, so the app matches it to its request. */
    private static JsonObject answer(JsonObject packet, int type, int errCode, String errMsg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        answer.addProperty("msgId", string(packet, "msgId"));
        answer.addProperty("errCode", errCode);
        if (errMsg != null) {
            answer.addProperty("errMsg", errMsg);
        }
        return answer;
    }

    private static String string(JsonObject packet, String name) {
        JsonElement value = packet.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
