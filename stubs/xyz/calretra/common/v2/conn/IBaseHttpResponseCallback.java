// Stand-in for the ad SDK's common library: the result callback of an HTTP request.
package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponseCallback {
    void successCallback(IBaseHttpResponse response);

    void failCallback(IHttpRequestError error);
}
