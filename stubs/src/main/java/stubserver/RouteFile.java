// Stand-in for the app's server: the routes of one area, registered by StubServer from Routes.FILES.
package stubserver;

public interface RouteFile {
    void register(StubServer server);
}
