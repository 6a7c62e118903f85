// Stand-in for the app's server: the start of the app (splash ad, open record, short links, city
// list, update check).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StartRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // The splash ad of the asked city; none is an empty content.
        server.get("renter-operation/home/startHomePage", req -> {
            int cityId = req.intParam("cityId", 0);
            for (Store.StartupAd ad : store.startupAds) {
                if (ad.cityId == cityId) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("id", ad.id);
                    info.put("imageUrl", ad.imageUrl);
                    info.put("redirectUrl", ad.redirectUrl);
                    info.put("showTime", ad.showTime);
                    info.put("title", ad.title);
                    info.put("trackerId", ad.trackerId);
                    return info;
                }
            }
            return null;
        });

        server.post("renter-operation/terminal/recordTerminalOpen", req -> {
            Store.TerminalOpen open = new Store.TerminalOpen();
            open.idfa = req.require("idfa");
            Store.Renter renter = store.renterByToken(req.header("Token"));
            open.userId = renter != null ? String.valueOf(renter.id) : null;
            open.time = System.currentTimeMillis();
            store.terminalOpens.add(open);
            return null;
        });

        server.post("renter-operation/shortChain/redirect", req -> {
            Store.ShortLink link = store.shortLinks.get(req.require("shortCode"));
            if (link == null) {
                throw new ApiError(ApiError.NOT_FOUND, "链接已失效");
            }
            Map<String, Object> jump = new LinkedHashMap<>();
            jump.put("type", link.type);
            jump.put("redirect", link.redirect);
            return jump;
        });

        // Cities that have at least one room to rent.
        server.post("room-find-web/find/filterCityList", req -> {
            List<Map<String, Object>> cityList = new ArrayList<>();
            for (Store.City city : store.cities) {
                boolean hasRooms = false;
                for (Store.Room room : store.rooms) {
                    hasRooms |= room.cityId == city.cityId && "ONLINE".equals(room.state);
                }
                if (hasRooms) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("cityId", city.cityId);
                    info.put("cityName", city.cityName);
                    info.put("lat", city.lat);
                    info.put("lng", city.lng);
                    info.put("pinyin", city.pinyin);
                    info.put("isHot", city.isHot);
                    info.put("domain", city.pinyin);
                    info.put("adcode", city.adcode);
                    info.put("cityLogoUrl", store.image("city-logo-" + city.cityId));
                    info.put("cityBgMapUrl", store.image("city-bg-" + city.cityId));
                    cityList.add(info);
                }
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("cityList", cityList);
            return content;
        });

        // The newest build offered to the channel; the app compares its versionCode.
        server.post("renter-operation/app/appVersion/getAppVersionDetail", req -> {
            String channel = req.param("channel", "");
            Store.AppVersion latest = null;
            for (Store.AppVersion version : store.appVersions) {
                boolean offered = version.channels.isEmpty() || version.channels.contains(channel);
                if (offered && (latest == null || version.versionCode > latest.versionCode)) {
                    latest = version;
                }
            }
            if (latest == null) {
                return null;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("versionCode", latest.versionCode);
            info.put("versionName", latest.versionName);
            info.put("updateState", latest.updateState);
            info.put("title", latest.title);
            info.put("url", latest.url);
            info.put("detail", latest.detail);
            return info;
        });
    }
}
