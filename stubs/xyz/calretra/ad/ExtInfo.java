// Stand-in for the ad SDK's request models: the bid request's "ext" object; plain, no fields.
package xyz.calretra.ad;

public class ExtInfo extends JsonModel {
}
