// Stand-in for the ad SDK's request models: the bid request's "regs" object; plain, no fields.
package xyz.calretra.ad;

public class RegsInfo extends JsonModel {
}
