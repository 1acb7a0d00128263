/*
 * Contract for HTTP POST with a raw body and for GET, each answering through a callback.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;

public interface ApiRequester {
    void post(String url, String rawBody, IBaseHttpResponseCallback callback);
    void get(String url, IBaseHttpResponseCallback callback);
}
