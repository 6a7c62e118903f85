// Stand-in for the app's server: the settings screens (log out, close the account, the app's
// package for the update, feedback).
package stubserver;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SettingRoutes implements RouteFile {

    @Override
    public void register(StubServer server) {
        Store store = server.store();

        // Ends the session: the token is no longer valid.
        server.post("renter-operation/renterPermission/logout", req -> {
            AccountRoutes.renter(store, req).token = null;
            return null;
        });

        // Closes the account: the renter goes with the leases, bills, favourites, visits and notices.
        server.post("renter-operation/renterUnRegist/unReg", req -> {
            Store.Renter renter = AccountRoutes.renter(store, req);
            int id = renter.id;
            store.renters.remove(renter);
            Set<String> orders = new HashSet<>();
            for (Store.Lease lease : store.leases) {
                if (lease.renterId == id) {
                    orders.add(lease.orderId);
                }
            }
            store.leases.removeIf(lease -> lease.renterId == id);
            store.bills.removeIf(bill -> orders.contains(bill.orderId));
            store.favorites.removeIf(favorite -> favorite.renterId == id);
            store.visits.removeIf(visit -> visit.renterId == id);
            store.messages.removeIf(message -> message.renterId == id);
            return null;
        });

        // The newest build's package; the update dialog downloads it.
        server.get("download/renter.apk", req -> {
            Store.AppVersion newest = null;
            for (Store.AppVersion version : store.appVersions) {
                if (newest == null || version.versionCode > newest.versionCode) {
                    newest = version;
                }
            }
            // The package served here is only a short line of text naming the newest build under
            // the Android package content type, so the update dialog gets no real installable
            // build from this route.
            return Raw.text("application/vnd.android.package-archive", "renter " + newest.versionName + " (" + newest.versionCode + ")");
        });

        // Feedback text (required) and the addresses of the photos uploaded with it; guests may send it too.
        server.post("renter-operation/complain/addSuggestion", req -> {
            Store.Renter renter = AccountRoutes.renterOrGuest(store, req);
            if (req.param("content", "").trim().isEmpty()) {
                throw new ApiError(ApiError.BAD_PARAM, "请输入您的意见或建议");
            }
            Map<String, String> suggestion = new LinkedHashMap<>(req.params);
            if (renter != null) {
                suggestion.put("renterId", String.valueOf(renter.id));
            }
            store.suggestions.add(suggestion);
            return null;
        });
    }
}
