/*
 * Gives the SDK tests a loopback HTTP endpoint plus two ways to wait for asynchronous SDK work.
 * await polls a condition while idling the Robolectric main looper. drainLocal blocks on a marker
 * task queued behind earlier work on a key's local thread. Tests set status, reply and delayMs
 * before the request is made, because the handler reads them when each request arrives.
 */
package xyz.calretra.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

// Test helper: a 127.0.0.1 server that records "METHOD uri body" per request and answers status/reply after delayMs.
final class LocalServer {
    /**
     * Handler threads append to this list while the test thread reads it, so it uses a
     * copy-on-write list.
     */
    final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * These fields are volatile because the test thread writes them and the handler threads read
     * them.
     */
    volatile int status = 200;
    volatile String reply = "";
    volatile long delayMs;
    private final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and url reads back the port that was actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a delayed request run without holding up other requests that arrive
        // at the same time.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            // The body is read in full before replying; a request with no body records an entry
            // that ends with a space, such as "GET /win?p=12&s=11&a=7 ".
            hits.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + new String(ex.getRequestBody().readAllBytes(), UTF_8));
            try {
                // delayMs defaults to 0; tests raise it to push a request past the SDK's timeout.
                Thread.sleep(delayMs);
            } catch (InterruptedException ignored) {
            }
            byte[] out = reply.getBytes(UTF_8);
            // An empty reply is sent with length -1, which means no body; otherwise the exact byte
            // length is sent.
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Matches by prefix, so a trailing space in a prefix such as "POST /ad " limits the match to
     * that exact path.
     */
    List<String> hits(String prefix) {
        List<String> list = new ArrayList<>();
        for (String h : hits) if (h.startsWith(prefix)) list.add(h);
        return list;
    }

    void stop() {
        server.stop(0);
    }

    /** Idles the main looper until cond holds (10 s at most). */
    static void await(BooleanSupplier cond) {
        // The loop has a 10 s deadline, and the main looper is idled on every pass so that
        // callbacks posted to the main thread can make the condition true.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the SDK's local (single) thread of this key has run what was queued before. */
    static void drainLocal(String key) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The marker is queued behind earlier tasks on the single local thread, so the latch opens
        // only after those tasks have finished.
        ScopeThreadPoolManager.getInstance().getOrCreateImplement(null, key).executeLocalAsyncTask(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) fail("local queue stuck");
    }

    static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass is not found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
