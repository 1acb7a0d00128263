// Stand-in for the ad SDK's HTTP transport: ApiRequester over HttpRequester.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;

public class AdapterImpl extends HttpRequester implements ApiRequester {
    public AdapterImpl(Context context, String appTag) {
        super(context, appTag, true);
    }

    @Override
    public void post(String url, String rawBody, IBaseHttpResponseCallback callback) {
        request("POST", url, rawBody, callback);
    }

    @Override
    public void get(String url, IBaseHttpResponseCallback callback) {
        requestWithGetMethod(url, callback);
    }
}
