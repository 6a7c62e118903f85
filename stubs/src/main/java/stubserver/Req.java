// Stand-in for the app's server: one parsed request.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (no leading slash), headers, and params merged from the query string, a form body
 * and the top-level fields of a JSON body (later ones win).
 */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    public final byte[] body;

    private Req(String method, String path, byte[] body) {
        this.method = method;
        this.path = path;
        this.body = body;
    }

    static Req parse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Req req = new Req(exchange.getRequestMethod().toUpperCase(), path, readAll(exchange.getRequestBody()));
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (!header.getValue().isEmpty()) {
                req.headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        req.parseForm(exchange.getRequestURI().getRawQuery());
        String type = req.header("Content-Type");
        String text = new String(req.body, StandardCharsets.UTF_8);
        if (type != null && type.contains("json") && !text.trim().isEmpty()) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> field : ((JsonObject) json).entrySet()) {
                    JsonElement value = field.getValue();
                    req.params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } else if (type != null && type.contains("x-www-form-urlencoded")) {
            req.parseForm(text);
        }
        return req;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Header by name, any case. */
    public String header(String name) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    /** The param, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** A param that must be there and not empty. */
    public String require(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "Missing " + name);
        }
        return value;
    }

    public int intParam(String name, int def) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "Bad number " + name + "=" + value);
        }
    }
}
