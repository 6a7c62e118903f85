/*
 * Sends the older search requests over OkHttp. post maps an action to a server path, serializes
 * the request with Gson and keeps the call in CALLS until it answers. It then delivers the
 * unwrapped content, or the error, as a Message to the caller's Handler, and cancelAll cancels the
 * kept calls so their handlers get nothing. get works apart from all this: it is never kept and
 * reports through Callback on the main thread.
 */
package com.oblabex.renter.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The oldest search screens' HTTP client, on the app's client and server address (MGSimpleHttp's
 * base URL, as ServiceFactory). post sends a request as JSON for one of the server's actions and
 * hands the answer's content (JSON text) to a handler; get fetches a whole URL and hands its text
 * to a callback. Both answer on the main thread.
 */
public class HttpClient {

    /** Message.what of an answer; obj is the content text. */
    public static final int SUCCESS = 1;
    /** Message.what of a failure; obj is the error. */
    public static final int FAILURE = 2;
    /** Key of the action in the message's data. */
    public static final String KEY_PATH = "path";
    /** Key in the message's data of the Bundle handed to post. */
    public static final String KEY_BUNDLE = "bundle";

    /**
     * The answer interface of get only; post answers through Handler messages.
     */
    public interface Callback {
        void onSuccess(String body);

        void onFailure(Throwable error);
    }

    /**
     * The paths of the room search the actions of the oldest screens go to: the districts and
     * subways of a city, and the room counts of districts and communities for a request.
     */
    private static final Map<String, String> PATHS = new HashMap<>();

    static {
        // Four actions map to the same path, so the only thing that differs between them is the
        // request body. An action that is not listed is used as its own path.
        PATHS.put("flats/getDstsAndSubwaysByCity2", "room-find-web/find/districtsSubways");
        PATHS.put("flats/getDstRoomsSumByCity2", "room-find-web/find/districtsCommunities");
        PATHS.put("flats/getDstRoomsSumByCriteria2", "room-find-web/find/districtsCommunities");
        PATHS.put("flats/getCommunityRoomSumByRoomCriteria2", "room-find-web/find/districtsCommunities");
        PATHS.put("flats/getCommunityRoomsSumByDistrict", "room-find-web/find/districtsCommunities");
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A handler on the main looper, used only by get to deliver its callbacks.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The calls of post still waiting for an answer. The list is guarded by synchronizing on
     * itself, because OkHttp answers on its own threads while cancelAll runs on the caller's
     * thread.
     */
    private static final List<Call> CALLS = new ArrayList<>();

    public static void post(String action, Object request, Handler handler) {
        post(action, request, handler, null);
    }

    /** tag is handed back as the message's arg1 (an Integer) or in its data under KEY_BUNDLE (a Bundle). */
    public static void post(final String action, Object request, final Handler handler, final Object tag) {
        MGSimpleHttp http = MGSimpleHttp.getInstance();
        // E.g. "flats/getDstsAndSubwaysByCity2" goes to the base URL plus
        // "room-find-web/find/districtsSubways"; the join adds no separator, so the base URL has
        // to supply the "/".
        String path = PATHS.containsKey(action) ? PATHS.get(action) : action;
        Request httpRequest = new Request.Builder()
                .url(http.getBaseUrl() + path)
                .post(RequestBody.create(JSON, new Gson().toJson(request)))
                .build();
        // The call is kept before enqueue, so a cancelAll made while it runs can still reach it.
        Call call = http.getOkHttpClient().newCall(httpRequest);
        synchronized (CALLS) {
            CALLS.add(call);
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                send(call, FAILURE, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the whole body; a 2xx answer with no body counts as a
                // failure.
                String text = response.body() == null ? null : response.body().string();
                if (!response.isSuccessful() || text == null) {
                    // E.g. a 404 answer reaches the handler as FAILURE with an IOException "HTTP
                    // 404".
                    send(call, FAILURE, new IOException("HTTP " + response.code()));
                    return;
                }
                send(call, SUCCESS, contentOf(text));
            }

            private void send(Call call, int what, Object obj) {
                synchronized (CALLS) {
                    // The call is removed first in every outcome, so CALLS only ever holds calls
                    // that are still waiting.
                    CALLS.remove(call);
                }
                // A call cut by cancelAll still reaches onFailure; this check keeps its message
                // from the handler.
                if (call.isCanceled()) {
                    return;
                }
                // This runs on an OkHttp thread; sendMessage hands the message over to the
                // handler's own looper thread.
                Message message = handler.obtainMessage(what, obj);
                Bundle data = new Bundle();
                // Holds the action as it was passed, not the mapped path, so a handler can tell
                // apart actions that share one path.
                data.putString(KEY_PATH, action);
                // A tag that is neither an Integer nor a Bundle is dropped.
                if (tag instanceof Integer) {
                    message.arg1 = (Integer) tag;
                } else if (tag instanceof Bundle) {
                    data.putBundle(KEY_BUNDLE, (Bundle) tag);
                }
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }

    /** Cancels the requests under way; their handlers hear nothing more of them. */
    public static void cancelAll(boolean mayInterruptIfRunning) {
        synchronized (CALLS) {
            for (Call call : CALLS) {
                call.cancel();
            }
            CALLS.clear();
        }
    }

    /** The body.content of the server's answer as JSON text, or the whole text when it has none. */
    static String contentOf(String text) {
        try {
            // Malformed JSON throws here and falls to the catch.
            JsonElement root = JsonParser.parseString(text);
            if (root.isJsonObject()) {
                // A "body" that is not an object makes getAsJsonObject throw, which also ends in
                // returning the whole text.
                JsonObject body = root.getAsJsonObject().getAsJsonObject("body");
                if (body != null && body.has("content")) {
                    // toString gives JSON text: {"body":{"content":{"n":1}}} yields {"n":1}, and a
                    // string content "ok" yields "\"ok\"" with its quotes kept.
                    return body.get("content").toString();
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON of the server's form: the text as it is
        }
        return text;
    }

    public static void get(String url, final Callback callback) {
        // Not added to CALLS, so cancelAll does not stop it.
        Request request = new Request.Builder().url(url).get().build();
        MGSimpleHttp.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp answers on a background thread; both callbacks are posted to MAIN so that
                // callers can touch views.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body reaches onSuccess as "".
                final String text = response.body() == null ? "" : response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(text);
                    }
                });
            }
        });
    }
}
