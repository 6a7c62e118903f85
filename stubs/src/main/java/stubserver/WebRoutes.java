// Stand-in for the app's server: the H5 pages the hybrid web container opens. A page talks to the
// app through the JS bridge the container registers (window.JSMessageDispatcher.onMessage) and
// gets each answer back in window.MGWebkit._responseBackFromNative.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebRoutes implements RouteFile {
    /**
     * The bridge calls a page makes on load, in order, as the JSON the bridge reads
     * ({"handlerName":..,"callbackId":..,"data":..}); the page's script sends each of them.
     */
    static final String CALLS_BLOCK = "bridge-calls";

    @Override
    public void register(StubServer server) {
        Map<String, String[]> pages = new LinkedHashMap<>();
        // "My leases": who is logged in, then the leases of that renter through the API proxy.
        pages.put("h5/myLeases.html", new String[]{"我的租约",
                "{\"handlerName\":\"wkUserInfo\",\"callbackId\":\"1\",\"data\":\"\"}",
                "{\"handlerName\":\"wkApiRequest\",\"callbackId\":\"2\",\"data\":"
                        + "\"{\\\"url\\\":\\\"renter-sale/renterAccount/v1/queryOrderList\\\",\\\"method\\\":\\\"post\\\"}\"}"});

        for (Map.Entry<String, String[]> page : pages.entrySet()) {
            String html = html(page.getValue());
            server.get(page.getKey(), req -> Raw.text("text/html; charset=utf-8", html));
        }
    }

    private static String html(String[] page) {
        StringBuilder calls = new StringBuilder();
        for (int i = 1; i < page.length; i++) {
            calls.append(i > 1 ? ",\n" : "").append(page[i]);
        }
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>\n<body>\n"
                + "<ul id=\"out\"></ul>\n"
                + "<script type=\"application/json\" id=\"" + CALLS_BLOCK + "\">[\n" + calls + "\n]</script>\n"
                + "<script>\n"
                + "window.MGWebkit = {_responseBackFromNative: function (text) {\n"
                + "  var answer = JSON.parse(text), li = document.createElement('li');\n"
                + "  li.textContent = answer.responseId + ': ' + JSON.stringify(answer.responseData);\n"
                + "  document.getElementById('out').appendChild(li);\n"
                + "}};\n"
                + "JSON.parse(document.getElementById('" + CALLS_BLOCK + "').textContent).forEach(function (call) {\n"
                + "  window.JSMessageDispatcher.onMessage(JSON.stringify(call));\n"
                + "});\n"
                + "</script>\n</body></html>\n";
    }
}
