package server;

import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.remote.config.ApiHost;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The stand-in back end for one test: started on a free port of 127.0.0.1 with the app's base-URL
 * setting pointed at it, stopped after the test.
 */
public class StandInBackEnd extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.startDefault(0);
        System.setProperty(ApiHost.PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty(ApiHost.PROPERTY);
        server.stop();
    }

    /** Holds the answers of a route until the test counts the latch down (10 s at most): a slower answer than the others. */
    public CountDownLatch hold(String method, String path) {
        StandInServer.Route route = server.routeOf(method, path);
        CountDownLatch release = new CountDownLatch(1);
        server.route(method, path, call -> {
            release.await(10, TimeUnit.SECONDS);
            return route.handle(call);
        });
        return release;
    }

    /** Runs the main looper until the answer has come (10 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("no answer", done.getAsBoolean());
    }
}
