/*
 * A JUnit rule that starts a StubServer on a free port before each test, points MGSimpleHttp's
 * base URL at it over plain http, and stops it after the test. Tests reach the server's data
 * through store() and hold its lock while they use it. The static await keeps the main looper
 * running until a condition holds, because the app's answers are delivered on that looper.
 */
package com.oblabex.renter.testing;

import android.os.Looper;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.renter.base.config.AppConfig;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on a free port and points the app at it the way the dev settings
 * screen does (plain http, MGSimpleHttp's base url); stops it after the test.
 */
public class ServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system choose a free port, and baseUrl then reports the one actually
        // used.
        server = new StubServer(0).start();
        HttpUrl served = HttpUrl.parse(server.baseUrl());
        // With isHttps false, the scheme picked on the next line is always AppConfig.HTTP; only
        // the host and port come from the server.
        AppConfig.isHttps = false;
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(AppConfig.isHttps ? AppConfig.HTTPS : AppConfig.HTTP)
                .host(served.host())
                .port(served.port())
                .build();
        MGSimpleHttp.getInstance().setBaseUrl(httpUrl.toString());
    }

    @Override
    protected void after() {
        // Stopping the server frees its port; a failing test still reaches this, because
        // ExternalResource calls after in a finally.
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    /** The server's data; read and change it inside synchronized (store). */
    public Store store() {
        return server.store();
    }

    /** Runs the main looper until done holds (answers arrive there), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
