// Stand-in for the ad SDK's HTTP client: HttpURLConnection, on a worker thread when
// async; the callback gets the body of a 2xx answer, else an error.
package xyz.calretra.ad;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;

public class HttpRequester {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "sdk-http");
        t.setDaemon(true);
        return t;
    });
    private final boolean async;

    public HttpRequester(Context context, String apiKey, boolean async) {
        this.async = async;
    }

    public void requestWithGetMethod(String url, IBaseHttpResponseCallback callback) {
        request("GET", url, null, callback);
    }

    protected void request(String method, String url, String body, IBaseHttpResponseCallback callback) {
        Runnable task = () -> {
            String result = null, error = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) throw new IOException("HTTP " + code);
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                in.close();
                result = bytes.toString("UTF-8");
            } catch (Exception e) {
                error = String.valueOf(e);
            } finally {
                if (conn != null) conn.disconnect();
            }
            if (callback == null) return;
            final String text = result;
            if (error == null) callback.successCallback(() -> text);
            else callback.failCallback(new IHttpRequestError());
        };
        if (async) POOL.execute(task);
        else task.run();
    }
}
