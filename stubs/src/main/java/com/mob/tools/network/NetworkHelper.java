// Stand-in for MobTools' NetworkHelper: a plain HTTP GET with query parameters and headers.
package com.mob.tools.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Encodes the values into the query string and sets the headers; 30 s serves as both connect and
 * read timeout, where MobTools takes both from the NetworkTimeOut passed in.
 */
public class NetworkHelper {

    private static final int TIMEOUT_MS = 30000;

    /** The response body; a status other than 200 throws. timeout is not read: 30 s is used. */
    public String httpGet(String url, ArrayList<KVPair<String>> values, ArrayList<KVPair<String>> headers,
            Object timeout) throws Throwable {
        StringBuilder query = new StringBuilder();
        if (values != null) {
            for (KVPair<String> pair : values) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(pair.name, "UTF-8")).append('=')
                        .append(pair.value == null ? "" : URLEncoder.encode(pair.value, "UTF-8"));
            }
        }
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(full).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (headers != null) {
            for (KVPair<String> header : headers) {
                connection.setRequestProperty(header.name, header.value);
            }
        }
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
