// Stand-in for the ad SDK's common library (not in the first commit): an HTTP response body.
package xyz.calretra.common.v2.conn;

public interface IBaseHttpResponse {
    String getResponseResult();
}
