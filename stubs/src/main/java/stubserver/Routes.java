// Stand-in for the app's server: the list of routes files, one per area.
package stubserver;

import java.util.Arrays;
import java.util.List;

public final class Routes {
    /** Add one line per routes file. */
    static final List<RouteFile> FILES = Arrays.asList(
            new StartRoutes(),
            new HomeRoutes(),
            new AccountRoutes(),
            new BillRoutes(),
            new DetailRoutes(),
            new FindRoutes(),
            new WebRoutes(),
            new PayRoutes(),
            new CouponRoutes(),
            new PushRoutes(),
            new SettingRoutes(),
            new MessageRoutes(),
            new ImRoutes(),
            new LivingRoutes(),
            new OrderRoutes(),
            new FeedRoutes(),
            new WalletRoutes(),
            new CreditRentRoutes(),
            new BookRoutes(),
            new CustomRoutes(),
            new BrandRoutes(),
            new RepairRoutes()
    );

    private Routes() {
    }
}
