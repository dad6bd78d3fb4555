/*
 * Runs FetchController against a local HTTP server on a free loopback port and records each
 * listener callback as key=result or as key empty. One test checks that a 200 body arrives as the
 * result while a 404 and an empty body both report empty. The other checks that
 * ArchiveScene.loadExtraScene removes a pending fetch from its list and that no callback fires for
 * it.
 */
package com.torbenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.torbenia.renderer.ArchiveScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FetchControllerTest {
    private HttpServer server;
    private final List<String> heard = new ArrayList<>();
    private final FetchListener listener = new FetchListener() {
        @Override
        public void onResult(String key, String result) {
            heard.add(key + "=" + result);
        }

        @Override
        public void onEmpty(String key) {
            heard.add(key + " empty");
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which url reads back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /empty gets no body and /missing gets a 404, while any other path gets 200 with a
            // short text body. A length of -1 tells the server that no body follows.
            byte[] body = path.equals("/empty") ? new byte[0] : "forest".getBytes("UTF-8");
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    /** Waits for the fetches started so far, then delivers their results on the main thread. */
    private static void finishFetches() throws InterruptedException {
        // The serial executor runs one task at a time in submission order, so the latch opens only
        // after every task queued before it. The ten-second bound fails the test instead of
        // hanging it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling runs the callbacks waiting on the paused main looper, where the listener is
        // expected to hear results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFetchReportsItsBodyOrEmptyUnderItsKey() throws Exception {
        new FetchController("ok", listener).start(url("/text"));
        new FetchController("missing", listener).start(url("/missing"));
        new FetchController("blank", listener).start(url("/empty"));
        finishFetches();
        // The expected order is the start order, and a 404 is reported the same way as an empty
        // body.
        assertEquals(Arrays.asList("ok=forest", "missing empty", "blank empty"), heard);
    }

    @Test
    public void loadExtraSceneCancelsPendingFetches() throws Exception {
        ArchiveScene scene = new ArchiveScene(RuntimeEnvironment.getApplication(), new Handler(), "");
        FetchController controller = new FetchController("pending", listener);
        // The controller goes into the scene's private pendingElements list before it starts, so
        // loadExtraScene sees it as pending.
        List<FetchController> pending = ReflectionHelpers.getField(scene, "pendingElements");
        pending.add(controller);
        controller.start(url("/text"));
        scene.loadExtraScene();
        finishFetches();
        // Even after the fetch has had time to finish, the list should be empty and the listener
        // silent.
        assertTrue(pending.isEmpty());
        assertTrue(heard.isEmpty());
    }
}
