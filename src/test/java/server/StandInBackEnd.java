package server;

import static org.junit.Assert.assertTrue;

import com.jalrirex.framework.remote.config.ApiHost;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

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
