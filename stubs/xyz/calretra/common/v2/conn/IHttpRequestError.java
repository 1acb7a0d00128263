// Stand-in for the ad SDK's common library: describes an HTTP failure.
package xyz.calretra.common.v2.conn;

public class IHttpRequestError {
}
