// Stand-in for the ad SDK's ad loader base: context, key, and sending the built request.
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;

public abstract class BaseAdLoader {
    protected final Context context;
    protected final String spaceId;

    public BaseAdLoader(Context context, String spaceId) {
        this.context = context;
        this.spaceId = spaceId;
    }

    public void sendHttpRequest(String url, HttpRequestBuilder builder, IBaseHttpResponseCallback callback) {
        AdapterManager.getInstance().getOrCreateImplement(context, spaceId).post(url, builder.build(), callback);
    }
}
