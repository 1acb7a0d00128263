// Stand-in for the ad SDK's common library: an HTTP response body.
package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponse {
    String getResponseResult();
}
