// Stand-in for the app's server: one path's handler.
package stubserver;

/**
 * Returns the envelope's content (any object Gson can write, or null), a Raw body, or throws
 * ApiError for a failure envelope.
 */
public interface Route {
    Object handle(Req req) throws Exception;
}
