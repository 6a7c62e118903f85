/*
 * Exception of a failed request with a string code; handleException sorts any error into one,
 * keeping an ApiException as it is and tagging I/O errors ERROR_NETWORK and all others
 * ERROR_PARSE.
 */
package com.garmetor.sdk.mghttp.exception;

/**
 * A failed request: the server's code and message from the response envelope, the HTTP status for
 * a non-2xx answer, or {@link #ERROR_NETWORK} / {@link #ERROR_PARSE} when no answer could be read.
 */
public class ApiException extends Exception {
    public static final String ERROR_NETWORK = "-1";
    public static final String ERROR_PARSE = "-2";

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String code, Throwable cause) {
        // The cause must not be null, since its message becomes this exception's message.
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Wraps any error of a request; an ApiException is handed on as it is.
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof java.io.IOException) {
            return new ApiException(ERROR_NETWORK, e);
        }
        // Anything that is not an I/O error, e.g. a JSON syntax error, gets ERROR_PARSE.
        return new ApiException(ERROR_PARSE, e);
    }
}
