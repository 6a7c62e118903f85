// Stand-in for the app's server: the response envelope the app's ApiResult parses.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * {"code":"10000","msg":"success","content":...} on success; {"code":...,"msg":...} on failure.
 */
public final class Envelope {
    public static final String OK = "10000";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public static String ok(Object content) {
        JsonObject json = new JsonObject();
        json.addProperty("code", OK);
        json.addProperty("msg", "success");
        json.add("content", GSON.toJsonTree(content));
        return GSON.toJson(json);
    }

    public static String fail(String code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return GSON.toJson(json);
    }

    private Envelope() {
    }
}
