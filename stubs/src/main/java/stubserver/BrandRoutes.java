// Stand-in for the app's server: the banners of a page of the app (the brand home's among them).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BrandRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The banners of the city at the page named by location, in their order.
        server.post("renter-operation/app/banner/getBanner", req -> {
            int cityId = req.intParam("cityId", 0);
            String location = req.require("location");
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Store.PageBanner banner : store.pageBanners) {
                if (banner.cityId == cityId && banner.location.equals(location)) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("id", banner.id);
                    info.put("coverImage", banner.coverImage);
                    info.put("jumpType", "1");
                    info.put("jumpUrl", banner.jumpUrl);
                    banners.add(info);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("banners", banners);
            return content;
        });
    }
}
