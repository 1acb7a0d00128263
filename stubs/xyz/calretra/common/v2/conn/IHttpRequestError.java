// Stand-in for the ad SDK's common library (not in the first commit): describes an HTTP failure.
package xyz.calretra.common.v2.conn;

public class IHttpRequestError {
    public final String message;

    public IHttpRequestError(String message) {
        this.message = message;
    }
}
