// Stand-in for the ad SDK's common library (not in the first commit): describes an HTTP failure.
package xyz.calretra.common.v2.conn;

public class IHttpRequestError {
}
