// Stand-in for the ad SDK's request models: the bid request's "device" object; plain, no fields.
package xyz.calretra.ad;

public class DeviceInfo extends JsonModel {
}
