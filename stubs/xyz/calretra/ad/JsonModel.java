// Stand-in for the ad SDK's JSON model base: the same base as BaseInfo.
package xyz.calretra.ad;

public class JsonModel extends BaseInfo {
}
