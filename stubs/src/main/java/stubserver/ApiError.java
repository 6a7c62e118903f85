// Stand-in for the app's server: a failure answered as {"code":code,"msg":message}.
package stubserver;

public class ApiError extends Exception {
    public static final String BAD_PARAM = "S400";
    public static final String NOT_FOUND = "S404";

    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
